/*
 * scanFiles hands the work to CommonCachedExecutors.runInThread. There the scan walks shared
 * storage depth-first and collects files whose names end with any of the suffixes, ignoring case,
 * so ".jpg" matches "a.JPG". Each call builds its own list. The callback always gets a list, which
 * is empty when nothing matches or no suffix is given.
 */
package unnamed

import android.content.Context
import android.os.Environment
import com.obraren.sceneadsdk.base.utils.thread.CommonCachedExecutors
import java.io.File

/**
 * Scans the phone's shared storage, off the main thread, for the files whose names end with one of the given
 * suffixes, and hands them to the callback (on the scanning thread).
 */
class FileScanner(context: Context, private val callback: (List<File>?) -> Unit) {

    fun scanFiles(vararg suffixes: String) {
        CommonCachedExecutors.runInThread {
            val found = ArrayList<File>()
            scan(Environment.getExternalStorageDirectory(), suffixes, found)
            callback(found)
        }
    }

    /**
     * A folder whose listFiles returns null, such as one that can't be read, is skipped without
     * error.
     */
    private fun scan(dir: File, suffixes: Array<out String>, found: MutableList<File>) {
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                scan(file, suffixes, found)
            } else if (suffixes.any { file.name.endsWith(it, ignoreCase = true) }) {
                found.add(file)
            }
        }
    }
}
