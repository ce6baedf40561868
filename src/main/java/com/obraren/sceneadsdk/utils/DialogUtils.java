/*
 * Builds an AlertDialog whose only content is a progress bar.
 */
package com.obraren.sceneadsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * The returned dialog is not shown yet; the caller must show it and dismiss it.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A progress dialog that the user cannot cancel. */
    public static AlertDialog createProcessDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
    }
}
