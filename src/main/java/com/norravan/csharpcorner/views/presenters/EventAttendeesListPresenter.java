/*
 * Pages through the attendee list of one event, fetched as JSON arrays with Volley and collected
 * in mList for the view. loadData, refreshData and loadMoreData all go through getData with
 * different flags. A first load shows full-screen progress, a refresh asks for page 0 and replaces
 * the list when the response arrives, and a load-more shows the inline loader and appends the next
 * page. current_page counts the pages received and picks the next page number. Error callbacks
 * choose between the full-screen server and network error views and the inline retry view,
 * depending on which kind of load was running.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.EventAttendeesContract;
import com.norravan.csharpcorner.views.models.AttendeesListData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventAttendeesListPresenter implements EventAttendeesContract.Presenter {

    private EventAttendeesContract.View mView;
    private List<AttendeesListData> mList = new ArrayList<>();
    /**
     * Index of the next page to request. It is incremented for each parsed response, set to 1
     * after a refresh, and reset to 0 by loadData.
     */
    private int current_page = 0;
    private String eventId = "";

    public EventAttendeesListPresenter(EventAttendeesContract.View mView, String eventId) {
        this.eventId = eventId;
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        // Resetting the counter restarts paging at page 0, but mList keeps its items.
        // parseGetDataResponse decides what happens when the list is not empty.
        current_page = 0;
        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView(true);
            return;
        }
        getData(false, false, true);

    }

    @Override
    public void retry() {
        if (mView == null) {
            return;
        }
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        // With items already on screen, a retry continues with the next page; with none, it
        // repeats the first load.
        if (!mList.isEmpty()) {
            loadMoreData();
        } else {
            loadData();
        }
    }

    @Override
    public void startProfileActivity(String userUniqueName) {
        mView.showUserProfileActivity(userUniqueName);
    }

    @Override
    public void clear() {

    }

    @Override
    public void refreshData() {
        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            // Offline with nothing shown gives the full-screen network error. With items shown,
            // the inline retry view keeps them visible.
            if (mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }
        // A refresh requests page 0 but resets the page counter and clears mList only when the
        // response arrives, so the old items stay visible until then.
        getData(false, true, false);
    }

    @Override
    public void loadMoreData() {
        if (mView == null) {
            return;
        }

        if (!mView.isNetworkConnected()) {
            // Offline with an empty list only shows a snackbar; otherwise the inline retry view
            // appears under the existing items.
            if (mList.isEmpty()) {
                mView.showNetworkErrorSnackBar();
            } else {
                mView.showRetryView(true);
            }
            return;
        }

        getData(true, false, false);

    }

    @Override
    public void destroyInstances() {
        mView = null;
        mList = null;
    }


    /**
     * Each caller sets exactly one flag: loadData sets showLoadingUI, refreshData sets refresh and
     * loadMoreData sets loadmore. The flag decides which loader is shown and which error view the
     * callbacks raise.
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.showProgress();
        }
        if (loadmore) {
            mView.showContentLoading(true);
        }

        // A refresh always asks for page 0; otherwise the counter picks the page. For example,
        // after two responses have been parsed, current_page is 2, so a load-more requests page 2.
        String URL = ApiManager.getEventAttendeesListUrl(refresh ? 0 : current_page, eventId);
        CSharpApplication.logError(URL);


        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(URL, true, new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                }
                if (loadmore) {
                    mView.showContentLoading(false);
                }
                mView.showRetryView(false);

                mView.showServerErrorView(false);
                mView.showNetworkErrorView(false);
                parseGetDataResponse(response, loadmore, refresh);
            }

            @Override
            public void onErrorMessage(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                }
                if (loadmore) {
                    mView.showContentLoading(false);
                }
                mView.showAlert(message);
            }

            @Override
            public void onServerError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                // A server error on a first load shows the full-screen error view, and on a
                // load-more the inline retry view. A refresh shows nothing.
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                }
                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(true);
                }
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }
                mView.logoutUser();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mView == null) {
                    return;
                }

                if (!mView.isActive()) {
                    return;
                }

                // On a first load, a network failure raises the server error view, plus the
                // network error view when items are already listed. On a load-more it raises the
                // network error view, and on a refresh nothing is shown.
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                    if (!mList.isEmpty()) {
                        mView.showNetworkErrorView(true);
                    }
                }
                if (loadmore) {
                    mView.showNetworkErrorView(true);
                    mView.showContentLoading(false);
                }
            }
        });

        // Any visible server error view is cleared as soon as a new request is queued, before its
        // result is known.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    private void parseGetDataResponse(String response, boolean loadmore, boolean refresh) {

        Gson gson = new Gson();

        AttendeesListData[] attendees = gson.fromJson(response, AttendeesListData[].class);
        // Worked cases: a refresh sets current_page to 1 and clears mList, so the page-0 items
        // replace the old list. A load-more appends. A plain load adds items only when mList is
        // empty; otherwise the existing list is shown again and the new page is not added.
        current_page++;
        if (refresh) {
            current_page = 1;
            mList.clear();
        }
        if (loadmore || mList.isEmpty()) {
            mList.addAll(Arrays.asList(attendees));
            mView.showData(mList);

        } else {
            mView.showData(mList);
        }

        // The empty view follows the list after the update, so an empty first page shows it and
        // any non-empty list hides it.
        if (mList.isEmpty()) {
            mView.showEmptyView(true);
        } else {
            mView.showEmptyView(false);
        }
    }
}
