/*
 * Pages through one user's profile content of a single content type, fetching each page as JSON
 * and collecting the items in mList. loadData starts at page 0 with a progress indicator,
 * loadMoreData asks for the next page with an inline loading indicator, and refreshData fetches
 * page 0 again and replaces the list. retryLoadData picks load-more or a first load depending on
 * whether anything is loaded. getData's flags choose which indicators change, and
 * parseGetDataResponse uses loadmore and refresh to decide how the response updates mList and
 * current_page. Request callbacks return early once destroyInstances has cleared the view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.UserProfileContentListViewContract;
import com.norravan.csharpcorner.views.models.UserProfileContentListDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserProfileContentListViewPresenter implements UserProfileContentListViewContract.Presenter {

    /**
     * Items collected across all pages so far. It is shared by the offline checks, the retry
     * choice and parsing, and destroyInstances sets it to null.
     */
    private List<UserProfileContentListDataModel> mList = new ArrayList<>();
    private UserProfileContentListViewContract.View mView;

    /**
     * Next page to request. loadData resets it to 0, a parsed refresh sets it to 1, and each other
     * parsed response advances it by one. For example, a refresh asks for page 0, and the next
     * loadMoreData asks for page 1.
     */
    private int current_page = 0;
    private String contentType;


    private String userUniqueName;


    public UserProfileContentListViewPresenter(UserProfileContentListViewContract.View view, String contentType, String userUniqueName) {
        mView = view;
        this.contentType = contentType;
        this.userUniqueName = userUniqueName;
    }

    @Override
    public void showNetworkError() {
        // right now we are not handling
    }

    @Override
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    @Override
    public void start() {

    }


    @Override
    public void loadData() {

        // The reset happens before the view check, so it takes effect even when no request is
        // sent.
        current_page = 0;

        if (mView == null) {
            return;
        }


        // An offline first load shows the network view whether or not items are already listed.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            mView.showNetworkView(true);
            return;
        }


        getData(false, false, true);
    }


    @Override
    public void loadMoreData() {

        if (mView == null) {
            return;
        }


        // Offline load-more: with nothing loaded only a snackbar appears; otherwise a retry row is
        // shown below the existing items.
        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty()) {
                mView.showNetworkErrorSnackBar();
            } else {
                mView.showRetryView(true);
            }

            return;
        }


        getData(true, false, false);
    }

    @Override
    public void refreshData() {

        if (mView == null) {
            return;
        }


        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mList.isEmpty()) {
                mView.showNetworkView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }


        // No indicators change here; parsing clears the list because refresh is true.
        getData(false, true, false);
    }


    @Override
    public void retryLoadData() {

        if (mView == null) {
            return;
        }

        // Hides the network view first, then continues from the last page if items exist, or
        // starts over from page 0.
        mView.showNetworkView(false);

        if (!mList.isEmpty()) {
            loadMoreData();
        } else {
            loadData();
        }
    }


    @Override
    public void openContentDetails(UserProfileContentListDataModel item) {
        mView.showDetailsActivity(item);
    }

    @Override
    public void startProfileActivity(String userUniqueName) {
        mView.showUserProfileActivity(userUniqueName);
    }

    /**
     * This method is used to fetch data from api in background.
     *
     * @param loadmore             if Presenter is loading data for 1st time it will be false otherwise true
     * @param refresh              if user has forced to refresh the content it will be true
     *                             means we clear old data and show new response
     * @param showLoadingIndicator if this value is true it means presenter need to show any loading indicators
     *                             like Progress Dialog, SwipeRefreshLayout loader, Progress Bar etc.
     */
    private void getData(boolean loadmore, boolean refresh, boolean showLoadingIndicator) {

        if (showLoadingIndicator) {
            mView.showProgress();
        }

        if (loadmore) {
            mView.showContentLoading(true);
        }

        // A refresh always asks for page 0. Example: after loadData (page 0, current_page becomes
        // 1), two loadMoreData calls ask for pages 1 and 2 and leave current_page at 3. A refresh
        // then asks for page 0 and sets it back to 1.
        String url = ApiManager.getUserProfileContentListUrl(refresh ? 0 : current_page, contentType, userUniqueName);

        CSharpApplication.logError(url);

        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(
                url,
                true,
                new VolleyStringResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        if (mView == null) {
                            return;
                        }


                        if (!mView.isActive()) {
                            return;
                        }


                        // Only a first load clears the progress, network and retry views on
                        // success.
                        if (showLoadingIndicator) {
                            mView.hideProgress();
                            mView.showNetworkView(false);
                            mView.showRetryView(false);
                        }


                        // A load-more stops its inline indicator and removes the retry row.
                        if (loadmore) {
                            mView.showContentLoading(false);
                            mView.showRetryView(false);
                        }

                        parseGetDataResponse(response, loadmore, refresh);
                    }

                    @Override
                    public void onFatalError(String errorMessage) {
                        if (mView != null && mView.isActive()) {
                            mView.logoutUser();
                        }
                    }


                    @Override
                    public void onErrorMessage(String errorMessage) {
                        if (mView != null && mView.isActive()) {
                            mView.showAlert(errorMessage);
                        }
                    }

                    @Override
                    public void onServerError(String errorMessage) {
                        showLoadFailure(loadmore, showLoadingIndicator);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(loadmore, showLoadingIndicator);
            }
        });


        // The server error view is hidden as soon as the request is queued, before any answer
        // arrives.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean loadmore, boolean showLoadingIndicator) {

        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        // A failed first load shows the server error view, and adds a retry row only if items are
        // already listed.
        if (showLoadingIndicator) {
            mView.hideProgress();
            mView.showServerErrorView(true);
            if (!mList.isEmpty()) {
                mView.showRetryView(true);
            }
        }

        // A failed load-more shows retry and stops the inline indicator. A failed refresh changes
        // no views.
        if (loadmore) {
            mView.showRetryView(true);
            mView.showContentLoading(false);
        }
    }

    private void parseGetDataResponse(String response, boolean loadmore, boolean refresh) {

        UserProfileContentListDataModel[] list;

        Gson gson = new Gson();

        list = gson.fromJson(response, UserProfileContentListDataModel[].class);


        // The page advances on every parsed response, even one with no items.
        current_page = refresh ? 1 : current_page + 1;

        if (refresh) {
            mList.clear();
        }

        // A first load with items already listed shows the existing list and does not add the
        // response. Load-more responses always append, and refresh responses append after the
        // clear above.
        if (!loadmore && !mList.isEmpty()) {
            mView.showContentList(mList);
        } else {
            mList.addAll(Arrays.asList(list));
            mView.showContentList(mList);
        }

        // The empty view reflects the whole list, not just this page.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }

    }

}
