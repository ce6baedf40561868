package unnamed;

/**
 * Stand-in for the maker's ad SDK facade (not served): the calls that the app makes into it.
 */
public final class AdConfigManager {

    private AdConfigManager() {
    }
}
