/*
 * Fetches country, state and city names for the view. Each of the three methods returns quietly
 * when offline. Otherwise it builds a GET from ApiManager, which takes a country id or state id
 * for the lower levels, shows progress and queues the request. On reply it reads a JSON array and
 * takes one string field per object: Country, StateName or Location. Every callback hides
 * progress, and a fatal reply also logs the user out. The methods share only mView, and the class
 * enforces no call order.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.JobsContract;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogPresenter implements JobsContract.DialogPresenter {

    /**
     * Callbacks check this for null before use; the connectivity check at the start of each method
     * does not.
     */
    private JobsContract.DialogView mView;

    public DialogPresenter(JobsContract.DialogView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCountries() {
        // Offline the call does nothing at all: no progress, message or callback to the view.
        if (!mView.isNetworkConnected())
            return;

        String url = ApiManager.getCountriesUrl();

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String response) {
                if(mView == null) return;
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String response) {
                if(mView == null) return;

                mView.hideProgress();
            }

            @Override
            public void onFatalError(String response) {

                if(mView == null) return;
                mView.hideProgress();

                mView.logoutUser();

            }

            @Override
            public void onResponse(String response) {
                // Filled in reply order with each object's Country value.
                List<String> list = new ArrayList<>();

                if(mView == null) return;
                mView.hideProgress();

                try {
                    JSONArray array = new JSONArray(response);

                    // A bad entry stops the loop but keeps earlier entries: if the third object
                    // lacks Country, the first two are still shown.
                    for (int j=0; j < array.length(); j++) {
                        JSONObject obj = array.getJSONObject(j);
                        list.add(obj.getString("Country"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty or unreadable reply hides progress and shows no list.
                if(list.size() > 0)
                    mView.showCountries(list);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) return;
                mView.hideProgress();
            }
        });


        // Progress is shown after the request is built, right before queueing; each of the five
        // callbacks hides it.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void getStates(String countryId) {
        // Same flow as getCountries, with countryId placed in the URL by ApiManager.
        if (!mView.isNetworkConnected())
            return;

        String url = ApiManager.getStatesUrl(countryId);

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String response) {
                if(mView == null) return;

                mView.hideProgress();

            }

            @Override
            public void onErrorMessage(String response) {
                if(mView == null) return;

                mView.hideProgress();

            }

            @Override
            public void onFatalError(String response) {
                if(mView == null) return;
                mView.hideProgress();

                // Progress is hidden before logout, as in the other two fetches.
                mView.logoutUser();

            }

            @Override
            public void onResponse(String response) {
                List<String> list = new ArrayList<>();

                if(mView == null) return;


                mView.hideProgress();

                try {
                    JSONArray array = new JSONArray(response);

                    for (int j=0; j < array.length(); j++) {
                        JSONObject obj = array.getJSONObject(j);
                        // State names are read from StateName; a missing field ends parsing at
                        // that object.
                        list.add(obj.getString("StateName"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // As with countries, states are shown only when at least one name was read.
                if(list.size() > 0)
                    mView.showStates(list);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) return;

                mView.hideProgress();

            }
        });


        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void getCities(String stateId) {

        if (!mView.isNetworkConnected())
            return;

        // Same flow again, with stateId placed in the URL.
        String url = ApiManager.getCitiesUrl(stateId);

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String response) {
                if(mView == null) return;

                mView.hideProgress();

            }

            @Override
            public void onErrorMessage(String response) {
                if(mView == null) return;

                mView.hideProgress();

            }

            @Override
            public void onFatalError(String response) {
                if(mView == null) return;
                mView.hideProgress();

                mView.logoutUser();

            }

            @Override
            public void onResponse(String response) {
                List<String> list = new ArrayList<>();

                if(mView == null) return;


                mView.hideProgress();

                try {
                    JSONArray array = new JSONArray(response);

                    for (int j=0; j < array.length(); j++) {
                        JSONObject obj = array.getJSONObject(j);
                        // City names come from the Location field of each object.
                        list.add(obj.getString("Location"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Unlike countries and states, cities are always passed on, so an empty array or a
                // parse failure at the first object gives the view an empty list.
                mView.showCities(list);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) return;

                mView.hideProgress();

            }
        });


        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }
}
