/*
 * Reads and writes two start-up values through Prefs under fixed keys; getFirstLaunchTime gives 0
 * until setFirstLaunchTime has stored a value, so 0 means the time was never set.
 */
package unnamed;

/**
 * The app's start-up preferences, in the app's one store (Prefs).
 */
public final class AppPrefs {

    private static final String KEY_INITIALIZED = "app_initialized";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";

    private AppPrefs() {
    }

    public static void setInitialized(boolean initialized) {
        Prefs.putBoolean(KEY_INITIALIZED, initialized);
    }

    public static long getFirstLaunchTime() {
        return Prefs.getLong(KEY_FIRST_LAUNCH_TIME, 0L);
    }

    public static void setFirstLaunchTime(long time) {
        Prefs.putLong(KEY_FIRST_LAUNCH_TIME, time);
    }
}
