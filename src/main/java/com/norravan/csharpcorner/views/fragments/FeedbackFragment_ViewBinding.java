/*
 * Connects FeedbackFragment to its layout. The constructor finds the connectivity, loading, name,
 * message and send views by id and stores them in the fragment's fields. It wires the send button
 * to sendFeedback and the retry text to retry through debouncing listeners. unbind clears those
 * fields and listeners, and a second call throws.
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

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private FeedbackFragment target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View retryTextView;

  private View sendFeedbackView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View, since the fragment only toggles its visibility.
    target.noConnectionView = Utils.findRequiredView(source, R.id.connectivity_view, "field 'noConnectionView'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.feedback_loading_view, "field 'loadingView'", LoadingView.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.user_name_edit_text, "field 'userNameEditText'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.feedback_text_area, "field 'messageEditText'", EditText.class);
    // The send button is both a field and a click target, so it is looked up once and then
    // type-checked with castView.
    view = Utils.findRequiredView(source, R.id.send_feedback_button, "field 'sendFeedbackButton' and method 'sendFeedback'");
    target.sendFeedbackButton = Utils.castView(view, R.id.send_feedback_button, "field 'sendFeedbackButton'", TextView.class);
    sendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedback();
      }
    });
    // The retry text is bound only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noConnectionView = null;
    target.loadingView = null;
    target.userNameEditText = null;
    target.messageEditText = null;
    target.sendFeedbackButton = null;

    // Removing the listeners drops their references to the fragment as well as the views.
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
