/*
 * Connects the view fields of an AnswerDetailsListAdapter.ItemViewHolder to the views inside one
 * answer row, and later clears them. The constructor looks up each view by resource id under
 * source and casts it to the declared type. unbind releases the holder and nulls every field, so
 * the row's views are no longer referenced through it.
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

public class AnswerDetailsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private AnswerDetailsListAdapter.ItemViewHolder target;

  @UiThread
  public AnswerDetailsListAdapter$ItemViewHolder_ViewBinding(
      AnswerDetailsListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks any of these ids or the view has another
    // type, construction fails with an error naming the quoted field.
    target.mUpvoteCountTextView = Utils.findRequiredViewAsType(source, R.id.answer_upvote_count_text_view, "field 'mUpvoteCountTextView'", TextView.class);
    target.mMemberNameTextView = Utils.findRequiredViewAsType(source, R.id.answer_member_name_text_view, "field 'mMemberNameTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.answer_date_text_view, "field 'mDateTextView'", TextView.class);
    target.mThreadMessageTextView = Utils.findRequiredViewAsType(source, R.id.answer_detail_text_view, "field 'mThreadMessageTextView'", TextView.class);
    target.mAcceptedAnswerTextView = Utils.findRequiredViewAsType(source, R.id.accepted_answer_text_view, "field 'mAcceptedAnswerTextView'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.answer_root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mUpVoteImageView = Utils.findRequiredViewAsType(source, R.id.up_vote_image_view, "field 'mUpVoteImageView'", ImageView.class);
    target.mDownVoteImageView = Utils.findRequiredViewAsType(source, R.id.down_vote_image_view, "field 'mDownVoteImageView'", ImageView.class);
    target.mMenuImageView = Utils.findRequiredViewAsType(source, R.id.answer_menu_image_view, "field 'mMenuImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailsListAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing, so each binding can be
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a failure in the steps below still
    // leaves this binding marked as cleared.
    this.target = null;

    target.mUpvoteCountTextView = null;
    target.mMemberNameTextView = null;
    target.mDateTextView = null;
    target.mThreadMessageTextView = null;
    target.mAcceptedAnswerTextView = null;
    target.mRootLayout = null;
    target.mUpVoteImageView = null;
    target.mDownVoteImageView = null;
    target.mMenuImageView = null;
  }
}
