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
import com.norravan.csharpcorner.views.contracts.FriendsPendingContract;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the paged list of pending friend requests. It works like the following list: mList
 * holds every page loaded so far, and current_page is the next page to request.
 */
public class FriendPendingPresenter implements FriendsPendingContract.Presenter {
    private FriendsPendingContract.View mView;
    private List<FriendsDataModel> mList = new ArrayList<>();
    /**
     * Set to 0 by loadData, reset by a successful refresh, and advanced only after a successful parse.
     */
    private int current_page = 0;

    public FriendPendingPresenter(FriendsPendingContract.View view) {
        this.mView = view;
    }

    @Override
    public void retryLoadData() {
        if (null == mView) return;
        mView.showNetworkErrorView(false);
        // Unlike the load paths, only the network error view is hidden here. Other error views are
        // cleared by getData or by a successful response.
        if (!mList.isEmpty()) {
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
        getData(false, false, true);
    }

    @Override
    public void startProfileActivity(String profileUrl) {
        mView.showUserProfileActivity(profileUrl);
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
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    @Override
    public void acceptRejectFriendRequest(String friendId, String acceptSatatus, int layoutPosition) {
        acceptRejectApiCall(friendId, acceptSatatus, layoutPosition);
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

    /*****************************************
     * Private functions to hanlde api request
     ************************************/
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.showProgress();
        }
        if (loadmore) {
            mView.showContentLoading(true);
        }
        String url = ApiManager.getFriendPendingListUrl(refresh ? 0 : current_page);
        CSharpApplication.logError(url);
        VolleyStringGetRequest getRequest;
        getRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onErrorMessage(String errorMessage) {
                if (null != mView && mView.isActive()) {
                    if (showLoadingUI) mView.hideProgress();
                    if (loadmore) mView.showContentLoading(false);
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onServerError(String serverError) {
                if (null == mView || !mView.isActive()) return;
                if (showLoadingUI) mView.hideProgress();
                if (loadmore) mView.showContentLoading(false);
                mView.showServerErrorView(true);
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
        FriendsDataModel[] data = gson.fromJson(response, FriendsDataModel[].class);
        // Advanced even when a plain loadData on a filled list keeps the old items and drops the
        // fetched page.
        current_page = refresh ? 1 : current_page + 1;
        if (refresh) {
            mList.clear();
        }
        // -1 tells the view that this update carries no accept/reject outcome.
        if (!loadmore && !mList.isEmpty()) {
            // existing data is shown again
            mView.showData(mList, -1);
        } else {
            // this is state triggered by load more data
            // or this is first load
            mList.addAll(Arrays.asList(data));
            mView.showData(mList, -1);
        }
        // show empty view if needed
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

    /**
     * The row's item is captured here and removed when the response arrives, so positions that
     * shift in the meantime do not matter.
     */
    private void acceptRejectApiCall(String friendId, String acceptSatatus, final int layoutPosition) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        final FriendsDataModel item = mList.get(layoutPosition);

        String url = ApiManager.getAcceptRejectFriendUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onErrorMessage(String errorMessage) {
                if (null == mView) return;
                else if (!mView.isActive()) return;

                mView.hideProgress();
                mView.showAlert(errorMessage);
            }

            @Override
            public void onServerError(String serverError) {
                if (null == mView) return;
                else if (!mView.isActive()) return;

                mView.hideProgress();
            }

            @Override
            public void onFatalError(String onFatalMessage) {
                if (null == mView) return;
                else if (!mView.isActive()) return;

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (null == mView) return;
                else if (!mView.isActive()) return;

                // 1 when the server message equals the accept text, ignoring case. 0 for any other
                // message. -1 when the body cannot be read as JSON with a "Message" field.
                int acceptResult = -1;
                try
                {
                    JSONObject parentObject = new JSONObject(response);
                    String message = parentObject.getString("Message");
                    // Any message that differs from this exact text, including a changed wording
                    // of the accept reply, counts as a rejection.
                    if(message.equalsIgnoreCase("Friend request is accepted.")){
                        acceptResult = 1;
                    } else {
                        acceptResult = 0;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The row is removed whatever acceptResult ends up as, including -1 after a parse
                // failure.
                mView.hideProgress();
                //on Accept Reject response.
                mList.remove(item);
                // The captured item is removed, so its index may have changed in the meantime.
                mView.showData(mList, acceptResult);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null == mView) return;
                else if (!mView.isActive()) return;

                mView.hideProgress();
            }
        };

        // params
        HashMap<String, String> params = new HashMap<>();
        params.put("FriendId", friendId);
        // acceptSatatus is sent as given. Its allowed values are decided by the server, not
        // checked here.
        params.put("Type", acceptSatatus);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        // Every callback hides this progress, but only while the view is still set and active.
        mView.showEmptyProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}
