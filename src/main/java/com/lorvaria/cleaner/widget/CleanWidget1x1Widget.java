/*
 * Provider for the 1x1 clean widget. Enabling and disabling set a stored flag and report an event.
 * Every update reuses one static CleanWidget1x1View, created on the first update, and pushes it to
 * all instances of this provider.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.EventReporter;
import unnamed.StringDecoder;
import unnamed.WidgetPrefs;
import unnamed.WidgetTracker;

/**
 * 清理，1x1的清理
 * Implementation of App Widget functionality.
 */
public class CleanWidget1x1Widget extends AppWidgetProvider {

    /**
     * Shared across all instances and updates; creating it also starts its 10-second refresh loop,
     * so it is built only once per process.
     */
    public static CleanWidget1x1View widgetView;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // 设置组件可用
        WidgetPrefs.setWidgetEnabled(true);
        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), WidgetTracker.E_YEAR);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetManager == null) {
            // Falls back to the application context's manager if the host passes none.
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            widgetView = new CleanWidget1x1View();
        }
        appWidgetManager.updateAppWidget(
                new ComponentName(context, CleanWidget1x1Widget.class), widgetView);
        WidgetTracker.track(StringDecoder.decode(""));
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        int i = 0;
        // Cleared when the last instance is removed, the counterpart of the true set in onEnabled.
        WidgetPrefs.setWidgetEnabled(false);

        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), WidgetTracker.E_YEAR);
        for (; i < 10; i++) {
        }
    }

}
