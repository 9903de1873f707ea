/*
 * Loads one user's activity feed from the server a page at a time and sends like, emotion,
 * feedback and bookmark actions as POST requests, reporting every outcome to the view through the
 * contract. loadData stores the user name that refreshData and loadMoreData reuse later. All three
 * share mCurrentPage, which each successful feed response advances and refreshData resets to 0.
 * Feed items collect in mList, and both the parser (replace or append) and the failure handlers
 * (full error view or not) depend on it. Callbacks that touch the view first check that it is
 * still set and active, because destroyInstances clears it while requests may still be running.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.MemberFeedActivityContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberFeedActivityPresenter implements MemberFeedActivityContract.Presenter{

    /**
     * Set in the constructor and cleared by destroyInstances. A null value means the screen is
     * gone, so every asynchronous path tests it before use.
     */
    private MemberFeedActivityContract.View mView;

    /**
     * Feed items shown so far. A first load or a refresh replaces them and a load-more appends to
     * them. If it is empty when a request fails, the full server error view is shown; otherwise
     * the items already on screen stay.
     */
    private List<UserFeedData> mList = new ArrayList<>();

    /**
     * Next page to request. It starts at 0, rises by one on every successful feed response (an
     * empty array counts), and goes back to 0 in refreshData. Example: loadData asks for 0 and
     * moves it to 1, loadMoreData asks for 1 and moves it to 2, and refreshData asks for 0 again.
     */
    private int mCurrentPage = 0;
    /**
     * Only loadData sets this. refreshData and loadMoreData build their URLs from it, so loadData
     * must run first.
     */
    private String mUserUniqueName = null;
    private String loginUserId;


    public MemberFeedActivityPresenter(MemberFeedActivityContract.View mView) {
        this.mView = mView;
        // Read once here, so LoginManager must already hold the logged-in user's data when the
        // presenter is built.
        this.loginUserId = LoginManager.getInstance().getUserData().getAuthorID();
    }

    @Override
    public void start() {

    }

    @Override
    public void startProfileActivity(String userUniqueName) {

    }

    @Override
    public void loadData(String userUniqueName) {
        // Stored before the view and network checks, so a later refresh or load-more still targets
        // this user even if this call stops early.
        mUserUniqueName = userUniqueName;
        if (mView == null) return;
        if (!mView.isActive()) return;
        // Nothing has loaded yet at this point, so the full network error view is shown along with
        // the snackbar. refreshData and loadMoreData show only the snackbar and keep the current
        // list.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }
        // Not load-more, not refresh, full progress shown. The page is whatever mCurrentPage
        // holds, which is 0 until a response has succeeded.
        requestForRecentFeeds(mCurrentPage, false, false, true, false);
    }

    @Override
    public void refreshData() {
        if (mView == null) return;
        if (!mView.isActive()) return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // Reset before the request so page 0 is fetched. Because isLoadMore is false, the parser
        // then replaces mList instead of appending to it.
        mCurrentPage = 0;
        // No full-screen progress here, unlike loadData.
        requestForRecentFeeds(mCurrentPage, false, true, false, true);
    }

    @Override
    public void loadMoreData() {
        if (mView == null) return;
        if (!mView.isActive()) return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        // isLoadMore is true, so the footer loader appears and the parsed items are appended after
        // the current ones.
        requestForRecentFeeds(mCurrentPage, true, false, false, true);
    }

    @Override
    public void retry() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void destroyInstances() {
        // After this, callbacks from requests still in flight return without touching any view.
        mView = null;
    }

    @Override
    public void like(String contentId, String contentTypeName) {
      // The argument order flips to (type, id). requestForLike sends the id under the "CommentId"
      // key.
      requestForLike(contentTypeName, contentId);
    }

    @Override
    public void contentLike(String contentId, String contentTypeName, String emotionTypeId) {
        // The argument order flips to (type, id, emotion) to match requestForContentLike.
        requestForContentLike(contentTypeName, contentId, emotionTypeId);
    }

    @Override
    public void submitReason(String contentId, String contentType, String feedback, String title, String url) {

        if (mView == null) return;
        if (!mView.isActive()) return;
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForSubmitReason(contentId, contentType, feedback, title, url);

    }

    @Override
    public void bookmarkContent(String contentId, String contentTypeId, String contentType, int position) {
        // Only the network is checked here before the request is sent.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForBookmarkContent(contentId, contentTypeId, contentType, position);
    }

    @Override
    public void removeBookmarkContent(String contentId, String contentTypeId, String contentType, int position) {
        // The network check for removal happens inside requestToRemoveBookmark.
        requestToRemoveBookmark(contentId, contentTypeId, position);
    }

    private void requestForSubmitReason(String contentId, String contentType, String feedback, String title, String url) {
        String requestUrl = ApiManager.getSubmitReasonUrl();
        CSharpApplication.logDebug(requestUrl);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onServerError(String errorMessage) {
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }

            @Override
            public void onFatalError(String fatalError) {
                // Of this request's outcomes, only a fatal error has an effect: it logs the user
                // out while the view is active.
                if (mView == null || !mView.isActive()) return;
                mView.logoutUser();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        // The body holds the content type and id plus feedback, title and url under the
        // AppConstant keys, and it is sent with the login headers.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("ContentType", contentType);
        postParams.put("ContentId", contentId);
        postParams.put(AppConstant.KEY_FEEDBACK, feedback);
        postParams.put(AppConstant.KEY_TITLE, title);
        postParams.put(AppConstant.KEY_URL, url);
        VolleyStringPostRequest request = new VolleyStringPostRequest(requestUrl, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void requestForContentLike(String contentTypeName, String contentId, String emotionTypeId) {
        String requestUrl = ApiManager.getContentLikeUrl();
        CSharpApplication.logDebug(requestUrl);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            @Override
            public void onFatalError(String fatalError) {
                // A fatal error logs the user out. Success and the other failures change nothing
                // on screen.
                if (mView == null || !mView.isActive()) return;
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onServerError(String errorMessage) {
            }

        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // The emotion choice travels as "EmotionTypeId" next to the content type and id.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("ContentType", contentTypeName);
        postParams.put("ContentId", contentId);
        postParams.put("EmotionTypeId", emotionTypeId);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(requestUrl, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    private void requestForLike(String contentTypeName, String contentId) {
        String requestUrl = ApiManager.getContentCommentLikeUrl();
        CSharpApplication.logDebug(requestUrl);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            @Override
            public void onFatalError(String fatalError) {
                // As with the other action requests, only a fatal error has an effect, and it logs
                // the user out.
                if (mView == null || !mView.isActive()) return;
                mView.logoutUser();
            }

            @Override
            public void onErrorMessage(String errorMessage) {

            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onServerError(String errorMessage) {

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("ContentType", contentTypeName);
        // The incoming content id is sent as "CommentId" to the comment-like URL.
        postParams.put("CommentId", contentId);
        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(requestUrl, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * isLoadMore shows the footer loading indicator and makes parsing append. showUiLoading shows
     * full progress. Any success hides the error views. isRefresh and isDataExistsInLocal are
     * only passed on to parsing.
     */
    private void requestForRecentFeeds(final int page, final boolean isLoadMore, final boolean isRefresh, final boolean showUiLoading, final boolean isDataExistsInLocal) {
        // The URL is built and logged before the view check, so it is logged even when the request
        // is then skipped.
        String requestUrl = ApiManager.getProfileActivityUrl(page, mUserUniqueName, loginUserId);
        CSharpApplication.logError(requestUrl);
        // If the view is gone or inactive, no request is queued and no page is used up.
        if (mView == null || !mView.isActive()) {
            return;
        }
        if (isLoadMore) {
            mView.showContentLoading(true);
        }
        if (showUiLoading) {
            mView.showProgress();
        }
        // Four listener outcomes plus Volley's ErrorListener. On every failure path the footer
        // loader stops if this was a load-more, the server error view appears only when mList is
        // empty, and progress is hidden. A fatal error also logs the user out.
        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(requestUrl, true, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // Any successful response clears the error views, so a later refresh or load-more
                // also hides an error left by an earlier first load.
                mView.showNetworkErrorView(false);
                mView.showServerErrorView(false);
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                // Parsing runs only after the loaders and error views are reset. It is also where
                // mCurrentPage moves forward.
                parseGetDataResponse(response, isLoadMore, isRefresh, isDataExistsInLocal);
            }

            @Override
            public void onServerError(String errorMessage) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                if (isLoadMore) {
                    mView.showContentLoading(false);
                }
                // Example: a first load that fails with an empty list shows the error view. A
                // load-more of page 2 that fails while 20 items are shown leaves those items and
                // shows no error view.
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

            @Override
            public void onFatalError(String fatalError) {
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
                // Unlike the other failure paths here, a fatal error also ends the session through
                // the view.
                mView.logoutUser();
            }

        }, new Response.ErrorListener() {

            // Volley-level failures such as timeouts or connection errors are handled like server
            // errors, but without logging out.
            @Override
            public void onErrorResponse(VolleyError error) {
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
        });
        // Sent through the application's shared request queue; the callbacks run later.
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    private void requestForBookmarkContent(String contentId, String contentTypeId, String contentType, final int position) {
        String url = ApiManager.getAddBookmarkUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();

                // The alert shows the response's "Message" field. A null or empty response shows
                // nothing. Invalid JSON or a missing key raises a JSONException, which is printed,
                // and no alert appears.
                if(response!=null && !response.isEmpty()){
                    try {
                        JSONObject object = new JSONObject(response);
                        mView.showAlert(object.getString("Message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onServerError(String errorMessage) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String fatalError) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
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
        // Only the content type id and the content id go into the body.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("ContentTypeId", contentTypeId);
        postParams.put("ContentId", contentId);
        VolleyStringPostRequest request = new VolleyStringPostRequest(url, volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);
        // Progress is shown just before queueing, and every listener path hides it again.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);

    }

    private void parseGetDataResponse(String response, boolean isLoadMore, boolean isRefresh, boolean isDataExistsInLocal) {
        // The counter rises before parsing and before the view check, so the page advances even
        // when the array is empty or the view is gone.
        mCurrentPage++;

        Gson gson = new Gson();
        // Gson reads a top-level JSON array into the array. A null or zero-length result leaves
        // mList and the view as they are.
        UserFeedData[] recentFeedItem = gson.fromJson(response, UserFeedData[].class);

        if (mView == null || !mView.isActive()) {
            return;
        }

        // A non-empty first load or refresh replaces the list. Example: with 30 items shown, a
        // refresh returning 10 leaves exactly those 10.
        if (recentFeedItem != null && recentFeedItem.length > 0 && !isLoadMore) {
            mList.clear();
            mList.addAll(Arrays.asList(recentFeedItem));
            mView.showRecentActivity(mList);
        } else if (recentFeedItem != null && recentFeedItem.length > 0 && isLoadMore) {
            // Appends after the existing items and hands the whole list to the view. Example: 20
            // shown plus 10 new gives 30.
            mList.addAll(mList.size(), Arrays.asList(recentFeedItem));
            mView.showRecentActivity(mList);
        }
    }

    private void requestToRemoveBookmark(String contentId, String contentTypeId, final int position) {
        // The network is checked before progress is shown, so going offline never leaves a spinner
        // with no request behind it.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        String url = ApiManager.getRemoveBookmarkUrl();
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
            }

            @Override
            public void onServerError(String errorMessage) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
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
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String fatalError) {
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
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("ContentTypeId", contentTypeId);
        postParams.put("ContentId", contentId);
        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);
        // Progress appears just before queueing, and every listener outcome hides it.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

}
