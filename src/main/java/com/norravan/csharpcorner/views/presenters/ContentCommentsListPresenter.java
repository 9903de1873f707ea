/*
 * Loads the comments of one piece of content page by page, splits them into top-level comments and
 * replies for the view, and sends new comments, likes, follows and bookmarks as Volley requests.
 * loadData and retry store the content id and type and fetch mCurrentPage; loadMoreData moves to
 * the next page and sets mIsLoadMore, which makes a result append to the list and makes a failure
 * step the page back. Every page received is kept in mCommentList, and the parent and child lists
 * are rebuilt from it each time. Callbacks touch the view only while mView is non-null and
 * isActive, and destroyInstances clears mView.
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
import com.norravan.csharpcorner.views.contracts.ContentCommentsListContract;
import com.norravan.csharpcorner.views.models.ContentComment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentCommentsListPresenter implements ContentCommentsListContract.Presenter {
   private ContentCommentsListContract.View mView;
   private String mContentId;
   private String mContentType;
   /**
    * Page numbers start at 1. loadMoreData raises the page before the request, and a failed
    * load-more lowers it again so the next attempt asks for the same page: a failed page 2 goes
    * back to 1, and the next loadMoreData asks for 2 again.
    */
   private int mCurrentPage = 1;
   /**
    * Every comment received, across all pages, in arrival order. It is the source for the two
    * split lists, and its emptiness decides whether the full-screen network or server error views
    * are shown.
    */
   private List<ContentComment> mCommentList = new ArrayList<>();
   /**
    * Rebuilt by filterParentComment after each page: entries with ParentID 0 go here and all
    * others go to mChildCommentList. The view receives these list objects themselves.
    */
   private List<ContentComment> mParentCommentList = new ArrayList<>();
   private List<ContentComment> mChildCommentList = new ArrayList<>();
   /**
    * Set by loadMoreData. It picks the content-loading indicator instead of the full-screen
    * loading view, picks the append branch when parsing, and makes failure callbacks undo the page
    * increment.
    */
   private boolean mIsLoadMore = false;

   public ContentCommentsListPresenter(ContentCommentsListContract.View view) {
      this.mView = view;
   }

   @Override public void start() {

   }

   /**
    * The id and type are stored before the view check, so later loadMoreData calls build their URL
    * from them.
    */
   @Override public void loadData(String contentId, String contentType) {
      mContentId = contentId;
      mContentType = contentType;
      if (this.mView == null) {
         return;
      }

      // Both error views are cleared first, so a retry starts blank. When offline, the network
      // error message is always shown, but the full-screen error view is shown only if no comments
      // have been loaded yet.
      this.mView.showServerErrorView(false);
      this.mView.showNetworkErrorView(false);
      if (!this.mView.isNetworkConnected()) {
         this.mView.showNetworkError();
         if (mCommentList.isEmpty()) {
            this.mView.showNetworkErrorView(true);
         }
         return;
      }

      requestForComments();
   }

   @Override public void loadMoreData() {
      // No request is made offline. The page is raised only after that check, so an offline tap
      // does not skip a page.
      if (!mView.isNetworkConnected()) {
         mView.showNetworkError();
         return;
      }

      mIsLoadMore = true;
      mCurrentPage = mCurrentPage + 1;
      requestForComments();

   }

   @Override public void retry(String contentId, String contentType) {
      loadData(contentId, contentType);
   }

   @Override
   public void postComment(String contentType, String contentId, String parentId, String comment, String mentionedUsers, String mentionedUserIds) {
      // Connectivity is checked here, before the post request is built.
      if (!mView.isNetworkConnected()) {
         mView.showNetworkError();
         return;
      }

      // todo: use mentionsUsers, and mentionedUserIds in case of latest request model for comment post

      requestForPostComment(contentType, contentId, parentId, comment, mentionedUsers, mentionedUserIds);

   }

   /**
    * No connectivity check is made; the like request is queued directly.
    */
   @Override public void like(String contentType, String commentId) {
      requestForLike(contentType, commentId);
   }

   private void parseGetDataResponse(String response) {

      // The response body is read as a JSON array of comments.
      ContentComment[] contentCommentArray = new Gson().fromJson(response, ContentComment[].class);
      if (mView == null) {
         return;
      }

      // An empty page calls nothing on the view, so the current list stays on screen. Both
      // branches append the page to the end of mCommentList and re-split the whole list, passing
      // the page size as the count: 10 stored plus 5 new gives a list of 15, and the view gets the
      // split of 15 with a count of 5.
      if (contentCommentArray.length > 0 && !mIsLoadMore) {
         mCommentList.addAll(Arrays.asList(contentCommentArray));
         filterParentComment(mCommentList);
         mView.showCommentsList(mParentCommentList, mChildCommentList, contentCommentArray.length);
      } else if (contentCommentArray.length > 0 && mIsLoadMore) {
         mCommentList.addAll(mCommentList.size(), Arrays.asList(contentCommentArray));
         filterParentComment(mCommentList);
         mView.showCommentsList(mParentCommentList, mChildCommentList, contentCommentArray.length);
      }

   }

   private void requestForComments() {
      // Logged-out users send an empty author id to the URL builder.
      String authorId = "";
      if (LoginManager.getInstance().isLoggedIn()) {
         authorId = LoginManager.getInstance().getUserData().getAuthorID();
      }
      String url = ApiManager.getContentCommentsUrl(mContentId, mContentType, mCurrentPage, authorId);
      CSharpApplication.logError(url);
      // The URL is built and logged first, but no request is queued once the view is gone or
      // inactive.
      if (mView == null || !mView.isActive()) {
         return;
      }

      // The first load blocks the screen; a load-more uses the smaller content-loading indicator.
      if (!mIsLoadMore) {
         mView.showHideLoadingView(true);
      } else {
         mView.showContentLoading(true);
      }

      VolleyStringResponseListener listener = new VolleyStringResponseListener() {
         @Override public void onServerError(String msg) {
            // This undoes the page increment from loadMoreData so the same page can be asked for
            // again.
            if (mIsLoadMore) {
               mCurrentPage = mCurrentPage - 1;
            }
            if (mView != null && mView.isActive()) {
               // Both indicators are hidden, since either one may be showing.
               mView.showHideLoadingView(false);
               mView.showContentLoading(false);
            }
         }

         @Override public void onErrorMessage(String msg) {
            if (mIsLoadMore) {
               mCurrentPage = mCurrentPage - 1;
            }
            if (mView != null && mView.isActive()) {
               mView.showHideLoadingView(false);
               mView.showContentLoading(false);
            }
         }

         // A fatal error hides the loading view and asks the view to log the user out.
         @Override public void onFatalError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.showHideLoadingView(false);
               mView.logoutUser();
            }
         }

         @Override public void onResponse(String response) {
            // parseGetDataResponse is called before the view check because it has its own null
            // check. The list is updated before the loading indicator is hidden.
            parseGetDataResponse(response);
            if (mView != null && mView.isActive()) {
               if (!mIsLoadMore) {
                  mView.showHideLoadingView(false);
               } else {
                  mView.showContentLoading(false);
               }
            }
         }
      };
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override public void onErrorResponse(VolleyError error) {
            if (mIsLoadMore) {
               mCurrentPage = mCurrentPage - 1;
            }
            if (mView != null && mView.isActive()) {
               mView.showHideLoadingView(false);
               mView.showContentLoading(false);
               // The server error view replaces the screen only when nothing has been loaded;
               // otherwise the loaded comments stay visible.
               if (mCommentList == null || mCommentList.isEmpty()) {
                  mView.showServerErrorView(true);
               }
            }
         }
      };
      VolleyStringGetRequest request = new VolleyStringGetRequest(url, false, listener, errorListener);
      CSharpApplication.getInstance().addToRequestQueue(request);
   }

   /**
    * The two lists are cleared first, so they always mirror commentList exactly, keeping its
    * order. For example, ParentID values 0, 7, 0 put the first and third comments into the parent
    * list and the second into the child list.
    */
   private void filterParentComment(List<ContentComment> commentList) {
      mParentCommentList.clear();
      mChildCommentList.clear();
      for (int i = 0; i < commentList.size(); i++) {
         if (commentList.get(i).getParentID() == 0) {
            mParentCommentList.add(commentList.get(i));
         } else {
            mChildCommentList.add(commentList.get(i));
         }
      }
   }

   /**
    * The comment is sent as form parameters with the login headers. On success the server's JSON
    * array is parsed and its first element is passed to updateCommentList. Every failure path
    * hides the progress indicator, and a fatal error also logs the user out.
    */
   private void requestForPostComment(String contentType, String contentId, String parentId, String comment, String mentionedUsers, String mentionedUserIds) {

      String url = ApiManager.getCommentPostUrl();
      CSharpApplication.logDebug(url);

      VolleyStringResponseListener listener = new VolleyStringResponseListener() {
         @Override public void onServerError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onErrorMessage(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onFatalError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
               mView.logoutUser();
            }
         }

         @Override public void onResponse(String response) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
               Gson gson = new Gson();
               ContentComment[] array = gson.fromJson(response, ContentComment[].class);
               mView.updateCommentList(array[0]);
            }
         }
      };
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override public void onErrorResponse(VolleyError error) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }
      };

      HashMap<String, String> params = new HashMap<>();
      params.put("ContentType", contentType);
      params.put("ContentId", contentId);
      params.put("ParentId", parentId);
      params.put("Comment", comment);

      VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
      // Progress is shown just before queuing, and every callback calls hideProgress to balance
      // it.
      mView.showProgress();
      CSharpApplication.getInstance().addToRequestQueue(request);

   }

   /**
    * The view is not told of the result. Only a fatal error reaches it, as a logout while the view
    * is active.
    */
   private void requestForLike(String contentType, String commentId) {
      String url = ApiManager.getContentCommentLikeUrl();
      CSharpApplication.logDebug(url);

      VolleyStringResponseListener listener = new VolleyStringResponseListener() {
         @Override public void onServerError(String msg) {

         }

         @Override public void onErrorMessage(String msg) {

         }

         @Override public void onFatalError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.logoutUser();
            }
         }

         @Override public void onResponse(String response) {
         }
      };
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override public void onErrorResponse(VolleyError error) {

         }
      };

      // The body carries only the content type and the comment id.
      HashMap<String, String> params = new HashMap<>();
      params.put("ContentType", contentType);
      params.put("CommentId", commentId);

      VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
      CSharpApplication.getInstance().addToRequestQueue(request);

   }

   @Override public void destroyInstances() {
      // After this, guarded callbacks skip all view work. loadMoreData, postComment,
      // bookmarkContent and requestForFollow use mView without a null check, so they expect a view
      // to be set.
      mView = null;
   }

   @Override public void startProfileActivity(String authorId) {
      if (mView == null) {
         return;
      }

      mView.showUserProfileActivity(authorId);
   }

   @Override public void followAuthor(String followerUserId, String authorId) {
      // requestForFollow takes the author first, so the arguments are swapped here. The map then
      // sends the follower as FollowerUserId and the author as ToUserId.
      requestForFollow(authorId, followerUserId);
   }

   @Override public void bookmarkContent(String contentId, String contentTypeId, String contentType, int position) {
      if (!mView.isNetworkConnected()) {
         mView.showNetworkError();
         return;
      }

      requestForBookmarkContent(contentId, contentTypeId, contentType, position);
   }

   /**
    * The connectivity check lives here rather than in followAuthor. All outcomes, fatal ones
    * included, only hide the progress indicator.
    */
   private void requestForFollow(String authorId, String followerUserId) {
      if (!mView.isNetworkConnected()) {
         mView.showNetworkError();
         return;
      }

      String url = ApiManager.getProfileFollowUrl();
      CSharpApplication.logDebug(url);

      VolleyStringResponseListener listener = new VolleyStringResponseListener() {
         @Override public void onServerError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onErrorMessage(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onFatalError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onResponse(String response) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }
      };

      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override public void onErrorResponse(VolleyError error) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }
      };

      HashMap<String, String> params = new HashMap<>();
      params.put("FollowerUserId", followerUserId);
      params.put("ToUserId", authorId);

      VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
      mView.showProgress();
      CSharpApplication.getInstance().addToRequestQueue(request);
   }

   /**
    * Only the content type id and content id go into the request body.
    */
   private void requestForBookmarkContent(String contentId, String contentTypeId, String contentType, int position) {
      String url = ApiManager.getAddBookmarkUrl();
      CSharpApplication.logDebug(url);

      VolleyStringResponseListener listener = new VolleyStringResponseListener() {
         @Override public void onServerError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onErrorMessage(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }

         @Override public void onFatalError(String msg) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
               mView.logoutUser();
            }
         }

         @Override public void onResponse(String response) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
               // On success, a non-empty body is read as a JSON object and its Message field is
               // shown as an alert. Malformed JSON or a missing Message key is only printed, with
               // the progress indicator already hidden. An empty body just hides the progress
               // indicator.
               if (response != null && !response.isEmpty()) {
                  try {
                     JSONObject json = new JSONObject(response);
                     mView.showAlert(json.getString("Message"));
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }

            }
         }
      };
      Response.ErrorListener errorListener = new Response.ErrorListener() {
         @Override public void onErrorResponse(VolleyError error) {
            if (mView != null && mView.isActive()) {
               mView.hideProgress();
            }
         }
      };

      HashMap<String, String> params = new HashMap<>();
      params.put("ContentTypeId", contentTypeId);
      params.put("ContentId", contentId);

      VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
      mView.showProgress();
      CSharpApplication.getInstance().addToRequestQueue(request);
   }

}
