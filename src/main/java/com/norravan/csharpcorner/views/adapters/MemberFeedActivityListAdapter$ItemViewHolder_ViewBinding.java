/*
 * Connects the eight view fields of MemberFeedActivityListAdapter.ItemViewHolder to the views of
 * an inflated feed row and later releases them. The constructor looks up each view by its resource
 * id inside the given root view and casts it to the field's type, and unbind() clears every field
 * again. After one unbind() call, a second call throws.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.Preview;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberFeedActivityListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder that receives the views; null once unbind() has run, and that null is what
   * detects a repeated unbind().
   */
  private MemberFeedActivityListAdapter.ItemViewHolder target;

  @UiThread
  public MemberFeedActivityListAdapter$ItemViewHolder_ViewBinding(MemberFeedActivityListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws if the id is not found under the source view; the quoted field name
    // appears in that error message.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.contentTitleTextView = Utils.findRequiredViewAsType(source, R.id.content_title_text_view, "field 'contentTitleTextView'", TextView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name_text_view, "field 'authorNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.feed_list_date, "field 'dateTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'userImageView'", CircleImageView.class);
    target.mPreviewLinkLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLinkLayout'", RelativeLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview_link, "field 'mPreview'", Preview.class);
    target.mBookmarkImageView = Utils.findRequiredViewAsType(source, R.id.bookmark_imageView, "field 'mBookmarkImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFeedActivityListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind() reaches the exception above
    // rather than touching the holder again.
    this.target = null;

    target.messageTextView = null;
    target.contentTitleTextView = null;
    target.authorNameTextView = null;
    target.dateTextView = null;
    target.userImageView = null;
    target.mPreviewLinkLayout = null;
    target.mPreview = null;
    target.mBookmarkImageView = null;
  }
}
