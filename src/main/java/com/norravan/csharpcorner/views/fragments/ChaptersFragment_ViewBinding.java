/*
 * Connects the views of a chapters screen's layout to fields of a ChaptersFragment and sends
 * clicks on the retry text to its onRetryClicked method. The constructor looks up each view by id
 * under the given root view, assigns it to the fragment and keeps the retry view so its listener
 * can be removed later. unbind must then be called exactly once to null those fields and detach
 * the listener.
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

public class ChaptersFragment_ViewBinding implements Unbinder {
  private ChaptersFragment target;

  /**
   * Held only so unbind can clear the click listener that the constructor attaches.
   */
  private View retryTextView;

  public ChaptersFragment_ViewBinding(final ChaptersFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.chapters_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    // Kept as a plain View because only its click listener is needed; the string names the method
    // in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryTextView = view;
    // The debouncing listener drops taps that follow each other too closely, so one tap doesn't
    // run onRetryClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field at once makes a second unbind throw instead of
    // running again.
    ChaptersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
