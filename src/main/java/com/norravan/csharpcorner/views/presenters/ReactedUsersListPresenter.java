/*
 * Loads the users who reacted to a content item, one page at a time. getContentReactions stores
 * the query values in fields that loadMoreData and retry reuse, so those two calls depend on it
 * having run first. Each path checks the network, then getDetailListData builds the URL from
 * mCurrentPage and queues a GET. parseReactionsResponse appends the results to mList and passes
 * the whole list to the view. The full-screen network and server error views appear only while
 * mList is empty, so a later failure leaves the loaded rows visible.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.ReactedUsersListContract;
import com.norravan.csharpcorner.views.models.ContentReactionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a paged list of users who reacted to one piece of content. Pages are appended to mList;
 * mCurrentPage starts at 0, grows with each next page and goes back when that page fails.
 */
public class ReactedUsersListPresenter implements ReactedUsersListContract.Presenter {
    private ReactedUsersListContract.View mView;

    private List<ContentReactionData> mList = new ArrayList<>();

    private int mCurrentPage = 0;

    /**
     * Null until getContentReactions runs. Every later page and retry request is built from these
     * values.
     */
    private String mContentId, mContentType, mLoginUserId, mEmotionTypeId;

    public ReactedUsersListPresenter(ReactedUsersListContract.View view) {
        mView = view;
    }

    @Override
    public void getContentReactions(String contentId, String contentType, String loginUserId, String emotionTypeId) {
        // The values are stored before the network check, so a retry after an offline first
        // attempt still has the query to send.
        mEmotionTypeId = emotionTypeId;
        mContentId = contentId;
        mContentType = contentType;
        mLoginUserId = loginUserId;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
            return;
        }

        // Hides the footer loader. The first page then uses the full progress indicator instead.
        mView.showContentLoading(false);
        getDetailListData(mContentId, mContentType, mLoginUserId, mEmotionTypeId, false, true);
    }


    @Override
    public void loadMoreData() {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
            return;
        }
        // The page advances before the request and is moved back on failure, so after pages 0 and
        // 1 load, this asks for page 2, and if that fails, the next loadMoreData asks for page 2
        // again.
        mCurrentPage++;
        getDetailListData(mContentId, mContentType, mLoginUserId, mEmotionTypeId, true, false);
    }


    @Override
    public void retry() {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
            return;
        }
        // mCurrentPage is left as it is and isLoadMore is false. Results are appended to mList the
        // same way a first load's are.
        getDetailListData(mContentId, mContentType, mLoginUserId, mEmotionTypeId, false, true);
    }


    @Override
    public void start() {

    }

    /**
     * isLoadMore controls the footer loader and rolls the page back on failure. showLoadingUI
     * controls the full progress indicator and clears the error views on success. Every caller
     * passes one flag as true and the other as false.
     */
    private void getDetailListData(String contentId, String contentType, String loginUserId, String emotionTypeId, final boolean isLoadMore, final boolean showLoadingUI) {
        // Both error views are cleared before each request, so a stale error is not shown above
        // the new loading state.
        mView.showServerErrorView(false);
        mView.showNetworkErrorView(false);
        if (isLoadMore) {
            mView.showContentLoading(true);
        }
        if (showLoadingUI) {
            mView.showProgress();
        }

        String url = ApiManager.getContentEmotionsUrl(contentId, contentType, loginUserId, emotionTypeId, String.valueOf(mCurrentPage));
        CSharpApplication.logError(url);
        VolleyStringGetRequest reactionsRequest = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                // The page is rolled back before the view check, so the counter stays correct even
                // if the screen is no longer active.
                if (isLoadMore) mCurrentPage--;
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                if (mList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
            }

            @Override
            public void onErrorMessage(String Message) {
                if (isLoadMore) mCurrentPage--;
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                // The alert is shown whether or not rows are already listed, unlike the
                // full-screen error views.
                mView.showAlert(Message);
            }

            @Override
            public void onFatalError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(false);
                    mView.showNetworkErrorView(false);
                }
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                parseReactionsResponse(response, isLoadMore);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isLoadMore) mCurrentPage--;
                if (mView == null || !mView.isActive()) {
                    return;
                }
                // On a failed load-more, only the footer loader is hidden. Existing rows stay on
                // screen and no error view appears.
                if (showLoadingUI) {
                    mView.hideProgress();
                    if (mList.isEmpty()) {
                        mView.showServerErrorView(true);
                    }
                }
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(reactionsRequest);
    }

    /**
     * Both branches append at the end of mList and hand the same list object to the view. For
     * example, 10 listed rows plus a 10-row page give 20. An empty page leaves both mList and the
     * view unchanged.
     */
    void parseReactionsResponse(String response, boolean isLoadMore) {
        Gson gson = new Gson();
        ContentReactionData list[] = gson.fromJson(response, ContentReactionData[].class);

        if (list.length > 0) {
            if (!isLoadMore) {
                mList.addAll(Arrays.asList(list));
                mView.showReactedUsersList(mList);
            }
        }

        if (list.length > 0 && isLoadMore) {
            mList.addAll(mList.size(), Arrays.asList(list));
            mView.showReactedUsersList(mList);
        }

    }


}
