/*
 * Being a single-method interface, it can be written as a lambda; ToolHiService.fetchStatus calls
 * it once, at once.
 */
package unnamed;

/**
 * A call back with one value in and one result out.
 */
public interface Callback<T, R> {

    R onResult(T value);
}
