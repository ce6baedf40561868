/*
 * Adds a static wrapper around PendingIntent.getActivity to BaseAppWidgetProvider.
 */
package com.obraren.tool.base.appwidgetprovider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obraren.tool.desktop.widgets.BaseAppWidgetProvider;

/**
 * Base of the tool's widgets: BaseAppWidgetProvider, with a helper for a click that opens an activity.
 */
public abstract class AbstractAppWidgetProvider extends BaseAppWidgetProvider {

    /**
     * The flags are passed through unchanged. On Android 12 and later they must include
     * FLAG_IMMUTABLE or FLAG_MUTABLE, or creating the PendingIntent fails.
     */
    public static PendingIntent createPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
