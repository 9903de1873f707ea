/*
 * Submits a job application and fetches the user's resumes for a view. Each public method checks
 * connectivity and shows a snackbar when offline; otherwise it queues a Volley request whose
 * callbacks hide the progress indicator. The application details go as form parameters with the
 * login headers, and the resumes come back as a JSON array for the view. Callbacks return early
 * once destroyInstances has cleared the view or it is inactive, and a fatal error logs the user
 * out.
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
import com.norravan.csharpcorner.views.contracts.ApplyJobContracts;
import com.norravan.csharpcorner.views.models.Resume;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyJobPresenter implements ApplyJobContracts.Presenter {

    private ApplyJobContracts.View mView;


    public ApplyJobPresenter(ApplyJobContracts.View view) {
        mView = view;
    }

    @Override
    public void destroyInstances() {
        // Requests already queued keep running; their callbacks find the null view and do nothing.
        mView = null;
    }

    @Override
    public void applyForJob(int jobId, String profileTitle, String jobCategory, String
            resumeType, String resumeUrl) {

        // When offline, no request is made and no progress is shown.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForApply(jobId, profileTitle, jobCategory, resumeType, resumeUrl);
    }

    @Override
    public void getResumesList() {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForResumesList();
    }


    @Override
    public void start() {

    }


    private void requestForApply(int jobId, String profileTitle, String jobCategory, String
            resumeType, String resumeUrl) {

        String url = ApiManager.getApplyJobUrl();

        CSharpApplication.logDebug(url);

        // Each callback hides the progress shown before queueing; only a fatal error also logs
        // out.
        VolleyStringResponseListener volleyStringResponseListener = new
                VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String msg) {

                        if (mView == null || !mView.isActive()) {
                            return;
                        }

                        mView.hideProgress();
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        if (mView == null || !mView.isActive()) {
                            return;
                        }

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
                    public void onResponse(String response) {

                        if (mView == null || !mView.isActive()) {
                            return;
                        }

                        mView.hideProgress();

                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws when Message is absent, so such a response ends in
                            // the catch and the screen stays open.
                            String msg = obj.getString("Message");

                            // Only a non-empty message closes the screen, and that message is
                            // passed on to the view.
                            if (msg != null && !msg.isEmpty()) {
                                mView.finishActivity(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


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

        // Sent as the form fields of the POST, with jobId converted to a string.
        HashMap<String, String> param = new HashMap<>();

        param.put("JobID", String.valueOf(jobId));
        param.put("ProfileTitle", profileTitle);
        param.put("JobCategory", jobCategory);
        param.put("ResumeType", resumeType);
        param.put("ResumeUrl", resumeUrl);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url,
                volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders()
                , param);

        // Progress is shown just before queueing, and every callback hides it again.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);

    }

    private void requestForResumesList() {

        String url = ApiManager.getResumesUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }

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
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.hideProgress();

                // The body must be a JSON array of resumes; an empty array shows no list.
                Resume[] arr = new Gson().fromJson(response, Resume[].class);

                if (arr.length > 0) {
                    mView.showResumeList(Arrays.asList(arr));
                }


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

        // Passes true for the same flag that the answers list sets as authRequired for
        // user-specific lists.
        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, true,
                responseListener, errorListener);

        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);

        // Progress is shown after queueing. Volley delivers the callbacks later, so their
        // hideProgress still runs after this call.
        mView.showProgress();

    }
}
