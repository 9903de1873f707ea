/*
 * Drives a recent-activity feed screen by showing cached items from a local store first, then
 * fetching pages from the server over Volley and handing the results to the view. Two fields hold
 * the shared state: mList is the list currently shown and mCurrentPage is the next page to ask
 * for. loadData, refreshData and loadMoreData all lead into requestForRecentFeeds, each with its
 * own set of flags, and a successful reply goes through parseGetDataResponse, which either
 * replaces the list and the cache or appends to the list. The like, emotion, feedback-reason and
 * bookmark actions each send a one-off form POST with login headers. Callbacks that touch the view
 * first check that it is still set and active, and destroyInstances clears it so late replies are
 * dropped.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.FeedActivityContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedActivityPresenter implements FeedActivityContract.Presenter {
    private FeedActivityContract.View mView;
    /**
     * Items currently on screen. loadData replaces this with whatever the cache returns, a
     * first-page reply clears and refills it in place, and a load-more reply appends to it.
     */
    private List<UserFeedData> mList = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 0, refreshData resets it to 0, and
     * parseGetDataResponse adds one per successful feed reply. For example, after page 0 loads it
     * is 1, so the next loadMoreData asks for page 1.
     */
    private int mCurrentPage = 0;
    private RecentActivityLocalDataSource mLocalDataSource;

    public FeedActivityPresenter(FeedActivityContract.View view) {
        mView = view;
        // The store is a singleton built from the application context rather than the view, so it
        // is not tied to one screen's lifetime.
        mLocalDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
    }

    @Override
    public void loadData() {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        // Cached items are shown at once, before any network call, so the screen is filled even
        // when offline.
        mList = mLocalDataSource.getRecentActivityData();
        if (mList.size() > 0) {
            mView.showRecentActivity(mList);

            // With cached items already visible, being offline only earns a snackbar. The full
            // network error view is used only in the empty branch below.
            if (!mView.isNetworkConnected()) {
                mView.showNetworkErrorSnackBar();
                return;
            }

            // Not load-more, not refresh, show progress, and the cache exists. So a non-empty
            // first page clears the cached rows before saving the new ones.
            requestForRecentFeeds(mCurrentPage, false, false, true, true);


        } else {
            if (!mView.isNetworkConnected()) {
                mView.showNetworkErrorSnackBar();
                mView.showNetworkErrorView(true);
                return;
            }
            // Same request, but isDataExistsInLocal is false, so nothing is deleted before the
            // first page is saved.
            requestForRecentFeeds(mCurrentPage, false, false, true, false);
        }
    }

    @Override
    public void refreshData() {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Going back to page 0 with isLoadMore false makes parseGetDataResponse replace the list
        // instead of appending to it.
        mCurrentPage = 0;
        // showUiLoading is false here, so no progress is shown, and on success the network and
        // server error views are left as they are. Passing true for the cache flag clears the
        // stored rows before the new first page is saved.
        requestForRecentFeeds(mCurrentPage, false, true, false, true);
    }

    @Override
    public void loadMoreData() {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Asks for whatever page follows the last successful reply. The isLoadMore flag drives the
        // footer loader and makes the result append to the list.
        requestForRecentFeeds(mCurrentPage, true, false, false, true);
    }

    @Override
    public void destroyInstances() {
        // The store instance is released and the view is dropped, so every later callback returns
        // at its null check.
        mLocalDataSource.destroyInstance();
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void like(String id, String mContentType) {
        if (mView == null || !mView.isActive()) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForLike(mContentType, id);
    }

    @Override
    public void contentLike(String mContentId, String mContentType, String mEmotionTypeId) {
        if (mView == null || !mView.isActive()) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForContentLike(mContentType, mContentId, mEmotionTypeId);
    }

    @Override
    public void submitReason(String mContentId, String mContentType, String feedback, String title, String url) {

        if (mView == null || !mView.isActive()) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForSubmitReason(mContentId, mContentType, feedback, title, url);
    }

    @Override
    public void bookmarkContent(String mContentId, String mContentTypeId, String contentType, int position) {
        requestForBookmarkContent(mContentId, mContentTypeId, contentType, position);
    }

    @Override
    public void removeBookmarkContent(String mContentId, String mContentTypeId, String contentType, int mPosition) {
        // contentType is not sent to the server.
        requestToRemoveBookmark(mContentId, mContentTypeId, mPosition);
    }
    @Override
    public void retry() { /*No implementation*/ }

    @Override
    public void clear() {/*No implementation*/ }

    @Override
    public void startProfileActivity(String userName) {

    }

    /**
     * Sends a feedback reason for a piece of content. A fatal error logs the user out, and every
     * other outcome, success included, is ignored.
     */
    private void requestForSubmitReason(String mContentId, String mContentType, String feedback, String title, String url) {
        String mUrl = ApiManager.getSubmitReasonUrl();
        CSharpApplication.logDebug(mUrl);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onResponse(String data) {
            }

            @Override
            public void onFatalError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {

            }

            @Override
            public void onServerError(String msg) { }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("ContentType", mContentType);
        params.put("ContentId", mContentId);
        params.put(AppConstant.KEY_FEEDBACK, feedback);
        params.put(AppConstant.KEY_TITLE, title);
        params.put(AppConstant.KEY_URL, url);

        // The body is sent as form parameters together with the login headers, and the request
        // goes onto the application-wide Volley queue.
        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(mUrl, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }


    /**
     * Posts an emotion reaction. Like the other one-off actions, its only visible effect is logout
     * on a fatal error.
     */
    private void requestForContentLike(String mContentType, String mContentId, String mEmotionTypeId) {
        String mUrl = ApiManager.getContentLikeUrl();

        CSharpApplication.logDebug(mUrl);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onResponse(String data) {
            }

            @Override
            public void onFatalError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {

            }

            @Override
            public void onServerError(String msg) {

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };


        HashMap<String, String> params = new HashMap<>();
        params.put("ContentType", mContentType);
        params.put("ContentId", mContentId);
        params.put("EmotionTypeId", mEmotionTypeId);


        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(mUrl, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * The id passed to like() is sent as CommentId, so this reacts to a comment rather than to the
     * content itself.
     */
    private void requestForLike(String contentType, String commentId) {
        String mUrl = ApiManager.getContentCommentLikeUrl();
        CSharpApplication.logDebug(mUrl);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String data) {
            }

            @Override
            public void onFatalError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {

            }

            @Override
            public void onServerError(String msg) {

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("ContentType", contentType);
        params.put("CommentId", commentId);


        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(mUrl, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * isLoadMore shows and hides the footer loader and makes the reply append. showUiLoading shows
     * progress and, on success, hides the network and server error views. isDataExistsInLocal
     * decides whether the cache is cleared before a first page is saved.
     */
    private void requestForRecentFeeds(final int pageIndex, final boolean isLoadMore, final boolean isRefresh,
                                       final boolean showUiLoading, final boolean isDataExistsInLocal) {

        String mUrl = ApiManager.getMyRecentActivityUrl(pageIndex);

        CSharpApplication.logError(mUrl);

        // The URL is built and logged before the view check, but no request is queued once the
        // view is gone.
        if (mView == null || !mView.isActive()) {
            return;
        }

        if (isLoadMore) {
            mView.showContentLoading(true);
        }
        if (showUiLoading) {
            mView.showProgress();
        }

        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(mUrl, true, new VolleyStringResponseListener() {


            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                // Progress is hidden on every success, even when showUiLoading was false and
                // nothing was shown.
                mView.hideProgress();
                if (showUiLoading) {
                    mView.showNetworkErrorView(false);
                    mView.showServerErrorView(false);
                }


                if (isLoadMore) {
                    mView.showContentLoading(false);
                }

                // Parsing happens only after the loaders and error views are reset, so the view is
                // in a clean state when showRecentActivity runs.
                parseGetDataResponse(response, isLoadMore, isRefresh, isDataExistsInLocal);
            }

            @Override
            public void onFatalError(String errMsg) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }


                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                // The server error view replaces content only when nothing is displayed. Cached or
                // earlier pages stay visible and only the loaders are cleared.
                if (mList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
                mView.hideProgress();
                // Progress is hidden before logoutUser, so the view is not left with a spinner
                // while it logs out.
                mView.logoutUser();
            }

            @Override
            public void onServerError(String msg) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                if (mList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                if (mList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
                mView.hideProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }


                // A transport-level Volley failure is handled like a server error: loaders are
                // cleared and the error view is shown only for an empty list, but there is no
                // logout.
                mView.hideProgress();

                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                if (mList.isEmpty()) {
                    mView.showServerErrorView(true);
                }


            }

        });


        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);

    }

    /**
     * Example: the cache has rows and page 0 returns 20 items. The cache is cleared, the 20 items
     * are saved and shown, and mCurrentPage becomes 1. If page 1 then returns 20, the list grows
     * to 40 in memory only. A null or empty array changes nothing on screen.
     */
    private void parseGetDataResponse(String response, boolean isLoadMore, boolean isRefresh, boolean isDataExistsInLocal) {

        // The page counter moves before the body is read, so it advances on every successful
        // reply, including an empty one.
        mCurrentPage++;

        Gson gson = new Gson();
        // The body is expected to be a JSON array of feed entries.
        UserFeedData[] mData = gson.fromJson(response, UserFeedData[].class);

        if (mView == null || !mView.isActive()) {
            return;
        }

        if (mData != null && mData.length > 0 && !isLoadMore) {
            if (isDataExistsInLocal) {
                // Old rows are removed only when loadData or refreshData said the cache held data.
                // Otherwise the new page is saved directly.
                mLocalDataSource.deleteAllRecentActivityData();
            }

            mLocalDataSource.saveRecentActivityData(mData);
            // The list is cleared and refilled in place, so the object passed to
            // showRecentActivity stays the same one the view was given before.
            mList.clear();
            mList.addAll(Arrays.asList(mData));

            mView.showRecentActivity(mList);

        } else if (mData != null && mData.length > 0 && isLoadMore) {
            // Appended pages live only in memory, so the cache only ever holds the most recent
            // first page.
            mList.addAll(mList.size(), Arrays.asList(mData));
            mView.showRecentActivity(mList);
        }
    }


    /**
     * Progress is shown just before queueing and hidden on every outcome. On success the "Message"
     * field of the JSON reply is passed to bookmarkCompleted along with the caller's position.
     */
    private void requestForBookmarkContent(String mContentId, String mContentTypeId, String contentType, final int position) {

        String mUrl = ApiManager.getAddBookmarkUrl();
        CSharpApplication.logDebug(mUrl);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String data) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();

                // An empty or null body hides progress but never calls bookmarkCompleted.
                if (data == null || data.isEmpty()) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject(data);
                    String message = json.getString("Message");
                    mView.bookmarkCompleted(message,  position);

                } catch (JSONException e) {
                    // A body that is not JSON or has no "Message" field is only logged, and the
                    // view gets no completion call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFatalError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onServerError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("ContentTypeId", mContentTypeId);
        params.put("ContentId", mContentId);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(mUrl, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);

        // Progress is shown after the request is fully built, right before it is queued.
        mView.showProgress();

        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    private void requestToRemoveBookmark(String mContentId, String mContentTypeId, final int position) {
        // This path checks connectivity itself, and it returns before any progress is shown when
        // offline.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        String mUrl = ApiManager.getRemoveBookmarkUrl();
        CSharpApplication.logDebug(mUrl);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String data) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                // A successful removal only hides progress, and the response body is not read.
                mView.hideProgress();


            }

            @Override
            public void onFatalError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onServerError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("ContentTypeId", mContentTypeId);
        params.put("ContentId", mContentId);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(mUrl, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);

        mView.showProgress();

        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }
}
