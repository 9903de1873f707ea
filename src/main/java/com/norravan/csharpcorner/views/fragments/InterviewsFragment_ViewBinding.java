/*
 * Binds InterviewsFragment to its layout. The constructor finds each required view in source,
 * stores it in the fragment's fields and keeps the clickable ones in its own fields. It then
 * attaches a click listener to each clickable view that calls the fragment's handler method.
 * unbind() reverses this: it clears the fragment's fields and removes every listener, so the
 * constructor must have run first.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;

/**
 * Connects InterviewsFragment's view fields and click handlers to fragment_interviews, on the
 * same ids AnswersFragment uses. The category filter is the filter bar and the job function
 * filter the sort bar, matching the description text each dialog writes. unbind() may run only
 * once.
 */
public class InterviewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the bindings as cleared.
   */
  private InterviewsFragment target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners.
   */
  private View retryView;

  private View searchFilterLayoutView;

  private View searchSortLayoutView;

  private View fabAskQuestionView;

  private View btnRetryView;

  public InterviewsFragment_ViewBinding(final InterviewsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.filterDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_filter_description, "field 'filterDescriptionTextView'", TextView.class);
    // One view serves as both the mRetryView field and a click target, so it is looked up untyped
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.retry, "field 'mRetryView' and method 'onNetworkErrorViewRetryClicked'");
    target.mRetryView = Utils.castView(view, R.id.retry, "field 'mRetryView'", RetryView.class);
    retryView = view;
    // The debouncing listener lets a burst of fast taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkErrorViewRetryClicked();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", LoadingView.class);
    target.sortDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_sort_description, "field 'sortDescriptionTextView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_questions_empty, "field 'mEmptyView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mConnectionView'", NetworkConnectionView.class);
    // Tapping the filter bar opens the category filter.
    view = Utils.findRequiredView(source, R.id.search_filter_layout, "field 'searchFilterLayout' and method 'openCategoryFilterLayout'");
    target.searchFilterLayout = Utils.castView(view, R.id.search_filter_layout, "field 'searchFilterLayout'", RelativeLayout.class);
    searchFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategoryFilterLayout();
      }
    });
    // Tapping the sort bar opens openJovFunctionLayout, the job function filter.
    view = Utils.findRequiredView(source, R.id.search_sort_layout, "field 'searchSortLayout' and method 'openJovFunctionLayout'");
    target.searchSortLayout = Utils.castView(view, R.id.search_sort_layout, "field 'searchSortLayout'", RelativeLayout.class);
    searchSortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openJovFunctionLayout();
      }
    });
    // The floating button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.fabAskQuestion, "method 'onPostQuestionClicked'");
    fabAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostQuestionClicked();
      }
    });
    // The retry button lives inside the RetryView's own layout.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so that this.target can be cleared before the fields are.
    InterviewsFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views that belong to a destroyed layout.
    target.filterDescriptionTextView = null;
    target.mRetryView = null;
    target.mLoadingView = null;
    target.sortDescriptionTextView = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mConnectionView = null;
    target.searchFilterLayout = null;
    target.searchSortLayout = null;

    // Listeners are removed so the views no longer reference the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    searchFilterLayoutView.setOnClickListener(null);
    searchFilterLayoutView = null;
    searchSortLayoutView.setOnClickListener(null);
    searchSortLayoutView = null;
    fabAskQuestionView.setOnClickListener(null);
    fabAskQuestionView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
