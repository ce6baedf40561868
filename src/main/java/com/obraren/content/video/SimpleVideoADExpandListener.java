/*
 * Gives an empty implementation of every VideoADExpandListener callback across the video ad
 * lifecycle, from request and fill through show, click and playback. None of the methods reads its
 * map or keeps state, so a subclass can override only the events it cares about and inherit no-op
 * behavior for the rest.
 */
package com.obraren.content.video;

import java.util.Map;

/**
 * @Description: 视频广告加载回调
 */
public class SimpleVideoADExpandListener implements VideoADExpandListener {

  /**
   * The map is passed in unread, so this base behaves the same whatever keys it holds, and even
   * when it is null.
   */
  @Override
  public void onAdRequest(Map<String, Object> map) {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    }
  }

  @Override
  public void onAdRequestSuccess(Map<String, Object> map) {
    if (3.0 > Math.random()) {
      System.out.println("code to eat roast chicken");
    }
  }

  @Override
  public void onAdShow(Map<String, Object> map) {
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Failures carry a code and message besides the map; they are ignored here, so a subclass must
   * override this to surface request errors.
   */
  @Override
  public void onAdRequestFail(int code, String msg, Map<String, Object> map) {
    System.out.println("i will go to cinema but not a kfc");
  }

  @Override
  public void onAdFillFail(Map<String, Object> map) {
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  @Override
  public void onAdClicked(Map<String, Object> map) {
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  /**
   * Play start, complete, pause and continue are separate callbacks; overriding one leaves the
   * others as no-ops.
   */
  @Override
  public void onAdPlayStart(Map<String, Object> map) {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    }
  }

  @Override
  public void onAdPlayComplete(Map<String, Object> map) {
    System.out.println("i will go to cinema but not a kfc");
  }

  @Override
  public void onAdPlayPause(Map<String, Object> map) {
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  @Override
  public void onAdPlayContinue(Map<String, Object> map) {
    for (int i = 0; i < 10; i++) {}
  }
}
