/*
 * Connects an InterviewQuestionsListAdapter.QuestionViewHolder to the views of its row. The
 * constructor finds each required view by id in the source view and stores it in the holder's
 * fields. It also routes clicks on the profile image to the holder's onProfileImageClicked. unbind
 * reverses this by nulling the holder's fields and removing the click listener, and it may run
 * only once per binding.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class InterviewQuestionsListAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private InterviewQuestionsListAdapter.QuestionViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the image view after the holder's field has
   * been cleared.
   */
  private View itemImageView;

  @UiThread
  public InterviewQuestionsListAdapter$QuestionViewHolder_ViewBinding(final InterviewQuestionsListAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists in the row; the text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.item_image_view, "field 'userImageView' and method 'onProfileImageClicked'");
    target.userImageView = Utils.castView(view, R.id.item_image_view, "field 'userImageView'", ImageView.class);
    itemImageView = view;
    // The debouncing listener collapses rapid repeated taps into a single onProfileImageClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClicked();
      }
    });
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'questionTextView'", TextView.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'categoryTextView'", TextView.class);
    target.designationTextView = Utils.findRequiredViewAsType(source, R.id.text_designation, "field 'designationTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewQuestionsListAdapter.QuestionViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.questionTextView = null;
    target.categoryTextView = null;
    target.designationTextView = null;
    target.dateTextView = null;

    itemImageView.setOnClickListener(null);
    itemImageView = null;
  }
}
