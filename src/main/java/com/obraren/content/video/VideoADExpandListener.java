/*
 * Callbacks for the life of an ad inside video content: the request, its success or failure, fill
 * failure, showing, clicks, and playback start, pause, resume and end. Each callback passes a map
 * of parameters; onAdRequestFail also passes a code and a message.
 */
package com.obraren.content.video;

import java.util.Map;

/**
 * Events of an ad inside a video.
 */
public interface VideoADExpandListener {

    void onAdRequest(Map<String, Object> params);

    void onAdRequestSuccess(Map<String, Object> params);

    void onAdShow(Map<String, Object> params);

    void onAdRequestFail(int code, String message, Map<String, Object> params);

    void onAdFillFail(Map<String, Object> params);

    void onAdClicked(Map<String, Object> params);

    void onAdPlayStart(Map<String, Object> params);

    void onAdPlayComplete(Map<String, Object> params);

    void onAdPlayPause(Map<String, Object> params);

    void onAdPlayContinue(Map<String, Object> params);
}
