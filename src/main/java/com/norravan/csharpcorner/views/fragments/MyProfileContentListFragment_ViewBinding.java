/*
 * Connects the fragment's view fields and handlers to its layout. The constructor looks up each
 * required view by id, assigns it to the matching field on the target and attaches listeners that
 * call the fragment's handler methods. unbind undoes all of this. The fragment reaches this class
 * through ButterKnife.bind in onCreateView and releases it with unbind in onDestroy.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;

public class MyProfileContentListFragment_ViewBinding implements Unbinder {
  private MyProfileContentListFragment target;

  /**
   * Views that have listeners are kept so that unbind can detach those listeners after the target
   * fields are cleared.
   */
  private View categorySpinnerView;
  private View retryTopLayoutView;
  private View filterLayoutView;
  private View retryTextView;

  public MyProfileContentListFragment_ViewBinding(final MyProfileContentListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has the wrong type, so a layout mismatch shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filter_text_view, "field 'filterTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.content_list_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.category_spinner, "field 'categorySpinner' and method 'onCategoryItemClicked'");
    target.categorySpinner = Utils.castView(view, R.id.category_spinner, "field 'categorySpinner'", Spinner.class);
    categorySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCategoryItemClicked(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.spinnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayoutView = view;
    // Debounced clicks on the three clickable views call retry, onFilterClicked and
    // onNetworkViewRetryClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_layout, "method 'onFilterClicked'");
    filterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileContentListFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields releases the layout's views while the fragment object
    // lives on.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyTextView = null;
    target.filterTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;
    target.categorySpinner = null;
    target.spinnerLinearLayout = null;

    ((AdapterView<?>) categorySpinnerView).setOnItemSelectedListener(null);
    categorySpinnerView = null;
    retryTopLayoutView.setOnClickListener(null);
    retryTopLayoutView = null;
    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
