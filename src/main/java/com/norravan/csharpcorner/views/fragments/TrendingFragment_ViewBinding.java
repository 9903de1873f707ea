/*
 * Connects TrendingFragment's annotated fields to views in its inflated layout and wires two click
 * targets. retry_top_layout calls retry and retry_text_view calls onNetworkErrorViewRetryClicked.
 * The constructor looks up every id under source and throws if a view is missing or has the wrong
 * type. unbind nulls each field and removes both listeners. It is the Unbinder the fragment keeps
 * from ButterKnife.bind, and a second unbind throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;

public class TrendingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private TrendingFragment target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View retryTopLayout;

  private View retryTextView;

  public TrendingFragment_ViewBinding(final TrendingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view's
    // type does not match.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.mListLinearLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLinearLayout'", LinearLayout.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.trending_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    // The shared local view is reused for each click target in turn. Each one is stored in its own
    // field before the next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayout = view;
    // Debouncing keeps a rapid double tap from starting two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkErrorViewRetryClicked'");
    retryTextView = view;
    // This target reaches the same presenter retry as the top layout, only through a different
    // fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetworkErrorViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TrendingFragment target = this.target;
    // Calling unbind twice fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any repeat call is caught by the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.loadingView = null;
    target.mListLinearLayout = null;
    target.mConnectionView = null;
    target.retryView = null;

    // Both listeners are removed so that neither view still refers to the fragment after
    // unbinding.
    retryTopLayout.setOnClickListener(null);
    retryTopLayout = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
