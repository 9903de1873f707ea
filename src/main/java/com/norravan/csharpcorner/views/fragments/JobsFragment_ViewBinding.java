/*
 * Connects a JobsFragment to its layout. The constructor looks up five required views by id, casts
 * each to its field's type and stores it on the fragment, then sends clicks on the retry view to
 * the fragment's retry method. unbind reverses this once, clearing the fragment's view fields and
 * the retry listener; a second call throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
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

public class JobsFragment_ViewBinding implements Unbinder {
  private JobsFragment target;

  /**
   * Held only so unbind can detach the retry listener; the fragment has no field for this view.
   */
  private View retryClickView;

  @UiThread
  public JobsFragment_ViewBinding(final JobsFragment target, View source) {
    this.target = target;

    View view;
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_jobs_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.content_jobs_loading_view, "field 'loadingView'", LoadingView.class);
    target.networkConnectionView = Utils.findRequiredViewAsType(source, R.id.content_jobs_connectivity_view, "field 'networkConnectionView'", NetworkConnectionView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobsFragment target = this.target;
    // target doubles as the bound flag, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTextView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.networkConnectionView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
