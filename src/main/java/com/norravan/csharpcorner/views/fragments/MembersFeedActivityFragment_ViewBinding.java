/*
 * Binds MembersFeedActivityFragment to its layout: the constructor finds the refresh layout,
 * recycler view, connectivity view and loading view by id and stores them in the fragment's
 * fields. It also wires the retry text to the fragment's onRetryClicked through a debounced
 * listener. unbind nulls those fields and the listener, and throws if called twice.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class MembersFeedActivityFragment_ViewBinding implements Unbinder {

	private MembersFeedActivityFragment target;

  private View retryTextView;

  @UiThread
  public MembersFeedActivityFragment_ViewBinding(final MembersFeedActivityFragment target,
			View source) {
		this.target = target;

		View view;
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mNetworkConnectionView = Utils.findRequiredViewAsType(source, R.id.feed_list_connectivity_view, "field 'mNetworkConnectionView'", NetworkConnectionView.class);
		target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.feed_lists_loading_view, "field 'mLoadingView'", LoadingView.class);
		// The retry view is not stored in the fragment; only this class keeps it, so that unbind
		// can detach its listener.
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
    final MembersFeedActivityFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing target first means a second unbind hits the exception above.
		this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mNetworkConnectionView = null;
    target.mLoadingView = null;

		retryTextView.setOnClickListener(null);
		retryTextView = null;
	}
}
