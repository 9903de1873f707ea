/*
 * ButterKnife view binding for RecentAdapter.ItemViewHolder. The constructor finds the image,
 * title, subtitle and top layout in the row view and writes them into the holder, and unbind()
 * clears them again. Every lookup is optional, so an id absent from the layout yields a null field
 * rather than an exception.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class RecentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecentAdapter.ItemViewHolder target;

  @UiThread
  public RecentAdapter$ItemViewHolder_ViewBinding(RecentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.content_list_imageview, "field 'contentImageView'", ImageView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.topLayout = Utils.findOptionalViewAsType(source, R.id.top_relative_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentAdapter.ItemViewHolder target = this.target;
    // this.target is cleared before the fields, so any later unbind() call fails here with
    // IllegalStateException and never touches the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImageView = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.topLayout = null;
  }
}
