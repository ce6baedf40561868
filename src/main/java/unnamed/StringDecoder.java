/*
 * A static helper that can't be instantiated; decode returns the very reference it is given, null
 * included.
 */
package unnamed;

/**
 * Stand-in: the app's strings are hidden on purpose, and this decodes nothing.
 * It hands back its argument unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
