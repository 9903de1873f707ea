/*
 * Binds the reason dialog's edit text and two buttons by id from the given root view, and clears
 * those fields on unbind. No listeners are set here; the dialog attaches its own click listener in
 * onCreate after binding.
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

public class ReasonDialog_ViewBinding implements Unbinder {
  private ReasonDialog target;

  @UiThread
  public ReasonDialog_ViewBinding(ReasonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonDialog_ViewBinding(ReasonDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.reasonEditText = Utils.findRequiredViewAsType(source, R.id.reason_edit_text, "field 'reasonEditText'", EditText.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", AppCompatButton.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_edit_button, "field 'cancelButton'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonDialog target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonEditText = null;
    target.postButton = null;
    target.cancelButton = null;
  }
}
