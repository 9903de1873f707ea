/*
 * Connects a FriendListFragment to its inflated layout. The constructor looks up six views by id,
 * stores them in the fragment's fields, and wires two views so their clicks call the fragment's
 * retry() and onNetworkViewRetryClicked(). unbind() undoes this by nulling those fields and
 * removing both click listeners, and it may succeed only once.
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

public class FriendListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() call checks this to detect that the bindings are
   * already cleared.
   */
  private FriendListFragment target;

  /**
   * Kept only so unbind() can later remove the click listener attached to this view.
   */
  private View viewRetryTopLayout;

  private View viewRetryTextView;

  public FriendListFragment_ViewBinding(final FriendListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from source or the view has another type, and
    // the quoted field name appears in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    viewRetryTopLayout = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so quick double taps run retry() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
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
    FriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call stops at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Removing the listeners lets go of the anonymous classes, which hold a reference to the
    // fragment.
    viewRetryTopLayout.setOnClickListener(null);
    viewRetryTopLayout = null;
    viewRetryTextView.setOnClickListener(null);
    viewRetryTextView = null;
  }
}
