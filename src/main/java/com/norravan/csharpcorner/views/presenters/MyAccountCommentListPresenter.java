/*
 * Loads a list page by page from the comment-list URL, using current_page as the page index, and
 * drives the view's progress, footer-loading, retry and error views. loadData, refreshData and
 * loadMoreData each pass getData a different one of its three flags. The callbacks use those flags
 * to decide which indicators to hide and which error view to show. When the network is down, the
 * empty or non-empty state of mList decides between a full error view and a retry view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.EventAttendeesContract;
import com.norravan.csharpcorner.views.models.AttendeesListData;

import java.util.ArrayList;
import java.util.List;

public class MyAccountCommentListPresenter implements EventAttendeesContract.Presenter {

    private EventAttendeesContract.View mView;
    /**
     * Nulled together with mView in destroyInstances, so the mView null checks in the public
     * methods and callbacks also keep mList from being read after teardown.
     */
    private List<AttendeesListData> mList = new ArrayList<>();
    private int current_page = 0;
    private String eventId = "";

    public MyAccountCommentListPresenter(EventAttendeesContract.View view, String eventid) {
        this.eventId = eventid;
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

        // The page is reset even when the view is gone, so the next load always starts from page
        // 0.
        current_page = 0;

        if (mView == null)
            return;

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            return;
        }
        getData(false, false, true);
    }

    @Override
    public void refreshData() {

        if (mView == null)
            return;

        if (!mView.isNetworkConnected()) {
            // With no cached items a full network-error view is shown; otherwise the existing list
            // stays visible with a retry view.
            if (mList.isEmpty())
                mView.showNetworkErrorView(true);
            else
                mView.showRetryView(true);
            return;
        }
        current_page = 0;
        getData(false, true, false);
    }

    @Override
    public void loadMoreData() {

        if (mView == null)
            return;

        if (!mView.isNetworkConnected()) {
            // Unlike refreshData, an empty list gets only a snackbar here, while a non-empty list
            // gets the retry view.
            if (mList.isEmpty())
                mView.showNetworkErrorSnackBar();
            else
                mView.showRetryView(true);
            return;
        }
        getData(true, false, false);
    }

    @Override
    public void retry() {
        if (mView == null)
            return;

        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        // Retry continues paging when items are already shown and starts a fresh first load when
        // the list is empty.
        if (!mList.isEmpty())
            loadMoreData();
        else
            loadData();
    }

    /**
     * Callers pass exactly one true flag: loadData uses (false, false, true), refreshData (false,
     * true, false) and loadMoreData (true, false, false). mView is used without a null check, so
     * callers check it first.
     */
    private void getData(boolean isLoadMore, boolean isRefresh, final boolean isLoadingVisible) {

        if (isLoadingVisible)
            mView.showProgress();

        if (isLoadMore)
            mView.showContentLoading(true);

        String url = ApiManager.getMyAccountCommentListUrl(current_page);

        CSharpApplication.logError(url);

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if (mView != null && mView.isActive()) {
                    if (isLoadingVisible) {
                        mView.hideProgress();
                        // Only the initial full-screen load turns a server error into the
                        // server-error view; a refresh shows nothing.
                        mView.showServerErrorView(true);
                    }
                    if (isLoadMore)
                        mView.showContentLoading(false);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView != null && mView.isActive()) {
                    if (isLoadingVisible)
                        mView.hideProgress();
                    if (isLoadMore)
                        mView.showContentLoading(false);
                    mView.showAlert(message);
                }
            }

            @Override
            public void onFatalError(String message) {
                if (mView != null && mView.isActive()) {
                    // A fatal error only logs out and leaves any progress or footer indicator as
                    // it is.
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                if (isLoadingVisible)
                    mView.hideProgress();

                if (isLoadMore)
                    mView.showContentLoading(false);

                // On success all error and retry views are cleared before parsing, whichever of
                // the three paths made the request.
                mView.showRetryView(false);
                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);
                parseGetDataResponse(response, isLoadMore, isRefresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                // On a transport error during the initial load, the server-error view is shown,
                // plus the network-error view if items are already listed. During load-more, the
                // network-error view is shown and the footer stops. A refresh shows neither.
                if (isLoadingVisible) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                    if (!mList.isEmpty())
                        mView.showNetworkErrorView(true);
                }

                if (isLoadMore) {
                    mView.showNetworkErrorView(true);
                    mView.showContentLoading(false);
                }
            }
        });
        // Runs after the request is built but before it is queued, so a server-error view left
        // from an earlier attempt is hidden while this one runs.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(getRequest);
    }

    private void parseGetDataResponse(String response, boolean isLoadMore, boolean isRefresh) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void startProfileActivity(String userId) {
        // mView is not null-checked here, so this must only be called while the view is attached.
        mView.showUserProfileActivity(userId);
    }
}
