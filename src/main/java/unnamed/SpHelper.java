/*
 * Reads and sets boolean flags in Prefs: a flag reads false until markDone stores true, and
 * nothing here sets it back.
 */
package unnamed;

/**
 * Flags of the launch screen, in the app's one store (Prefs).
 */
public final class SpHelper {

    private SpHelper() {
    }

    public static boolean getBoolean(String key) {
        return Prefs.getBoolean(key, false);
    }

    public static void markDone(String key) {
        Prefs.putBoolean(key, true);
    }
}
