/*
 * Drives a category detail screen by fetching the category's header data and a paged list of its
 * posts, parsing each JSON array with Gson and pushing the results to the view. Public entry
 * points first check that the view exists and is active. When offline they show one of two states:
 * the full-screen network view if mList is empty, or the bottom retry button if it is not. When
 * online they start requests instead. The header request (getDetailData) and the list request
 * (getDetailListData) run independently. parseCategoryListData advances current_page and merges
 * each page into mList, and destroyInstances drops the view so later callbacks return early.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.CategoryDetailContract;
import com.norravan.csharpcorner.views.models.CategoryDetailDataModel;
import com.norravan.csharpcorner.views.models.CategoryDetailListData;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryDetailPresenter implements CategoryDetailContract.Presenter {

    /**
     * Set to null by destroyInstances; the request callbacks that touch the view check it first,
     * so responses arriving after teardown are ignored.
     */
    private CategoryDetailContract.View mView;
    /**
     * Accumulates every post item loaded so far across pages; its emptiness decides which offline
     * state is shown and whether retryLoadData reloads from scratch or requests another page.
     */
    private ArrayList<CategoryDetailListData> mList = new ArrayList<>();
    /**
     * Page index sent with the next list request; it is advanced after each parsed list response
     * and goes back to 0 only through resetPaging.
     */
    private int current_page = 0;
    /**
     * Author filter passed as the last argument of the list URL; it keeps this default until
     * setAuthorUniqueName replaces it.
     */
    private String authorUniqueName = "''";

    public CategoryDetailPresenter(CategoryDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadDetailData(String categoryId) {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        if (!mView.isNetworkConnected()){

            if (mList.isEmpty())
            {
                mView.showNetworkView(true);
            } else
            {
                mView.showRetryView(true); // bottom retry button
            }
        } else
        {
            getDetailData(categoryId);
        }
    }

    @Override
    public void getPostByCategory(String contentType, String categoryUniqueName) {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        if (!mView.isNetworkConnected()){

            if (mList.isEmpty())
            {
                mView.showNetworkView(true);
            } else
            {
                mView.showRetryView(true); // bottom retry button
            }
        } else
        {
            getDetailListData(contentType, categoryUniqueName,
                    false,
                    true
            );
        }
    }

    @Override
    public void resetPaging() {
        current_page = 0;
    }

    @Override
    public void loadMoreData(String contentType, String categoryUniqueName) {

        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        if (!mView.isNetworkConnected()){
            mView.showRetryView(true); // bottom retry button
        } else
        {
            getDetailListData(
                    contentType, categoryUniqueName,
                    true,
                    false
            );
        }
    }

    @Override
    public void retryLoadData(String categoryUniqueName, String contentType) {

        // if view not active, then return
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }


        // Hidden up front so the centre view does not stay visible while the new request runs; if
        // still offline it is shown again only when nothing is loaded.
        mView.showNetworkView(false); // hide retry button center view

        if (!mView.isNetworkConnected())
        {
            mView.showNetworkErrorSnackBar();

            if(mList == null || mList.isEmpty())
            {
                mView.showNetworkView(true); // show retry button center view
            }
        } else
        {

            // if no data, get detail data then get list data
            if(mList.isEmpty())
            {
                // With nothing loaded yet, both the header and the first page are requested, as on
                // first open; the two requests complete independently and in no fixed order.
                getDetailData(categoryUniqueName);
                getDetailListData(contentType, categoryUniqueName,
                        false,
                        true);
            } else
            {
                // get list data
                getDetailListData(contentType, categoryUniqueName,
                        true,
                        false);
            }
        }
    }

    @Override
    public void startProfileActivity(String authorID) {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        mView.showUserProfileActivity(authorID);
    }

    @Override
    public void openContentDetails(CategoryDetailListData item) {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        mView.showContentDetailPage(item);
    }

    @Override
    public void setContentType(int contentType) {
        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        mView.setContentType(contentType);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void setAuthorUniqueName(String authorUniqueName) {
        this.authorUniqueName = authorUniqueName;
    }

    /**
     * Shows progress and sends the header request; the URL is built from categoryUniqueName alone,
     * and the empty view and load-more footer are left alone.
     */
    private void getDetailData(String categoryUniqueName) {

        if (mView == null)
        {
            return;
        }

        if (!mView.isActive())
        {
            return;
        }

        mView.showProgress();

        String url = ApiManager.getCategoryDetailsUrl(categoryUniqueName);

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(
                url,
                false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String result) {
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive()) {
                            return ;
                        }

                        // A successful header load also hides any offline state left by an earlier
                        // failure before the JSON is parsed.
                        mView.hideProgress(); // hide progress
                        mView.showNetworkView(false); // hide retry button(center view)
                        mView.showRetryView(false); // hide bottom retry button

                        // parse data
                        parseGetDataResponse(response);
                    }

                    @Override
                    public void onErrorMessage(String result) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        mView.showAlert(result);
                    }

                    @Override
                    public void onFatalError(String result) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        // A fatal error is handled by logging the user out; progress is not hidden
                        // first.
                        mView.logoutUser();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive()) {
                            return ;
                        }

                        mView.hideProgress();

                        // Network failure: full-screen network view when no list items are loaded,
                        // otherwise the bottom retry button, with a snackbar in both cases.
                        if (mList.isEmpty())
                        {
                            mView.showNetworkView(true);
                        }else {
                            mView.showRetryView(true); // show bottom retry button
                        }

                        mView.showNetworkErrorSnackBar();

                    }
                }
        );

        // add request to queue
        CSharpApplication.getInstance().addToRequestQueue(getRequest);

    }

    /**
     * The endpoint answers with a JSON array; only its first element is shown as the header, and
     * an empty array leaves the header unchanged.
     */
    private void parseGetDataResponse(String response) {
        Gson gson = new Gson();

        CategoryDetailDataModel[] categoryDetails = gson.fromJson(response, CategoryDetailDataModel[].class);

        if(categoryDetails.length > 0)
        {
            mView.showCategoryDetailData(categoryDetails[0]);
        }
    }

    /**
     * Shared by first load, refresh and load-more. showProgressbar selects full-screen progress
     * and also hides the empty view, while loadMore selects the footer spinner. Every caller
     * passes exactly one of the two as true. Both flags are captured by the callbacks, so the
     * handlers undo the indicators this request turned on.
     */
    private void getDetailListData(String contentType, String categoryUniqueName,
                                   boolean loadMore,
                                   boolean showProgressbar){
        if (showProgressbar)
        {
            mView.showProgress();
            mView.showEmptyView(false);
        }

        if (loadMore){
            mView.showContentLoading(true);
        }


        // current_page is read now, at send time, and is advanced only when a response is parsed.
        String url = ApiManager.getCategoryDetailListUrl(contentType, categoryUniqueName,
                current_page,
                authorUniqueName
        );
        CSharpApplication.logError(url);

        VolleyStringGetRequest getRequest = new VolleyStringGetRequest(
                url,
                false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onServerError(String result) {
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive()) {
                            return ;
                        }

                        // Only the indicators this request turned on are cleared; the load-more
                        // path also hides a bottom retry button left by an earlier failed page.
                        if (showProgressbar)
                        {
                            mView.hideProgress(); // hide progress
                            mView.showNetworkView(false); // hide retry button(center view)
                            mView.showRetryView(false); // hide bottom retry button
                        }

                        if (loadMore){
                            mView.showContentLoading(false);
                            mView.showRetryView(false); // hide bottom retry button
                        }


                        // parse data
                        parseCategoryListData(response, loadMore);
                    }

                    @Override
                    public void onErrorMessage(String result) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }
                        mView.showAlert(result);
                    }

                    @Override
                    public void onFatalError(String result) {
                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive())
                        {
                            return;
                        }

                        mView.logoutUser();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (mView == null)
                        {
                            return;
                        }

                        if (!mView.isActive()) {
                            return ;
                        }

                        // hideProgress runs on every failure, even on load-more where progress was
                        // not shown, while the footer spinner is cleared only for load-more.
                        mView.hideProgress();

                        if (loadMore){
                            mView.showContentLoading(false);
                        }

                        if (mList.isEmpty())
                        {
                            mView.showNetworkView(true);
                        }else {
                            mView.showRetryView(true); // show bottom retry button
                        }

                        mView.showNetworkErrorSnackBar();

                    }
                }
        );

        // add request to queue
        CSharpApplication.getInstance().addToRequestQueue(getRequest);

    }

    /**
     * Merges one page into mList. A non-load-more response replaces the existing items, while
     * load-more appends. On a first load mList is empty, so both paths give the same result.
     * Example: after resetPaging, a refresh returning 10 items replaces the list with those 10 and
     * moves current_page from 0 to 1. A following load-more of 10 gives 20 items and page 2.
     */
    private void parseCategoryListData(String response, boolean loadMore) {

        Gson gson = new Gson();
        CategoryDetailListData[] arrays = gson.fromJson(response, CategoryDetailListData[].class);

        // Advanced even when the page holds no items, so the next load-more asks for the following
        // index.
        current_page ++;

        if (!loadMore && !mList.isEmpty()){ // refresh
            mList.clear();
            mList.addAll(Arrays.asList(arrays));
            mView.showCategoryDetailListData(mList);
        } else {
            mList.addAll(Arrays.asList(arrays));
            mView.showCategoryDetailListData(mList);
        }

        // The empty view follows the whole accumulated list, so an empty later page does not hide
        // items already shown.
        if (!mList.isEmpty())
        {
            mView.showEmptyView(false);
        } else{
            mView.showEmptyView(true);
        }
    }
}
