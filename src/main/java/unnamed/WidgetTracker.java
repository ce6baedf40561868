/*
 * Logs every widget event under the fixed event name widget, with the caller's string as the
 * value.
 */
package unnamed;

/**
 * Tracks the widgets' events; hands on to TrackManager.
 */
public final class WidgetTracker {

    public static final String E_YEAR = "year";

    private WidgetTracker() {
    }

    public static void track(String event) {
        TrackManager.trackEvent("widget", event);
    }
}
