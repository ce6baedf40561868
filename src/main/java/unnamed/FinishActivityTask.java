/*
 * A Runnable that, when run, calls FixJumpActivity.setJumpEnabled(false) and then finishes the
 * activity it was built with, in that order.
 */
package unnamed;

import com.application.functions.ui.FixJumpActivity;

@SuppressWarnings("unused")
public class FinishActivityTask implements Runnable {

    private final FixJumpActivity activity;

    public FinishActivityTask(FixJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FixJumpActivity.setJumpEnabled(false);
        activity.finish();
    }
}
