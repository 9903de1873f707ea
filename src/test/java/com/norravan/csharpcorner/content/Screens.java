package com.norravan.csharpcorner.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.data.source.RecentRepository;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.data.source.local.RecentLocalDataSource;
import com.norravan.csharpcorner.utils.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import stubserver.Request;
import stubserver.StubServer;

/**
 * Steps of the feed, content and browsing tests: the main screen of a logged-in member, its home
 * tabs and drawer rows, and what a list shows.
 */
final class Screens {

    static final String MEMBER = "member@example.com";

    private Screens() {
    }

    /**
     * The main screen of the seed member, past the first-launch screens. The app's local stores
     * are singletons that outlive a test's application, so they start again here.
     */
    static MainActivity main(StubServer server) {
        Context app = RuntimeEnvironment.getApplication();
        RecentActivityLocalDataSource.getInstance(app).destroyInstance();
        clear(RecentLocalDataSource.class, "INSTANCE");
        debouncedClicksOn();
        RecentRepository.destroyInstance();
        TestSupport.logIn(server, MEMBER);
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 2);
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "important_updates", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static void clear(Class<?> type, String field) {
        set(type, field, null);
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife ignores a click until the one before it has been handled on the main looper; a
     * test that ends right after a click would leave that switch off for the next test.
     */
    static void debouncedClicksOn() {
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Picks the item of the activity's toolbar menu. */
    static void menu(Activity activity, int itemId) {
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper handle the tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** No network: the device says so and the API cannot be reached. */
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        System.setProperty("api.live.url", "http://127.0.0.1:9/");
    }

    static void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("api.live.url", StubServer.shared().baseUrl());
    }

    /** The first request under prefix among those after the first skip requests, or null. */
    static Request requestAfter(StubServer server, int skip, String prefix) {
        List<Request> requests = server.requests();
        for (int i = skip; i < requests.size(); i++) {
            if (requests.get(i).path().startsWith(prefix)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** The message of the dialog shown last. */
    static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The view of the home page (a HomeFragment tab) of this type. */
    static View page(MainActivity main, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : main.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The view of the screen in the main container. */
    static View screen(MainActivity main) {
        return main.getCurrentFragment().getView();
    }

    static void homeTab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        TestSupport.settle();
    }

    /** Taps the drawer row at position. */
    static void drawer(Activity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.drawer_list);
        rows.scrollToPosition(position);
        layout(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The row view at position, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text the view shows, joined by "|". */
    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("|", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
