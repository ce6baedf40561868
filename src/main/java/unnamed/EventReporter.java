/*
 * reportEvent folds the period into the value text; e.g. ("clean", "5", "day") tracks the event
 * "clean" with "5 (day)".
 */
package unnamed;

/**
 * Reports an event with its value and period; hands on to TrackManager.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void reportEvent(String event, String value, String period) {
        TrackManager.trackEvent(event, value + " (" + period + ")");
    }
}
