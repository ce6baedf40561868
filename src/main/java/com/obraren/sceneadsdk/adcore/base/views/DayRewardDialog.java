/*
 * A full-screen, non-cancelable dialog that displays reward information and also serves as the
 * listener for its reward view. showReward stores the bean and the skip flag, then shows the
 * dialog. On the first show, Android runs onCreate, which picks a RewardContainer based on the
 * bean, installs its view, passes it the data and expands the window. Because a Dialog's onCreate
 * runs only once per instance, a later showReward changes the skip answer but does not rebuild the
 * container. The container calls back through openUrl, isSkippable, dismissDialog and
 * finishOwnerActivity.
 */
package com.obraren.sceneadsdk.adcore.base.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

import unnamed.AdConfigManager;
import unnamed.RewardContainer;
import unnamed.RewardDialogListener;
import unnamed.SceneAdSdk;
import unnamed.StringDecoder;

public class DayRewardDialog extends CustomDialog implements RewardDialogListener {

    /**
     * Read in onCreate to pick and fill the container; it may be null.
     */
    public AdModuleExcitationBean excitationBean;

    /**
     * 是否支持跳过
     */
    public boolean skippable;

    /**
     * Uses the layoutId-0 constructor, so content comes from the container in onCreate. With
     * cancelable false, the back key cannot close the dialog; closing goes through dismissDialog.
     */
    public DayRewardDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    /**
     * Called after setContentView in onCreate. It widens the window to MATCH_PARENT in both
     * directions and lets StatusBarUtil adjust the window before the attributes are applied.
     */
    public final void setFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(attributes);
    }

    /**
     * 创建奖励容器，用于展示奖励弹窗视图
     */
    public final RewardContainer createRewardContainer(AdModuleExcitationBean excitationBean) {
        RewardContainer container;

        // 判断是否存在可用的奖励视图
        boolean existUsableAwardView = (excitationBean == null) || (excitationBean.getUsableAwardCount() > 0);
        if (existUsableAwardView) {
            // Each container receives this dialog as its RewardDialogListener and a null second
            // argument.
            container = new NoCompleteRewardContainer(getContext(), null, this);
        } else if (excitationBean.getBouncedStyle() == 1) {
            container = new CompleteRewardContainer2(getContext(), null, this);
        } else {
            container = new CompleteRewardContainer(getContext(), null, this);
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bean stored by showReward, which must be set before show() triggers this
        // method.
        RewardContainer container = createRewardContainer(excitationBean);
        setContentView(container.getView());

        // setData receives the same bean, including null when none was given.
        container.setData(excitationBean);
        setFullScreen();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void openUrl(String url) {
        // A null or empty URL is ignored, with no page opened.
        if (TextUtils.isEmpty(url)) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // The URL is wrapped by SceneAdSdk.getConfigDeepLinkPath with two fixed string arguments,
        // and the result is launched from the dialog's context.
        AdConfigManager.launchPage(getContext(), SceneAdSdk.getConfigDeepLinkPath(url, StringDecoder.decode(""), StringDecoder.decode("")));
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isSkippable() {
        // Reads the field live, so it reflects the most recent showReward call even though the
        // container was built earlier.
        boolean canSkip = skippable;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return canSkip;
    }

    @Override
    public void dismissDialog() {
        // Goes through CustomDialog.dismiss, so any exception is logged rather than thrown.
        dismiss();
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    @Override
    public void finishOwnerActivity() {
        // Finishes the activity captured in the constructor, which also ends this dialog's owner
        // window.
        if (activity != null) {
            activity.finish();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * 显示奖励弹窗
     *
     * @param excitationBean 奖励信息实体
     */
    public void showReward(AdModuleExcitationBean excitationBean) {
        // Shows the reward as not skippable.
        showReward(excitationBean, false);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * 显示奖励弹窗
     *
     * @param excitationBean 奖励信息实体
     * @param skippable      广告是否支持跳过
     */
    public void showReward(AdModuleExcitationBean excitationBean, boolean skippable) {
        // Both fields must be assigned before show, because the first show runs onCreate, which
        // reads excitationBean.
        this.excitationBean = excitationBean;
        this.skippable = skippable;
        // This is CustomDialog.show, so show failures are logged and not thrown.
        super.show();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
