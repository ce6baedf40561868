/*
 * One shared instance hands out a Config whose only answer is the home activity class,
 * HomeActivity. The launcher and the notification path start whatever class it returns.
 */
package unnamed;

import com.lorvaria.cleaner.home.HomeActivity;

/**
 * The app's parts that other modules look up, such as its home screen.
 */
public final class AppComponents {

    private static final AppComponents INSTANCE = new AppComponents();

    private final Config config = new Config();

    private AppComponents() {
    }

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {

        public Class<?> getHomeActivityClass() {
            return HomeActivity.class;
        }
    }
}
