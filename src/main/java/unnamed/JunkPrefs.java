/*
 * getLastTime reads KEY_LAST_TIME from Prefs and gives 0 until something stores a value; the key
 * is public so writers use the same one.
 */
package unnamed;

/**
 * Junk clean preferences, in the app's one store (Prefs).
 */
public final class JunkPrefs {

    public static final String KEY_LAST_TIME = "junk_last_time";

    private JunkPrefs() {
    }

    public static long getLastTime() {
        return Prefs.getLong(KEY_LAST_TIME, 0L);
    }
}
