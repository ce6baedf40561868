/*
 * Exposes DEFAULT, a constant set to zero by the static initializer.
 */
package unnamed;

public class Defaults {

    public static final int DEFAULT;

    static {
        DEFAULT=0;
        StringDecoder.decode("");
    }

}
