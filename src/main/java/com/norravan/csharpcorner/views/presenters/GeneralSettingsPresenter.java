/*
 * Loads the user's general settings into the view and posts changes to the auto-approve friend
 * request flag. Both public methods check connectivity first and show a snackbar instead of making
 * a request when offline. The settings GET maps the JSON body to a GeneralSetting and hands it to
 * the view. The update POST ignores its result except for a fatal error, which logs the user out.
 * destroy nulls mView, and each callback checks it before touching the view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.GeneralSettingsContract;
import com.norravan.csharpcorner.views.models.GeneralSetting;

import java.util.HashMap;

/**
 * For loading and updating General Settings.
 */
public class GeneralSettingsPresenter implements GeneralSettingsContract.Presenter {


    /**
     * The public methods dereference this without a null check, so they are only valid before
     * destroy.
     */
    private GeneralSettingsContract.View mView;

    public GeneralSettingsPresenter(GeneralSettingsContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void updateAutoApproveFriendRequest(int isAutoApprove) {

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForUpdateAutoFriendRequest(isAutoApprove);
    }

    @Override
    public void getGeneralSettings(boolean showLoading) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        requestForGeneralSettings(showLoading);

    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        mView = null;
    }

    /**
     * The body is one form field, KEY_AUTO_UPDATE_REQUEST, holding the number as text (1 becomes
     * "1"), sent with the login headers. Success and ordinary errors are not reported to the view.
     */
    private void requestForUpdateAutoFriendRequest(final int isAuto) {

        String url = ApiManager.getUpdareAutoApproveRequestUrl();
        CSharpApplication.logError(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onErrorMessage(String message) {

            }

            @Override
            public void onFatalError(String messag) {
                if (mView != null && mView.isActive())
                    mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(AppConstant.KEY_AUTO_UPDATE_REQUEST,String.valueOf(isAuto));



        VolleyStringPostRequest stringRequest =  new VolleyStringPostRequest(url,listener,errorListener,LoginManager.getInstance().getLoginHeaders(),hashMap);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);

    }


    private void requestForGeneralSettings(boolean showLoading) {

        String url = ApiManager.getGeneralSettingsUrl();
        CSharpApplication.logError(url);

        // This check comes after the URL is built and logged but before the request is created, so
        // a destroyed presenter queues nothing.
        if (mView == null) return;

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMsg) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
            }

            @Override
            public void onFatalError(String errorMsg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }


            @Override
            public void onResponse(String response) {
                if (mView != null && mView.isActive()) {
                    Gson gson = new Gson();
                    // The body must be a JSON object that Gson can map onto GeneralSetting.
                    // Progress is hidden only after parsing succeeds.
                    GeneralSetting generalSetting = gson.fromJson(response, GeneralSetting.class);
                    mView.hideProgress();
                    mView.setGeneralSettingData(generalSetting);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive())
                    mView.hideProgress();
            }
        });

        // Progress appears only when showLoading is set, yet every callback calls hideProgress
        // whether or not it was shown.
        if (showLoading)
            mView.showProgress();

        CSharpApplication.getInstance().addToRequestQueue(request);

    }


}
