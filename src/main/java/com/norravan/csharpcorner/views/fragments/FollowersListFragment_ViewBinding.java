/*
 * Links FollowersListFragment to its inflated layout: each required view is found by id, checked
 * for type and stored in the fragment's bound fields. The retry bar and the network retry text
 * each get a debouncing click listener that drops rapid repeat taps, calling retry and
 * onNetworkViewRetryClicked respectively. unbind clears every field, detaches both listeners and
 * drops the target, so a second call throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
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

public class FollowersListFragment_ViewBinding implements Unbinder {
  private FollowersListFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View retryTopLayout;

  private View retryTextView;

  @UiThread
  public FollowersListFragment_ViewBinding(final FollowersListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    // The same local variable is reused for each click target; its value is copied into a field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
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
    FollowersListFragment target = this.target;
    // Guards against a double unbind: target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Listeners are removed so the views no longer call into the fragment after unbind.
    retryTopLayout.setOnClickListener(null);
    retryTopLayout = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
