/*
 * Presenter for the event list screen. loadData, retryLoadData and refreshData each check
 * connectivity, then getData queues a single GET for upcoming events. Its callback parses the JSON
 * array into mList and hands that list to the view. The first two show a progress indicator and
 * full-screen error views, while refreshData runs quietly and reports being offline only with a
 * snackbar. destroyInstances nulls both the view and the list, and each network callback checks
 * the view before using it.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.EventViewContract;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel.UpcomingEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventListViewPresenter implements EventViewContract.Presenter {

    private EventViewContract.View mView;
    /**
     * Reused across loads: each successful response clears and refills this same instance, which
     * is also the object passed to the view.
     */
    private List<UpcomingEvent> mList = new ArrayList<>();

    public EventListViewPresenter(EventViewContract.View view){

        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {

        mView = null;
        mList = null;
    }

    @Override
    public void loadData() {

        // Hides any earlier error view before checking again, so a load that goes through does not
        // leave it on screen.
        mView.showNetworkErrorView(false);

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            return;
        }

        getData(true);
    }

    @Override
    public void retryLoadData() {

        // Differs from loadData only in also showing a snackbar when the device is still offline.
        mView.showNetworkErrorView(false);

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }
        getData(true);
    }

    @Override
    public void refreshData() {

        // Leaves the error views untouched; when offline, only a snackbar appears and the content
        // already on screen stays.
        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            return;
        }
        // false keeps progress and the server error view untouched; after a failed quiet refresh,
        // only an error message still reaches the user, as an alert.
        getData(false);
    }

    @Override
    public void openEventDetail(UpcomingEvent event) {
        mView.showEventDetailActivity(event);
    }

    @Override
    public void showNetworkError() {

    }

    private void getData(final boolean showLoadingUI){

        if(showLoadingUI) {
            mView.showProgress();
            // Clears a server error view left by an earlier failed load before the visible reload
            // starts.
            mView.showServerErrorView(false);
        }

        // Requests the list with the same fixed literal argument whatever the login state, unlike
        // the detail presenter, which passes the logged-in author ID.
        String url = ApiManager.getEventListUrl("''");

        VolleyStringGetRequest request = new VolleyStringGetRequest(url,
                false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        if (mView == null || !mView.isActive()) return;
                        if(showLoadingUI) {mView.hideProgress();
                            mView.showNetworkErrorView(false);}

                        parseGetDataResponse(response);

                    }

                    @Override
                    public void onFatalError(String message) {
                        if (mView == null || !mView.isActive()) return;
                        mView.logoutUser();
                    }

                    @Override
                    public void onServerError(String message) {

                        if (mView == null || !mView.isActive()) return;
                        if(showLoadingUI) {mView.hideProgress();
                        mView.showServerErrorView(true);}
                    }

                    @Override
                    public void onErrorMessage(String message) {

                        if (mView == null || !mView.isActive()) return;
                        if(showLoadingUI) mView.hideProgress();
                        mView.showAlert(message);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mView == null || !mView.isActive()) return;
                        if(showLoadingUI) {mView.hideProgress();
                        mView.showServerErrorView(true);}
                    }
                });

        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void parseGetDataResponse(String responseArray){

        Gson gson = new Gson();

        UpcomingEvent[] data = gson.fromJson(responseArray, UpcomingEvent[].class);

        // Clearing first replaces rather than appends: a reload returning 3 events after an
        // earlier 5 leaves exactly 3 in the list.
        mList.clear();
        mList.addAll(Arrays.asList(data));
        mView.showEventList(mList);

        // The empty view is toggled after the list is handed over, so an empty reply shows an
        // empty list together with the empty view.
        if(!mList.isEmpty()){
            mView.showEmptyView(false);
        }
        else{
            mView.showEmptyView(true);
        }
    }
}
