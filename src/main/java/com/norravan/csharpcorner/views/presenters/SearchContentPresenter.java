/*
 * Runs content searches for a search screen. It builds a search URL from the search text and the
 * held filter (content type, sort order and complexity level), sends a GET on the application-wide
 * Volley queue, and then shows the parsed list with an empty state or a retry view. The filter
 * object is created in the constructor and can be read or replaced by the view, and each search
 * uses whichever filter is held when it starts. Callbacks return early when destroyInstances has
 * cleared the view or the view reports itself inactive, so results that arrive after the screen
 * goes away are dropped.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.SearchContentContract;
import com.norravan.csharpcorner.views.fragments.SearchContentFragment;
import com.norravan.csharpcorner.views.models.SearchResultDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchContentPresenter implements SearchContentContract.Presenter{

    private SearchContentContract.View mView;
    /**
     * Supplies every value in the search URL apart from the text. Replacing it through
     * setmSearchContentFilter affects only searches started afterwards.
     */
    private SearchContentFragment.SearchContentFilter mSearchContentFilter;

    public SearchContentPresenter(SearchContentContract.View view) {
        mView = view;
        mSearchContentFilter = new SearchContentFragment.SearchContentFilter();
    }

    @Override
    public void start() {

    }

    @Override
    public void getSearchData(String searchText) {
        // When offline, the network error view is shown and no progress indicator or request is
        // started.
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorView();
            return;
        }
        getData(searchText);
    }

    @Override
    public void retryLoadData(String searchText) {}

    @Override
    public void showNetworkError() {}

    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void openContentDetails(ContentDataModel contentDataModel) {
        // Ignored when the view is gone or inactive, so a late tap does not open a detail screen.
        if(mView == null || !mView.isActive()) {
            return;
        }
        mView.showContentDetailActivity(contentDataModel);
    }

    @Override
    public void openSortLayout() {
        mView.showSortView();
    }

    @Override
    public void openFilterLayout(List<SearchResultDataModel> dataModelList) {
        mView.showFilterView(dataModelList);
    }

    private void getData(String searchText) {
        mView.showProgress();
        // Each filter value is converted with String.valueOf before going into the URL, which is
        // also logged.
        String url = ApiManager.getSearchUrlByContent(searchText, String.valueOf(mSearchContentFilter.getContentType()), String.valueOf(mSearchContentFilter.getSortByType()), String.valueOf(mSearchContentFilter.getComplexityLevel()));
        CSharpApplication.logError(url);


        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                if(mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onErrorMessage(String message) {
                if(mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showAlert(message);
            }

            @Override
            public void onFatalError(String message) {
                if(mView == null || !mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // A fatal error hides progress and asks the view to log the user out, without an
                // alert.
                mView.logoutUser();
            }

            @Override
            public void onResponse(String response) {
                if(mView == null) {
                    return;
                }
                if(!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                // A successful response hides the retry view; the error listener below shows it
                // instead, so a retry control appears only after a transport failure.
                mView.showRetrykView(false);
                parseGetDataResponse(response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(mView == null) {
                    return;
                }
                if(!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showRetrykView(true);
            }
        };

        VolleyStringGetRequest stringRequest = new VolleyStringGetRequest(url, false, responseListener, errorListener);
        CSharpApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void parseGetDataResponse(String response) {
        // The body must be a JSON array of content items, and Gson maps each element to a
        // ContentDataModel.
        ContentDataModel[] array = new Gson().fromJson(response, ContentDataModel[].class);
        List dataModelList = new ArrayList<>();
        dataModelList.addAll(Arrays.asList(array));

        mView.showContentList(dataModelList);
        // The list is shown first even when it is empty, and the array length then toggles the
        // empty view; for example, zero items shows it and three items hide it.
        if(array.length > 0) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }

    @Override
    public SearchContentFragment.SearchContentFilter getmSearchContentFilter() {
        return mSearchContentFilter;
    }

    @Override
    public void setmSearchContentFilter(SearchContentFragment.SearchContentFilter searchContentFilter) {
        mSearchContentFilter = searchContentFilter;
    }

}
