/*
 * A single callback with no arguments, run when the view is clicked.
 */
package unnamed;

/**
 * Told when the user clicks a view that carries an ad.
 */
public interface AdCallback {

    void onClick();
}
