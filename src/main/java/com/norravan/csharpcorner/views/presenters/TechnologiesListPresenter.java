/*
 * Loads the whole category list in one unpaged request and shows it, with progress, error and
 * empty views set by the outcome. loadData checks for an attached, active view and a connection,
 * clears the error views, then getData queues a GET request. A good response replaces mList with
 * the parsed array, and server errors or request failures go to showLoadFailure. retryLoadData
 * simply runs loadData again.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.TechnologiesListContract;
import com.norravan.csharpcorner.views.models.CategoryDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TechnologiesListPresenter implements TechnologiesListContract.Presenter {

    private TechnologiesListContract.View mView;

    /**
     * Categories last shown; the whole list is replaced on each successful response.
     */
    private List<CategoryDataModel> mList = new ArrayList<>();

    public TechnologiesListPresenter(TechnologiesListContract.View view) {
        this.mView = view;
    }


    /**
     * Clear the instances that is not required after fragment is detached.
     */
    @Override
    public void destroyInstances() {

        mView = null;
        // Callbacks test mView for null, so responses after this are ignored; showLoadFailure also
        // allows mList to be null.
        mList = null;
    }

    /**
     * Invoke to load the initial data.
     */
    @Override
    public void loadData() {

        // A load starts only when the view is both attached and active.
        if (mView == null || !mView.isActive())
            return;

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            mView.showNetworkErrorSnackBar();
            return;
        }
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);

        // Full-screen progress is always shown, since the whole list comes in one request.
        getData(true);
    }

    @Override
    public void showNetworkError() {

    }


    @Override
    public void start() {

    }

    /**
     * Retry to load data after connection fail or server error.
     */
    @Override
    public void retryLoadData() {

        // No connectivity or list check here; loadData does both.
        loadData();
    }

    @Override
    public void openCategoryDetail(CategoryDataModel item) {

        mView.showCategoryDetailActivity(item);
    }

    /**
     * Load data from API using {ApiManager}.
     * @param showLoadingUI denotes whether show loader UI
     */
    private void getData(final boolean showLoadingUI) {
        if (showLoadingUI)
            mView.showProgress();

        // The URL takes no page number, so one request returns every category.
        String url = ApiManager.getListByCategoriesUrl();

        VolleyStringGetRequest mRequest = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                showLoadFailure(showLoadingUI);
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView != null && mView.isActive())
                    mView.showAlert(errorMessage);
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView == null)
                    return;
                if (!mView.isActive())
                    return;

                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showNetworkErrorView(false);
                }

                parseGetDataResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(showLoadingUI);
            }
        });

        CSharpApplication.getInstance().addToRequestQueue(mRequest);
    }

    /** A failed load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean showLoadingUI) {
        if (mView == null)
            return;
        if (!mView.isActive())
            return;
        if (showLoadingUI) {
            mView.hideProgress();
            // The server error view replaces the content only when nothing was loaded before; with
            // categories already on screen, only the progress is hidden.
            if(mList == null || mList.isEmpty())
                mView.showServerErrorView(true);
        }
    }

    /**
     * Parse server response and convert the json string into model class using Gson library.
     * @param result Json string from server
     */
    private void parseGetDataResponse(String result) {

        Gson gson = new Gson();
        CategoryDataModel[] data = gson.fromJson(result, CategoryDataModel[].class);

        // Clearing first makes a reload replace the list instead of appending to it; if the parse
        // returns null the list stays empty and the empty view is shown.
        mList.clear();
        if (data != null)
            mList.addAll(Arrays.asList(data));

        mView.showCategoryList(mList);
        if (!mList.isEmpty())
            mView.showEmptyView(false);
        else
            mView.showEmptyView(true);

    }
}
