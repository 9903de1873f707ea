/*
 * Drives a paged answers list for its view. loadData, loadMoreData, refreshData and retryLoadData
 * check the view and the network, then getData builds a URL from the current filter and page and
 * queues a Volley GET. Its callbacks toggle the progress, retry and error views, and on success
 * parseDataResponse merges the parsed page into mAnswersList and advances current_page. Forum
 * periods and categories are fetched separately and handed straight to the view. All callbacks
 * share the view reference; destroyInstances clears it, and the callbacks return early when it is
 * null or inactive.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.AnswerCategory;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.AnswersListContract;
import com.norravan.csharpcorner.views.fragments.AnswersFragment;
import com.norravan.csharpcorner.views.models.AnswerDataModel;
import com.norravan.csharpcorner.views.models.ForumCategory;
import com.norravan.csharpcorner.views.models.ForumsPeriodDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswersListPresenter implements AnswersListContract.Presenter{

    /**
     * Holds every page loaded so far. The same list instance is passed to showAnswersList each
     * time, and it is cleared on a full load or a successful refresh.
     */
    private List<AnswerDataModel> mAnswersList = new ArrayList<>();
    /**
     * Zero-based index of the next page to request. It only advances after a page parses, so a
     * failed request asks for the same page again.
     */
    private int current_page = 0;
    private AnswersListContract.View mView;
    /**
     * Read each time getData builds a URL, so a filter set through setmAnswerFilter takes effect
     * on the next load.
     */
    AnswersFragment.AnswerFilter mAnswerFilter;


    public AnswersListPresenter(AnswersListContract.View mView) {
        this.mView = mView;
        mAnswerFilter=new AnswersFragment.AnswerFilter();
    }

    @Override
    public void destroyInstances() {
        // Queued requests still complete after this, but their callbacks return early once the
        // view is null.
        this.mView = null;
    }

    @Override
    public void loadData() {
        // A full load starts again from the first page once the device is online.
        if (mView != null && mView.isActive()) {
            if (!mView.isNetworkConnected()) {
                mView.showNetworkErrorSnackBar();
                mView.showNetworkErrorView(true);
                return;
            }

            // Clearing before the request means the response handler finds an empty list and adds
            // the first page, instead of redisplaying old rows.
            if (!mAnswersList.isEmpty())
                mAnswersList.clear();

            current_page = 0;
            // Only a full load shows the blocking progress UI.
            getData(false, false, true);
        }
    }

    @Override
    public void loadMoreData() {
        if (mView != null && mView.isActive()) {
            if (!mView.isNetworkConnected()) {
                // With nothing on screen only a snackbar is shown; with rows already listed, the
                // inline retry view is shown instead.
                if (mAnswersList.isEmpty()) {
                    mView.showNetworkErrorSnackBar();
                } else {
                    mView.showRetryView(true);
                }
                return;
            }

            // Requests the page at current_page, which is the one after the last page that parsed.
            getData(true, false, false);
        }
    }

    @Override
    public void refreshData() {
        if (mView != null && mView.isActive()) {
            if (!mView.isNetworkConnected()) {
                mView.showNetworkErrorSnackBar();

                if (mAnswersList.isEmpty()) {
                    mView.showNetworkErrorView(true);
                } else {
                    mView.showRetryView(true);
                }

                return;
            }

            // getData builds its URL synchronously from current_page, so setting it to 0 just for
            // the call fetches the first page. Restoring it afterwards keeps the paging position
            // until the response resets it to 1.
            int page = current_page;
            current_page = 0;
            // A refresh passes neither UI flag, so its failure callbacks leave the views alone,
            // apart from the alert in onErrorMessage.
            getData(false, true, false);
            current_page = page;
        }
    }

    @Override
    public void retryLoadData() {
        if (mView != null && mView.isActive()) {
            // The full-screen network error is hidden before retrying. Rows on screen mean paging
            // failed, so paging is retried; otherwise the first page is loaded again.
            mView.showNetworkErrorView(false);
            if (!mAnswersList.isEmpty()) {
                loadMoreData();
            } else {
                loadData();
            }
        }
    }

    @Override
    public void openContentDetails(AnswerDataModel answerDataModel) {

    }

    @Override
    public void start() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void openFilterLayout() {
        if (mView != null && mView.isActive()) {
            mView.showFilterView();
        }
    }

    @Override
    public void openSortLayout() {
        if (mView != null && mView.isActive()) {
            mView.showSortView();
        }
    }

    @Override
    public void getForumPeriod() {


        // When offline the request is skipped silently, with no error shown.
        if(!mView.isNetworkConnected())
            return;

        String url = ApiManager.getForumPeriodUrl();

        CSharpApplication.logError(url);

        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            // Only a fatal error is acted on, by logging the user out; server errors, error
            // messages and Volley errors are ignored.
            @Override
            public void onFatalError(String msg) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.logoutUser();
            }

            @Override
            public void onServerError(String msg) {

            }

            @Override
            public void onErrorMessage(String msg) {

            }

            @Override
            public void onResponse(String response) {

                if (mView == null || !mView.isActive()) {
                    return;
                }



                ForumsPeriodDataModel[] arr = new Gson().fromJson(response,ForumsPeriodDataModel[].class);
                // An empty array leaves the view unchanged.
                if(arr.length > 0){
                    mView.showForumPeriod(Arrays.asList(arr));
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);


    }

    @Override
    public AnswersFragment.AnswerFilter getmAnswerFilter() {
        return mAnswerFilter;
    }

    @Override
    public void getCategoryList() {
        requestForForumCategories();
    }

    @Override
    public void setmAnswerFilter(AnswersFragment.AnswerFilter mAnswerFilter) {
        this.mAnswerFilter = mAnswerFilter;
    }




    private void requestForForumCategories() {

        // Unlike getForumPeriod, no network check is made; the request is skipped only when there
        // is no view.
        if (mView == null) {
            return;
        }

        String url = ApiManager.getForumCategoriesUrl();

        CSharpApplication.logError(url);

        VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, true, new VolleyStringResponseListener() {
            @Override
            public void onFatalError(String msg) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.logoutUser();
            }

            @Override
            public void onServerError(String msg) {

            }

            @Override
            public void onErrorMessage(String msg) {

            }

            @Override
            public void onResponse(String response) {


                if (mView == null || !mView.isActive()) {
                    return;
                }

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

        ForumCategory[] arr = new Gson().fromJson(response,ForumCategory[].class);

        // A null or empty array shows nothing.
        if(mView == null)
            return;

        if(arr != null && arr.length > 0){
            mView.showForumCategories(Arrays.asList(arr));
        }

    }


    /**
     * loadmore marks a next-page fetch, refresh a reload of the first page that replaces the list,
     * and showLoadingUI a full-screen load. The callbacks use the same flags to decide which
     * loading, retry and error views to reset. Callers check the view first, since this method
     * uses it without a null check.
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI) {
        if (showLoadingUI) {
            mView.showProgress();
        }

        if (loadmore) {
            mView.showContentLoading(true);
        }

        String url = "";

        boolean authRequired = false;

        // The question type picks the endpoint. Unsolved and recently updated share one URL
        // builder, with 0 or 1 as first argument, and need no login. My posts and my contributions
        // share another, with false or true, and send authRequired.
        if (mAnswerFilter.getQuestionType().equals(AnswerCategory.UNSOLVED.toString())) {
            authRequired = false;
            url = ApiManager.getUnsolvedAndRecentUrl(0, current_page, String.valueOf(mAnswerFilter.getTimePeriod()), String.valueOf(mAnswerFilter.getCategory()));
        } else if (mAnswerFilter.getQuestionType().equals(AnswerCategory.RECENT_UPDATED.toString())) {
            authRequired = false;
            url = ApiManager.getUnsolvedAndRecentUrl(1, current_page, String.valueOf(mAnswerFilter.getTimePeriod()), String.valueOf(mAnswerFilter.getCategory()));
        } else if (mAnswerFilter.getQuestionType().equals(AnswerCategory.MY_POSTS.toString())) {
            authRequired = true;
            url = ApiManager.getMyPostAndContributionUrl(String.valueOf(false), current_page, String.valueOf(mAnswerFilter.getTimePeriod()), String.valueOf(mAnswerFilter.getCategory()));
        } else if (mAnswerFilter.getQuestionType().equals(AnswerCategory.MY_CONTRIBUTION.toString())) {
            authRequired = true;
            url = ApiManager.getMyPostAndContributionUrl(String.valueOf(true), current_page, String.valueOf(mAnswerFilter.getTimePeriod()), String.valueOf(mAnswerFilter.getCategory()));
        }


        CSharpApplication.logError(url);

        final VolleyStringGetRequest volleyStringGetRequest = new VolleyStringGetRequest(url, authRequired, new VolleyStringResponseListener() {
            @Override
            public void onFatalError(String msg) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                mView.logoutUser();
            }

            @Override
            public void onServerError(String msg) {
                if (mView == null || !mView.isActive()) {
                    return;
                }

                // A full load replaces the spinner with the server error view; a paging load shows
                // the inline retry row instead.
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
            public void onErrorMessage(String msg) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                }

                if (loadmore) {
                    mView.showContentLoading(false);
                }

                // The server message is shown as an alert for every kind of load, refresh
                // included.
                mView.showAlert(msg);
            }

            @Override
            public void onResponse(String response) {

                if (mView == null || !mView.isActive()) {
                    return;
                }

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

                if (mView == null || !mView.isActive()) {
                    return;
                }

                if (showLoadingUI) {
                    mView.hideProgress();
                    mView.showServerErrorView(true);

                    // If earlier rows are still listed, the retry view is offered alongside the
                    // server error view.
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


        // Any server error left from a previous attempt is hidden before the new request is
        // queued.
        mView.showServerErrorView(false);

        CSharpApplication.getInstance().addToRequestQueue(volleyStringGetRequest);
    }

    private void parseDataResponse(String response, boolean loadmore, boolean refresh) {
        AnswerDataModel[] arr;
        try {
            arr = new Gson().fromJson(response, AnswerDataModel[].class);
        } catch (JsonSyntaxException e) {
            if (loadmore) {
                mView.showRetryView(true);
            } else {
                mView.showServerErrorView(true);
            }
            return;
        }


        // Example: loadData requests page 0 and sets 1 here. Two loadMoreData calls then request
        // pages 1 and 2 and leave 3. A refresh requests page 0 and sets 1 again.
        current_page = refresh ? 1 : current_page + 1;

        if (refresh) {
            mAnswersList.clear();
        }

        // A non-paging load whose list is still non-empty redisplays the existing rows and drops
        // the parsed page. After loadData or a refresh the list is empty here, so the page is
        // added.
        if (!loadmore && !mAnswersList.isEmpty()) {
            mView.showAnswersList(mAnswersList);
        } else {
            mAnswersList.addAll(Arrays.asList(arr));
            mView.showAnswersList(mAnswersList);
        }

        // The empty view follows the merged list, not just the latest page.
        if (!mAnswersList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }

    }


}
