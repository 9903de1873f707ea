package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.StoriesViewContract;
import com.norravan.csharpcorner.views.models.StoryDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoriesPresenter implements StoriesViewContract.Presenter {

    private StoriesViewContract.View mView;
    private List<StoryDataModel> mList = new ArrayList<>();
    private int current_page = 0;

    public StoriesPresenter(StoriesViewContract.View view) {
        this.mView = view;
    }

    /**
     * Clear the instances that is not required after fragment is detached.
     */
    @Override
    public void destroyInstances() {
        this.mView = null;
        this.mList = null;
    }

    @Override
    public void start() {

    }

    /**
     * Invoke to load the initial data.
     */
    @Override
    public void loadData() {

        // The reset comes before the view check, so the next request always starts from the first
        // page.
        current_page = 0;
        if (mView == null)
            return;

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            mView.showNetworkView(true);
            return;
        }
        getData(false, false, true);
    }

    /**
     * Reload data from server with new page number.
     */
    @Override
    public void loadMoreData() {
        if (mView == null)
            return;
        if (!mView.isNetworkConnected()) {

            if (mList.isEmpty())
                mView.showNetworkErrorSnackBar();
            else
                mView.showRetryView(true);
            return;
        }
        getData(true, false, false);
    }

    /**
     * Refresh and load new data from server.
     */
    @Override
    public void refreshData() {
        if (mView == null)
            return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mList.isEmpty())
                mView.showNetworkView(true);
            else
                mView.showRetryView(true);
            return;
        }

        getData(false, true, false);
    }

    /**
     * Retry to load data after connection fail or server error.
     */

    @Override
    public void retryLoadData() {

        if (mView == null)
            return;
        mView.showNetworkView(false);
        // If items are already shown, the failure was on a later page, so retry continues paging.
        // Otherwise it starts over from page 0.
        if (!mList.isEmpty())
            loadMoreData();
        else
            loadData();
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Open detail content using content data model when user click on single item.
     */
    @Override
    public void openStoriesDetails(StoryDataModel item) {
        mView.showDetailsActivity(item);
    }

    /**
     * Start author profile.
     */

    @Override
    public void startProfileActivity(String profileId) {
        mView.showUserProfileActivity(profileId);
    }

    /**
     * Load data from API using {ApiManager}.
     *
     * @param loadmore        denotes load more data.
     * @param refresh         denotes swipe to refresh event.
     * @param showLoadingUI   denotes whether show loader UI
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        if (showLoadingUI)
            mView.showProgress();

        if (loadmore)
            mView.showContentLoading(true);


        String url = ApiManager.getStoriesUrl(refresh ? 0 : current_page);

        CSharpApplication.logError(url);

        VolleyStringGetRequest mRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
                showLoadFailure(loadmore, showLoadingUI);
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    // A fatal error logs the user out instead of only hiding the loader.
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                // After destroyInstances both the view and the list are null. Returning here keeps
                // a late response from touching either.
                if (mView == null)
                    return;
                if (!mView.isActive())
                    return;

                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showNetworkView(false);
                    mView.showRetryView(false);
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(false);
                }
                parseGetDataResponse(response, loadmore, refresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(loadmore, showLoadingUI);
            }
        });

        // This runs before the request is queued, so an earlier server error view is cleared while
        // the new request is pending.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(mRequest);
    }

    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean loadmore, boolean showLoadingUI) {
        if (mView == null)
            return;
        if (!mView.isActive())
            return;
        if (showLoadingUI) {
            mView.hideProgress();
            mView.showServerErrorView(true);
            // When items are already on screen, the retry view is also shown so the user
            // can fetch again.
            if (!mList.isEmpty())
                mView.showRetryView(true);
        }
        if (loadmore) {
            mView.showRetryView(true);
            mView.showContentLoading(false);
        }
    }

    /**
     * Parse server response and convert the json string into model class using Gson library.
     *
     * @param result      Json string from server
     * @param loadMore    denotes load more data.
     * @param swiperfresh denotes swipe to refresh event.
     */
    private void parseGetDataResponse(String result, final boolean loadMore, final boolean swiperfresh) {

        Gson gson = new Gson();
        StoryDataModel[] data = gson.fromJson(result, StoryDataModel[].class);

        // The page counter advances only after a response parses, so a failed request asks for the
        // same page again. Example: loadData sets it to 0, the first response moves it to 1, and
        // the next loadMoreData requests page 1.
        current_page = swiperfresh ? 1 : current_page + 1;

        if (swiperfresh)
            mList.clear();

        // Fetched items are added only on load-more, after a refresh has cleared the list, or when
        // the list is empty. Otherwise the current list is shown again unchanged.
        if (loadMore || mList.isEmpty()) {
            mList.addAll(Arrays.asList(data));
            mView.showContentList(mList);
        } else
            mView.showContentList(mList);

        if (!mList.isEmpty())
            mView.showEmptyView(false);
        else
            mView.showEmptyView(true);

    }
}
