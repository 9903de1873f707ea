/*
 * Connects CertificationGridFragment's annotated fields and its retry click handler to views found
 * under a given root view. unbind undoes both steps.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class CertificationGridFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private CertificationGridFragment target;

  /**
   * Kept so that unbind can detach the click listener from the retry view.
   */
  private View retryTextView;

  @UiThread
  public CertificationGridFragment_ViewBinding(final CertificationGridFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkErrorViewClicked'");
    retryTextView = view;
    // The debouncing listener turns a quick double tap into one retry call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkErrorViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationGridFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyTextView = null;
    target.mConnectionView = null;
    target.loadingView = null;

    // Removes the listener so the retry view no longer refers to this binding or to the fragment.
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
