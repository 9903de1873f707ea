/*
 * Fetches the signed-in member's account details with a GET, decodes the body with Gson into
 * MyAccountData and passes it to the view. It also posts a logout request carrying the device id.
 * getMemberDetail clears both error views and checks the network before delegating to
 * requestForMemberDetail. There, isSilentRequest suppresses the progress indicator both when the
 * request starts and in every callback, so showProgress and hideProgress stay paired. Logout
 * ignores the server's reply except for a fatal error, which logs the user out, and a transport
 * error, which hides progress.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.MyAccountContract;
import com.norravan.csharpcorner.views.models.MyAccountData;

import java.util.HashMap;

public class MyAccountPresenter implements MyAccountContract.Presenter {
    private MyAccountContract.View mView;

    public MyAccountPresenter(MyAccountContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getMemberDetail(boolean isSilentRequest) {

        if (mView == null)
            return;

        if (!mView.isActive())
            return;

        // Both error views are cleared before the network check, so a stale error never stays
        // visible behind the new outcome.
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            // With no connection, both the snackbar and the full network-error view are shown, and
            // no request is made.
            mView.showNetworkErrorView(true);
            return;
        }
        requestForMemberDetail(isSilentRequest);
    }

    @Override
    public void logout() {


        String url = ApiManager.getLogOutUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onFatalError(String message) {
                if (mView != null && mView.isActive()) {
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                mView.hideProgress();
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The device id is the only body parameter; the user is identified by the login headers.
        params.put("UniqueDeviceId", Utility.getAndroidId());

        VolleyStringPostRequest request = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void requestForMemberDetail(final boolean isSilentRequest) {
        String url = ApiManager.getMyAccountDetailUrl();
        // The URL is logged before the view checks, so it is logged even when the request is then
        // skipped.
        CSharpApplication.logError(url);

        if (mView == null)
            return;

        if (!mView.isActive())
            return;

        // A silent request, such as a background refresh, skips the indicator here, and each
        // callback below skips hideProgress to match.
        if (!isSilentRequest)
            mView.showProgress();
        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                if (!isSilentRequest)
                    mView.hideProgress();
                // The server's message is dropped, and an alert with empty text is shown instead.
                mView.showAlert("");
            }

            @Override
            public void onErrorMessage(String message) {

                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                if (!isSilentRequest)
                    mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {

                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                if (!isSilentRequest)
                    mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                if (!isSilentRequest)
                    mView.hideProgress();
                parseMemberDataResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (mView == null)
                    return;

                if (!mView.isActive())
                    return;

                if (!isSilentRequest)
                    mView.hideProgress();
                // A transport failure switches to the server-error view rather than an alert.
                mView.showServerErrorView(true);
            }
        });
        CSharpApplication.getInstance().addToRequestQueue(getRequest);
    }

    private void parseMemberDataResponse(String response) {

        // Parsing runs before the view checks. Gson returns null for an empty body, which leads to
        // the "null data model" alert below.
        MyAccountData memberData = new Gson().fromJson(response, MyAccountData.class);

        if (mView == null)
            return;

        if (!mView.isActive())
            return;

        if (memberData != null) {
            mView.showMemberDetails(memberData);
        } else
            mView.showAlert("null data model");
    }

    @Override
    public void destroyInstances() {

    }
}
