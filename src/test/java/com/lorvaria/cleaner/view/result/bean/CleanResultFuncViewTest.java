/*
 * Checks that building CleanResultFuncView with the application context binds every view its
 * getters expose, and that clicking the view itself logs a tracking line naming the class.
 */
package com.lorvaria.cleaner.view.result.bean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CleanResultFuncViewTest {

    @Test
    public void bindsItsLayoutAndTracksAClick() {
        CleanResultFuncView view = new CleanResultFuncView(RuntimeEnvironment.getApplication());
        // Each non-null getter shows the layout was inflated and its view found.
        assertNotNull(view.getRlContainer());
        assertNotNull(view.getMIconView());
        assertNotNull(view.getMTitleText());
        assertNotNull(view.getMDescText());
        assertNotNull(view.getMWarningText());
        assertNotNull(view.getMBtnText());
        assertNotNull(view.getMAdContainer());
        assertNotNull(view.getMWarningContainer());
        assertNotNull(view.getMAdRlContainer());
        assertNotNull(view.getMAdImage());
        assertNotNull(view.getLayoutNews());
        // The click goes to the outer view, and the tracking line must contain the class's simple
        // name.
        view.performClick();
        assertTrue(ShadowLog.getLogsForTag("SensorsData").stream()
                .anyMatch(log -> log.msg.contains("CleanResultFuncView")));
    }
}
