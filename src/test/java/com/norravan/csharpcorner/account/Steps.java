package com.norravan.csharpcorner.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.utils.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the account tests share: starting the app, the drawer, menus and dialogs as a user uses them.
 */
final class Steps {

    private Steps() {
    }

    /** The launcher started without a session: the login screen it opens. */
    static LoginActivity loginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return TestSupport.follow(main, LoginActivity.class).visible().get();
    }

    /** The launcher started with a session, on the given launch of the counter (2..5 open nothing extra). */
    static MainActivity startMain(int openAppCount) {
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "open_app_count", openAppCount);
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** The next activity the given one started that is of the given type (earlier ones are passed over). */
    static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to be started");
    }

    /** Taps a row of the navigation drawer (its position is the drawer menu id). */
    static void clickDrawerRow(FragmentActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.drawer_list);
        list.scrollToPosition(position);
        TestSupport.settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("drawer row " + position, row);
        row.itemView.performClick();
        TestSupport.settle();
    }

    /** Taps an item of the activity's toolbar menu as shown now. */
    static boolean menuItemShown(Activity activity, int id) {
        TestSupport.settle();
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
        return item != null && item.isVisible();
    }

    static void clickMenuItem(Activity activity, int id) {
        TestSupport.settle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        TestSupport.settle();
    }

    /** Taps a view and lets the click handler (debounced by ButterKnife) and the replies run. */
    static void click(View view) {
        TestSupport.settle();
        view.performClick();
        TestSupport.settle();
    }

    static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** The message of the alert now shown, or null when none is shown. */
    static String alertText() {
        AlertDialog dialog = latestDialog();
        if (dialog == null) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for an alert with the given text. */
    static AlertDialog awaitAlert(final String text) {
        TestSupport.waitUntil("alert \"" + text + "\"", () -> text.equals(alertText()));
        return latestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        TestSupport.settle();
    }

    static void pressPositive(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
