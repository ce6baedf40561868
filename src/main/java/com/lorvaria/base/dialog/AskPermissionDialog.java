/*
 * A dialog with cancel and confirm views. Each view closes the dialog first and then calls the
 * single listener, if one is set. Closing it with back or an outside touch calls neither method,
 * because only the two click handlers reach the listener.
 */
package com.lorvaria.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorvaria.cleaner.R;

/**
 * Asks the user before the storage permission is requested; either answer closes it and goes to the listener.
 */
public class AskPermissionDialog extends Dialog {

    private OnDialogClickListener listener;

    public AskPermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_ask_permission);
        findViewById(R.id.tv_ask_permission_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_ask_permission_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setOnDialogClicklistener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onCancel();

        void onConfirm();
    }
}
