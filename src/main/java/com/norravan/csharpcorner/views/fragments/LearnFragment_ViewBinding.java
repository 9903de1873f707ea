/*
 * Connects LearnFragment's view fields to the views in an inflated layout and routes spinner
 * selections and retry taps back into the fragment. The constructor does the lookups and fails if
 * a required id is missing. unbind reverses every assignment and listener so the fragment no
 * longer references the layout.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are set to null.
   */
  private View categorySpinnerView;

  private View retryView;

  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.category_spinner, "field 'categorySpinner' and method 'onCategoryItemSelected'");
    target.categorySpinner = Utils.castView(view, R.id.category_spinner, "field 'categorySpinner'", Spinner.class);
    categorySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the selected position is forwarded; onNothingSelected stays empty, so losing the
        // selection sends no request.
        target.onCategoryItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.learn_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.learn_loading_view, "field 'loadingView'", LoadingView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.connectionView = Utils.findRequiredViewAsType(source, R.id.learn_connectivity_view, "field 'connectionView'", NetworkConnectionView.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry'");
    retryView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick burst yields a single
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    LearnFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categorySpinner = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.connectionView = null;

    ((AdapterView<?>) categorySpinnerView).setOnItemSelectedListener(null);
    categorySpinnerView = null;
    // Listeners are removed as well as fields, so the views no longer call back into the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
