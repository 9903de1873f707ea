/*
 * Drives a paged list of interview questions for one type and unique name, optionally filtered by
 * job function and category, and also fetches the category and job-function lists used to choose
 * those filters. loadData stores the filters and resets to page 1; loadMoreData and refreshData
 * reuse the stored filters, so loadData must run first, and retryLoadData replays it. All three
 * funnel into requestForRecentInterviewQuestions, whose flags decide which loading indicator is
 * shown and hidden. A successful reply reaches parseGetDataResponse, which replaces or extends the
 * accumulated list, and the page number, filters and list form the state these calls share.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.InterviewsListContaract;
import com.norravan.csharpcorner.views.models.InterviewCategory;
import com.norravan.csharpcorner.views.models.InterviewQuestion;
import com.norravan.csharpcorner.views.models.JobDataModel;
import com.norravan.csharpcorner.views.models.JobFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterviewsPresenter implements InterviewsListContaract.Presenter {

    /**
     * destroyInstances leaves this set, so the callbacks' isActive check is what keeps them from
     * updating a closed screen.
     */
    private InterviewsListContaract.View mView;
    /**
     * Page requested most recently: starts at 1, is reset by loadData and refreshData, is raised
     * by loadMoreData and is lowered again when a load-more request fails for a non-fatal reason.
     */
    private int mPageNo = 1;

    /**
     * Every question shown so far across pages; the view is handed this same list object after
     * each successful page.
     */
    private List<InterviewQuestion> mList = new ArrayList<InterviewQuestion>();
    /**
     * Filters from the last loadData call, reused by loadMoreData, refreshData and retryLoadData;
     * each is null until loadData has run.
     */
    private String mType;
    private String mUniqueName;
    private String mJobFunctionId;
    private String mCategoryId;

    public InterviewsPresenter(InterviewsListContaract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {

    }

    @Override
    public void openFilterLayout() {

    }

    @Override
    public void openSortLayout() {

    }

    @Override
    public void getInterviewCategories(String type, String uniqueName) {

        if (!mView.isNetworkConnected()) {

            // show network error snackbar.
            mView.showNetworkErrorSnackBar();

        } else {

            // request for category list.
            requestForCategoryList(type, uniqueName);
        }
    }

    @Override
    public void getJobFunctions(String uniqueName) {

        if (!mView.isNetworkConnected()) {

            // show network error snackbar.
            mView.showNetworkErrorSnackBar();

        } else {

            // request for job functions.
            requestForJobFunctions(uniqueName);
        }
    }

    @Override
    public void loadData(String type, String uniqueName, String functionId, String categoryId) {

        // The filters are stored before the connectivity check, so a retry after an offline
        // attempt repeats the same query from page 1.
        mPageNo = 1;
        mType = type;
        mUniqueName = uniqueName;
        mJobFunctionId = functionId;
        mCategoryId = categoryId;

        if (!mView.isNetworkConnected()) {

            // show network error snackbar.
            mView.showNetworkErrorSnackBar();

            // The full-screen network error view appears only when nothing has loaded yet; with
            // items already listed, the snackbar alone is shown.
            if (mList.isEmpty()) {

                mView.showNetworkErrorView(true);
            }
        } else {
            boolean isLoadingMore = false;
            boolean isRefresh = false;
            // A first load uses the main progress indicator rather than the footer loading
            // indicator or the refresh handling.
            boolean isloadingContent = true;
            requestForRecentInterviewQuestions(mType, mUniqueName,
                    mPageNo, mJobFunctionId, mCategoryId, isLoadingMore, isloadingContent, isRefresh);
        }
    }

    @Override
    public void loadMoreData() {

        // check network connection
        if (!mView.isNetworkConnected()) {

            // show network error snackbar.
            mView.showNetworkErrorSnackBar();

            if (mList.isEmpty()) {

                mView.showNetworkErrorView(true);
            }
        } else {

            // The page number is rolled back if the request fails, so the next call asks for the
            // same page again.
            mPageNo++;
            // Load-more uses the footer indicator through showContentLoading and appends the new
            // page to the list instead of replacing it.
            boolean isLoadingMore = true;
            boolean isLoadingContent = false;
            boolean isRefresh = false;
            requestForRecentInterviewQuestions(mType, mUniqueName,
                    mPageNo, mJobFunctionId, mCategoryId, isLoadingMore, isLoadingContent, isRefresh);
        }
    }

    @Override
    public void refreshData() {

        // check network connection
        if (!mView.isNetworkConnected()) {

            // show network error snackbar.
            mView.showNetworkErrorSnackBar();

            if (mList.isEmpty()) {

                mView.showNetworkErrorView(true);
            }
        } else {

            // The page is reset only when online, so an offline refresh leaves the counter where
            // it was.
            mPageNo = 1;
            boolean isLoadingMore = false;
            boolean isLoadingContent = false;
            boolean isRefresh = true;
            requestForRecentInterviewQuestions(mType, mUniqueName,
                    mPageNo, mJobFunctionId, mCategoryId, isLoadingMore, isLoadingContent, isRefresh);
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void retryLoadData() {

        // The stored filters are reused, so a retry before any loadData call passes nulls to the
        // URL builder.
        loadData(mType, mUniqueName, mJobFunctionId, mCategoryId);
    }

    private void requestForCategoryList(String type, String uniqueName) {

        String url = ApiManager.getInterviewCategories(type, uniqueName);
        CSharpApplication.logDebug(url);


        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView != null && mView.isActive()) {
                    mView.hideProgress();

                    Gson gson = new Gson();
                    InterviewCategory[] categories = gson.fromJson(response, InterviewCategory[].class);
                    // Categories arrive as a JSON array; a non-empty array is shown, and an empty
                    // one only hides progress.
                    if (categories.length > 0) {

                        mView.showCategories(Arrays.asList(categories));
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }
        };

        VolleyStringGetRequest mVolleyStringRequest = new VolleyStringGetRequest(
                url, true, mStringResponseListener, mErrorListener);
        CSharpApplication.getInstance().addToRequestQueue(mVolleyStringRequest);
        // Here progress is shown after the request is enqueued, the reverse of the order in
        // requestForRecentInterviewQuestions.
        mView.showProgress();
    }

    /**
     * Same shape as requestForCategoryList, but it parses JobFunction[] and shows the result only
     * when it is non-empty.
     */
    private void requestForJobFunctions(String uniqueName) {

        String url = ApiManager.getJobFunctions(uniqueName);
        CSharpApplication.logDebug(url);


        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String errorMessage) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView != null && mView.isActive()) {
                    mView.hideProgress();

                    Gson gson = new Gson();
                    JobFunction[] jobFunctions = gson.fromJson(response, JobFunction[].class);
                    if (jobFunctions.length > 0) {

                        mView.showJobFunctions(Arrays.asList(jobFunctions));
                    }
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if (mView != null && mView.isActive()) {

                    mView.hideProgress();
                }
            }
        };

        VolleyStringGetRequest mVolleyStringRequest = new VolleyStringGetRequest(
                url, true, mStringResponseListener, mErrorListener);
        CSharpApplication.getInstance().addToRequestQueue(mVolleyStringRequest);
        mView.showProgress();
    }

    /**
     * The flags select the indicator: isLoadingContent pairs showProgress with hideProgress,
     * isLoadingMore pairs showContentLoading(true) with showContentLoading(false), and isRefresh
     * only reaches parseGetDataResponse. At each call site in this class exactly one of the three
     * is true.
     */
    private void requestForRecentInterviewQuestions(String type, String uniqueName, int pageNo,
                                                    String functionId, String categoryId,
                                                    final boolean isLoadingMore,
                                                    final boolean isLoadingContent, final boolean isRefresh) {

        String url = ApiManager.getRecentPostedInterviewQuestions(type,
                uniqueName, pageNo, functionId, categoryId);
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener mStringResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {

                // This undoes the increment from loadMoreData: with pages 1 and 2 loaded, a failed
                // request for page 3 sets mPageNo back from 3 to 2, so the next load-more asks for
                // page 3 again. The rollback runs even when the view is gone.
                if (isLoadingMore) mPageNo--;
                if (mView != null && mView.isActive()) {

                    // hideProgress is called whatever the flags, so the main indicator is cleared
                    // even after a failed load-more.
                    mView.hideProgress();

                    if (mView != null && mView.isActive()) {

                        if (isLoadingContent) {

                            mView.hideProgress();
                        }

                        if (isLoadingMore) {

                            mView.showContentLoading(false);
                        }
                    }
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {

                if (isLoadingMore) mPageNo--;
                if (mView != null && mView.isActive()) {

                    if (isLoadingContent) {

                        mView.hideProgress();
                    }

                    if (isLoadingMore) {

                        mView.showContentLoading(false);
                    }
                }
            }

            @Override
            public void onFatalError(String errorMessage) {

                // Unlike the other failures, a fatal error leaves mPageNo unchanged after a
                // load-more; it clears the indicators and then logs the user out.
                if (mView != null && mView.isActive()) {

                    if (isLoadingContent) {

                        mView.hideProgress();
                    }

                    if (isLoadingMore) {

                        mView.showContentLoading(false);
                    }

                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String response) {

                if (mView != null && mView.isActive()) {
                    mView.hideProgress();

                    if (isLoadingContent) {

                        mView.hideProgress();
                    }

                    if (isLoadingMore) {

                        mView.showContentLoading(false);
                    }
                    // Parsing happens only while the view is active, so a reply for an inactive
                    // screen updates neither mList nor the view.
                    parseGetDataResponse(response, isLoadingMore, isRefresh);
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Transport failures roll the page back in the same way; this path ignores
                // isLoadingContent and hides progress every time.
                if (isLoadingMore) mPageNo--;
                if (mView != null && mView.isActive()) {

                    mView.hideProgress();

                    if (isLoadingMore) {

                        mView.showContentLoading(false);
                    }
                }
            }
        };


        // Indicators are turned on before the request is enqueued; a refresh turns on neither.
        if (isLoadingContent) {

            mView.showProgress();
        }

        if (isLoadingMore) {

            mView.showContentLoading(true);
        }

        VolleyStringGetRequest mVolleyStringRequest = new VolleyStringGetRequest(
                url, true, mStringResponseListener, mErrorListener);
        CSharpApplication.getInstance().addToRequestQueue(mVolleyStringRequest);
    }

    /**
     * The same response text is parsed twice, as JobDataModel[] and as InterviewQuestion[]; the
     * first result only decides whether to hide the network and server error views.
     */
    private void parseGetDataResponse(String response, boolean isLoadingMore, boolean isRefresh) {

        Gson gson = new Gson();
        JobDataModel[] jobData = gson.fromJson(response, JobDataModel[].class);
        InterviewQuestion[] questions = gson.fromJson(response, InterviewQuestion[].class);

        if (questions.length > 0) {

            // The new page alone is sent to the view here, before the merge below sends the
            // accumulated list, so a non-empty reply reaches showRecentInterviewQuestionsList
            // twice.
            mView.showRecentInterviewQuestionsList(Arrays.asList(questions));
        }

        if (jobData.length > 0) {

            mView.showNetworkErrorView(false);
            mView.showServerErrorView(false);
        }

        // A refresh empties the list first; since isLoadingMore is false for a refresh, the branch
        // below would replace the list anyway.
        if (isRefresh) {

            mList.clear();
        }

        // Both inner branches leave mList holding only this page: with 20 items listed and a
        // 10-item first page, the list becomes those 10.
        if (!isLoadingMore) {

            // replace the existing list with the new data.
            if (!mList.isEmpty()) {

                mList.clear();

                mList.addAll(Arrays.asList(questions));

                mView.showRecentInterviewQuestionsList(mList);

            } else {

                mList.addAll(Arrays.asList(questions));

                mView.showRecentInterviewQuestionsList(mList);
            }
        } else {

            // Load-more appends, so 10 listed items plus a 10-item page 2 gives 20; an empty page
            // adds nothing but the list is still sent again.
            mList.addAll(Arrays.asList(questions));

            mView.showRecentInterviewQuestionsList(mList);
        }

        // The empty view follows the merged list, not the latest page, so an empty load-more page
        // after earlier results keeps it hidden.
        if (!mList.isEmpty()) {

            mView.showEmptyView(false);
        } else {

            mView.showEmptyView(true);
        }
    }
}
