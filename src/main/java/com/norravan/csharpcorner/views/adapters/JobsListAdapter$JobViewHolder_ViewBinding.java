/*
 * Connects a JobsListAdapter.JobViewHolder to its row. The constructor looks up the job title,
 * company name and location text views by id and stores them in the holder, and unbind clears
 * those fields again.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class JobsListAdapter$JobViewHolder_ViewBinding implements Unbinder {
  private JobsListAdapter.JobViewHolder target;

  @UiThread
  public JobsListAdapter$JobViewHolder_ViewBinding(JobsListAdapter.JobViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the row layout
    // must contain all three.
    target.jobTitleTextView = Utils.findRequiredViewAsType(source, R.id.job_title_text_view, "field 'jobTitleTextView'", TextView.class);
    target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'companyNameTextView'", TextView.class);
    target.jobLocationTextView = Utils.findRequiredViewAsType(source, R.id.job_location_text_view, "field 'jobLocationTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobsListAdapter.JobViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobTitleTextView = null;
    target.companyNameTextView = null;
    target.jobLocationTextView = null;
  }
}
