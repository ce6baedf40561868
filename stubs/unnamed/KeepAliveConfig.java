package unnamed;

/**
 * Stand-in for the keep-alive library (not served): what its notification shows and opens.
 */
public final class KeepAliveConfig {

    String title;
    String content;
    int icon;
    Class<?> activityClass;

    private KeepAliveConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final KeepAliveConfig config = new KeepAliveConfig();

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setContent(String content) {
            config.content = content;
            return this;
        }

        public Builder setIcon(int icon) {
            config.icon = icon;
            return this;
        }

        public Builder setActivityClass(Class<?> activityClass) {
            config.activityClass = activityClass;
            return this;
        }

        public KeepAliveConfig build() {
            return config;
        }
    }
}
