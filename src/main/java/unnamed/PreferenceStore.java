/*
 * Both methods pass straight to Prefs, so these keys share one namespace with every other
 * wrapper's keys and must not clash with them.
 */
package unnamed;

/**
 * The home screen's preferences; hands on to the app's one store (Prefs).
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return Prefs.getBoolean(key, defValue);
    }
}
