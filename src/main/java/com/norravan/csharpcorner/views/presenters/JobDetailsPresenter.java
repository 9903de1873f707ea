/*
 * Fetches one job's details by job id and logged-in user id, then hands the first record of the
 * returned JSON array to the view. The GET request goes through the shared Volley queue. Each
 * callback first checks that the view exists and is still active, so a result that arrives after
 * the screen has gone is dropped.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.JobDetailsContract;
import com.norravan.csharpcorner.views.models.JobDetailDataModel;

@SuppressWarnings("all")
public class JobDetailsPresenter implements JobDetailsContract.Presenter {
    private JobDetailsContract.View mView;

    public JobDetailsPresenter(JobDetailsContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getJobDetails(String jobId, String loginUserId) {
        // With no view nothing is sent; offline, only a snackbar appears and no error view is
        // shown.
        if(mView == null) return;

        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getJobDetailsUrl(jobId, loginUserId);

        CSharpApplication.logError(url);

        mView.showProgress();
        // Clears any earlier server-error view before the new request, so a repeated request
        // starts from a clean screen.
        mView.showServerErrorView(false);

        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(url, false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String error) {
                        if(mView == null || !mView.isActive()) return;

                        mView.hideProgress();
                        mView.showServerErrorView(true);
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        if(mView == null || !mView.isActive()) return;

                        // An error message only hides progress; unlike a server error, it shows no
                        // error view.
                        mView.hideProgress();
                    }

                    @Override
                    public void onFatalError(String error) {
                        if(mView == null || !mView.isActive()) return;

                        mView.hideProgress();
                        mView.logoutUser();
                    }

                    @Override
                    public void onResponse(String response) {
                        if(mView == null || !mView.isActive()) return;
                        mView.hideProgress();
                        // A successful response also hides the network error view before parsing.
                        mView.showNetworkErrorView(false);
                        parseGetDataResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(mView == null || !mView.isActive()) return;
                        mView.hideProgress();
                        mView.showServerErrorView(true);
                    }
                });

        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void parseGetDataResponse(String response) {
        Gson gson = new Gson();
        // Gson maps the body to an array. An empty array such as "[]" leaves the view unchanged
        // after progress is hidden; otherwise only element 0 is shown.
        JobDetailDataModel[] jobDataModels =  gson.fromJson(response, JobDetailDataModel[].class);

        if(jobDataModels.length > 0) {
            JobDetailDataModel jobDataModel = jobDataModels[0];
            if(mView == null) return;

            mView.showDetails(jobDataModel);
        }
    }
}
