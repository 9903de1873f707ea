/*
 * Presents a paged, filterable list of career questions of one of four kinds, chosen by a type
 * string. It also fetches the time periods offered by the filter. loadData stores the type in
 * mType and resets paging, and loadMoreData, refreshData and retryLoadData reuse that stored type.
 * getData builds a URL from the type, current_page and the filter's time period, queues a Volley
 * GET and routes each outcome to the view. parseDataResponse merges the parsed page into
 * mAnswersList and advances current_page.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.CareerListContract;
import com.norravan.csharpcorner.views.fragments.CareerFragment;
import com.norravan.csharpcorner.views.models.AnswerDataModel;
import com.norravan.csharpcorner.views.models.ForumCategory;
import com.norravan.csharpcorner.views.models.ForumsPeriodDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CareerListPresenter implements CareerListContract.Presenter{

    private CareerListContract.View mView;
    /**
     * Holds the pages loaded since the last initial load or refresh. Whether it is empty decides
     * which error or retry view is shown.
     */
    private List<AnswerDataModel> mAnswersList = new ArrayList<>();

    /**
     * Created in the constructor, so a time period is available before any setmCareerFilter call.
     * Its period goes into every list URL.
     */
    CareerFragment.CareerFilter mCareerFilter;

    //Used for saving current page when user press LOAD MORE
    private int current_page =0;
    /**
     * Type last passed to loadData. It is used by load-more, refresh and retry.
     */
    private String mType ="0";

    public CareerListPresenter(CareerListContract.View mView) {
        this.mView = mView;

        mCareerFilter = new CareerFragment.CareerFilter();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadData(String type) {

        // Stored before the view check, so the type is kept even when this call returns early.
        current_page  = 0;
        mType = type;

        if (mView == null || !mView.isActive()) return;

        if (!mView.isNetworkConnected()) {
            //We don't have internet connection. Abort loading data.
            mView.showNetworkErrorSnackBar();
            mView.showNetworkErrorView(true);
            return;
        }

        // Emptied so parseDataResponse appends the first page, which it does whenever the list is
        // empty.
        if(!mAnswersList.isEmpty()) {
            mAnswersList.clear();
        }

        getData(type, false, false, true);
    }

    @Override
    public void loadMoreData() {

        if (mView == null || !mView.isActive()) return;

        if (!mView.isNetworkConnected()) {

            // Offline with no items, only the snackbar is shown. Offline with items, the bottom
            // retry view is shown instead.
            if (mAnswersList.isEmpty()) {
                mView.showNetworkErrorSnackBar();
            }
            else {
                //We have data. Just show retry view at bottom to load more data.
                mView.showRetryView(true);
            }
            return;
        }

        getData(mType,true, false, false);
    }

    @Override
    public void refreshData() {
        if (mView == null || !mView.isActive()) return;

        if (!mView.isNetworkConnected()) {

            //We don't have internet connection. Abort loading data.
            mView.showNetworkErrorSnackBar();
            if (mAnswersList.isEmpty()) {
                //We have empty data. Show the network error view because we don't have any internet connection to show some data.
                mView.showNetworkErrorView(true);
            } else {
                mView.showRetryView(true);
            }

            return;
        }

        // Restarts at page 0 with the refresh flag set, so the response clears the old items
        // before adding the new ones.
        current_page  = 0;
        getData(mType, false, true, false);
    }

    @Override
    public void retryLoadData() {
        if (mView == null || !mView.isActive()) return;

        mView.showNetworkErrorView(false);
        // Items present means only the next page is retried. Otherwise the full load restarts with
        // the stored type.
        if (!mAnswersList.isEmpty()) {

            loadMoreData();
        } else {

            loadData(mType);
        }
    }

    @Override
    public void openFilterLayout(){
        if (mView == null || !mView.isActive()) return;

        mView.showFilterView();
    }

    @Override
    public void openSortLayout() {
        if (mView == null || !mView.isActive()) return;

        mView.showSortView();
    }

    @Override
    public void getCareerPeriod(){

        // Needs a non-null mView. Offline, no request is made and the view is left unchanged.
        if(!mView.isNetworkConnected()){
            return;
        }

        String url = ApiManager.getForumPeriodUrl();
        CSharpApplication.logError(url);

        VolleyStringGetRequest stringGetRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onErrorMessage(String message) {

            }

            @Override
            public void onFatalError(String message) {

                if (mView == null || !mView.isActive()) return;
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;

                // Only a fatal error reaches the view. Other failures are ignored, and an empty
                // array is not passed on.
                ForumsPeriodDataModel[] periodArray = new Gson().fromJson(response, ForumsPeriodDataModel[].class);

                if (periodArray.length > 0)
                    mView.showCareerPeriod(Arrays.asList(periodArray));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        CSharpApplication.getInstance().addToRequestQueue(stringGetRequest);
    }

    @Override
    public CareerFragment.CareerFilter getmCareerFilter() {
        return mCareerFilter;
    }

    /**
     * A replaced filter takes effect at the next getData call, because its time period is read
     * while the URL is built.
     */
    @Override
    public void setmCareerFilter(CareerFragment.CareerFilter mCareerFilter) {
        this.mCareerFilter = mCareerFilter;
    }

    private void requestForForumCategories() {

        if(mView == null)return;
        String url = ApiManager.getForumCategoriesUrl();

        CSharpApplication.logError(url);

        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {

            }

            @Override
            public void onErrorMessage(String message) {

            }

            @Override
            public void onFatalError(String message) {

                if (mView == null || !mView.isActive()) return;
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null || !mView.isActive()) return;

                parseCategories(response);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    private void parseCategories(String response) {
        ForumCategory[] categoryArray = new Gson().fromJson(response, ForumCategory[].class);

        if (mView == null) return;

    }

    private void getData(String type, final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.showProgress();
        }

        if (loadmore) {
            mView.showContentLoading(true);
        }

        // Each of the four types maps to a different URL: 0 or 1 for the first two, false or true
        // for the last two. Only the last two enable caching. Any other type leaves the URL empty
        // with caching off.
        String url = "";
        boolean shouldCache = false;

        if(type.equals(CareerFragment.LATEST_QUESTION)){
            url = ApiManager.getUnsolvedAndRecentUrl(0, current_page,String.valueOf(mCareerFilter.getTimePeriod()),"167");
        }else if(type.equals(CareerFragment.RECENTLY_UPDATED)){
            url = ApiManager.getUnsolvedAndRecentUrl(1, current_page,String.valueOf(mCareerFilter.getTimePeriod()),"167");
        }else if(type.equals(CareerFragment.MY_QUESTIONS)){
            url = ApiManager.getMyPostAndContributionUrl(String.valueOf(false),current_page,String.valueOf(mCareerFilter.getTimePeriod()), "167");
            shouldCache = true;
        }else if(type.equals(CareerFragment.MY_ADVICE)){
            url = ApiManager.getMyPostAndContributionUrl(String.valueOf(true),current_page,String.valueOf(mCareerFilter.getTimePeriod()),"167");
            shouldCache = true;
        }

        CSharpApplication.logError(url);
        VolleyStringGetRequest httpGetRequest = new VolleyStringGetRequest(url, shouldCache, new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                // A server error shows the full-screen error for an initial load, or the bottom
                // retry view for a load-more.
                if (mView == null || !mView.isActive()) return;

                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                }

                if (loadmore) {
                    mView.showRetryView(true);
                    mView.showContentLoading(false);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                // An error message only stops the loading indicators and shows the text. No error
                // or retry view is shown.
                if (mView == null || !mView.isActive()) return;

                if (showLoadingUI) {
                    mView.hideProgress();
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                }

                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                if (mView == null || !mView.isActive()) return;

                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if (mView == null) return;
                if (!mView.isActive()) return;

                // On success, error and retry views are cleared for whichever kind of load ran. A
                // refresh sets neither flag, so it clears none.
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showNetworkErrorView(false);
                    mView.showRetryView(false);
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(false);
                }

                parseDataResponse(response, loadmore, refresh);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView == null) return;
                if (!mView.isActive()) return;


                // A failed request is handled like a server error, but an initial load also shows
                // the retry view when items are already listed.
                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);
                    if (!mAnswersList.isEmpty()) {
                        mView.showRetryView(true);
                    }

                }

                if (loadmore) {
                    mView.showRetryView(true);
                    mView.showContentLoading(false);
                }

            }
        });

        // Hides a server error view left from an earlier failure before queuing the new request.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(httpGetRequest);
    }

    private void parseDataResponse(String response, boolean loadMore, boolean refresh) {
        // Malformed text makes Gson throw; that case is shown like a failed request.
        AnswerDataModel[] answersArray;
        try {
            answersArray = new Gson().fromJson(response, AnswerDataModel[].class);
        } catch (JsonSyntaxException e) {
            // On a parse failure, the list and current_page are left unchanged.
            if (loadMore) {
                mView.showRetryView(true);
            } else {
                mView.showServerErrorView(true);
            }
            return;
        }

        // Advanced only after a successful parse. For example, once page 0 parses, the next
        // load-more requests page 1.
        current_page = current_page + 1;

        if (refresh) {
            mAnswersList.clear();
        }

        // The page is appended on load-more, or when the list is empty after a loadData or refresh
        // clear. Otherwise the current items are shown unchanged.
        if (loadMore || mAnswersList.isEmpty()) {

            mAnswersList.addAll(Arrays.asList(answersArray));

            mView.showCareersList(mAnswersList);
        } else {

            mView.showCareersList(mAnswersList);
        }


        // The empty view reflects the merged list, so a load-more returning no items keeps it
        // hidden.
        if (!mAnswersList.isEmpty()) {

            mView.showEmptyView(false);
        } else {

            mView.showEmptyView(true);
        }

    }

    @Override
    public void openContentDetails(AnswerDataModel answerDataModel)
    {

    }


}
