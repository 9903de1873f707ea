/*
 * Loads the signed-in user's followed categories and sends follow or unfollow changes, each as a
 * Volley request added to the application's shared queue. start hides both error views, then
 * either reports a missing network or sends the GET. save checks the network and sends the POST.
 * Every callback returns early once destroy has cleared the view or the view is no longer active,
 * so a response that arrives after the screen closes changes nothing. mCategoryList keeps the last
 * loaded result between calls and decides whether a failure replaces the content with an error
 * view or leaves it on screen.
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
import com.norravan.csharpcorner.views.contracts.MyFollowedCategoryContract;
import com.norravan.csharpcorner.views.models.CategoryDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowedCategoryPresenter implements  MyFollowedCategoryContract.Presenter{

    /**
     * Set in the constructor and cleared by destroy. The listeners below read this field each time
     * they run, so a response that arrives after destroy finds null and returns.
     */
    private MyFollowedCategoryContract.View mView;
    /**
     * Holds the last loaded result. Whether this list is empty decides whether an error view
     * replaces the content or only a snackbar is shown.
     */
    private List<CategoryDataModel> mCategoryList = new ArrayList<>();

    public MyFollowedCategoryPresenter(MyFollowedCategoryContract.View view){
        mView = view;
    }

    /**
     * Checks connectivity before calling followCategoryApiCall, which checks it again. None of the
     * POST callbacks reload the list, so a caller that wants fresh data must call start
     * afterwards.
     */
    @Override
    public void save(String categoryId, String userId, String follow) {

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
        } else {
            followCategoryApiCall(categoryId, userId, follow);
        }
    }

    /**
     * Both error views are hidden first so that each attempt starts from a clean screen. Without a
     * network, the error view is shown only when nothing has been loaded yet, as on first open. A
     * list that is already on screen stays, and only a snackbar appears.
     */
    @Override
    public void start() {

        if(mView == null || !mView.isActive()){
            return;
        }

        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            if(mCategoryList.isEmpty()){
                mView.showNetworkErrorView(true);
            }

        } else {
            requestForFollowedCategory();
        }
    }

    @Override
    public void destroy() {
        mView = null;
    }

    /**
     * Posts the follow state as form parameters with the login manager's default headers. Every
     * outcome only hides the progress shown here, and a fatal error also logs the user out. No
     * success or failure message reaches the view, and mCategoryList is left as it was.
     */
    private void followCategoryApiCall(String categoryId, String userId, String follow) {

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }

        mView.showProgress();

        String url = ApiManager.getFollowCategoryUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {

                if(mView == null) {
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

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
            }
        };

        // The same follow value is sent under both IsFollowing and Status.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("UserId", userId);
        mParams.put("CategoryId", categoryId);
        mParams.put("IsFollowing", follow);
        mParams.put("Status", follow);

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, listener, errorListener, LoginManager.getInstance().getDefaultHeaders(), mParams);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Has no connectivity check of its own; start is the caller that checks. Progress is shown
     * only after both listeners are built, just before the request is queued.
     */
    private void requestForFollowedCategory(){

        String url = ApiManager.getMyFollowedCategoryUrl();
        CSharpApplication.logDebug(url);

        // The server, message and transport error paths all hide progress and show the server
        // error view only while no list has been loaded, so a list from an earlier load stays
        // visible.
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                if(mCategoryList.isEmpty()){
                    mView.showServerErrorView(true);
                }
            }

            @Override
            public void onErrorMessage(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                if(mCategoryList.isEmpty()){
                    mView.showServerErrorView(true);
                }
            }

            @Override
            public void onFatalError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                if(mCategoryList.isEmpty()){
                    mView.showServerErrorView(true);
                }
                // A fatal error runs the same error handling as the other failures and then logs
                // the user out.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();

                Gson gson = new Gson();
                // Gson returns null for an empty body or a JSON null, which the check below
                // handles.
                CategoryDataModel[] array = gson.fromJson(response, CategoryDataModel[].class);
                // A null array leaves the previous list and views as they were. Any other result,
                // empty included, replaces the list and clears both error views.
                if(array != null){

                    // Clearing before adding makes the list mirror only the latest response. For
                    // example, 5 shown items followed by a response of 3 leaves 3.
                    mCategoryList.clear();
                    mCategoryList.addAll(Arrays.asList(array));
                    mView.showServerErrorView(false);
                    mView.showNetworkErrorView(false);
                    mView.showFollowedCategories(mCategoryList);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                if(mCategoryList.isEmpty()){
                    mView.showServerErrorView(true);
                }
            }
        };

        VolleyStringGetRequest categoryRequest = new VolleyStringGetRequest(url, true, listener, errorListener);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(categoryRequest);
    }
}
