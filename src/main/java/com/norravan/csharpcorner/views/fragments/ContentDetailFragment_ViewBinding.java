/*
 * Binds the views of the content detail fragment. The constructor finds each required view under a
 * root by resource id, stores it on the fragment, and wires debounced click listeners on seven
 * views to fragment methods. unbind reverses this by nulling the fragment's fields and removing
 * those listeners, and it may be called just once, after construction. Construction stops at the
 * first required view that is missing or of the wrong type.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class ContentDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind nulls it and treats a null value as proof that it already
   * ran.
   */
  private ContentDetailFragment target;

  /**
   * Each of the seven View fields holds a view that received a click listener, so unbind can
   * remove it later. The names come from the layout ids rather than from the fragment's fields.
   */
  private View downloadLayoutView;

  private View articleDetailAuthorNameTextView;

  private View articleDetailLikeCountView;

  private View articleDetailLikeImageView;

  private View commentLayoutView;

  private View adLinkTextView;

  private View retryTextView;

  /**
   * The quoted text in each lookup names the field and method being bound, and it appears in the
   * exception message when that view is absent or has another type.
   */
  public ContentDetailFragment_ViewBinding(final ContentDetailFragment target, View source) {
    this.target = target;

    View view;
    // Plain view fields are fetched and cast in one call. Each lookup is independent of the
    // others, but the first failure stops the remaining ones from being bound.
    target.simpleWebView = Utils.findRequiredViewAsType(source, R.id.webview_article_detail, "field 'simpleWebView'", WebView.class);
    target.articleDetailHeadingTextView = Utils.findRequiredViewAsType(source, R.id.article_detail_heading_text, "field 'articleDetailHeadingTextView'", TextView.class);
    // For clickable fields, one findRequiredView result is used three ways: cast onto the fragment
    // field, kept in this binding's field for unbind, and given the listener. All three therefore
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.article_detail_author_name_text, "field 'articleDetailAuthorNameTextView' and method 'getUserProfileData'");
    target.articleDetailAuthorNameTextView = Utils.castView(view, R.id.article_detail_author_name_text, "field 'articleDetailAuthorNameTextView'", TextView.class);
    articleDetailAuthorNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getUserProfileData();
      }
    });
    target.articleDetailSubHeadingTextView = Utils.findRequiredViewAsType(source, R.id.article_detail_sub_heading_text, "field 'articleDetailSubHeadingTextView'", TextView.class);
    target.articleCommentCounts = Utils.findRequiredViewAsType(source, R.id.article_detail_comment_count, "field 'articleCommentCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_detail_like_count, "field 'articleLikeCounts' and method 'onLikeCountTextClicked'");
    target.articleLikeCounts = Utils.castView(view, R.id.article_detail_like_count, "field 'articleLikeCounts'", TextView.class);
    articleDetailLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLikeCountTextClicked();
      }
    });
    target.readCountViews = Utils.findRequiredViewAsType(source, R.id.article_detail_readers_views_count, "field 'readCountViews'", TextView.class);
    target.readerLevelTextView = Utils.findRequiredViewAsType(source, R.id.reader_level_text, "field 'readerLevelTextView'", TextView.class);
    target.articleCategoryImage = Utils.findRequiredViewAsType(source, R.id.left_top_article_category, "field 'articleCategoryImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.article_detail_like_image, "field 'articleDetailLikeImage' and method 'onLikeClicked'");
    target.articleDetailLikeImage = Utils.castView(view, R.id.article_detail_like_image, "field 'articleDetailLikeImage'", ImageView.class);
    articleDetailLikeImageView = view;
    // Unlike the other handlers, onLikeClicked receives the tapped view, which here is always the
    // like image itself, since this listener is attached to that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLikeClicked(clickedView);
      }
    });
    target.readerLevelImageView = Utils.findRequiredViewAsType(source, R.id.readers_level_image, "field 'readerLevelImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_layout, "field 'downloadRelativeLayout' and method 'downloadFile'");
    target.downloadRelativeLayout = Utils.castView(view, R.id.download_layout, "field 'downloadRelativeLayout'", RelativeLayout.class);
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.downloadFile();
      }
    });
    target.downloadTextView = Utils.findRequiredViewAsType(source, R.id.textView_download, "field 'downloadTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout' and method 'onCommentClicked'");
    target.mCommentLayout = Utils.castView(view, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentClicked();
      }
    });
    target.mReaderLayout = Utils.findRequiredViewAsType(source, R.id.views_layout, "field 'mReaderLayout'", LinearLayout.class);
    target.youTubeLayout = Utils.findRequiredViewAsType(source, R.id.youtube_layout, "field 'youTubeLayout'", RelativeLayout.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'mLikeLayout'", LinearLayout.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.content_detail_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    view = Utils.findRequiredView(source, R.id.ad_link_textview, "field 'adsLinkTextView' and method 'viewLink'");
    target.adsLinkTextView = Utils.castView(view, R.id.ad_link_textview, "field 'adsLinkTextView'", TextView.class);
    adLinkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewLink();
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_video, "field 'progressBar'", ProgressBar.class);
    // The retry view has no fragment field. It is bound only for its click, and one listener
    // drives two fragment methods.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry' and method 'onNetworkErrorViewRetryClicked'");
    retryTextView = view;
    // The debounced listener drops a repeat tap that comes before the main thread has processed
    // the first. On an accepted tap, retry runs first and then onNetworkErrorViewRetryClicked; if
    // retry throws, the second call does not happen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
        target.onNetworkErrorViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContentDetailFragment target = this.target;
    // The target is copied to a local and cleared straight away, so any later call throws here
    // rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from pointing at views of the tree it was bound to;
    // anything that reads them after this sees null.
    target.simpleWebView = null;
    target.articleDetailHeadingTextView = null;
    target.articleDetailAuthorNameTextView = null;
    target.articleDetailSubHeadingTextView = null;
    target.articleCommentCounts = null;
    target.articleLikeCounts = null;
    target.readCountViews = null;
    target.readerLevelTextView = null;
    target.articleCategoryImage = null;
    target.articleDetailLikeImage = null;
    target.readerLevelImageView = null;
    target.downloadRelativeLayout = null;
    target.downloadTextView = null;
    target.loadingView = null;
    target.mCommentLayout = null;
    target.mReaderLayout = null;
    target.youTubeLayout = null;
    target.mLikeLayout = null;
    target.mConnectionView = null;
    target.adsLinkTextView = null;
    target.mVideoView = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise stay attached to the views.
    articleDetailAuthorNameTextView.setOnClickListener(null);
    articleDetailAuthorNameTextView = null;
    articleDetailLikeCountView.setOnClickListener(null);
    articleDetailLikeCountView = null;
    articleDetailLikeImageView.setOnClickListener(null);
    articleDetailLikeImageView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    adLinkTextView.setOnClickListener(null);
    adLinkTextView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
