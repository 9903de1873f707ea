/*
 * Binds the ten views of a top-level comment row to a CommentListAdapter ItemViewHolder by
 * resource id, and releases them again. The constructor writes each view into the holder's
 * package-visible fields. Unbind nulls the same fields and the stored target, so a second call
 * fails.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

@UiThread
public class CommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private CommentListAdapter.ItemViewHolder target;

  @UiThread
  public CommentListAdapter$ItemViewHolder_ViewBinding(CommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // These eight use optional lookups, which set the field to null instead of failing when the
    // layout lacks that id.
    target.commenterNameTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_title_textview, "field 'commenterNameTextView'", TextView.class);
    target.commentDateTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_date_textview, "field 'commentDateTextView'", TextView.class);
    target.commentTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_description_textview, "field 'commentTextView'", TextView.class);
    target.likeCountTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_like_count_textview, "field 'likeCountTextView'", TextView.class);
    target.replyCountTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_reply_count_textview, "field 'replyCountTextView'", TextView.class);
    target.commenterImageView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_imageview, "field 'commenterImageView'", CircleImageView.class);
    target.replyImageView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_reply_imageview, "field 'replyImageView'", ImageView.class);
    target.likeImageView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_like_imageview, "field 'likeImageView'", ImageView.class);
    // The two click layouts use required lookups, which fail at once when the id is missing, so a
    // layout without them cannot be bound.
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.content_comment_list_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.content_comment_list_reply_layout, "field 'mReplyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ItemViewHolder target = this.target;
    // Throws on a repeated call, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the two lists must change together.
    target.commenterNameTextView = null;
    target.commentDateTextView = null;
    target.commentTextView = null;
    target.likeCountTextView = null;
    target.replyCountTextView = null;
    target.commenterImageView = null;
    target.replyImageView = null;
    target.likeImageView = null;
    target.mLikeLayout = null;
    target.mReplyLayout = null;
  }
}
