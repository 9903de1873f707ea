/*
 * Connects YahooDialogFragment's two @BindView fields to the views with those ids in the inflated
 * layout, and serves as the Unbinder that ButterKnife.bind returns. unbind() sets both fields back
 * to null and can be called only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class YahooDialogFragment_ViewBinding implements Unbinder {
  private YahooDialogFragment target;

  @UiThread
  public YahooDialogFragment_ViewBinding(YahooDialogFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name in the message if the id is missing from the layout or the
    // view is not of the expected type.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'mWebViewContainer'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view_yahoo, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YahooDialogFragment target = this.target;
    // A second unbind() fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
    target.loadingView = null;
  }
}
