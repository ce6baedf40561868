/*
 * Posts the runnable to the main looper through a new Handler on each call, so it runs on the main
 * thread after the delay whichever thread calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
