package com.obraren.sceneadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.base.beans.ali.AliLoginResult;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogManagement;
import com.obraren.sceneadsdk.base.utils.MMKVUtils;
import com.obraren.sceneadsdk.base.utils.TimeCompat;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    @Test
    public void logManagementDisablesTagsUntilEnabled() {
        LogManagement management = LogManagement.getInstance();
        management.initEnableLog(null);
        assertTrue(management.isDisEnable("xx_" + LogConfigE.AD_LOAD.getValue()));
        assertFalse(management.isDisEnable("plain tag"));
        assertFalse(management.isDisEnable(null));

        management.initEnableLog(new LogConfigE[]{LogConfigE.AD_LOAD});
        assertFalse(management.isDisEnable("xx_" + LogConfigE.AD_LOAD.getValue()));
        assertTrue(management.isDisEnable(LogConfigE.PUSH.getValue()));
    }

    @Test
    public void timeCompatFollowsTheServerTimeOnceKnown() {
        long server = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
        TimeCompat.updateCurrentTime(server);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(server + 5000, TimeCompat.currentTimeMillis());
    }

    @Test
    public void timeCompatsDayTurnsAtSixteenHoursUtc() {
        long day = TimeUnit.DAYS.toMillis(100);
        long hour = TimeUnit.HOURS.toMillis(1);
        assertTrue(TimeCompat.isSameDay(day + hour, day + 15 * hour));
        assertFalse(TimeCompat.isSameDay(day + 15 * hour, day + 16 * hour));
        assertTrue(TimeCompat.isSameDay(day + 16 * hour, day + 24 * hour + hour));
    }

    @Test
    public void mmkvStoreKeepsAValue() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKVUtils.mmkvWithID("store").edit().putString("key", "value").commit();
        assertEquals("value", MMKVUtils.mmkvWithID("store").getString("key", null));
    }

    @Test
    public void aliLoginResultsAreEqualByUserId() {
        AliLoginResult a = new AliLoginResult();
        AliLoginResult b = new AliLoginResult();
        assertEquals(a, b);
        a.setAliUserId("1");
        assertNotEquals(a, b);
        b.setAliUserId("1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }
}
