/*
 * Looks up the four required views of CreateIdeaDialogFragment by id, casts each one to its field
 * type and stores it on the fragment. A missing id or wrong-typed view makes the constructor fail
 * with the quoted field name. unbind nulls those fields and throws if it is called a second time.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class CreateIdeaDialogFragment_ViewBinding implements Unbinder {
  private CreateIdeaDialogFragment target;

  @UiThread
  public CreateIdeaDialogFragment_ViewBinding(CreateIdeaDialogFragment target, View source) {
    this.target = target;

    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.submit_idea_text_button, "field 'mSubmitTextView'", TextView.class);
    target.mResetTextView = Utils.findRequiredViewAsType(source, R.id.reset_idea_text_button, "field 'mResetTextView'", TextView.class);
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'mTitleEditText'", EditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.description_edit_text, "field 'mDescriptionEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateIdeaDialogFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitTextView = null;
    target.mResetTextView = null;
    target.mTitleEditText = null;
    target.mDescriptionEditText = null;
  }
}
