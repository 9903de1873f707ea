/*
 * Wires ContentListFragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment, then attaches debounced click
 * listeners that forward taps on the retry layout and the retry text to retry and
 * onNetworkViewRetryClicked. unbind reverses this by nulling the fragment's view fields and
 * removing both listeners, and it may run only once.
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

public class ContentListFragment_ViewBinding implements Unbinder {
  private ContentListFragment target;

  /**
   * Held only so unbind can detach its click listener; the retry text view below is held for the
   * same reason.
   */
  private View retryTopLayout;

  private View retryTextView;

  @UiThread
  public ContentListFragment_ViewBinding(final ContentListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and the quoted string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.content_list_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayout = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not start
    // two retries.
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
    ContentListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    retryTopLayout.setOnClickListener(null);
    retryTopLayout = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
