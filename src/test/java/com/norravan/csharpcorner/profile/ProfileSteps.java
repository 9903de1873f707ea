package com.norravan.csharpcorner.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.utils.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Steps the profile tests share: the signed-in start, drawer rows and tabs, list rows, dialogs. */
final class ProfileSteps {

    static final String TARA = "member@example.com";

    private static final List<ActivityController<MainActivity>> STARTED = new ArrayList<>();

    private ProfileSteps() {
    }

    /** The app's start for a signed-in member (with the intent, if given), with what it started on its own dropped. */
    static MainActivity start(StubServer server, String email, Intent intent) {
        TestSupport.logIn(server, email);
        // past the first launches, which open the category screen on their own
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        STARTED.add(controller);
        TestSupport.settle();
        return controller.get();
    }

    static MainActivity start(StubServer server) {
        MainActivity main = start(server, TARA, null);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Pauses the main screens started, which stops their count polls. */
    static void stopMainScreens() {
        for (ActivityController<MainActivity> main : STARTED) {
            if (!main.get().isFinishing()) {
                main.pause();
            }
        }
        STARTED.clear();
    }

    /** Taps the drawer row at position (12 My Account, 17 Invite Friends). */
    static void drawerRow(MainActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        row(drawer, position).performClick();
        TestSupport.settle();
    }

    /** Selects a bottom tab (3 the user tab). */
    static void bottomTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.bottomtabs)).getTabAt(index).select();
        TestSupport.settle();
    }

    /** A tap on the view, and the replies it causes on their way. */
    static void click(View view) {
        TestSupport.click(view);
        TestSupport.settle();
    }

    /** The laid-out row view at position, scrolling the list to it first. */
    static View row(RecyclerView list, int position) {
        for (int attempt = 0; attempt < 50; attempt++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            list.scrollToPosition(position);
            TestSupport.settle();
        }
        throw new AssertionError("row " + position + " not laid out");
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of one view id in each row of the list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The activity the given one started, of the given type, set up as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        T next = TestSupport.follow(from, type).visible().get();
        TestSupport.settle();
        return next;
    }

    /** Hands the result the started activity finished with back to the one that started it. */
    static void returnResult(Activity from, Activity finished) {
        Intent started = finished.getIntent();
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        TestSupport.settle();
    }

    static Fragment fragmentIn(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The message of the alert dialog shown last, or null. */
    static String alertMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Presses OK (the positive button) on the dialog shown last. */
    static void pressOk() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.settle();
    }
}
