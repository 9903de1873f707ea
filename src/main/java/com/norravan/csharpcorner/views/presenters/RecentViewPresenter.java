/*
 * Presenter that connects the recent-content screen to its repository and to a featured-articles
 * endpoint. Each load method checks connectivity, sets the view's loading indicators, then calls
 * getRecentData with three boolean flags and mUpdatedDate; its callback updates the view only
 * while the view is set and active. Featured articles come from a Volley string request on the
 * application-wide queue, and Gson parses the JSON array into a list. startTimer and stopTimer
 * manage one Timer that asks the view to rotate the featured article, and destroyInstances clears
 * the view reference.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.RecentDataSource;
import com.norravan.csharpcorner.data.source.RecentRepository;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.RecentViewContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecentViewPresenter implements RecentViewContract.Presenter {

    private final RecentRepository mRecentRepository;
    private RecentViewContract.View mView;
    /**
     * The first featured-article switch runs with no delay, as soon as the timer is scheduled.
     */
    private final long DELAY = 0;
    /**
     * 20 * 1000 = 20000 ms, so the featured article rotates every 20 seconds.
     */
    private final long PERIOD = 20 * 1000;
    /**
     * Starts as two single-quote characters and is never reassigned in this class, so every
     * getRecentData call passes this same value.
     */
    private String mUpdatedDate = "''";
    /**
     * Null means no timer is running. setUpTimer creates one only when this is null, and stopTimer
     * sets it back to null. A cancelled java.util.Timer cannot schedule new tasks, so a later
     * startTimer needs a fresh instance.
     */
    private Timer mTimer = null;

    public RecentViewPresenter(RecentRepository recentRepository, RecentViewContract.View view) {
        mRecentRepository = recentRepository;
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        // Unlike loadMoreData and loadRefreshData, this does not return when offline: it shows the
        // snackbar and still queries the repository.
        if(!mView.isNetworkConnected()) {
            showNetworkError();
        }
        mView.showProgress();
        mView.showListLoading(true);
        // Each of the three load methods sets a different one of the three boolean flags. Here it
        // is the second: false, true, false.
        mRecentRepository.getRecentData(new RecentDataSource.LoadRecentCallback() {
            @Override
            public void onRecentLoaded(List<ContentDataModel> contentDataModelList) {
                // The response may arrive after destroyInstances has cleared mView or after the
                // view became inactive. In either case the result is dropped so a detached view is
                // never touched.
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showEmptyView(false);
                mView.showListLoading(false);
                mView.hideProgress();
                mView.showRecentData(contentDataModelList);
            }

            @Override
            public void onDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showListLoading(false);
                // When no data came back, an offline device gets the snackbar and the network
                // view, while an online device lets the view decide from its current list
                // contents.
                if(!mView.isNetworkConnected()) {
                    showNetworkError();
                    mView.showNetworkView(true);
                    mView.hideProgress();
                } else {
                    mView.checkListData();
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(String message) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                // The network view is shown only when the device is offline and is hidden
                // otherwise, so a server error while online leaves the list visible.
                if(!mView.isNetworkConnected()) {
                    mView.showNetworkView(true);
                } else {
                    mView.showNetworkView(false);
                }
                mView.showListLoading(false);
                mView.hideProgress();
            }
        }, false, true, false, mUpdatedDate);
    }

    @Override
    public void loadMoreData() {
        // Returns early when offline, so no request is made and the list-loading indicator is
        // never switched on.
        if(!mView.isNetworkConnected()) {
            showNetworkError();
            return;
        }
        mView.showListLoading(true);
        mRecentRepository.getRecentData(new RecentDataSource.LoadRecentCallback() {
            @Override
            public void onRecentLoaded(List<ContentDataModel> contentDataModelList) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                // Only the list-loading indicator is cleared here, because loadMoreData never
                // calls showProgress.
                mView.showListLoading(false);
                mView.showRecentData(contentDataModelList);
            }

            @Override
            public void onDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showListLoading(false);
            }

            @Override
            public void onError(String message) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showListLoading(false);
            }
        }, true, false, false, mUpdatedDate);
    }

    @Override
    public void loadRefreshData() {
        if(!mView.isNetworkConnected()) {
            showNetworkError();
            return;
        }
        mView.showListLoading(true);
        mRecentRepository.getRecentData(new RecentDataSource.LoadRecentCallback() {
            @Override
            public void onRecentLoaded(List<ContentDataModel> contentDataModelList) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showListLoading(false);
                mView.showRecentData(contentDataModelList);
            }

            @Override
            public void onDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showListLoading(false);

            }

            @Override
            public void onError(String message) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showListLoading(false);
            }
        }, false, false, true, mUpdatedDate);
    }

    @Override
    public void loadFeaturedData() {
        String mUrl = ApiManager.getFeaturedArticleUrl();
        if(!mView.isNetworkConnected()) {
            showNetworkError();
            return;
        }
        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(mUrl, false, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String responseMessage) {
                // No view check happens before parsing; parseFeaturedDataResponse checks the view
                // only after the list is built.
                parseFeaturedDataResponse(responseMessage);
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showAlert(errorMessage);
            }

            // A fatal error from the request ends the user's session through the view instead of
            // showing an alert.
            @Override
            public void onFatalError(String errorMessage) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.logoutUser();
            }

            @Override
            public void onServerError(String errorMessage) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Volley runs the request asynchronously, so this method returns before any listener
        // method is called.
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void openRecentDetails(ContentDataModel contentDataModel) {
        mView.showDetailsActivity(contentDataModel);
    }

    @Override
    public void showNetworkError() {
        mView.showNetworkErrorSnackBar();
    }

    @Override
    public void startTimer() {
        setUpTimer();
    }

    @Override
    public void stopTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * After this, every repository callback and the featured-data parser return early. Methods
     * such as openRecentDetails call mView without that check.
     */
    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void startProfileActivity(String userId) {
        // Same guard as the callbacks, so a profile is opened only while the view exists and is
        // active.
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }

        mView.showUserProfileActivity(userId);
    }

    @Override
    public void openContentTypeDetail(String contentType) {
        mView.showContentTypeDetail(contentType);
    }

    @Override
    public void openCategoryDetail(String categoryName, String categoryId) {
        mView.showCategoryDetailActivity(categoryName, categoryId);
    }

    /**
     * Gson maps a JSON array onto ContentDataModel[]; for example, a response holding two objects
     * yields a two-element list. The list is copied into an ArrayList before it is handed to
     * showFeaturedData.
     */
    private void parseFeaturedDataResponse(String response) {
        ContentDataModel[] contentDataModels = new Gson().fromJson(response, ContentDataModel[].class);
        List<ContentDataModel> contentDataModelList = new ArrayList<>();
        contentDataModelList.addAll(Arrays.asList(contentDataModels));
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        mView.showFeaturedData(contentDataModelList);
    }

    /**
     * The null check makes repeated startTimer calls reuse the running timer rather than stacking
     * extra rotations.
     */
    private void setUpTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own background thread, not the Android
                    // main thread, so switchFeaturedArticle is called from that thread.
                    mView.switchFeaturedArticle();
                }
            }, DELAY, PERIOD);
        }
    }

}
