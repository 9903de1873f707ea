/*
 * Static helpers that build and show single-button support AlertDialogs, where the OK button
 * cancels the dialog. The variants differ in the title (none, AppConstant.APP_TITLE, or one the
 * caller gives), in message alignment, in finishing the host activity on OK, and in showing web
 * links as tappable text. Every public method except the gravity overload returns early on a null
 * context. All of them wrap construction in a try with an empty catch, so a failure, such as a
 * window token error, leaves no dialog and no signal to the caller.
 */
package com.norravan.csharpcorner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.TextView;

public class AlertDialogManager {

    /**
     * <p>
     * Function to display simple Alert Dialog
     * </p>
     *
     * @param context Application context
     * @param message Alert message
     */

    public static void showAlertDialog(final Context context, String message) {

        if (context == null) {
            return;
        }
        // Delegates with centred alignment, so this overload differs from the next one only in the
        // null guard and the default gravity.
        showAlertDialog(context, message, Gravity.CENTER);
    }

    /**
     * <p>
     * Function to display simple Alert Dialog
     * </p>
     *
     * @param context Application context
     * @param message Alert message
     * @param gravity message alignment
     */
    public static void showAlertDialog(final Context context, String message, int gravity) {
        // This overload has no null check of its own, so a null context fails inside the try and
        // is silently ignored.
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(message).setPositiveButton(
                    "OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            // show() creates the dialog's views. The message TextView can be looked up only after
            // this call, which is why gravity is applied afterwards rather than through the
            // builder.
            AlertDialog alert = alertDialogBuilder.show();
            TextView textView = (TextView) alert.findViewById(android.R.id.message);
            // If the dialog layout has no view with android.R.id.message, textView is null, and
            // the resulting exception is swallowed after the dialog is already visible, leaving it
            // at default alignment.
            textView.setGravity(gravity);

        } catch (Exception e) {
        }
    }

    /**
     * <p>
     * Function to display simple Alert Dialog with default title
     * </p>
     *
     * @param context Application context
     * @param message Alert message
     */
    public static void showAlertDialogWithTitle(final Context context, String message) {

        if (context == null) {
            return;
        }

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // The title is read from AppConstant.APP_TITLE each time a dialog is built, so a
            // reassignment of that field shows up in later dialogs.
            alertDialogBuilder.setTitle(AppConstant.APP_TITLE);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * <p>
     * Function to display simple Alert Dialog with custom title
     * </p>
     *
     * @param context Application context
     * @param message Alert message
     * @param title   Alert title
     */
    public static void showAlertDialogWithCustomTitle(final Context context, String message, String title) {

        if (context == null) {
            return;
        }

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // A null title simply yields a dialog without a title area.
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();

        } catch (Exception e) {
        }
    }


    /**
     * <p>
     * Function to display Alert Dialog with default title.
     * Clicking 'OK' finishes the given activity.
     * </p>
     *
     * @param ctx     Activity context
     * @param message Alert message
     */
    public static void showAlertDialogWithTitleForFinish(final Context ctx, String message) {

        // ctx must be an Activity. The cast happens later, when OK is pressed, which is outside
        // this try, so a wrong context type fails at click time rather than here.
        if (ctx == null) {
            return;
        }

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
            alertDialogBuilder.setTitle(AppConstant.APP_TITLE);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is cancelled before the activity is finished, so the window is
                    // released before the activity begins tearing down.
                    dialog.cancel();
                    ((Activity) ctx).finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
        }
    }

    public static void showAlertWithClickableLink(final Context context, String message) {

        if (context == null) {
            return;
        }

        try {
            // Linkify adds URL spans over any web addresses found in the text. A message without
            // links is shown as plain text.
            final SpannableString linkedMessage = new SpannableString(message);
            Linkify.addLinks(linkedMessage, Linkify.WEB_URLS);
            // A custom TextView is used in place of setMessage so that LinkMovementMethod can be
            // attached, and that is what makes the spans respond to taps.
            TextView messageView = new TextView(context);
            // setPadding takes raw pixels, so the visible inset varies with screen density.
            messageView.setPadding(60, 20, 20, 20);
            messageView.setTextAppearance(context, android.R.style.TextAppearance_DialogWindowTitle);
            messageView.setText(linkedMessage);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(AppConstant.APP_TITLE);
            alertDialogBuilder.setView(messageView);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
        }
    }
}
