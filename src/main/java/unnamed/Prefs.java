/*
 * All the wrapper classes funnel into these static methods, which look the store up by STORE_ID on
 * every call, so all keys across the app share one namespace. Writes go through edit() and then
 * apply(). Reads return the given default when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obraren.sceneadsdk.base.utils.MMKVUtils;

/**
 * The app's one preference store (an MMKV store, kept in SharedPreferences here); the other
 * preference wrappers hand on to it.
 */
public final class Prefs {

    private static final String STORE_ID = "app_prefs";

    private Prefs() {
    }

    /**
     * The store returned by MMKVUtils.mmkvWithID is used only through the SharedPreferences
     * interface.
     */
    private static SharedPreferences store() {
        return MMKVUtils.mmkvWithID(STORE_ID);
    }

    public static void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        store().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return store().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return store().getString(key, defValue);
    }
}
