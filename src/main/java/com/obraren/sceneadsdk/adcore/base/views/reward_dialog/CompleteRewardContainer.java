/*
 * Passes scenesdk_reward_complete as the text resource to RewardContainer, which does all the
 * other work.
 */
package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

import unnamed.RewardContainer;
import unnamed.RewardDialogListener;

/**
 * Differs from its sibling containers only in the string resource it passes.
 */
public class CompleteRewardContainer extends RewardContainer {

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardDialogListener listener) {
        super(context, parent, listener, R.string.scenesdk_reward_complete);
    }
}
