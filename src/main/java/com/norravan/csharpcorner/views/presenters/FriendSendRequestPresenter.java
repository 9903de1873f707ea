/*
 * Shows a paged list of the user's sent friend requests and handles accepting, rejecting or
 * cancelling them. Loading works like the friends list: the public entry points check the view and
 * connectivity, then getData sets the loading UI and page. The parsed array is merged into mList
 * and current_page moves on. cancelFriendRequest posts a friend id and a type, reads the Message
 * field of the reply into a status, removes the row and passes list and status to showData. List
 * loads pass -1 as that status.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.FriendsSendRequestContract;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FriendSendRequestPresenter implements FriendsSendRequestContract.Presenter {

    /**
     * Rows shown so far. Its emptiness chooses between error screens and the retry view.
     */
    private List<FriendsDataModel> mList = new ArrayList<>();

    /**
     * Set to null by destroyInstances. Callbacks test it before use.
     */
    private FriendsSendRequestContract.View mView;

    /**
     * This is the next page index. loadData resets it, a parsed refresh sets it to 1, and each other
     * parsed response advances it by one.
     */
    private int current_page = 0;


    public FriendSendRequestPresenter(FriendsSendRequestContract.View mView) {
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
        // The reset runs before the early returns, so the next load requests page 0 even if this
        // one is skipped.
        current_page = 0;
        if (mView == null) return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            return;
        }

        getData(false, false, true);

    }

    @Override
    public void startProfileActivity(String userId) {
        mView.showUserProfileActivity(userId);
    }

    @Override
    public void refreshData() {

        if (mView == null) return;

        if (!mView.isNetworkConnected()) {
            // If rows are visible they are kept, and only a retry view is shown.
            if (mList.isEmpty())
                mView.showNetworkErrorView(true);
            else
                mView.showRetryView(true);
            return;
        }
        // A refresh requests page 0 and replaces the list once parsed.
        getData(false, true, false);

    }

    @Override
    public void loadMoreData() {
        if (mView == null) return;
        if (!mView.isNetworkConnected()) {
            // An empty list gets a snackbar rather than a retry view.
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

        // A non-empty list continues paging. An empty list restarts from page 0 with the full
        // progress indicator.
        if (!mList.isEmpty())
            loadMoreData();
        else
            loadData();
    }


    @Override
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    @Override
    public void cancelFriendRequest(String userId, String type, int position) {
        acceptRejectApiCall(userId, type, position);
    }


    /**
     * loadmore drives the footer loader and appends rows. refresh asks for page 0 and clears the
     * list on success. showLoadingUI drives the full-screen progress. Each caller sets exactly
     * one.
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {

        if (showLoadingUI)
            mView.showProgress();

        if (loadmore) {
            mView.showContentLoading(true);
        }


        // Example: after two parsed non-refresh loads current_page is 2, so the next load-more
        // asks for page 2.
        String url = ApiManager.getFriendSendRequestListUrl(refresh ? 0 : current_page);

        CSharpApplication.logError(url);

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            // Every callback hides the progress views for this request.
            @Override
            public void onServerError(String errorMsg) {
                if (mView == null || !mView.isActive()) return;
                if (showLoadingUI) mView.hideProgress();
                if (loadmore) mView.showContentLoading(false);
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (mView == null || !mView.isActive()) return;
                if (showLoadingUI) mView.hideProgress();
                if (loadmore) mView.showContentLoading(false);
                mView.showAlert(errorMsg);
            }

            @Override
            public void onFatalError(String errorMsg) {
                if (mView == null || !mView.isActive()) return;
                if (showLoadingUI) mView.hideProgress();
                if (loadmore) mView.showContentLoading(false);
                // A fatal error also resets the footer loader before logging the user out.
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

                // All error views are cleared before the body is parsed.
                mView.showRetryView(false);
                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);


                // A body that is not a JSON array shows the server error view.
                try {
                    // Gson throws before current_page is updated, so a malformed body leaves both
                    // the page index and the list unchanged.
                    parseGetDataResponse(response, loadmore, refresh);
                } catch (JsonSyntaxException e) {
                    mView.showServerErrorView(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null) return;

                if (!mView.isActive()) return;

                // An initial-load failure shows the server error view, plus the network error view
                // if rows exist. A load-more failure shows only the network error view and stops
                // the footer loader.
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

        // Hides any stale server error view before the new request is queued.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void parseGetDataResponse(String response, boolean loadMore, boolean refresh) {
        Gson gson = new Gson();
        FriendsDataModel[] list = gson.fromJson(response, FriendsDataModel[].class);

        // After a refresh the next page is 1. Otherwise it advances by one, for example from 2 to
        // 3.
        current_page = refresh ? 1 : current_page + 1;

        if (refresh) {
            mList.clear();
        }

        // Parsed rows are kept only for load-more or an empty list. Otherwise the existing list is
        // re-shown unchanged.
        if (loadMore || mList.isEmpty()) {
            mList.addAll(Arrays.asList(list));
            // -1 means a plain list update with no accept or reject outcome.
            mView.showData(mList, -1);
        } else {
            mView.showData(mList, -1);
        }

        // The empty view follows the list size after the merge.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }

    }

    /**
     * Posts FriendId and the caller's Type unchanged, with the login headers. The blocking
     * progress is shown only once the request is built. Every failure path just hides the
     * progress, and a fatal error also logs the user out.
     */
    private void acceptRejectApiCall(final String userId, final String type, final int position) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getAcceptRejectFriendUrl();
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

                // status is 1 when Message equals the accepted text (ignoring case), 0 for any
                // other message, and -1 when the body is not a JSON object or has no Message.
                // Example: a Message of "Friend request is rejected." gives 0.
                int status = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("Message");
                    status = message.equalsIgnoreCase("Friend request is accepted.") ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mView.hideProgress();

                // The row is removed whatever the status, including -1. The view receives the
                // outcome through showData.
                mList.remove(position);
                mView.showData(mList, status);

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
        map.put("FriendId", userId);
        map.put("Type", type);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), map);
        mView.showEmptyProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }


}
