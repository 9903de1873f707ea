/*
 * Binds EventListFragment's list, refresh layout, empty text, error panel and loading view to
 * their ids, and makes the retry text call onRetryClicked. The retry view has no fragment field,
 * so it is kept here only so unbind can remove its listener. unbind() nulls the fields, clears
 * that listener and throws if called again.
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

public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment target;

  private View retryTextViewClickListenerView;

  public EventListFragment_ViewBinding(final EventListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.chapters_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // Fails at bind time with an exception naming the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryTextViewClickListenerView = view;
    // Debounced, so a rapid double tap triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.mConnectionView = null;
    target.loadingView = null;

    // Clears the listener so a retry tap after unbind does not reach a fragment whose views are
    // null.
    retryTextViewClickListenerView.setOnClickListener(null);
    retryTextViewClickListenerView = null;
  }
}
