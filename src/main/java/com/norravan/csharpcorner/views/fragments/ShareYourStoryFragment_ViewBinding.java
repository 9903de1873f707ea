/*
 * Binds ShareYourStoryFragment's story field, submit button and loading view by id, sends submit
 * taps through a debouncing listener to submitStory, and undoes all of this in unbind, which
 * throws if called twice.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class ShareYourStoryFragment_ViewBinding implements Unbinder {
  private ShareYourStoryFragment target;

  private View submitStoryButton;

  public ShareYourStoryFragment_ViewBinding(final ShareYourStoryFragment target, View source) {
    this.target = target;

    target.mStoryEditText = Utils.findRequiredViewAsType(source, R.id.share_story_edittext_area, "field 'mStoryEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_story_button, "field 'mSubmitStoryButton' and method 'submitStory'");
    target.mSubmitStoryButton = Utils.castView(view, R.id.submit_story_button, "field 'mSubmitStoryButton'", TextView.class);
    submitStoryButton = view;
    // Debouncing ignores clicks that follow one another too closely, which limits duplicate
    // submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitStory();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    ShareYourStoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoryEditText = null;
    target.mSubmitStoryButton = null;
    target.loadingView = null;

    // Clearing the listener lets the button drop its reference to the fragment.
    submitStoryButton.setOnClickListener(null);
    submitStoryButton = null;
  }
}
