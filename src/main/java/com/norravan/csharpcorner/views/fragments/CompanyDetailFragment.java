/*
 * Shows one company's profile and its job openings inside ContentDetailActivity. onCreateView
 * inflates and binds the layout only on the first call, creates the presenter, and requests
 * details by the company unique name from the FragmentData argument. The
 * CompanyDetailContract.View methods below are how results and loading or error states reach the
 * screen. showCompanyDetails takes the company name and profile from the first JobInfo entry,
 * collapses long descriptions to MAX_LINE lines behind a "more" link, and turns each JobList into
 * a JobDataModel for JobsListAdapter. Tapping a job opens JobDetailFragment through
 * fragmentCallbackListener, and retry repeats the request with the stored mFragmentData.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.norravan.csharpcorner.views.contracts.CompanyDetailContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.CompanyDetails;
import com.norravan.csharpcorner.views.models.JobDataModel;
import com.norravan.csharpcorner.views.models.JobList;
import com.norravan.csharpcorner.views.presenters.CompanyDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailFragment extends BaseFragment implements CompanyDetailContract.View, JobsListAdapter.OnJobItemClickListener {

    /**
     * Also returned by FragmentData.getFragmentName, tying the argument object to this fragment.
     */
    public final static String TAG = "CompanyDetailFragment";

    /**
     * Returns a new instance with no arguments; callers must call setArguments with a FragmentData
     * before the view is created, or no request is made.
     */
    public static CompanyDetailFragment getInstance() {
        return new CompanyDetailFragment();
    }


    /**
     * Number of description lines shown before the text is clamped and the "more" link appears.
     */
    private final int MAX_LINE = 4;

    @BindView(R.id.connectivity_view)
    NetworkConnectionView connectionView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.company_name_text_view)
    TextView companyNameTextView;

    @BindView(R.id.company_description_text_view)
    TextView companyDescriptionTextView;

    @BindView(R.id.jobs_label_text_view)
    TextView jobsLabelTextView;

    @BindView(R.id.more_text_view)
    TextView moreTextView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private JobsListAdapter mAdapter;

    /**
     * Kept across onCreateView calls, so a re-created view reuses this hierarchy, and the binding,
     * presenter and request happen only the first time.
     */
    View view;

    private CompanyDetailContract.Presenter mPresenter;
    private FragmentData mFragmentData;
    private CompanyDetails mCompanyDetails;


    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Outside the null check so the menu flag is set on every view creation, which
        // onOptionsItemSelected needs to get the home item.
        setHasOptionsMenu(true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_company_detail, container, false);
            unbinder = ButterKnife.bind(this, view);

            mPresenter = new CompanyDetailPresenter(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);

            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.list_spacing);
            recyclerView.addItemDecoration(itemDecoration);

            logFragmentView();

            if (getArguments() != null) {
                // Expects a FragmentData under AppConstant.KEY_FRAGMENT_DATA; any other stored
                // type fails this cast.
                mFragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);

                // The only automatic request; with no arguments the screen stays empty and retry
                // also does nothing because mFragmentData stays null.
                mPresenter.getCompanyDetail(mFragmentData.getCompanyUniqueName());

            }

            ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle("Company Details");
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The up button is forwarded to fragmentCallbackListener and consumed by returning
            // true, so the superclass never sees it.
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.more_text_view)
    void onMoreClicked() {

        // Does nothing until details have arrived.
        if (mCompanyDetails != null) {
            // Html.fromHtml(...).toString() strips the profile's markup so the dialog shows plain
            // text; showAlert ignores an empty result.
            showAlert(android.text.Html.fromHtml(mCompanyDetails.getJobInfo()[0].getCompanyProfile()).toString());
        }
    }

    @Override
    public void showCompanyDetails(final CompanyDetails companyDetails) {
        // Stored even when null, so onMoreClicked and showAlert always read the latest result.
        this.mCompanyDetails = companyDetails;

        if (mCompanyDetails != null) {

            jobsLabelTextView.setVisibility(View.VISIBLE);
            // The company name and profile come from the first JobInfo entry, so this path needs
            // at least one entry.
            jobsLabelTextView.setText("Jobs in " + mCompanyDetails.getJobInfo()[0].getCompanyName());

            companyNameTextView.setText("About " + mCompanyDetails.getJobInfo()[0].getCompanyName());

            // A null profile shows as empty text; otherwise the HTML is shown with its formatting.
            companyDescriptionTextView.setText(mCompanyDetails.getJobInfo()[0].getCompanyProfile() != null ? android.text.Html.fromHtml(mCompanyDetails.getJobInfo()[0].getCompanyProfile()) : "");
            companyDescriptionTextView.post(new Runnable() {
                @Override
                public void run() {

                    // line count is only known after layout, so check it once the view is drawn
                    if ((short) companyDescriptionTextView.getLineCount() > MAX_LINE) {
                        moreTextView.setVisibility(View.VISIBLE);
                        showLessDescription();
                    } else {
                        moreTextView.setVisibility(View.GONE);
                    }
                }
            });
            JobList[] jobList = companyDetails.getJobList();

            // A null or empty job list leaves the adapter untouched, while the jobs label above is
            // still shown.
            if (jobList != null && jobList.length != 0) {

                List<JobDataModel> allJobList = new ArrayList<>();

                for (JobList job : jobList) {
                    JobDataModel jobDataModel = new JobDataModel();

                    jobDataModel.setJobTitle(job.getJobTitle());
                    jobDataModel.setCompanyName(job.getCompanyName());
                    jobDataModel.setCompanyName(job.getCompanyName());
                    jobDataModel.setCountry(job.getCountry());
                    jobDataModel.setPostingDate(job.getPostingDate());
                    jobDataModel.setCity(job.getCity());
                    jobDataModel.setState(job.getState());
                    jobDataModel.setCompanyUniqueName(job.getCompanyUniqueName());
                    jobDataModel.setJobUniqueName(job.getJobUniqueName());
                    // Only the string "true", in any letter case, marks a job as featured; every
                    // other value gives false.
                    jobDataModel.setFeatured(job.getIsFeatured().equalsIgnoreCase("true") ? true : false);

                    allJobList.add(jobDataModel);
                }
                // The adapter is built only from the first non-empty result; later results keep
                // the existing adapter.
                if (mAdapter == null) {
                    mAdapter = new JobsListAdapter(getActivity(), allJobList, this);
                    recyclerView.setAdapter(mAdapter);
                    // Turning nested scrolling off stops the list from scrolling by itself inside
                    // a scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }

        }
    }

    @Override
    public void setPresenter(final CompanyDetailContract.Presenter presenter) {

    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently added to its activity, so callers can tell if
        // the views can still be updated.
        return isAdded();
    }

    @Override
    public void showNetworkErrorView(final boolean visible) {
        // Network and server errors share connectionView, so hiding either one hides whichever
        // message is showing.
        if (visible) {
            connectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            connectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(final boolean visible) {
        if (visible) {
            connectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            connectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null when no view exists, and then the snackbar is skipped.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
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
    public void showAlert(String message) {
        // Null or empty messages are ignored; the dialog title is the company name from the first
        // JobInfo entry, so mCompanyDetails must already be set.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithCustomTitle(getActivity(), message, mCompanyDetails.getJobInfo()[0].getCompanyName());
        }
    }

    @Override
    public void logoutUser() {
        //delete all RecentActivity data
        RecentActivityLocalDataSource mLocalDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        mLocalDataSource.deleteAllRecentActivityData();

        //Clear session data if any.
        LoginManager.getInstance().logoutUser(getActivity());
        // After local data and the session are cleared, the login screen starts and finishAffinity
        // closes this activity and those below it in the task, so Back cannot return here.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());

    }

    @OnClick(R.id.retry_text_view)
    public void retry() {
        if (mFragmentData != null) {
            mPresenter.getCompanyDetail(mFragmentData.getCompanyUniqueName());
        }
    }

    @Override
    public void onJobClicked(final JobDataModel jobData, int adapterPosition) {
        // Needs a logged-in user, since the author id passed to the job screen comes from
        // LoginManager's user data.
        JobDetailFragment.FragmentData mData = new JobDetailFragment.FragmentData(jobData.getJobUniqueName(), LoginManager.getInstance().getUserData().getAuthorID());
        mData.setTitle("Job Details");

        Bundle bundle = new Bundle();
        // JobDetailFragment's data is stored under the literal key "FragmentData".
        bundle.putParcelable("FragmentData", mData);

        BaseFragment jobDetailFragment = JobDetailFragment.getInstance();
        jobDetailFragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(jobDetailFragment, false);
    }

    private void showLessDescription() {
        // Clamps the description to MAX_LINE lines with a trailing ellipsis; it runs only from the
        // post-layout check in showCompanyDetails.
        int numLinesVisible = MAX_LINE;
        companyDescriptionTextView.setMaxLines(numLinesVisible);

        companyDescriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        moreTextView.setText(getString(R.string.user_profile_more));
    }

    /**
     * Parcelable argument carrying the screen title and company unique name. writeToParcel and the
     * Parcel constructor must keep the same field order, title then companyUniqueName, or the
     * values swap when read back.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String title;
        String companyUniqueName;

        public FragmentData(String title, final String companyUniqueName) {
            this.title = title;
            this.companyUniqueName = companyUniqueName;
        }

        public String getCompanyUniqueName() {
            return companyUniqueName;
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
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.title);
            dest.writeString(this.companyUniqueName);
        }

        private FragmentData(final Parcel in) {
            this.title = in.readString();
            this.companyUniqueName = in.readString();
        }

        /**
         * Parcelable requires this CREATOR to rebuild instances, for example when the arguments
         * Bundle is restored.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(final Parcel source) {
                return new FragmentData(source);
            }

            @Override
            public FragmentData[] newArray(final int size) {
                return new FragmentData[size];
            }
        };

        @Override
        public String getFragmentName() {
            return TAG;
        }
    }

    @Override
    String getViewNameForLog() {
        // Name this screen reports for view logging.
        return "Company Detail View";
    }
}
