/*
 * Connects UserProfileContentListFragment's @BindView fields to its inflated layout and wires two
 * retry click targets to the fragment's retry methods. The constructor assigns each view by id and
 * keeps the two clickable views so unbind can remove their listeners. unbind nulls every field and
 * can run only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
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

public class UserProfileContentListFragment_ViewBinding implements Unbinder {
  private UserProfileContentListFragment target;

  private View retryTopLayoutView;

  private View retryTextView;

  @UiThread
  public UserProfileContentListFragment_ViewBinding(final UserProfileContentListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.content_list_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    // findRequiredView throws IllegalStateException if retry_top_layout is missing; the error text
    // names the method the view is bound to.
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    // Kept so unbind can detach the click listener.
    retryTopLayoutView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap calls retry
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
    // Second retry target, which calls onNetworkViewRetryClicked. Both handlers end in the
    // presenter's retryLoadData.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetworkViewRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileContentListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the fragment.
    retryTopLayoutView.setOnClickListener(null);
    retryTopLayoutView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
