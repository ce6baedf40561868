/*
 * Walks the app as a user would and prints instead of asserting, so one broken step doesn't hide
 * the later ones. Each screen's visible texts and a picture go through show, and every failure is
 * cut down by rootCause to one line. It reuses LaunchFlowTest's activation and runUntil, and the
 * finally block always stops the server and dumps every tagged log line.
 */
package com.lorvaria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.launch.CleanerADStartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import unnamed.AdConfigManager;
import unnamed.AppConfig;

/**
 * The run command (not a test; left out of the default run): mvn -B -o -q test -Dtest=StartApp
 * Starts the backend replacement, lets Robolectric create the app from the manifest, launches the
 * launcher, agrees to the privacy dialog, runs the launch flow and follows it into the home screen,
 * printing what each screen shows and writing target/screenshots/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== app started: " + app.getClass().getName());
        BackendServer server = BackendServer.start(app.getString(R.string.api_base_url));
        try {
            AdConfigManager.setDeviceActivation(LaunchFlowTest.activation(LaunchFlowTest.CHANNEL));
            Activity launch = Robolectric.buildActivity(CleanerADStartActivity.class).setup().get();
            // true gives the full 480 by 800 screen; the dialog uses false so its picture is only
            // as tall as its content.
            show("launch screen", launch.getWindow().getDecorView(), "1_launch", true);
            AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
            show("privacy dialog", privacy.getWindow().getDecorView(), "2_privacy_dialog", false);
            System.out.println("-> agree");
            privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // If the launch screen never finishes, runUntil's AssertionError goes to the outer
            // catch.
            LaunchFlowTest.runUntil(launch::isFinishing);
            Intent next = shadowOf(launch).getNextStartedActivity();
            // next must be non-null here, or the NullPointerException goes to the outer catch and
            // the home screen is never built.
            System.out.println("== launch flow done: activity channel " + AppConfig.getActivityChannel()
                    + ", audit mode " + AppConfig.isAuditMode() + ", backend kept upload "
                    + server.getUpload(LaunchFlowTest.CHANNEL) + "; launch screen finished, started "
                    + next.getComponent().getClassName());
            // The home class is taken from the intent, and asSubclass throws if it isn't an
            // Activity.
            Class<? extends Activity> home = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the launch screen's intent gives the home screen the extras and data
            // the flow put in it.
            ActivityController<? extends Activity> homeScreen = Robolectric.buildActivity(home, next);
            // A failing setup is printed, not thrown, so the next step still tries to draw
            // whatever view the activity got.
            try {
                homeScreen.setup();
            } catch (Exception e) {
                System.out.println("== home screen stopped: " + rootCause(e));
            }
            try {
                show("home screen", homeScreen.get().getWindow().getDecorView(), "3_home", true);
            } catch (Exception e) {
                System.out.println("== home screen stopped drawing: " + rootCause(e));
            }
        } catch (Exception | AssertionError e) {
            System.out.println("== stopped: " + rootCause(e));
        } finally {
            server.stop();
            System.out.println("== app log:");
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                if (!log.tag.isEmpty()) {
                    System.out.println("   " + log.tag + ": " + log.msg);
                }
            }
        }
    }

    /**
     * Follows getCause to the innermost throwable, then reports its first frame outside java., so
     * an exception thrown inside java.util code is shown at the app or library frame that called
     * it; javax. frames are kept, as that prefix differs.
     */
    private static String rootCause(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        for (StackTraceElement where : cause.getStackTrace()) {
            if (!where.getClassName().startsWith("java.")) {
                return cause + " at " + where;
            }
        }
        // Reached when every frame is in java. or the trace is empty.
        return cause.toString();
    }

    private static void show(String name, View root, String file, boolean screen) throws IOException {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " shows: " + texts);
        int width = 480;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // A view that measures to 0 still gets a 1 px high bitmap, since createBitmap rejects a
        // zero size.
        int height = Math.max(root.getMeasuredHeight(), 1);
        // layout must come before draw, or the views keep zero bounds and draw nothing.
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + file + ".png");
        // Creates target/screenshots under the working directory when missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped with all its children, so only text a user could
        // see is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are listed; texts come out depth-first in
        // child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
