/*
 * Provider for the 3x1 widget. Each update reuses one static CleanWidget3x1View, built without a
 * callback on the first update, pushes it to all instances of this provider and records a tracking
 * call.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.WidgetTracker;

/**
 * 清理插件，实现功能
 * Implementation of App Widget functionality.
 */
public class CleanWidget3x1Widget extends AppWidgetProvider {

    /**
     * Kept static so the view and its refresh thread are created once per process.
     */
    public static CleanWidget3x1View widgetView;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetManager == null) {
            // Falls back to the application context's manager when none is passed.
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null){
            widgetView = new CleanWidget3x1View(null);
        }
        appWidgetManager.updateAppWidget(
                new ComponentName(context, CleanWidget3x1Widget.class), widgetView);
        WidgetTracker.track(StringDecoder.decode("ABkG"));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
