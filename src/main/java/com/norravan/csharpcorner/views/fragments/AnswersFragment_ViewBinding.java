/*
 * The constructor looks up each required view in source by id, casts it to its field's type and
 * stores it on the fragment. The retry panel, the ask-question button and the sort and filter rows
 * also get debouncing listeners that call the fragment's handlers. Those clickable views, plus the
 * retry button, are held in this binding's own fields so unbind() can take their listeners off. An
 * absent id or a view of the wrong type makes the constructor throw, with the field or method name
 * in the message.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.design.widget.FloatingActionButton;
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
 * Connects AnswersFragment's view fields and click handlers to fragment_answers. unbind() clears
 * them again and may run only once.
 */
public class AnswersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks the bindings as cleared.
   */
  private AnswersFragment target;

  /**
   * This and the following View fields exist only so unbind() can remove the listeners set in the
   * constructor.
   */
  private View retryView;

  private View fabAskQuestionView;

  private View searchSortLayoutView;

  private View searchFilterLayoutView;

  private View btnRetryView;

  public AnswersFragment_ViewBinding(final AnswersFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_questions_empty, "field 'mEmptyView'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", LoadingView.class);
    // The retry panel is both a field and a click target. RetryView's onTouchEvent passes touches
    // on to super, so a tap on the panel reaches this listener, apart from the button inside it
    // bound further down.
    view = Utils.findRequiredView(source, R.id.retry, "field 'mRetryView' and method 'onNetworkErrorViewRetryClicked'");
    target.mRetryView = Utils.castView(view, R.id.retry, "field 'mRetryView'", RetryView.class);
    retryView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly, so a quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkErrorViewRetryClicked();
      }
    });
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mConnectionView'", NetworkConnectionView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The floating button opens question posting through onPostQuestionClicked.
    view = Utils.findRequiredView(source, R.id.fabAskQuestion, "field 'floatingActionButton' and method 'onPostQuestionClicked'");
    target.floatingActionButton = Utils.castView(view, R.id.fabAskQuestion, "field 'floatingActionButton'", FloatingActionButton.class);
    fabAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostQuestionClicked();
      }
    });
    // The sort and filter rows are bound the same way: the row view is stored on the fragment and
    // a tap anywhere on it calls the handler.
    view = Utils.findRequiredView(source, R.id.search_sort_layout, "field 'searchSortLayout' and method 'openSortLayout'");
    target.searchSortLayout = Utils.castView(view, R.id.search_sort_layout, "field 'searchSortLayout'", RelativeLayout.class);
    searchSortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSortLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_filter_layout, "field 'searchFilterLayout' and method 'openFilterLayout'");
    target.searchFilterLayout = Utils.castView(view, R.id.search_filter_layout, "field 'searchFilterLayout'", RelativeLayout.class);
    searchFilterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterLayout();
      }
    });
    target.filterDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_filter_description, "field 'filterDescriptionTextView'", TextView.class);
    target.sortDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_sort_description, "field 'sortDescriptionTextView'", TextView.class);
    // The retry button lives inside the RetryView's own layout.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    // Not stored on the fragment; kept only for unbind().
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
    AnswersFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind() fails the check above.
    this.target = null;

    // After this, fragment code reading these fields gets null, and the fragment no longer holds
    // the old view tree.
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLoadingView = null;
    target.mRetryView = null;
    target.mConnectionView = null;
    target.refreshLayout = null;
    target.floatingActionButton = null;
    target.searchSortLayout = null;
    target.searchFilterLayout = null;
    target.filterDescriptionTextView = null;
    target.sortDescriptionTextView = null;

    // Listeners are removed so the views no longer reference the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    fabAskQuestionView.setOnClickListener(null);
    fabAskQuestionView = null;
    searchSortLayoutView.setOnClickListener(null);
    searchSortLayoutView = null;
    searchFilterLayoutView.setOnClickListener(null);
    searchFilterLayoutView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
