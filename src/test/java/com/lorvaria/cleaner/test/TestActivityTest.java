/*
 * Checks that two user actions each leave exactly one tracking line: a button click on
 * TestActivity, and running BeforeLogoutHint.
 */
package com.lorvaria.cleaner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.scenead.BeforeLogoutHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.TrackManager;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void opensWithItsButtonAndTheClickIsTracked() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        Button button = activity.findViewById(R.id.button);

        // performClick returns true only when a click listener ran.
        assertTrue(button.performClick());
        assertEquals(1, ShadowLog.getLogsForTag("SensorsData").size());
        // The line must name the button by its numeric id after #.
        assertTrue(ShadowLog.getLogsForTag("SensorsData").get(0).msg.contains("#" + R.id.button));
    }

    @Test
    public void beforeLogoutHintTracksTheLogout() {
        // Counting first means lines already under the TrackManager tag don't matter; only the one
        // added by run is checked.
        int tracked = ShadowLog.getLogsForTag(TrackManager.TAG).size();
        new BeforeLogoutHint().run();

        assertEquals(tracked + 1, ShadowLog.getLogsForTag(TrackManager.TAG).size());
        assertTrue(ShadowLog.getLogsForTag(TrackManager.TAG).get(tracked).msg.contains("logout"));
    }
}
