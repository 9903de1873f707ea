/*
 * Connects FollowingListFragment to its inflated layout. The constructor finds six views by id,
 * assigns them to the fragment's fields and wires two click targets to the fragment's retry
 * methods. unbind reverses all of this: it clears the fields and removes the listeners, and it may
 * be called only once.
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

public class FollowingListFragment_ViewBinding implements Unbinder {
  private FollowingListFragment target;

  private View retryTopLayoutView;
  private View retryTextView;

  public FollowingListFragment_ViewBinding(final FollowingListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // message names the field, so a layout mismatch fails at bind time instead of as a later null
    // dereference.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayoutView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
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
    FollowingListFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Removing the click listeners stops the views from keeping references to the fragment after
    // unbinding.
    retryTopLayoutView.setOnClickListener(null);
    retryTopLayoutView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
