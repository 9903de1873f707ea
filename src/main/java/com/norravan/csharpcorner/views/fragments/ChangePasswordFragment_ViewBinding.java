/*
 * Connects a ChangePasswordFragment's fields to views inside the given source view and sends
 * clicks on the save and clear buttons to the fragment's onSaveClicked and onClearClicked. The
 * constructor fills the three password fields, the loading view and both buttons, and it also
 * keeps the two button views. unbind then uses those kept views to null the fragment's fields and
 * remove the listeners. A second call to unbind throws.
 */
package com.norravan.csharpcorner.views.fragments;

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

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept only so unbind can remove the save button's click listener. The fragment's mSaveButton
   * field is nulled before that happens.
   */
  private View saveButtonView;

  private View clearButtonView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing from source or its view has another type, the lookup fails with an error
    // that names the quoted field.
    target.mCurrentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.current_password_edit_text, "field 'mCurrentPasswordEditText'", EditText.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'mNewPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'mConfirmPasswordEditText'", EditText.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // The save button is looked up once as a plain View, so the same instance is both cast into
    // mSaveButton and given the click listener.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", AppCompatButton.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls onSaveClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton' and method 'onClearClicked'");
    target.mClearButton = Utils.castView(view, R.id.clear_button, "field 'mClearButton'", AppCompatButton.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A non-null target marks a live binding, which is what makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.mCurrentPasswordEditText = null;
    target.mNewPasswordEditText = null;
    target.mConfirmPasswordEditText = null;
    target.loadingView = null;
    target.mSaveButton = null;
    target.mClearButton = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
