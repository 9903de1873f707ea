/*
 * Collects a mobile number with a country dialling code and passes it to
 * PhoneVerificationPresenter for checking, or lets the user skip to following categories. A
 * background task builds the country list from a string-array resource, groups countries by
 * dialling code and preselects the country that matches the SIM. The spinner selection writes
 * "+code" into the code field. The options menu shows "next" only while the number field has text,
 * and "next" validates a 10-character number before sending "code-number" to the presenter. When
 * the presenter succeeds, showNextFragment hands the number and verification code to
 * PhoneVerificationOTPFragment through the host's fragment callback.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amberfog.countryflags.Country;
import com.amberfog.countryflags.CountryAdapter;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PhoneVerificationActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.PhoneVerificationContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.PhoneVerificationPresenter;

import java.util.ArrayList;

public class PhoneVerificationFragment extends BaseFragment implements PhoneVerificationContract.View {

    private PhoneVerificationContract.Presenter mPresenter;

    @BindView(R.id.loadingView)
    LoadingView loadingView;

    @BindView(R.id.phone_verification_spinner_country)
    Spinner mSpinner;

    @BindView(R.id.phone_verification_et_country_code)
    EditText mobileCountryCodeEditText;

    @BindView(R.id.phone_verification_et_phone)
    EditText mobileEditText;

    private Unbinder mUnbinder;

    /**
     * Root view of this fragment, inflated only once.
     */
    private View mView;

    private CountryAdapter mAdapter;
    /**
     * Countries keyed by dialling code; several countries can share one code, so each key holds a
     * list.
     */
    private SparseArray<ArrayList<Country>> mCountriesMap = new SparseArray<>();

    /**
     * Bundle keys read by the OTP fragment for the number and the verification code.
     */
    public static String KEY_MOBILE_NUMBER = "mobileNumber";
    public static String KEY_VERIFICATION_CODE = "verificationCode";

    @Override
    String getViewNameForLog() {
        return "Phone Verification";
    }

    public static PhoneVerificationFragment getInstance() {
        return new PhoneVerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needed for onCreateOptionsMenu to be called. The host must be a
        // PhoneVerificationActivity, or these casts throw.
        setHasOptionsMenu(true);
        ((PhoneVerificationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((PhoneVerificationActivity) getActivity()).getSupportActionBar().setTitle("C# Corner");

        // Inflation, binding, presenter creation and the country load happen once; later calls
        // return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_phone_verification, container, false);

            // View binding
            mUnbinder = ButterKnife.bind(this, mView);
            mPresenter = new PhoneVerificationPresenter(this, true);

            mSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

            mAdapter = new CountryAdapter(getActivity());
            mSpinner.setAdapter(mAdapter);

            // Builds the country list off the main thread; onPostExecute fills the spinner.
            new AsyncPhoneInitTask(getActivity())
                    .execute();

            mobileEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() >= 0) {
                        // Invalidating makes onPrepareOptionsMenu run again, so the next item's
                        // visibility follows the new text.
                        getActivity().invalidateOptionsMenu();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_category, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Whitespace-only input counts as empty here, so the next item stays hidden.
        if (mobileEditText.getText().toString().trim().length() > 0) {
            menu.findItem(R.id.menu_next).setVisible(true);
        } else {
            menu.findItem(R.id.menu_next).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Hands this fragment to the host listener with true.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            }
            case R.id.menu_next: {
                // The blank check uses the untrimmed text, so whitespace-only input passes it and
                // is reported as invalid by the length check below.
                if (mobileEditText.getText().toString().equals("")) {
                    showAlert("Mobile Number can't be blank");

                } else if (mobileEditText.getText().toString().trim().length() != 10) {
                    showAlert("Mobile Number invalid");

                } else {
                    if (!isNetworkConnected())
                        showNetworkErrorSnackBar();
                    else {
                        // Sends code and number joined by a hyphen, for example "+44" and
                        // "0123456789" become "+44-0123456789".
                        mPresenter.checkMobileNumber(mobileCountryCodeEditText.getText().toString() + "-" + mobileEditText.getText().toString().trim());
                        KeyboardUtil.hideKeyboard(getActivity(), mobileEditText);
                    }
                }

                return true;
            }

            case R.id.menu_skip: {
                KeyboardUtil.hideKeyboard(getActivity(), mobileEditText);
                FollowCategoryFragment.FragmentData followCategoryData =
                        new FollowCategoryFragment.FragmentData("Follow Categories");
                // Skipping opens the follow-categories screen and finishes this activity so Back
                // does not return here.
                Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                intent.putExtra(HomeFragment.KEY_FRAGMENT_DATA, followCategoryData);
                startActivity(intent);
                getActivity().finish();

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        logFragmentView();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound and the presenter is released; mPresenter is null afterwards.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @Override
    public void showWaitSmsDialog(String mobileNumber, String verificationCode) {

    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null)
            Snackbar.make(getView(), getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNextFragment(String mobileNumber, String verificationCode) {
        // The OTP fragment reads these two values from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE_NUMBER, mobileNumber);
        bundle.putString(KEY_VERIFICATION_CODE, verificationCode);
        PhoneVerificationOTPFragment fragment = PhoneVerificationOTPFragment.getInstance();
        fragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(fragment, false);
    }

    @Override
    public void setPresenter(PhoneVerificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setMobileNumberWithCode(String mobile, String code) {

    }

    @Override
    public void showAlert(String msg) {
        if (msg != null && msg.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), msg);
        }
    }

    @Override
    public void showProgress() {
        if (loadingView != null) loadingView.show();
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) loadingView.hide();
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource recentActivityLocalDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        recentActivityLocalDataSource.deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    private int PERMISSION_ALL = 1;

    /**
     * Inner class so it can fill mCountriesMap, mAdapter and mSpinner of the enclosing fragment.
     */
    class AsyncPhoneInitTask extends AsyncTask<Void, Void, ArrayList<Country>> {
        /**
         * Stays 0 unless a country matches the SIM, so the first country is the default.
         */
        private int mSpinnerPosition = 0;
        private Context mContext;

        public AsyncPhoneInitTask(Context context) {
            mContext = context;
        }

        @Override
        protected ArrayList<Country> doInBackground(Void... voids) {
            String[] rawCountries = mContext.getResources().getStringArray(R.array.countries_list);
            TelephonyManager telephonyManager =
                    ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
            // Without a TelephonyManager the ISO is empty and no country matches. When several
            // entries match, the last one wins.
            String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso().toUpperCase() : "";
            ArrayList<Country> countries = new ArrayList<>(rawCountries.length);
            for (int i = 0; i < rawCountries.length; i++) {
                Country country = new Country(mContext, rawCountries[i], i);
                countries.add(country);
                if (country.getCountryISO().equalsIgnoreCase(simCountryIso)) {
                    mSpinnerPosition = i;
                }
                // Adds the country to the list for its dialling code, creating that list on the
                // code's first occurrence.
                ArrayList<Country> list = mCountriesMap.get(country.getCountryCode());
                if (list == null) {
                    list = new ArrayList<>();
                    mCountriesMap.put(country.getCountryCode(), list);
                }
                list.add(country);
            }

            return countries;
        }

        @Override
        protected void onPostExecute(ArrayList<Country> countries) {
            // Skips filling the spinner when the fragment's view no longer exists.
            if (getView() == null) {
                return;
            }
            mAdapter.addAll(countries);
            // Setting the selection fires the item listener, which fills the code field for the
            // preselected country.
            mSpinner.setSelection(mSpinnerPosition);
        }
    }

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            // Replaces the code field with "+" and the selected country's code, for example code
            // 44 gives "+44".
            Country country = (Country) mSpinner.getItemAtPosition(pos);
            mobileCountryCodeEditText.getText().clear();
            // After clear() the length is 0, so the insert index is always 0.
            mobileCountryCodeEditText.getText().insert(mobileCountryCodeEditText.getText().length() > 0 ? 1 : 0, "+" + country.getCountryCode());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
