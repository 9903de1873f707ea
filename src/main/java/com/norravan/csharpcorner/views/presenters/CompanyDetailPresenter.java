/*
 * Loads one company's details and hands them to the view. getCompanyDetail checks the network and
 * then makes an authenticated Volley GET for page 1. Each callback hides progress if the view is
 * still active. A success response is parsed with Gson into CompanyDetails and shown, and a fatal
 * error also logs the user out.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.CompanyDetailContract;
import com.norravan.csharpcorner.views.models.CompanyDetails;

public class CompanyDetailPresenter implements CompanyDetailContract.Presenter {
    private CompanyDetailContract.View mView;
    /**
     * Starts at 1, and nothing in this class changes it, so every request asks for page 1.
     */
    private int pageNumber = 1;

    public CompanyDetailPresenter(CompanyDetailContract.View companyDetailView) {
        this.mView = companyDetailView;
    }


    @Override
    public void destroyInstances() {

    }

    @Override
    public void start() {

    }


    @Override
    public void getCompanyDetail(String companyID) {
        // mView is used here without a null check, so the view must still be set when this is
        // called.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForCompanyDetail(companyID, pageNumber);
    }

    /*
        Request to company detail API
     */
    private void requestForCompanyDetail(String companyID, int pageNumber) {
        String companyDetailUrl = ApiManager.getCompanyDetailUrl(companyID, pageNumber);
        CSharpApplication.logDebug(companyDetailUrl);


        VolleyStringResponseListener stringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorString) {
                if (mView == null) return;
                if (mView.isActive()) {
                    mView.hideProgress();

                }
            }

            @Override
            public void onErrorMessage(String ErrorString) {
                if (mView == null) return;
                if (mView.isActive()) {
                    mView.hideProgress();

                }


            }

            @Override
            public void onFatalError(String ErrorString) {
                if (mView == null) return;
                if (mView.isActive()) {
                    mView.hideProgress();
                    mView.logoutUser();
                }

            }

            @Override
            public void onResponse(String response) {
                if (mView == null) return;
                if (mView.isActive()) {
                    mView.hideProgress();
                    Gson gson = new Gson();
                    // Parsing happens only while the view is active, so a response arriving after
                    // the view goes inactive is dropped unparsed.
                    CompanyDetails companyDetails = gson.fromJson(response, CompanyDetails.class);

                    mView.showCompanyDetails(companyDetails);


                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null) return;
                if (mView.isActive()) {
                    mView.hideProgress();

                }

            }
        };


        Boolean authRequired = true;
        VolleyStringGetRequest stringGetRequest = new VolleyStringGetRequest(companyDetailUrl, authRequired, stringResponseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringGetRequest);
        // Shown after queueing; with Volley's usual main-thread delivery, a call made on the main
        // thread sees this run before any callback hides progress.
        mView.showProgress();

    }


}
