/*
 * Presents a paged list of bookmarks. It fetches pages from the server with Volley GET requests,
 * keeps the items gathered so far in mList, and tells the bound view which list, progress, empty
 * and error states to show. loadBookmarks, refreshData and loadMoreData each check connectivity
 * and then call getData with a different mix of flags. After each parsed page, current_page moves
 * on so the next load-more asks for the following page. removeBookmark posts a removal request and
 * drops the item at the given position once the server confirms.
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
import com.norravan.csharpcorner.views.contracts.BookmarksContract;
import com.norravan.csharpcorner.views.models.Bookmark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BookmarksListPresenter implements BookmarksContract.Presenter {

    private BookmarksContract.View mView;
    /**
     * Holds every page received since the last initial load or refresh. Whether it is empty
     * decides between the full-screen network error view and the bottom retry view when offline.
     */
    private List<Bookmark> mList = new ArrayList<>();
    /**
     * Page number sent with the next list request. loadBookmarks and refreshData reset it to 0,
     * and each parsed response adds one. For example, the initial load asks for page 0, then a
     * load-more asks for page 1.
     */
    private int current_page = 0;

    public BookmarksListPresenter(BookmarksContract.View mView) {
        this.mView = mView;
    }

    //When loader is opening, loading the data from server
    @Override
    public void loadBookmarks(String contentType) {
        // Reset before the view check, so the next load starts from the first page even if this
        // call returns early.
        current_page = 0;

        if (mView == null) return;

        if (!mView.isNetworkConnected()) {
            //We don't have internet connection. Abort loading data.
            mView.showNetworkErrorView(true);
            mView.showNetworkErrorSnackBar();
            return;
        }

        // Emptying the list here lets parseGetDataResponse append the first page, because it only
        // appends to an empty list when not loading more.
        if (!mList.isEmpty()) {
            mList.clear();
        }

        // Only showLoadingUI is set, so a full-screen progress is shown instead of the bottom
        // loading row.
        getData(false, false, true, contentType);
    }

    @Override
    public void start() {

    }

    @Override
    public void startProfileActivity(String userId) {
        mView.showUserProfileActivity(userId);
    }

    @Override
    public void refreshData(String contentType) {

        if (mView == null) return;

        // Offline refresh leaves the current items in place and only shows an error or retry
        // state.
        if (!mView.isNetworkConnected()) {
            //We don't have internet connection. Abort loading data.
            if (mList.isEmpty()) {
                //We have empty data. Show the network error view because we don't have any internet connection to show some data.
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }

            return;
        }

        // Refresh starts again at page 0. The old items stay on screen until the response clears
        // and replaces them.
        current_page  = 0;
        getData(false, true, false, contentType);
    }

    @Override
    public void loadMoreData(String contentType) {
        if (mView == null) return;
        if (!mView.isNetworkConnected()) {

            // With nothing loaded, an offline load-more is treated like an offline initial load.
            if (mList.isEmpty()) {
                mView.showNetworkErrorSnackBar();
                mView.showNetworkErrorView(true);
                return;
            }

            //We have data. Just show retry view at bottom to load more data.
            mView.showRetryView(true);
            return;
        }

        getData(true, false, false, contentType);
    }

    @Override
    public void retryLoadData(String contentType) {
        if (mView == null) return;

        mView.showNetworkErrorView(false);
        // A non-empty list means earlier pages loaded, so only the next page is retried. Otherwise
        // the whole load starts over from page 0.
        if (!mList.isEmpty()) {
            loadMoreData(contentType);
        } else {
            loadBookmarks(contentType);
        }
    }

    @Override
    public void destroyInstances() {

        // Pending callbacks test mView for null before touching mList, so they return early once
        // both are cleared.
        mView = null;
        mList = null;
    }

    @Override
    public void removeBookmark(String contentId, int contentTypeId, int position) {

        requestToRemoveBookmark(contentId, contentTypeId, position);
    }

    /**
     * Needs a non-null mView, and position must index the removed bookmark in mList when the
     * response arrives.
     */
    private void requestToRemoveBookmark(String contentId, final int contentTypeId, final int position) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        String url = ApiManager.getRemoveBookmarkUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if (mView == null) return;

                if (!mView.isActive()) return;

                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {

                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();

                // A fatal error ends the local session through the view.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();

                // Removes by index rather than by contentId. The list is then redisplayed with
                // true, while page loads pass false.
                mList.remove(position);
                mView.showBookmarksList(mList, true);
                mView.showAlert("Content has removed from your bookmark list.");
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null) return;
                if (!mView.isActive()) return;

                mView.hideProgress();
            }
        };

        // Sent as form parameters together with the login headers from LoginManager.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ContentId", contentId);
        params.put("ContentTypeId", String.valueOf(contentTypeId));

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, volleyStringResponseListener, error, LoginManager.getInstance().getLoginHeaders(), params);
        // Each of the five callbacks above hides this progress again.
        mView.showEmptyProgress();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    //Getting data from server
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI, String contentType){
        // A refresh sets neither flag, so it shows no loading indicator of its own.
        if(showLoadingUI)
            mView.showProgress();
        if(loadmore)
            mView.showContentLoading(true);

        // The content type is lowercased and must be non-null. The page number comes from
        // current_page.
        String url = ApiManager.getBookmarksListUrl("1", contentType.toLowerCase(), current_page);

        CSharpApplication.logError(url);
        VolleyStringGetRequest stringGetRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                // Server errors and failed requests share showLoadFailure, so both render the same
                // way.
                showLoadFailure(showLoadingUI, loadmore);
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null) return;
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                //User has logged out session. Logout locally.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null) return;
                if(!mView.isActive()) return;
                if(showLoadingUI)
                    mView.hideProgress();
                if(loadmore){
                    mView.showContentLoading(false);
                }

                // Any response clears the retry, server error and network error views, even before
                // the body is validated.
                mView.showRetryView(false);
                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);

                // Text that isn't valid JSON is dropped: the list is unchanged and current_page is
                // not advanced.
                if (JSONUtils.isJSONValid(response)) {

                    parseGetDataResponse(response, loadmore, refresh);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showLoadFailure(showLoadingUI, loadmore);
            }
        });

        // Hides a server error view left from an earlier failure before the new request is queued.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(stringGetRequest);
    }

    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean showLoadingUI, boolean loadmore) {
        if(mView == null) return;
        if(!mView.isActive()) return;
        // On failure the server error view is shown for an initial load with no items, or
        // for a load-more when items are already on screen.
        if(showLoadingUI){
            mView.hideProgress();
            if (mList.isEmpty()) {

                mView.showServerErrorView(true);
            }
        }
        if(loadmore){
            if (!mList.isEmpty()) {
                mView.showServerErrorView(true);
            }

            mView.showContentLoading(false);
        }
    }

    private void parseGetDataResponse(String response, boolean loadMore, boolean refresh) {
        Bookmark[] bookmarksArray = new Gson().fromJson(response, Bookmark[].class);

        // Advanced as soon as a page parses, before the list is changed.
        current_page = current_page + 1;

        if (refresh) {

            // Refresh empties the list here, so the new first page replaces the old items instead
            // of adding to them.
            mList.clear();
        }

        // When not loading more and the list still has items, the received page is not appended
        // and the current items are shown again. Otherwise the page is appended. For example, a
        // refresh clears 3 old items at the line above, so the else branch adds the new page.
        if (!loadMore && (!mList.isEmpty())) {

            mView.showBookmarksList(mList, false);

        } else {
            mList.addAll(Arrays.asList(bookmarksArray));

            mView.showBookmarksList(mList, false);
        }

        // The empty view follows the list after merging, including when a load-more returns no
        // items.
        if (!mList.isEmpty()) {

            mView.showEmptyView(false);
        } else {

            mView.showEmptyView(true);
        }
    }
}
