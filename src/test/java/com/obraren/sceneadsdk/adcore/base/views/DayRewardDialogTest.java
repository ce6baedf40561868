package com.obraren.sceneadsdk.adcore.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayRewardDialogTest {

    private Activity activity;
    private DayRewardDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new DayRewardDialog(activity);
    }

    private static AdModuleExcitationBean bean(int usableAwardCount, int bouncedStyle) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(usableAwardCount);
        bean.setBouncedStyle(bouncedStyle);
        return bean;
    }

    @Test
    public void showRewardShowsTheAwardAndClosesThroughTheListener() {
        dialog.showReward(bean(2, 0));
        assertTrue(dialog.isShowing());
        TextView award = dialog.findViewById(R.id.tv_reward_award);
        assertEquals(activity.getString(R.string.scenesdk_reward_no_complete, 2), award.getText().toString());
        dialog.findViewById(R.id.tv_reward_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void containerFollowsTheBean() {
        assertTrue(dialog.createRewardContainer(null) instanceof NoCompleteRewardContainer);
        assertTrue(dialog.createRewardContainer(bean(1, 1)) instanceof NoCompleteRewardContainer);
        assertTrue(dialog.createRewardContainer(bean(0, 1)) instanceof CompleteRewardContainer2);
        assertTrue(dialog.createRewardContainer(bean(0, 0)) instanceof CompleteRewardContainer);
    }

    @Test
    public void openUrlLaunchesTheDeepLinkAndABlankUrlNothing() {
        dialog.openUrl("");
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.openUrl("app://reward/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("app://reward/page", intent.getDataString());
    }

    @Test
    public void loadingDialogShowsAndHides() {
        dialog.showLoadingDialog();
        assertTrue(dialog.isLoadingDialogShow());
        dialog.hideLoadingDialog();
        assertFalse(dialog.isLoadingDialogShow());
    }
}
