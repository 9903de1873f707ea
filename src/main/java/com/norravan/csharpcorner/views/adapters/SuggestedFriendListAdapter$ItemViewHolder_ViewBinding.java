/*
 * Connects a SuggestedFriendListAdapter.ItemViewHolder to the views in one row. The constructor
 * finds four views by id in the given source view and stores them in the holder's fields, and
 * unbind sets those fields back to null. Each instance can be unbound only once.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SuggestedFriendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SuggestedFriendListAdapter.ItemViewHolder target;

  @UiThread
  public SuggestedFriendListAdapter$ItemViewHolder_ViewBinding(
      SuggestedFriendListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so an id missing from the layout leaves its field null instead of
    // failing. The quoted field name is used only to describe a view of the wrong type.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
    target.sendFriendRequestImageView = Utils.findOptionalViewAsType(source, R.id.sendFriendRequest, "field 'sendFriendRequestImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuggestedFriendListAdapter.ItemViewHolder target = this.target;
    // The target reference is dropped on the first unbind, so a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.sendFriendRequestImageView = null;
  }
}
