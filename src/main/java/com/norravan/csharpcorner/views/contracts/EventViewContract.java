/*
 * Declares an event list built on ChapterDetailDataModel.UpcomingEvent. The view shows a List of
 * these events. Opening one goes through Presenter.openEventDetail and
 * View.showEventDetailActivity, and each takes a single event. The presenter loads, refreshes and
 * retries, and the view toggles the network-error, server-error and empty states.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel;

import java.util.List;

public interface EventViewContract {
    interface Presenter extends BasePresenter{
        void loadData();
        void showNetworkError();
        void retryLoadData();
        void refreshData();
        void destroyInstances();
        void openEventDetail(ChapterDetailDataModel.UpcomingEvent event);
    }

    interface View extends BaseView<Presenter>{
        void showEventList(List<ChapterDetailDataModel.UpcomingEvent> events);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showEmptyView(boolean isVisible);
        void showEventDetailActivity(ChapterDetailDataModel.UpcomingEvent event);
        boolean isActive();
        void showNetworkErrorSnackBar();
    }
}
