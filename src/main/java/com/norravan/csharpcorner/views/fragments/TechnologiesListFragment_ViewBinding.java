/*
 * Connects TechnologiesListFragment's annotated fields to views in its inflated layout and sends
 * clicks on the retry text to onNetworkErrorViewClicked. The constructor looks up each id under
 * source and fails if a view is missing or of the wrong type. unbind undoes every assignment and
 * listener. It is the Unbinder the fragment keeps from ButterKnife.bind, and it can be unbound
 * once only.
 */
package com.norravan.csharpcorner.views.fragments;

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

public class TechnologiesListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private TechnologiesListFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View retryTextView;

  public TechnologiesListFragment_ViewBinding(final TechnologiesListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.technology_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkErrorViewClicked'");
    retryTextView = view;
    // The debouncing listener stops a quick double tap from starting two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetworkErrorViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TechnologiesListFragment target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is caught by the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.emptyTextView = null;
    target.mConnectionView = null;
    target.loadingView = null;
    target.retryView = null;

    // Removing the listener means the retry view no longer reaches the fragment through the
    // anonymous class.
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
