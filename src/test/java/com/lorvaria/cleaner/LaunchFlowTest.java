/*
 * Drives the launch screen end to end under Robolectric against a local BackendServer. Each test
 * answers the privacy dialog, lets runUntil advance the main looper while backend replies arrive
 * on other threads, then checks the next screen, AppConfig, what the server received and what was
 * logged. setUp sets a device activation, so every test starts activated unless it clears that
 * first.
 */
package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import unnamed.AdConfigManager;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    static final String CHANNEL = "campaign-1";

    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        // Listening on the app's own base URL makes the launch flow's requests reach this server.
        server = BackendServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        AdConfigManager.setDeviceActivation(activation(CHANNEL));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchFlowOpensTheHomeScreen() {
        Activity launch = launchAndAnswerPrivacy(DialogInterface.BUTTON_POSITIVE);
        // The flow's network work runs off the main thread, so the test waits for the finish
        // instead of checking right after the click.
        runUntil(launch::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextActivity(launch).getComponent().getClassName());
        assertEquals(CHANNEL, AppConfig.getActivityChannel());
        // The upload was sent while init was not yet done; the final wait then needs init to
        // finish and the server to count exactly one app start for the channel.
        assertEquals("false", server.getUpload(CHANNEL).get("initDone"));
        assertTrue(ShadowLog.getLogsForTag("TrackManager").stream().anyMatch(log -> log.msg.endsWith("review_mode: false")));
        runUntil(() -> AppConfig.isInitDone() && server.getAppStarts(CHANNEL) == 1);
    }

    @Test
    public void refusingThePrivacyDialogStaysOnTheLaunchScreen() {
        Activity launch = launchAndAnswerPrivacy(DialogInterface.BUTTON_NEGATIVE);
        // Five seconds of looper time lets any delayed step run; after a refusal none may start a
        // screen or set the channel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertEquals("", AppConfig.getActivityChannel());
    }

    @Test
    public void withoutActivationTheFlowGoesStraightToTheBlacklist() {
        // Clearing the activation set in setUp sends this run down the no-activation path, with no
        // upload and no finished init.
        AdConfigManager.setDeviceActivation(null);
        Activity launch = launchAndAnswerPrivacy(DialogInterface.BUTTON_POSITIVE);
        runUntil(launch::isFinishing);
        assertNotNull(nextActivity(launch));
        assertEquals("", AppConfig.getActivityChannel());
        assertNull(server.getUpload(CHANNEL));
        assertFalse(AppConfig.isInitDone());
    }

    @Test
    public void aChannelUnderReviewTurnsAuditModeOn() {
        // The server answers that this channel is under review, which the flow must turn into
        // audit mode.
        server.setUnderReview(CHANNEL, true);
        Activity launch = launchAndAnswerPrivacy(DialogInterface.BUTTON_POSITIVE);
        runUntil(launch::isFinishing);
        assertNotNull(nextActivity(launch));
        assertTrue(AppConfig.isAuditMode());
    }

    @Test
    public void withTheBackendDownTheFlowStillOpensTheHomeScreen() {
        // With the server stopped every request fails; the flow must log through ErrorHandler,
        // still leave the launch screen and keep audit mode off.
        server.stop();
        Activity launch = launchAndAnswerPrivacy(DialogInterface.BUTTON_POSITIVE);
        runUntil(launch::isFinishing);
        assertNotNull(nextActivity(launch));
        assertFalse(ShadowLog.getLogsForTag("ErrorHandler").isEmpty());
        assertFalse(AppConfig.isAuditMode());
    }

    static DeviceActivateBean activation(String channel) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.activityChannel = channel;
        bean.winningIdea = "idea-1";
        return bean;
    }

    static Activity launchAndAnswerPrivacy(int button) {
        // setup runs create, start and resume, during which the launch screen shows the privacy
        // dialog clicked next; if no dialog was shown, getLatestAlertDialog has none to return.
        Activity launch = Robolectric.buildActivity(CleanerADStartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        return launch;
    }

    static Intent nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper (and its clock) while the backend answers on other threads. */
    static void runUntil(BooleanSupplier done) {
        // At most 300 rounds of 100 ms looper time, 30 s of simulated clock, stopping as soon as
        // done is true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The 10 ms real sleep, about 3 s over all rounds, gives the backend threads time
                // to answer between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a flow that never gets there fails with this
        // message.
        assertTrue("the flow did not get there in time", done.getAsBoolean());
    }
}
