/*
 * Wires an InterviewAnswersListAdapter.ItemViewHolder to its row views and click handlers through
 * ButterKnife's Unbinder. The constructor finds each view by id under the root and assigns it to
 * the holder. For the author image and the like image, it also installs a
 * DebouncingOnClickListener that calls the holder's handler method. Those two views are kept in
 * fields here so unbind can detach their listeners after nulling the holder's fields.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InterviewAnswersListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InterviewAnswersListAdapter.ItemViewHolder target;

  private View itemImageView;

  private View imageLikeView;

  public InterviewAnswersListAdapter$ItemViewHolder_ViewBinding(
      final InterviewAnswersListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method because this one lookup serves the image
    // field and its click handler; every lookup in this file is required and throws during binding
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.item_image_view, "field 'userCircleImageView' and method 'onAuthorNameClicked'");
    target.userCircleImageView = Utils.castView(view, R.id.item_image_view, "field 'userCircleImageView'", CircleImageView.class);
    itemImageView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, which limits rapid double taps on the author image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthorNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_like, "field 'likeImageView' and method 'onLikeClicked'");
    target.likeImageView = Utils.castView(view, R.id.image_like, "field 'likeImageView'", ImageView.class);
    imageLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.text_answer, "field 'answerTextView'", TextView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'authorNameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTextView'", TextView.class);
    target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'likeCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InterviewAnswersListAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCircleImageView = null;
    target.likeImageView = null;
    target.answerTextView = null;
    target.authorNameTextView = null;
    target.dateTextView = null;
    target.likeCountTextView = null;

    itemImageView.setOnClickListener(null);
    itemImageView = null;
    imageLikeView.setOnClickListener(null);
    imageLikeView = null;
  }
}
