package com.norravan.csharpcorner.career;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Steps the career tests share: the signed-in start, drawer rows, list rows, dialogs. */
final class CareerSteps {

    static final String MEMBER = "member@example.com";

    private CareerSteps() {
    }

    /** The app's start for a signed-in member: MainActivity, with what it started on its own dropped. */
    static MainActivity start(StubServer server, String email) {
        enableClicks();
        TestSupport.logIn(server, email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestSupport.settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * ButterKnife ignores clicks until the runnable a click posts has run; one left queued when an
     * earlier test ended would switch every bound click off.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on the view, and the replies it causes on their way. */
    static void click(View view) {
        view.performClick();
        TestSupport.settle();
    }

    /** Taps the drawer row at position (5 Chapters, 7 Jobs, 8 Certifications, 12 My Account). */
    static void drawerRow(MainActivity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        row(drawer, position).performClick();
        TestSupport.settle();
    }

    /** The home top tab at index (6 Events). */
    static void homeTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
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

    /** Presses OK on the alert dialog shown last. */
    static void pressOk() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.settle();
    }

    /** The activity the given one started, of the given type, set up as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        T next = TestSupport.follow(from, type).visible().get();
        TestSupport.settle();
        return next;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first attached fragment of the type, searching child fragments too, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The map of a map fragment (the stand-in hands it over on the main looper). */
    static GoogleMap map(SupportMapFragment fragment) {
        final GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(googleMap -> map[0] = googleMap);
        TestSupport.waitUntil("map", () -> map[0] != null);
        return map[0];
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
}
