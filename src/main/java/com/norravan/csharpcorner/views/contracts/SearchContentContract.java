/*
 * Declares content search: the presenter runs and retries a query, holds the current
 * SearchContentFilter through a getter and setter, and asks the view to open filter or sort
 * layouts or a content detail screen.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.views.fragments.SearchContentFragment;
import com.norravan.csharpcorner.views.models.SearchResultDataModel;

import java.util.List;

public interface SearchContentContract {

    interface Presenter extends BasePresenter {

        void getSearchData(String query);

        void destroyInstances();

        /**
         * The getter and setter keep the m prefix of the filter they expose, and the filter type
         * is nested in SearchContentFragment, so this contract depends on that fragment class.
         */
        SearchContentFragment.SearchContentFilter getmSearchContentFilter();

        void setmSearchContentFilter(SearchContentFragment.SearchContentFilter searchContentFilter);

        void openFilterLayout(List<SearchResultDataModel> filterList);

        void openSortLayout();

        void retryLoadData(String query);

        void showNetworkError();

        void openContentDetails(ContentDataModel contentData);

    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showEmptyView(boolean isVisible);

        void showNetworkErrorView();

        void showContentList(List<ContentDataModel> contents);

        void showRetrykView(boolean isVisible);

        void showFilterView(List<SearchResultDataModel> filterList);

        void showSortView();

        void showContentDetailActivity(ContentDataModel contentData);
    }
}
