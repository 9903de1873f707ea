/*
 * Binds SearchPeopleFragment's list, empty text, loading and retry views from its layout. It also
 * makes the retry_top_layout view call retry on a debounced click. Only that clickable view is
 * kept here, so unbind can remove its listener after it nulls the fragment's fields. Calling
 * unbind a second time throws.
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
import com.norravan.csharpcorner.views.custom.RetryView;

public class SearchPeopleFragment_ViewBinding implements Unbinder {
  private SearchPeopleFragment target;

  private View retryTopLayoutView;

  public SearchPeopleFragment_ViewBinding(final SearchPeopleFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    // This view has no field in the fragment; it is looked up only to attach the retry click
    // handler.
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SearchPeopleFragment target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyTextView = null;
    target.loadingView = null;
    target.retryView = null;

    retryTopLayoutView.setOnClickListener(null);
    retryTopLayoutView = null;
  }
}
