/*
 * Connects a LatestArticleListAdapter.ItemViewHolder to its row, storing the title and date text
 * views and the category image view, found by id, in the holder's fields. unbind sets those fields
 * back to null and may be called only once.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class LatestArticleListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LatestArticleListAdapter.ItemViewHolder target;

  @UiThread
  public LatestArticleListAdapter$ItemViewHolder_ViewBinding(LatestArticleListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.content_list_title, "field 'mArticleTitle'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.content_list_sub_title, "field 'mDateTextView'", TextView.class);
    // Throws if the view with this id is missing or is not an ImageView, so the row layout must
    // provide it.
    target.mCategoryImageView = Utils.findRequiredViewAsType(source, R.id.content_list_imageview, "field 'mCategoryImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestArticleListAdapter.ItemViewHolder target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleTitle = null;
    target.mDateTextView = null;
    target.mCategoryImageView = null;
  }
}
