/*
 * Drives a registration screen. It validates a User and posts it as form parameters, fills the
 * country, state and city fields from a zip-code lookup or a coordinate lookup, and loads the
 * country list from a bundled JSON asset. Each network call shows progress on the view, queues a
 * Volley request on the application-wide queue, and on callback hides progress and pushes the
 * parsed results back to the view. Callbacks check mView for null because destroyInstances clears
 * it while requests may still be in flight. A zip lookup that yields no state chains into the
 * coordinate lookup through getLatLong, which first stores the coordinates in lat and lng.
 */
package com.norravan.csharpcorner.views.presenters;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.CSharpResponseHandler;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.contracts.RegistrationContract;
import com.norravan.csharpcorner.views.models.AddressComponent;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationPresenter implements RegistrationContract.Presenter {

    /**
     * Compared with the Status field of the parsed response error. Only this value makes a
     * registration response count as success, which reads Result and closes the screen.
     */
    private static final int STATUS_OK = 1;
    /**
     * Compared with ErrorCode when registration fails. Only this code shows the server's error
     * message in an alert; any other code ends handling without telling the user.
     */
    private static final int ERROR_TYPE_SERVER = 1;

    private RegistrationContract.View mView;
    private Context mContext;

    /**
     * Written only by getLatLong from the first zip lookup result, then passed straight to
     * getAddressFromLatLng.
     */
    private double lat, lng;

    public RegistrationPresenter(final RegistrationContract.View view) {
        mView = view;
        // A view that is not a Context throws ClassCastException here. This Context is used for
        // the asset read.
        mContext = (Context)view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCountries() {
        // The asset is read and parsed synchronously on the calling thread before the list reaches
        // the view.
        mView.showCountries(getCountryList());
    }

    @Override
    public void getPlaceDetails(String input) {
        // When offline, only the snackbar is shown; no progress indicator or request is started.
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestPlaceDetail(input);
    }

    @Override
    public void getCitiesList(String search) {
    }

    @Override
    public void registerUser(User user) {
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        // Validation reports only the first failing field to the view, and nothing is sent unless
        // every check passes.
        if(isValidUserData(user)) {
            requestRegistration(user);
        }
    }

    @Override
    public void destroyInstances() {
        // Every response and error callback in this class returns early when mView is null, so
        // late network results after this call are dropped. readAssetsData still needs mContext,
        // so getCountries must not run after this.
        mView = null;
        mContext = null;
    }

    @Override
    public void getAddressFromLatLng(double latitude, double longitude) {
        // Unlike getPlaceDetailByZipCode, this method returns silently without a view or
        // connection and shows no snackbar. It is also reached from inside a zip response through
        // getLatLong.
        if(mView == null) {
            return;
        }

        if(!mView.isNetworkConnected()) {
            return;
        }

        mView.showProgress();

        String url = ApiManager.getAddressByLatLngUrl(latitude, longitude);

        StringRequest addressRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if(mView == null) {
                            return;
                        }
                        mView.hideProgress();

                        // These stay null when the status is not OK or no component matches, and
                        // setAddressDetail is still called with those nulls.
                        String city = null, country = null,state = null;
                        try {
                            JSONObject resultObj = new JSONObject(response);
                            String status = resultObj.getString("status");
                            if(status.equalsIgnoreCase("OK")){
                                // Only the first result is used. An empty results array throws
                                // JSONException, which the catch below swallows, so the view then
                                // receives no address at all.
                                JSONObject jsonObject = resultObj.getJSONArray("results").getJSONObject(0);
                                JSONArray addressComponents = jsonObject.getJSONArray("address_components");

                                for (int i = 0; i < addressComponents.length(); i++) {
                                    JSONObject item = addressComponents.getJSONObject(i);

                                    String address = item.getString("long_name");
                                    // Only the first entry of each component's types array decides
                                    // which field the component fills.
                                    String addressType = item.getJSONArray("types").getString(0);

                                    if (TextUtils.isEmpty(address)) {
                                        continue;
                                    }
                                    // Later components overwrite earlier ones with the same role.
                                    // Because administrative_area_level_2 and country both write
                                    // country, a county followed by a country leaves the country
                                    // name, and the reverse order leaves the county name.
                                    if (addressType.equalsIgnoreCase("locality")) {
                                        city = address;
                                    } else if (addressType.equalsIgnoreCase("administrative_area_level_2") || addressType.equalsIgnoreCase("country")){
                                        country = address;
                                    } else if(addressType.equalsIgnoreCase("administrative_area_level_1")){
                                        state = address;
                                    }
                                }
                            }
                            if(mView == null) {
                                return;
                            }
                            mView.setAddressDetail(country, state, city);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(mView == null) {
                            return;
                        }
                        mView.hideProgress();
                    }
                });
        CSharpApplication.getInstance().addToRequestQueue(addressRequest);
    }

    @Override
    public void getPlaceDetailByZipCode(String zipCode, final String countryCode) {
        // countryCode is later compared case-insensitively with the country component's short_name
        // to accept or reject the zip.
        if(mView == null) {
            return;
        }
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        mView.showProgress();
        String url = ApiManager.getPlaceDetailByZipUrl(zipCode, countryCode);
        CSharpApplication.logDebug(url);

        StringRequest zipRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(mView == null) {
                            return;
                        }
                        mView.hideProgress();

                        String city = null, country = null,state = null, countryShortName = null;
                        try {
                            JSONObject resultObj = new JSONObject(response);
                            String status = resultObj.getString("status");
                            boolean stateFound = false;
                            // stateFound is set only by an administrative_area_level_1 component
                            // and decides whether the coordinate lookup is chained below.
                            if(status.equalsIgnoreCase("OK")){
                                JSONObject jsonObject = resultObj.getJSONArray("results").getJSONObject(0);
                                JSONArray addressComponents = jsonObject.getJSONArray("address_components");

                                for (int i = 0; i < addressComponents.length(); i++) {
                                    JSONObject item = addressComponents.getJSONObject(i);

                                    String address = item.getString("long_name");
                                    String shortName = item.getString("short_name");
                                    String addressType = item.getJSONArray("types").getString(0);

                                    if (TextUtils.isEmpty(address)) {
                                        continue;
                                    }
                                    // Here administrative_area_level_2 fills city rather than
                                    // country, unlike in getAddressFromLatLng, and the last
                                    // matching component wins.
                                    if (addressType.equalsIgnoreCase("locality") || addressType.equalsIgnoreCase("administrative_area_level_2")) {
                                        city = address;
                                    } else if(addressType.equalsIgnoreCase("country")){
                                        country = address;
                                        countryShortName = shortName;
                                    } else if(addressType.equalsIgnoreCase("administrative_area_level_1")){
                                        state = address;
                                        stateFound = true;
                                    }
                                }
                                // When the zip result matches the country but has no state, a
                                // reverse lookup from its coordinates is started. Its response
                                // calls setAddressDetail again, so the view can be updated twice,
                                // first with a null state.
                                if(!stateFound && countryShortName != null && countryShortName.equalsIgnoreCase(countryCode)) {
                                    getLatLong(jsonObject);
                                }

                                // A result from another country is reported as an invalid zip
                                // instead of filling the fields. For example, short_name "DE" with
                                // countryCode "US" gives the alert, while "us" against "US" is
                                // accepted.
                                if(countryShortName != null && countryShortName.equalsIgnoreCase(countryCode)) {
                                    mView.setAddressDetail(country, state, city);
                                } else {
                                    mView.showAlert("Invalid zip code");
                                }

                            } else if(status.equalsIgnoreCase("ZERO_RESULTS")) {
                                mView.showAlert("Unable to find place for this zip code");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(mView == null) {
                            return;
                        }
                        mView.hideProgress();
                    }
                });
        CSharpApplication.getInstance().addToRequestQueue(zipRequest);
    }

    private void requestPlaceDetail(String input) {
        // Progress is shown before the request is queued; every listener below hides it again.
        mView.showProgress();
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
                // A fatal error hides progress and also logs the user out through the view,
                // without an alert.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
                List<AddressComponent> addressComponentList = new ArrayList<>();
                try {
                    JSONObject placeObj = new JSONObject(response).getJSONObject("result");
                    // Copying through the array's string form yields a separate JSONArray with the
                    // same components.
                    JSONArray addrCompArray = new JSONArray(placeObj.getJSONArray("address_components").toString());

                    for(int i=0; i<addrCompArray.length(); i++) {
                        JSONObject addrObj = addrCompArray.getJSONObject(i);

                        // Only state-level and country components are kept. Each is stored with
                        // its long name, its short name and its first type.
                        if(addrObj.getJSONArray("types").get(0).equals("administrative_area_level_1") || addrObj.getJSONArray("types").get(0).equals("country")) {
                            addressComponentList.add(new AddressComponent(addrObj.getString("long_name"), addrObj.getString("short_name"),
                                    addrObj.getJSONArray("types").getString(0)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If nothing matched or parsing failed, the view is not called and the list is
                // discarded.
                if(addressComponentList.size() > 0) {
                    mView.showPlaceDetails(addressComponentList);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        };

        StringRequest stringRequest = new StringRequest(ApiManager.getPlaceDetailUrl(input), responseListener, errorListener);
        // The request goes to the application-wide queue.
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private List<Countries> getCountryList() {
        String data = readAssetsData();

        // readAssetsData yields an empty string when the asset cannot be read, because its errors
        // are swallowed.
        Countries[] countries = new Gson().fromJson(data, Countries[].class);

        List<Countries> countryList = new ArrayList<>();
        // The array is copied into an ArrayList, so the list handed to the view is resizable
        // rather than the fixed-size view from Arrays.asList.
        countryList.addAll(Arrays.asList(countries));
        return countryList;
    }

    /**
     * Concatenates the lines of the countries.json asset without line separators, which JSON
     * parsing does not need. Any exception is swallowed, and the text read up to that point,
     * possibly empty, is returned.
     */
    private String readAssetsData() {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        StringBuilder builder = new StringBuilder();
        try {
            // Depends on mContext, so this must run while the presenter still holds the view that
            // is cast to Context.
            inputStream = mContext.getResources().getAssets().open("countries.json", AssetManager.ACCESS_UNKNOWN);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            inputStreamReader.close();
            if(inputStream != null)
                inputStream.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
        return builder.toString();
    }

    /**
     * Fetches city predictions for strIn over a blocking HttpURLConnection, so Android forbids
     * calling it on the main thread. It returns null on a URL or I/O failure.
     */
    private ArrayList<HashMap<String, String>> getCitesList(String strIn, String strLocType) {

        HttpURLConnection urlConnection = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sbGoogleAuUrl = new StringBuilder();
            sbGoogleAuUrl.append("https://maps.googleapis.com/maps/api/autocomplete/json?key=YOUR_API_KEY");
            sbGoogleAuUrl.append("&types=(cities)&language=en_us");
            sbGoogleAuUrl.append("&input=");
            // The user's text is URL-encoded as UTF-8, so spaces and symbols survive in the query;
            // for example, "New York" becomes "New+York".
            sbGoogleAuUrl.append(URLEncoder.encode(strIn, "utf8"));
            URL url = new URL(sbGoogleAuUrl.toString());
            CSharpApplication.logDebug(url.toString());
            urlConnection = (HttpURLConnection)url.openConnection();
            InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }

        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            // The connection is released in every case, including the early null returns above.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        // Stays null if the body is not valid JSON or has no predictions array.
        ArrayList<HashMap<String, String>> arrLocType = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predictions = jsonObj.getJSONArray("predictions");
            arrLocType = new ArrayList<>(predictions.length());
            ArrayList<String> strAdd = new ArrayList<>(predictions.length());
            for (int loopCnt = 0; loopCnt < predictions.length(); loopCnt++) {
                HashMap<String, String> hmDetails = new HashMap<>();
            }
        } catch (JSONException e) {
        }
        return arrLocType;
    }

    /**
     * Checks run in a fixed order (email, first name, password, confirm password, country, zip)
     * and stop at the first failure, so fixing one field can reveal the next error. Last name,
     * state and city are not checked here.
     */
    private boolean isValidUserData(User user) {
        if(user.isEmailEmpty()) {
            mView.showEmailEmptyError();
            return false;
        } else if(!user.isValidEmail()) {
            mView.showInvalidEmailError();
            return false;
        } else if(user.isFirstNameEmpty()) {
            mView.showFirstNameEmptyError();
            return false;
        } else if(user.isPasswordEmpty()) {
            mView.showPasswordEmptyError();
            return false;
        } else if(user.isPasswordInvalid()) {
            mView.showInvalidPasswordError();
            return false;
        } else if(user.isConfirmPasswordEmpty()) {
            mView.showConfirmPasswordEmptyError();
            return false;
        } else if(!user.isPasswordMatched()) {
            mView.showPasswordMismatchedError();
            return false;
        } else if(user.isCountryEmpty()) {
            mView.showCountryEmptyError();
            return false;
        } else if(user.isZipCodeEmpty()) {
            mView.showZipCodeEmptyError();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posts the user as form parameters with LoginManager's default headers. A successful response
     * closes the screen with the server's message.
     */
    private void requestRegistration(final User user) {
        mView.showProgress();

        StringRequest postRequest = new StringRequest(Request.Method.POST, ApiManager.getRegistrationUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(mView == null) {
                            return;
                        }
                        mView.hideProgress();
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            CSharpResponseHandler.CSharpResponseError responseError = CSharpResponseHandler.extractResponseError(jsonResponse);
                            // A null result from extractResponseError ends handling here, with
                            // progress hidden and no message to the user.
                            if(responseError == null) {
                                return;
                            }

                            if(responseError.Status == STATUS_OK) {
                                // Result holds a nested JSON string, which parseRegisterResponse
                                // parses separately to get its Message.
                                String result = jsonResponse.getString("Result");
                                String message = parseRegisterResponse(result);
                                mView.finishActivity(message);
                            } else {
                                if(responseError.ErrorCode == ERROR_TYPE_SERVER) {
                                    mView.showAlert(responseError.ErrorMessage);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(mView == null) {
                            return;
                        }
                        mView.hideProgress();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each registration request carries the same default headers that LoginManager
                // supplies for other API calls.
                return LoginManager.getInstance().getDefaultHeaders();
            }

            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls getParams when it builds the form body, so the values are read from
                // user at send time, not when the request is created.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("Email", user.getEmail());
                params.put("FirstName", user.getFirstName());
                params.put("LastName", user.getLastName());
                params.put("Password", user.getPassword());
                params.put("Country", user.getCountry());
                params.put("State", user.getState());
                params.put("City", user.getCity());
                params.put("IsLogin", "false");
                params.put("DeviceId", Utility.getAndroidId());
                params.put("DeviceType", "Android");
                params.put("DeviceName", Utility.getDeviceName());
                params.put("DeviceVersion", user.getDeviceVersion());
                params.put("AppVersion", user.getAppVersion());
                params.put("ApiVersion", user.getApiVersion());
                params.put("Zip", user.getZipCode());
                // The coordinates are sent as their String.valueOf form; for example, a latitude
                // of 12.5 is sent as "12.5".
                params.put("Latitude", String.valueOf(user.getLatitude()));
                params.put("Longitude", String.valueOf(user.getLongitude()));

                return params;
            }
        };
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * If result is not valid JSON or lacks Message, the exception message is returned instead.
     * finishActivity therefore still runs and closes the screen with that text.
     */
    private String parseRegisterResponse(String result) {
        String message = "";
        try {
            JSONObject jsonObj = new JSONObject(result);
            message = jsonObj.getString("Message");

        } catch (JSONException e) {
            message = e.getMessage();
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Reads geometry.location from the chosen result, stores it in lat and lng and starts the
     * reverse lookup. A missing field only prints the stack trace, and no second lookup happens.
     */
    private void getLatLong(JSONObject jsonObject) {

        try {
            JSONObject jsonObj = jsonObject.getJSONObject("geometry")
                    .getJSONObject("location");
            lat = jsonObj.getDouble("lat");
            lng = jsonObj.getDouble("lng");
            getAddressFromLatLng(lat, lng);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
