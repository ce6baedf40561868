/*
 * A plain holder of two ints with getters and setters. Both are 0 until set, and nothing checks
 * their range.
 */
package com.obraren.sceneadsdk.base.beans;

/**
 * A reward offer: how many awards are still usable, and the style its dialog bounces in.
 */
public class AdModuleExcitationBean {
    private int usableAwardCount;
    private int bouncedStyle;

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }
}
