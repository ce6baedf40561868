/*
 * Turns a broadcast into a start of the home screen that carries the broadcast's extras.
 */
package com.lorvaria.cleaner.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a notification click (its type and position) on to the app's home screen.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver's Context is not an Activity, so the start needs NEW_TASK.
        context.startActivity(NotificationTaskAffinityTransitionActivity.homeIntent(context, intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
