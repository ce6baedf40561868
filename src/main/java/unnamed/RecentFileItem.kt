package unnamed

/** A recent file as the home screen's list and adapter name it: the same type as RecentFile. */
typealias RecentFileItem = RecentFile
