/*
 * Shows a paged, searchable, filterable list of jobs and routes a tapped job to its detail screen.
 * The fragment inflates and binds its layout once, creates a JobsPresenter over itself and asks it
 * for the first page. The presenter then drives the UI back through the JobsContract.View
 * callbacks here: progress, list, empty and error views, and logout. Filter state lives in the
 * three selected-location fields and searchedText. These are passed to getJobs on search, reset to
 * "All" on pull-to-refresh and overwritten by showFilterText, while endless scrolling calls
 * loadMoreData.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.JobsFilterDialog;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.JobsListAdapter;
import com.norravan.csharpcorner.views.contracts.JobsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.JobDataModel;
import com.norravan.csharpcorner.views.presenters.JobsPresenter;

import java.util.ArrayList;
import java.util.List;

public class JobsFragment extends BaseFragment implements JobsContract.View,
        JobsListAdapter.OnJobItemClickListener,
        SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreateView rather than through setPresenter, so it is null until the view is
     * first created.
     */
    private JobsContract.Presenter mPresenter;

    @BindView(R.id.content_jobs_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    @BindView(R.id.content_jobs_loading_view)
    LoadingView loadingView;
    @BindView(R.id.content_jobs_connectivity_view)
    NetworkConnectionView networkConnectionView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private View view;

    private LinearLayoutManager mLinearLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private JobsListAdapter mAdapter;
    /**
     * Each selection starts as "All", the same value the initial getJobs call passes for state and
     * city.
     */
    private String mSelectedCountry = "All";
    private String mSelectedState = "All";
    private String mSelectedCity = "All";
    private String searchedText = "";
    public static List<String> mCountryList;
    public static List<String> mStateList;
    public static List<String> mCityList;


    /**
     * Left empty: the presenter is built in onCreateView, so a presenter passed here is not
     * stored.
     */
    @Override
    public void setPresenter(@NonNull JobsContract.Presenter presenter) {
    }

    public JobsFragment() {
        // Requires empty public constructor
    }

    @Override
    String getViewNameForLog() {
        return "Jobs List View";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The inflated view is kept in a field and reused. When the view is requested again,
        // binding, presenter creation and the first getJobs call are skipped, so each happens once
        // per fragment instance.
        if (this.view == null) {
            view = inflater.inflate(R.layout.fragment_jobs, container, false);
            ButterKnife.bind(this, view);
            mPresenter = new JobsPresenter(this);
            swipeRefreshLayout.setOnRefreshListener(this);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
                @Override
                public void onLoadMore() {
                    // Skips the request while the adapter still shows a pending page, so fast
                    // scrolling does not ask for the same page twice; showContentLoading sets this
                    // flag and showJobList clears it.
                    if (!mAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // First load: the country selection, "All" for state and city, and the current search
            // text, which is still empty here.
            mPresenter.getJobs(mSelectedCountry, "All", "All", searchedText);
        }
        return this.view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.jobs_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(this);
        // Closing search clears the text and reloads with the selected country and "All" for state
        // and city. Returning false keeps the SearchView's default close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchedText = "";
                mPresenter.getJobs(mSelectedCountry, "All", "All", searchedText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.retry_text_view)
    public void retry() {
        mPresenter.retry();
    }

    void onFilterClicked() {
        // The dialog is handed the presenter and the current three selections as its starting
        // point.
        JobsFilterDialog filterDialog = new JobsFilterDialog(getActivity(), mPresenter,
                mSelectedCountry, mSelectedState, mSelectedCity);
        filterDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.filter) {
            onFilterClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showJobList(List<JobDataModel> list) {
        // Stops the pull-to-refresh spinner in case this list answers a refresh.
        swipeRefreshLayout.setRefreshing(false);
        // The adapter is created on the first list; later lists only replace its data, so the
        // RecyclerView keeps one adapter.
        if (mAdapter == null) {
            mAdapter = new JobsListAdapter(getActivity(), new ArrayList<>(list), this);
            recyclerView.setAdapter(mAdapter);
        }
        mAdapter.setLoading(false);
        // A fresh ArrayList is passed, so later changes to the caller's list do not alter the
        // adapter's data.
        mAdapter.replaceData(new ArrayList<>(list));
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
        // Null or empty messages are dropped instead of opening a blank dialog.
        if (message != null && !message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is wiped before the session ends. finishAffinity then closes
        // this activity and those below it in the task, so Back cannot return to the logged-in
        // screens.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        swipeRefreshLayout.setRefreshing(false);
        // getView is null once the fragment's view is gone, and a Snackbar needs a view to attach
        // to.
        if (getView() != null) {
            Snackbar.make(getView(),
                    "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean showView) {
        // Network and server errors share one NetworkConnectionView that differs only in text and
        // icon, so hiding either one hides the shared view.
        if (showView) {
            networkConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            networkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean showView) {
        if (showView) {
            networkConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            networkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentLoading(boolean show) {
        // Before the first list arrives there is no adapter, so the loading state is ignored.
        if (mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void showFilterText(@Nullable String country, @Nullable String state, @Nullable String city) {
        // Null selections become empty strings, so later equals and isEmpty checks and the next
        // getJobs call never see null. For example, country "India", state null and city "Pune"
        // leave mSelectedState as "" and keep the other two.
        mSelectedCountry = country == null ? "" : country;
        mSelectedState = state == null ? "" : state;
        mSelectedCity = city == null ? "" : city;

        StringBuilder location = new StringBuilder();

        if (!mSelectedCountry.equals("All")) {
            if (!mSelectedCity.isEmpty()) {
                location.append(mSelectedCity + ", ");
            }

            if (!mSelectedState.isEmpty()) {
                location.append(mSelectedState + ", ");
            }
        }
        location.append(mSelectedCountry);
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently attached to an activity.
        return isAdded();
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted search runs within all three current selections. Returning false also lets
        // the SearchView do its default submit handling.
        searchedText = query;
        mPresenter.getJobs(mSelectedCountry, mSelectedState, mSelectedCity, searchedText);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone triggers nothing; a search runs only on submit.
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh discards the location selections before the presenter reloads;
        // searchedText is not reset here.
        mSelectedCountry = "All";
        mSelectedState = "All";
        mSelectedCity = "All";
        mPresenter.refresh();
    }

    @Override
    public void onJobClicked(JobDataModel jobsModel, int position) {
        JobDetailFragment.FragmentData fragmentData = new JobDetailFragment.FragmentData(jobsModel.getJobUniqueName(), LoginManager.getInstance().getUserData().getAuthorID());
        fragmentData.setTitle("Job Details");
        // The exact class-name comparison means only MainActivity itself opens a separate
        // ContentDetailActivity. Any other host, including a MainActivity subclass, shows the
        // detail fragment in place through fragmentCallbackListener.
        if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // Uses the same "FragmentData" key as the intent extra in the branch above.
            bundle.putParcelable("FragmentData", fragmentData);
            BaseFragment jobDetailFragment = JobDetailFragment.getInstance();
            jobDetailFragment.setArguments(bundle);
            fragmentCallbackListener.showFragment(jobDetailFragment, false);
        }
    }
}
