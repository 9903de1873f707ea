/*
 * Lets the user narrow a jobs list by country, state and city through three cascading spinners,
 * then hands the chosen values to the jobs presenter. The spinner contents live in static lists on
 * JobsFragment, so lists filled by one dialog are reused by the next. A DialogPresenter fetches
 * countries, states and cities and calls back into showCountries, showStates and showCities, which
 * refill those shared lists in place and refresh the adapters. Picking a country loads its states,
 * and picking a state loads its cities. Position 0 in each spinner holds a placeholder that means
 * no choice. onCreate must bind the views before prepareSpinners and setSpinnerValues run.
 */
package com.norravan.csharpcorner.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.views.contracts.JobsContract;
import com.norravan.csharpcorner.views.fragments.JobsFragment;
import com.norravan.csharpcorner.views.presenters.DialogPresenter;

import java.util.ArrayList;
import java.util.List;

public class JobsFilterDialog extends Dialog implements JobsContract.DialogView {

    private Context mContext;
    private JobsContract.Presenter mPresenter;
    private JobsContract.DialogPresenter mDialogPresenter;

    @BindView(R.id.country_spinner)
    Spinner countrySpinner;
    @BindView(R.id.state_spinner)
    Spinner stateSpinner;
    @BindView(R.id.city_spinner)
    Spinner citySpinner;
    @BindView(R.id.submit_button)
    AppCompatButton submitButton;
    @BindView(R.id.progress_bar)
    ProgressBar loadingView;

    private ArrayAdapter<String> mCountryAdapter;
    private ArrayAdapter<String> mStateAdapter;
    private ArrayAdapter<String> mCityAdapter;

    /**
     * Current selection. State and city use "" for none. Country becomes "All" once position 0 is
     * picked.
     */
    private String mSelectedCountry;
    private String mSelectedState = "";
    private String mSelectedCity = "";

    /**
     * Seeds the selection from the filter already applied, so reopening the dialog shows it. The
     * spinners do not exist yet; they are bound and restored in onCreate.
     */
    public JobsFilterDialog(Context context, JobsContract.Presenter presenter, String filterCountry, String filterState, String filterCity) {
        super(context);
        this.mContext = context;
        mPresenter = presenter;

        mDialogPresenter = new DialogPresenter(this);

        mSelectedCountry = filterCountry;
        mSelectedState = filterState;
        mSelectedCity = filterCity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobs_dialog);
        setTitle(getContext().getString(R.string.job_dialog_title));
        ButterKnife.bind(this);

        prepareSpinners();
        // Countries are fetched only when the shared list was never created or still holds just
        // its "All" placeholder. Otherwise the list loaded by an earlier dialog is reused as is.
        if (JobsFragment.mCountryList == null || JobsFragment.mCountryList.size() == 1) {
            mDialogPresenter.getCountries();
        }

        // Must run after prepareSpinners has attached the adapters, because it selects positions
        // in those same shared lists.
        setSpinnerValues(mSelectedCountry, mSelectedState, mSelectedCity);
    }

    /**
     * Turns saved names back into spinner positions by looking each one up in its shared list. An
     * empty or "All" country leaves the country spinner at position 0. An empty state or city
     * disables that spinner, so it cannot be used before its parent has a value.
     */
    private void setSpinnerValues(String country, String state, String city) {
        if (!TextUtils.isEmpty(country) && !country.equalsIgnoreCase("All")) {
            countrySpinner.setSelection(JobsFragment.mCountryList.indexOf(country));
        }

        if (!TextUtils.isEmpty(state)) {
            stateSpinner.setSelection(JobsFragment.mStateList.indexOf(state));
        } else {
            stateSpinner.setEnabled(false);
        }

        if (!TextUtils.isEmpty(city)) {
            citySpinner.setSelection(JobsFragment.mCityList.indexOf(city));
        } else {
            citySpinner.setEnabled(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Position 0 is the "All" entry. Choosing a country other than the stored one first clears the
     * state and moves the state spinner back to 0. It then requests that country's states and
     * enables the state spinner. For example, a switch from "India" to "USA" empties
     * mSelectedState before getStates("USA") is called. Picking position 0 resets all three
     * selections to no filter and disables both lower spinners.
     */
    @OnItemSelected(R.id.country_spinner)
    void onCountryItemSelected(int position) {
        if (position != 0) {
            if (!mSelectedCountry.equals(countrySpinner.getSelectedItem().toString())) {
                mSelectedState = "";
                stateSpinner.setSelection(0);
            }
            mSelectedCountry = countrySpinner.getSelectedItem().toString();
            mDialogPresenter.getStates(mSelectedCountry);
            stateSpinner.setEnabled(true);
        } else {
            mSelectedState = "";
            mSelectedCity = "";
            mSelectedCountry = "All";
            stateSpinner.setEnabled(false);
            citySpinner.setEnabled(false);
        }
    }

    /**
     * Same pattern one level down. A new state clears the city and requests its cities. Position 0
     * ("Select") clears both state and city and disables the city spinner.
     */
    @OnItemSelected(R.id.state_spinner)
    void onStateItemSelected(int position) {
        if (position != 0) {
            if (!mSelectedState.equals(stateSpinner.getSelectedItem().toString())) {
                mSelectedCity = "";
                citySpinner.setSelection(0);
            }
            mSelectedState = stateSpinner.getSelectedItem().toString();
            mDialogPresenter.getCities(mSelectedState);
            citySpinner.setEnabled(true);
        } else {
            citySpinner.setEnabled(false);
            mSelectedState = "";
            mSelectedCity = "";
        }
    }

    @OnItemSelected(R.id.city_spinner)
    void onCityItemSelected(int position) {
        // Position 0 is the "Select" placeholder, so it is stored as "" rather than as its label.
        if (position != 0) {
            mSelectedCity = citySpinner.getSelectedItem().toString();
        } else {
            mSelectedCity = "";
        }
    }

    /**
     * First updates the filter label through the presenter, then reloads jobs for the chosen
     * triple with an empty string as the last argument, then closes the dialog.
     */
    @OnClick(R.id.submit_button)
    void onSubmitButtonClicked() {
        mPresenter.setFilterText(mSelectedCountry, mSelectedState, mSelectedCity);
        mPresenter.getJobs(mSelectedCountry, mSelectedState, mSelectedCity, "");
        dismiss();
    }

    @Override
    public void setPresenter(JobsContract.DialogPresenter presenter) {

    }

    @Override
    public void showAlert(String errorMessage) {

    }

    @Override
    public void logoutUser() {

    }

    /**
     * Inserts at index 1 so "All" stays first. The adapter wraps this same list object, so
     * notifying it is enough to redraw.
     */
    @Override
    public void showCountries(List<String> countryArray) {
        JobsFragment.mCountryList.addAll(1, countryArray);
        mCountryAdapter.notifyDataSetChanged();
    }

    /**
     * The list is rebuilt in place rather than replaced, because mStateAdapter holds a reference
     * to this exact list.
     */
    @Override
    public void showStates(List<String> stateArray) {
        JobsFragment.mStateList.clear();
        JobsFragment.mStateList.add(0, "Select");
        JobsFragment.mStateList.addAll(1, stateArray);
        mStateAdapter.notifyDataSetChanged();
    }

    /**
     * When no cities come back, only the "Select" placeholder is left and the spinner is moved to
     * it.
     */
    @Override
    public void showCities(List<String> cityArray) {
        JobsFragment.mCityList.clear();
        JobsFragment.mCityList.add(0, "Select");
        if (cityArray != null && cityArray.size() > 0) {
            JobsFragment.mCityList.addAll(1, cityArray);
            mCityAdapter.notifyDataSetChanged();
        } else {
            citySpinner.setSelection(0);
        }
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean isNetworkConnected() {
        // Checks connectivity with the application context rather than the dialog's context.
        return NetworkUtil.isNetworkConnected(CSharpApplication.getInstance().getApplicationContext());
    }

    /**
     * Creates each shared list with its placeholder at index 0 the first time only, then wraps all
     * three in adapters. The position-0 checks in the selection handlers depend on that
     * placeholder.
     */
    void prepareSpinners() {
        if (JobsFragment.mCountryList == null) {
            JobsFragment.mCountryList = new ArrayList<>();
            JobsFragment.mCountryList.add("All");
        }

        if (JobsFragment.mStateList == null) {
            JobsFragment.mStateList = new ArrayList<>();
            JobsFragment.mStateList.add("Select");
        }

        if (JobsFragment.mCityList == null) {
            JobsFragment.mCityList = new ArrayList<>();
            JobsFragment.mCityList.add("Select");
        }

        mCountryAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, JobsFragment.mCountryList);
        mCountryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mStateAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, JobsFragment.mStateList);
        mStateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mCityAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, JobsFragment.mCityList);
        mCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        countrySpinner.setAdapter(mCountryAdapter);
        stateSpinner.setAdapter(mStateAdapter);
        citySpinner.setAdapter(mCityAdapter);
    }
}
