/*
 * Lets code test whether an implementation applies to the current system, and start activities in
 * that implementation's way.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * What a phone maker's system needs done differently.
 */
public interface RomCompat {

    boolean matchRom();

    void startActivity(Context context, Intent intent);
}
