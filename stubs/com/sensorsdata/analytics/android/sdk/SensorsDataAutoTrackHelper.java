package com.sensorsdata.analytics.android.sdk;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the SensorsData analytics SDK (not served by any registry): an automatic click event
 * is written to the log instead of being sent to an analytics server.
 */
public final class SensorsDataAutoTrackHelper {

    static final String TAG = "SensorsData";

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        Log.i(TAG, "click " + view.getClass().getSimpleName() + " #" + view.getId());
    }
}
