/*
 * Starts the privacy check from the base start flow right after creation. When the base class
 * reports its audit request, it opens the configured home activity and closes itself. The ad step
 * only writes a log entry.
 */
package com.lorvaria.cleaner.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obraren.tool.launch.AbstractStartActivity;

import unnamed.AppComponents;
import unnamed.LogUtil;

/**
 * The launcher: runs the launch flow, then opens the home screen.
 */
public class CleanerADStartActivity extends AbstractStartActivity {

    private static final String TAG = "CleanerADStartActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPrivacy();
    }

    @Override
    public void loadAd() {
        LogUtil.log(TAG, "loadAd");
    }

    @Override
    public void doSomethingAfterAuditRequest(boolean isReview) {
        startActivity(new Intent(this, AppComponents.getInstance().getConfig().getHomeActivityClass()));
        // Finishing removes the launcher from the back stack, so pressing back on the home screen
        // does not return to it.
        finish();
    }
}
