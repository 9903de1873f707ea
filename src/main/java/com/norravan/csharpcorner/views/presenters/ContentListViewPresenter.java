/*
 * Drives a paged list of one content type: it checks connectivity, asks the server for one page
 * and merges the parsed array into the list shown by the view. getData builds the GET from the
 * three mode flags (fresh load, load more or refresh), and the callbacks use the same flags to
 * decide which indicators to clear or which failure UI to show. The page counter and mList are
 * shared state updated by parseGetDataResponse; destroyInstances nulls both the view and the list.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.ContentViewContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter for a paged list of one content type. current_page is the next page to request. It is
 * reset to 0 for a fresh load, set to 1 by a parsed refresh and goes up by one after each other
 * parsed reply. mList holds every page loaded so far.
 */
public class ContentListViewPresenter implements ContentViewContract.Presenter {

    /**
     * Passed with the page number to ApiManager for every request.
     */
    private String contentType;
    private ContentViewContract.View mView;
    private List<ContentDataModel> mList;

    private int current_page;

    public ContentListViewPresenter(ContentViewContract.View mView, String contentType) {
        this.mView = mView;
        this.contentType = contentType;
        this.mList = new ArrayList<>();
        this.current_page = 0;
    }

    @Override
    public void destroyInstances() {
        mView = null;
        // After this, the callbacks stop at their view null check, so the list is not touched
        // again.
        mList = null;
    }

    @Override
    public void loadData() {
        // Reset happens after the network check, so an offline attempt keeps the current page
        // and list.
        if (mView == null) return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            mView.showNetworkView(true);
            return;
        }

        current_page = 0;
        getData(false, false, true);
    }

    @Override
    public void loadMoreData() {
        if (mView == null) return;
        // Offline with nothing loaded shows only the snackbar; with items on screen the retry view
        // is shown instead.
        if (!mView.isNetworkConnected()) {
            if (mList.isEmpty())
                mView.showNetworkErrorSnackBar();
            else
                mView.showRetryView(true);
            return;
        }

        getData(true, false, false);
    }

    @Override
    public void refreshData() {

        if (mView == null) return;
        // The snackbar is always shown here; the full network view appears only when there is no
        // list to keep on screen.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mList.isEmpty())
                mView.showNetworkView(true);
            else mView.showRetryView(true);
            return;
        }

        getData(false, true, false);

    }

    @Override
    public void retryLoadData() {
        if (mView == null) return;

        // With items already loaded, a retry asks for the next page; with none, it restarts from
        // page 0.
        mView.showNetworkView(false);
        if (!mList.isEmpty())
            loadMoreData();
        else loadData();
    }

    @Override
    public void openContentDetails(ContentDataModel model) {
        mView.showDetailsActivity(model);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void startProfileActivity(String authorId) {
        mView.showUserProfileActivity(authorId);
    }

    @Override
    public void start() {

    }

    /**
     * Exactly one flag is true per caller: loadData passes loadUi, loadMoreData loadmore and
     * refreshData refresh. For example, after a fresh load and two load-mores the counter is 3, so
     * a fourth call requests page 3, while a refresh requests page 0 whatever the counter holds.
     */
    private void getData(boolean loadmore, boolean refresh, boolean loadUi) {

        if (loadUi)
            mView.showProgress();

        if (loadmore)
            mView.showContentLoading(true);

        String url = ApiManager.getContentUrl(refresh ? 0 : current_page, contentType);
        CSharpApplication.logError(url);

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String response) {
                showLoadFailure(loadUi, loadmore);
            }

            @Override
            public void onErrorMessage(String response) {
                // The server's message is shown as an alert; no indicator is changed on this path.
                if (mView == null) return;
                mView.showAlert(response);
            }

            @Override
            public void onFatalError(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;
                if (loadUi) {
                    mView.hideProgress();
                    mView.showNetworkView(false);
                    mView.showRetryView(false);
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(false);
                }

                if (refresh) {
                    mView.showNetworkView(false);
                    mView.showRetryView(false);
                }

                parseGetDataResponse(response, loadmore, refresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(loadUi, loadmore);
            }
        });

        // Any earlier server error view is hidden just before the request is queued.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(getRequest);
    }

    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean loadUi, boolean loadmore) {
        if (mView == null) return;
        if (!mView.isActive()) return;

        // A failed refresh sets neither flag and so changes nothing on screen; a failed fresh load
        // also offers retry when old items are still listed.
        if (loadUi) {
            mView.hideProgress();
            mView.showServerErrorView(true);
            if (!mList.isEmpty()) mView.showRetryView(true);
        }
        if (loadmore) {
            mView.showRetryView(true);
            mView.showContentLoading(false);
        }
    }

    /**
     * Default method for parsing response received from server MCN API
     *
     * @param response -
     */
    private void parseGetDataResponse(String response, boolean loadMore, boolean refresh) {
        Gson gson = new Gson();
        ContentDataModel[] dataset = gson.fromJson(response, ContentDataModel[].class);
        // The counter moves even when the page is empty, so a load-more at page 3 that returns []
        // leaves it at 4.
        current_page = refresh ? 1 : current_page + 1;

        // A fresh load or refresh clears the list first, so the fresh page replaces it instead of
        // being appended.
        if (!loadMore)
            this.mList.clear();

        // A non-loadMore call has just cleared the list, so this condition always holds and the
        // parsed page is always added before the list is shown.
        if (loadMore || mList.isEmpty()) {
            mList.addAll(Arrays.asList(dataset));
            mView.showContentList(mList);
        } else mView.showContentList(mList);

        // An empty first page shows the empty view; an empty load-more page keeps earlier items
        // and the empty view stays hidden.
        if (!mList.isEmpty())
            mView.showEmptyView(false);
        else mView.showEmptyView(true);

    }
}
