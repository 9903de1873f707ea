/*
 * Links FollowCategoryFragment to its inflated layout: finds each required view by id, checks its
 * type, stores it in the fragment's bound fields and hooks the retry text to
 * onNetworkViewRetryClicked through a debouncing click listener that drops rapid repeat taps.
 * unbind reverses this by clearing every field and the listener.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class FollowCategoryFragment_ViewBinding implements Unbinder {
  private FollowCategoryFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View retryTextView;

  @UiThread
  public FollowCategoryFragment_ViewBinding(final FollowCategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNetworkViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FollowCategoryFragment target = this.target;
    // A second unbind throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyTextView = null;
    target.mConnectionView = null;
    target.loadingView = null;

    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
