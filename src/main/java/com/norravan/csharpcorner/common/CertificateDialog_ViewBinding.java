/*
 * Fills the dialog's package-private view fields by looking up each id under a root view, and
 * unbind clears them again. The one-argument constructor searches the dialog window's decor view,
 * so the dialog's content must already be set when it runs.
 */
package com.norravan.csharpcorner.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class CertificateDialog_ViewBinding implements Unbinder {
  private CertificateDialog target;

  @UiThread
  public CertificateDialog_ViewBinding(CertificateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateDialog_ViewBinding(CertificateDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'titleEditText'", EditText.class);
    target.instituteNameEditText = Utils.findRequiredViewAsType(source, R.id.institute_edit_text, "field 'instituteNameEditText'", EditText.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", AppCompatButton.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", AppCompatButton.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", AppCompatButton.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", AppCompatButton.class);
    target.addUpdateButtonLayout = Utils.findRequiredViewAsType(source, R.id.add_update_button_layout, "field 'addUpdateButtonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateDialog target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.instituteNameEditText = null;
    target.updateButton = null;
    target.deleteButton = null;
    target.addButton = null;
    target.cancelButton = null;
    target.addUpdateButtonLayout = null;
  }
}
