/*
 * Connects a FriendPendingListFragment to its layout. It finds the recycler, refresh, empty,
 * connection, loading and retry views by id and assigns them to the fragment's package-private
 * fields. It also makes the retry layout call retry() and the retry text call
 * onNetworkViewRetryClicked(). The fragment calls unbind() from onDestroy to null those fields and
 * detach both listeners.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class FriendPendingListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which makes any repeated unbind() throw IllegalStateException.
   */
  private FriendPendingListFragment target;

  private View viewRetryTopLayout;

  /**
   * Holds the retry text view only so its listener can be removed later.
   */
  private View viewRetryTextView;

  public FriendPendingListFragment_ViewBinding(final FriendPendingListFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the view is absent or has another type, and the error message names the
    // field. The fragment therefore never receives a partially bound set of required views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    viewRetryTopLayout = view;
    // Quick repeated taps are collapsed, so each burst triggers a single retry on the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
    // Reuses the local view variable. The field above keeps the first view for unbind().
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkViewRetryClicked'");
    viewRetryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetworkViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FriendPendingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails at the check rather than
    // partway through.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Detaching the listeners releases the fragment references held by the anonymous classes.
    viewRetryTopLayout.setOnClickListener(null);
    viewRetryTopLayout = null;
    viewRetryTextView.setOnClickListener(null);
    viewRetryTextView = null;
  }
}
