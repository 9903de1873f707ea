/*
 * Drives the interview-question posting screen: it checks connectivity through the view, sends a
 * form POST carrying the signed-in user's login headers, and fetches the interview category and
 * job function lists the view offers as choices. Each request goes onto the application's shared
 * request queue. Its callbacks update the view only while the view reference is still set, and
 * most also require the view to be active. That reference is the only mutable state, and
 * destroyInstances clears it so responses arriving later are dropped. postQuestion and
 * loadJobFunction read the view without a null check, so they need it still set.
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
import com.norravan.csharpcorner.views.contracts.PostInterviewQuestionContract;
import com.norravan.csharpcorner.views.models.InterviewCategory;
import com.norravan.csharpcorner.views.models.JobFunction;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostInterviewQuestionPresenter implements PostInterviewQuestionContract.Presenter {

    /**
     * Held until destroyInstances sets it to null; every callback below checks it for null before
     * touching the UI.
     */
    private PostInterviewQuestionContract.View mView;

    public PostInterviewQuestionPresenter(PostInterviewQuestionContract.View view) {
        this.mView = view;
    }


    /**
     * Does nothing; the lists are fetched only when loadCategories and loadJobFunction are called.
     */
    @Override
    public void start() {


    }


    @Override
    public void postQuestion(String questionTitle, String description, String majorCategoryId, String jobFunctionId, String companyName, String location) {
        // When offline, the view shows its snackbar and no request is built or queued, so no
        // progress indicator is shown either.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForPostQuestion(questionTitle, description, majorCategoryId, jobFunctionId, companyName, location);
    }

    private void requestForPostQuestion(String questionTitle, String description, String majorCategoryId, String jobFunctionId, String companyName, String location) {


        String url = ApiManager.getInterviewQuestionPostUrl();
        CSharpApplication.logDebug(url);
        // Routes outcomes differently: a server error replaces the spinner with the server's
        // message, a plain error message only hides the spinner, and a fatal error also logs the
        // user out.
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                mView.showAlert(errorMessage);
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onFatalError(String errorMessage) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                mView.logoutUser();

            }

            @Override
            public void onResponse(String body) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                // A null or empty body only ends the progress. A body such as {"Message":"Saved"}
                // passes "Saved" to onQuestionPosted. A missing key or invalid JSON throws
                // JSONException, which is only printed, so the view gets no result.
                if (body != null && !body.isEmpty()) {

                    try {
                        JSONObject object = new JSONObject(body);
                        mView.onQuestionPosted(object.getString("Message"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        };

        // Failures reported by Volley itself only hide the spinner; no message reaches the user.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };


        // The keys are the form field names sent in the POST body alongside the login headers.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("QuestionTitle", questionTitle);
        stringHashMap.put("Description", description);
        stringHashMap.put("MajorCategoryId", majorCategoryId);
        stringHashMap.put("JobFunctionId", jobFunctionId);
        stringHashMap.put("CompanyName", companyName);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), stringHashMap);
        // Progress is shown before queueing so that every callback path above has a spinner to
        // hide.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);


    }


    @Override
    public void loadCategories() {

        // Unlike postQuestion, this returns quietly when the view has already been cleared.
        if (mView == null) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForInterviewCategories();
    }

    @Override
    public void loadJobFunction() {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForJobFunctions("");
    }

    @Override
    public void destroyInstances() {

        // Drops the view so that in-flight callbacks return early instead of updating a destroyed
        // screen.
        mView = null;
    }

    private void requestForInterviewCategories() {

        if (mView == null) {
            return;
        }

        String url = ApiManager.getInterviewCategories("1", "");

        CSharpApplication.logError(url);


        // Success goes to parseCategories, which hides the progress itself. The error callbacks
        // each hide it, and a fatal error also logs the user out.
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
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
            public void onFatalError(String errorMessage) {

                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();

            }

            @Override
            public void onResponse(String body) {

                if (mView == null || !mView.isActive()) {
                    return;
                }
                parseCategories(body);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Only the null check applies here, so the spinner is hidden even when the view is
                // no longer active.
                if (mView == null) {
                    return;
                }

                mView.hideProgress();

            }
        });


        CSharpApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * Gson maps the body, a JSON array, onto InterviewCategory objects. An empty array still hides
     * the spinner but leaves the choices unchanged: "[]" gives length 0, so
     * showInterviewCategories is not called.
     */
    private void parseCategories(String body) {

        Gson gson = new Gson();
        InterviewCategory[] interviewCategories = gson.fromJson(body, InterviewCategory[].class);
        if (mView == null) {
            return;
        }


        mView.hideProgress();

        if (interviewCategories.length > 0) {

            mView.showInterviewCategories(Arrays.asList(interviewCategories));
        }


    }

    /**
     * Builds the job function URL from companyKeyword and queues a GET. On success the body is
     * parsed by Gson into JobFunction objects, which are shown only when at least one is returned.
     */
    private void requestForJobFunctions(String companyKeyword) {

        String url = ApiManager.getJobFunctions(companyKeyword);
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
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
            public void onFatalError(String errorMessage) {

                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();

            }

            @Override
            public void onResponse(String body) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();

                Gson gson = new Gson();
                JobFunction[] jobFunctions = gson.fromJson(body, JobFunction[].class);

                if (jobFunctions.length > 0) {

                    mView.showJobFunction(Arrays.asList(jobFunctions));
                }


            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same guard as the success path, so an inactive view is left untouched on
                // failure.
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();

            }
        };


        VolleyStringGetRequest stringGetRequest = new VolleyStringGetRequest(url, true, volleyStringResponseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringGetRequest);
        mView.showProgress();

    }
}
