package com.norravan.csharpcorner.data.source;

import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.local.RecentLocalDataSource;
import com.norravan.csharpcorner.data.source.remote.RecentRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton whose mCachedData is kept newest first: forceUpdateCache inserts at index 0 and
 * loadMore appends at the end.
 */
public class RecentRepository implements RecentDataSource {

    private static RecentRepository INSTANCE = null;
    private String mUpdatedDate;

    private final RecentDataSource mRecentRemoteDataSource;
    private final RecentDataSource mRecentLocalDataSource;
    private ArrayList<ContentDataModel> mCachedData;
    boolean mCacheIsDirty = false;

    private RecentRepository(RecentDataSource recentRemoteDataSource,
                             RecentDataSource recentLocalDataSource){

        // Replaced by the updatedDate argument on every getRecentData call.
        mUpdatedDate = "''";
        mRecentRemoteDataSource = recentRemoteDataSource;
        mRecentLocalDataSource = recentLocalDataSource;

        // The cache is created here so the other methods can use it without null checks.
        if(mCachedData == null){
            mCachedData = new ArrayList<>();
        }
    }

    public static RecentRepository getInstance(RecentRemoteDataSource recentRemoteDataSource,
                                               RecentLocalDataSource recentLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new RecentRepository(recentRemoteDataSource, recentLocalDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance(){
        INSTANCE = null;
    }


    @Override
    public void getRecentData(final LoadRecentCallback loadRecentCallback,
                              final boolean loadMore, final boolean forceUpdate,
                              final boolean isRefresh, String updatedDate) {

        // The passed date is used for forceUpdate. Refresh and loadMore replace it with dates
        // taken from the cache while the cache holds any.
        mUpdatedDate = updatedDate;

        // forceUpdate wins over isRefresh, and isRefresh wins over loadMore. With all three false,
        // nothing runs and the callback is never invoked. Refresh and loadMore take their date
        // from the cache; with an empty cache the passed date stands.
        if(forceUpdate){

            mRecentLocalDataSource.getRecentData(new LoadRecentCallback() {
                @Override
                public void onRecentLoaded(List<ContentDataModel> recents) {

                    // clearing the cached data
                    mCachedData.clear();

                    // storing them in cache memory for user
                    for(ContentDataModel data : recents){
                        mCachedData.add(data);
                    }

                    // Showing loacal DB data to user instantly
                    loadRecentCallback.onRecentLoaded(mCachedData);

                    // now getting new data from the remote data source
                    getDataFromRemoteDataSource(loadRecentCallback, loadMore,
                            forceUpdate, isRefresh, mUpdatedDate);
                }

                @Override
                public void onDataNotAvailable() {

                    getDataFromRemoteDataSource(loadRecentCallback, loadMore,
                            forceUpdate, isRefresh, mUpdatedDate);
                }

                @Override
                public void onError(String error) {

                    getDataFromRemoteDataSource(loadRecentCallback, loadMore,
                            forceUpdate, isRefresh, mUpdatedDate);
                }
            }, loadMore, forceUpdate, isRefresh, mUpdatedDate);
        } else if(isRefresh){

            // newest cached item's date
            if (!mCachedData.isEmpty()) {
                mUpdatedDate = mCachedData.get(0).getLastUpdatedDate();
            }
            getDataFromRemoteDataSource(loadRecentCallback, loadMore,
                    forceUpdate, isRefresh, mUpdatedDate);
        } else if(loadMore){

            // oldest cached item's date
            if (!mCachedData.isEmpty()) {
                mUpdatedDate = mCachedData.get(mCachedData.size() - 1).getLastUpdatedDate();
            }
            getDataFromRemoteDataSource(loadRecentCallback, loadMore,
                    forceUpdate, isRefresh, mUpdatedDate);
        }

    }

    @Override
    public void saveRecentData(ContentDataModel recent) {
        mRecentLocalDataSource.saveRecentData(recent);
    }

    @Override
    public void deleteAllRecentData() {
        mRecentLocalDataSource.deleteAllRecentData();
    }

    private void getDataFromRemoteDataSource(final LoadRecentCallback loadRecentCallback,
                                             final boolean loadMore, final boolean forceUpdate,
                                             final boolean isRefresh, String updatedDate) {

        mRecentRemoteDataSource.getRecentData(new LoadRecentCallback() {
            @Override
            public void onRecentLoaded(List<ContentDataModel> recents) {

                // Forced and refresh results are merged at the top of the cache. Load-more results
                // are appended at the bottom.
                if (forceUpdate || isRefresh) {

                    boolean shouldClearCache = shouldCleanData(recents);

                    // Update Local data sources
                    // Update cached Data
                    forceUpdateCache(recents, shouldClearCache);
                    loadRecentCallback.onRecentLoaded(mCachedData);
                } else if (loadMore) {

                    // update the list by adding REMOTE data and updating local DS
                    // and displaying this data to the user.
                    addCache(recents);

                    // The cache is updated before local, and the listener sees the same live list.
                    addLocalDataSource(recents);
                    loadRecentCallback.onRecentLoaded(mCachedData);
                }
            }

            @Override
            public void onDataNotAvailable() {

                loadRecentCallback.onDataNotAvailable();
            }

            @Override
            public void onError(String error) {

                // An error is reported twice: first onError, then onDataNotAvailable.
                loadRecentCallback.onError(error);
                loadRecentCallback.onDataNotAvailable();
            }

        }, loadMore, forceUpdate, isRefresh, updatedDate);
    }

    /**
     * Returns true only when recents is non-empty and shares no content id with the cache,
     * compared case-insensitively. Example: with cache {A,B}, recents {C} gives true and the cache
     * is wiped, while recents {b,C} gives false and the lists are merged. An empty cache with any
     * recents gives true.
     */
    private boolean shouldCleanData(List<ContentDataModel> recents) {
        // if recent does not have any data, should clean is FALSE
        if (recents.size() == 0) {
            return false;
        }

        /*
         * If this recent list is not containing any recent data from cached data, then clean the
         * complete cache data and store new from this cache.
         */
        boolean shouldClean = true;

        for(int i=0; i<mCachedData.size(); i++){

            for(ContentDataModel contentData : recents){
                if(mCachedData.get(i).getContentId().equalsIgnoreCase(contentData.getContentId())){
                    shouldClean = false;
                    break;
                }
            }

            if(shouldClean == false){
                break;
            }
        }

        return shouldClean;
    }

    /**
     * Puts the given recents at the top of the cache, replacing cached items with the same
     * content id, and saves them to the local data source.
     */
    private void forceUpdateCache(List<ContentDataModel> recents, boolean shouldClearCache) {
        // Local rows are deleted together with the cache so that the local source mirrors it.
        if(shouldClearCache){

            mCachedData.clear();
            mRecentLocalDataSource.deleteAllRecentData();
        }

        ArrayList<ContentDataModel> listToBeDisplayed = new ArrayList<>();

        for(ContentDataModel recentData : recents){

            boolean isAlreadyCached = false;
            int position = 0;

            // position ends at the index of the match, because the loop breaks before
            // incrementing.
            for(ContentDataModel cachedData : mCachedData){

                if(recentData.getContentId().equalsIgnoreCase(cachedData.getContentId())){

                    isAlreadyCached = true;
                    break;
                }

                position++;
            }

            if(isAlreadyCached == false){

                listToBeDisplayed.add(recentData);
                mRecentLocalDataSource.saveRecentData(recentData);

            } else {

                // The old copy is removed so the item appears once, at the top. Example: cache
                // [A,B,C] with recents [C,D] gives [C,D,A,B].
                mCachedData.remove(position);
                listToBeDisplayed.add(recentData);
                mRecentLocalDataSource.saveRecentData(recentData);
            }
        }

        // Keeps the order of recents at the front of the cache.
        mCachedData.addAll(0, listToBeDisplayed);
    }

    /**
     * Saves every loaded item without checking whether it is already stored.
     */
    private void addLocalDataSource(List<ContentDataModel> recents) {

        for(ContentDataModel data : recents){

            mRecentLocalDataSource.saveRecentData(data);
        }
    }

    /**
     * Appends at the end (the oldest side) with no duplicate check against the cache.
     */
    private void addCache(List<ContentDataModel> recents) {

        if(mCachedData == null){

            mCachedData = new ArrayList<>();
        }

        for(ContentDataModel data : recents){

            mCachedData.add(data);
        }
    }

}
