/*
 * Supports the screen for posting a career question to the forum: it loads the forum categories to
 * choose from and posts a subject and message under a chosen post ID. Public methods check
 * connectivity and then delegate to private request builders that queue Volley requests on the
 * application queue. Every callback first checks mView, which destroyInstances sets to null, so
 * responses that arrive after teardown are dropped. Categories are parsed with Gson into an array
 * and passed to the view only when the array is non-empty.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.PostCareerQuestionContract;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCareerQuestionPresenter implements PostCareerQuestionContract.Presenter {

    private PostCareerQuestionContract.View mView;

    public PostCareerQuestionPresenter(PostCareerQuestionContract.View view){
        mView = view;
    }

    /**
     * Checks connectivity here. Progress is shown later, inside requestForPostQuestion, once the
     * request is built.
     */
    @Override
    public void postQuestion(String post_id, String subject, String message) {
        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForPostQuestion(post_id, subject, message);
    }

    @Override
    public void start() {

    }

    /**
     * This path never calls showProgress itself, yet its callbacks hide progress.
     */
    @Override
    public void loadCategories() {
        if(mView == null){
            return;
        }
        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForForumCategories();
    }

    @Override
    public void destroyInstances() {
        // After this, every pending callback returns at its null check, so no view method runs
        // after teardown.
        mView = null;
    }

    private void requestForForumCategories(){
        if(mView == null){
            return;
        }
        String url = ApiManager.getForumCategoriesUrl();
        CSharpApplication.logError(url);
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            // Server and error messages only hide progress, without an isActive check. Only a
            // fatal error checks isActive and then logs the user out.
            @Override
            public void onServerError(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null){
                    return;
                }
                parseCategories(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null){
                    return;
                }
                mView.hideProgress();
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * A JSON parse failure is turned into null rather than thrown. A null or empty array, for
     * example the body "[]" which parses to length 0, leaves the view's list unchanged while still
     * hiding progress.
     */
    private void parseCategories(String response){
        ForumCategory[] categories;
        try {
            categories = new Gson().fromJson(response, ForumCategory[].class);
        } catch (JsonParseException e) {
            categories = null;
        }
        // The view is checked after parsing because it may have been destroyed while the request
        // was pending.
        if(mView == null){
            return;
        }
        mView.hideProgress();
        if(categories != null && categories.length > 0){
            mView.showForumCategories(Arrays.asList(categories));
        }
    }

    private void requestForPostQuestion(String post_id, String subject, String message){
        String postQuestionUrl = ApiManager.getPostQuestionUrl();
        CSharpApplication.logDebug(postQuestionUrl);

        // Inside these callbacks, message means the callback's own parameter and shadows the
        // question-text argument of the enclosing method.
        VolleyStringResponseListener volleyListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();

                // An empty body is skipped silently. Otherwise the server's Message text is passed
                // to onQuestionPosted, and a missing key only prints a stack trace.
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Message");
                        mView.onQuestionPosted(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // A network-level failure only hides progress, so the user gets no error text on this
        // path.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null){
                    return;
                }
                if(!mView.isActive()){
                    return;
                }
                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("PostID", post_id);
        params.put("ThreadSubject", subject);
        params.put("ThreadMessage", message);
        // Every question is posted as an open thread.
        params.put("ThreadIsClose", "0");
        VolleyStringPostRequest request = new VolleyStringPostRequest(postQuestionUrl, volleyListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        // Progress is shown just before queuing, after the parameters are in place, so the
        // indicator appears only for a request that is actually sent.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}
