/*
 * Counts started activities to tell when the app as a whole becomes visible or hidden. It logs
 * "foreground" when the count leaves zero and "background" when it returns to zero. The other
 * lifecycle callbacks are left empty. An instance sees nothing until it is registered, which
 * AppStateMonitor does.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Logs when the app comes to the foreground and when it goes to the background.
 */
public class AppStateCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppState";

    /**
     * Activities between onStart and onStop; e.g. A starts (0 to 1, foreground logged), B starts
     * (2), A stops (1), B stops (1 to 0, background logged).
     */
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 logs.
        if (startedCount++ == 0) {
            LogUtil.log(TAG, "foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new value, so only the step to 0 logs.
        if (--startedCount == 0) {
            LogUtil.log(TAG, "background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
