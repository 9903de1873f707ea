/*
 * Connects the question page's fields and click handlers to its layout. The constructor finds each
 * required view by id, stores it in the fragment's package-private fields, and gives the two
 * buttons debouncing listeners that call onPreviousButtonClicked and onNextButtonClicked. unbind
 * nulls those fields and removes the listeners. A second unbind throws IllegalStateException.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class CertificationExamPagerFragment_ViewBinding implements Unbinder {
  private CertificationExamPagerFragment target;

  /**
   * Button views are also kept here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View previousButtonView;

  private View nextButtonView;

  public CertificationExamPagerFragment_ViewBinding(final CertificationExamPagerFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or wrong type makes the lookup throw, and the message names the field given
    // here.
    target.mQuestionTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView_question_title, "field 'mQuestionTitleTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.exam_loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.previous_button, "field 'previousButton' and method 'onPreviousButtonClicked'");
    target.previousButton = Utils.castView(view, R.id.previous_button, "field 'previousButton'", AppCompatButton.class);
    previousButtonView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts after each
    // click has run, so a fast double tap on Next cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CertificationExamPagerFragment target = this.target;
    // this.target is nulled below, so this check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTitleTextView = null;
    target.loadingView = null;
    target.previousButton = null;
    target.nextButton = null;
    target.mRadioGroup = null;

    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
