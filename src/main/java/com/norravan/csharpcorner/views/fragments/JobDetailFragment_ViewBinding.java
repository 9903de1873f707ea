/*
 * Connects a JobDetailFragment to its inflated layout. The constructor finds each required view by
 * id in the source view, casts it and stores it in the fragment's fields. It also attaches click
 * listeners that forward to the fragment's handler methods. The four clickable views are kept in
 * this object's own fields so unbind can later detach their listeners. unbind may run once, after
 * the constructor: it drops the fragment's view references and listeners and clears the target, so
 * a second call fails.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-cleared marker.
   */
  private JobDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the
   * other click views below.
   */
  private View userImageClickView;

  private View applyClickView;

  private View emailClickView;

  private View retryClickView;

  @UiThread
  public JobDetailFragment_ViewBinding(final JobDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error. This view is both a field and a click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.job_detail_user_image, "field 'userImageView' and method 'onUserImageClicked'");
    target.userImageView = Utils.castView(view, R.id.job_detail_user_image, "field 'userImageView'", CircleImageView.class);
    userImageClickView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onUserImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImageClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast together, failing if the view is missing
    // or is of another type.
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.job_sub_title_text_view, "field 'subTitleTextView'", TextView.class);
    target.jobTitleTextView = Utils.findRequiredViewAsType(source, R.id.job_title_text_view, "field 'jobTitleTextView'", TextView.class);
    target.experienceTextView = Utils.findRequiredViewAsType(source, R.id.experience_text_view, "field 'experienceTextView'", TextView.class);
    target.salaryTextView = Utils.findRequiredViewAsType(source, R.id.salary_text_view, "field 'salaryTextView'", TextView.class);
    target.workStatusTextView = Utils.findRequiredViewAsType(source, R.id.work_status_text_view, "field 'workStatusTextView'", TextView.class);
    target.qualificationTextView = Utils.findRequiredViewAsType(source, R.id.qualification_text_view, "field 'qualificationTextView'", TextView.class);
    target.expiresOnTextView = Utils.findRequiredViewAsType(source, R.id.expires_on_text_view, "field 'expiresOnTextView'", TextView.class);
    target.briefDetailTextView = Utils.findRequiredViewAsType(source, R.id.job_brief_detail_text_view, "field 'briefDetailTextView'", TextView.class);
    target.alreadyAppliedTextView = Utils.findRequiredViewAsType(source, R.id.already_applied_label_text_view, "field 'alreadyAppliedTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.job_description_text_view, "field 'descriptionTextView'", TextView.class);
    target.companyDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.company_description_text_view, "field 'companyDescriptionTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_apply, "field 'applyTextView' and method 'onApplyJobClicked'");
    target.applyTextView = Utils.castView(view, R.id.button_apply, "field 'applyTextView'", TextView.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyJobClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_email, "field 'emailTextView' and method 'onEmailClicked'");
    target.emailTextView = Utils.castView(view, R.id.button_email, "field 'emailTextView'", TextView.class);
    emailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    target.connectionView = Utils.findRequiredViewAsType(source, R.id.job_detail_connectivity_view, "field 'connectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // Only a click binding: the retry view is not stored on the fragment, only here for unbind.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailFragment target = this.target;
    // A second unbind fails here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
    // object itself lives on.
    target.userImageView = null;
    target.subTitleTextView = null;
    target.jobTitleTextView = null;
    target.experienceTextView = null;
    target.salaryTextView = null;
    target.workStatusTextView = null;
    target.qualificationTextView = null;
    target.expiresOnTextView = null;
    target.briefDetailTextView = null;
    target.alreadyAppliedTextView = null;
    target.descriptionTextView = null;
    target.companyDescriptionTextView = null;
    target.emptyView = null;
    target.applyTextView = null;
    target.emailTextView = null;
    target.connectionView = null;
    target.loadingView = null;

    // Each anonymous listener holds the fragment, so the listeners are detached before the views
    // are dropped.
    userImageClickView.setOnClickListener(null);
    userImageClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
