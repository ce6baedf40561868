package unnamed;

/**
 * Stand-in for the push SDK (not served): its start is logged.
 */
public final class PushManager {

    private PushManager() {
    }

    public static void init() {
        LogUtil.log("PushManager", "init");
    }
}
