/*
 * Fetches the trending content list over HTTP, parses the JSON array into mList and drives the
 * view's progress, error, retry and empty states. loadData and refreshData check the view and the
 * network connection, then getData queues a Volley request whose callbacks report back through
 * parseGetDataResponse or showLoadFailure. Each callback checks that the view is still set and
 * active before touching it, because destroyInstances may have cleared the view while the request
 * was in flight. mList is shared between the offline checks, where its emptiness chooses the error
 * display, and parsing, which refills it.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.TrendingViewContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrendingViewPresenter implements TrendingViewContract.Presenter {

    /**
     * Last successfully parsed list. It is empty until the first response arrives, and
     * destroyInstances sets it to null.
     */
    private List<ContentDataModel> mList = new ArrayList<>();
    private TrendingViewContract.View mView;


    public TrendingViewPresenter(TrendingViewContract.View view) {
        mView = view;
    }


    @Override
    public void showNetworkError() {
        mView.showNetworkErrorSnackBar();
    }

    @Override
    public void destroyInstances() {
        // Once the view is null, loadData, refreshData and every request callback return early, so
        // a late response is dropped.
        mView = null;
        mList = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {

        if (mView == null) {
            return;
        }

        // Clears error views left from an earlier attempt before deciding what to show this time.
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);

        if (!mView.isNetworkConnected()) {

            mView.showNetworkErrorSnackBar();

            // With nothing loaded yet the full-screen network error replaces the content;
            // otherwise the old list stays and only a retry option appears.
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }

            return;
        }

        // Only this first load passes true. A refresh passes false, so neither its response nor
        // its failure changes progress or error views.
        getData(true);
    }

    @Override
    public void refreshData() {

        if (mView == null) {
            return;
        }


        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }


        getData(false);
    }


    @Override
    public void retryLoadData() {
        loadData();
    }

    @Override
    public void openContentDetails(ContentDataModel item) {
        mView.showDetailsActivity(item);
    }

    /**
     * showLoadingIndicators decides three things: whether progress is shown now, whether progress
     * and error views are cleared on success, and whether the server error and retry views appear
     * on failure.
     */
    private void getData(boolean showLoadingIndicators) {

        if (showLoadingIndicators) {
            mView.showProgress();
        }

        String url = ApiManager.getTrendingListUrl();

        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(
                url,
                false,
                new VolleyStringResponseListener() {

                    @Override
                    public void onResponse(String response) {

                        // The view may have been cleared or become inactive while the request was
                        // pending.
                        if (mView == null) {
                            return;
                        }

                        if (!mView.isActive()) {
                            return;
                        }

                        if (showLoadingIndicators) {
                            mView.hideProgress();
                            mView.showNetworkErrorView(false);
                            mView.showServerErrorView(false);
                            mView.showRetryView(false);
                        }

                        parseGetDataResponse(response);


                    }

                    @Override
                    public void onFatalError(String errorMessage) {
                        // A fatal error logs the user out, but only if the view is still active.
                        if (mView != null && mView.isActive()) {
                            mView.logoutUser();
                        }
                    }

                    @Override
                    public void onServerError(String errorMessage) {
                        // Server errors and transport failures (onErrorResponse) end the same way.
                        showLoadFailure(showLoadingIndicators);
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        if (mView != null && mView.isActive()) {
                            mView.showAlert(errorMessage);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(showLoadingIndicators);
            }
        });


        // The request runs asynchronously on the application's shared queue, and results come back
        // through the listeners above.
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /** A failed load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean showLoadingIndicators) {

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        // A failed refresh leaves the screen unchanged, because it passed false.
        if (showLoadingIndicators) {
            mView.hideProgress();
            mView.showServerErrorView(true);
            mView.showRetryView(true);
        }
    }

    private void parseGetDataResponse(String response) {

        ContentDataModel[] list;

        Gson gson = new Gson();

        // Expects the body to be a JSON array of content objects.
        list = gson.fromJson(response, ContentDataModel[].class);



        // Each response replaces the whole list, because trending data is not paged.
        mList.clear();
        mList.addAll(Arrays.asList(list));

        mView.showContentList(mList);

        // The empty view shows exactly when the parsed array had no items.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }

    }


}
