/*
 * Assigns WhatAreYouFragment's loading view and designation list from the given root view, and
 * sets both back to null on unbind.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class WhatAreYouFragment_ViewBinding implements Unbinder {
  private WhatAreYouFragment target;

  @UiThread
  public WhatAreYouFragment_ViewBinding(WhatAreYouFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.designation_list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    WhatAreYouFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mListView = null;
  }
}
