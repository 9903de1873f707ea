/*
 * Drives the certification list screen. Save, update and delete each check the view's connectivity
 * first, then post a form with the user's login headers to the same insert/update endpoint, and
 * show progress until a callback arrives. The three requests differ only in their parameters and
 * in how a success reply reaches the view: as a new row, a refreshed row or a removed row. Every
 * callback first checks that the view is still attached and active, because destroy clears it and
 * a reply can arrive after the screen has closed.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.CertificationContract;
import com.norravan.csharpcorner.views.models.GeneralSetting;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationPresenter implements CertificationContract.Presenter {

    /**
     * Set by the constructor and cleared by destroy; the callbacks read it later, so it may be
     * null when a reply arrives.
     */
    private CertificationContract.View mView;

    public CertificationPresenter(CertificationContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void save(String certificationTitle, String institutionName) {
        // An offline submission stops here with a snackbar, so no progress indicator is shown and
        // no request is queued.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForSaveCertificate(certificationTitle, institutionName);
    }

    @Override
    public void update(final GeneralSetting.GetCertification certification, final int position) {
        // The position is carried through to the reply callback so the view knows which row to
        // refresh.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForUpdateCertificate(certification, position);
    }

    @Override
    public void delete(GeneralSetting.GetCertification certification, final int position) {
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForDeleteCertificate(certification, position);
    }

    @Override
    public void destroy() {
        // Dropping the view reference is what makes the callbacks' null check return early instead
        // of touching a closed screen; the queued request itself is left running here.
        mView = null;
    }

    /**
     * Posts the certification's id, title and institution with the type flag set to false. Save
     * uses the same endpoint, and the id and the false flag are the extra fields sent compared
     * with it.
     */
    private void requestForUpdateCertificate(final GeneralSetting.GetCertification certification, final int position) {
        String url = ApiManager.getCeritifacteInsertUpdateUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                // A reply that arrives after destroy, or while the view is inactive, is dropped,
                // and the progress indicator is left as it was.
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(error);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            // A fatal error ends the session through the view instead of showing the message, so
            // the error text is discarded.
            @Override
            public void onFatalError(String error) {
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
                // An empty body counts as no result: progress is already hidden, but the list is
                // left unchanged.
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when Message is missing, so a reply without it falls to the
                    // catch and the row is not refreshed.
                    String message = jsonObject.getString("Message");
                    // certification already holds the edited title and institution, so the row is refreshed
                    // from it rather than from the response.
                    mView.updateListView(certification, position, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Transport failures only clear the progress indicator; no alert is shown for them.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(AppConstant.KEY_ID, String.valueOf(certification.getId()));
        // The type value false here, against true in the delete request, is the only parameter
        // that differs between the two.
        mParams.put(AppConstant.KEY_TYPE, "false");
        mParams.put(AppConstant.KEY_INSTITUTION_NAME, certification.getInstitutionName());
        mParams.put(AppConstant.KEY_CERTIFICATATION_TITLE, certification.getCertificationTitle());

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener
                , LoginManager.getInstance().getLoginHeaders(), mParams);
        // Progress is shown just before queueing, so each callback path above has an indicator to
        // hide.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void requestForDeleteCertificate(final GeneralSetting.GetCertification certification, final int position) {
        String url = ApiManager.getCeritifacteInsertUpdateUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(error);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String error) {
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
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("Message");
                    // The row is removed by the index captured when delete was called; if the list
                    // changed in the meantime, that index points at whatever row now sits there.
                    mView.deleteItem(position, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        // Delete sends the full record, title and institution included, with the type flag set to
        // true.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(AppConstant.KEY_ID, String.valueOf(certification.getId()));
        mParams.put(AppConstant.KEY_TYPE, "true");
        mParams.put(AppConstant.KEY_INSTITUTION_NAME, certification.getInstitutionName());
        mParams.put(AppConstant.KEY_CERTIFICATATION_TITLE, certification.getCertificationTitle());

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener
                , LoginManager.getInstance().getLoginHeaders(), mParams);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Insert request: only the title and institution are posted, with no id or type, and the new
     * row is built locally once the server replies.
     */
    private void requestForSaveCertificate(final String certificationTitle, final String institutionName) {
        String url = ApiManager.getCeritifacteInsertUpdateUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {

            @Override
            public void onServerError(String error) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(error);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String error) {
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
                if (response == null || response.isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply's KEY_STATUS value becomes the new certification's id; for
                    // example, a reply whose status field is 42 yields a row with id 42.
                    int id = jsonObject.getInt(AppConstant.KEY_STATUS);
                    // The author id comes from the stored login data, not from the reply.
                    String authId = LoginManager.getInstance().getUserData().getAuthorID();
                    String message = jsonObject.getString("Message");
                    // The title and institution are the values the user submitted, captured as
                    // finals by this callback.
                    GeneralSetting.GetCertification certification = new GeneralSetting.GetCertification(id, authId, certificationTitle, institutionName);
                    mView.addItem(certification, message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put(AppConstant.KEY_INSTITUTION_NAME, institutionName);
        mParams.put(AppConstant.KEY_CERTIFICATATION_TITLE, certificationTitle);

        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, listener, errorListener
                , LoginManager.getInstance().getLoginHeaders(), mParams);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }
}
