/*
 * Stores the loading view, grid and connection view of a MyFollowedCategoryFragment in its fields
 * and sends retry taps to onRetryClicked. The layout must contain every id used here, or the
 * lookups throw. unbind() sets the fields to null, removes the retry listener, and throws
 * IllegalStateException if called a second time.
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

public class MyFollowedCategoryFragment_ViewBinding implements Unbinder {
  private MyFollowedCategoryFragment target;

  /**
   * Kept because this is the only reference through which unbind() can clear the retry listener.
   */
  private View retryView;

  public MyFollowedCategoryFragment_ViewBinding(final MyFollowedCategoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.general_setting_category_list_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target is what detects a repeated unbind().
    MyFollowedCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRecyclerView = null;
    target.mConnectionView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
