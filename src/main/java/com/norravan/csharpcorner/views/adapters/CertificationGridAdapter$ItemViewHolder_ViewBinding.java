/*
 * Connects a CertificationGridAdapter.ItemViewHolder to the title and image views of its grid
 * cell. The constructor looks them up by the same ids the category rows use, and unbind sets both
 * fields back to null. The lookups are optional, so an id missing from the layout leaves the field
 * null.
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

public class CertificationGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CertificationGridAdapter.ItemViewHolder target;

  @UiThread public CertificationGridAdapter$ItemViewHolder_ViewBinding(
      CertificationGridAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.titleTextView =
        Utils.findOptionalViewAsType(source, R.id.category_list_title, "field 'titleTextView'",
            TextView.class);
    target.listImageView =
        Utils.findOptionalViewAsType(source, R.id.category_list_imageview, "field 'listImageView'",
            ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    CertificationGridAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.listImageView = null;
  }
}
