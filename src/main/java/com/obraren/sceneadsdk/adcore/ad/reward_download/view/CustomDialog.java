/*
 * A Dialog base class that can inflate a layout resource as its content, tracks whether it is
 * stopped, and manages a secondary progress dialog. The constructor casts the context to Activity,
 * so callers must pass an Activity. onStart and onStop toggle the stopped flag. showLoadingDialog
 * reads that flag and refuses to open the progress dialog while stopped. The progress dialog is
 * created lazily through createDialog and then reused by showLoadingDialog, isLoadingDialogShow
 * and hideLoadingDialog.
 */
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.utils.DialogUtils;

import unnamed.StringDecoder;

public class CustomDialog extends Dialog {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Set from the constructor's context cast, so it is the owner used by createDialog and by
     * subclasses.
     */
    public Activity activity;

    /**
     * Null until the first showLoadingDialog call while not stopped; after that the same instance
     * is reused.
     */
    public Dialog loadingDialog;

    /**
     * Holds either the inflated layout or the last view passed to setContentView(View), and is
     * what getContentView returns.
     */
    public View mView;
    /**
     * 自定义视图id
     */
    public int layoutId;

    /** 标记是否销毁 */
    public boolean stopped;

    /**
     * Passes layoutId 0, so onCreate inflates nothing and the subclass must supply content itself.
     */
    public CustomDialog(Context context) {
        this(context, R.style.SceneSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int layoutId) {
        this(context, R.style.SceneSdkCustomDialog, layoutId);
    }

    public CustomDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        // Throws ClassCastException for any non-Activity context, such as an application context.
        activity = (Activity)context;
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only positive ids are inflated. With 0 the content is left to the caller, as
        // DayRewardDialog does.
        if(layoutId > 0 ){
            mView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            // Goes through the overridden setContentView below, which also records mView.
            setContentView(mView);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onStart() {
        // Cleared on every start, so a dialog that was stopped and shown again can show its
        // loading dialog again.
        stopped = false;
        super.onStart();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onStop() {
        // Read by isDestroy and showLoadingDialog. It becomes false again on the next onStart.
        stopped = true;
        super.onStop();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void show() {
        // Any exception from showing is logged by message only and not rethrown, so a failed show
        // is silent to the caller.
        try {
            super.show();
        } catch (Exception e) {
            LogUtils.logd(TAG, e.getMessage());
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is logged and swallowed, so callers can dismiss without
        // guarding.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取内容布局
     */
    public View getContentView(){
        View view = mView;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    @Override
    public void setContentView(@NonNull View view){
        super.setContentView(view);
        mView = view;
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 是否已经销毁
     */
    public boolean isDestroy(){
        // Reports the stopped flag rather than a real destruction state, so it turns false again
        // once the dialog restarts.
        boolean destroyed = stopped;
        System.out.println("i will go to cinema but not a kfc");
        return destroyed;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // Returns without creating or showing anything while the dialog is stopped.
        if (stopped) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }

        // Skips show() when the existing loading dialog is already visible.
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 加载框是否已经显示
     *
     * @return 是否已经显示
     */
    public boolean isLoadingDialogShow() {
        // False when the loading dialog was never created.
        boolean loadingDialogShow = loadingDialog != null && loadingDialog.isShowing();
        System.out.println("i will go to cinema but not a kfc");
        return loadingDialogShow;
    }

    public void hideLoadingDialog() {
        // The dialog instance is kept after dismissing, so a later showLoadingDialog reuses it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    public Dialog createDialog() {
        // Built against the owner activity rather than getContext().
        AlertDialog dialog = DialogUtils.createProcessDialog(activity);
        System.out.println("i will go to cinema but not a kfc");
        return dialog;
    }
}
