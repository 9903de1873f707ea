package com.norravan.csharpcorner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.models.UserData;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared steps of the tests: the stub server this JVM runs, waiting for replies, and a session
 * as the login screen leaves it.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * The stub server with its seed data restored; the app's API base points at it.
     */
    public static StubServer freshServer() {
        StubServer server = StubServer.shared();
        server.reset();
        enableClicks();
        forgetSessionCache();
        // a device has an Android id; Robolectric's starts without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ApiManager.apiInitialization(false);
        return server;
    }

    /**
     * Ends what the test started, so that none of it reaches the next test's set-up: each screen
     * still open is paused, stopped and destroyed (which ends its timers and its Glide loads), and
     * the app's Volley queue cancels its requests and stops. A reply still on its way then arrives
     * cancelled, and Volley drops it.
     */
    public static void endTest() {
        List<Activity> open = new ArrayList<>();
        for (Stage stage : EnumSet.range(Stage.PRE_ON_CREATE, Stage.RESTARTED)) {
            open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
        }
        for (Activity activity : open) {
            // the controller that built the activity is kept by its shadow
            ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
            controller.close();
        }
        RequestQueue queue = ReflectionHelpers.getField(CSharpApplication.getInstance(), "mRequestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, so Volley's and Glide's replies arrive.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets replies that are already on their way arrive.
     */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Stores the session of a member as a completed login does: token and member detail.
     */
    public static UserData logIn(StubServer server, String email) {
        JsonObject member = server.findMember("Email", email);
        UserData userData = new Gson().fromJson(member, UserData.class);
        LoginManager.getInstance().updateNewKeys("bearer", server.tokenFor(email), "refresh");
        LoginManager.getInstance().createLoginSession(email, userData);
        return userData;
    }

    /**
     * Taps a view and lets what the tap posted run. ButterKnife's click listeners ignore a second
     * tap until the main looper has run, so taps in a row need this.
     */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("view has no click listener: " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife keeps "a click is being handled" in a static flag, which a test that ended
     * mid-tap would leave set for the next one.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * LoginManager is a process-wide singleton that keeps the parsed user: a new test is a new
     * process for the app.
     */
    private static void forgetSessionCache() {
        try {
            java.lang.reflect.Field instance = LoginManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the activity the given one asked for, as the system would.
     */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }
}
