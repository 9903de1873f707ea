/*
 * Shows a paged friends list in the view and handles unfriending. loadData, refreshData,
 * loadMoreData and retryLoadData check the view and connectivity, then call getData with one flag
 * set. That flag picks the loading UI, the page to request and how parseGetDataResponse merges the
 * parsed array into mList and moves current_page. unFriend posts the friend id and, on success,
 * removes that row and shows the list again. destroyInstances nulls the view and the list, and
 * every network callback checks mView first, so responses that arrive later change nothing.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.JSONUtils;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.FriendsContract;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FriendPresenter implements FriendsContract.Presenter {

    /**
     * Rows loaded so far. The same instance goes to showData each time, and its emptiness decides
     * whether offline and retry cases show a full error screen or a lighter retry view.
     */
    private List<FriendsDataModel> mList = new ArrayList<>();

    /**
     * Set to null by destroyInstances, and each callback tests it before touching the view.
     */
    private FriendsContract.View mView;

    /**
     * This is the page index sent with the next list request. loadData resets it to 0, a parsed
     * refresh sets it to 1, and only a parsed response advances it.
     */
    private int current_page = 0;


    public FriendPresenter(FriendsContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void loadData() {
        // The reset runs before the null and connectivity checks, so the next request starts at
        // page 0 even when this call returns early.
        current_page = 0;
        if (mView == null) return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            return;
        }

        // Only the initial load uses the full-screen progress indicator.
        getData(false, false, true);

    }

    @Override
    public void startProfileActivity(String userId) {
        mView.showUserProfileActivity(userId);
    }

    @Override
    public void startChatFragment(String userId, String firstName, String lastName, String userImage, String honor) {
        mView.openChat(userId, firstName, lastName, userImage, honor);
    }

    @Override
    public void refreshData() {

        if (mView == null) return;

        if (!mView.isNetworkConnected()) {
            // When rows are already on screen, a retry view keeps them visible instead of
            // replacing them with the network error screen.
            if (mList.isEmpty())
                mView.showNetworkErrorView(true);
            else
                mView.showRetryView(true);
            return;
        }
        // A refresh always asks for page 0, whatever current_page holds.
        getData(false, true, false);

    }

    @Override
    public void loadMoreData() {
        if (mView == null) return;
        if (!mView.isNetworkConnected()) {
            // With nothing loaded yet, a snackbar is shown rather than the retry view.
            if (mList.isEmpty())
                mView.showNetworkErrorSnackBar();
            else
                mView.showRetryView(true);
            return;
        }
        getData(true, false, false);
    }

    @Override
    public void retryLoadData() {

        if (mView == null) return;

        mView.showNetworkErrorView(false);

        // A non-empty list means earlier pages loaded, so retry continues paging. An empty list
        // starts again from page 0 with full loading UI.
        if (!mList.isEmpty())
            loadMoreData();
        else
            loadData();
    }


    @Override
    public void destroyInstances() {
        mView = null;
        // Later calls that reach mList, such as the network-checked paths, need a live presenter.
        // Callbacks stop at the mView check.
        mList = null;
    }

    @Override
    public void unFriend(String userid, int position) {
        unfriendApiCall(userid, position);
    }




    /**
     * loadmore shows the footer loader and appends rows. refresh requests page 0 and replaces the
     * list. showLoadingUI shows and hides the full-screen progress. Each public caller passes
     * exactly one of them as true.
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {

        if (showLoadingUI)
            mView.showProgress();

        if (loadmore) {
            mView.showContentLoading(true);
        }


        // Example: after loadData and one load-more both parse, current_page is 2, so the next
        // load-more requests page 2. A refresh still requests page 0.
        String url = ApiManager.getFriendListUrl(refresh ? 0 : current_page);

        CSharpApplication.logError(url);

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMsg) {
                // A server error only takes down the loading indicators that this request put up,
                // with no message.
                if (mView == null || !mView.isActive()) return;
                if (showLoadingUI)
                    mView.hideProgress();
                if (loadmore)
                    mView.showContentLoading(false);
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (mView == null || !mView.isActive()) return;
                if (showLoadingUI)
                    mView.hideProgress();
                if (loadmore)
                    mView.showContentLoading(false);
                mView.showAlert(errorMsg);
            }

            @Override
            public void onFatalError(String errorMsg) {
                if (mView == null || !mView.isActive()) return;
                if (showLoadingUI)
                    mView.hideProgress();
                // A fatal error ends the session through the view.
                mView.logoutUser();
            }


            @Override
            public void onResponse(String response) {

                if (mView == null) return;
                if (!mView.isActive()) return;

                if (showLoadingUI)
                    mView.hideProgress();

                if (loadmore) {
                    mView.showContentLoading(false);
                }

                // Any response clears the three error views before its body is parsed.
                mView.showRetryView(false);
                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);


                // A body that fails the JSON check leaves the list and current_page unchanged. Its
                // loading UI has already been hidden.
                if (JSONUtils.isJSONValid(response)) {
                    parseGetDataResponse(response, loadmore, refresh);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null) return;
                if (!mView.isActive()) return;


                // On an initial load the server error view is shown, and the network error view is
                // added if rows exist. On load-more only the network error view is shown.
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);

                    if (!mList.isEmpty())
                        mView.showNetworkErrorView(true);
                }

                if (loadmore) {
                    mView.showNetworkErrorView(true);
                    mView.showContentLoading(false);
                }

            }
        });

        // Runs before the request is queued, hiding a server error view left by an earlier
        // failure.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void parseGetDataResponse(String response, boolean loadMore, boolean refresh) {
        Gson gson = new Gson();
        // The body must be a top-level JSON array of friend objects.
        FriendsDataModel[] list = gson.fromJson(response, FriendsDataModel[].class);

        // A refresh fetched page 0, so the next page is 1. Otherwise the index moves up by one,
        // for example from 3 to 4.
        current_page = refresh ? 1 : current_page + 1;

        if (refresh) {
            mList.clear();
        }

        // Rows are added only for load-more or when the list is empty (first load, or just cleared
        // by a refresh). A loadData response arriving while rows already exist re-shows the old
        // list without its rows, though current_page still advances.
        if (loadMore || mList.isEmpty()) {
            mList.addAll(Arrays.asList(list));
            mView.showData(mList);
        } else {
            mView.showData(mList);
        }

        // The empty view follows the final size of the list.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }

    }


    /**
     * Shows a blocking progress view and posts the friend id with the login headers. Success
     * removes the row at position. Every failure path only hides the progress, and a fatal error
     * also logs the user out.
     */
    private void unfriendApiCall(final String userid, final int position) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        mView.showEmptyProgress();

        String url = ApiManager.getUnFriendUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMsg) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String errorMsg) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
                // The server body is not read. position is used directly as an index into mList.
                mList.remove(position);
                mView.showData(mList);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.hideProgress();
            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("FriendId", userid);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), map);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }


}
