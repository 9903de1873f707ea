/*
 * Drives a paged list of the user's own content, filtered by content type, category and status,
 * and also looks up the categories available for a content type. loadData, loadMoreData and
 * refreshData each store the new category and status, check the view and the network, then call
 * getData with one flag that picks the UI: full progress for a first load, a footer loader for the
 * next page, or nothing for a pull-to-refresh. getData builds the page URL from current_page. Its
 * callbacks send failures to showLoadFailure and successes to parseGetDataResponse, which advances
 * the page count and appends to or replaces mList. destroyInstances nulls the view and the list,
 * and the callbacks check the view before using it.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.MyProfileContentListViewContract;
import com.norravan.csharpcorner.views.models.ContentCategory;
import com.norravan.csharpcorner.views.models.MyProfileContentListDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyProfileContentListViewPresenter implements MyProfileContentListViewContract.Presenter {



    /**
     * Fixed at construction. categoryId and status are overwritten by each load call and read by
     * getData when it builds the URL.
     */
    private String contentType;
    private String categoryId;
    private String status;
    private List<MyProfileContentListDataModel> mList;
    /**
     * Page index sent with the next request. It starts at 0, loadData resets it to 0, and
     * parseGetDataResponse sets it after each successful response. For example, 0 becomes 1 after
     * the first page and 2 after the next.
     */
    private int current_page = 0;
    private MyProfileContentListViewContract.View mView;

    public MyProfileContentListViewPresenter(MyProfileContentListViewContract.View view, String contentType, String categoryId, String status){
        this.mView = view;
        this.mList = new ArrayList<>();
        this.contentType = contentType;
        this.categoryId = categoryId;
        this.status = status;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroyInstances() {
        mView = null;
        mList = null;
    }

    /**
     * Resets paging so that a changed filter starts from page 0. The fields are stored before the
     * view check, so they are updated even after destroyInstances. Without a network, current_page
     * is already 0 but the old list is kept; mList is cleared only when the request is actually
     * sent.
     */
    @Override
    public void loadData(String categoryId, String status) {
        current_page = 0;

        this.categoryId = categoryId;
        this.status = status;

        if(mView == null) {
            return;
        }

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            mView.showNetworkView(true);
            return;
        }

        current_page = 0;
        mList.clear();
        getData(false, false, true);
    }

    /**
     * Requests the page held in current_page and appends it. Without a network, an empty list gets
     * only a snackbar, while a filled list shows the retry view so the user can ask for the next
     * page again.
     */
    @Override
    public void loadMoreData(String categoryId, String status) {

        this.categoryId = categoryId;
        this.status = status;

        if(mView == null) {
            return;
        }

        if(!mView.isNetworkConnected()){

            if(mList.isEmpty()) {
                mView.showNetworkErrorSnackBar();
            } else {
                mView.showRetryView(true);
            }

            return;
        }

        getData(true, false, false);
    }

    /**
     * Without a network, an empty list shows the network view and a filled list shows the retry
     * view.
     */
    @Override
    public void refreshData(String categoryId, String status) {

        this.categoryId = categoryId;
        this.status = status;

        if(mView == null) {
            return;
        }

        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
            if(mList.isEmpty()){
                mView.showNetworkView(true);
            } else {
                mView.showRetryView(true);
            }
            return;
        }

        // mList and current_page are kept until the response arrives, where parseGetDataResponse
        // clears and resets them, so the old content stays visible while the request runs.
        getData(false, true, false);
    }

    /**
     * Hides the network view and picks the load from the list's state. If nothing is loaded,
     * loadData starts again from page 0; otherwise loadMoreData continues from current_page.
     */
    @Override
    public void retryLoadData(String categoryId, String status) {

        this.categoryId = categoryId;
        this.status = status;

        if(mView == null) {
            return;
        }

        mView.showNetworkView(false);
        if(mList.isEmpty()){
            loadData(categoryId, status);
        } else {
            loadMoreData(categoryId, status);
        }
    }

    @Override
    public void openContentDetails(MyProfileContentListDataModel model) {
        mView.showDetailsActivity(model);
    }

    @Override
    public void startProfileActivity(String userName) {
        mView.showUserProfileActivity(userName);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void getContentCategories(String contentType) {
        if(!mView.isNetworkConnected()){
            mView.showNetworkErrorSnackBar();
        } else {
            requestForContentCategory(contentType);
        }
    }

    /**
     * Fetches the categories for the given content type. A null or empty array changes nothing on
     * the view beyond hiding progress. A fatal error logs the user out only while the view is
     * active.
     */
    private void requestForContentCategory(String contentType){

        String url = ApiManager.getContentCategoryUrl(contentType);
        CSharpApplication.logError(url);

        if(mView == null){
            return;
        }

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
            }

            @Override
            public void onFatalError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                mView.hideProgress();
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if(mView == null) {
                    return;
                }

                mView.hideProgress();

                Gson gson = new Gson();
                ContentCategory[] array = gson.fromJson(response, ContentCategory[].class);
                if(array != null && array.length > 0){
                    mView.showContentCategories(Arrays.asList(array));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(mView == null) {
                    return;
                }
                mView.hideProgress();
            }
        };

        VolleyStringGetRequest request = new VolleyStringGetRequest(url, true, listener, errorListener);
        mView.showProgress();
        CSharpApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Each caller sets exactly one flag: loadData sets showLoadingUI, loadMoreData sets loadmore
     * and refreshData sets refresh. The flags are final so the listeners created here can capture
     * them and undo the matching UI when the response arrives.
     */
    private void getData(final boolean loadmore, final boolean refresh, final boolean showLoadingUI){

        if(showLoadingUI) {
            mView.showProgress();
        }

        if(loadmore) {
            mView.showContentLoading(true);
        }

        // A refresh always asks for page 0 whatever current_page holds. Other calls use
        // current_page; for example, after two pages have loaded, a load-more asks for page 2.
        String url = ApiManager.getContentListByMyContentTypeUrl(contentType, refresh ? 0 : current_page, categoryId, status);
        CSharpApplication.logError(url);

        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                showLoadFailure(showLoadingUI, loadmore);
            }

            // A server message is shown as an alert, and unlike showLoadFailure this path never
            // sets the server error view.
            @Override
            public void onErrorMessage(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                if(showLoadingUI) {
                    mView.hideProgress();
                }

                if(loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(true);
                }

                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                if(showLoadingUI) {
                    mView.hideProgress();
                }

                if(loadmore) {
                    mView.showContentLoading(false);
                }

                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {

                if(mView == null) {
                    return;
                }

                if(!mView.isActive()){
                    return;
                }

                if(showLoadingUI) {
                    mView.hideProgress();
                    mView.showNetworkView(false);
                    mView.showRetryView(false);
                }

                if(loadmore) {
                    mView.showContentLoading(false);
                    mView.showRetryView(false);
                }

                parseGetDataResponse(response, loadmore, refresh);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoadFailure(showLoadingUI, loadmore);
            }
        };

        VolleyStringGetRequest contentListRequest = new VolleyStringGetRequest(url, true, listener, errorListener);

        // The server error view is hidden when the request is queued, so the view from an earlier
        // failure does not stay over the new attempt.
        mView.showServerErrorView(false);
        CSharpApplication.getInstance().addToRequestQueue(contentListRequest);
    }

    /** A failed list load, whether the server answered with an error or the request failed. */
    private void showLoadFailure(boolean showLoadingUI, boolean loadmore) {
        if(mView == null) {
            return;
        }

        if(!mView.isActive()){
            return;
        }

        // In first-load mode the server error view is shown, with retry added when items already
        // exist. In load-more mode the footer loader is replaced by retry. A failed refresh sets
        // neither flag, so nothing changes on screen.
        if(showLoadingUI) {
            mView.hideProgress();
            mView.showServerErrorView(true);
            if(!mList.isEmpty()){
                mView.showRetryView(true);
            }
        }

        if(loadmore) {
            mView.showRetryView(true);
            mView.showContentLoading(false);
        }
    }

    /**
     * The page count moves before the list changes. A refresh sets it to 1 because it has just
     * loaded page 0; other loads add one.
     */
    private void parseGetDataResponse(String response, boolean loadMore, boolean refresh){

        Gson gson = new Gson();
        MyProfileContentListDataModel[] array = gson.fromJson(response, MyProfileContentListDataModel[].class);
        current_page = refresh ? 1 : current_page + 1;

        if(refresh) {
            mList.clear();
        }

        // This branch runs only when a response that is not a load-more finds items already in
        // mList, and then the parsed array is not added. After loadData or refreshData the list
        // has been cleared, so those responses take the else branch and add their items.
        if(!loadMore && !mList.isEmpty()){
            mView.showContentList(mList);

        } else {
            if(array != null) {
                mList.addAll(Arrays.asList(array));
            }
            mView.showContentList(mList);
        }

        // The empty view follows the final list size, so a first page with zero items shows it.
        if(!mList.isEmpty()){
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

}
