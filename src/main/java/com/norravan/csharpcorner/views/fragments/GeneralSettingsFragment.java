/*
 * Shows the account settings rows and loads the user's general settings through a presenter, which
 * reports back through the contract methods below. The first onCreateView builds the views and the
 * presenter, then asks for the settings. Each answer arrives in setGeneralSettingData, which
 * stores it and rebuilds the list adapter. A row click packs the stored values into a parcelable
 * under KEY_FRAGMENT_DATA and hands the new screen to the host's showFragment. Coming back from
 * that screen, onResume asks for the settings again so the next screen gets fresh values.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.constants.SettingsConstant;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.GeneralSettingAdapter;
import com.norravan.csharpcorner.views.contracts.GeneralSettingsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.GeneralSetting;
import com.norravan.csharpcorner.views.presenters.GeneralSettingsPresenter;

import java.util.List;

/**
 * General settings list. Row positions are the SettingsConstant item ids: each row opens its
 * settings screen through the host's showFragment, with the values loaded from the general
 * settings call; the auto-approve row only carries a switch.
 */
public class GeneralSettingsFragment extends BaseFragment implements GeneralSettingsContract.View,
        AdapterView.OnItemClickListener, GeneralSettingAdapter.OnSwitchCheckChangedListener {

    /**
     * Also returned as the fragment name by FragmentData.
     */
    public static final String TAG = "GeneralSettingsFragment";

    /**
     * Order must match the SettingsConstant item ids 0-6. Each label is also the title of the
     * screen the row opens.
     */
    private String[] mSettingItems = new String[]{"Change Password", "What Are You", "Certifications",
            "Followed Categories", "Mobile Number", "Auto Approve Friend Requests", "Microsoft MVP Awarded"};

    private ListView mListView;
    private LoadingView mLoadingView;
    private NetworkConnectionView mConnectionView;
    /**
     * Kept across onCreateView calls, so the views, listeners and presenter are built only the
     * first time and reused when the host shows this fragment again.
     */
    private View mView;

    private GeneralSettingsContract.Presenter mPresenter;
    /**
     * Null until the first reply arrives; while null, row clicks are ignored and onResume makes no
     * quiet reload.
     */
    private GeneralSetting mGeneralSetting;

    public GeneralSettingsFragment() {
        // Required empty public constructor
    }

    public static GeneralSettingsFragment getInstance() {
        return new GeneralSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so the Up button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_general_settings, container, false);
            mListView = (ListView) mView.findViewById(R.id.general_settings_list_view);
            mLoadingView = (LoadingView) mView.findViewById(R.id.loading_view);
            mConnectionView = (NetworkConnectionView) mView.findViewById(R.id.connectivity_view);
            mConnectionView.findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry hides the error view first, then repeats the same first-load request
                    // the view build makes.
                    mConnectionView.setVisibility(View.GONE);
                    mPresenter.getGeneralSettings(true);
                }
            });
            mListView.setOnItemClickListener(this);

            mPresenter = new GeneralSettingsPresenter(this);
            mPresenter.getGeneralSettings(true);
        }

        // Set on every return from a settings screen, which puts its own title in the toolbar.
        if (getArguments() != null) {
            // Requires the arguments to hold this class's FragmentData under KEY_FRAGMENT_DATA;
            // the title it carries is put back in the toolbar.
            FragmentData fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
            ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the name from getViewNameForLog each time the fragment is resumed.
        logFragmentView();
        // Back from a settings screen: reload quietly so the next screen opens with saved values.
        if (mGeneralSetting != null) {
            // Skipped on the first resume, because the view build has already asked for the
            // settings and no reply is stored yet.
            mPresenter.getGeneralSettings(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up passes this fragment to the host's showFragment with true; rows pass the new
                // screen with false.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only once onCreateView has run, so it may still be null here.
        if (mPresenter != null)
            mPresenter.destroy();
    }

    @Override
    public void setGeneralSettingData(GeneralSetting generalSetting) {
        mGeneralSetting = generalSetting;
        GeneralSetting.GeneralInformation info = getGeneralInformation();
        // With no general information block the switch starts off (0).
        int isAutoApprove = info != null ? info.getAutoApproveFriend() : 0;
        // The adapter takes the switch state only in its constructor, so it is rebuilt per load.
        mListView.setAdapter(new GeneralSettingAdapter(getActivity(), mSettingItems, this, isAutoApprove));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks before the first reply do nothing, because the screens need the loaded values.
        if (mGeneralSetting == null) return;

        GeneralSetting.GeneralInformation info = getGeneralInformation();
        // The position indexes mSettingItems directly, so the list order and the SettingsConstant
        // ids must agree.
        String title = mSettingItems[position];
        BaseFragment fragment;
        BaseFragmentData fragmentData;

        switch (position) {
            case SettingsConstant.CHANGE_PASSWORD:
                fragment = ChangePasswordFragment.getInstance();
                fragmentData = new ChangePasswordFragment.FragmentData(title);
                break;
            case SettingsConstant.WHAT_ARE_YOU:
                fragment = WhatAreYouFragment.getInstance();
                fragmentData = new WhatAreYouFragment.FragmentData(title, info != null ? info.getUserDesignation() : null);
                break;
            case SettingsConstant.CERTIFICATION:
                fragment = CertificationFragment.getInstance();
                fragmentData = new CertificationFragment.FragmentData(title, mGeneralSetting.getGetCertification());
                break;
            case SettingsConstant.FOLLOWED_CATEGORIES:
                fragment = MyFollowedCategoryFragment.getInstance();
                fragmentData = new MyFollowedCategoryFragment.FragmentData(title);
                break;
            case SettingsConstant.MOBILE_NO:
                // For example "+1-5550100" gives the code "+1"; a null number or one without "-"
                // gives "".
                String mobileNo = info != null ? info.getMobile() : null;
                // The number is stored as "+<code>-<number>"; the code is the part before "-".
                String countryCode = mobileNo != null && mobileNo.contains("-") ? mobileNo.substring(0, mobileNo.indexOf("-")) : "";
                fragment = SettingChangeMobileNoFragment.getInstance();
                fragmentData = new SettingChangeMobileNoFragment.FragmentData(title, mobileNo, countryCode);
                break;
            case SettingsConstant.MICROSOFT_MVP_AWARDED:
                fragment = MicrosoftMvpFragment.getInstance();
                fragmentData = new MicrosoftMvpFragment.FragmentData(title,
                        String.valueOf(info != null ? info.getTotalMicrosoftMVP() : 0),
                        info != null ? info.getMicrosoftMvpProfileUrl() : null);
                break;
            default:
                // AUTO_APPROVED_FRIEND_REQUEST is changed with its switch only.
                return;
        }

        // Built only for rows that opened a screen; the key is the one onCreateView reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
        fragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(fragment, false);
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        // 1 turns auto approve on, 0 turns it off.
        mPresenter.updateAutoApproveFriendRequest(isChecked ? 1 : 0);
    }

    /**
     * The general information block is a one-element list in the reply.
     */
    private GeneralSetting.GeneralInformation getGeneralInformation() {
        // A null or empty list gives null, and every caller then falls back to 0 or null values.
        List<GeneralSetting.GeneralInformation> list = mGeneralSetting.getGeneralInformation();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Shown only while the fragment still has a view to anchor the snackbar to.
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean isVisible) {
        // The network and server errors share one view, so hiding either one hides whichever is
        // showing.
        if (isVisible)
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        else
            mConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showServerErrorView(boolean isVisible) {
        if (isVisible)
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        else
            mConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(GeneralSettingsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (mLoadingView != null)
            mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        if (mLoadingView != null)
            mLoadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        if (message != null && message.length() > 0)
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // Recent activity is cleared and the session ended before the login screen opens;
        // finishAffinity then closes this task's activities, so Back cannot return to them.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    String getViewNameForLog() {
        // Label used by logFragmentView.
        return "General Settings View";
    }

    /**
     * Only the title is parcelled. The fragment name is always TAG.
     */
    public static class FragmentData implements BaseFragmentData {
        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The title is the only parcelled field; the Parcel constructor must read it back the
            // same way.
            dest.writeString(title);
        }

        private FragmentData(Parcel in) {
            title = in.readString();
        }

        /**
         * Android uses this to rebuild FragmentData from the arguments Bundle.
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
