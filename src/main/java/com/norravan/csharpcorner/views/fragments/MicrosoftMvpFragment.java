/*
 * Edit form for how many times the user received the Microsoft MVP award and the award profile
 * URL. onCreateView builds the form once and fills it from a FragmentData argument. Save sends the
 * trimmed text of both fields to MicrosoftMvpPresenter, which replies through the view methods:
 * progress, field errors, alerts and logout. Navigation back goes through
 * fragmentCallbackListener, from the toolbar's home item or from the OK button of a non-empty
 * alert. The nested FragmentData is the Parcelable that carries title, count and URL into the
 * fragment.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.MicrosoftMVPContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.MicrosoftMvpPresenter;

/**
 * Microsoft MVP Fragment Class
 */
public class MicrosoftMvpFragment extends BaseFragment implements MicrosoftMVPContract.View {

    /**
     * Get Instance of this fragment class
     *
     * @return Instance of this fragment class
     */
    public static MicrosoftMvpFragment getInstance() {
        // Returns a new fragment with no arguments; onCreateView then leaves both fields empty and
        // the toolbar title unchanged.
        return new MicrosoftMvpFragment();
    }

    /**
     * Also returned as the fragment name by every FragmentData instance.
     */
    private static final String TAG = "WhatAreYouFragment";

    private View mView;

    private static final int MENU_SAVE = 0;

    private Unbinder binder;

    @BindView(R.id.no_of_times_edit_text)
    EditText mNoOfTimeEditText;

    @BindView(R.id.mvp_profile_url_edit_text)
    EditText mMvpProileUrlEditText;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    private MicrosoftMVPContract.Presenter mPresenter;

    public MicrosoftMvpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setHasOptionsMenu(true);

        // Built only once per instance; later calls return the cached view without binding or
        // creating a presenter again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_microsoft_mvp_award, container, false);

            binder = ButterKnife.bind(this, mView);

            if (getArguments() != null) {
                // The argument must be a FragmentData stored under KEY_FRAGMENT_DATA, and the host
                // must be a ContentDetailActivity, or the casts throw.
                FragmentData fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);

                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

                // A count of "0" is shown as an empty field so the hint shows instead; noOfTimes
                // must not be null here, since equals is called on it.
                if (fragmentData.getNoOfTimes().equals("0")) {
                    mNoOfTimeEditText.setText("");
                } else {
                    mNoOfTimeEditText.setText(fragmentData.getNoOfTimes());
                }

                mMvpProileUrlEditText.setText(fragmentData.getProfileUrl());
            }

            // The presenter is created here with this fragment as its view.
            mPresenter = new MicrosoftMvpPresenter(this);
        }

        return mView;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home/up hides the keyboard and hands this fragment to fragmentCallbackListener with
            // true, the same call made after the alert's OK.
            case android.R.id.home:
                KeyboardUtil.hideKeyboard(getActivity());
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    String getViewNameForLog() {
        return "What Are You View";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is destroyed before the view bindings are released.
        mPresenter.destroy();
        binder.unbind();
    }

    @Override
    public void setPresenter(MicrosoftMVPContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Skipped when the fragment has no view, since the snackbar needs one to attach to.
        if (getView() != null) {
            final Snackbar snackbar = Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void showEmptyNoOfTimesError() {
        // Focus moves to the count field first, so the error popup shows next to the field.
        mNoOfTimeEditText.requestFocus();
        mNoOfTimeEditText.setError(getString(R.string.empty_no_of_times_error));
    }

    @Override
    public void showEmptyProfileError() {
    }

    @Override
    public void clearProfileUrlEditText() {
        mMvpProileUrlEditText.requestFocus();
        mMvpProileUrlEditText.getText().clear();
    }

    @Override
    public void showMsMvpInfo(String noOfAwards, String profileUrl) {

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
        // Null or empty messages fall back to a generic server error dialog, which does not close
        // the form.
        if (message == null || message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        } else {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        // After a non-empty message is acknowledged, OK dismisses the dialog and
                        // sends this fragment to fragmentCallbackListener, the same call as the
                        // home button.
                        fragmentCallbackListener.showFragment(MicrosoftMvpFragment.this, true);
                    }
                });

                final AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void logoutUser() {
        // Order matters: local recent activity data is deleted, then login state cleared, then
        // LoginActivity started and all activities of this task finished.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();

        LoginManager.getInstance().logoutUser(getActivity());

        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }


    @OnClick(R.id.save_button)
    void onSaveButtonClicked() {
        KeyboardUtil.hideKeyboard(getActivity());

        // Both values are trimmed, so a field holding only spaces reaches the presenter as an
        // empty string.
        String noOfMvpAwards = mNoOfTimeEditText.getText().toString().trim();
        String mvpProfileUrl = mMvpProileUrlEditText.getText().toString().trim();

        mPresenter.save(noOfMvpAwards, mvpProfileUrl);
    }

    @OnClick(R.id.clear_button)
    void onClearButtonClicked() {
        // Clears only the on-screen fields; nothing is saved or sent to the presenter.
        mNoOfTimeEditText.getText().clear();
        mMvpProileUrlEditText.getText().clear();
    }

    /**
     * What Are You Fragment Data Class
     * Handle setting of data for this fragment
     */
    public static class FragmentData implements BaseFragmentData {

        /**
         * Values passed into the form: toolbar title, award count as text and profile URL.
         */
        String title, noOfTimes, profileUrl;

        /**
         * Creates the data passed to this fragment
         *
         * @param title         Fragment title to be displayed in the toolbar
         * @param noOfTimes     Number of times user got Microsoft MVP Award
         * @param profileUrl    Microsoft MVP Award Profile Url
         */
        public FragmentData(String title, String noOfTimes, String profileUrl) {
            this.title = title;
            this.noOfTimes = noOfTimes;
            this.profileUrl = profileUrl;
        }

        @Override
        public String getFragmentName() {
            // Every instance reports the outer class's TAG, whatever its title.
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        public String getNoOfTimes() {
            return noOfTimes;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes title, noOfTimes and profileUrl in that order; the Parcel constructor must
            // read them back in the same order.
            dest.writeString(this.title);
            dest.writeString(this.noOfTimes);
            dest.writeString(this.profileUrl);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
            this.noOfTimes = in.readString();
            this.profileUrl = in.readString();
        }

        /**
         * Parcelable requires this CREATOR to rebuild FragmentData when the arguments bundle is
         * restored.
         */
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
