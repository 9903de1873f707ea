/*
 * Connects an IdeasListAdapter.ItemViewHolder to the views of its row layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view by id under the given root and assigns it
 * to the holder's package-visible fields, and unbind later nulls those same fields.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IdeasListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IdeasListAdapter.ItemViewHolder target;

  public IdeasListAdapter$ItemViewHolder_ViewBinding(IdeasListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The five display fields use the optional lookup, so a row layout without one of these ids
    // leaves that field null instead of failing.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.idea_list_row_title_text_view, "field 'titleTextView'", TextView.class);
    target.ideaPostedDateTextView = Utils.findOptionalViewAsType(source, R.id.idea_list_date_text_view, "field 'ideaPostedDateTextView'", TextView.class);
    target.likeCountTextView = Utils.findOptionalViewAsType(source, R.id.idea_list_row_like_count_text_view, "field 'likeCountTextView'", TextView.class);
    target.dislikeCountTextView = Utils.findOptionalViewAsType(source, R.id.idea_list_row_dislike_count_text_view, "field 'dislikeCountTextView'", TextView.class);
    target.userImageView = Utils.findOptionalViewAsType(source, R.id.idea_list_user_image_view, "field 'userImageView'", CircleImageView.class);
    // The two vote layouts use the required lookup, which throws during binding when the id is
    // absent or the view is not a LinearLayout.
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.idea_list_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    target.mDislikeLayout = Utils.findRequiredViewAsType(source, R.id.idea_list_dislike_layout, "field 'mDislikeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdeasListAdapter.ItemViewHolder target = this.target;
    // Clearing the target first means a second unbind call fails with this exception instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.ideaPostedDateTextView = null;
    target.likeCountTextView = null;
    target.dislikeCountTextView = null;
    target.userImageView = null;
    target.mLikeLayout = null;
    target.mDislikeLayout = null;
  }
}
