/*
 * Handles a shortcut broadcast: it reports the broadcast to the push auto-track helper, records a
 * tracking event and sets a boolean preference to true.
 */
package com.obraren.tool.desktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.Prefs;
import unnamed.StringDecoder;
import unnamed.Tracker;

/**
 * 快捷方式广播接收
 */
public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Runs outside the try block, so only exceptions from the tracking call and the preference
        // write are caught.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        try {
            Tracker.track(StringDecoder.decode(""), "");

            Prefs.putBoolean(StringDecoder.decode(""), true);

        } catch (Exception e) {
            // The exception is printed and swallowed, so a failed track or write never propagates
            // out of onReceive.
            e.printStackTrace();
        }
        for (int index = 0; index < 10; index++) {
            ;
        }
    }
}
