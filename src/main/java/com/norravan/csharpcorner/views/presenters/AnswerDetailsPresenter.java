/*
 * Loads a forum thread's question and answers for a detail screen and runs the thread's actions:
 * bookmark, vote, close, spam, delete, reply, follow, accept an answer, and counting an ad view.
 * Each public method guards against a missing or inactive view and, for network actions, a lost
 * connection, then hands off to a private request method. That method builds a URL or form body
 * with ApiManager, queues it on the shared Volley queue through CSharpApplication, and reports the
 * outcome through the AnswerDetailsContract.View. Every network callback checks the view again
 * before touching it, because responses arrive asynchronously and destroyInstances can clear the
 * view in the meantime. The only state kept between calls is the last non-empty answer list, which
 * decides which offline view to show.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.AnswerDetailsContract;
import com.norravan.csharpcorner.views.models.PostDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerDetailsPresenter implements AnswerDetailsContract.Presenter{
    /**
     * Last non-empty answer list from parseAnswerDataResponse. An empty or null reply never clears
     * it, so after one successful load the list stays non-empty and offline retries show the retry
     * view instead of the full network-error view.
     */
    private List<PostDataModel> mAnswersList = new ArrayList<>();
    /**
     * Set in the constructor and cleared by destroyInstances. The private request methods
     * dereference it without a null check, so they rely on their public callers having checked it
     * first.
     */
    private AnswerDetailsContract.View mView;

    public AnswerDetailsPresenter(AnswerDetailsContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getQuestion(String threadId) {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        // While offline, the snackbar is always shown. A screen with no answers yet gets the full
        // network-error view, and one that already shows answers keeps them and gets the smaller
        // retry view.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mAnswersList.isEmpty()) {
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }
        // requestForQuestion also calls showProgress before queueing, so progress is requested
        // twice for this path.
        mView.showProgress();
        requestForQuestion(threadId, false);
    }

    @Override
    public void getAnswerDetails(String threadId) {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            if (mAnswersList.isEmpty()) {
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }
        // requestForAnswerDetails calls showProgress itself, and its callbacks hide progress
        // when the response or error arrives.
        requestForAnswerDetails(threadId, true);
    }

    @Override
    public void retryLoadData(String threadId) {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        mView.showRetryView(false);
        getQuestion(threadId);
        getAnswerDetails(threadId);
    }

    @Override
    public void startProfileActivity(String memberId) {
        if (mView == null) {
            return;
        }
        if (!mView.isActive()) {
            return;
        }
        mView.showUserProfileActivity(memberId);
    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void bookmarkContent(String threadId, String contentTypeId, String contentType) {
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
        requestForBookmarkContent(threadId, contentTypeId, contentType);
    }

    @Override
    public void vote(String threadId, String vote) {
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
        requestForVote(threadId, vote);
    }

    @Override
    public void closeThread(String threadId) {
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
        requestForCloseThreadAndSpamThread(threadId, true);
    }

    /**
     * threadId is forwarded as the question id for the delete URL. An
     * answerPosition of -1 reports a whole-thread deletion. Any other value is handed back to
     * onAnswerDeleted so the view can remove that row.
     */
    @Override
    public void deleteThread(String threadId, int answerPosition) {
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
        requestForDeleteThread(threadId, answerPosition);
    }

    @Override
    public void markAsSpam(String threadId) {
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
        requestForCloseThreadAndSpamThread(threadId, false);
    }

    @Override
    public void postReply(String postId, String message, String parentId, String subject) {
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
        requestForReply(postId, message, parentId, subject);

    }

    @Override
    public void followQuestion(String questionId, String isFollowing) {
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
        requestForFollowQuestion(questionId, isFollowing);
    }

    @Override
    public void acceptAnswer(String answerId, String isAccepted) {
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
        requestForFAcceptAnswer(answerId, isAccepted);
    }

    /**
     * Loads the thread's answers with loadAllAnswers true, using the logged-in author id from
     * LoginManager. The caller must have checked that mView is not null. A successful reply is
     * passed to parseAnswerDataResponse.
     */
    private void requestForAnswerDetails(String threadId, boolean loadAllAnswers) {
        // Hides leftover error and retry views before the new load, so that one failure's view
        // does not outlive a later attempt.
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        mView.showRetryView(false);
        String url = ApiManager.getAnswerDetailUrl(threadId, "''", loadAllAnswers, "0",
                LoginManager.getInstance().getUserData().getAuthorID());
        CSharpApplication.logError(url);
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            // A fatal error ends the session: progress is hidden and the view logs the user out.
            // Server and message errors only hide progress and show nothing else.
            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    parseAnswerDataResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        });
        // Progress is shown only after the request and its listeners are built, just before
        // queueing, so no callback can run before it.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * One request path serves both close and spam, because both endpoints take only the question
     * id and both report back with a Message field. For example, closeThread("42") builds
     * getCloseThreadUrl("42"), and markAsSpam("42") builds getSpamThreadUrl("42").
     */
    private void requestForCloseThreadAndSpamThread(String questionId, boolean isClose) {
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        mView.showRetryView(false);
        String url;
        if (isClose) {
            url = ApiManager.getCloseThreadUrl(questionId);
        } else {
            url = ApiManager.getSpamThreadUrl(questionId);
        }
        CSharpApplication.logError(url);
        mView.showProgress();
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            // The reply's Message is shown in an alert whether the action was close or spam. A
            // body without that field throws JSONException, which is only printed, and no alert
            // appears.
            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    try {
                        JSONObject responseJsonObject = new JSONObject(response);
                        String message = responseJsonObject.getString("Message");
                        mView.showAlert(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The id is used only to build the delete URL. answerPosition is captured by the response
     * callback and used to choose between onThreadDeleted and onAnswerDeleted.
     */
    private void requestForDeleteThread(String questionId, int answerPosition) {
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        mView.showRetryView(false);
        String url = ApiManager.getDeleteThreadUrl(questionId);
        CSharpApplication.logError(url);
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    try {
                        JSONObject responseJsonObject = new JSONObject(response);
                        // -1 stands for the whole thread, otherwise it is the position of the deleted answer
                        if (answerPosition == -1) {
                            mView.onThreadDeleted(responseJsonObject.getString("Message"));
                        } else {
                            mView.onAnswerDeleted(responseJsonObject.getString("Message"), answerPosition);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        });
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Follow and unfollow go through one POST endpoint with the login headers. Unlike the other
     * actions, its failures are shown to the user as alerts.
     */
    private void requestForFollowQuestion(String questionId, String isFollow) {
        String url = ApiManager.getFollowUnfollowForumQuestionUrl();
        CSharpApplication.logDebug(url);
        // Server and message errors hide progress and show the error text. A fatal error logs the
        // user out instead.
        VolleyStringResponseListener onResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showAlert(errorMessage);
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    // An empty or null body only hides progress; an alert is shown only when a
                    // body is present and has a Message field.
                    if (response != null && !response.isEmpty()) {
                        try {
                            JSONObject responseJsonObject = new JSONObject(response);
                            mView.showAlert(responseJsonObject.getString("Message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        Response.ErrorListener onErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showAlert(error.getMessage());
                }
            }
        };
        // Form values for the POST body: ThreadId carries the question id and IsFollowing the
        // caller's flag.
        Map<String, String> params = new HashMap<>();
        params.put("ThreadId", questionId);
        params.put("IsFollowing", isFollow);
        VolleyStringPostRequest request
                = new VolleyStringPostRequest(url, onResponseListener, onErrorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Sends the accept flag for an answer with the login headers. No progress is shown, and only a
     * fatal error reaches the view, which logs the user out; every other outcome is silent.
     */
    private void requestForFAcceptAnswer(String answerId, String isAccepted) {
        String url = ApiManager.getAcceptAnswerUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener onResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
            }
        };
        Response.ErrorListener onErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        Map<String, String> params = new HashMap<>();
        // The answer id is sent under the ThreadId key, so the server receives it as ThreadId
        // together with IsAccepted.
        params.put("ThreadId", answerId);
        params.put("IsAccepted", isAccepted);
        VolleyStringPostRequest request
                = new VolleyStringPostRequest(url, onResponseListener, onErrorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads the question with loadAllAnswers false. Unlike the other private request methods, it
     * checks for a null view itself.
     */
    private void requestForQuestion(String threadId, boolean loadAllAnswers) {
        if (mView == null) {
            return;
        }
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        mView.showRetryView(false);
        String url = ApiManager.getAnswerDetailUrl(threadId, "''", loadAllAnswers, "0",
                LoginManager.getInstance().getUserData().getAuthorID());
        CSharpApplication.logError(url);
        mView.showProgress();
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            // Progress is not hidden here because parseQuestionDataResponse hides it after the
            // view is checked again.
            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    parseQuestionDataResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            // A transport failure for the question shows the server-error view, which
            // retryLoadData later clears. The answers request on the same failure only hides
            // progress.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                }
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Turns the answers JSON array into PostDataModel objects, keeps a copy in mAnswersList, and
     * shows them. It runs only from the answers request's success callback.
     */
    private void parseAnswerDataResponse(String response) {
        Gson gson = new Gson();
        // Parsing happens before the view check, so the work is done even if the view was cleared
        // in the meantime. If Gson yields null, for example from an empty body, the else branch
        // handles it like an empty array.
        PostDataModel[] dataArray = gson.fromJson(response, PostDataModel[].class);
        if (mView == null) {
            return;
        }
        if (dataArray != null && dataArray.length > 0) {
            List<PostDataModel> answersList = new ArrayList<>(Arrays.asList(dataArray));
            // mAnswersList gets its own copy, so later changes to the list handed to showAnswers
            // do not change what the offline checks see.
            mAnswersList = new ArrayList<>(answersList);
            mView.showAnswers(answersList);
        } else {
            // The empty-answers view is shown only while connected, so a connection drop between
            // request and reply does not make the thread look as if it has no answers.
            if (mView.isNetworkConnected()) {
                mView.showEmptyAnswersView();
            }
        }
        mView.hideProgress();
    }

    /**
     * The reply for the question uses the same array shape as the answers. Element 0 is taken as
     * the question, and the rest are ignored.
     */
    private void parseQuestionDataResponse(String response) {
        Gson gson = new Gson();
        PostDataModel[] dataArray = gson.fromJson(response, PostDataModel[].class);
        if (mView == null) {
            return;
        }
        mView.hideProgress();
        // When the array is null or empty, progress is hidden but showQuestion is never called, so
        // the question area stays as it was.
        if (dataArray != null && dataArray.length > 0) {
            mView.showQuestion(dataArray[0]);
        }
    }

    /**
     * Adds the thread to the user's bookmarks through a POST with the login headers. The view gets
     * a fixed success message instead of the server's text.
     */
    private void requestForBookmarkContent(String threadId, String contentTypeId, String contentType) {
        String url = ApiManager.getAddBookmarkUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener onResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            // For a bookmark, a fatal error only hides progress; unlike most requests in this
            // class, it does not call logoutUser.
            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            // The body is parsed only to check that it is JSON. When parsing succeeds, the same
            // fixed text is shown whatever the server returned, and a non-JSON body shows nothing.
            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    if (response != null && !response.isEmpty()) {
                        try {
                            JSONObject responseJsonObject = new JSONObject(response);
                            mView.showBookmarkedSuccessMessage("This thread has successfully saved in your bookmarks.");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        Response.ErrorListener onErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // contentTypeId is sent as the content type id and threadId as the content id.
        params.put("ContentTypeId", contentTypeId);
        params.put("ContentId", threadId);
        VolleyStringPostRequest request
                = new VolleyStringPostRequest(url, onResponseListener, onErrorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the reply with the login headers. Failures of any kind only hide progress, and a fatal
     * error here does not log the user out.
     */
    private void requestForReply(String postId, String message, String parentId, String subject) {
        String url = ApiManager.getReplyQuestionUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener onResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    if (response != null && !response.isEmpty()) {
                        try {
                            JSONObject responseJsonObject = new JSONObject(response);
                            mView.onReplyPosted(responseJsonObject.getString("Message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        Response.ErrorListener onErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        // The post id, subject, message and parent id each become a form value of the POST body;
        // the subject goes under ThreadSubject and the message under ThreadMessage.
        Map<String, String> params = new HashMap<>();
        params.put("PostID", postId);
        params.put("ThreadSubject", subject);
        params.put("ThreadMessage", message);
        params.put("ThreadParentID", parentId);
        VolleyStringPostRequest request
                = new VolleyStringPostRequest(url, onResponseListener, onErrorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Queues the vote without showing progress. All callbacks are empty, so the view learns
     * nothing about success, failure or an expired session.
     */
    private void requestForVote(String threadId, String vote) {
        String url = ApiManager.getAnswerVoteUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener onResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }

            @Override
            public void onFatalError(String errorMessage) {
            }

            @Override
            public void onResponse(String response) {
            }
        };

        Response.ErrorListener onErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        Map<String, String> params = new HashMap<>();
        // The two keys come from AppConstant instead of literals, as in the other requests; vote
        // is sent under KEY_IS_LIKE as given.
        params.put(AppConstant.KEY_THREAD_ID, threadId);
        params.put(AppConstant.KEY_IS_LIKE, vote);
        VolleyStringPostRequest request
                = new VolleyStringPostRequest(url, onResponseListener, onErrorListener,
                LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void increaseAdsViewCount(int adId) {
        String url = ApiManager.increaseViewCountUrl(adId);
        CSharpApplication.logError(url);

        // Uses Volley's StringRequest directly instead of VolleyStringPostRequest, so none of the
        // shared error callbacks or login headers apply.
        StringRequest request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, progress is hidden if the view still exists; this request never
                // showed progress itself.
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        }) {
            // Both overrides return new empty maps, so the POST goes out with no extra headers and
            // no form fields; the ad id travels only in the URL.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }

            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}
