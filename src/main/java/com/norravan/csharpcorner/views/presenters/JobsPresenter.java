/*
 * Runs a paged job search and keeps the filters, the page number and the accumulated results
 * across calls. getJobs starts a new search at page 0, loadMoreData requests the next page with
 * the same filters, retry repeats the current page, and refresh resets the filters to "all" with
 * empty search text. Every path posts through requestForGetJobs, whose flags choose which loading
 * indicator appears and how parseGetDataResponse merges the page into mList before passing it to
 * the view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.JobsContract;
import com.norravan.csharpcorner.views.models.JobDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class JobsPresenter implements JobsContract.Presenter {

    private JobsContract.View mView;
    /**
     * Jobs shown so far, accumulated across pages; the same instance is passed to the view on
     * every update.
     */
    private List<JobDataModel> mList;
    /**
     * Zero-based page last requested. A load-more raises it before sending and lowers it again if
     * that request fails, so the next attempt asks for the same page.
     */
    private int mPageNo = 0;
    /**
     * Filters from the last getJobs or refresh, reused by loadMoreData and retry.
     */
    private String mCountry, mState, mCity, mSearchedText;


    public JobsPresenter(JobsContract.View mView) {
        this.mView = mView;
        mList = new ArrayList<>();
    }

    @Override
    public void start() {

    }

    @Override
    public void getJobs(String countryName, String stateName, String cityName, String searchText) {
        mCountry = countryName;
        mState = stateName;
        mCity = cityName;
        mSearchedText = searchText;
        // A new search restarts paging. When offline the filters are still stored, so a later
        // retry uses them.
        mPageNo = 0;

        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            // If list is empty, show no network view
            if(mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
        } else {
            requestForGetJobs(mCountry, mState, mCity, mSearchedText, mPageNo, false, true, false);
        }
    }

    @Override
    public void setFilterText(String countryName, String stateName, String cityName) {
        mView.showFilterText(countryName, stateName, cityName);
    }

    @Override
    public void loadMoreData() {
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            // If list is empty, show no network view
            if(mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
        } else {
            // Example: with pages 0 and 1 loaded, mPageNo becomes 2 before the request; on a
            // server, message or transport error it drops back to 1.
            mPageNo++;
            requestForGetJobs(mCountry, mState, mCity, mSearchedText, mPageNo, true, false, false);
        }
    }

    @Override
    public void retry() {
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            // If list is empty, show no network view
            if(mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
        } else {
            // Re-sends the stored page with full-screen progress and without the load-more
            // indicator.
            requestForGetJobs(mCountry, mState, mCity, mSearchedText,mPageNo, false, true, false);
        }
    }

    @Override
    public void refresh() {
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            // If list is empty, show no network view
            if(mList.isEmpty()) {
                mView.showNetworkErrorView(true);
            }
        } else {
            // Resets location filters to "all" and sends an empty search text, also clearing
            // mSearchedText.
            mPageNo = 0;
            mSearchedText = "";
            mCountry = "all";
            mState = "all";
            mCity = "all";
            requestForGetJobs(mCountry, mState, mCity, mSearchedText, mPageNo, false, false, true);
        }
    }

    /**
     * isProgressBar shows full-screen progress. isLoadingMore shows the footer loader and makes
     * failures undo the page increment. isRefresh makes parsing clear the list first. Refresh sets
     * none of the indicator flags.
     */
    private void requestForGetJobs(String countryName, String stateName, String cityName, String searchText, int currentPage, final boolean isLoadingMore, final boolean isProgressBar, final boolean isRefresh) {

        String url = ApiManager.getJobSearchUrl();

        CSharpApplication.logDebug(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String error) {
                if(isLoadingMore) mPageNo--;
                if(mView == null || !mView.isActive()) return;

                if(isProgressBar) {
                    mView.hideProgress();
                }
                if(isLoadingMore) {
                    mView.showContentLoading(false);
                }
            }

            @Override
            public void onErrorMessage(String error) {
                if(isLoadingMore) mPageNo--;
                if(mView == null || !mView.isActive()) return;

                if(isProgressBar) {
                    mView.hideProgress();
                }
                if(isLoadingMore) {
                    mView.showContentLoading(false);
                }
            }

            @Override
            public void onFatalError(String error) {
                // This path leaves mPageNo unchanged and logs the user out after hiding the
                // indicators.
                if(mView == null || !mView.isActive()) return;

                if(isProgressBar) {
                    mView.hideProgress();
                }
                if(isLoadingMore) {
                    mView.showContentLoading(false);
                }
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null || !mView.isActive()) return;

                // Progress is hidden whatever isProgressBar is, so a refresh, which shows none,
                // still clears any progress left visible.
                mView.hideProgress();

                if(isProgressBar) {
                    mView.hideProgress();
                }
                if(isLoadingMore) {
                    mView.showContentLoading(false);
                }
                parseGetDataResponse(response, isLoadingMore, isRefresh);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(isLoadingMore) mPageNo--;
                if(mView == null || !mView.isActive()) return;

                if(isProgressBar) {
                    mView.hideProgress();
                }
                if(isLoadingMore) {
                    mView.showContentLoading(false);
                }
            }
        };

        Map<String,String> postParams = new HashMap<>();
        postParams.put("CountryName", countryName);
        postParams.put("StateName", stateName);
        postParams.put("CityName", cityName);
        postParams.put("SearchText", searchText);
        // The page size is fixed at 30. PageNumber is zero-based, since a new search sends 0.
        postParams.put("PageSize", "30");
        postParams.put("PageNumber", String.valueOf(currentPage));

        VolleyStringPostRequest request = new VolleyStringPostRequest(url,listener, errorListener, LoginManager.getInstance().getLoginHeaders(), postParams);

        if(isProgressBar) {
            mView.showProgress();
        }
        if(isLoadingMore) {
            mView.showContentLoading(true);
        }

        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void parseGetDataResponse(String response, boolean isLoadingMore, boolean isRefresh) {
        Gson gson = new Gson();
        JobDataModel[] jobDataModels =  gson.fromJson(response, JobDataModel[].class);

        // Error views are hidden only when the page has items; an empty page leaves them as they
        // were.
        if(jobDataModels.length > 0) {
            mView.showNetworkErrorView(false);
            mView.showServerErrorView(false);
        }

        if(isRefresh) {
            mList.clear();
        }

        // A non-load-more result replaces the list, and a load-more or an empty list appends.
        // Example: 30 jobs shown, a load-more returns 12, giving 42; a new search returning 5
        // leaves 5.
        if(!isLoadingMore && !mList.isEmpty()){
            mList.clear();
            mList.addAll(Arrays.asList(jobDataModels));
            mView.showJobList(mList);
        } else {
            mList.addAll(Arrays.asList(jobDataModels));
            mView.showJobList(mList);
        }


        // The empty view follows the merged list, not just this page, so an empty load-more page
        // keeps earlier jobs visible.
        if(!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }

    }
}
