/*
 * Two long values under fixed keys, each read as 0 until written. setFunRefreshTime overwrites the
 * previous function refresh time.
 */
package unnamed;

/**
 * The resident notification's refresh times, in the app's one store (Prefs).
 */
public final class PrefsStore {

    private static final String KEY_FUN_REFRESH_TIME = "fun_refresh_time";
    private static final String KEY_WEATHER_REFRESH_TIME = "weather_refresh_time";

    private PrefsStore() {
    }

    public static long getWeatherRefreshTime() {
        return Prefs.getLong(KEY_WEATHER_REFRESH_TIME, 0L);
    }

    public static long getFunRefreshTime() {
        return Prefs.getLong(KEY_FUN_REFRESH_TIME, 0L);
    }

    public static void setFunRefreshTime(long time) {
        Prefs.putLong(KEY_FUN_REFRESH_TIME, time);
    }
}
