/*
 * Declares the contract for recent content. Loads report through LoadRecentCallback, with flags
 * choosing a load-more, forced or refresh fetch and a date string passed to the source.
 */
package com.norravan.csharpcorner.data.source;

import com.norravan.csharpcorner.data.ContentDataModel;

import java.util.List;

public interface RecentDataSource {

    interface LoadRecentCallback{

        void onRecentLoaded(List<ContentDataModel> recents);

        void onDataNotAvailable();

        void onError(String error);
    }

    void getRecentData(LoadRecentCallback callback, boolean loadMore, boolean forceUpdate, boolean isRefresh,
                       String updatedDate);

    void saveRecentData(ContentDataModel recent);

    void deleteAllRecentData();
}
