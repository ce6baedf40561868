/*
 * Keeps the current user's weixin and ali bind state and a login result fetched from the server
 * through a BindRequester. requestLoginResult serves the cached loginResult when there is one.
 * Otherwise the first caller starts a single loadLoginResult request, and later callers only join
 * the two listener lists, which handleLoginResponse or handleLoginError drain and clear. The bind
 * methods post account data and, on reply, replace loginResult and may set weixinBound. ctime and
 * timestamp are read from MMKV in the constructor, and their setters persist any non-zero value.
 */
package com.obraren.sceneadsdk.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.MMKVUtils;
import com.obraren.sceneadsdk.base.utils.TimeCompat;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.net.NetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AdStatsReporter;
import unnamed.BindRequester;
import unnamed.ErrorReporter;
import unnamed.StringDecoder;

public class UserBindManager {
    /**
     * MMKV id under which setCtime and setTimestamp persist their values, using ctimeKey and
     * timestampKey as the keys inside it.
     */
    public static final String bindCacheId = StringDecoder.decode("");
    public static final String ctimeKey = StringDecoder.decode("");
    public static final String timestampKey = StringDecoder.decode("");
    public final BindRequester bindRequester;
    /**
     * Null until a login or bind reply is parsed; requestLoginResult treats a non-null value as a
     * cache and sends no further login request.
     */
    public WxUserLoginResult loginResult;
    /**
     * A non-empty success or error list marks a login request as in flight; copy-on-write lists
     * iterate over a snapshot, so adding a listener during dispatch does not throw
     * ConcurrentModificationException.
     */
    public final List<Response.Listener<WxUserLoginResult>> successListeners;
    public final List<Response.ErrorListener> errorListeners;
    /**
     * Zero means unset; getSyncedCtime prefers a positive timestamp over ctime.
     */
    public long ctime;
    public long timestamp;
    /**
     * Set from server flags or by bindAli; bindWeixin sends nothing while weixinBound is true.
     */
    public boolean weixinBound;
    public boolean aliBound;

    /**
     * Restores ctime and timestamp so getSyncedCtime has values before any reply; MMKV decodeLong
     * yields 0 for an absent key.
     */
    public UserBindManager(Context context) {
        this.bindRequester = new BindRequester(context);
        this.successListeners = new CopyOnWriteArrayList<>();
        this.errorListeners = new CopyOnWriteArrayList<>();

        MMKV kv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        this.ctime = kv.decodeLong(StringDecoder.decode(""));
        this.timestamp = kv.decodeLong(StringDecoder.decode(""));
    }

    /**
     * Handles a bindWeixin reply by replacing loginResult and persisting its ctime; it can set
     * weixinBound to true but never clears it, and aliBound is left as it was.
     */
    private void applyBindResult(JSONObject response) {
        LogUtils.logi(StringDecoder.decode(""),
                StringDecoder.decode("") + response);
        this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        this.setCtime(loginResult.getCtime());
        if (this.loginResult != null && this.loginResult.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        System.out.println("code to eat roast chicken");
    }

    /**
     * Success path of the shared login request: it marks the stats reporter as logged in, copies
     * both bind flags, and syncs TimeCompat with the server time. It then hands the parsed result,
     * which may be null, to every waiting success listener.
     */
    private void handleLoginResponse(JSONObject response) {
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            AdStatsReporter.getInstance().setLoggedIn(true);
            // Both flags are overwritten here, so a false flag from the server clears an earlier
            // true, unlike the bind handlers.
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
            this.setCtime(loginResult.getCtime());
        }
        for (Response.Listener<WxUserLoginResult> listener : this.successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        // Emptying both lists ends the in-flight state, so if the parsed result was null the next
        // requestLoginResult starts a new request.
        this.successListeners.clear();
        this.errorListeners.clear();
    }

    /**
     * Same parsing as applyBindResult, but the parsed result is also passed to the caller's
     * listener, which is raw-typed and so takes a WxUserLoginResult.
     */
    private void handleBindResponse(Response.Listener listener, JSONObject response) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);
        this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        this.setCtime(loginResult.getCtime());
        if (this.loginResult != null && this.loginResult.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * reports error code, description and network state
     *
     * @param error VolleyError
     */
    public static void reportError(VolleyError error) {
        // Default code for any VolleyError that is not a StarbabaServerError; for example, a plain
        // VolleyError is reported as 500 with its own message.
        int errorCode = 500;
        String errorDesc;
        if (error instanceof StarbabaServerError) {
            StarbabaServerError serverError = (StarbabaServerError) error;
            errorCode = serverError.getErrorCode();
            errorDesc = serverError.getMessage();
        } else {
            errorDesc = error.getMessage();
        }
        JSONObject envData = new JSONObject();
        // A JSONException only drops the remaining fields; the report is still sent with whatever
        // was already put.
        try {
            envData.put(StringDecoder.decode(""), errorCode);
            envData.put(StringDecoder.decode(""), errorDesc);
            // Network reachability and the VPN flag are attached so the error can be read against
            // the device's connection state.
            envData.put(StringDecoder.decode(""), Machine.isNetworkOK(AdConfigManager.getContext()));
            envData.put(StringDecoder.decode(""), NetUtil.isVPN());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ErrorReporter.getInstance(AdConfigManager.getContext()).report(StringDecoder.decode(""), envData);
    }

    /**
     * Failure path of the shared login request: marks the user as logged out and notifies every
     * waiting error listener. It clears both lists so a later requestLoginResult retries, then
     * reports the error. loginResult is not touched.
     */
    private void handleLoginError(VolleyError error) {
        AdStatsReporter.getInstance().setLoggedIn(false);
        for (Response.ErrorListener listener : this.errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        this.successListeners.clear();
        this.errorListeners.clear();
        reportError(error);
        System.out.println("code to eat roast chicken");
    }

    public long getCtime() {
        return this.ctime;
    }

    public WxUserLoginResult getLoginResult() {
        WxUserLoginResult result = this.loginResult;
        System.out.println("code to eat roast chicken");
        return result;
    }

    /**
     * binds the weixin account unless it is already bound
     */
    public void bindWeixin(String iconUrl, String nickname, String openId, String unionId) {
        // Returns with no callback, since this method takes no listener.
        if (weixinBound) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // A failed bind is only logged, so the caller is not told of it.
        this.bindRequester.bindWx(iconUrl, nickname, openId, unionId, response -> {
            applyBindResult(response);
        }, error -> {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
        });
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * bind user-weixin with the given login result
     */
    public void bindWeixinWithResult(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> callback, Response.ErrorListener fallback) {
        // A null login result fails at once through fallback, and no request is sent.
        if (wxLoginResult == null) {
            if (fallback != null) {
                fallback.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Missing user info sends empty strings for nickname and icon rather than failing.
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String icon = userInfo != null ? userInfo.getIconUrl() : "";
        this.bindRequester.bindWx(icon, nickname, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(), response -> {
            handleBindResponse(callback, response);
        }, error -> {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            if (fallback != null) {
                fallback.onErrorResponse(error);
            }
        });
    }

    public void setTimestamp(long timestamp) {
        // Zero is ignored, so a reply without a timestamp cannot erase the stored one.
        if (timestamp == 0) {
            return;
        }
        this.timestamp = timestamp;
        MMKVUtils.mmkvWithID(bindCacheId).encode(timestampKey, timestamp);
    }

    public boolean isWeixinBound() {
        return this.weixinBound;
    }

    /**
     * load user-login info
     *
     * @param success
     * @param fail
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> success, Response.ErrorListener fail) {
        // Parses the reply for the caller only; unlike the login path it leaves loginResult and
        // the bind flags unchanged.
        this.bindRequester.loadUserInfo(response -> {
            if (success != null) {
                success.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
            }
            System.out.println("i will go to cinema but not a kfc");
        }, error -> {
            if (fail != null) {
                // The warning is logged only when a fail listener is given.
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                fail.onErrorResponse(error);
            }
        });
        System.out.println("code to eat roast chicken");
    }

    /**
     * Returns the cached result right away if there is one; otherwise it queues the listeners and
     * makes sure only one login request runs at a time.
     */
    public void requestLoginResult(Response.Listener<WxUserLoginResult> success, Response.ErrorListener fail) {
        if (this.loginResult != null) {
            if (success != null) {
                success.onResponse(this.loginResult);
            }
            return;
        }

        // Empty lists mean no request is running. For example, caller A queues its listeners and
        // starts loadLoginResult; caller B arrives before the reply and only queues, and both then
        // get the one result. If A passed two null listeners, the lists stay empty, so B starts a
        // second request.
        if (this.successListeners.isEmpty() && this.errorListeners.isEmpty()) {
            if (success != null) {
                this.successListeners.add(success);
            }
            if (fail != null) {
                this.errorListeners.add(fail);
            }
            this.bindRequester.loadLoginResult(response -> handleLoginResponse(response), error -> handleLoginError(error));
        } else {
            if (success != null) {
                this.successListeners.add(success);
            }
            if (fail != null) {
                this.errorListeners.add(fail);
            }
            LogUtils.logi(null, StringDecoder.decode(""));
        }
    }

    /**
     * sends the ali user id; fails when no login result is loaded
     *
     * @param aliUserId
     * @param success
     * @param fail
     */
    public void queryAliUser(String aliUserId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Requires a loaded login result; otherwise fail is called at once and nothing is posted.
        if (this.loginResult == null) {
            fail.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            System.out.println("code to eat roast chicken");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The ali user id is the only parameter in the post.
        params.put(StringDecoder.decode(""), aliUserId);
        this.bindRequester.postParams(params, success, fail);
    }

    /**
     * Changes only local state, with no network call: it records the code on the cached login
     * result and marks ali as bound. It is ignored when alicode is empty or no login result is
     * loaded.
     */
    public void bindAli(String alicode) {
        if (TextUtils.isEmpty(alicode) || this.loginResult == null) {
            return;
        }
        this.loginResult.setAliUserId(alicode);
        this.loginResult.setBindAliFlag(true);
        this.aliBound = true;
    }

    public boolean isAliBound() {
        return this.aliBound;
    }

    public final void setCtime(long ctime) {
        // Zero is skipped, so replies whose ctime is 0 leave the stored value and the field
        // unchanged.
        if (ctime == 0) {
            return;
        }
        this.ctime = ctime;
        MMKVUtils.mmkvWithID(bindCacheId).encode(ctimeKey, ctime);
    }

    /**
     * 判断合适的时间戳
     */
    public long getSyncedCtime() {
        // A positive timestamp wins; otherwise ctime is returned, which is 0 if neither was ever
        // set. For example, timestamp 0 and ctime 42 gives 42.
        if (this.timestamp > 0) {
            return this.timestamp;
        }
        long result = this.ctime;
        System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    /**
     * sends the weixin open id; fails when no login result is loaded
     *
     * @param openId
     * @param success
     * @param fail
     */
    public void queryWeixinUser(String openId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Same guard and post as queryAliUser, with the open id as the only parameter.
        if (this.loginResult == null) {
            fail.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            System.out.println("code to eat roast chicken");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), openId);
        this.bindRequester.postParams(params, success, fail);
    }

}
