/*
 * Connects an IdeaSupporterListAdapter.ItemViewHolder to the user image in its row, and unbind
 * clears that field again.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class IdeaSupporterListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IdeaSupporterListAdapter.ItemViewHolder target;

  public IdeaSupporterListAdapter$ItemViewHolder_ViewBinding(
      IdeaSupporterListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row has no supporter_list_image_view, so the field is never null
    // after binding.
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.supporter_list_image_view, "field 'mUserImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IdeaSupporterListAdapter.ItemViewHolder target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImageView = null;
  }
}
