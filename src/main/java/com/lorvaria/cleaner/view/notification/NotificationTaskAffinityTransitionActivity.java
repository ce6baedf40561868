package com.lorvaria.cleaner.view.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppComponents;

/**
 * Opens the app's home screen for a notification click, then goes away.
 */
public class NotificationTaskAffinityTransitionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AppComponents.getInstance().getConfig().getHomeActivityClass());
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
