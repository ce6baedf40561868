/*
 * Subclasses supply the string resource. The constructor inflates the layout, finds the award text
 * and wires the close text to listener.dismissDialog. setData fills in the count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * A reward dialog's view: shows the bean's usable award count in its own words, and closes the
 * dialog through the listener.
 */
public abstract class RewardContainer {

    private final View view;
    private final TextView awardText;
    private final int textRes;

    protected RewardContainer(Context context, ViewGroup parent, RewardDialogListener listener, int textRes) {
        this.textRes = textRes;
        // With attachToRoot false, the parent only supplies layout params; whoever takes getView()
        // must add the view.
        view = LayoutInflater.from(context).inflate(R.layout.scenesdk_reward_container, parent, false);
        awardText = view.findViewById(R.id.tv_reward_award);
        view.findViewById(R.id.tv_reward_close).setOnClickListener(v -> listener.dismissDialog());
    }

    public View getView() {
        return view;
    }

    public void setData(AdModuleExcitationBean excitationBean) {
        // A null bean shows a count of 0. textRes must take one integer format argument; e.g. "%d
        // left" with 3 gives "3 left".
        int count = excitationBean == null ? 0 : excitationBean.getUsableAwardCount();
        awardText.setText(view.getContext().getString(textRes, count));
    }
}
