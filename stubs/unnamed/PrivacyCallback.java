package unnamed;

/**
 * Stand-in for the maker's ad SDK (not served): the answer of its privacy dialog.
 */
public interface PrivacyCallback {

    void onAgree();

    void onError(int errCode);
}
