package com.norravan.csharpcorner.forums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.TestSupport;
import com.norravan.csharpcorner.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Steps of the forum, career, interview and idea tests: the signed-in start, the home tabs and drawer
 * rows that lead to the screens, and reading what the screens show.
 */
final class Steps {

    static final String MEMBER = "member@example.com";

    /** The controller of the MainActivity startMain made, to pause and resume it. */
    static ActivityController<MainActivity> mainController;

    private Steps() {
    }

    /** The app's start with the member signed in (MainActivity shows the home tab). */
    static MainActivity startMain(StubServer server) {
        // ButterKnife ignores taps until a posted runnable re-enables them; one left pending by an
        // earlier test (its looper is gone) would swallow every tap of this one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        TestSupport.logIn(server, MEMBER);
        mainController = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TestSupport.settle();
        // The first start also opens Follow Categories; the screens under test come after it.
        while (shadowOf(mainController.get()).getNextStartedActivity() != null) {
            shadowOf(mainController.get()).getNextStartedActivityForResult();
        }
        return mainController.get();
    }

    /** Selects a top tab of the home screen and returns its page. */
    static <T extends Fragment> T homeTab(MainActivity main, int index, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
        TestSupport.settle();
        return find(main.getSupportFragmentManager(), type);
    }

    /** Clicks a drawer row and returns the screen it shows. */
    static <T extends Fragment> T drawerRow(MainActivity main, int position, Class<T> type) {
        RecyclerView rows = main.findViewById(R.id.drawer_list);
        rows.scrollToPosition(position);
        TestSupport.settle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
        return find(main.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The item of the toolbar's options menu with this id, or null. */
    static MenuItem menuItem(Activity activity, int itemId) {
        TestSupport.settle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
    }

    /** Taps the toolbar's options-menu item with this id (shown as an action or in the overflow). */
    static void menu(Activity activity, int itemId) {
        TestSupport.settle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        TestSupport.settle();
    }

    /** Taps a view and lets what it starts happen (ButterKnife takes one tap per main-loop pass). */
    static void click(View view) {
        view.performClick();
        TestSupport.settle();
    }

    /** The text of every shown TextView under root, one per line. */
    static String text(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static void waitForText(View root, String wanted) {
        try {
            TestSupport.waitUntil("\"" + wanted + "\"", () -> text(root).contains(wanted));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on a screen showing:\n" + text(root));
        }
    }

    static void waitForText(Activity activity, String wanted) {
        waitForText(activity.getWindow().getDecorView(), wanted);
    }

    /** The message of the dialog shown last, once it is shown. */
    static String dialogMessage() {
        TestSupport.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Checks a row of the single-choice dialog shown last and presses OK. */
    static void choose(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(position), position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        TestSupport.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of the list that shows this text, scrolled into view. */
    static View row(RecyclerView list, String containing) {
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            TestSupport.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(containing)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row with " + containing + " in " + text(list));
    }

    /** Whether some row of the list shows this text. */
    static boolean listed(RecyclerView list, String containing) {
        try {
            row(list, containing);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
