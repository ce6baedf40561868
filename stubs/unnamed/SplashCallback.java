package unnamed;

/**
 * Stand-in for the maker's ad SDK (not served): the course of its splash ad.
 */
public interface SplashCallback {

    void onResult(boolean showAd);

    void onComplete();
}
