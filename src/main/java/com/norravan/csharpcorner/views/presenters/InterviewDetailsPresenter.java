/*
 * Loads one interview question and its answers, posts new answers and likes, and bumps an ad's
 * view count for an interview-details screen, each through a request placed on the application's
 * shared Volley queue. Public methods first ask the view whether the network is up, then either
 * show a network-error snackbar or hand off to a private request builder; getAnswersList and
 * increaseAdsViewCount skip that check. Each builder pairs a VolleyStringResponseListener, whose
 * callbacks split server, message, fatal and success outcomes, with a Volley error listener for
 * transport failures. The only shared state is the view reference, which destroyInstances clears
 * so that late callbacks stop touching the screen.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.InterviewDetailsContract;
import com.norravan.csharpcorner.views.models.InterviewAnswer;
import com.norravan.csharpcorner.views.models.InterviewDetails;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class InterviewDetailsPresenter implements InterviewDetailsContract.Presenter {

    /**
     * Set by the constructor and nulled by destroyInstances; the request callbacks check it for
     * null and isActive before touching the UI, while the public entry points dereference it
     * directly and so must only run while a view is attached.
     */
    private InterviewDetailsContract.View mView;

    public InterviewDetailsPresenter(InterviewDetailsContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        // Once the view is dropped, in-flight requests still finish, but their callbacks see null
        // and skip every UI call.
        this.mView = null;
    }

    @Override
    public void getQuestionDetails(String type, String questionUniqueName) {

        // With no connection the request is never built, so no progress indicator is shown and
        // nothing needs hiding.
        if (!mView.isNetworkConnected()) {
            // show network error snackbar.
            mView.showNetworkErrorSnackBar();
        } else {
            // request for question details
            requestForQuestionDetails(type, questionUniqueName);
        }
    }

    @Override
    public void getAnswersList(int questionId) {
        // No connectivity check here: the request is enqueued regardless, and a failure surfaces
        // only through the error callbacks, which just hide progress.
        requestForInterviewAnswersList(questionId);
    }

    @Override
    public void postAnswer(String questionName, String answer) {

        // Offline, the answer text is neither sent nor kept by the presenter, so the caller has to
        // submit it again.
        if (!mView.isNetworkConnected()) {
            // show network error snackbar.
            mView.showNetworkErrorSnackBar();
        } else {
            // request to post the answer
            requestForPostAnswer(questionName, answer);
        }
    }

    /**
     * Likes a single answer by its id; the three-argument overload below likes other content by
     * type, emotion and id instead.
     */
    @Override
    public void like(int answerId) {
        if (!mView.isNetworkConnected()) {
            // show network error snackbar.
            mView.showNetworkErrorSnackBar();
        } else {
            requestForLikeAnswer(answerId);
        }
    }

    @Override
    public void like(String contentType, String emotionTypeId, String contentId) {
        if (!mView.isNetworkConnected()) {
            // show network error snackbar.
            mView.showNetworkErrorSnackBar();
        } else {
            requestForLike(contentType, emotionTypeId, contentId);
        }
    }

    /**
     * Fetches the details as a JSON array and shows only its first element; an empty array only
     * hides progress and leaves the screen as it is.
     */
    private void requestForQuestionDetails(String type, String questionUniqueName) {

        String url = ApiManager.getInterviewQuestionDetails(type, questionUniqueName);
        CSharpApplication.logDebug(url);


        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                // Every outcome hides the progress shown below; of the failures, only onFatalError
                // does anything more, logging the user out.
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
                    // Progress is hidden before logging out so the indicator does not stay on
                    // screen during logout.
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView != null && mView.isActive()) {
                    mView.hideProgress();

                    Gson gson = new Gson();
                    // The reply is an array even for a single question, so it is parsed as
                    // InterviewDetails[] and element 0 is taken.
                    InterviewDetails[] details = gson.fromJson(response, InterviewDetails[].class);
                    if (details.length > 0) {

                        mView.showQuestionDetails(details[0]);
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }
        };

        // Progress is shown before the request is enqueued, so the hideProgress in each callback
        // has something to hide.
        mView.showProgress();
        VolleyStringGetRequest mVolleyStringRequest = new VolleyStringGetRequest(
                url, true, mStringResponseListener, mErrorListener);
        CSharpApplication.getInstance().addToRequestQueue(mVolleyStringRequest);
    }

    /**
     * Unlike the details request, this method calls neither the network check nor showProgress
     * itself, yet its callbacks still call hideProgress.
     */
    private void requestForInterviewAnswersList(int questionId) {

        String url = ApiManager.getInterviewAnswersListUrl(questionId);
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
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

                    Gson gson = new Gson();
                    InterviewAnswer[] answers = gson.fromJson(response, InterviewAnswer[].class);
                    // An empty answer array never reaches showAnswersList, so the view is not told
                    // about an empty result.
                    if (answers.length > 0) {

                        mView.showAnswersList(Arrays.asList(answers));
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }
        };

        VolleyStringGetRequest mVolleyStringRequest = new VolleyStringGetRequest(url, true, mStringResponseListener, mErrorListener);
        CSharpApplication.getInstance().addToRequestQueue(mVolleyStringRequest);
    }

    /**
     * Sends the answer as form fields with the logged-in user's headers; the server replies with
     * an array whose first item is passed to onAnswerPosted.
     */
    private void requestForPostAnswer(String questionName, String answer) {

        String url = ApiManager.getInterviewPostAnswerUrl();
        CSharpApplication.logDebug(url);


        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                    // Only this server-error path shows a message to the user; message and fatal
                    // errors here just hide progress, and unlike the read requests a fatal error
                    // does not log out.
                    mView.showAlert(errorMessage);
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
                    Gson gson = new Gson();
                    InterviewAnswer[] answers = gson.fromJson(response, InterviewAnswer[].class);

                    // An empty array counts as a failed post and is shown as the localized
                    // post_answer_error_message alert instead of an answer.
                    if (answers.length == 0) {

                        mView.showAlert(CSharpApplication.getInstance().getString(R.string.post_answer_error_message));
                    } else {

                        mView.onAnswerPosted(answers[0]);
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }
        };


        // The body carries two fields: the question's unique name under QuestionUniqueName and the
        // answer text under Description.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("QuestionUniqueName", questionName);
        mHashMap.put("Description", answer);

        VolleyStringPostRequest mPostRequest = new VolleyStringPostRequest(
                url, mStringResponseListener, mErrorListener,
                LoginManager.getInstance().getLoginHeaders(), mHashMap);

        // Progress is shown only after the request is fully built, just before it is enqueued.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(mPostRequest);
    }

    /**
     * The result is ignored on success and on ordinary failures; the only reaction is logging out
     * on a fatal error, so any change to like counts on screen is up to the view.
     */
    private void requestForLike(String contentType, String emotionTypeId, String contentId) {

        String url = ApiManager.getContentLikeUrl();
        CSharpApplication.logDebug(url);

        // Volley string response listener
        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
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

        // Volley error listener
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        };

        // Make Http post request
        HashMap<String, String> mHashMap = new HashMap<>();
        // All three values are sent as strings exactly as given; nothing here checks them.
        mHashMap.put("ContentType", contentType);
        mHashMap.put("EmotionTypeId", emotionTypeId);
        mHashMap.put("ContentId", contentId);

        VolleyStringPostRequest mPostRequest = new VolleyStringPostRequest(
                url, mStringResponseListener, mErrorListener,
                LoginManager.getInstance().getLoginHeaders(), mHashMap);
        CSharpApplication.getInstance().addToRequestQueue(mPostRequest);
    }

    /**
     * Follows the same pattern as requestForLike but is keyed only by answer id, which is sent as
     * its decimal string, so 42 becomes "42".
     */
    private void requestForLikeAnswer(int answerId) {

        String url = ApiManager.getInterviewLikeAnswerUrl();
        CSharpApplication.logDebug(url);

        // Volley string response listener
        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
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

        // Volley error listener
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        };

        // Make Http post request
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("AnswerId", String.valueOf(answerId));

        VolleyStringPostRequest mPostRequest = new VolleyStringPostRequest(
                url, mStringResponseListener, mErrorListener,
                LoginManager.getInstance().getLoginHeaders(), mHashMap);
        CSharpApplication.getInstance().addToRequestQueue(mPostRequest);
    }

    /**
     * Posts to the ad view-count URL with a plain Volley StringRequest instead of the app's
     * request wrappers, so no login headers go with it: getHeaders and getParams both return empty
     * maps.
     */
    @Override
    public void increaseAdsViewCount(int adId) {

        String url = ApiManager.increaseViewCountUrl(adId);
        CSharpApplication.logError(url);

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (mView == null) {
                            return;
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Respond with respect to error.
                if (mView == null) {
                    return;
                }

                // A failed count update hides progress if a view is still set; this check looks
                // only for null, not isActive.
                mView.hideProgress();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return new HashMap<String, String>();
            }

            @Override
            protected Map<String, String> getParams() {

                return new HashMap<>();
            }
        };

        CSharpApplication.getInstance().addToRequestQueue(mStringRequest);
    }

}
