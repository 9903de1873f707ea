/*
 * Connects a CategoryListAdapter.ItemViewHolder to the views in its row. The constructor looks up
 * the title text view and the image view by id and stores them in the holder's fields, and unbind
 * sets those fields back to null. Both lookups are optional, so a layout without one of the ids
 * leaves that field null instead of failing.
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

public class CategoryListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.ItemViewHolder target;

  @UiThread public CategoryListAdapter$ItemViewHolder_ViewBinding(
      CategoryListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.titleTextView =
        Utils.findOptionalViewAsType(source, R.id.category_list_title, "field 'titleTextView'",
            TextView.class);
    target.listImageView =
        Utils.findOptionalViewAsType(source, R.id.category_list_imageview, "field 'listImageView'",
            ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    CategoryListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.listImageView = null;
  }
}
