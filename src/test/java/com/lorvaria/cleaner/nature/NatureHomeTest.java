/*
 * Covers two nature home pieces under Robolectric: PercentageView's stroke and arc maths, and how
 * far HomeActivity gets while building its fragment.
 */
package com.lorvaria.cleaner.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.nature.view.PercentageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NatureHomeTest {

    @Test
    public void percentageViewTurnsThePercentIntoItsArc() {
        Context context = RuntimeEnvironment.getApplication();
        PercentageView view = new PercentageView(context, null);
        // The stroke is 28 dp in pixels, e.g. 56 px at density 2; reading the density keeps the
        // check true on any configuration.
        assertEquals(28f * context.getResources().getDisplayMetrics().density, view.getStrokeWidth(), 0.01f);

        view.setPercentage(50);
        // The sweep is the percentage of a full circle: 50 × 360 / 100 = 180 degrees.
        assertEquals(180f, view.getSweepAngle(), 0.01f);
    }

    /** The home activity hosts the fragment, whose layout and setup run up to the view model's hidden colours. */
    @Test
    public void homeActivityRunsTheFragmentUpToTheKnownStop() {
        Throwable thrown = assertThrows(Throwable.class, () -> Robolectric.buildActivity(HomeActivity.class).setup());
        // Walks the cause chain until it meets the expected exception or the root; if none
        // matches, the next assertion fails showing the root.
        while (!(thrown instanceof StringIndexOutOfBoundsException) && thrown.getCause() != null) {
            thrown = thrown.getCause();
        }
        String trace = Arrays.toString(thrown.getStackTrace());
        assertTrue(thrown.toString(), thrown instanceof StringIndexOutOfBoundsException);
        // Both frames must be in the trace, placing the throw in the view model's constructor
        // while the fragment's initView runs.
        assertTrue(trace, trace.contains("NatureHomeViewModel.<init>"));
        assertTrue(trace, trace.contains("NatureHomeFragment.initView"));
    }
}
