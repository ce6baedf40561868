/*
 * init must run first: it reads the "launched" marker before setting it, so only the very first
 * run sees true. isFirstLaunch returns the cached flag, which is false before init runs.
 */
package unnamed;

import android.content.Context;

/**
 * Whether this start of the app is its first one ever.
 */
public final class LaunchState {

    private static final String KEY_LAUNCHED = "launched";

    private static boolean sFirstLaunch;

    private LaunchState() {
    }

    public static void init() {
        sFirstLaunch = !Prefs.getBoolean(KEY_LAUNCHED, false);
        Prefs.putBoolean(KEY_LAUNCHED, true);
    }

    public static boolean isFirstLaunch(Context context) {
        return sFirstLaunch;
    }
}
