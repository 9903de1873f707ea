/*
 * Binds a ChildCommentListFragment's fields to views found by id under the given source view, and
 * routes clicks on six of those views to the fragment's handler methods. The constructor does all
 * lookups at once. Utils.findRequiredView and findRequiredViewAsType throw if an id is absent or
 * the view has the wrong type, and the quoted string names the field or method in that error. Each
 * listener is a DebouncingOnClickListener, which drops repeat clicks that come in quick
 * succession. unbind() then clears every field and listener, and may run only once per instance.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment so unbind() can clear its fields; a null target marks this binding as already
 * unbound.
 */
public class ChildCommentListFragment_ViewBinding implements Unbinder {
  private ChildCommentListFragment target;

  /**
   * Each view held here got a click listener, so unbind() can detach it later.
   */
  private View contentCommentListRowTitleTextView;

  private View contentCommentListImageView;

  private View childCommentFloatingButtonView;

  private View childCommentPostTextView;

  private View retryTextView;

  private View contentCommentListLikeLayoutView;

  public ChildCommentListFragment_ViewBinding(final ChildCommentListFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener, or a listener alone.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_child_comment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.content_comment_list_row_title_textview, "field 'mCommenterNameTextView' and method 'onParentCommenterNameClicked'");
    target.mCommenterNameTextView = Utils.castView(view, R.id.content_comment_list_row_title_textview, "field 'mCommenterNameTextView'", TextView.class);
    contentCommentListRowTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through here and for the image click; the button, post, retry
        // and like handlers take no arguments.
        target.onParentCommenterNameClicked(p0);
      }
    });
    target.mCommentDateTextView = Utils.findRequiredViewAsType(source, R.id.content_comment_date_textview, "field 'mCommentDateTextView'", TextView.class);
    target.mCommentTextView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_row_description_textview, "field 'mCommentTextView'", TextView.class);
    target.mLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_row_like_count_textview, "field 'mLikeCountTextView'", TextView.class);
    target.mReplyCountTextView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_reply_count_textview, "field 'mReplyCountTextView'", TextView.class);
    // The commenter image gets its own handler, separate from the name text above, though both
    // belong to the parent comment.
    view = Utils.findRequiredView(source, R.id.content_comment_list_imageview, "field 'mCommenterImageView' and method 'onParentCommenterImageClicked'");
    target.mCommenterImageView = Utils.castView(view, R.id.content_comment_list_imageview, "field 'mCommenterImageView'", CircleImageView.class);
    contentCommentListImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentCommenterImageClicked(p0);
      }
    });
    target.mReplyImageView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_row_reply_imageview, "field 'mReplyImageView'", ImageView.class);
    target.mLikeImageView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_row_like_imageview, "field 'mLikeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.child_comment_floating_button, "field 'mCommentFloatingActionButton' and method 'onChildCommentFloatingButtonClicked'");
    target.mCommentFloatingActionButton = Utils.castView(view, R.id.child_comment_floating_button, "field 'mCommentFloatingActionButton'", FloatingActionButton.class);
    childCommentFloatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The floating button field is kept on the fragment as well as wired to its click handler.
        target.onChildCommentFloatingButtonClicked();
      }
    });
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_edit_text_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.child_comment_edit_text, "field 'mCommentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.child_comment_post_text, "field 'mPostCommentTextView' and method 'onChildCommentPostClicked'");
    target.mPostCommentTextView = Utils.castView(view, R.id.child_comment_post_text, "field 'mPostCommentTextView'", TextView.class);
    childCommentPostTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildCommentPostClicked();
      }
    });
    target.mLodingView = Utils.findRequiredViewAsType(source, R.id.child_comment_loading_view, "field 'mLodingView'", LoadingView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.content_comment_list_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.parentCommentLayout = Utils.findRequiredViewAsType(source, R.id.parent_comment_layout, "field 'parentCommentLayout'", RelativeLayout.class);
    target.loggedInUserImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_loggedin_user, "field 'loggedInUserImageView'", CircleImageView.class);
    // The retry view is found only to attach a listener; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // The like layout, like the retry view, is bound for clicks only, while the like icon and
    // count inside it are separate fields.
    view = Utils.findRequiredView(source, R.id.content_comment_list_like_layout, "method 'onParentCommentLikeClicked'");
    contentCommentListLikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentCommentLikeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChildCommentListFragment target = this.target;
    // Calling unbind a second time reaches this check and throws, because target was cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above holds even if a later step fails.
    this.target = null;

    // Nulling each fragment field drops the fragment's references to this view hierarchy once it
    // is torn down.
    target.mRecyclerView = null;
    target.mCommenterNameTextView = null;
    target.mCommentDateTextView = null;
    target.mCommentTextView = null;
    target.mLikeCountTextView = null;
    target.mReplyCountTextView = null;
    target.mCommenterImageView = null;
    target.mReplyImageView = null;
    target.mLikeImageView = null;
    target.mCommentFloatingActionButton = null;
    target.mCommentLayout = null;
    target.mCommentEditText = null;
    target.mPostCommentTextView = null;
    target.mLodingView = null;
    target.mConnectionView = null;
    target.parentCommentLayout = null;
    target.loggedInUserImageView = null;

    // Removing the listeners matters because each anonymous listener captures target; the stored
    // views are then released too.
    contentCommentListRowTitleTextView.setOnClickListener(null);
    contentCommentListRowTitleTextView = null;
    contentCommentListImageView.setOnClickListener(null);
    contentCommentListImageView = null;
    childCommentFloatingButtonView.setOnClickListener(null);
    childCommentFloatingButtonView = null;
    childCommentPostTextView.setOnClickListener(null);
    childCommentPostTextView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
    contentCommentListLikeLayoutView.setOnClickListener(null);
    contentCommentListLikeLayoutView = null;
  }
}
