/*
 * Declares a map screen for an event address. The presenter loads with an address and an API key
 * and can retry. The view toggles the loading, network-error, server-error and retry states and
 * takes a location through setLocation. Both sides declare a no-argument address setter.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface EventDetailMapContract {
    interface Presenter extends BasePresenter{
        /**
         * Needs both the address and the API key, while EventDetailViewContract.loadData takes
         * only the event id.
         */
        void loadData(String address, String apiKey);
        void retryLoadData();
        void destroyInstances();
        void setAddressData();
    }

    interface View extends BaseView<Presenter>{
        void showContentLoading(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showRetryView(boolean isVisible);
        void showNetworkErrorSnackBar();
        /**
         * Latitude comes first, then longitude, as two separate doubles.
         */
        void setLocation(double lat, double lng);
        void setAddressEvent();
    }
}
