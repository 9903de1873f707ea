/*
 * Connects the change-mobile-number fragment's fields to views in its inflated layout by id and
 * wires the save button to onSaveClicked. The constructor does the binding. unbind clears those
 * fields and the click listener, and may be called only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class SettingChangeMobileNoFragment_ViewBinding implements Unbinder {
  private SettingChangeMobileNoFragment target;

  private View saveButtonView;

  @UiThread
  public SettingChangeMobileNoFragment_ViewBinding(final SettingChangeMobileNoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mMobileNoEditText = Utils.findRequiredViewAsType(source, R.id.mobile_no_edit_text, "field 'mMobileNoEditText'", EditText.class);
    target.mCountryCodeEditText = Utils.findRequiredViewAsType(source, R.id.registerationPhoneNumberCountryCodeEditText, "field 'mCountryCodeEditText'", EditText.class);
    // The save button view is looked up once for both the field and the click handler. It is kept
    // in saveButtonView so unbind can detach the listener. DebouncingOnClickListener ignores rapid
    // repeat clicks, so a fast double tap triggers one save.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", AppCompatButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChangeMobileNoFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileNoEditText = null;
    target.mCountryCodeEditText = null;
    target.mSaveButton = null;
    target.mLoadingView = null;
    target.mSpinner = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
