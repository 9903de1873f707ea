/*
 * Connects the job filter dialog's annotated fields and handlers to its views. Each view is found
 * by id under the given root and cast into the matching field. Listeners forward spinner
 * selections and submit clicks to the dialog's handler methods. The views that get listeners are
 * kept so that unbind can detach those listeners and clear the dialog's fields; unbind works only
 * once.
 */
package com.norravan.csharpcorner.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class JobsFilterDialog_ViewBinding implements Unbinder {
  private JobsFilterDialog target;

  /**
   * Held only so unbind can remove the listeners that were set on these views.
   */
  private View countrySpinnerView;
  private View stateSpinnerView;
  private View citySpinnerView;
  private View submitButtonView;

  /**
   * Searches the whole dialog window, through its decor view, for the bound ids.
   */
  @UiThread
  public JobsFilterDialog_ViewBinding(JobsFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobsFilterDialog_ViewBinding(final JobsFilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.country_spinner, "field 'countrySpinner' and method 'onCountryItemSelected'");
    target.countrySpinner = Utils.castView(view, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    countrySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is forwarded, which is what the dialog's handlers test
        // against 0.
        target.onCountryItemSelected(p2);
      }

      // No action when the selection is cleared, so the dialog keeps its last stored values.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.state_spinner, "field 'stateSpinner' and method 'onStateItemSelected'");
    target.stateSpinner = Utils.castView(view, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    stateSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStateItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.city_spinner, "field 'citySpinner' and method 'onCityItemSelected'");
    target.citySpinner = Utils.castView(view, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    citySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCityItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onSubmitButtonClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", AppCompatButton.class);
    submitButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // processed, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClicked();
      }
    });
    // The progress bar gets no listener, so it is bound straight to its type without keeping the
    // view.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobsFilterDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the dialog and its views.
    target.countrySpinner = null;
    target.stateSpinner = null;
    target.citySpinner = null;
    target.submitButton = null;
    target.loadingView = null;

    ((AdapterView<?>) countrySpinnerView).setOnItemSelectedListener(null);
    countrySpinnerView = null;
    ((AdapterView<?>) stateSpinnerView).setOnItemSelectedListener(null);
    stateSpinnerView = null;
    ((AdapterView<?>) citySpinnerView).setOnItemSelectedListener(null);
    citySpinnerView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
