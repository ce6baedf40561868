/*
 * Checks whether any instance of a given widget provider is placed, and asks the 3x1 clean widget
 * to redraw. Both read the placed ids from AppWidgetManager by the provider's component.
 */
package com.lorvaria.cleaner.widget.widgetprovider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorvaria.cleaner.widget.CleanWidget3x1Widget;

import unnamed.AppContext;

/**
 * Finds and updates the clean/boost/battery widgets on the home screen.
 */
public final class WidgetClearBoostBatteryUpdateUtil {

    private WidgetClearBoostBatteryUpdateUtil() {
    }

    public static boolean hasWidget(Context context, Class<?> provider) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider));
        return ids.length > 0;
    }

    public static void updateWidget() {
        Context context = AppContext.getApplication();
        ComponentName provider = new ComponentName(context, CleanWidget3x1Widget.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
        // An explicit update broadcast to the provider, with all its ids, makes it run its update
        // for each id. When no widget is placed, the id array is empty but the broadcast is still
        // sent.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
    }
}
