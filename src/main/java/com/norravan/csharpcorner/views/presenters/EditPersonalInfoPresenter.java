/*
 * Drives the edit-personal-info screen: it fetches the user's general settings and the education
 * choices over Volley, reads the country list from a bundled countries.json asset, and posts
 * edited fields back to the server. Every network callback first checks that the view is still
 * attached and active, so responses that arrive after destroyInstances or while the screen is
 * inactive are dropped. loadData leads to getData, which shows progress and hands the parsed
 * GeneralSetting to the view. updatePersonalInfo leads to requestForSavePersonalInfo, which builds
 * form parameters and reports success through updateFinish. A fatal error from any request logs
 * the user out.
 */
package com.norravan.csharpcorner.views.presenters;

import android.content.Context;
import android.content.res.AssetManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.EditPersonalInfoContract;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.EducationData;
import com.norravan.csharpcorner.views.models.GeneralSetting;
import com.norravan.csharpcorner.views.models.RecomendedCategoryData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EditPersonalInfoPresenter implements EditPersonalInfoContract.Presenter {

    /**
     * Set in the constructor and cleared by destroyInstances. The asynchronous callbacks test it
     * for null before touching the view.
     */
    private EditPersonalInfoContract.View mView;

    /**
     * Used only to reach the asset manager when reading countries.json.
     */
    private Context mContext;

    private List<RecomendedCategoryData> mList = new ArrayList<>();


    public EditPersonalInfoPresenter(EditPersonalInfoContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;

    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        // Dropping the view makes every pending callback return early instead of updating a
        // torn-down screen.
        mView = null;
        mList = null;
    }


    @Override
    public void loadData() {

        // Stops silently when the view is gone or inactive. When offline it shows a snackbar
        // instead of starting a request; otherwise it fetches with the progress indicator shown.
        if (mView == null) {
            return;
        }

        if (!mView.isActive()) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        getData(true);

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void retryLoadData() {
        // A retry repeats all of loadData's checks, so an offline retry shows the snackbar again
        // rather than queuing anything.
        loadData();
    }

    @Override
    public void getCountries() {

        // The country list comes from the bundled asset and is read synchronously on the calling
        // thread, not from the network.
        mView.showCountries(getCountryList());
    }

    @Override
    public void getEducationList() {
        // Unlike getData, this request shows no progress, and onErrorMessage, onServerError and
        // network errors leave the view unchanged. Only a successful response or a fatal error
        // reaches the view.
        String URL = ApiManager.getEducationDataUrl();
        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(URL, true, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                parseEducationDataResponse(response);
            }

            @Override
            public void onErrorMessage(String message) {

            }

            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.logoutUser();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
            }
        });

        // The request runs asynchronously on the application's shared queue, so this method
        // returns before any callback fires.
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    /**
     * sent personal info update request
     */
    @Override
    public void updatePersonalInfo(GeneralSetting.GeneralInformation generalInformation) {
        // When offline, the snackbar replaces the request, so the edited fields are neither sent
        // nor kept for a later attempt.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }
        requestForSavePersonalInfo(generalInformation);
    }


    /**
     * showLoading decides only whether progress is shown here, and loadData always passes true.
     * Every callback that reaches the view hides it again, except onFatalError, which logs out
     * instead.
     */
    private void getData(boolean showLoading) {
        if (showLoading) {
            mView.showProgress();
        }

        String URL = ApiManager.getGeneralSettingsUrl();
        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(URL, true, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();

                parseGetDataResponse(response);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {

                    return;
                }

                mView.hideProgress();
                // Only a server-supplied message produces an alert. Server and network errors just
                // hide progress without telling the user.
                mView.showAlert(message);

            }

            @Override
            public void onServerError(String message) {
                if (mView == null || !mView.isActive()) {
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
                mView.logoutUser();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        });

        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    private void parseGetDataResponse(String response) {

        Gson gson = new Gson();

        // Gson maps the whole response body onto GeneralSetting, and the view receives the result
        // without further checks.
        GeneralSetting generalSetting = gson.fromJson(response, GeneralSetting.class);

        mView.showPersonalData(generalSetting);
    }

    private void parseEducationDataResponse(String response) {
        Gson gson = new Gson();

        // The body is parsed as a JSON array and copied into an ArrayList, because Arrays.asList
        // alone would give the view a fixed-size list.
        EducationData[] educationData = gson.fromJson(response, EducationData[].class);
        List<EducationData> educationDataList = new ArrayList<>();
        educationDataList.addAll(Arrays.asList(educationData));
        mView.showEducationData(educationDataList);
    }

    private List<Countries> getCountryList() {
        String jsonFileString = readAssetsData();
        Gson gson = new Gson();
        // countries.json must hold a JSON array whose elements map onto Countries.
        Countries[] countries = gson.fromJson(jsonFileString, Countries[].class);
        return new ArrayList<>(Arrays.asList(countries));
    }

    private String readAssetsData() {
        // Lines are appended without their line breaks. This does not change the JSON, because raw
        // newlines can only appear there as whitespace between tokens.
        StringBuilder stringBuilder = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            is = mContext.getResources().getAssets().open("countries.json", AssetManager.ACCESS_UNKNOWN);
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            // The read error is swallowed here, and the method still returns whatever text had
            // been collected before the failure.
            e.getMessage();
        } finally {
            // Close failures are caught as well, so a failed close does not stop the collected
            // text from being returned.
            try {
                if (isr != null)
                    isr.close();
                if (is != null)
                    is.close();
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Request prepare for save personal info
     */
    private void requestForSavePersonalInfo(GeneralSetting.GeneralInformation generalInformation) {
        String URL = ApiManager.getSavePersonalInfoUrl();
        CSharpApplication.logDebug(URL);
        // Every callback that reaches the view hides the progress shown just before queuing. Only
        // a successful response calls updateFinish; error paths give the user no message, and a
        // fatal error also logs out.
        VolleyStringResponseListener volleyStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.updateFinish();


            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onServerError(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.logoutUser();
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
            }
        };


        // Form keys are the names the server expects; for example, the value from getLastname goes
        // under LastName. HashMap accepts null values, so a getter that returns null puts a null
        // entry in the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("FirstName", generalInformation.getFirstName());
        params.put("LastName", generalInformation.getLastname());
        params.put("Country", generalInformation.getCountry());
        params.put("State", generalInformation.getState());
        params.put("City", generalInformation.getCity());
        params.put("Zip", generalInformation.getZip());
        params.put("Fax", generalInformation.getFax());
        params.put("Education", generalInformation.getEducation());
        params.put("DOB", generalInformation.getDOB());
        params.put("Address1", generalInformation.getAddress1());
        params.put("Address2", generalInformation.getAddress2());


        // The post carries the current login headers from LoginManager together with the form
        // parameters.
        VolleyStringPostRequest volleyStringPostRequest = new VolleyStringPostRequest(URL, volleyStringResponseListener,
                error, LoginManager.getInstance().getLoginHeaders(), params);
        // Progress is shown only once the request is fully built, just before queuing, so the
        // callbacks above always have an indicator to hide.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(volleyStringPostRequest);
    }
}
