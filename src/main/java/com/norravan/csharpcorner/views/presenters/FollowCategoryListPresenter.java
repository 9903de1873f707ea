/*
 * Fetches one list of recommended categories and lets the user follow a category, after which the
 * view is told to move on to the follow-authors screen. loadData checks the view and network and
 * calls getData, which always asks for page 0 and hands the response to parseGetDataResponse,
 * which replaces mList entirely, so this presenter keeps no paging state. followCategoryApiCall
 * posts a follow request with the default headers. Callbacks return early when the view is null or
 * inactive, since destroyInstances nulls mView and mList.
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
import com.norravan.csharpcorner.views.contracts.FollowCategoryListContract;
import com.norravan.csharpcorner.views.models.RecomendedCategoryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FollowCategoryListPresenter implements FollowCategoryListContract.Presenter {
    private FollowCategoryListContract.View mView;
    /**
     * Holds only the latest response; each successful load replaces the whole contents.
     */
    private List<RecomendedCategoryData> mList = new ArrayList<>();

    public FollowCategoryListPresenter(FollowCategoryListContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    @Override
    public void loadData() {
        // Nothing happens unless the view exists and is active. Offline, the error view and
        // snackbar appear; otherwise both error views are hidden before fetching.
        if (mView != null && mView.isActive()) {


            if (!mView.isNetworkConnected()) {
                mView.showNetworkErrorView(true);
                mView.showNetworkErrorSnackBar();
                return;
            }

            mView.showNetworkErrorView(false);
            mView.showServerErrorView(false);
            // getData is only ever called with true here, so its progress and error branches
            // always run.
            getData(true);

        }

    }

    @Override
    public void followCategory(String CategoryId, String UserId) {
        followCategoryApiCall(CategoryId, UserId);
    }

    @Override
    public void retryLoadData() {
        loadData();
    }

    private void getData(final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.showProgress();
        }
        // Page 0 is always requested, so repeated loads return the same first page.
        String url = ApiManager.getListByRecomendedCategoryUrl(0);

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
                    mView.showNetworkErrorView(false);
                }

                parseGetDataResponse(result);

            }

            @Override
            public void onErrorMessage(String message) {
                if (mView != null && mView.isActive()) {
                    if (showLoadingUI) {
                        mView.hideProgress();
                    }
                    mView.showAlert(message);
                }
            }

            // After a server error the server error view appears only when nothing is listed;
            // categories already shown stay and only the progress is hidden.
            @Override
            public void onServerError(String result) {
                if (mView != null && mView.isActive() && showLoadingUI) {
                    mView.hideProgress();
                    if (mList == null || mList.isEmpty()) {
                        mView.showServerErrorView(true);
                    }
                }
            }

            // A fatal error logs the user out without hiding the progress.
            @Override
            public void onFatalError(String message) {
                if (mView != null && mView.isActive()) {
                    mView.logoutUser();
                }
            }
        }, new Response.ErrorListener() {
            // A Volley failure is handled like a server error: progress hidden, and the server
            // error view only when the list is empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                    if (mList == null || mList.isEmpty()) {
                        mView.showServerErrorView(true);
                    }
                }
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    /**
     * The response must be a JSON array of categories; clearing first means a reload never
     * duplicates entries, and an empty array shows the empty view.
     */
    private void parseGetDataResponse(final String response) {

        Gson gson = new Gson();
        RecomendedCategoryData[] categoryData = gson.fromJson(response, RecomendedCategoryData[].class);

        mList.clear();
        mList.addAll(Arrays.asList(categoryData));
        mView.showCategoryList(mList);

        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

    /**
     * Offline, only a snackbar appears and no progress is shown.
     */
    private void followCategoryApiCall(String CategoryId, String UserId) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        // Unlike the author follow, the progress is shown before the request is built; every
        // callback hides it again.
        mView.showEmptyProgress();
        String url = ApiManager.getFollowCategoryUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String result) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // On success the view moves on to the author step; the category list is not
                // changed.
                mView.showFollowAuthorFragment();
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
            public void onServerError(String result) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            // A fatal error hides the progress and then logs the user out.
            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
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

        // Every value is a string, including the two flags sent as "true".
        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("CategoryId", CategoryId);
        map.put("IsFollowing", "true");
        map.put("Status", "true");
        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, responseListener,
                errorListener, LoginManager.getInstance().getDefaultHeaders(), map);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    @Override
    public void showNetworkError() {
    }
}
