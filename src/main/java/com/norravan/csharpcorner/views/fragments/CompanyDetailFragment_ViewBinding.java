/*
 * Binds the seven view fields of a CompanyDetailFragment from a source view by id, and routes
 * clicks on the "more" and retry views to onMoreClicked and retry. Lookups throw if an id is
 * missing or has the wrong type, and the listeners drop repeat clicks made in quick succession.
 * unbind() clears all fields and both listeners, and throws if called again.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class CompanyDetailFragment_ViewBinding implements Unbinder {
  private CompanyDetailFragment target;

  /**
   * Held only so unbind() can remove the click listener; the fragment also gets this view as its
   * own moreTextView field.
   */
  private View moreTextView;

  private View retryTextView;

  public CompanyDetailFragment_ViewBinding(final CompanyDetailFragment target, View source) {
    this.target = target;

    View view;
    target.connectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'connectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'companyNameTextView'", TextView.class);
    target.companyDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.company_description_text_view, "field 'companyDescriptionTextView'", TextView.class);
    target.jobsLabelTextView = Utils.findRequiredViewAsType(source, R.id.jobs_label_text_view, "field 'jobsLabelTextView'", TextView.class);
    // One lookup gives both the fragment field and the click target, so the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.more_text_view, "field 'moreTextView' and method 'onMoreClicked'");
    target.moreTextView = Utils.castView(view, R.id.more_text_view, "field 'moreTextView'", TextView.class);
    moreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The retry view is bound for clicks only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectionView = null;
    target.loadingView = null;
    target.companyNameTextView = null;
    target.companyDescriptionTextView = null;
    target.jobsLabelTextView = null;
    target.moreTextView = null;
    target.recyclerView = null;

    // Removing the listeners releases the anonymous listeners, which capture target.
    moreTextView.setOnClickListener(null);
    moreTextView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
