package com.obraren.sceneadsdk.base.common.ad;

/**
 * A general dialog's request for a double reward, kept by DoubleRequestSaver until it is taken.
 */
public interface IGeneralDialogDoubleRequest {
}
