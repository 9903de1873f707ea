/*
 * Requests the recent-article list for a given date with a Volley GET and hands each parsed
 * response straight to the caller's callback as a new list. Errors from the listener and from
 * Volley all reach onError with their text.
 */
package com.norravan.csharpcorner.data.source.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.RecentDataSource;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton remote source for article lists. Responses are not stored in SAVED_RECENT_DATA. That
 * list changes only through saveRecentData and deleteAllRecentData.
 */
public class RecentRemoteDataSource implements RecentDataSource {
    private static RecentRemoteDataSource INSTANCE;

    private final static ArrayList<ContentDataModel> SAVED_RECENT_DATA = new ArrayList<ContentDataModel>();

    public static RecentRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RecentRemoteDataSource();
        }
        return INSTANCE;
    }

    // Prevent direct instantiation.
    private RecentRemoteDataSource() {
    }

    @Override
    public void getRecentData(final LoadRecentCallback callback, boolean loadMore, boolean forceUpdate, boolean isRefresh, String updatedDate) {
        // Only updatedDate and loadMore shape the URL. loadMore true sends 1 and false sends 0.
        String url = ApiManager.getRecentArticleUrl(updatedDate,(loadMore)?1:0);
        CSharpApplication.logError(url);

        // The listener and the error handler are passed inline, and the request only runs once it
        // is added to the application's queue below.
        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(url, false, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                // Gson yields one model per element of the JSON array. An empty array still
                // reaches onRecentLoaded as an empty list, so the caller decides how to treat no
                // results.
                ContentDataModel[] items = new Gson().fromJson(response, ContentDataModel[].class);
                // A fresh list is built for each response, so callers can keep or change it
                // without affecting later loads or the saved list.
                List<ContentDataModel> recentList = new ArrayList<>();
                recentList.addAll(Arrays.asList(items));
                callback.onRecentLoaded(recentList);
            }

            @Override
            public void onErrorMessage(String error) {
                callback.onError(error);
            }

            @Override
            public void onFatalError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onServerError(String msg) {
                callback.onError(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage may be null for a Volley error without a message, and that null is
                // passed on.
                callback.onError(error.getMessage());
            }
        });

        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void saveRecentData(ContentDataModel contentDataModel) {
        SAVED_RECENT_DATA.add(contentDataModel);
    }

    @Override
    public void deleteAllRecentData() {
        SAVED_RECENT_DATA.clear();
    }
}
