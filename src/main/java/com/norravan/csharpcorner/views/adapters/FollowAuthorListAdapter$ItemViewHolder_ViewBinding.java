/*
 * Looks up the title, subtitle, author image and follow button of an author row inside a root
 * view, stores them into a FollowAuthorListAdapter.ItemViewHolder, and nulls them again on unbind.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowAuthorListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FollowAuthorListAdapter.ItemViewHolder target;

  public FollowAuthorListAdapter$ItemViewHolder_ViewBinding(FollowAuthorListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // All four lookups are optional, so a missing id leaves its field null instead of failing
    // here.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
    target.followButton = Utils.findOptionalViewAsType(source, R.id.user_profile_follow_image_view, "field 'followButton'", Button.class);
  }

  @Override
  public void unbind() {
    FollowAuthorListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.followButton = null;
  }
}
