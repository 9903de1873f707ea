/*
 * Loads the list of available certification exams for a grid with a single unpaged request.
 * loadData checks the view and the connection, hides both error views when online and calls
 * getData; retryLoadData simply repeats loadData. Success replaces mList with the parsed array and
 * shows it, toggling the empty view. Failures hide progress, and a network failure with nothing
 * loaded also shows the server error view. destroyInstances clears mView so late responses are
 * dropped.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.CertificationGridContract;
import com.norravan.csharpcorner.views.models.CertificationExamDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CertificationGridPresenter implements CertificationGridContract.Presenter {

    private CertificationGridContract.View mView;
    /**
     * Last loaded exam list; it is replaced on each success and checked for emptiness on network
     * failure.
     */
    private List<CertificationExamDataModel> mList = new ArrayList<>();

    public CertificationGridPresenter(CertificationGridContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        if (!mView.isNetworkConnected()){
            // Offline: the network error view is shown whether or not exams are already loaded,
            // along with a snackbar, and no request is made.
            mView.showNetworkErrorView(true);

            mView.showNetworkErrorSnackBar();
        } else {

            mView.showNetworkErrorView(false);

            // hide server error view
            mView.showServerErrorView(false);

            getData(true);

        }
    }

    /**
     * Runs the same checks as the first load, so a retry while still offline shows the error view
     * and snackbar again.
     */
    @Override
    public void retryLoadData() {
        loadData();
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Its only caller passes showLoadingUI as true. The success and network-failure paths check
     * the flag, while the server-error, message and fatal paths hide progress without checking it.
     */
    private void getData(final boolean showLoadingUI) {

        if (showLoadingUI){
            mView.showProgress();
        }

        String url = ApiManager.getCertificationExamUrl();

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(
                url,
                false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String result) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        // A server error only hides progress; no error view or alert is shown,
                        // unlike a network failure.
                        mView.hideProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive()) {
                            return;
                        }

                        if (showLoadingUI)
                        {
                            mView.hideProgress(); // hide progress
                            mView.showNetworkErrorView(false); // hide retry button(center view)
                        }

                        // parse data
                        parseGetDataResponse(response);
                    }

                    @Override
                    public void onErrorMessage(String result) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        mView.hideProgress();

                        mView.showAlert(result);
                    }

                    @Override
                    public void onFatalError(String result) {
                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        // Progress is hidden before the view is told to log the user out.
                        mView.hideProgress();

                        mView.logoutUser();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        // The server error view is shown only when no exams are loaded yet, so an
                        // existing grid stays visible after a failed reload.
                        if (showLoadingUI)
                        {
                            mView.hideProgress();
                            // if no data list, then show error view
                            if(mList == null || mList.isEmpty())
                            {
                                mView.showServerErrorView(true);
                            }
                        }

                    }
                }
        );

        // add request to queue
        CSharpApplication.getInstance().addToRequestQueue(getRequest);

    }

    /**
     * mList is cleared and refilled, so a reload returning fewer exams shows only the new ones,
     * and an empty array shows the empty view.
     */
    private void parseGetDataResponse(String response) {
        Gson gson = new Gson();
        CertificationExamDataModel[] exams = gson.fromJson(response, CertificationExamDataModel[].class);

        mList.clear();
        mList.addAll(Arrays.asList(exams));

        mView.showCertificationList(mList);

        if (!mList.isEmpty())
        {
            mView.showEmptyView(false);
        } else
        {
            mView.showEmptyView(true);
        }
    }
}
