/*
 * Connects a SearchFilterFragment to its inflated layout. The constructor looks up each required
 * view by id and casts it into the fragment's matching field. For the five clickable views it also
 * installs a debounced listener that calls the fragment's handler. Each clickable view is kept in
 * a private field so unbind can later detach its listener; the RecyclerView is only assigned.
 * unbind may run once, and afterwards the fragment's bound view fields are all null.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class SearchFilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SearchFilterFragment target;

  /**
   * Views with click handlers are held here only so unbind can remove their listeners; the
   * fragment reaches the same objects through its typed fields.
   */
  private View searchContentFilterView;

  private View searchContentComplexityLevelView;

  private View searchRefineByAuthorView;

  private View searchFilterCancelView;

  private View searchFilterResetView;

  public SearchFilterFragment_ViewBinding(final SearchFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the quoted text names the field and
    // method in that error. castView then checks that the view is a TextView. The same lookup
    // serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.search_content_filter, "field 'searchContentFilterTextView' and method 'searchContentFilter'");
    target.searchContentFilterTextView = Utils.castView(view, R.id.search_content_filter, "field 'searchContentFilterTextView'", TextView.class);
    searchContentFilterView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap yields a single searchContentFilter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContentFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content_complexity_level, "field 'searchComplexityLevelTextView' and method 'searchContentComplexity'");
    target.searchComplexityLevelTextView = Utils.castView(view, R.id.search_content_complexity_level, "field 'searchComplexityLevelTextView'", TextView.class);
    searchContentComplexityLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContentComplexity();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_refine_by_author, "field 'searchRefineByAuthorTextView' and method 'searchRefineAuthor'");
    target.searchRefineByAuthorTextView = Utils.castView(view, R.id.search_refine_by_author, "field 'searchRefineByAuthorTextView'", TextView.class);
    searchRefineByAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchRefineAuthor();
      }
    });
    // The list only gets a field; it has no click handler, so no private view reference is kept
    // for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_filter_cancel, "field 'cancelTextView' and method 'cancel'");
    target.cancelTextView = Utils.castView(view, R.id.search_filter_cancel, "field 'cancelTextView'", TextView.class);
    searchFilterCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_filter_reset, "field 'resetTextView' and method 'resetData'");
    target.resetTextView = Utils.castView(view, R.id.search_filter_reset, "field 'resetTextView'", TextView.class);
    searchFilterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetData();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFilterFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old layout's views.
    target.searchContentFilterTextView = null;
    target.searchComplexityLevelTextView = null;
    target.searchRefineByAuthorTextView = null;
    target.recyclerView = null;
    target.cancelTextView = null;
    target.resetTextView = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped; otherwise the views would keep the fragment reachable.
    searchContentFilterView.setOnClickListener(null);
    searchContentFilterView = null;
    searchContentComplexityLevelView.setOnClickListener(null);
    searchContentComplexityLevelView = null;
    searchRefineByAuthorView.setOnClickListener(null);
    searchRefineByAuthorView = null;
    searchFilterCancelView.setOnClickListener(null);
    searchFilterCancelView = null;
    searchFilterResetView.setOnClickListener(null);
    searchFilterResetView = null;
  }
}
