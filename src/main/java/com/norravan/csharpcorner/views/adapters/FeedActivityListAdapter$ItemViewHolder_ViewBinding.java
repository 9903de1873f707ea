/*
 * Looks up 28 views of a feed row inside a root view and stores each into the matching field of a
 * FeedActivityListAdapter.ItemViewHolder; unbind later sets every one of them back to null. Every
 * lookup is required, so construction fails unless the row layout holds all of these ids with
 * views of the stated types. The fields cover the top bar, the like, comment and share controls
 * and counts, the message and title texts, author and reply details, an event banner, a YouTube
 * thumbnail with its overlay and progress bar, a link preview and a bookmark icon.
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

public class FeedActivityListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * cleared.
   */
  private FeedActivityListAdapter.ItemViewHolder target;

  public FeedActivityListAdapter$ItemViewHolder_ViewBinding(FeedActivityListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Field names do not always follow their ids. commentTextView and likeTextView come from the
    // comment and like button ids, and replyTextView comes from R.id.reply_feed_list_date, so
    // match fields by id when changing the layout.
    target.topBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBarLinearLayout'", LinearLayout.class);
    target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.like_count_text_view, "field 'likeCountTextView'", TextView.class);
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_text_view, "field 'commentCountTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_text_button, "field 'commentTextView'", TextView.class);
    target.likeTextView = Utils.findRequiredViewAsType(source, R.id.like_text_button, "field 'likeTextView'", TextView.class);
    target.likeLinearLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLinearLayout'", LinearLayout.class);
    target.likeCountLayout = Utils.findRequiredViewAsType(source, R.id.like_count_layout, "field 'likeCountLayout'", LinearLayout.class);
    target.shareButtonLayout = Utils.findRequiredViewAsType(source, R.id.share_button_layout, "field 'shareButtonLayout'", LinearLayout.class);
    target.commentButtonLayout = Utils.findRequiredViewAsType(source, R.id.comment_button_layout, "field 'commentButtonLayout'", LinearLayout.class);
    target.likeButtonLayout = Utils.findRequiredViewAsType(source, R.id.like_button_layout, "field 'likeButtonLayout'", LinearLayout.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    target.contentTitleTextView = Utils.findRequiredViewAsType(source, R.id.content_title_text_view, "field 'contentTitleTextView'", TextView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name_text_view, "field 'authorNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.feed_list_date, "field 'dateTextView'", TextView.class);
    target.repliedUserNameTextView = Utils.findRequiredViewAsType(source, R.id.reply_author_name_text_view, "field 'repliedUserNameTextView'", TextView.class);
    target.replyTextView = Utils.findRequiredViewAsType(source, R.id.reply_feed_list_date, "field 'replyTextView'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", RelativeLayout.class);
    // Both user image lookups check the view against CircleImageView, so the layout must use that
    // class for these ids.
    target.repliedUserImageView = Utils.findRequiredViewAsType(source, R.id.item_reply_user_image_view, "field 'repliedUserImageView'", CircleImageView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'userImageView'", CircleImageView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeImageView'", ImageView.class);
    target.eventBannerImageView = Utils.findRequiredViewAsType(source, R.id.event_banner_image_view, "field 'eventBannerImageView'", ImageView.class);
    target.eventVideoLayout = Utils.findRequiredViewAsType(source, R.id.event_video_layout, "field 'eventVideoLayout'", RelativeLayout.class);
    // The thumbnail must be the YouTube player library's YouTubeThumbnailView. Its overlay layout
    // and the progress bar are ordinary views bound separately.
    target.youTubeThumbnailView = Utils.findRequiredViewAsType(source, R.id.youtube_thumbnail, "field 'youTubeThumbnailView'", YouTubeThumbnailView.class);
    target.youtubeOverlayLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_over_youtube_thumbnail, "field 'youtubeOverlayLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.mPreviewLinkLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLinkLayout'", RelativeLayout.class);
    // mPreview must be a Preview, the app's own view type, while mPreviewLinkLayout is a plain
    // RelativeLayout.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview_link, "field 'mPreview'", Preview.class);
    target.mBookmarkImageView = Utils.findRequiredViewAsType(source, R.id.bookmark_imageView, "field 'mBookmarkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedActivityListAdapter.ItemViewHolder target = this.target;
    // Reading target into a local first lets the method detect a repeated unbind and drop the
    // stored reference before it touches the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 28 assignments stands alone, so their order does not matter; together they drop
    // the holder's references to the row's views.
    target.topBarLinearLayout = null;
    target.likeCountTextView = null;
    target.commentCountTextView = null;
    target.commentTextView = null;
    target.likeTextView = null;
    target.likeLinearLayout = null;
    target.likeCountLayout = null;
    target.shareButtonLayout = null;
    target.commentButtonLayout = null;
    target.likeButtonLayout = null;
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
    target.progressBar = null;
    target.mPreviewLinkLayout = null;
    target.mPreview = null;
    target.mBookmarkImageView = null;
  }
}
