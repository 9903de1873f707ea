/*
 * Binds the reply dialog's answer field and its Post and Cancel buttons by id from the given root
 * view, and clears them again on unbind. The buttons get no listeners here; the dialog sets its
 * own click listener after binding. Each lookup throws if a view is missing or has the wrong type.
 */
package com.norravan.csharpcorner.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class ReplyThreadDialog_ViewBinding implements Unbinder {
  private ReplyThreadDialog target;
  @UiThread
  public ReplyThreadDialog_ViewBinding(ReplyThreadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyThreadDialog_ViewBinding(ReplyThreadDialog target, View source) {
    this.target = target;

    target.answerEditText = Utils.findRequiredViewAsType(source, R.id.answer_edit_text, "field 'answerEditText'", EditText.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", AppCompatButton.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_edit_button, "field 'cancelButton'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyThreadDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerEditText = null;
    target.postButton = null;
    target.cancelButton = null;
  }
}
