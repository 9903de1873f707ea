/*
 * Lets the user pick a designation from a list loaded by WhatAreYouPresenter and save it.
 * onCreateView reads the title and current designation from the arguments, creates the presenter
 * with that designation and asks it for all designations. showAllDesignation then installs the
 * adapter. A SAVE menu action is visible only while the adapter reports at least one checked item,
 * and both a list load and every check change invalidate the menu to re-evaluate that. Saving
 * passes the adapter's checked designation to the presenter, which reports back through the View
 * methods.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.norravan.csharpcorner.views.adapters.DesignationAdapter;
import com.norravan.csharpcorner.views.contracts.WhatAreYouContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.Designation;
import com.norravan.csharpcorner.views.presenters.WhatAreYouPresenter;

import java.util.List;

public class WhatAreYouFragment extends BaseFragment implements WhatAreYouContract.View, DesignationAdapter.WhatAreYouItemListener {

    private static final String TAG = "WhatAreYouFragment";
    private WhatAreYouContract.Presenter mPresenter;
    /**
     * Cached root view; inflation, binding and presenter creation happen only on the first
     * onCreateView.
     */
    private View mView;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.designation_list_view)
    ListView mListView;

    private Unbinder binder;
    /**
     * Id of the SAVE menu item, matched in onOptionsItemSelected.
     */
    private static final int MENU_SAVE = 0;
    private DesignationAdapter mAdapter;
    /**
     * Designation taken from the arguments; it stays null when the fragment has none.
     */
    private String mSelectedDegignation;
    private String[] userDesignations;

    public WhatAreYouFragment() {

    }

    public static WhatAreYouFragment getInstance() {
        return new WhatAreYouFragment();
    }

    @Override
    public void setPresenter(WhatAreYouContract.Presenter presenter) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_what_are_you, container, false);
            binder = ButterKnife.bind(this, mView);
            if (getArguments() != null) {
                // The arguments must hold a FragmentData under AppConstant.KEY_FRAGMENT_DATA, and
                // the cast on the next line requires the host to be ContentDetailActivity.
                FragmentData data = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(data.getFragmentTitle());
                mSelectedDegignation = data.getUserDesignation();
            }
            // Created after the arguments are read so the presenter receives the current
            // designation.
            mPresenter = new WhatAreYouPresenter(this, mSelectedDegignation);
            mPresenter.getAllDesignations();
        }
        return mView;
    }

    @Override
    String getViewNameForLog() {
        return "What Are You View";
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Adds the item on every prepare; its visibility follows the adapter's checked count, and
        // it is hidden when there is no adapter or nothing is checked.
        MenuItem saveMenuItem = menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "");
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        //set title
        saveMenuItem.setTitle("SAVE");
        if (mAdapter != null) {
            int checkCount = mAdapter.getCheckedDesignationCount();
            if (checkCount > 0) {
                saveMenuItem.setVisible(true);
            } else {
                saveMenuItem.setVisible(false);
            }
        } else {
            saveMenuItem.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Hides the keyboard before handing this fragment back to the host callback.
                KeyboardUtil.hideKeyboard(getActivity());
                fragmentCallbackListener.showFragment(this, true);
                return true;

            case MENU_SAVE:
                if (mAdapter != null) {
                    // The checked designation from the adapter is what gets saved; the presenter
                    // reports the outcome through the View methods.
                    String designation = mAdapter.getCheckedDesignation();
                    mPresenter.save(designation);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the view bindings are cleared.
        mPresenter.destroy();

        binder.unbind();

    }

    @Override
    public void showAllDesignation(List<Designation> designations) {

        // A null or empty list leaves mAdapter unset, so SAVE stays hidden.
        if (designations != null && designations.size() > 0) {
            mAdapter = new DesignationAdapter(getActivity(), designations, this);
            mListView.setAdapter(mAdapter);
            // Re-runs onPrepareOptionsMenu so SAVE reflects the new adapter's checked count.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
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
        // A non-empty message gets a dialog whose OK button closes it and passes this fragment to
        // the host callback; a null or empty message falls back to the generic server error alert,
        // which has no such callback.
        if (message != null && !message.isEmpty()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                fragmentCallbackListener.showFragment(WhatAreYouFragment.this, true);
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception exe) {

            }
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void logoutUser() {
        // Clears local recent-activity data and the login state, opens LoginActivity and finishes
        // this task's activities.
        RecentActivityLocalDataSource recentActivityLocalDataSource = RecentActivityLocalDataSource
                .getInstance(CSharpApplication.getInstance().getApplicationContext());
        recentActivityLocalDataSource.deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onCheckedChange() {
        // Called by the adapter when a check changes; invalidating the menu updates SAVE's
        // visibility.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Parcelable arguments holding the screen title and the user's current designation.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {

        String title, userDesignation;

        /**
         * The userRole argument is stored as the designation.
         */
        public FragmentData(String title, String userRole) {
            this.title = title;
            this.userDesignation = userRole;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        public String getUserDesignation() {
            return userDesignation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, title then designation, must match the read order in the Parcel
            // constructor.
            dest.writeString(this.title);
            dest.writeString(this.userDesignation);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
            this.userDesignation = in.readString();
        }

        /**
         * Lets Android recreate FragmentData from a Parcel when the arguments bundle is read.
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
