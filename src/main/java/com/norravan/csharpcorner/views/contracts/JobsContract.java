/*
 * Declares a job search screen with a location filter. The presenter fetches jobs by country,
 * state, city and search text. The view shows a List of JobDataModel with the loading, error and
 * empty states. A separate DialogPresenter and DialogView pair fetches and shows the country,
 * state and city lists as plain strings, and each level is keyed by the one above it.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.JobDataModel;

import java.util.List;

public interface JobsContract {
    interface Presenter extends BasePresenter {
        /**
         * Argument order is country, state, city, then the search text.
         */
        void getJobs(String country, String state, String city, String searchText);
        void retry();
        void refresh();
        /**
         * Takes the three location strings without any search text, and View.showFilterText takes
         * the same three.
         */
        void setFilterText(String country, String state, String city);
        void loadMoreData();

    }

    interface DialogPresenter extends BasePresenter{
        void getCountries();
        void getStates(String country);
        void getCities(String state);
    }

    interface View extends BaseView<Presenter>{
        void showJobList(List<JobDataModel> jobs);
        void showNetworkErrorSnackBar();
        /**
         * The order is the same here: country, state, city.
         */
        void showFilterText(String country, String state, String city);
        void showContentLoading(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showEmptyView(boolean isVisible);
        boolean isActive();
    }

    interface DialogView extends BaseView<DialogPresenter>{
        void showCountries(List<String> countries);
        void showStates(List<String> states);
        void showCities(List<String> cities);
    }
}
