/*
 * Drives the forum question posting screen: it checks connectivity, sends a form POST with login
 * headers and the chosen category, subject and message, and loads the forum categories the view
 * offers. Requests go onto the application's shared queue, and callbacks update the view only
 * while its reference is still set, with most also requiring it to be active. destroyInstances
 * clears that reference so late responses are dropped. postQuestion reads the view without a null
 * check, so it needs the view still set.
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
import com.norravan.csharpcorner.views.contracts.PostQuestionContract;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostQuestionPresenter implements PostQuestionContract.Presenter {

    /**
     * Set to null by destroyInstances; each callback checks it for null before updating the UI.
     */
    private PostQuestionContract.View mView;

    public PostQuestionPresenter(PostQuestionContract.View view) {
        this.mView = view;
    }


    @Override
    public void start() {


    }

    @Override
    public void postQuestion(String categoryId, String subject, String description) {

        // When offline, the view shows its snackbar and nothing is queued, so no progress
        // indicator appears.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForPostQuestion(categoryId, subject, description);
    }

    private void requestForPostQuestion(String categoryId, String subject, String description) {

        String url = ApiManager.getPostQuestionUrl();
        CSharpApplication.logDebug(url);
        // A server error shows the server's message, a plain error message only hides the spinner,
        // and a fatal error also logs the user out.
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
                // A null or empty body only ends the progress. Otherwise the "Message" value is
                // passed to onQuestionPosted, and a parse failure or missing key is printed and
                // otherwise ignored.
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

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Only the null check applies here, unlike the listener above, so the spinner is
                // hidden even for an inactive view.
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        };


        // categoryId is sent under the PostID key, and ThreadIsClose is always sent as "0".
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("PostID", categoryId);
        stringHashMap.put("ThreadSubject", subject);
        stringHashMap.put("ThreadMessage", description);
        stringHashMap.put("ThreadIsClose", "0");

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getLoginHeaders(), stringHashMap);
        // Shown before queueing so every callback path has a spinner to hide.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);


    }

    @Override
    public void loadCategories() {

        if (mView == null) {
            return;
        }
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForForumCategories();
    }

    @Override
    public void destroyInstances() {

        // Clearing the view makes any response that is still pending return without touching the
        // UI.
        mView = null;
    }

    private void requestForForumCategories() {

        if (mView == null) {
            return;
        }

        String url = ApiManager.getForumCategoriesUrl();

        CSharpApplication.logError(url);


        // Success goes to parseCategories, which hides the progress itself. Failures hide it here,
        // and a fatal error also logs the user out.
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

                if (mView == null) {
                    return;
                }

                mView.hideProgress();

            }
        });


        CSharpApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * Gson maps the JSON array body onto ForumCategory objects. The null and length checks mean
     * only a non-empty result reaches the view: "[]" hides the spinner but shows nothing.
     */
    private void parseCategories(String body) {

        Gson gson = new Gson();
        ForumCategory[] forumCategories = gson.fromJson(body, ForumCategory[].class);
        if (mView == null) {
            return;
        }


        mView.hideProgress();

        if (forumCategories != null && forumCategories.length > 0) {

            mView.showForumCategories(Arrays.asList(forumCategories));
        }


    }
}
