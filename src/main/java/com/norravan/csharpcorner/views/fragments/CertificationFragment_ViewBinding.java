/*
 * Connects CertificationFragment to its layout. The constructor finds the RecyclerView and loading
 * view, and gives the floating action button a debouncing click listener that calls onAddClicked.
 * unbind nulls the two fields and removes that listener. A second call throws
 * IllegalStateException. CertificationFragment calls it through its stored Unbinder in onDestroy.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class CertificationFragment_ViewBinding implements Unbinder {
  private CertificationFragment target;

  /**
   * The fragment has no field for the button, so this view is the only reference unbind has to
   * remove its listener.
   */
  private View certificateFloatingActionButtonView;

  public CertificationFragment_ViewBinding(final CertificationFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.certification_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.certificate_floating_action_button, "method 'onAddClicked'");
    certificateFloatingActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationFragment target = this.target;
    // Repeated unbind is rejected, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;

    certificateFloatingActionButtonView.setOnClickListener(null);
    certificateFloatingActionButtonView = null;
  }
}
