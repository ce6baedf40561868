/*
 * One eagerly created instance is shared through getInstance. handle takes no details, so every
 * failure writes the same "request failed" line under its tag.
 */
package unnamed;

/**
 * Handles a failed request of the launch flow: it is logged.
 */
public final class ErrorHandler {

    private static final String TAG = "ErrorHandler";
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static ErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handle() {
        LogUtil.log(TAG, "request failed");
    }
}
