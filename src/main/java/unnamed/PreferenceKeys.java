/*
 * Holds only string constants; the private constructor prevents instances, and the keys live in
 * the shared Prefs store.
 */
package unnamed;

/**
 * Keys of PreferenceStore.
 */
public final class PreferenceKeys {

    /** The storage-permission dialog has been answered. */
    public static final String PERMISSION_DIALOG_HANDLED = "permission_dialog_handled";

    private PreferenceKeys() {
    }
}
