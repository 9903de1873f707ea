/*
 * Assigns the dialog's four view fields from ids under a root view and clears them on unbind; the
 * one-argument form searches the dialog window's decor view.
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

public class EditAnswerDialog_ViewBinding implements Unbinder {
  private EditAnswerDialog target;

  @UiThread
  public EditAnswerDialog_ViewBinding(EditAnswerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAnswerDialog_ViewBinding(EditAnswerDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the field named, so layout mismatches
    // show up at bind time.
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.edit_subject_edit_text, "field 'subjectEditText'", EditText.class);
    target.editDetailEditText = Utils.findRequiredViewAsType(source, R.id.edit_detail_edit_text, "field 'editDetailEditText'", EditText.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", AppCompatButton.class);
    target.cancelCompatButton = Utils.findRequiredViewAsType(source, R.id.cancel_edit_button, "field 'cancelCompatButton'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAnswerDialog target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectEditText = null;
    target.editDetailEditText = null;
    target.updateButton = null;
    target.cancelCompatButton = null;
  }
}
