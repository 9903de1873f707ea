/*
 * Declares the event detail screen. The presenter loads an event by id, looks up coordinates from
 * an address, and handles join, comment-list, deregister and profile requests. The view receives
 * an EventDetailDataModel and the matching navigation calls. Presenter.startProfileActivity takes
 * a userId, while View.showUserProfileActivity takes a user unique name.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.EventDetailDataModel;

public interface EventDetailViewContract {
    interface Presenter extends BasePresenter{
        void loadData(String eventId);
        /**
         * Address and API key arrive as separate strings. Coordinates reach the view only
         * through setLocation(lat, lng).
         */
        void getLatLngFromAddress(String address, String apiKey);
        void destroyInstances();
        void showNetworkError();
        void startJoinEventActivity();
        void startCommentListActivity();
        void deRegister(String eventId);
        void startProfileActivity(String userId);
    }

    interface View extends BaseView<Presenter>{
        void showEventDetail(EventDetailDataModel eventData);
        boolean isActive();
        void showNetworkErrorView();
        void showServerErrorSnackBar();
        void updateJoinEventStatus();
        void setLocation(double lat, double lng);
        void showJoinEventActivity();
        void showCommentListActivity();
        void showUserProfileActivity(String userUniqueName);
        /**
         * The only argument is an int request code, and the presenter side declares no matching
         * login method.
         */
        void showLoginActivity(int requestCode);
    }
}
