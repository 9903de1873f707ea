/*
 * Lists the user's certifications from the FragmentData passed in its arguments and lets the user
 * add, edit or delete them. The floating button opens a CertificateDialog for a new entry, and
 * tapping a row opens one for that entry. Both dialogs get the CertificationPresenter created
 * here. The presenter reports back through the CertificationContract.View methods. addItem,
 * updateListView and deleteItem change the adapter and show the server message in a dialog whose
 * OK passes this fragment to fragmentCallbackListener.showFragment with true. A null or empty
 * message shows a generic server error instead. logoutUser clears local data and the login, then
 * restarts the app at the login screen.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.CertificateDialog;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.CertificationListAdapter;
import com.norravan.csharpcorner.views.contracts.CertificationContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.GeneralSetting;
import com.norravan.csharpcorner.views.presenters.CertificationPresenter;

import java.util.ArrayList;
import java.util.List;

public class CertificationFragment extends BaseFragment implements CertificationContract.View, CertificationListAdapter.OnCertificationItemClickListener {
    /**
     * Also returned by FragmentData.getFragmentName.
     */
    private static final String TAG = "CertificationFragment";
    @BindView(R.id.certification_list_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    private CertificationContract.Presenter mPresenter;

    private CertificationListAdapter mAdapter;

    /**
     * Cached root view, so the fragment keeps its list and presenter when its view is recreated.
     */
    private View mView;

    private Unbinder binder;


    public CertificationFragment() {
    }

    public static CertificationFragment getInstance() {
        return new CertificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // Inflation, binding, list setup and presenter creation run only on the first call. Later
        // calls return the same view unchanged.
        if (mView == null) {
            mView = inflater.inflate
                    (R.layout.fragment_certification, container, false);

            // Kept so onDestroy can release the bindings.
            binder = ButterKnife.bind(this, mView);

            // set up list view
            if (getArguments() != null) {
                // The arguments must hold a FragmentData under KEY_FRAGMENT_DATA, and the host
                // activity must be a ContentDetailActivity.
                FragmentData fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(linearLayoutManager);

                List<GeneralSetting.GetCertification> list = fragmentData.getCertificateList();
                // An adapter is set only for a non-empty list. Otherwise mAdapter stays null until
                // addItem creates one.
                if (list != null && list.size() > 0) {
                    mAdapter = new CertificationListAdapter(list, this);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }

            // The presenter gets this fragment as its view. It is created even when no arguments
            // were given.
            mPresenter = new CertificationPresenter(this);
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up button hides the keyboard and passes this fragment to showFragment with true,
            // the same call the dialogs' OK buttons make.
            case android.R.id.home:
                KeyboardUtil.hideKeyboard(getActivity());
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void update() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is cached, so the presenter and the bindings are released here, when the
        // fragment is destroyed, not when its view is.
        mPresenter.destroy();

        binder.unbind();
    }

    @Override
    public void setPresenter(CertificationContract.Presenter presenter) {

    }

    @OnClick(R.id.certificate_floating_action_button)
    void onAddClicked() {
        // true marks the add mode. onItemClicked passes false together with the item and its
        // position.
        new CertificateDialog(getActivity(), mPresenter, true).show();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNetworkErrorSnackBar() {

        // getView() is null before the view exists or after it is gone; then no snackbar is shown.
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(
                    getView(),
                    "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT);

            snackbar.show();
        }
    }

    @Override
    public void updateListView(GeneralSetting.GetCertification certification, int position, String message) {
        // The row changes before the message is checked, so it stays updated even when the generic
        // error is shown.
        mAdapter.update(certification.getCertificationTitle(), certification.getInstitutionName(), position);
        // Same pattern as deleteItem, showAlert and addItem: a non-empty message gets a dialog,
        // and a null or empty one gets the server error text.
        if (message != null && !message.isEmpty()){
            try {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        fragmentCallbackListener.showFragment(CertificationFragment.this, true);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }catch (Exception e){}
        }else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void deleteItem(int position, String message) {
        // Removes the row at position; the first argument is passed as "".
        mAdapter.delete("", position);
        if (message != null && !message.isEmpty()){
            try {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        fragmentCallbackListener.showFragment(CertificationFragment.this, true);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }catch (Exception e){}
        }else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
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
        if (message != null && !message.isEmpty()){
            try {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        fragmentCallbackListener.showFragment(CertificationFragment.this, true);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }catch (Exception e){}
        }else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    /**
     * Clears local recent-activity data, then the login, then starts LoginActivity and finishes
     * every activity in this task's affinity, so Back cannot return here.
     */
    @Override
    public void logoutUser() {
        // delete recent activity offline data
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();

        // logout user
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
    public void addItem(GeneralSetting.GetCertification certification, String message) {
        // Unlike update and delete, the list changes only when a non-empty message arrives.
        if (message != null && !message.isEmpty()){
            // The first certification added to an empty list creates the adapter here.
            if (mAdapter == null) {
                List<GeneralSetting.GetCertification> list = new ArrayList<>();
                list.add(certification);
                mAdapter = new CertificationListAdapter(list, this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.add(certification);
            }
            try {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        fragmentCallbackListener.showFragment(CertificationFragment.this, true);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }catch (Exception e){}
        }else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void onItemClicked(GeneralSetting.GetCertification certification, int position) {
        CertificateDialog dialog = new CertificateDialog(getActivity(), certification, mPresenter, position, false);
        // Not cancelable, so Back and taps outside the dialog cannot dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    String getViewNameForLog() {
        return "Certification View";
    }


    /**
     * Carries the screen title and the certification list in the fragment arguments as a
     * Parcelable.
     */
    public static class FragmentData implements BaseFragmentData {
        String title;
        List<GeneralSetting.GetCertification> certificateList;

        public FragmentData(String title, List<GeneralSetting.GetCertification> data) {
            this.title = title;
            this.certificateList = data;
        }


        @Override
        public String getFragmentTitle() {
            return title;
        }


        @Override
        public String getFragmentName() {
            return TAG;
        }


        public List<GeneralSetting.GetCertification> getCertificateList() {
            return certificateList;
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, title then list, must match the read order in the Parcel
            // constructor below.
            dest.writeString(title);
            dest.writeList(certificateList);
        }


        private FragmentData(Parcel in) {
            this.title = in.readString();
            this.certificateList = in.readArrayList(null);
        }


        /**
         * Parcelable.Creator that Android uses to rebuild FragmentData from a Parcel through the
         * private constructor.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR
                = new Parcelable.Creator<FragmentData>() {
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }


            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };
    }
}
