/*
 * Passes the event and value to TrackManager unchanged, with no formatting of its own.
 */
package unnamed;

/**
 * Tracks the desktop tools' events; hands on to TrackManager.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void track(String event, String value) {
        TrackManager.trackEvent(event, value);
    }
}
