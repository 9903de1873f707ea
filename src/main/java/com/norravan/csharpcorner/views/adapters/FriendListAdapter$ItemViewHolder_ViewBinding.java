/*
 * Looks up the five views of a friend row by resource id and stores them in the holder, then sets
 * them back to null on unbind. Four lookups are optional and leave the field null when the id is
 * absent. The mFront lookup is required, so a layout without R.id.front makes the constructor
 * throw.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FriendListAdapter.ItemViewHolder target;

  public FriendListAdapter$ItemViewHolder_ViewBinding(FriendListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
    target.settingImageView = Utils.findOptionalViewAsType(source, R.id.setting_icon_friend_list_frag, "field 'settingImageView'", ImageView.class);
    // Required lookup: it throws if R.id.front is missing or is not a LinearLayout.
    target.mFront = Utils.findRequiredViewAsType(source, R.id.front, "field 'mFront'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws above instead of running again.
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.settingImageView = null;
    target.mFront = null;
  }
}
