/*
 * Declares people search: the presenter runs, retries and can report failure of a query, and the
 * view shows AuthorDataModel results, an empty or retry panel, or a network error.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.AuthorDataModel;

import java.util.List;

public interface SearchPeopleContract {

    interface Presenter extends BasePresenter {

        void getSearchData(String query);

        void destroyInstances();

        void retryLoadData(String query);

        void showNetworkError();

    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyView(boolean isVisible);

        /**
         * Takes no visibility flag, unlike showEmptyView.
         */
        void showNetworkErrorView();

        void showContentList(List<AuthorDataModel> contents);

        void showRetrykView(boolean isVisible);
    }
}
