/*
 * Looks up every view the comments-list fragment needs inside a given root view, stores each one
 * in a field of that fragment, and attaches click listeners that forward taps to five fragment
 * methods. The constructor does all of the binding at once. unbind undoes it by nulling the
 * fragment's view fields and detaching the listeners. The two calls must come in that order, and
 * unbind may run only once per instance, because it clears the stored target and fails if it finds
 * it already cleared. The constructor stops with an exception at the first required view that is
 * missing or of the wrong type.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.Preview;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentCommentsListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set by the constructor and cleared by unbind, which treats a
   * null value as a sign of a second call.
   */
  private ContentCommentsListFragment target;

  /**
   * These five views are the ones given click listeners, and they are kept here only so unbind can
   * detach the listeners; the retry view has no field on the fragment, so this binding holds the
   * only reference to it.
   */
  private View commentPostTextView;

  private View itemImageView;

  private View userProfileFollowImageView;

  private View bookmarkImageView;

  private View retryTextView;

  /**
   * source is the root to search, and every lookup is by resource id beneath it. The quoted text
   * in each call names the field or method, so a failed lookup reports which binding broke.
   */
  public ContentCommentsListFragment_ViewBinding(final ContentCommentsListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null, so a constructor that returns has set
    // every field below to a non-null view of the stated type.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.content_comment_list_header_title, "field 'mHeaderTitle'", TextView.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'mCommentEditText'", EditText.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_edit_text_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.content_comment_list_header_imageview, "field 'categoryImage'", ImageView.class);
    target.commenterImageView = Utils.findRequiredViewAsType(source, R.id.content_comment_header_circle_image_view, "field 'commenterImageView'", CircleImageView.class);
    target.loggedInUserImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_loggedin_user, "field 'loggedInUserImageView'", CircleImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_text_view, "field 'mCommentCountTextView'", TextView.class);
    target.mCommentLabelTextView = Utils.findRequiredViewAsType(source, R.id.comment_label_text_view, "field 'mCommentLabelTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast separately. The same View object is therefore stored on the fragment, kept locally for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.comment_post_text, "field 'mPostCommentTextView' and method 'onPostClicked'");
    target.mPostCommentTextView = Utils.castView(view, R.id.comment_post_text, "field 'mPostCommentTextView'", TextView.class);
    commentPostTextView = view;
    // The debouncing listener ignores a further tap that arrives before the main thread has
    // handled the first, so a fast double tap calls onPostClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPostClicked();
      }
    });
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mLoadMoreCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_count_layout, "field 'mLoadMoreCommentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_image_view, "field 'authorImageView' and method 'onFeedUserImageClicked'");
    target.authorImageView = Utils.castView(view, R.id.item_image_view, "field 'authorImageView'", CircleImageView.class);
    itemImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFeedUserImageClicked();
      }
    });
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name_text_view, "field 'authorNameTextView'", TextView.class);
    target.feedListDateTextView = Utils.findRequiredViewAsType(source, R.id.feed_list_date, "field 'feedListDateTextView'", TextView.class);
    target.activityHeaderLayout = Utils.findRequiredViewAsType(source, R.id.relative_activity_header, "field 'activityHeaderLayout'", RelativeLayout.class);
    target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.like_count_text_view, "field 'likeCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_profile_follow_image_view, "field 'followButton' and method 'onFollowClicked'");
    target.followButton = Utils.castView(view, R.id.user_profile_follow_image_view, "field 'followButton'", Button.class);
    userProfileFollowImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFollowClicked();
      }
    });
    target.previewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewRelativeLayout'", RelativeLayout.class);
    target.previewLink = Utils.findRequiredViewAsType(source, R.id.preview_link, "field 'previewLink'", Preview.class);
    view = Utils.findRequiredView(source, R.id.bookmark_imageView, "field 'bookmarkImageView' and method 'onBookmarkClicked'");
    target.bookmarkImageView = Utils.castView(view, R.id.bookmark_imageView, "field 'bookmarkImageView'", ImageView.class);
    bookmarkImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBookmarkClicked();
      }
    });
    // The retry view is bound only to a method. Nothing is stored on the fragment, so the local
    // retryTextView field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContentCommentsListFragment target = this.target;
    // Throws on a second call. The target is read into a local and the field is cleared before any
    // other work, so a repeat call always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer references views from the
    // tree it was bound to; fragment code that reads these fields afterwards will find null.
    target.mHeaderTitle = null;
    target.mCommentEditText = null;
    target.mCommentLayout = null;
    target.categoryImage = null;
    target.commenterImageView = null;
    target.loggedInUserImageView = null;
    target.loadingView = null;
    target.mRecyclerView = null;
    target.mCommentCountTextView = null;
    target.mCommentLabelTextView = null;
    target.emptyTextView = null;
    target.mPostCommentTextView = null;
    target.mConnectionView = null;
    target.mHeaderLayout = null;
    target.mLoadMoreCommentLayout = null;
    target.authorImageView = null;
    target.authorNameTextView = null;
    target.feedListDateTextView = null;
    target.activityHeaderLayout = null;
    target.likeCountTextView = null;
    target.followButton = null;
    target.previewRelativeLayout = null;
    target.previewLink = null;
    target.bookmarkImageView = null;

    // Detaching each listener drops the views' references to the anonymous listeners, which in
    // turn capture the fragment; each local is then nulled as well.
    commentPostTextView.setOnClickListener(null);
    commentPostTextView = null;
    itemImageView.setOnClickListener(null);
    itemImageView = null;
    userProfileFollowImageView.setOnClickListener(null);
    userProfileFollowImageView = null;
    bookmarkImageView.setOnClickListener(null);
    bookmarkImageView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
