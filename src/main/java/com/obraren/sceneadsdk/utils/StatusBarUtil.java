/*
 * Changes a window's flags so its status bar is transparent and its content is laid out beneath
 * it.
 */
package com.obraren.sceneadsdk.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Lets a dialog's window draw under a transparent status bar. */
    public static void translateDialog(Window window) {
        // setStatusBarColor takes effect only when the translucent flag is cleared and the
        // system-bar-background flag is set, so these two lines must come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
