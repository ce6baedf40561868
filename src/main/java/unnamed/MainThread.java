/*
 * post passes the runnable to ThreadUtil.runDelayed with a delay of zero.
 */
package unnamed;

/**
 * Runs work on the main thread.
 */
public final class MainThread {

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        ThreadUtil.runDelayed(runnable, 0);
    }
}
