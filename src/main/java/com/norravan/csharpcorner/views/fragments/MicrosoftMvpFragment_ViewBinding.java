/*
 * Connects MicrosoftMvpFragment's two EditTexts and its loading view to their layout ids and sends
 * taps on the save and clear buttons to onSaveButtonClicked and onClearButtonClicked. Each view is
 * found by id and cast, so binding stops on a missing id or a wrong type. The two buttons are kept
 * only so unbind can remove their listeners. unbind then nulls the fields and throws if called
 * again.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class MicrosoftMvpFragment_ViewBinding implements Unbinder {
  private MicrosoftMvpFragment target;

  private View viewSaveButton;

  private View viewClearButton;

  public MicrosoftMvpFragment_ViewBinding(final MicrosoftMvpFragment target, View source) {
    this.target = target;

    View view;
    target.mNoOfTimeEditText = Utils.findRequiredViewAsType(source, R.id.no_of_times_edit_text, "field 'mNoOfTimeEditText'", EditText.class);
    target.mMvpProileUrlEditText = Utils.findRequiredViewAsType(source, R.id.mvp_profile_url_edit_text, "field 'mMvpProileUrlEditText'", EditText.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveButtonClicked'");
    viewSaveButton = view;
    // Debouncing listener: rapid repeat taps on save are ignored, so one tap sends one save
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_button, "method 'onClearButtonClicked'");
    viewClearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MicrosoftMvpFragment target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoOfTimeEditText = null;
    target.mMvpProileUrlEditText = null;
    target.mLoadingView = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewClearButton.setOnClickListener(null);
    viewClearButton = null;
  }
}
