/*
 * Every backend call goes through request. It builds the URL from a string resource and a path,
 * puts the channel first in the query, and does the network work on a background executor. send
 * performs a GET with the query in the URL, or a POST with it as a form body. The answer's code
 * picks onSuccess or onFailure, and any I/O or JSON error becomes failure code -1. The init and
 * privacy methods only write a log entry or set the init flag.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.base.utils.thread.CommonCachedExecutors;
import com.obraren.tool.network.response.IResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's backend, over HTTP at the address of the string setting api_base_url. Each request names
 * the app's channel (the activity channel, else the install channel); answers are JSON
 * {"code": 0, "data": ...} and are delivered on the main thread.
 */
public final class ApiManager {

    private static final String TAG = "ApiManager";
    private static final ApiManager INSTANCE = new ApiManager();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public static void initModules() {
        LogUtil.log(TAG, "modules initialised");
    }

    public static void onPrivacyAgreed() {
        LogUtil.log(TAG, "privacy agreed");
    }

    public static void initPermissionModule() {
        LogUtil.log(TAG, "permission module initialised");
    }

    public void fetchPermissionStatus(IResponse response) {
        request("GET", "permission-status", "", response);
    }

    public void initSdk(Application application) {
        AppConfig.setInitDone(true);
        LogUtil.log(TAG, "sdk initialised");
    }

    public void uploadChannel(Context context, boolean update, String activityChannel, boolean initDone,
                              IResponse<Object> response) {
        // Parameters after the channel are added with a leading &, so the query reads
        // channel=...&update=true&activityChannel=...&initDone=false. Only activityChannel is
        // encoded; the booleans need no encoding.
        request("POST", "channel", "&update=" + update + "&activityChannel=" + encode(activityChannel)
                + "&initDone=" + initDone, response);
    }

    public void onAppStart(Context context) {
        // With a null response the request still runs, but no result is delivered.
        request("POST", "app-start", "", null);
    }

    public void fetchBlacklist(IResponse response) {
        request("GET", "blacklist", "", response);
    }

    public void fetchReviewStatus(Context context, IResponse response) {
        request("GET", "review-status", "", response);
    }

    private static String channel() {
        String channel = AppConfig.getActivityChannel();
        // When the stored activity channel is empty, the install channel from ChannelUtil is used
        // instead.
        return channel.isEmpty() ? ChannelUtil.getChannel(AppContext.getApplication()) : channel;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void request(String method, String path, String params, IResponse response) {
        String url = AppContext.getApplication().getString(R.string.api_base_url) + "/" + path;
        String query = "channel=" + encode(channel()) + params;
        CommonCachedExecutors.runInThread(() -> {
            try {
                JSONObject answer = JSON.parseObject(send(method, url, query));
                int code = answer.getIntValue("code");
                // For example, {"code":0,"data":{...}} passes the data object to onSuccess, and
                // {"code":3,"msg":"busy"} gives onFailure("3", "busy"). An answer with no code
                // reads as 0.
                if (code == 0) {
                    deliver(response, () -> response.onSuccess(answer.get("data")));
                } else {
                    deliver(response, () -> response.onFailure(String.valueOf(code), answer.getString("msg")));
                }
            } catch (IOException | JSONException e) {
                LogUtil.log(TAG, path + " failed: " + e);
                deliver(response, () -> response.onFailure("-1", String.valueOf(e.getMessage())));
            }
        });
    }

    private static String send(String method, String url, String query) throws IOException {
        boolean post = "POST".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
        // Connecting and reading each time out after 5000 ms, so a stalled server fails the call
        // within about ten seconds.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod(method);
        try {
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return ConvertUtils.inputStream2String(in, "UTF-8");
            }
        } finally {
            // Disconnect runs even when writing or reading throws, which releases the connection.
            connection.disconnect();
        }
    }

    private static void deliver(IResponse response, Runnable delivery) {
        if (response != null) {
            // Even with zero delay, the callback is handed to ThreadUtil to run later, not on the
            // executor thread.
            ThreadUtil.runDelayed(delivery, 0);
        }
    }
}
