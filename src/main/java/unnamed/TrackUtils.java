/*
 * Sends the value as name=value, so track("scan", "size", "3") logs size=3 under the event scan.
 */
package unnamed;

/**
 * Tracks an event with one named value; hands on to TrackManager.
 */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void track(String event, String name, String value) {
        TrackManager.trackEvent(event, name + "=" + value);
    }
}
