/*
 * Lists job postings for one designation and location in a vertical list hosted by
 * ContentDetailActivity. Its arguments carry a FragmentData whose title goes to the action bar and
 * whose designationLocation string is sent to a presenter created on every resume. The presenter
 * replies through the contract callbacks. Tapping a job builds arguments for JobDetailFragment and
 * hands it to the host's fragment callback, and the nested FragmentData is the Parcelable form in
 * which this screen's own arguments travel.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.ItemOffsetDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.JobsListAdapter;
import com.norravan.csharpcorner.views.contracts.LocationWiseJobsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.JobDataModel;
import com.norravan.csharpcorner.views.presenters.LocationWiseJobsPresenter;

import java.util.List;

public class LocationWiseJobListFragment extends BaseFragment implements LocationWiseJobsContract.View,
        JobsListAdapter.OnJobItemClickListener {

    /**
     * Returned by FragmentData.getFragmentName to identify the fragment a FragmentData belongs to.
     */
    public static final String TAG = "LocationWiseJobListFragment";

    NetworkConnectionView connectionView;

    LoadingView loadingView;

    RecyclerView recyclerView;

    private JobsListAdapter mAdapter;
    private FragmentData mFragmentData;

    private LocationWiseJobsContract.Presenter mPresenter;

    View view;
    /**
     * Holds the binding returned by ButterKnife so its views can be released through unbind.
     */
    Unbinder unbinder;

    public static LocationWiseJobListFragment getInstance(){
        return new LocationWiseJobListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Enabled on every call so the action bar home item keeps reaching onOptionsItemSelected.
        setHasOptionsMenu(true);

        // The inflated view is cached; later calls return it without binding again or adding a
        // second item decoration.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_location_wise_jobs, container, false);

            unbinder = ButterKnife.bind(this, view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.list_spacing);
            recyclerView.addItemDecoration(itemDecoration);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Home is consumed here by passing this fragment to the host callback with true;
                // other items fall through to the default handling.
                fragmentCallbackListener.showFragment(this, true);
                return true;

            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();

        // Without arguments nothing is loaded and no presenter is created.
        if(getArguments() != null) {
            // Arguments must hold a FragmentData under AppConstant.KEY_FRAGMENT_DATA, and the host
            // must be a ContentDetailActivity because of the cast used to set the title.
            mFragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
            ((ContentDetailActivity)getActivity()).getSupportActionBar().setTitle(mFragmentData.getFragmentTitle());

            // A new presenter and request are made on each resume, so returning to this screen
            // fetches the jobs again.
            mPresenter = new LocationWiseJobsPresenter(this);
            mPresenter.getJobs(mFragmentData.getDesignationLocation());
        }
    }

    @Override
    public void setPresenter(LocationWiseJobsContract.Presenter presenter) {}

    @Override
    public void showJobsList(List<JobDataModel> jobDataModels) {

        // Only the first delivered list is shown; once an adapter exists, later lists are not
        // applied. The adapter receives the list itself, not a copy.
        if(mAdapter == null) {
            mAdapter = new JobsListAdapter(getActivity(), jobDataModels, this);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNetworkErrorView(boolean isError) {
        if (isError)
            connectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        else
            connectionView.setVisibility(View.GONE);
    }

    @Override
    public void showServerErrorView(boolean isError) {
        if (isError)
            connectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        else
            connectionView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if(getView() != null){
            Snackbar.make(getView(), getActivity().getString(R.string.error_network)+"", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void showAlert(String alert) {
        // Null or empty messages produce no dialog.
        if(alert != null
                && alert.length() > 0)
            AlertDialogManager.showAlertDialog(getActivity(), alert);
    }

    @Override
    public void logoutUser() {
        //delete all recent activity data
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();

        // Recent activity is cleared first, then sign-out, the login screen, and finishing every
        // activity with this affinity so Back cannot return here.
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onJobClicked(JobDataModel jobDataModel, int itemPosition) {
        // Detail arguments pair the job's unique name with the signed-in user's author ID, so user
        // data must be available when a job is tapped.
        JobDetailFragment.FragmentData fragmentData = new JobDetailFragment.FragmentData(jobDataModel.getJobUniqueName(),
                LoginManager.getInstance().getUserData().getAuthorID());
        fragmentData.setTitle("Job Details");
        Bundle bundle = new Bundle();
        bundle.putParcelable("FragmentData", fragmentData);
        BaseFragment baseFragment = JobDetailFragment.getInstance();
        baseFragment.setArguments(bundle);
        // Passes false to the host callback, where the home action passes true.
        fragmentCallbackListener.showFragment(baseFragment, false);
    }

    /**
     * Repeats the job request for the same designationLocation taken from the stored arguments.
     */
    public void retry(){
        mPresenter.getJobs(mFragmentData.getDesignationLocation());
    }

    @Override
    String getViewNameForLog() {
        return "Location Wise Job List View";
    }

    /**
     * Parcelable arguments for this screen; the two strings are written and read in the same
     * order, title then designationLocation, and changing one side alone would swap or corrupt the
     * values.
     */
    public static class FragmentData implements BaseFragmentData {

        String title;
        String designationLocation;

        public FragmentData(String title, String designationLocation) {
            this.title = title;
            this.designationLocation = designationLocation;
        }

        public String getDesignationLocation() {
            return designationLocation;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(designationLocation);

        }

        /**
         * Rebuilds instances through the private Parcel constructor when arguments are restored.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        private FragmentData(Parcel in) {
            title = in.readString();
            designationLocation = in.readString();
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }
    }
}
