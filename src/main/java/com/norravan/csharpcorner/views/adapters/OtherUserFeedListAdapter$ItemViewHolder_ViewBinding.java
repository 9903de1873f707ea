/*
 * Wires each view field of OtherUserFeedListAdapter.ItemViewHolder to its view in an inflated feed
 * row, and clears those fields again. The constructor looks up every view under the given source
 * view by resource id and casts it to the field's type. unbind then nulls the same fields and
 * drops the stored target. The constructor runs first, and unbind may run only once per binding,
 * since a second call finds no target and throws.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.Preview;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserFeedListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. The constructor sets it and unbind sets it to null, which
   * is how a repeated unbind is detected.
   */
  private OtherUserFeedListAdapter.ItemViewHolder target;

  /**
   * Every lookup uses findRequiredViewAsType, so the row layout must hold each of these ids with a
   * view of the listed type. The quoted strings name the field in the error raised otherwise.
   * Lookups run in order, so a failure partway leaves the earlier fields already set.
   */
  public OtherUserFeedListAdapter$ItemViewHolder_ViewBinding(OtherUserFeedListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.like_count_text_view, "field 'likeCountTextView'", TextView.class);
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_text_view, "field 'commentCountTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_text_button, "field 'commentTextView'", TextView.class);
    target.likeTextView = Utils.findRequiredViewAsType(source, R.id.like_text_button, "field 'likeTextView'", TextView.class);
    target.likeLinearLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLinearLayout'", LinearLayout.class);
    target.shareButtonLayout = Utils.findRequiredViewAsType(source, R.id.share_button_layout, "field 'shareButtonLayout'", LinearLayout.class);
    target.commentButtonLayout = Utils.findRequiredViewAsType(source, R.id.comment_button_layout, "field 'commentButtonLayout'", LinearLayout.class);
    target.likeButtonLayout = Utils.findRequiredViewAsType(source, R.id.like_button_layout, "field 'likeButtonLayout'", LinearLayout.class);
    target.likeCountLayout = Utils.findRequiredViewAsType(source, R.id.like_count_layout, "field 'likeCountLayout'", LinearLayout.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.contentTitleTextView = Utils.findRequiredViewAsType(source, R.id.content_title_text_view, "field 'contentTitleTextView'", TextView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name_text_view, "field 'authorNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.feed_list_date, "field 'dateTextView'", TextView.class);
    target.repliedUserNameTextView = Utils.findRequiredViewAsType(source, R.id.reply_author_name_text_view, "field 'repliedUserNameTextView'", TextView.class);
    // replyTextView is read from the id reply_feed_list_date, so a change to that id in the layout
    // must be matched here.
    target.replyTextView = Utils.findRequiredViewAsType(source, R.id.reply_feed_list_date, "field 'replyTextView'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", RelativeLayout.class);
    // Both user images are looked up as CircleImageView, so the layout must declare these ids as
    // that view type or the cast in the lookup fails.
    target.repliedUserImageView = Utils.findRequiredViewAsType(source, R.id.item_reply_user_image_view, "field 'repliedUserImageView'", CircleImageView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'userImageView'", CircleImageView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeImageView'", ImageView.class);
    target.eventBannerImageView = Utils.findRequiredViewAsType(source, R.id.event_banner_image_view, "field 'eventBannerImageView'", ImageView.class);
    target.eventVideoLayout = Utils.findRequiredViewAsType(source, R.id.event_video_layout, "field 'eventVideoLayout'", RelativeLayout.class);
    // The YouTube thumbnail and the custom Preview view are found like any other view, so they
    // must be part of the inflated row itself.
    target.youTubeThumbnailView = Utils.findRequiredViewAsType(source, R.id.youtube_thumbnail, "field 'youTubeThumbnailView'", YouTubeThumbnailView.class);
    target.youtubeOverlayLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_over_youtube_thumbnail, "field 'youtubeOverlayLayout'", RelativeLayout.class);
    target.mPreviewLinkLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLinkLayout'", RelativeLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview_link, "field 'mPreview'", Preview.class);
    target.bookmarkImageView = Utils.findRequiredViewAsType(source, R.id.bookmark_imageView, "field 'bookmarkImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the holder after this binding lets go of it.
    OtherUserFeedListAdapter.ItemViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls exactly the fields the constructor set, so any field added to the constructor
    // needs a matching line here.
    target.likeCountTextView = null;
    target.commentCountTextView = null;
    target.commentTextView = null;
    target.likeTextView = null;
    target.likeLinearLayout = null;
    target.shareButtonLayout = null;
    target.commentButtonLayout = null;
    target.likeButtonLayout = null;
    target.likeCountLayout = null;
    target.messageTextView = null;
    target.contentTitleTextView = null;
    target.authorNameTextView = null;
    target.dateTextView = null;
    target.repliedUserNameTextView = null;
    target.replyTextView = null;
    target.replyLayout = null;
    target.repliedUserImageView = null;
    target.userImageView = null;
    target.likeImageView = null;
    target.eventBannerImageView = null;
    target.eventVideoLayout = null;
    target.youTubeThumbnailView = null;
    target.youtubeOverlayLayout = null;
    target.mPreviewLinkLayout = null;
    target.mPreview = null;
    target.bookmarkImageView = null;
    target.progressBar = null;
  }
}
