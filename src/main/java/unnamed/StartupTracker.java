/*
 * Logs an app_start event whose value is the current process name, so each process that calls
 * track is told apart.
 */
package unnamed;

/**
 * Tracks the app's start; hands on to TrackManager.
 */
public final class StartupTracker {

    private StartupTracker() {
    }

    public static void track() {
        TrackManager.trackEvent("app_start", ProcessUtils.getCurrentProcessName());
    }
}
