/*
 * Binds the six optional views of a reply row to a ChildCommentListAdapter ItemViewHolder by
 * resource id, and later releases them. The constructor writes each view straight into the
 * holder's package-visible fields. Unbind nulls those same fields and the stored target, so it
 * succeeds only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

@UiThread
public class ChildCommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChildCommentListAdapter.ItemViewHolder target;

  @UiThread
  public ChildCommentListAdapter$ItemViewHolder_ViewBinding(ChildCommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups set the field to null, rather than failing, when the layout has no view
    // with that id.
    target.commenterNameTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_title_textview, "field 'commenterNameTextView'", TextView.class);
    target.commentDateTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_date_textview, "field 'commentDateTextView'", TextView.class);
    target.commentTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_description_textview, "field 'commentTextView'", TextView.class);
    target.likeCountTextView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_like_count_textview, "field 'likeCountTextView'", TextView.class);
    target.commenterImageView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_imageview, "field 'commenterImageView'", CircleImageView.class);
    target.likeImageView = Utils.findOptionalViewAsType(source, R.id.content_comment_list_row_like_imageview, "field 'likeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCommentListAdapter.ItemViewHolder target = this.target;
    // The reference is cleared before the fields are nulled, so any later call throws here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commenterNameTextView = null;
    target.commentDateTextView = null;
    target.commentTextView = null;
    target.likeCountTextView = null;
    target.commenterImageView = null;
    target.likeImageView = null;
  }
}
