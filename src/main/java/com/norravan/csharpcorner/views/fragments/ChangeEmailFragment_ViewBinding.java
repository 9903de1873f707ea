/*
 * Connects ChangeEmailFragment's three annotated fields and its save click handler to views found
 * under a given root view. unbind releases them again.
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

public class ChangeEmailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private ChangeEmailFragment target;

  /**
   * Kept so that unbind can remove the save button's click listener.
   */
  private View saveButtonView;

  @UiThread
  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.current_password_edit_text, "field 'mEmailEditText'", EditText.class);
    // A single lookup serves both the field and the click handler. The same view is cast to
    // AppCompatButton and given the listener.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", AppCompatButton.class);
    saveButtonView = view;
    // The debouncing listener turns a quick double tap into one call to onSaveClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEmailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mSaveButton = null;
    target.mLoadingView = null;

    // Detaches the listener so the button no longer refers to this binding or to the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
