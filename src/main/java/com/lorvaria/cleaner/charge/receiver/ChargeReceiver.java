/*
 * Writes the action of each broadcast it receives to the app log and does nothing else.
 */
package com.lorvaria.cleaner.charge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LogUtil;

/**
 * Hears the charger's broadcasts that the app registers it for, and logs them.
 */
public class ChargeReceiver extends BroadcastReceiver {

    private static final String TAG = "ChargeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a missing action into the text null instead of failing.
        LogUtil.log(TAG, String.valueOf(intent.getAction()));
    }
}
