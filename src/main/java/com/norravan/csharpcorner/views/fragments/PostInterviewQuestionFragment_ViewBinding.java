/*
 * Binds the seven widgets of the interview-question form to PostInterviewQuestionFragment's fields
 * and later clears them. The constructor runs when the fragment calls ButterKnife.bind with its
 * inflated layout, looking each id up under source and assigning the typed view. unbind then drops
 * the fragment reference and every field the constructor set, so the two must run in that order
 * and unbind only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.DelayAutoCompleteTextView;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class PostInterviewQuestionFragment_ViewBinding implements Unbinder {
  private PostInterviewQuestionFragment target;

  @UiThread
  public PostInterviewQuestionFragment_ViewBinding(PostInterviewQuestionFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given class; the quoted field name labels
    // the failure instead of the field being left null.
    target.questionEditText = Utils.findRequiredViewAsType(source, R.id.question_edit_text, "field 'questionEditText'", EditText.class);
    target.answerEditText = Utils.findRequiredViewAsType(source, R.id.answer_edit_text, "field 'answerEditText'", EditText.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.category_spinner, "field 'categorySpinner'", Spinner.class);
    target.jobFunctionSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_job_function, "field 'jobFunctionSpinner'", Spinner.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.auto_company_name, "field 'autoCompleteTextView'", DelayAutoCompleteTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostInterviewQuestionFragment target = this.target;
    // Nulling target just below is what sends a second unbind call to this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding on to the views after unbind.
    target.questionEditText = null;
    target.answerEditText = null;
    target.categorySpinner = null;
    target.jobFunctionSpinner = null;
    target.loadingView = null;
    target.autoCompleteTextView = null;
    target.progressBar = null;
  }
}
