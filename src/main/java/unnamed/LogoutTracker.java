/*
 * track sends the event to TrackManager under the fixed event name "logout".
 */
package unnamed;

/**
 * Tracks what happens before a logout.
 */
public final class LogoutTracker {

    private LogoutTracker() {
    }

    public static void track(String event) {
        TrackManager.trackEvent("logout", event);
    }
}
