/*
 * Builds an intent for the configured home activity that holds every extra of the incoming intent;
 * the receiver and this activity both use it.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppComponents;

/**
 * Opens the app's home screen for a notification click, then goes away.
 */
public class NotificationTaskAffinityTransitionActivity extends Activity {

    /** The home screen, with the click's extras (its type and position). */
    static Intent homeIntent(Context context, Intent click) {
        return new Intent(context, AppComponents.getInstance().getConfig().getHomeActivityClass()).putExtras(click);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(homeIntent(this, getIntent()));
        // Finishing at once means this activity never stays on screen or in the back stack.
        finish();
    }
}
