/*
 * Turns an event address into map coordinates by sending a geocoding request through the
 * application's Volley queue, then passes the first result's latitude and longitude to the view.
 * loadData is the only entry point that starts a request; setAddressData just asks the view to
 * fill in the event address. Progress is shown before the request and hidden on success, on a JSON
 * parse failure, on a network error and when building the request throws.
 */
package com.norravan.csharpcorner.views.presenters;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.contracts.EventDetailMapContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailMapPresenter implements EventDetailMapContract.Presenter {

    private EventDetailMapContract.View mView;


    public EventDetailMapPresenter(EventDetailMapContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void setAddressData() {
        mView.setAddressEvent();
    }

    @Override
    public void loadData(String address, String apiKey) {
        getLatLngFromAddress(address, apiKey);
    }

    @Override
    public void retryLoadData() {

    }

    @Override
    public void destroyInstances() {

    }

    /**
     * When offline, the method returns without showing progress or any message.
     */
    public void getLatLngFromAddress(final String address, String googleMapApiKey) {
        if (!mView.isNetworkConnected()) return;
        if (mView == null) return;

        mView.showProgress();

        try {

            // Build the geocoding request URL
            String URL = ApiManager.getGeocodeUrl(address, googleMapApiKey);

            Uri uri = Uri.parse(URL);
            // A null body makes this a plain GET, and the whole response arrives as one
            // JSONObject.
            JsonObjectRequest geocodeRequest = new JsonObjectRequest(
                    Request.Method.GET, uri.toString(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (mView == null) return;
                            try {
                                mView.hideProgress();
                                JSONArray array = null;

                                // getJSONArray throws JSONException when results is missing, which
                                // goes to the catch below and only hides progress.
                                array = response.getJSONArray("results");

                                // Only the first result is used. For example, a location with lat
                                // 12.5 and lng 77.6 gives setLocation(12.5, 77.6), while an empty
                                // results array gives setLocation(0, 0).
                                if (array.length() > 0) {

                                    JSONObject jsonObject = array.getJSONObject(0);
                                    final JSONObject geo = jsonObject.getJSONObject("geometry");


                                    JSONObject latLng = geo.getJSONObject("location");
                                    String lat = latLng.getString("lat");
                                    String lng = latLng.getString("lng");

                                    mView.setLocation(Double.valueOf(lat), Double.valueOf(lng));


                                } else {
                                    mView.setLocation(0D, 0D);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.hideProgress();
                                }
                            } finally {
                                // The finally block hides progress on every path that gets this
                                // far, including after a parse failure, so the view may receive
                                // several hide calls for one response.
                                if (mView == null) return;
                                mView.hideProgress();
                            }
                            mView.hideProgress();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mView == null) return;
                    mView.hideProgress();
                }
            });
            CSharpApplication.getInstance().addToRequestQueue(geocodeRequest);

        } catch (Exception e) {
            // Catches failures while building or queuing the request and hides the progress shown
            // above.
            e.printStackTrace();
            if (mView == null) return;
            mView.hideProgress();
        }
    }
}
