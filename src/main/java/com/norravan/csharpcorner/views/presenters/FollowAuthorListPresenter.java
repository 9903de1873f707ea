/*
 * Loads recommended authors from the server one page at a time into a list the view shows, and
 * lets the user follow an author, which then drops that author from the list. loadData restarts
 * from the first page with a full-screen progress indicator, and loadMoreData fetches the next
 * page with an inline loading indicator; both go through getData, whose callbacks hand the result
 * to parseGetDataResponse or to showLoadFailure. mList and current_page carry state from one
 * request to the next. Callbacks do nothing once the view is gone or inactive, because
 * destroyInstances nulls both mView and mList while requests may still be in flight.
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
import com.norravan.csharpcorner.views.contracts.FollowAuthorsListContract;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FollowAuthorListPresenter implements FollowAuthorsListContract.Presenter {
    private FollowAuthorsListContract.View mView;
    /**
     * Authors from every page loaded so far, in server order; the follow callback removes entries
     * from it by position.
     */
    private List<RecomendedAuthorData> mList = new ArrayList<>();

    /**
     * Index of the next page to request: loadData resets it to 0 and each parsed response adds
     * one, so after the first page loadMoreData asks for page 1, then 2, and so on.
     */
    private int current_page = 0;

    public FollowAuthorListPresenter(FollowAuthorsListContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    /**
     * After this, pending callbacks see a null view and return without touching the null list.
     */
    @Override
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    /**
     * The page counter is reset even when the view is gone; offline, both the snackbar and the
     * full error view appear and no request is sent.
     */
    @Override
    public void loadData() {
        current_page = 0;
        if (mView == null) {
            return;
        }

        if (mView != null && !mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }

        // refresh is set so the parser clears the old entries, and the full-screen progress is
        // used instead of the inline indicator.
        getData(false, true, true);
    }

    @Override
    public void follow(String ToUserId, String FollowerUserId, int layoutPosition) {
        requestForFollow(ToUserId, FollowerUserId, layoutPosition);
    }

    @Override
    public void retryLoadData() {
        loadData();
    }

    /**
     * Offline with nothing shown, only a snackbar appears; with authors on screen, the retry view
     * lets the user ask for the page again later.
     */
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
    public void startProfileActivity(String UserId) {
        mView.showUserProfileActivity(UserId);
    }

    /**
     * loadmore switches the inline loading indicator and appending, refresh clears the list on
     * success, and showLoadingUI switches the full-screen progress and error views; loadData
     * passes (false, true, true) and loadMoreData (true, false, false).
     */
    private void getData(final boolean loadmore, final boolean refresh,
                         final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.showProgress();
        }
        if (loadmore) {
            mView.showContentLoading(true);
        }
        String url = ApiManager.getListByRecomendedAuthorUrl(current_page);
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

                // A full load that succeeds also hides any network error or retry view left from
                // an earlier attempt.
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showNetworkErrorView(false);
                    mView.showRetryView(false);
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(false);
                }

                parseGetDataResponse(result, loadmore, refresh);

            }

            @Override
            public void onErrorMessage(String message) {
                // A message from the server is shown as an alert, and the list and error views
                // stay as they were.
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

            // A server error response and a Volley failure get the same handling, through
            // showLoadFailure.
            @Override
            public void onServerError(String result) {
                showLoadFailure(showLoadingUI, loadmore);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(showLoadingUI, loadmore);
            }
        });

        // This hides a server error view left from an earlier failure before the new request
        // starts.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }


    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean showLoadingUI, boolean loadmore) {
        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        // For a full load the server error view appears, and when earlier authors are still listed
        // the retry view appears too.
        if (showLoadingUI) {
            mView.hideProgress();
            mView.showServerErrorView(true);

            if (!mList.isEmpty()) {
                mView.showRetryView(true);
            }
        }

        // For a load-more, the inline loading indicator is replaced by the retry view.
        if (loadmore) {
            mView.showRetryView(true);
            mView.showContentLoading(false);
        }
    }

    /**
     * The response must be a JSON array of authors. The counter goes up before the list changes,
     * so it counts every page parsed, whatever the flags.
     */
    private void parseGetDataResponse(final String response, final boolean loadmore,
                                      final boolean refresh) {
        Gson gson = new Gson();
        RecomendedAuthorData[] authorData = gson.fromJson(response, RecomendedAuthorData[].class);
        current_page++;
        if (refresh) {
            mList.clear();
        }

        // A load-more always appends. Otherwise the page is added only to an empty list, which
        // after refresh's clear it always is; for example, 20 listed authors, then loadData with
        // 10 returned, ends with those 10 shown and current_page at 1.
        if (loadmore) {
            mList.addAll(Arrays.asList(authorData));
            mView.showAuthorList(mList);
        } else {
            if (mList.isEmpty()) {
                mList.addAll(Arrays.asList(authorData));
                mView.showAuthorList(mList);
            } else {
                mView.showAuthorList(mList);
            }
        }

        // The empty view depends only on the final list size, so an empty first page shows it.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

    /**
     * Posts the follower and target ids with the login headers. layoutPosition must still be the
     * author's index in mList when the success arrives, since that entry is removed by index.
     */
    private void requestForFollow(String ToUserId, String FollowerUserId,
                                  final int layoutPosition) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getProfileFollowUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mList.remove(layoutPosition);
                mView.showAuthorList(mList);

            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onServerError(String result) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();

            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("FollowerUserId", FollowerUserId);
        map.put("ToUserId", ToUserId);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, responseListener,
                errorListener, LoginManager.getInstance().getLoginHeaders(), map);
        // The progress appears only once the request is built, and every callback hides it;
        // failures leave the list unchanged.
        mView.showEmptyProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    @Override
    public void showNetworkError() {

    }
}
