/*
 * Second step of phone verification: the user enters a one-time code, by typing it or from an
 * incoming SMS, and a Next action checks it and sends it on. Arguments under keys from
 * PhoneVerificationFragment supply the number and the expected code, and the presenter is asked to
 * verify the number when the view is first built. The contract's view methods here let the
 * presenter store a new number and code, show progress or alerts, open the follow-categories
 * screen or log out. The SMS receiver lives only between onResume and onPause.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PhoneVerificationActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.receivers.SmsReceiver;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.PhoneVerificationContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.PhoneVerificationPresenter;

public class PhoneVerificationOTPFragment extends BaseFragment implements PhoneVerificationContract.View, SmsReceiver.Receiver {

    private static final long COUNTDOWN_TYME = 1000;
    private static final long RETRYING_TYME = 60000L;
    private static final int MENU_ITEM_NEXT = 1;
    /**
     * These widget fields are set by the view binding when the layout is inflated and set back to
     * null by unbind() in onDestroy.
     */
    EditText authorizationEditText;

    TextView wrongNumberTapTextView;

    TextView timerTextView;

    Button callButton;

    LoadingView loadingView;

    private ProgressDialog progress;
    private View mView;

    /**
     * Filled from the arguments and overwritten by setMobileNumberWithCode and showWaitSmsDialog;
     * verificationCode is what the Next action compares the entry against.
     */
    private String mobileNumber;
    private String verificationCode;
    private PhoneVerificationContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private SmsReceiver smsReceiver;

    public static PhoneVerificationOTPFragment getInstance() {
        return new PhoneVerificationOTPFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);


        // Casts the host to PhoneVerificationActivity, so hosting this fragment in any other
        // activity throws ClassCastException here.
        ActionBar actionBar = ((PhoneVerificationActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("C# Corner");

        // The view is kept across onCreateView calls, so inflation, binding, presenter creation
        // and the text listener happen once per fragment instance; later calls return the same
        // view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_phone_verification_otp, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            mPresenter = new PhoneVerificationPresenter(this, false);

            // Without arguments no number or code is set and no verification request is made, so
            // Next rejects every entry until setMobileNumberWithCode or showWaitSmsDialog stores a
            // code.
            if (getArguments() != null) {
                mobileNumber = getArguments().getString(PhoneVerificationFragment.KEY_MOBILE_NUMBER);
                verificationCode = getArguments().getString(PhoneVerificationFragment.KEY_VERIFICATION_CODE);
                mPresenter.verifyPhoneNumber(mobileNumber, "1");
            }


            authorizationEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty change invalidates the menu so onPrepareOptionsMenu runs again
                    // and can show Next; this also covers codes filled in by onReceiveResult.
                    if (s.length() > 0) {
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
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The Next item is added each time the menu is prepared and is shown only when the trimmed
        // entry is non-empty, so typing only spaces keeps it hidden.
        MenuItem nextItem = menu.add(Menu.NONE, MENU_ITEM_NEXT, Menu.NONE, "Next");
        nextItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (authorizationEditText.getText().toString().trim().length() > 0) {
            nextItem.setVisible(true);
        } else {
            nextItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;

            case MENU_ITEM_NEXT:
                // Blank is checked on the raw text; otherwise the raw text must match
                // verificationCode ignoring case, e.g. entry "AB12" passes against code "ab12". A
                // null stored code matches nothing, so every entry then gets the invalid-code
                // alert.
                if (authorizationEditText.getText().toString().equals("")) {
                    showAlert("Authorization Code can't be blank");
                    return true;
                } else if (!(authorizationEditText.getText().toString()).equalsIgnoreCase(verificationCode)
                ) {
                    showAlert("Please Enter valid code");
                } else {


                    // Only a matching code reaches the presenter, trimmed, and the keyboard is
                    // hidden afterwards; every Next branch returns true so the item counts as
                    // handled.
                    mPresenter.authorizeCode(authorizationEditText.getText().toString().trim());
                    KeyboardUtil.hideKeyboard(getActivity(), authorizationEditText);


                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        logFragmentView();
        super.onResume();
        // While this step is shown, a code read from an incoming SMS goes into the code field.
        smsReceiver = new SmsReceiver();
        smsReceiver.setReceiver(this);
        getActivity().registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the registration in onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(smsReceiver);
        smsReceiver.clearReceiver();
    }

    @Override
    public void onReceiveResult(String code) {
        // Setting the text fires the text watcher, which invalidates the menu and so shows Next
        // for a non-empty code.
        authorizationEditText.setText(code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind() the widget fields are null; showProgress and hideProgress check
        // loadingView for null, so they do nothing then.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null before the view exists or after it is destroyed, in which case no
        // snackbar is shown.
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(), ""+getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNextFragment(String mobileNumber, String code) {

        FollowCategoryFragment.FragmentData fragmentData = new FollowCategoryFragment.FragmentData("Follow Categories");

        // Opens ContentDetailActivity carrying a follow-categories fragment description, and
        // finishing this activity keeps Back from returning to verification.
        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
        intent.putExtra(HomeFragment.KEY_FRAGMENT_DATA, fragmentData);

        startActivity(intent);

        getActivity().finish();
    }

    @Override
    public void setMobileNumberWithCode(String mobileNumber, String code) {
        // Stores the number and code used by the Next check, then disables the call button and
        // dims it to half opacity.
        this.mobileNumber = mobileNumber;
        this.verificationCode = code;
        callButton.setEnabled(false);
        callButton.setAlpha(0.5f);

    }

    @Override
    public void showWaitSmsDialog(String mobile, String code) {
        // Stores the number and code that the Next check compares against.
        this.mobileNumber = mobile;
        this.verificationCode = code;

    }

    @Override
    String getViewNameForLog() {
        return "Phone Verification OTP";
    }

    @Override
    public void setPresenter(PhoneVerificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are ignored rather than shown as an empty dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {

        // Local recent-activity data is deleted before logout, then LoginActivity is started and
        // finishAffinity closes this activity and those below it with the same affinity, so Back
        // cannot return into the signed-out flow.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }


}
