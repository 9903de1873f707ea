/*
 * Fetches the signed-in user's notifications, looked up by the login manager's unique user name
 * and a fixed type of "2", and passes them to the view. getNotifications shows full progress, and
 * shows the network error view when nothing is loaded. refreshNotifications skips the progress and
 * reports a missing network with only a snackbar. Both go through requestNotifications, whose
 * callbacks return when the view is null or inactive. On success, parseNotificationResponse
 * replaces mNotificationsList with the new items or shows the empty view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.NotificationContract;
import com.norravan.csharpcorner.views.models.NotificationDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationPresenter implements NotificationContract.Presenter {

    private NotificationContract.View mView;
    /**
     * Holds the last successful result. Whether it is empty decides whether a failure shows the
     * server or network error view.
     */
    private List<NotificationDataModel> mNotificationsList = new ArrayList<>();

    public NotificationPresenter(NotificationContract.View view){
        this.mView = view;
    }
    @Override
    public void start() {

    }

    @Override
    public void getNotifications() {

        if(mView == null) {
            return;
        }

        if(!mView.isActive()){
            return;
        }

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            if(mNotificationsList.isEmpty()){
                mView.showNetworkErrorView(true);
            }

        } else {
            String userName = LoginManager.getInstance().getUserData().getUserUniqueName();
            String type = "2";
            requestNotifications(true, userName, type);
        }
    }

    @Override
    public void startProfileActivity(String userName) {
        mView.showUserProfileActivity(userName);
    }

    @Override
    public void refreshNotifications() {

        if(mView == null) {
            return;
        }

        if(!mView.isActive()){
            return;

        }

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();

        } else {
            String userName = LoginManager.getInstance().getUserData().getUserUniqueName();
            String type = "2";
            requestNotifications(false, userName, type);
        }
    }

    /**
     * showLoading controls only the progress indicator. The empty, server and network error views
     * are all hidden before the request is queued, so each attempt starts from a clean screen.
     */
    private void requestNotifications(boolean showLoading, String username, String type){

        String url = ApiManager.getMessagesUrl(username, type);
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                if (mNotificationsList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
            }

            @Override
            public void onErrorMessage(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                if (mNotificationsList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
            }

            // A fatal error hides progress and logs the user out without showing any error view.
            @Override
            public void onFatalError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                parseNotificationResponse(response);
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if(mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                mView.hideProgress();
                if (mNotificationsList.isEmpty()) {
                    mView.showServerErrorView(true);
                }
            }
        };

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, listener, error);

        if(showLoading) {
            mView.showProgress();
        }

        mView.showEmptyView(false);
        mView.showServerErrorView(false);
        mView.showNetworkErrorView(false);

        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * The list is cleared before the result is checked. A response with zero items therefore
     * empties mNotificationsList and only shows the empty view, without calling showNotification.
     * For example, 4 earlier items followed by an empty array leaves the list empty while the view
     * is told only to show its empty state.
     */
    private void parseNotificationResponse(String response){

        Gson gson = new Gson();
        NotificationDataModel[] notificationsArray = gson.fromJson(response, NotificationDataModel[].class);

        if(mView == null) {
            return;
        }

        mNotificationsList.clear();

        if(notificationsArray.length > 0) {
            mNotificationsList.addAll(Arrays.asList(notificationsArray));
            mView.showNotification(mNotificationsList);
        } else {
            mView.showEmptyView(true);
        }
    }

}
