/*
 * Keeps one custom view and posts it as an ongoing, low-importance notification under a fixed
 * channel and id. The first show creates the channel (on Android 8.0 and later, where posting
 * needs one) and the view; later calls reuse both. Because the id stays 1, each post replaces the
 * previous one instead of adding another.
 */
package com.lorvaria.cleaner.view.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorvaria.cleaner.R;

import unnamed.AppContext;

/**
 * Posts the resident notification, whose content is one NotificationViewNew.
 */
public final class NewNotificationManager {

    private static final String CHANNEL_ID = "resident";
    private static final int NOTIFICATION_ID = 1;
    private static final NewNotificationManager INSTANCE = new NewNotificationManager();

    private NotificationViewNew view;

    private NewNotificationManager() {
    }

    public static NewNotificationManager getInstance() {
        return INSTANCE;
    }

    public void show() {
        Application app = AppContext.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The view also marks that setup has run, so the channel is created only once per process.
        if (view == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        app.getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
            view = new NotificationViewNew(R.layout.notification_view_new);
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(R.drawable.notify_small_icon)
                .setCustomContentView(view)
                .setOngoing(true)
                .build());
    }
}
