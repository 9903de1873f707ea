package com.norravan.csharpcorner.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.contracts.RegistrationContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.AddressComponent;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.User;
import com.norravan.csharpcorner.views.presenters.RegistrationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * New account form, opened from the login screen's "New user". Validation, the address lookups
 * and the request are left to RegistrationPresenter, which needs this view to be a Context.
 */
public class RegistrationActivity extends AppCompatActivity implements RegistrationContract.View {

    private static final String API_VERSION = "v1_0";

    private RegistrationContract.Presenter mPresenter;

    private EditText mEmailEditText;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mPasswordEditText;
    private EditText mConfirmPasswordEditText;
    private EditText mCountryEditText;
    private EditText mZipCodeEditText;
    private EditText mStateEditText;
    private EditText mCityEditText;
    private LoadingView mLoadingView;

    private List<Countries> mCountryList = new ArrayList<>();
    /**
     * -1 while no country is chosen; User.isCountryEmpty treats it as empty.
     */
    private int mCountryPosition = -1;
    /**
     * Zip code and country of the last answered zip lookup, so leaving the field again does not repeat it.
     */
    private String mLastZipLookup;
    /**
     * Zip code and country of the zip lookup sent last, kept until an answer arrives.
     */
    private String mPendingZipLookup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.registration_title);

        mEmailEditText = (EditText) findViewById(R.id.registration_email);
        mFirstNameEditText = (EditText) findViewById(R.id.registration_first_name);
        mLastNameEditText = (EditText) findViewById(R.id.registration_last_name);
        mPasswordEditText = (EditText) findViewById(R.id.registration_password);
        mConfirmPasswordEditText = (EditText) findViewById(R.id.registration_confirm_password);
        mCountryEditText = (EditText) findViewById(R.id.registration_country);
        mZipCodeEditText = (EditText) findViewById(R.id.registration_zip_code);
        mStateEditText = (EditText) findViewById(R.id.registration_state);
        mCityEditText = (EditText) findViewById(R.id.registration_city);
        mLoadingView = (LoadingView) findViewById(R.id.registration_loading_view);

        mCountryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryDialog();
            }
        });

        // State and city are filled from the zip code once the user leaves the zip field.
        mZipCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    lookUpZipCode();
                }
            }
        });

        mCityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onRegisterClicked();
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.registration_register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClicked();
            }
        });

        mPresenter = new RegistrationPresenter(this);
        mPresenter.getCountries();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    private void onRegisterClicked() {
        KeyboardUtil.hideKeyboard(this);

        String country = mCountryPosition == -1 ? "" : mCountryList.get(mCountryPosition).getName();
        User user = new User(mEmailEditText.getText().toString().trim(),
                mFirstNameEditText.getText().toString().trim(),
                mPasswordEditText.getText().toString(),
                mConfirmPasswordEditText.getText().toString(),
                country,
                Utility.getAndroidId(),
                Utility.getDeviceVersion(),
                Utility.getAppVersionName(),
                API_VERSION,
                mStateEditText.getText().toString().trim(),
                mCityEditText.getText().toString().trim(),
                Utility.getDeviceName());
        user.setLastName(mLastNameEditText.getText().toString().trim());
        user.setZipCode(mZipCodeEditText.getText().toString().trim());
        user.setCountryPosition(mCountryPosition);

        mPresenter.registerUser(user);
    }

    private void showCountryDialog() {
        if (mCountryList.isEmpty()) {
            return;
        }
        CharSequence[] items = new CharSequence[mCountryList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = mCountryList.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.registration_select_country)
                .setSingleChoiceItems(items, mCountryPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectCountry(which);
                        lookUpZipCode();
                    }
                })
                .show();
    }

    private void selectCountry(int position) {
        mCountryPosition = position;
        mCountryEditText.setText(mCountryList.get(position).getName());
        mCountryEditText.setError(null);
    }

    private int getIndexByCountryCode(String code) {
        if (code == null) {
            return -1;
        }
        for (int i = 0; i < mCountryList.size(); i++) {
            if (code.equalsIgnoreCase(mCountryList.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks for state and city of the typed zip code in the chosen country. Needs both.
     */
    private void lookUpZipCode() {
        String zipCode = mZipCodeEditText.getText().toString().trim();
        if (zipCode.isEmpty() || mCountryPosition == -1 || mPresenter == null) {
            return;
        }
        String countryCode = mCountryList.get(mCountryPosition).getCode();
        String lookup = zipCode + "," + countryCode;
        if (lookup.equals(mLastZipLookup)) {
            return;
        }
        mPendingZipLookup = lookup;
        mPresenter.getPlaceDetailByZipCode(zipCode, countryCode);
    }

    private void showFieldError(EditText editText, int messageId) {
        editText.requestFocus();
        editText.setError(getString(messageId));
    }

    @Override
    public void showEmailEmptyError() {
        showFieldError(mEmailEditText, R.string.error_empty_email);
    }

    @Override
    public void showInvalidEmailError() {
        showFieldError(mEmailEditText, R.string.error_invalid_email);
    }

    @Override
    public void showPasswordEmptyError() {
        showFieldError(mPasswordEditText, R.string.error_empty_password);
    }

    @Override
    public void showInvalidPasswordError() {
        showFieldError(mPasswordEditText, R.string.password_min_length_error);
    }

    @Override
    public void showPasswordMismatchedError() {
        showFieldError(mConfirmPasswordEditText, R.string.wrong_confirm_password_error);
    }

    @Override
    public void showConfirmPasswordEmptyError() {
        showFieldError(mConfirmPasswordEditText, R.string.registration_error_empty_confirm_password);
    }

    @Override
    public void showFirstNameEmptyError() {
        showFieldError(mFirstNameEditText, R.string.error_empty_first_name);
    }

    @Override
    public void showCountryEmptyError() {
        // The country field cannot take focus, so its error popup would not open: the message
        // goes to a snackbar as well.
        mCountryEditText.setError(getString(R.string.error_empty_country));
        Snackbar.make(findViewById(android.R.id.content), R.string.error_empty_country,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showZipCodeEmptyError() {
        showFieldError(mZipCodeEditText, R.string.error_empty_zip_code);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.error_network,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows the server's message; OK closes the screen and returns to login.
     */
    @Override
    public void finishActivity(String message) {
        AlertDialogManager.showAlertDialogWithTitleForFinish(this, message);
    }

    /**
     * The bundled country list. The SIM's country, when known, is chosen in advance.
     */
    @Override
    public void showCountries(List<Countries> countries) {
        mCountryList = countries;
        if (mCountryPosition == -1) {
            int index = getIndexByCountryCode(Utility.getUserCountry(this));
            if (index != -1) {
                selectCountry(index);
            }
        }
    }

    /**
     * The state is typed (or filled from the zip code): this only moves the user to it.
     */
    @Override
    public void showStates() {
        mStateEditText.requestFocus();
    }

    /**
     * The city is typed (or filled from the zip code): this only moves the user to it.
     */
    @Override
    public void showCities() {
        mCityEditText.requestFocus();
    }

    /**
     * RegistrationPresenter calls this as setAddressDetail(country, state, city) from both its zip
     * code and its coordinate lookups. The country was chosen by the user before the zip lookup,
     * so only state and city are filled, and only with values that were found.
     */
    @Override
    public void setAddressDetail(String country, String state, String city) {
        if (!TextUtils.isEmpty(state) || !TextUtils.isEmpty(city)) {
            mLastZipLookup = mPendingZipLookup;
        }
        if (!TextUtils.isEmpty(state)) {
            mStateEditText.setText(state);
            mStateEditText.setError(null);
        }
        if (!TextUtils.isEmpty(city)) {
            mCityEditText.setText(city);
            mCityEditText.setError(null);
        }
    }

    /**
     * Gets the country and first-level area of a place, in reply order. The country component
     * selects that country when its code is in the list; the other one is the state, even when its
     * short name looks like a country code.
     */
    @Override
    public void showPlaceDetails(List<AddressComponent> addressComponents) {
        for (AddressComponent component : addressComponents) {
            if ("country".equals(component.getType())) {
                int index = getIndexByCountryCode(component.getShortName());
                if (index != -1) {
                    selectCountry(index);
                }
            } else {
                mStateEditText.setText(component.getLongName());
            }
        }
    }

    @Override
    public void setPresenter(RegistrationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(this, message);
        }
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(this);
        startActivity(new Intent(this, LoginActivity.class));
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(this);
    }
}
