/*
 * Starts the app from its launcher intent under Robolectric against a freshly reset StubServer and
 * saves a drawing of the screen it ends on. If the start.member system property names a member,
 * that member's session is stored first. When a started activity finishes at once, the test
 * follows the activity it started, up to three times. It then lets pending replies arrive, draws
 * the window's decor view into a bitmap and writes that as a PNG.
 */
package com.norravan.csharpcorner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * Starts the app as its host does: the manifest's launcher activity, against the stub server,
 * following the screens it opens, and leaves a picture of the screen it reaches in
 * target/start.png. -Dstart.member=&lt;email&gt; starts with that member's session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @After
    public void tearDown() {
        TestSupport.endTest();
    }

    @Test
    public void startsTheLauncherAndDrawsTheScreenItReaches() throws Exception {
        StubServer server = TestSupport.freshServer();
        // The empty default means no login is stored by this test before the launcher starts.
        String member = System.getProperty("start.member", "");
        if (!member.isEmpty()) {
            TestSupport.logIn(server, member);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launch);
        // Example: a launcher that finishes after starting the main screen is replaced by that
        // screen. A chain is followed at most three steps, and stops early when a finishing
        // activity started nothing.
        for (int i = 0; i < 3 && activity.isFinishing(); i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        // Two rounds of settle, each idling the main looper thirty times with short sleeps, give
        // replies and the work they trigger time to land before drawing.
        TestSupport.settle();
        TestSupport.settle();
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, which start produced by making the activity
        // visible.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; the assertion fails the test
            // if compress reports failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + "; screen saved to " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Robolectric builds activities by class, so the class named by the intent's component is
        // loaded by reflection.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }
}
