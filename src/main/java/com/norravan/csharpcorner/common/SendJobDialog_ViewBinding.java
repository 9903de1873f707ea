/*
 * Connects a SendJobDialog to its layout: each annotated field is filled with the matching view,
 * and the send and cancel buttons get click listeners that call the dialog's handlers. unbind
 * reverses this by nulling the fields and detaching both listeners, and it may run only once.
 */
package com.norravan.csharpcorner.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class SendJobDialog_ViewBinding implements Unbinder {
  private SendJobDialog target;

  private View sendButtonView;

  private View cancelButtonView;

  @UiThread
  public SendJobDialog_ViewBinding(SendJobDialog target) {
    // With no source given, views are searched in the window's decor view, so this must run after
    // the dialog has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendJobDialog_ViewBinding(final SendJobDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field
    // description in its message.
    target.emailAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'emailAutoCompleteTextView'", EmailAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onSendButtonClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", AppCompatButton.class);
    // Kept so unbind can remove the listener from this same view.
    sendButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", AppCompatButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.subject_edit_text, "field 'subjectEditText'", EditText.class);
    target.additionTextEditText = Utils.findRequiredViewAsType(source, R.id.additional_text_edit_text, "field 'additionTextEditText'", EditText.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.send_job_loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendJobDialog target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAutoCompleteTextView = null;
    target.sendButton = null;
    target.cancelButton = null;
    target.subjectEditText = null;
    target.additionTextEditText = null;
    target.loadingView = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
