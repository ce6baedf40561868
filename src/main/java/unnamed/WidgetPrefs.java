/*
 * Keeps widget state in the shared Prefs store under two fixed keys, which must not clash with
 * other classes' keys in that store.
 */
package unnamed;

/**
 * The widgets' preferences, in the app's one store (Prefs).
 */
public final class WidgetPrefs {

    private static final String KEY_WIDGET_ENABLED = "widget_enabled";
    private static final String KEY_LAST_CLEAN_TIME = "last_clean_time";

    private WidgetPrefs() {
    }

    public static void setWidgetEnabled(boolean enabled) {
        Prefs.putBoolean(KEY_WIDGET_ENABLED, enabled);
    }

    public static long getLastCleanTime() {
        // A clean time never stored reads as 0L, which against the current clock looks like a
        // clean long ago.
        return Prefs.getLong(KEY_LAST_CLEAN_TIME, 0L);
    }
}
