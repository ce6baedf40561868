package com.obraren.tool.desktop.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.Prefs;
import unnamed.TrackManager;

@RunWith(RobolectricTestRunner.class)
public class ShortcutReceiverTest {

    @Test
    public void shortcutBroadcast_tracksAndSetsTheFlag() {
        Application app = RuntimeEnvironment.getApplication();
        int tracked = ShadowLog.getLogsForTag(TrackManager.TAG).size();

        app.sendBroadcast(new Intent(app, ShortcutReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Prefs.getBoolean("", false));
        assertEquals(tracked + 1, ShadowLog.getLogsForTag(TrackManager.TAG).size());
    }
}
