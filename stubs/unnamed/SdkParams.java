package unnamed;

/**
 * Stand-in for the maker's ad SDK (not served): the app's parameters for its start.
 */
public final class SdkParams {

    String appName;
    boolean debug;
    int channelType;
    String appKey;
    String channel;
    String appSecret;
    String userId;
    String oaid;
    String saServerUrl;
    String saTestServerUrl;
    String deviceId;
    String version;
    int iconRes;
    String title;
    String desc;
    String privacyUrl;
    String userAgreementUrl;
    String secret;
    String buildType;
    Class<?> mainActivity;
    Class<?> splashActivity;
    String flavor;
    String tag;
    boolean enableSa;
    boolean enabled;
    String company;
    String brand;
    String platform;

    private SdkParams() {
    }

    public static final class Builder {

        private final SdkParams params = new SdkParams();

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setChannelType(int channelType) {
            params.channelType = channelType;
            return this;
        }

        public Builder setAppKey(String appKey) {
            params.appKey = appKey;
            return this;
        }

        public Builder setChannel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            params.appSecret = appSecret;
            return this;
        }

        public Builder setUserId(String userId) {
            params.userId = userId;
            return this;
        }

        public Builder setOaid(String oaid) {
            params.oaid = oaid;
            return this;
        }

        public Builder setSaServerUrl(String saServerUrl) {
            params.saServerUrl = saServerUrl;
            return this;
        }

        public Builder setSaTestServerUrl(String saTestServerUrl) {
            params.saTestServerUrl = saTestServerUrl;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            params.deviceId = deviceId;
            return this;
        }

        public Builder setVersion(String version) {
            params.version = version;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            params.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            params.desc = desc;
            return this;
        }

        public Builder setPrivacyUrl(String privacyUrl) {
            params.privacyUrl = privacyUrl;
            return this;
        }

        public Builder setUserAgreementUrl(String userAgreementUrl) {
            params.userAgreementUrl = userAgreementUrl;
            return this;
        }

        public Builder setSecret(String secret) {
            params.secret = secret;
            return this;
        }

        public Builder setBuildType(String buildType) {
            params.buildType = buildType;
            return this;
        }

        public Builder setMainActivity(Class<?> mainActivity) {
            params.mainActivity = mainActivity;
            return this;
        }

        public Builder setSplashActivity(Class<?> splashActivity) {
            params.splashActivity = splashActivity;
            return this;
        }

        public Builder setFlavor(String flavor) {
            params.flavor = flavor;
            return this;
        }

        public Builder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        public Builder setEnableSa(boolean enableSa) {
            params.enableSa = enableSa;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            params.enabled = enabled;
            return this;
        }

        public Builder setCompany(String company) {
            params.company = company;
            return this;
        }

        public Builder setBrand(String brand) {
            params.brand = brand;
            return this;
        }

        public Builder setPlatform(String platform) {
            params.platform = platform;
            return this;
        }

        public SdkParams build() {
            return params;
        }
    }
}
