/*
 * Connects a FriendSendRequestListAdapter.ItemViewHolder to one inflated row. The constructor
 * looks up the title, subtitle, photo and reject views in the source row and stores them in the
 * holder's fields, and unbind drops them again.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendSendRequestListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FriendSendRequestListAdapter.ItemViewHolder target;

  public FriendSendRequestListAdapter$ItemViewHolder_ViewBinding(
      FriendSendRequestListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Optional lookups store null instead of throwing when the row has no view with that id, so
    // any of these four fields may be null after binding.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
    target.rejectImageView = Utils.findOptionalViewAsType(source, R.id.imageView_reject_friend, "field 'rejectImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendSendRequestListAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.rejectImageView = null;
  }
}
