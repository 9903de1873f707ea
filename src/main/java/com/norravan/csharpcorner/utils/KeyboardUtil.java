/*
 * Shows and hides the soft keyboard through the activity's InputMethodManager. Both hide overloads
 * check their arguments for null and then share one private helper that hides by a view's window
 * token, while showing targets the focused view first and the given view second. A null activity
 * makes every public method return without doing anything.
 */
package com.norravan.csharpcorner.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard from the focused view of the activity, if any.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the activity window's token, so
            // the hide request reaches the right window anyway.
            view = activity.getWindow().getDecorView();
        }
        hide(activity, view);
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        hide(activity, editText);
    }

    /**
     * Shows the soft keyboard for the focused view (callers focus the EditText first), falling
     * back to the given view.
     */
    public static void showKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : view;
        if (target != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user; a null target
            // means nothing is shown.
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static void hide(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hideSoftInputFromWindow works by window token rather than by view, so any view in
            // the same window would do; flag 0 adds no hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
