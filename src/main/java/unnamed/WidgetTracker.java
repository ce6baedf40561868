package unnamed;

/**
 * Tracks the widgets' events; hands on to TrackManager.
 */
public final class WidgetTracker {

    private WidgetTracker() {
    }

    public static void track(String event) {
        TrackManager.trackEvent("widget", event);
    }
}
