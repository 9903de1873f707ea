/*
 * Pages through the user's followers: loadData, refreshData, loadMoreData and retry all call
 * getData, which requests one page and passes the response to parseGetDataResponse to merge into
 * mList. current_page tracks the next page to request; a refresh asks for page 0 and afterwards
 * sets the counter to 1. retry picks between loading the next page and starting over, depending on
 * whether any followers are listed. Callbacks return early when the view is null or inactive,
 * since destroyInstances nulls mView and mList.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.FollowerContract;
import com.norravan.csharpcorner.views.models.FollowerDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FollowersPresenter implements FollowerContract.Presenter {
    private FollowerContract.View mView;
    private List<FollowerDataModel> mList = new ArrayList<>();

    /**
     * Next page to request: reset by loadData, set to 1 after a refresh, otherwise raised by one
     * per parsed response.
     */
    private int current_page = 0;

    public FollowersPresenter(FollowerContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    /**
     * The counter is reset, but refresh is left false, so if followers are already listed the
     * parser keeps them and only shows them again.
     */
    @Override
    public void loadData() {
        current_page = 0;
        if (mView == null) {
            return;
        }

        if (mView != null && !mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            return;
        }
        getData(false, false, true);
    }

    /**
     * Both error views are hidden first; with followers listed the next page is tried, otherwise
     * the first load runs again.
     */
    @Override
    public void retry() {

        if (mView == null) {
            return;
        }

        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);

        if (!mList.isEmpty()) {
            loadMoreData();
        } else {
            loadData();
        }
    }

    @Override
    public void startProfileActivity(String userId) {
        mView.showUserProfileActivity(userId);
    }


    /**
     * Offline, an empty list shows the full network error view and a filled one shows the retry
     * view.
     */
    @Override
    public void refreshData() {

        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }

        // With refresh set to true, page 0 is fetched and the parser clears mList before adding it,
        // so old pages don't linger.
        getData(false, true, false);

    }

    @Override
    public void loadMoreData() {

        if (mView == null) {
            return;
        }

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
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    private void getData(final boolean loadmore, final boolean refresh,
                         final boolean showLoadingUI) {

        if (showLoadingUI) {
            mView.showProgress();
        }
        if (loadmore) {
            mView.showContentLoading(true);
        }
        // A refresh ignores the counter: after three pages current_page is 3, the refresh asks for
        // page 0, and the parser then sets it to 1.
        String url = ApiManager.getFollowerListUrl(refresh ? 0 : current_page);
        CSharpApplication.logError(url);
        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url,
                true, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String result) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                }
                if (loadmore) {
                    mView.showContentLoading(false);
                }
                // Any success hides the retry, server error and network error views, whatever the
                // flags.
                mView.showRetryView(false);
                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);

                parseGetDataResponse(result, loadmore, refresh);

            }

            @Override
            public void onErrorMessage(String message) {
                if (mView != null && mView.isActive()) {
                    if (showLoadingUI) {
                        mView.hideProgress();
                    }
                    if (loadmore) {
                        mView.showContentLoading(false);
                    }
                    mView.showAlert(message);
                }
            }

            @Override
            public void onFatalError(String message) {
                if (mView != null && mView.isActive()) {
                    mView.logoutUser();
                }
            }

            // A full load shows the server error view; a load-more swaps its loading indicator for
            // the retry view.
            @Override
            public void onServerError(String result) {
                if (mView == null || !mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                }
                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                // A failed full load shows the server error view, and also the network error view
                // when followers are already listed.
                if (showLoadingUI) {
                    mView.hideProgress();

                    mView.showServerErrorView(true);
                    if (!mList.isEmpty()) {
                        mView.showNetworkErrorView(true);
                    }
                }

                // A failed load-more shows the network error view instead of the loading
                // indicator.
                if (loadmore) {
                    mView.showNetworkErrorView(true);
                    mView.showContentLoading(false);
                }
            }
        });

        // This hides a server error view left from an earlier failure before the request starts.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    private void parseGetDataResponse(final String response, final boolean loadmore,
                                      final boolean refresh) {
        Gson gson = new Gson();
        FollowerDataModel[] followers = gson.fromJson(response, FollowerDataModel[].class);
        // For example, a refresh leaves the counter at 1, and a load-more that was at 2 leaves it
        // at 3.
        current_page = refresh ? 1 : current_page + 1;
        if (refresh) {
            mList.clear();
        }

        // A load-more appends; otherwise the page is added only to an empty list, so a refresh,
        // which clears first, replaces the whole list.
        if (loadmore) {
            mList.addAll(Arrays.asList(followers));
            mView.showData(mList);
        } else {
            if (mList.isEmpty()) {
                mList.addAll(Arrays.asList(followers));
                mView.showData(mList);
            } else {
                mView.showData(mList);
            }
        }

        // The empty view depends only on the merged list size.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

    @Override
    public void clear() {

    }
}
