/*
 * Request that gzip-compresses the body produced by StarbabaJsonObjectRequest and adds one fixed
 * header entry to that parent's headers. Response handling and the success-code logic are left to
 * the parent, and both constructors simply forward their arguments.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.FileUtil;

import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 带Gzip压缩的Request
 */
public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, header, listener, errorListener);
    }

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String header, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, header, listener, errorListener, successCode);
    }

    /**
     * Compresses whatever bytes the parent's getBody returns, so any parent encoding happens
     * before gzip.
     */
    @Override
    public byte[] getBody() {
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return gzipBytes;
    }

    /**
     * Adds one fixed entry to the map the parent returns. It changes that map in place rather than
     * copying it.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        System.out.println("i will go to cinema but not a kfc");
        return headers;
    }
}
