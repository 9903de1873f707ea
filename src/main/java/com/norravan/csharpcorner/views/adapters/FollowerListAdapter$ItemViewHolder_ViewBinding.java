/*
 * Looks up the four views of a follower row by resource id and stores them in the holder's fields,
 * then sets those fields back to null on unbind. All lookups are optional, so an id missing from
 * the inflated layout leaves its field null instead of throwing.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowerListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after the first unbind.
   */
  private FollowerListAdapter.ItemViewHolder target;

  public FollowerListAdapter$ItemViewHolder_ViewBinding(FollowerListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_title, "field 'titleTextView'", TextView.class);
    target.subTitleTextView = Utils.findOptionalViewAsType(source, R.id.content_list_sub_title, "field 'subTitleTextView'", TextView.class);
    target.contentImageView = Utils.findOptionalViewAsType(source, R.id.user_list_imageview, "field 'contentImageView'", CircleImageView.class);
    target.unfollowLinearLayout = Utils.findOptionalViewAsType(source, R.id.unfallow_layout, "field 'unfollowLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowerListAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields means a second unbind fails fast here instead of running
    // again on a holder that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subTitleTextView = null;
    target.contentImageView = null;
    target.unfollowLinearLayout = null;
  }
}
