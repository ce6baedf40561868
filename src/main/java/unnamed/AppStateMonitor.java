/*
 * register adds the callback to the given Application's activity lifecycle callbacks; it only
 * receives events dispatched after that call.
 */
package unnamed;

import android.app.Application;

/**
 * Watches the app's activities with a callback.
 */
public final class AppStateMonitor {

    private AppStateMonitor() {
    }

    public static void register(Application application, AppStateCallback callback) {
        application.registerActivityLifecycleCallbacks(callback);
    }
}
