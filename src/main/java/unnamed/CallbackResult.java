package unnamed;

/**
 * What a {@link Callback} hands back.
 */
public class CallbackResult {
}
