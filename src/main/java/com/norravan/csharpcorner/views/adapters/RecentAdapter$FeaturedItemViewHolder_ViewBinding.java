/*
 * ButterKnife view binding for RecentAdapter.FeaturedItemViewHolder. The constructor finds the
 * image, the title switcher and the top layout inside the row view and stores them in the holder's
 * fields, and unbind() sets those fields back to null. Each lookup is optional, so an id missing
 * from the layout leaves its field null instead of failing.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class RecentAdapter$FeaturedItemViewHolder_ViewBinding implements Unbinder {
  private RecentAdapter.FeaturedItemViewHolder target;

  @UiThread
  public RecentAdapter$FeaturedItemViewHolder_ViewBinding(RecentAdapter.FeaturedItemViewHolder target,
      View source) {
    this.target = target;

    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.content_list_imageview, "field 'contentImageView'", ImageView.class);
    target.titleTextSwitcher = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextSwitcher'", TextSwitcher.class);
    target.topLayout = Utils.findOptionalViewAsType(source, R.id.top_relative_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentAdapter.FeaturedItemViewHolder target = this.target;
    // The first unbind() sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImageView = null;
    target.titleTextSwitcher = null;
    target.topLayout = null;
  }
}
