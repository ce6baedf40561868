/*
 * Every tracker's event ends here as one LogUtil line under the tag TrackManager, in the form
 * [channel] event: value; with channel c set, trackEvent("app_start", "main") logs [c] app_start:
 * main.
 */
package unnamed;

/**
 * The one place that the app's trackers hand their events to: each event is logged with the channel
 * that the launch flow set.
 */
public final class TrackManager {

    public static final String TAG = "TrackManager";

    /**
     * Static, so the last channel set prefixes every later event from all trackers in the process.
     */
    private static String sChannel = "";

    private TrackManager() {
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static void trackEvent(String event, String value) {
        LogUtil.log(TAG, "[" + sChannel + "] " + event + ": " + value);
    }
}
