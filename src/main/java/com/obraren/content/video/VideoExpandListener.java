/*
 * Callbacks for playback state, errors with a code and message, and closing of the page.
 */
package com.obraren.content.video;

/**
 * Events of a video's playback and page.
 */
public interface VideoExpandListener {

    void onPlay();

    void onError(int code, String message);

    void onPageClose();

    void onContinue();

    void onCompletion();

    void onPause();
}
