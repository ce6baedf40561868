/*
 * decode returns whatever StringDecoder.decode returns for the same argument; this class adds no
 * handling of its own.
 */
package unnamed;

/**
 * Stand-in: the app's class names and strings are hidden on purpose, and this decodes nothing.
 * It hands its argument on to StringDecoder, which gives it back unchanged.
 */
public final class ClassNameDecoder {

    private ClassNameDecoder() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
