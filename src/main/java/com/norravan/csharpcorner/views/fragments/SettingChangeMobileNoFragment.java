/*
 * Lets the user edit their mobile number as a dialing code plus a local number, and passes the
 * joined result to a ChangeMobileNoPresenter for saving. onCreateView inflates and binds the
 * layout once. It splits any number supplied in the FragmentData argument and starts a background
 * task that loads the country list and picks the spinner entry. Choosing a spinner entry writes
 * "+code" into the country code field. The presenter calls back through the
 * ChangeMobileNoContract.View methods here to show field errors, progress or alerts, or to log the
 * user out.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amberfog.countryflags.Country;
import com.amberfog.countryflags.CountryAdapter;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.contracts.ChangeMobileNoContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.ChangeMobileNoPresenter;

import java.util.ArrayList;

public class SettingChangeMobileNoFragment extends BaseFragment implements ChangeMobileNoContract.View {

    private static final String TAG = "SettingChangeMobileNoFragment";
    private View mView;
    private ChangeMobileNoContract.Presenter mPresenter;
    private Unbinder binder;
    /**
     * CountryID holds an ISO country code and CountryCode a dialing code without "+". Both start
     * empty and are filled by onCreateView or by AsyncPhoneInitTask, which reads and writes them
     * from its background thread.
     */
    private String CountryID = "";
    private String CountryCode = "";

    EditText mMobileNoEditText;

    EditText mCountryCodeEditText;

    AppCompatButton mSaveButton;

    LoadingView mLoadingView;
    Spinner mSpinner;

    public static SettingChangeMobileNoFragment getInstance() {
        return new SettingChangeMobileNoFragment();
    }

    private CountryAdapter mAdapter;
    /**
     * Keyed by dialing code, each entry lists every country that shares that code, since several
     * countries can share one; AsyncPhoneInitTask fills it.
     */
    private SparseArray<ArrayList<Country>> mCountriesMap = new SparseArray<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so the activity passes the Up (home) item to onOptionsItemSelected here.
        setHasOptionsMenu(true);

        // The inflated view is kept in mView, so a later onCreateView returns it unchanged.
        // Binding, adapter setup, presenter creation and the country load therefore run only once
        // per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_change_mobile_no, container, false);
            binder = ButterKnife.bind(this, mView);

            mAdapter = new CountryAdapter(getActivity());
            mSpinner.setAdapter(mAdapter);
            mSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

            // The presenter is built here with this view rather than received through
            // setPresenter.
            mPresenter = new ChangeMobileNoPresenter(this);
            if (getArguments() != null) {
                // The arguments must hold a FragmentData under AppConstant.KEY_FRAGMENT_DATA and
                // the host must be a ContentDetailActivity, or these casts fail.
                FragmentData fragmentData = ((FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA));
                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

                String mobileNo = fragmentData.getMobileNo();
                if (mobileNo != null && !mobileNo.isEmpty()) {

                    // The stored number is split on "-", the same shape onSaveClicked produces.
                    // For "+91-9876543210", when Utility.hasCountryCode accepts it, CountryCode
                    // becomes "91" and the field shows "9876543210". Otherwise the first part goes
                    // into the field whole.
                    String[] mobileNoParts = mobileNo.split("-");
                    if (mobileNoParts.length > 0) {
                        if (Utility.hasCountryCode(mobileNo)) {
                            CountryCode = mobileNoParts != null ? mobileNoParts[0].replace("+", "") : "";
                            mMobileNoEditText.setText(mobileNoParts != null ? mobileNoParts[1] : "");
                        } else {
                            mMobileNoEditText.setText(mobileNoParts != null ? mobileNoParts[0] : "");
                        }
                    }
                }
                // Started after CountryCode is parsed so the task can match the stored dialing
                // code against the country list.
                new AsyncPhoneInitTask(getActivity()).execute();
            }
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation hides the soft keyboard first, then hands this fragment to
        // fragmentCallbackListener with true, the same call the alert's OK button makes.
        if (id == android.R.id.home) {
            KeyboardUtil.hideKeyboard(getActivity());
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(ChangeMobileNoContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showEmptyMobileError() {
        mMobileNoEditText.requestFocus();
        mMobileNoEditText.setError(getString(R.string.empty_mobile_error));
    }

    @Override
    public void showInvalidMobileNoError() {
        mMobileNoEditText.requestFocus();
        mMobileNoEditText.setError(getString(R.string.invalid_mobile_error));
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Snackbar needs an anchor view, so nothing is shown when the fragment has no view.
        if (getView() != null)
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // A non-empty message appears in a dialog whose OK button closes it and calls showFragment
        // as Up navigation does. A null or empty message falls back to the generic server error
        // alert.
        if (message != null && !message.isEmpty()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                fragmentCallbackListener.showFragment(SettingChangeMobileNoFragment.this, true);
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } catch (Exception e) {
            }
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity records are deleted and the login session is cleared before the
        // login screen opens. finishAffinity then closes this task's activities so Back cannot
        // return to the signed-in screens.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Runs on a save button click through the view binding. The two fields are joined with "-", so
     * "+91" and "9876543210" are sent as "+91-9876543210". No check is made here: the presenter's
     * save receives the raw joined text.
     */
    void onSaveClicked() {
        KeyboardUtil.hideKeyboard(getActivity());
        String mobileNo = mMobileNoEditText.getText().toString();
        String countryCode = mCountryCodeEditText.getText().toString();
        mPresenter.save(countryCode + "-" + mobileNo);

    }

    @Override
    String getViewNameForLog() {
        return "Change Mobile No. View";
    }


    /**
     * Runs when the spinner selection changes, including the selection made after the country list
     * loads. After clear the text length is 0, so "+code" is always inserted at index 0. For
     * example, a country with code 44 leaves "+44" in the field.
     */
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Country country = (Country) mSpinner.getItemAtPosition(position);

            mCountryCodeEditText.getText().clear();
            mCountryCodeEditText.getText().insert(mCountryCodeEditText.getText().length() > 0 ? 1 : 0, "+" + country.getCountryCode());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    private int getPosition(String countryCode, String[] countries) {
        String countryCodeID = countryCode;
        for (int j = 0; j < countries.length; j++) {
            Country country = new Country(mContext, countries[j], j);
            countryCodeID = countryCodeID.substring(1);
            if (String.valueOf(country.getCountryCode()).equals(countryCodeID)) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Builds the Country list off the main thread and works out which entry to preselect;
     * onPostExecute then fills the adapter and makes that selection on the UI thread.
     */
    class AsyncPhoneInitTask extends AsyncTask<Void, Void, ArrayList<Country>> {
        private Context mContext;
        private int mSpinnerPosition = 0;

        public AsyncPhoneInitTask(Context context) {
            mContext = context;
        }

        @Override
        protected ArrayList<Country> doInBackground(Void... params) {

            String[] countries = mContext.getResources().getStringArray(R.array.countries_list);

            // With no ISO code known yet, the SIM's country ISO is used, upper-cased so it can be
            // compared with each country's ISO.
            if (CountryID.isEmpty()) {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    CountryID = tm.getSimCountryIso().toUpperCase();
                }
            }

            final ArrayList<Country> list = new ArrayList<>(countries.length);
            for (int i = 0; i < countries.length; i++) {
                Country country = new Country(mContext, countries[i], i);

                list.add(country);

                // An ISO match takes precedence for a given country. Otherwise a dialing code
                // equal to the parsed CountryCode selects the country and records its ISO in
                // CountryID. Later matches overwrite earlier ones, so the last matching country in
                // the array is selected. With no match the position stays 0.
                if (country.getCountryISO().equalsIgnoreCase(CountryID)) {
                    mSpinnerPosition = i;
                } else if (String.valueOf(country.getCountryCode()).equalsIgnoreCase(CountryCode)) {
                    mSpinnerPosition = i;
                    CountryID = country.getCountryISO();
                }

                ArrayList<Country> listByCode = mCountriesMap.get(country.getCountryCode());
                if (listByCode == null) {
                    listByCode = new ArrayList<>();
                    mCountriesMap.put(country.getCountryCode(), listByCode);
                }
                listByCode.add(country);
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<Country> list) {
            mAdapter.addAll(list);
            mSpinner.setSelection(mSpinnerPosition);
        }
    }

    /**
     * Parcelable arguments for this fragment: the title is shown in the action bar and mobileNo is
     * parsed in onCreateView.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String title;
        String mobileNo;
        String countryCode;

        public String getMobileNo() {
            return mobileNo;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public FragmentData(String fragmentTitle, String contactNo, String currentCountryCode) {
            this.title = fragmentTitle;
            this.mobileNo = contactNo;
            this.countryCode = currentCountryCode;
        }

        @Override
        public String getFragmentName() {
            // Returns the outer class's TAG as the name of the fragment these arguments belong to.
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as title, mobileNo, countryCode, and the Parcel constructor reads
            // them back in that same order, so the two must change together.
            dest.writeString(this.title);
            dest.writeString(this.mobileNo);
            dest.writeString(this.countryCode);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
            this.mobileNo = in.readString();
            this.countryCode = in.readString();
        }

        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel source) {
                return new FragmentData(source);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };
    }
}
