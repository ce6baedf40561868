/*
 * Joins the properties with commas into one value, so trackEvent("e", "a", "b") sends "a,b"; a
 * null property is written as null.
 */
package unnamed;

/**
 * Tracks an event with its properties; hands on to TrackManager.
 */
public final class StatisticsTracker {

    private StatisticsTracker() {
    }

    public static void trackEvent(String event, String... properties) {
        TrackManager.trackEvent(event, String.join(",", properties));
    }
}
