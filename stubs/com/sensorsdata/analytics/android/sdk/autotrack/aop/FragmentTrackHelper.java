package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the SensorsData analytics SDK (not served by any registry): fragment page events are
 * written to the log instead of being sent to an analytics server.
 */
public final class FragmentTrackHelper {

    private static final String TAG = "SensorsData";

    private FragmentTrackHelper() {
    }

    public static void trackFragmentResume(Object fragment) {
        Log.d(TAG, "resume " + fragment);
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        Log.d(TAG, "view created " + fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        Log.d(TAG, "visible " + isVisibleToUser + " " + fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        Log.d(TAG, "hidden " + hidden + " " + fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        Log.d(TAG, "pause " + fragment);
    }
}
