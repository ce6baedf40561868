/*
 * Static getters and setters map each flag or string to its own preference key through Prefs, so
 * values persist across launches. Every getter has a default, false or empty, for keys never
 * written. The instance exists only to hand out the shared User, whose login flag is read from the
 * same store.
 */
package unnamed;

/**
 * The app's settings and state, kept in the app's one preference store.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * A process name suffix rather than a preference key, even though it sits among the keys.
     */
    private static final String KEEP_ALIVE_NAME = "keepalive";
    private static final String KEY_FIRST_RUN_DONE = "first_run_done";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_INIT_DONE = "init_done";
    private static final String KEY_ACTIVITY_CHANNEL = "activity_channel";
    private static final String KEY_NATURE_CHANNEL = "nature_channel";
    private static final String KEY_WINNING_IDEA = "winning_idea";
    private static final String KEY_IN_BLACKLIST = "in_blacklist";
    private static final String KEY_AUDIT_MODE = "audit_mode";

    private final User user = new User();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    /** The name of the keep-alive process (after the package name and a colon). */
    public static String getKeepAliveName() {
        return KEEP_ALIVE_NAME;
    }

    public static boolean isKeepAliveDisabled() {
        // Always false, so this setting never turns keep-alive off.
        return false;
    }

    /** Whether the launch screen's first run has been done. */
    public static boolean isFirstRunDone() {
        // False on a fresh install, until setFirstRunDone(true) has been stored.
        return Prefs.getBoolean(KEY_FIRST_RUN_DONE, false);
    }

    public static void setFirstRunDone(boolean done) {
        Prefs.putBoolean(KEY_FIRST_RUN_DONE, done);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        Prefs.putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    /** Whether the SDKs have been initialised after the privacy agreement. */
    public static boolean isInitDone() {
        return Prefs.getBoolean(KEY_INIT_DONE, false);
    }

    public static void setInitDone(boolean done) {
        // ApiManager.initSdk sets this to true.
        Prefs.putBoolean(KEY_INIT_DONE, done);
    }

    public static String getActivityChannel() {
        // Returns an empty string until setActivityChannel has stored a value; ApiManager.channel
        // then falls back to the install channel.
        return Prefs.getString(KEY_ACTIVITY_CHANNEL, "");
    }

    public static void setActivityChannel(String channel) {
        Prefs.putString(KEY_ACTIVITY_CHANNEL, channel);
    }

    public static void setNatureChannel(boolean natureChannel) {
        Prefs.putBoolean(KEY_NATURE_CHANNEL, natureChannel);
    }

    public static void setWinningIdea(String winningIdea) {
        Prefs.putString(KEY_WINNING_IDEA, winningIdea);
    }

    public static void setInBlacklist(boolean inBlacklist) {
        // Read back by getBlacklistState, which reports false until a value is stored.
        Prefs.putBoolean(KEY_IN_BLACKLIST, inBlacklist);
    }

    public static boolean getBlacklistState() {
        return Prefs.getBoolean(KEY_IN_BLACKLIST, false);
    }

    public static void setAuditMode(boolean auditMode) {
        Prefs.putBoolean(KEY_AUDIT_MODE, auditMode);
    }

    public static boolean isAuditMode() {
        return Prefs.getBoolean(KEY_AUDIT_MODE, false);
    }

    /**
     * The user of the app.
     */
    public static final class User {

        private static final String KEY_LOGGED_IN = "user_logged_in";

        public boolean isLoggedIn() {
            // False when the key has never been written.
            return Prefs.getBoolean(KEY_LOGGED_IN, false);
        }
    }
}
