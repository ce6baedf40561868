/*
 * Lists the tag groups. getValue returns the constant's own name, so AD_LOAD gives the text
 * AD_LOAD.
 */
package com.obraren.sceneadsdk.base.log;

/**
 * The SDK's log tags that LogManagement can switch off; a log tag belongs to one when it contains its value.
 */
public enum LogConfigE {
    USER_TAG,
    AD_LOAD,
    HIGH_ECPM,
    AD_SOURCE,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    PLUGIN,
    PUSH,
    AD_LOADER_INTERCEPT;

    public String getValue() {
        return name();
    }
}
