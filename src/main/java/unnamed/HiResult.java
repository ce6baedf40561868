package unnamed;

/**
 * What the launch screen hands back to the Hi service's status call.
 */
public class HiResult extends CallbackResult {
}
