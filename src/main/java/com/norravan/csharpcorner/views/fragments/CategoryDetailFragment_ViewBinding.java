/*
 * Connects CategoryDetailFragment to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields, then attaches a spinner selection listener
 * and two debounced click listeners that call back into the fragment. It keeps the views that have
 * listeners so that unbind can detach them and null every field. Unbind works once; a second call
 * throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.RetryView;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  private View categorySpinnerView;
  private View retryTopLayoutView;
  private View retryTextView;

  /**
   * Each lookup fails, with the quoted field or method text in the error, if its id is missing
   * from the view tree, so the layout must contain every id used here.
   */
  public CategoryDetailFragment_ViewBinding(final CategoryDetailFragment target, View source) {
    this.target = target;

    View view;
    target.categoryDetailImageView = Utils.findRequiredViewAsType(source, R.id.category_detail_imageView, "field 'categoryDetailImageView'", ImageView.class);
    target.discriptionTextView = Utils.findRequiredViewAsType(source, R.id.category_detail_discription_textView, "field 'discriptionTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredView(source, R.id.connectivity_view, "field 'noConnectionView'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", RetryView.class);
    target.editTextLayout = Utils.findRequiredViewAsType(source, R.id.search_author_layout, "field 'editTextLayout'", LinearLayout.class);
    target.searchAuthorAutoComplete = Utils.findRequiredViewAsType(source, R.id.autocompleteEditTextView, "field 'searchAuthorAutoComplete'", AutoCompleteTextView.class);
    // The spinner lookup serves both a field and a selection listener. Only the position reaches
    // onCategoryItemSelected; the parent, the row view and the row id are dropped.
    view = Utils.findRequiredView(source, R.id.search_by_category_spinner, "field 'mCategorySpinner' and method 'onCategoryItemSelected'");
    target.mCategorySpinner = Utils.castView(view, R.id.search_by_category_spinner, "field 'mCategorySpinner'", Spinner.class);
    categorySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCategoryItemSelected(p2);
      }

      // Clearing the selection has no handler.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_category_detail, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry_top_layout, "method 'retry'");
    retryTopLayoutView = view;
    // The debouncing listener ignores further clicks until its pending click has been handled, so
    // a quick double tap starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkErrorViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkErrorViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryDetailImageView = null;
    target.discriptionTextView = null;
    target.emptyTextView = null;
    target.noConnectionView = null;
    target.loadingView = null;
    target.retryView = null;
    target.editTextLayout = null;
    target.searchAuthorAutoComplete = null;
    target.mCategorySpinner = null;
    target.mRecyclerView = null;

    ((AdapterView<?>) categorySpinnerView).setOnItemSelectedListener(null);
    categorySpinnerView = null;
    retryTopLayoutView.setOnClickListener(null);
    retryTopLayoutView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
