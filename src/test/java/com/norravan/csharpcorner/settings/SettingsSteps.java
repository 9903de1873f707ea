package com.norravan.csharpcorner.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.constants.SettingsConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Steps the settings tests share: the signed-in start, the settings screens, list rows, fields and alerts. */
final class SettingsSteps {

    static final String MEMBER = "member@example.com";

    private static final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    private SettingsSteps() {
    }

    /** The launcher with the member's session, on a launch that opens nothing else. */
    static MainActivity start(StubServer server, String email) {
        // LoginManager keeps the parsed user data while the stored JSON is the same: a flag an
        // earlier test changed in memory would survive a login that stores the same JSON.
        LoginManager.getInstance().logoutUser(RuntimeEnvironment.getApplication());
        TestSupport.logIn(server, email);
        return startMain();
    }

    /** The launcher started again with the session as it is now (launch counter 3: nothing else opens). */
    static MainActivity startMain() {
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        mainScreens.add(main);
        TestSupport.settle();
        return main.get();
    }

    /** Pauses the main screens started, which stops their count poll (a real Timer). */
    static void pauseMainScreens() {
        for (ActivityController<MainActivity> main : mainScreens) {
            main.pause();
        }
        mainScreens.clear();
    }

    /** After a test: main screens paused, and the session (with user data changed in memory) ended. */
    static void finish() {
        pauseMainScreens();
        LoginManager.getInstance().logoutUser(RuntimeEnvironment.getApplication());
    }

    /** Drawer row 14, then the settings menu row: the settings screen it opens in ContentDetailActivity. */
    static ContentDetailActivity openSettings(MainActivity main, int row) {
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        drawer.scrollToPosition(DrawerMenu.SETTINGS);
        TestSupport.settle();
        RecyclerView.ViewHolder holder = drawer.findViewHolderForAdapterPosition(DrawerMenu.SETTINGS);
        assertNotNull("drawer row Settings", holder);
        holder.itemView.performClick();
        TestSupport.settle();
        shadowOf(main).clearNextStartedActivities();
        clickRow((ListView) main.findViewById(R.id.settings_list_view), row);
        ContentDetailActivity screen = TestSupport.follow(main, ContentDetailActivity.class).visible().get();
        TestSupport.settle();
        return screen;
    }

    /** General settings once loaded, and the row at position tapped: the screen now shown. */
    static Fragment openGeneralRow(MainActivity main, int row) {
        ContentDetailActivity screen = openSettings(main, SettingsConstant.GENERAL);
        return openRow(screen, row);
    }

    static Fragment openRow(ContentDetailActivity screen, int row) {
        ListView list = screen.findViewById(R.id.general_settings_list_view);
        TestSupport.waitUntil("general settings", () -> list.getAdapter() != null && list.getChildCount() == 7);
        clickRow(list, row);
        TestSupport.settle();
        return shown(screen);
    }

    static Fragment shown(ContentDetailActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame_article_detail);
    }

    /** A tap on the list row at position (laid out). */
    static void clickRow(ListView list, int position) {
        TestSupport.settle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getAdapter().getItemId(position));
        TestSupport.settle();
    }

    static void type(Fragment screen, int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
    }

    static CharSequence error(Fragment screen, int id) {
        return ((EditText) screen.getView().findViewById(id)).getError();
    }

    static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    static void click(Fragment screen, int id) {
        TestSupport.click(screen.getView().findViewById(id));
        TestSupport.settle();
    }

    /** The alert now shown, or null. */
    static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static String alertText() {
        AlertDialog dialog = alert();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for the alert with this text and presses its button (OK, or the one given). */
    static void answerAlert(String text, int button) {
        TestSupport.waitUntil("alert \"" + text + "\"", () -> text.equals(alertText()));
        alert().getButton(button).performClick();
        TestSupport.settle();
    }

    static void pressOk(String text) {
        answerAlert(text, AlertDialog.BUTTON_POSITIVE);
    }

    /** OK on the alert of a general settings screen: back in general settings once it has reloaded. */
    static void pressOkBackToGeneral(StubServer server, String text) {
        int before = generalLoads(server);
        pressOk(text);
        TestSupport.waitUntil("general settings reloaded", () -> generalLoads(server) > before);
        TestSupport.settle();
    }

    private static int generalLoads(StubServer server) {
        int loads = 0;
        for (stubserver.Request request : server.requests()) {
            loads += request.path().equals("api/Settings/General") ? 1 : 0;
        }
        return loads;
    }
}
