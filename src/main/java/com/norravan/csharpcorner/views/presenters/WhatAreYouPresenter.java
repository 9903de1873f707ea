/*
 * Loads the list of designations from a server and saves the user's chosen designations, driving a
 * view through progress, alert, list and logout calls. Each public action first asks the view
 * whether the network is connected. It then builds a Volley string request with its listeners,
 * shows progress and adds the request to the application-wide queue. Every callback checks that
 * the view is non-null and active before touching it, because destroy() clears the view while
 * requests may still be in flight. The comma-separated selection given at construction marks
 * matching designations when the list arrives.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.WhatAreYouContract;
import com.norravan.csharpcorner.views.models.Designation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to user actions on UI,
 * retrieves the data and updates the UI as required.
 */
public class WhatAreYouPresenter implements WhatAreYouContract.Presenter {

    /**
     * Set to null by destroy(), which is why every asynchronous callback below guards on it before
     * use.
     */
    private WhatAreYouContract.View mView;
    /**
     * Comma-separated designation titles already chosen, for example "Developer,Author". Each part
     * is compared exactly against a designation title, so surrounding spaces stay part of the
     * title.
     */
    private String mSelectedDesignation;

    /**
     * Constructor
     *
     * @param view                view object
     * @param selectedDesignation designations title
     */
    public WhatAreYouPresenter(WhatAreYouContract.View view, String selectedDesignation) {
        mView = view;
        mSelectedDesignation = selectedDesignation;
    }

    @Override
    public void start() {

    }

    /**
     * Requires a live view: it dereferences mView without a null check, so it must not be called
     * after destroy().
     */
    @Override
    public void save(String designations) {

        // When offline, only the snackbar is shown: no request is queued and progress is never
        // shown.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        } else {
            requestForSaveDesignations(designations);
        }
    }

    @Override
    public void getAllDesignations() {

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        } else {
            requestForAllDesignation();
        }
    }

    @Override
    public void destroy() {
        mView = null;
    }

    /**
     * Save designations to server
     *
     * @param designations designations title
     */
    private void requestForSaveDesignations(final String designations) {
        String saveDesignationsURL = ApiManager.getSaveDesignationsUrl();
        CSharpApplication.logDebug(saveDesignationsURL);

        // Server errors and error messages both end progress and show their text as an alert,
        // while a fatal error logs the user out.
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String strServerError) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showAlert(strServerError);
                }
            }

            @Override
            public void onErrorMessage(String error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    mView.showAlert(error);
                }
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView != null && mView.isActive()) {
                    // Force user to logout
                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView != null && mView.isActive()) {
                    mView.hideProgress();

                    // A null or empty body only hides progress. A body without a "Message" key
                    // makes getString throw JSONException, which is caught, so no alert appears.
                    if (response != null && !response.isEmpty()) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            mView.showAlert(jsonObject.getString("Message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        // Volley-level failures only end progress, with no message to the user.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };

        // The whole comma-separated selection travels as one form field under
        // AppConstant.KEY_DESIGNATION.
        HashMap<String, String> payload = new HashMap<>();
        payload.put(AppConstant.KEY_DESIGNATION, designations);

        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(saveDesignationsURL,
                volleyStringResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), payload);

        // Progress is shown just before queuing, so each callback's hideProgress matches this
        // call.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }

    /**
     * Get all designations from server
     */
    private void requestForAllDesignation() {

        String allDesignationURL = ApiManager.getAllDesignationUrl();
        CSharpApplication.logDebug(allDesignationURL);

        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(allDesignationURL, true,
                new VolleyStringResponseListener() {
                    // Unlike the save request, server errors and error messages here only hide
                    // progress and show no alert.
                    @Override
                    public void onServerError(String strServerError) {
                        if (mView != null && mView.isActive()) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        if (mView != null && mView.isActive()) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onFatalError(String errorMessage) {
                        if (mView != null && mView.isActive()) {
                            // Force user to logout
                            mView.hideProgress();
                            mView.logoutUser();
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView != null && mView.isActive()) {
                            mView.hideProgress();

                            // An unparsable body is caught and leaves designations null. Gson also
                            // returns null for an empty body, so in both cases the list is not
                            // shown.
                            Gson gson = new Gson();
                            Designation designations[];
                            try {
                                designations = gson.fromJson(response, Designation[].class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                designations = null;
                            }

                            // An empty array, like a null one, leaves the view without a call to
                            // showAllDesignation.
                            if (designations != null && designations.length > 0) {
                                List<Designation> designationList = new ArrayList<>();
                                if (mSelectedDesignation != null && !mSelectedDesignation.isEmpty()) {
                                    // With "Developer,Author", a designation titled "Author" is
                                    // marked selected and one titled "Editor" is marked
                                    // unselected. Every designation is added to the list either
                                    // way.
                                    String[] selectedTitles = mSelectedDesignation.split(",");

                                    for (Designation designation : designations) {
                                        // mark as selected
                                        if (Arrays.asList(selectedTitles).contains(designation.getDesignationTitle())) {
                                            designation.setSelected(true);
                                        } else {
                                            designation.setSelected(false);
                                        }

                                        designationList.add(designation);
                                    }
                                } else {
                                    // Without a prior selection, the designations keep whatever
                                    // selected state Gson parsed.
                                    designationList.addAll(Arrays.asList(designations));
                                }
                                mView.showAllDesignation(designationList);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        });

        // Like the save path, this dereferences mView directly, so the caller must still hold a
        // live view.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }
}
