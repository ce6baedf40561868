package unnamed;

/**
 * The app's settings and state, kept in the app's one preference store.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private final User user = new User();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    /**
     * The user of the app.
     */
    public static final class User {

        private static final String KEY_LOGGED_IN = "user_logged_in";

        public boolean isLoggedIn() {
            return Prefs.getBoolean(KEY_LOGGED_IN, false);
        }
    }
}
