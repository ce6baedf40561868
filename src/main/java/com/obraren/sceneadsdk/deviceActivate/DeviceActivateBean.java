/*
 * Plain public fields with no logic; they hold null or false until set.
 */
package com.obraren.sceneadsdk.deviceActivate;

/**
 * The ad SDK's answer to a device activation: the channel of the campaign that brought the device.
 */
public class DeviceActivateBean {

    public String activityChannel;

    public boolean isNatureChannel;

    public String winningIdea;
}
