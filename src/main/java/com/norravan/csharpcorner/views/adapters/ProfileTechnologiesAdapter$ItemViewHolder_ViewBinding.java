/*
 * Binds the two optional views of ProfileTechnologiesAdapter.ItemViewHolder from a grid cell and
 * nulls them on unbind, which throws if the binding was already cleared.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class ProfileTechnologiesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ProfileTechnologiesAdapter.ItemViewHolder target;

  public ProfileTechnologiesAdapter$ItemViewHolder_ViewBinding(ProfileTechnologiesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null when the id is absent instead of failing, which
    // matches the @Nullable fields in the holder.
    target.mTechnologyTextView = Utils.findOptionalViewAsType(source, R.id.category_list_title, "field 'mTechnologyTextView'", TextView.class);
    target.mTechnologyImageView = Utils.findOptionalViewAsType(source, R.id.category_list_imageview, "field 'mTechnologyImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileTechnologiesAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTechnologyTextView = null;
    target.mTechnologyImageView = null;
  }
}
