/*
 * Fetches jobs for a designation from the API over Volley and hands them to a
 * LocationWiseJobsContract view. getJobs checks connectivity first and only then builds the
 * request for the page held in pageNumber. Every callback checks that the view is still present
 * and active before updating it. Error callbacks leave jobs that are already listed on screen and
 * show the server error view only when mJobList is empty.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.LocationWiseJobsContract;
import com.norravan.csharpcorner.views.models.JobDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter for jobs filtered by designation. Each response replaces the contents of mJobList.
 */
public class LocationWiseJobsPresenter implements LocationWiseJobsContract.Presenter {

    private LocationWiseJobsContract.View mView;
    /**
     * Page number that getJobs sends with each request. Its initial value is 1, unlike the 0-based
     * tutorial pages.
     */
    private int pageNumber = 1;
    /**
     * Jobs currently held for the view. Whether it is empty decides if the offline and error paths
     * show full-screen error views.
     */
    private List<JobDataModel> mJobList = new ArrayList<>();

    public LocationWiseJobsPresenter(LocationWiseJobsContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {

    }

    @Override
    public void getJobs(String designation) {
        boolean connected = mView.isNetworkConnected();

        if (!connected) {
            mView.showNetworkErrorSnackBar();

            // A snackbar alone is enough while jobs are already listed; the full error view
            // appears only when there is nothing to show.
            if (mJobList.isEmpty()) {
                // Show network error view
                mView.showNetworkErrorView(true);
            }

            return;
        }

        requestForJobsByDesignation(designation, pageNumber);
    }

    private void requestForJobsByDesignation(final String designation, final int page) {
        String url = ApiManager.getJobsByDesignationUrl(designation, page);
        CSharpApplication.logDebug(url);
        // Hides earlier error views so that a new attempt does not leave a stale one over fresh
        // results.
        mView.showServerErrorView(false);
        mView.showNetworkErrorView(false);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String msg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    // Keeps earlier results on screen after a failed refresh instead of covering
                    // them with the error view.
                    if (mJobList.isEmpty()) {
                        // Show server error view
                        mView.showServerErrorView(true);
                    }
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    if (mJobList.isEmpty()) {
                        // Show server error view
                        mView.showServerErrorView(true);
                    }
                }
            }

            @Override
            public void onFatalError(String msg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    if (mJobList.isEmpty()) {
                        mView.showServerErrorView(true);
                    }
                    // After the error state is updated, a fatal error logs the user out through
                    // the view.
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String responseArray) {
                // A response that arrives after the view is gone is dropped, so mJobList keeps its
                // previous contents.
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    Gson gson = new Gson();
                    JobDataModel[] jobs = gson.fromJson(responseArray,
                            JobDataModel[].class);
                    // Replaces the list with the response and hands the view the whole list.
                    mJobList.clear();
                    mJobList.addAll(Arrays.asList(jobs));
                    mView.showJobsList(mJobList);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    if (mJobList.isEmpty()) {
                        // Show server error view
                        mView.showServerErrorView(true);
                    }
                }
            }
        };
        VolleyStringGetRequest request = new VolleyStringGetRequest(url,
                true, volleyStringResponseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(request);
        // Progress is shown right after the request is queued, and every callback path hides it
        // again.
        mView.showProgress();
    }
}
