/*
 * Drives a screen of suggested authors: it fetches pages of author suggestions and a list of new
 * updates, and it sends friend requests and update deletions as Volley requests queued on the
 * application. Each public entry point first checks for an attached view and a network connection,
 * then builds a GET or POST request whose callbacks check again that the view is still attached
 * and active before touching it. The author list and page counter are shared state: getData picks
 * the page to request, and parseGetDataResponse advances the counter and merges the results into
 * mList. destroyInstances drops the view and list, so later callbacks that test mView return
 * early.
 */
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
import com.norravan.csharpcorner.views.contracts.SuggestedFriendContract;
import com.norravan.csharpcorner.views.models.NewUpdateDataModel;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SuggestedFriendPresenter implements SuggestedFriendContract.Presenter {

    /**
     * Receives all UI updates; set to null by destroyInstances, which is why most callbacks test
     * it before use.
     */
    private SuggestedFriendContract.View mView;
    /**
     * Authors gathered across loaded pages, handed to the view as a whole in showData.
     */
    private List<RecomendedAuthorData> mList = new ArrayList<>();
    /**
     * Next page to request: 0 before the first successful load, set to 1 after a refresh,
     * otherwise raised by one for each parsed page.
     */
    private int current_page = 0;

    public SuggestedFriendPresenter(SuggestedFriendContract.View view) {
        this.mView = view;
    }

    @Override
    public void clear() {

    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        // Reset paging so this first request asks for page 0.
        current_page = 0;
        if (mView == null)
            return;
        // Offline, nothing is requested; the full-screen network error view and a snack bar are
        // shown instead.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Initial load with full-screen progress, neither load-more nor refresh, so page 0 is
        // requested.
        getData(false, false, true);
    }

    @Override
    public void startProfileActivity(String profileId) {
        if (mView == null)
            return;
        mView.showUserProfileActivity(profileId);
    }

    @Override
    public void refreshData() {
        if (mView == null)
            return;
        // With an empty list the network error view is shown; with content on screen only a snack
        // bar appears, so the list stays visible.
        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty())
                mView.showNetworkErrorView(true);
            else
                mView.showNetworkErrorSnackBar();
            return;
        }
        // A refresh always requests page 0 whatever current_page holds, and the parse step clears
        // mList before adding the result.
        getData(false, true, false);
    }

    @Override
    public void loadMoreData() {
        if (mView == null)
            return;
        // Offline, a snack bar is shown whether or not the list is empty, and no request is made.
        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty())
                mView.showNetworkErrorSnackBar();
            else
                mView.showNetworkErrorSnackBar();
            return;
        }
        // Requests page current_page and appends the result to mList, with a footer loading
        // indicator.
        getData(true, false, false);
    }

    @Override
    public void retryLoadData() {
        if (mView == null)
            return;
        // Hide the error view first; it is shown again at once if the device is still offline.
        mView.showNetworkErrorView(false);

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }
        // With items already loaded, a retry continues paging; with none, it starts over from page
        // 0 via loadData.
        if (!mList.isEmpty())
            loadMoreData();
        else
            loadData();
    }

    @Override
    public void destroyInstances() {
        this.mView = null;
        // Listener callbacks test mView for null, so responses that arrive after this are ignored.
        this.mList = null;
    }

    @Override
    public void sendFriendRequest(String authorId, String mAuthorName, int layoutPosition) {
        // The request is sent only with an attached, active view and a network connection.
        if (mView == null || !mView.isActive())
            return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForMakeFriend(authorId, mAuthorName, layoutPosition);
    }

    @Override
    public void loadNewUpdates() {
        if (mView == null || !mView.isActive())
            return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        getNewUpdateData();
    }

    @Override
    public void deleteNewUpDate(int id) {
        // The numeric id is posted as a string UpdateId parameter; the network check happens
        // inside deleteUpdatedId.
        deleteUpdatedId(String.valueOf(id));
    }

    private void getNewUpdateData() {

        String url = ApiManager.getNewUpdateUrl();
        CSharpApplication.logError(url);

        VolleyStringGetRequest mRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            // A server error for the updates request leaves the view unchanged.
            @Override
            public void onServerError(String errorMessage) {

            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView == null)
                    return;
            }

            @Override
            public void onFatalError(String errorMessage) {

                // A fatal error logs the user out.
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

                // Parsing runs only after these checks, because parseNewUpdateDataResponse calls
                // mView without testing it.
                parseNewUpdateDataResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null)
                    return;
                if (!mView.isActive())
                    return;

            }
        });
        CSharpApplication.getInstance().addToRequestQueue(mRequest);

    }

    private void parseNewUpdateDataResponse(String result) {

        Gson gson = new Gson();
        // The response is read as a JSON array, with each element mapped to a NewUpdateDataModel.
        NewUpdateDataModel[] data = gson.fromJson(result, NewUpdateDataModel[].class);
        mView.showNewUpdates(Arrays.asList(data));
    }

    /**
     * showLoadingUI selects full-screen progress (initial load), loadmore selects the footer
     * indicator, and refresh requests page 0 and replaces the list.
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        if (showLoadingUI)
            mView.showProgress();

        if (loadmore)
            mView.showContentLoading(true);

        // Example: after two successful pages current_page is 2, so a load-more requests page 2
        // while a refresh requests page 0.
        String url = ApiManager.getSuggestedFriendListUrl(refresh ? 0 : current_page);
        CSharpApplication.logError(url);

        VolleyStringGetRequest mRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                // Server errors and Volley failures share one failure path.
                showLoadFailure(loadmore, showLoadingUI);
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                // An error message stops only the indicators this request started, then shows the
                // message; the error views are left as they are.
                if (mView != null && mView.isActive()) {
                    if (showLoadingUI)
                        mView.hideProgress();
                    if (loadmore)
                        mView.showContentLoading(false);
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    if (showLoadingUI)
                        mView.hideProgress();
                    if (loadmore)
                        mView.showContentLoading(false);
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
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                }
                // A good response clears both error views before the list is merged.
                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);
                parseGetDataResponse(response, loadmore, refresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(loadmore, showLoadingUI);
            }
        });

        // Hide any earlier server error view before queueing, so that only this request's outcome
        // decides whether it is shown.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(mRequest);
    }

    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean loadmore, boolean showLoadingUI) {
        if (mView == null)
            return;
        if (!mView.isActive())
            return;
        // For a full-screen load the server error view is shown, and the network error view is
        // shown as well when items already exist.
        if (showLoadingUI) {
            mView.hideProgress();
            mView.showServerErrorView(true);
            if (!mList.isEmpty())
                mView.showNetworkErrorView(true);
        }
        // For a failed load-more the network error view is shown so the user can retry, and the
        // footer loader stops.
        if (loadmore) {
            mView.showNetworkErrorView(true);
            mView.showContentLoading(false);
        }
    }

    private void parseGetDataResponse(String result, final boolean loadMore, final boolean swipeRefresh) {

        Gson gson = new Gson();
        RecomendedAuthorData[] data = gson.fromJson(result, RecomendedAuthorData[].class);

        // The counter moves only on a parsed response: a refresh sets it to 1 because page 0 was
        // just fetched; otherwise it goes, for example, from 1 to 2.
        current_page = swipeRefresh ? 1 : current_page + 1;

        if (swipeRefresh)
            mList.clear();

        // Items are added only when loading more or when the list is empty (a first load, or just
        // cleared by a refresh); otherwise the parsed page is not added and the current list is
        // shown again.
        if (loadMore || mList.isEmpty()) {
            mList.addAll(Arrays.asList(data));
            mView.showData(mList);
        } else
            mView.showData(mList);

        // The empty view depends on whether mList has items after the merge.
        if (!mList.isEmpty())
            mView.showEmptyView(false);
        else
            mView.showEmptyView(true);
    }

    private void requestForMakeFriend(String receiverProfileId, final String mAuthorName, final int position) {

        // Progress shows while the request runs; each callback hides it with hideProgress.
        mView.showEmptyProgress();

        String url = ApiManager.getFriendRequestUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                if (mView == null || !mView.isActive())
                    return;
                mView.hideProgress();


                mView.showAlert(errorMessage);
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView == null || !mView.isActive())
                    return;

                mView.hideProgress();

                mView.showAlert(errorMessage);
            }

            @Override
            public void onFatalError(String errorMessage) {

                if (mView == null || !mView.isActive())
                    return;

                mView.hideProgress();

                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive())
                    return;
                mView.hideProgress();

                // On success the user sees a confirmation naming the author, and the row at
                // position is updated through updateView.
                mView.showAlert("Your friend request has been sent to " + mAuthorName);
                mView.updateView(position);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null || !mView.isActive())
                    return;
                mView.hideProgress();
                // A Volley failure shows the error's own message text.
                mView.showAlert(error.getMessage());
            }
        };

        // The POST body holds the receiver's profile id and an empty message; the login headers
        // from LoginManager go with the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("ReceiverProfileId", receiverProfileId);
        params.put("Message", "");

        VolleyStringPostRequest mRequest = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(mRequest);
    }

    private void deleteUpdatedId(String id) {

        // Offline, nothing is posted and a snack bar is shown.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getdeleteNewUpdateUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                if (mView == null || !mView.isActive())
                    return;
                mView.showAlert(errorMessage);
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView == null || !mView.isActive())
                    return;
                mView.showAlert(errorMessage);
            }

            @Override
            public void onFatalError(String errorMessage) {

                if (mView == null || !mView.isActive())
                    return;
                mView.logoutUser();
            }

            // A successful delete changes nothing in the view.
            @Override
            public void onResponse(String response) {
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null || !mView.isActive())
                    return;
                mView.hideProgress();
                mView.showAlert(error.getMessage());
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("UpdateId", id);

        VolleyStringPostRequest mRequest = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(mRequest);
    }
}
