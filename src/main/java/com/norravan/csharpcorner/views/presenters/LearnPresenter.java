/*
 * Loads learning categories and paged tutorial series from the API over Volley and passes the
 * results to a LearnContract view. Each public entry point checks connectivity first. When offline
 * it shows a snackbar, and also the full network error view if nothing is listed yet, instead of
 * sending a request. Tutorial requests share pageNumber, mCategoryId and mList: fresh loads start
 * at page 0 and replace the list, while loadMoreData moves to the next page and appends. Every
 * callback checks that the view is still present and active before touching it, because responses
 * arrive some time after the request was queued.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.LearnContract;
import com.norravan.csharpcorner.views.models.LearnCategoryDataModel;
import com.norravan.csharpcorner.views.models.TutorialSeries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnPresenter implements LearnContract.Presenter {

    private LearnContract.View mView;
    /**
     * Zero-based page index. It goes back to 0 on every fresh load and only loadMoreData
     * moves it forward.
     */
    private int pageNumber = 0;
    /**
     * Category of the latest tutorial request. retry and loadMoreData reuse it, and
     * endFailedLoadMore compares against it to tell whether a failed page still belongs to the
     * current category.
     */
    private int mCategoryId = 0;

    /**
     * Tutorial series gathered for the current category. Whether it is empty decides if offline
     * calls also show the full network error view.
     */
    private List<TutorialSeries> mList = new ArrayList<>();

    public LearnPresenter(LearnContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCategories() {
        boolean connected = mView.isNetworkConnected();

        if (!connected) {
            mView.showNetworkErrorSnackBar();

            return;
        }

        requestForCategories();
    }

    @Override
    public void getTutorialSeries(int categoryId) {
        // The page resets here on a category change. Every fresh load also starts again from
        // page 0.
        if (categoryId != mCategoryId) {
            pageNumber = 0; // reset
        }
        // Stored before the connectivity check, so a later retry or loadMoreData targets this
        // category even when this call returns early while offline.
        mCategoryId = categoryId;
        boolean connected = mView.isNetworkConnected();

        if (!connected) {
            mView.showNetworkErrorSnackBar();

            if (mList.isEmpty()) {
                // Show network error view
                mView.showNetworkErrorView(true);
            }

            return;
        }

        // A fresh load: isLoadMore false resets the page to 0 and replaces the list, and
        // isLoadingContent true shows the full progress indicator.
        requestForTutorialSeries(categoryId, false, true);
    }

    @Override
    public void loadMoreData() {
        boolean connected = mView.isNetworkConnected();

        if (!connected) {
            mView.showNetworkErrorSnackBar();

            if (mList.isEmpty()) {
                // Show network error view
                mView.showNetworkErrorView(true);
            }

            return;
        }

        // Incremented only after the connectivity check, so an offline attempt does not skip a
        // page. For example, page 0 becomes 1 and the request asks for page 1.
        pageNumber += 1; // increment

        // Load-more request: it appends to mList and shows no full progress indicator. The view's
        // content-loading indicator is switched off on success or on failure.
        requestForTutorialSeries(mCategoryId, true, false);
    }

    @Override
    public void retry() {
        boolean connected = mView.isNetworkConnected();

        if (!connected) {
            mView.showNetworkErrorSnackBar();

            if (mList.isEmpty()) {
                // Show network error view
                mView.showNetworkErrorView(true);
            }

            return;
        }

        // Repeats a fresh load of the last category from page 0, not from the page that
        // loadMoreData had reached.
        requestForTutorialSeries(mCategoryId, false, true);
    }

    private void requestForCategories() {
        String learnCategoriesUrl = ApiManager.getLearnCategoriesUrl();
        CSharpApplication.logError(learnCategoriesUrl);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String msg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onFatalError(String msg) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    // A fatal error ends the session through the view once progress is cleared.
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String responseArray) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                    Gson gson = new Gson();
                    LearnCategoryDataModel[] categoriesArray =
                            gson.fromJson(responseArray, LearnCategoryDataModel[].class);

                    // An empty array leaves the view unchanged, so no empty-category state is
                    // shown here.
                    if (categoriesArray.length > 0) {
                        mView.showLearnCategories(Arrays.asList(categoriesArray));
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        VolleyStringGetRequest request = new VolleyStringGetRequest(learnCategoriesUrl,
                true, listener, errorListener);
        // Progress is shown before queueing, and every callback path hides it again.
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void requestForTutorialSeries(final int categoryId,
                                          final boolean isLoadMore, final boolean isLoadingContent) {
        if (!isLoadMore) {
            pageNumber = 0;
        }
        // Captures the page this request is for, so a failure callback can tell whether pageNumber
        // has moved on since then.
        final int page = pageNumber;
        String url = ApiManager.getTutorialSeriesUrl(categoryId, pageNumber);
        CSharpApplication.logError(url);
        // Clears earlier error views before the new request starts.
        mView.showNetworkErrorView(false);
        mView.showServerErrorView(false);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String msg) {
                endFailedLoadMore(isLoadMore, categoryId, page);
                if (mView != null && mView.isActive()) {
                    if (isLoadingContent) {
                        mView.hideProgress();
                    }
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                endFailedLoadMore(isLoadMore, categoryId, page);
                if (mView != null && mView.isActive()) {
                    if (isLoadingContent) {
                        mView.hideProgress();
                    }
                }
            }

            @Override
            public void onFatalError(String msg) {
                endFailedLoadMore(isLoadMore, categoryId, page);
                if (mView != null && mView.isActive()) {
                    if (isLoadingContent) {
                        mView.hideProgress();
                    }
                    mView.logoutUser();
                }
            }

            @Override
            public void onResponse(String responseArray) {
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();

                    if (isLoadingContent) {
                        mView.hideProgress();
                    }
                    if (isLoadMore) {
                        mView.showContentLoading(false);
                    }

                    // Parsing happens only while the view is active, so a response that arrives
                    // after the view is gone changes neither mList nor the view.
                    parseGetDataResponse(responseArray, isLoadMore);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                endFailedLoadMore(isLoadMore, categoryId, page);
                if (mView != null && mView.isActive()) {
                    mView.hideProgress();
                }
            }
        };
        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true,
                listener, errorListener);
        if (isLoadingContent) {
            mView.showProgress();
        }
        CSharpApplication.getInstance().addToRequestQueue(request);
    }

    private void endFailedLoadMore(boolean isLoadMore, int categoryId, int page) {
        // Fresh loads restart from page 0 anyway, so only load-more failures need their page
        // rolled back.
        if (!isLoadMore) {
            return;
        }
        // Rolls back only if nothing has moved the page since the request. For example, a
        // load-more for page 2 fails while pageNumber is still 2 and the category is unchanged, so
        // pageNumber becomes 1 and the next loadMoreData asks for page 2 again. If a fresh load
        // has reset it to 0 or another category was chosen, nothing is rolled back.
        if (mCategoryId == categoryId && pageNumber == page) {
            pageNumber = page - 1;
        }
        if (mView != null && mView.isActive()) {
            mView.showContentLoading(false);
        }
    }

    private void parseGetDataResponse(String responseArray, boolean isLoadMore) {
        Gson gson = new Gson();
        TutorialSeries[] series =
                gson.fromJson(responseArray, TutorialSeries[].class);

        // A fresh load replaces the list and a load-more appends to it. With 10 items listed and
        // 10 returned, a load-more leaves 20 and a fresh load leaves 10. The whole list goes to
        // the view either way.
        if (!isLoadMore && !mList.isEmpty()) {
            mList.clear();
            mList.addAll(Arrays.asList(series));
            mView.showTutorialSeries(mList);
        } else {
            mList.addAll(Arrays.asList(series));
            mView.showTutorialSeries(mList);
        }
        // The empty view follows the whole list, not just this page, so an empty load-more page
        // keeps earlier items visible.
        if (!mList.isEmpty()) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }
}
