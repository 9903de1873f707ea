/*
 * Looks up the five views of a pending-request row by resource id and stores them in the holder's
 * fields, then sets them back to null on unbind. Every lookup is optional, so an id missing from
 * the layout leaves its field null instead of throwing. Unbind can succeed only once, because the
 * target reference is cleared on the first call.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendPendingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FriendPendingListAdapter.ItemViewHolder target;

  public FriendPendingListAdapter$ItemViewHolder_ViewBinding(FriendPendingListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the library's error message if a found view has the wrong
    // type.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
    target.acceptImageView = Utils.findOptionalViewAsType(source, R.id.imageView_accept_friend, "field 'acceptImageView'", ImageView.class);
    target.rejectImageView = Utils.findOptionalViewAsType(source, R.id.imageView_reject_friend, "field 'rejectImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendPendingListAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.acceptImageView = null;
    target.rejectImageView = null;
  }
}
