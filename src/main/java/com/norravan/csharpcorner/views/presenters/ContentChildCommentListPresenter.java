/*
 * Shows the replies under one comment, posts new replies and sends likes. loadChildComments sends
 * an unauthenticated GET whose last array element is the parent comment and whose other elements
 * are its children. Replies and likes are authenticated POSTs using LoginManager headers.
 * destroyInstances nulls the view, and response callbacks check mView before use, so late
 * responses after that are dropped.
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
import com.norravan.csharpcorner.views.contracts.ContentChildCommentsListContract;
import com.norravan.csharpcorner.views.models.ContentComment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ContentChildCommentListPresenter implements ContentChildCommentsListContract.Presenter {

    private ContentChildCommentsListContract.View mView;
    /**
     * Collects every parsed comment, including the parent element, and is only appended to; the
     * callbacks test it to decide whether to show the server error view.
     */
    private List<ContentComment> mChildCommentsList = new ArrayList<>();


    public ContentChildCommentListPresenter(ContentChildCommentsListContract.View childCommentListView) {
        mView = childCommentListView;
    }


    @Override
    public void start() {

    }

    /**
     * Destroy all instances
     */
    @Override
    public void destroyInstances() {
        // After this, the response callbacks do nothing, but postComment would still call
        // mView.showProgress and throw.
        mView = null;
    }

    @Override
    public void loadChildComments(String commentId, String contentType, String userId) {
        requestForComments(commentId, contentType, userId);
    }

    @Override
    public void postComment(String type, String id, String parentId, String comment, String parentUserId, String contentOwnerId) {
        requestForPostComment(type, id, parentId, comment, parentUserId, contentOwnerId);
    }

    @Override
    public void startProfileActivity(String userID) {
        if (mView != null) {
            if (mView.isActive()) {
                mView.showUserProfileActivity(userID);
            }
        }


    }

    @Override
    public void like(String type, String commentId) {

        requestForLike(type, commentId);
    }

    private void requestForComments(String commentId, String contentType, String userId) {
        // The last URL part is the logged-in user's author ID when logged in, otherwise the
        // passed-in userId (from loadChildComments).
        String contentCommentListUrl = ApiManager.getChildCommentUrl(commentId, contentType, LoginManager.getInstance().isLoggedIn() ? LoginManager.getInstance().getUserData().getAuthorID() : userId);
        CSharpApplication.logError(contentCommentListUrl);

        // A null or inactive view means no request is sent and no network check is made.
        if (mView != null) {
            if (mView.isActive()) {

                if (!mView.isNetworkConnected()) {
                    mView.showNetworkError();
                    mView.showNetworkErrorView(true);
                    return;
                }
                mView.showServerErrorView(false);
                mView.showServerErrorView(false);

                // Sent with authRequired false, unlike the POSTs below, which carry login headers.
                VolleyStringGetRequest stringGetRequest = new VolleyStringGetRequest(contentCommentListUrl, false, new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String errorString) {
                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();
                                // The error view appears only when nothing has loaded yet, so
                                // comments already on screen stay visible after a failure.
                                if (mChildCommentsList == null || mChildCommentsList.isEmpty()) {
                                    mView.showServerErrorView(true);
                                }
                            }

                        }


                    }

                    @Override
                    public void onErrorMessage(String ErrorString) {
                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();

                                if (mChildCommentsList == null || mChildCommentsList.isEmpty()) {
                                    mView.showServerErrorView(true);
                                }
                            }

                        }

                    }

                    @Override
                    public void onFatalError(String ErrorString) {
                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();
                                mView.logoutUser();
                            }

                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        // Parses before the view checks; parseGetDataResponse handles a null view
                        // itself but does not check isActive.
                        parseGetDataResponse(response);
                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();
                                // Runs after parsing, so a reply of "[]" adds nothing and leaves
                                // the server error view showing.
                                if (mChildCommentsList == null || mChildCommentsList.isEmpty()) {
                                    mView.showServerErrorView(true);
                                }
                            }

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.hideProgress();
                                if (mChildCommentsList == null || mChildCommentsList.isEmpty()) {
                                    mView.showServerErrorView(true);
                                }
                            }

                        }

                    }
                });
                mView.showProgress();
                CSharpApplication.getInstance().addToRequestQueue(stringGetRequest);
            }
        }


    }


    /**
     * Treats the last element as the parent and the rest as its children. With 3 elements, the
     * first two are shown as children and the third as the parent view. With 1 element, only the
     * parent is shown.
     */
    private void parseGetDataResponse(String dataResponse) {
        Gson gson = new Gson();
        ContentComment[] commentsArray = gson.fromJson(dataResponse, ContentComment[].class);

        if (mView == null) {
            return;
        }


        if (commentsArray.length > 0) {


            if (commentsArray.length > 1) {
                // Copied into an ArrayList because the list from Arrays.asList has a fixed size
                // and its remove would throw UnsupportedOperationException.
                List<ContentComment> list = new ArrayList<>(Arrays.asList(commentsArray));
                list.remove(commentsArray.length - 1);
                mView.showChildCommentsList(list);
            }
            // All elements, the parent included, go into mChildCommentsList, so a one-element
            // reply still makes the list non-empty.
            mChildCommentsList.addAll(Arrays.asList(commentsArray));
            mView.showParentCommentView(commentsArray[commentsArray.length - 1]);

        }
    }


    private void requestForPostComment(String type, String id, String parentId, String comment, String parentUserId, String contentOwnerId) {
        String commentPostUrl = ApiManager.getCommentPostUrl();
        CSharpApplication.logDebug(commentPostUrl);

        VolleyStringResponseListener stringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorString) {
                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                    }

                }
            }

            @Override
            public void onErrorMessage(String ErrorString) {
                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                    }

                }
            }

            @Override
            public void onFatalError(String ErrorString) {
                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                        if (mView != null) {
                            if (mView.isActive()) {
                                mView.logoutUser();
                            }
                        }
                    }

                }
            }

            @Override
            public void onResponse(String response) {
                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();

                        Gson gson = new Gson();
                        // Only the first element of the returned array is passed to the view as
                        // the new comment.
                        ContentComment[] commentArray = gson.fromJson(response, ContentComment[].class);
                        mView.updateCommentList(commentArray[0]);
                    }

                }


            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView != null) {
                    if (mView.isActive()) {
                        mView.hideProgress();
                    }

                }
            }
        };

        // Form fields of the reply POST, sent along with the logged-in user's headers.
        HashMap<String, String> params = new HashMap<>();
        params.put("ContentType", type);
        params.put("ContentId", id);
        params.put("ParentId", parentId);
        params.put("Comment", comment);
        params.put("ParentUserId", parentUserId);
        params.put("ContentOwnerId", contentOwnerId);

        VolleyStringPostRequest stringPostRequest = new VolleyStringPostRequest(commentPostUrl, stringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(stringPostRequest);


    }


    /**
     * Sends the like without showing progress or updating the view; only a fatal error reacts, by
     * logging the user out.
     */
    private void requestForLike(String type, String id) {
        String contentCommentLikeUrl = ApiManager.getContentCommentLikeUrl();
        CSharpApplication.logDebug(contentCommentLikeUrl);


        VolleyStringResponseListener stringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorString) {
            }

            @Override
            public void onErrorMessage(String ErrorString) {
            }

            @Override
            public void onFatalError(String ErrorString) {
                if (mView != null) {
                    if (mView.isActive()) {
                        mView.logoutUser();
                    }
                }

            }

            @Override
            public void onResponse(String response) {


            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        };



        HashMap<String, String> params = new HashMap<>();
        params.put("ContentType", type);
        params.put("CommentId", id);

        VolleyStringPostRequest stringPostRequest = new VolleyStringPostRequest(contentCommentLikeUrl, stringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(stringPostRequest);
    }


}
