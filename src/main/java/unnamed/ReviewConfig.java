/*
 * The key and the ReviewInfo object are fixed for the process, but getReviewValue reads
 * AppConfig.isAuditMode on each call, so it returns "true" or "false" as the mode stands at that
 * moment.
 */
package unnamed;

/**
 * The review (audit) state that the launch flow records with the stat service.
 */
public final class ReviewConfig {

    private static final String REVIEW_KEY = "review_mode";
    private static final ReviewInfo REVIEW_INFO = new ReviewInfo();

    private ReviewConfig() {
    }

    public static String getReviewKey() {
        return REVIEW_KEY;
    }

    public static ReviewInfo getReviewInfo() {
        return REVIEW_INFO;
    }

    public static final class ReviewInfo {

        public String getReviewValue() {
            return String.valueOf(AppConfig.isAuditMode());
        }
    }
}
