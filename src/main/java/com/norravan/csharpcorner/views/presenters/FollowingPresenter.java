package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.FollowingContract;
import com.norravan.csharpcorner.views.models.FollowerDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the paged "following" list. mList holds every page loaded so far. current_page is
 * the index of the next page to request.
 */
public class FollowingPresenter implements FollowingContract.Presenter {
    private FollowingContract.View mView;
    private List<FollowerDataModel> mList = new ArrayList<>();
    /**
     * Reset to 0 by loadData and set to 1 by a parsed refresh. Advanced by one only after a response
     * is parsed, so a failed request leaves it on the same page for the next attempt.
     */
    private int current_page = 0;

    public FollowingPresenter(FollowingContract.View view) {
        this.mView = view;
    }

    @Override
    public void retry() {
        if (null == mView) return;
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        // A non-empty list past page 0 means the failure hit a later page, so retry continues
        // paging instead of restarting from page 0.
        if (!mList.isEmpty() && current_page > 0) {
            loadMoreData();
        } else {
            loadData();
        }
    }

    @Override
    public void loadData() {
        // reset current page so that data is fetched from the start
        current_page = 0;
        if (null == mView) return;
        // fetch data from server
        if (!mView.isNetworkConnected()) {
            // show network error view
            mView.showNetworkErrorView(true);
            return;
        }
        // fetch data from server
        getData(false, true, true);
    }

    @Override
    public void refreshData() {
        if (null == mView) return;
        // update data from server
        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }
        // update data from server
        getData(false, true, false);
    }

    @Override
    public void loadMoreData() {
        if (null == mView) return;
        // fetch more data from server
        if (!mView.isNetworkConnected()) {
            //show network error view
            if (mList.isEmpty()) {
                mView.showNetworkErrorSnackBar();
            } else {
                mView.showRetryView(true);
            }
            return;
        }
        // fetch more from server
        getData(true, false, false);
    }

    @Override
    public void startProfileActivity(String profileUrl) {
        mView.showUserProfileActivity(profileUrl);
    }

    @Override
    public void unFollow(String followerUserId, String toUserId, int layoutPosition) {
        requestForUnFollow(followerUserId, toUserId, layoutPosition);
    }

    @Override
    public void destroyInstances() {
        // After this the callbacks below return early on a null mView, before they reach mList.
        mView = null;
        mList = null;
    }

    /********************
     * Presenter functions
     ******************/

    @Override
    public void start() {

    }

    @Override
    public void clear() {

    }

    /*****************
     * Private api request handling functions
     ********************************/

    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        // Only loadData passes showLoadingUI and only loadMoreData passes loadmore. refreshData
        // passes neither, so it shows no loading indicator here.
        if (showLoadingUI) {
            mView.showProgress();
        }
        if (loadmore) {
            mView.showContentLoading(true);
        }
        // The page index is read when the request is built. A second request sent before the first
        // response returns uses the same page.
        String url = ApiManager.getFollowingListUrl(refresh ? 0 : current_page);
        CSharpApplication.logError(url);
        VolleyStringGetRequest getRequest;
        getRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onErrorMessage(String errorMessage) {
                if (null != mView && mView.isActive()) {
                    if (showLoadingUI) {
                        mView.hideProgress();
                    }
                    if (loadmore) {
                        mView.showContentLoading(false);
                    }
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onServerError(String serverError) {
                if (null == mView || !mView.isActive()) return;
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                }
                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(true);
                }
            }

            @Override
            public void onFatalError(String onFatalMessage) {
                if (null != mView && mView.isActive()) {
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
                if (null == mView) return;
                else if (!mView.isActive()) return;
                // since this is the listener called when network request was successful, hide views indicating loading
                if (showLoadingUI) {
                    // hide progress no matter what the loadmore flag says
                    mView.hideProgress();
                }
                // hide bottom loading too
                if (loadmore) {
                    mView.showContentLoading(false);
                }
                // hide retry button
                mView.showRetryView(false);
                // hide server error message
                mView.showServerErrorView(false);
                // hide network error message,
                // this is required when data is already present
                mView.showNetworkErrorView(false);
                // parse response data
                parseGetDataResponse(response, loadmore, refresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null == mView) return;
                else if (!mView.isActive()) return;
                // since this is the listener called when network request had error, hide views indicating loading
                if (showLoadingUI) {
                    // A full-screen load failed. The server error view always shows, and the
                    // network error view is added only when older items are still listed.
                    mView.hideProgress();
                    // show server error message
                    mView.showServerErrorView(true);
                    // if data already exists
                    if (!mList.isEmpty()) {
                        // show network error
                        mView.showNetworkErrorView(true);
                    }
                }
                // hide bottom loading too
                if (loadmore) {
                    // show network error message at the last, in case list is already filled with data
                    mView.showNetworkErrorView(true);
                    mView.showContentLoading(false);
                }
            }
        });
        // Clears any server error left by an earlier failure before the new request is queued.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(getRequest);
    }

    //================ parse response ====================//

    private void parseGetDataResponse(String response, boolean loadmore, boolean refresh) {
        Gson gson = new Gson();
        FollowerDataModel[] data = gson.fromJson(response, FollowerDataModel[].class);
        current_page = refresh ? 1 : current_page + 1;
        if (refresh) {
            mList.clear();
        }
        // refresh has already emptied the list, so it takes the else branch and the new page
        // replaces the old data. For example, refreshing with 30 items listed leaves only the
        // items of page 0.
        if (!loadmore && !mList.isEmpty()) {
            // existing data is shown again
            mView.showData(mList);
        } else {
            // this is state triggered by load more data
            // or this is first load
            mList.addAll(Arrays.asList(data));
            mView.showData(mList);
        }
        // show empty view if needed
        if (!mList.isEmpty()) {
            // The empty view depends on the merged list, not on the page just received. An empty
            // later page keeps it hidden.
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

    //====================== unFollow ===================//
    private void requestForUnFollow(String followerUserId, String toUserId, final int layoutPosition) {
        // The unfollow runs with no progress indicator. Without a connection it stops here and
        // sends nothing.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getProfileFollowUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onErrorMessage(String errorMessage) {
                if (null != mView && mView.isActive()) {
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onServerError(String serverError) {

            }

            @Override
            public void onFatalError(String onFatalMessage) {
                if (null != mView && mView.isActive()) {
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
                // layoutPosition is an int, so List.remove(int) removes by index. The row position
                // must still match the same index in mList when the response arrives.
                if (null != mView && mView.isActive()) {
                    //follow unFollow response.
                    mList.remove(layoutPosition);
                    mView.showData(mList);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != mView && mView.isActive()) {
                    mView.showNetworkErrorSnackBar();
                }
            }
        };

        // params
        HashMap<String, String> params = new HashMap<>();
        // These keys are the form field names the follow endpoint expects.
        params.put("FollowerUserId", followerUserId);
        params.put("ToUserId", toUserId);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}
