/*
 * A provider for a 1x1 home-screen widget that shows the shortcut icon and opens the configured
 * home activity when tapped. Enabling the widget records an event and sets a boolean preference,
 * while disabling it only records an event. onUpdate builds the views once, keeps them in a field
 * and pushes them to every placed instance of this provider through its ComponentName, not through
 * the ids it is given.
 */
package com.obraren.tool.desktop.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.obraren.tool.base.appwidgetprovider.AbstractAppWidgetProvider;
import com.obraren.tool.desktop.R;

import unnamed.AppComponents;
import unnamed.Prefs;
import unnamed.StringDecoder;
import unnamed.Tracker;

/**
 * 小部件
 */
public class CommonWidget1x1Widget extends AbstractAppWidgetProvider {

    /**
     * Created on the first onUpdate and reused on later calls to the same provider object. The
     * platform may create a new provider object for each broadcast, so this field should not be
     * relied on to survive between updates.
     */
    public RemoteViews remoteViews;

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Only records the event; the preference set in onEnabled is left as it is.
        Tracker.track(StringDecoder.decode(""), "");

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Tracker.track(StringDecoder.decode(""), "");

        Prefs.putBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // If the caller passes a null manager, falls back to the one obtained from the application
        // context.
        AppWidgetManager manager = appWidgetManager != null ?
                appWidgetManager : AppWidgetManager.getInstance(context.getApplicationContext());
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_common_1x1);
        }
        //logo
        remoteViews.setImageViewResource(R.id.widget_iv_icon, R.drawable.app_shortcut_icon);

        Intent intent = new Intent(context,
                AppComponents.getInstance().getConfig().getHomeActivityClass());

        // Fixed request code 1001 with FLAG_UPDATE_CURRENT makes each update reuse one
        // PendingIntent and replace its extras, instead of creating new ones.
        PendingIntent pendingIntent = AbstractAppWidgetProvider.createPendingIntent(context, 1001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //设置点击跳转
        remoteViews.setOnClickPendingIntent(R.id.widget_root, pendingIntent);
        // Updating by ComponentName applies the same views to every instance of this widget, so
        // appWidgetIds are not used here.
        manager.updateAppWidget(new ComponentName(context, CommonWidget1x1Widget.class), remoteViews);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

}
