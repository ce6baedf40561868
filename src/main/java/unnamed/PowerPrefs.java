/*
 * One eagerly made instance reads KEY_LAST_TIME from Prefs on each getLastTime call, and gives 0
 * until something writes under that public key.
 */
package unnamed;

/**
 * Power saving preferences, in the app's one store (Prefs).
 */
public final class PowerPrefs {

    public static final String KEY_LAST_TIME = "power_last_time";
    private static final PowerPrefs INSTANCE = new PowerPrefs();

    private PowerPrefs() {
    }

    public static PowerPrefs getInstance() {
        return INSTANCE;
    }

    public long getLastTime() {
        return Prefs.getLong(KEY_LAST_TIME, 0L);
    }
}
