/*
 * Wires the three view fields of UserProfileContentListAdapter.ItemViewHolder to views found by id
 * in a row, and clears them again on unbind. Each lookup is optional, so an id missing from the
 * row leaves its field null instead of failing. The binding keeps a reference to its holder until
 * unbind, which may run only once.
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

public class UserProfileContentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserProfileContentListAdapter.ItemViewHolder target;

  @UiThread
  public UserProfileContentListAdapter$ItemViewHolder_ViewBinding(
      UserProfileContentListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view found by id is not of
    // the requested type.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.content_list_imageview, "field 'contentImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileContentListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
  }
}
