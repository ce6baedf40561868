/*
 * Builds a BubbleView from a Robolectric attribute set and checks that its title, badge, click
 * navigation and countdown end follow those attributes. bubble fixes the text to Clean and the
 * style to 1, leaving action and badge to each test.
 */
package com.lorvaria.cleaner.module.home.index.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BubbleViewTest {

    private BubbleView bubble(String action, String badge) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bubble_action, action)
                .addAttribute(R.attr.bubble_text, "Clean")
                .addAttribute(R.attr.bubble_badge, badge)
                .addAttribute(R.attr.bubble_style, "1")
                .build();
        return new BubbleView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void showsItsAttributesNavigatesOnClickAndRestoresTextAtTheEndOfTheCountdown() {
        // With logging on, ARouter logs the path it navigates to under ARouter::, which is how the
        // click is checked.
        ARouter.openLog();
        ARouter.init(RuntimeEnvironment.getApplication());
        BubbleView view = bubble("/clean/junk", "3");
        TextView title = view.findViewById(R.id.tv_title);
        TextView badge = view.findViewById(R.id.tv_badge);
        assertEquals("Clean", title.getText().toString());
        assertTrue(title.isSelected());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // The click goes to the first child, not to the BubbleView itself.
        view.getChildAt(0).performClick();
        assertTrue(ShadowLog.getLogsForTag("ARouter::").stream()
                .anyMatch(log -> log.msg.contains("/clean/junk")));

        // A one-element array lets the lambda record the call while the array reference stays
        // effectively final.
        boolean[] completed = {false};
        view.setOnCompleteListener(() -> completed[0] = true);
        // Puts a countdown-like text in the title so finishCountdown has to restore the attribute
        // text Clean.
        title.setText("00:05");
        view.finishCountdown();
        assertEquals("Clean", title.getText().toString());
        assertTrue(completed[0]);
    }

    @Test
    public void badgeShowsForAnyPositiveCount() {
        // An empty action is enough here because this bubble is never clicked.
        BubbleView view = bubble("", "0");
        TextView badge = view.findViewById(R.id.tv_badge);
        assertEquals(View.GONE, badge.getVisibility());
        view.setBadgeView(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        view.setBadgeView(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
