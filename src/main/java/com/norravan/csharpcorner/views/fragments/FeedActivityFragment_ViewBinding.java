/*
 * Connects FeedActivityFragment to the views in its inflated layout. The constructor looks up each
 * view by id, stores it in the fragment's fields and attaches click listeners that call
 * onPostFloatButtonClicked and onRetryClicked. unbind undoes this by nulling those fields and
 * removing the listeners, and it may run only once per binding.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class FeedActivityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FeedActivityFragment target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View postFloatingActionButton;

  private View retryTextView;

  public FeedActivityFragment_ViewBinding(final FeedActivityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNetworkConnectionView = Utils.findRequiredViewAsType(source, R.id.feed_list_connectivity_view, "field 'mNetworkConnectionView'", NetworkConnectionView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.feed_lists_loading_view, "field 'mLoadingView'", LoadingView.class);
    // One lookup serves both the field and the click handler; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.post_floating_action_button, "field 'floatingActionButton' and method 'onPostFloatButtonClicked'");
    target.floatingActionButton = Utils.castView(view, R.id.post_floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
    postFloatingActionButton = view;
    // The debouncing listener ignores a click that follows closely after an accepted one, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostFloatButtonClicked();
      }
    });
    // The retry view gets a listener but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedActivityFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mNetworkConnectionView = null;
    target.mLoadingView = null;
    target.floatingActionButton = null;

    postFloatingActionButton.setOnClickListener(null);
    postFloatingActionButton = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
