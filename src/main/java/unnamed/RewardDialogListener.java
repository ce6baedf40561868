/*
 * Implemented by the dialog; RewardContainer calls dismissDialog when its close text is clicked.
 */
package unnamed;

/**
 * What a reward dialog's views ask of the dialog that holds them.
 */
public interface RewardDialogListener {

    void openUrl(String url);

    boolean isSkippable();

    void dismissDialog();

    void finishOwnerActivity();
}
