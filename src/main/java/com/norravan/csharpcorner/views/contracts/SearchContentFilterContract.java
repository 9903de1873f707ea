/*
 * Declares a filter picker whose presenter and view both expose reset, setSelectedFilter and
 * showSelectedFilter, with each filter passed as an int.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;

public interface SearchContentFilterContract {

    interface Presenter extends BasePresenter {

        void setSelectedFilter(int searchFilter);

        void showSelectedFilter(int searchFilter);

        void reset();

        void destroyInstances();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void reset();

        void showSelectedFilter(int searchFilter);

        void setSelectedFilter(int selectedFilter);
    }
}
