/*
 * putBoolean writes straight into Prefs, so widget keys share the app-wide store's namespace.
 */
package unnamed;

/**
 * Preferences of the desktop widgets; hands on to Prefs.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }
}
