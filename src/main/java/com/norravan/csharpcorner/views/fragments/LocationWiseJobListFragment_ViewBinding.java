/*
 * Attaches LocationWiseJobListFragment's connection, loading and list view fields to an inflated
 * layout and routes taps on the retry view to retry. The constructor fails if any required id is
 * absent, and unbind clears the fields and the click listener, allowed once only.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class LocationWiseJobListFragment_ViewBinding implements Unbinder {
  private LocationWiseJobListFragment target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View retryView;

  public LocationWiseJobListFragment_ViewBinding(final LocationWiseJobListFragment target,
      View source) {
    this.target = target;

    View view;
    target.connectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'connectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryView = view;
    // Debouncing suppresses rapid repeated taps, so a quick burst yields one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    LocationWiseJobListFragment target = this.target;
    // A second unbind throws because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectionView = null;
    target.loadingView = null;
    target.recyclerView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
