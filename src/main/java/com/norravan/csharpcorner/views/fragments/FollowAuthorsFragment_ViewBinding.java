/*
 * Connects FollowAuthorsFragment to its layout. The constructor finds the list, empty,
 * connectivity, loading and retry views and stores them in the fragment's fields. It wires two
 * click targets: retry_top_layout calls retry and retry_text_view calls onNetworkViewRetryClicked,
 * each through a debouncing listener. unbind clears the fields and listeners and may run only
 * once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;

public class FollowAuthorsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private FollowAuthorsFragment target;

  /**
   * These two views have no fields in the fragment; they are kept only so unbind can remove their
   * listeners.
   */
  private View retryTopLayout;

  private View retryTextView;

  public FollowAuthorsFragment_ViewBinding(final FollowAuthorsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in source or the view is of another class, so the layout
    // must contain all of these views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    // The top retry area calls retry.
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // The retry text calls onNetworkViewRetryClicked, which also asks the presenter to retry.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FollowAuthorsFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyTextView = null;
    target.mConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // The listeners are removed so these views stop holding the fragment after unbind.
    retryTopLayout.setOnClickListener(null);
    retryTopLayout = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
