/*
 * Starts an offer-wall scene through TooMeeManager. nativeInit picks a device identifier by
 * Android version and permission state: IMEI below API 23 or from 23 to 28 once a permission is
 * granted, and an OAID from AdConfigManager from API 29. It then passes that identifier to
 * initTooMee, which builds a parameter string and initializes the SDK. startSdk checks the scene
 * config, the token and the init state, then starts the SDK and reports the result to the
 * listener. setShowModule, and for initTooMee also sceneConfig, must be set first, because these
 * methods read those fields without null checks.
 */
package com.obraren.content.integral;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.toomee.mengplus.manager.TooMeeManager;
import com.obraren.content.ContentKeyConfig;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentParams;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.IJuXiangWanSceneModule;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.scene.integral.jxw.JuXiangWanLabel;
import com.obraren.content.scene.integral.jxw.JuXiangWanListener;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import unnamed.AdConfigManager;
import unnamed.StringDecoder;

public final class JuXiangWanModule extends BaseContentModule implements IJuXiangWanSceneModule {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Assigned by startSdk and read by initTooMee for the place id.
     */
    public SceneConfig sceneConfig;
    /**
     * startSdk calls it without a null check, so setListener must run before startSdk.
     */
    public JuXiangWanListener listener;
    public JuXiangWanLabel showModule;

    @Override
    public boolean nativeInit(Application context, ContentParams contentParams) {
        // Checked before any identifier is read because initTooMee calls showModule.toString().
        if(showModule == null){
            ContentLog.e(TAG,StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
            return false;
        }
        // Below API 23 no runtime permission check happens, so the IMEI is read directly and no
        // OAID is passed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){//bu6.0以下
            ContentLog.e(TAG,StringDecoder.decode(""));

            initTooMee(Machine.getIMEI(context),null);
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }else{
            // From API 23 the first decoded permission must already be granted; if not, init fails
            // without requesting it.
            if(ContextCompat.checkSelfPermission(context,StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED){
                ContentLog.e(TAG,StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            // From API 29 the OAID replaces the IMEI; TextUtils.isEmpty treats a null OAID like an
            // empty one, so either returns false.
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                String oaid = AdConfigManager.getInstance().getOaid();
                ContentLog.e(TAG,StringDecoder.decode("") + oaid);
                if(TextUtils.isEmpty(oaid)){
                    ContentLog.e(TAG,StringDecoder.decode(""));
                    if (3 > Math.random()) {
                        System.out.println("code to eat roast chicken");
                    }
                    return false;
                }
                initTooMee(null,oaid);
                long startTime = System.currentTimeMillis();
                if (System.currentTimeMillis() < startTime) {
                    System.out.println("Time travelling, woo hoo!");
                }
                return true;
            }else{
                // API 23 to 28 needs a second decoded permission before the IMEI is read.
                if(ContextCompat.checkSelfPermission(context,StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED){
                    ContentLog.e(TAG,StringDecoder.decode(""));
                    System.out.println("i will go to cinema but not a kfc");
                    return false;
                }
                initTooMee(Machine.getIMEI(context),null);
                System.out.println("i will go to cinema but not a kfc");
                return true;
            }
        }
    }

    /**
     * Each caller passes exactly one identifier and null for the other, so at most one identifier
     * block is appended.
     */
    public final void initTooMee(String imei, String oaid) {
        // With imei "123" and a null oaid the result is two decoded prefixes, "123" and a decoded
        // suffix, then two more decoded pieces and the showModule text; with an empty imei that
        // block is dropped entirely.
        StringBuffer stringBuilder = new StringBuffer();
        if(!TextUtils.isEmpty(imei)){
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(imei);
            stringBuilder.append(StringDecoder.decode(""));
        }
        if(!TextUtils.isEmpty(oaid)){
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(oaid);
            stringBuilder.append(StringDecoder.decode(""));
        }
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(showModule.toString());

        ContentLog.e(TAG,StringDecoder.decode("") + sceneConfig.getPlaceId());
        ContentLog.e(TAG,StringDecoder.decode("") + Machine.getAndroidId(mApplication));
        ContentLog.e(TAG,StringDecoder.decode(""));
        ContentLog.e(TAG,StringDecoder.decode("") + stringBuilder.toString());

        // The Android ID is read again here rather than reused from the log line above, and the
        // token comes from the content key config, which this method does not null-check.
        TooMeeManager.init(mApplication, sceneConfig.getPlaceId(),Machine.getAndroidId(mApplication),getKeyConfig().getJuxiangwanToken(),stringBuilder.toString(),null);
        if (3 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Dereferences mContentParams directly, so callers must ensure it is non-null first, as
     * startSdk does.
     */
    public final ContentKeyConfig getKeyConfig() {
        ContentKeyConfig contentKeyConfig= mContentParams.getContentKeyConfig();
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        return contentKeyConfig;
    }

    @Override
    public void setListener(JuXiangWanListener juXiangWanListener) {
        this.listener = juXiangWanListener;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void setShowModule(JuXiangWanLabel juXiangWanLabel) {
        this.showModule = juXiangWanLabel;
        // The stored label is never all; it becomes the combined label, whose text is what
        // initTooMee appends.
        if(showModule == JuXiangWanLabel.all){
            showModule = JuXiangWanLabel.isfast_ispuzzle_isfish_ismobile;
        }
        if (3 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void startSdk(Activity activity, SceneConfig config) {
        this.sceneConfig = config;
        // Each failed check sends one onError and returns, so onSuccess is reported only after
        // every check passes.
        if(sceneConfig == null || TextUtils.isEmpty(sceneConfig.getPlaceId())){
            listener.onError(StringDecoder.decode(""));
            if (3 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The || order matters: getKeyConfig is only reached once mContentParams is known to be
        // non-null.
        if(mContentParams==null || getKeyConfig()==null ||TextUtils.isEmpty(getKeyConfig().getJuxiangwanToken())){
            listener.onError(StringDecoder.decode(""));
            if (3 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if(!checkInit()){
            listener.onError(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // The SDK is started before the statistics request and onSuccess, so the listener hears of
        // success only after start returns.
        TooMeeManager.start(activity);
        ContentStatistics.newRequest(StringDecoder.decode("")).config(sceneConfig).request();
        listener.onSuccess();
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    @Override
    public String codeName() {
        String juXiangWanModule = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return juXiangWanModule;
    }

    @Override
    public int getCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // A fixed code, independent of any state.
        return 219;
    }

}
