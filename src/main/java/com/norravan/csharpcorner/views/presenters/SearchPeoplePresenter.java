/*
 * Runs a people search for a view and shows the results as a list. getSearchData checks
 * connectivity first. getData then builds a search URL from the typed name and queues a Volley GET
 * on the application's shared request queue. On success, parseGetDataResponse turns a JSON array
 * into AuthorDataModel items for the view. mView is shared between these calls and the
 * asynchronous callbacks. destroyInstances sets it to null, so each callback checks for null and
 * isActive before touching the view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.VolleyStringGetRequest;
import com.norravan.csharpcorner.views.contracts.SearchPeopleContract;
import com.norravan.csharpcorner.views.models.AuthorDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchPeoplePresenter implements SearchPeopleContract.Presenter {

    private SearchPeopleContract.View mView;

    public SearchPeoplePresenter(SearchPeopleContract.View searchPeopleView) {
        this.mView = searchPeopleView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getSearchData(String searchText) {
        // When offline, no request is queued; the view gets both the error and the retry option.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorView();
            mView.showRetrykView(true);
            return;
        }

        getData(searchText);
    }

    @Override
    public void retryLoadData(String searchText) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void destroyInstances() {
        // Requests already queued still call back later, so every callback below tests mView for
        // null.
        mView = null;
    }

    private void getData(String searchText) {
        mView.showProgress();
        // First word is the first name, second word (if any) the last name
        String[] nameParts = searchText.split(" ");
        // Only the first two space-separated words are used. "Jane Doe Smith" gives first "Jane"
        // and last "Doe". "Jane" alone sends the literal two-quote string '' as the last name. A
        // double space, as in "Jane  Doe", gives an empty last name.
        String url = ApiManager.getSearchUrlByName(nameParts[0],nameParts.length>1?nameParts[1]:"''");
        VolleyStringGetRequest searchRequest = new VolleyStringGetRequest(url, false,
                new VolleyStringResponseListener() {
                    @Override
                    public void onErrorMessage(String message) {
                        if (mView == null || !mView.isActive()) return;
                        mView.showAlert(message);
                    }

                    @Override
                    public void onFatalError(String message) {
                        // A fatal error ends the session through logoutUser rather than offering a
                        // retry.
                        if (mView == null || !mView.isActive()) return;
                        mView.logoutUser();
                    }

                    @Override
                    public void onServerError(String message) {
                        if (mView == null || !mView.isActive()) return;
                        mView.hideProgress();
                        mView.showRetrykView(true);
                        mView.showAlert(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply that arrives after the view is destroyed or inactive is dropped
                        // without parsing.
                        if (mView == null) return;
                        if (!mView.isActive()) return;

                        mView.hideProgress();
                        mView.showRetrykView(false);
                        parseGetDataResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley-level failures, such as a timeout or no connection, only restore
                        // the retry option and show no message.
                        if (mView == null) return;
                        if (!mView.isActive()) return;
                        mView.hideProgress();
                        mView.showRetrykView(true);
                    }
                }
        );

        CSharpApplication.getInstance().addToRequestQueue(searchRequest);
    }

    private void parseGetDataResponse(String response) {

        // The reply must be a JSON array, and each element becomes one AuthorDataModel.
        AuthorDataModel[] arrayUserDataModel = new Gson().fromJson(response, AuthorDataModel[].class);

        List<AuthorDataModel> userDataModelList = new ArrayList<>();
        // Copies the fixed-size array view into a growable list before handing it to the view.
        userDataModelList.addAll(Arrays.asList(arrayUserDataModel));

        // The list is pushed even when it is empty, so a search with no hits replaces the old
        // results with nothing and shows the empty view.
        mView.showContentList(userDataModelList);
        if (arrayUserDataModel.length > 0) {
            mView.showEmptyView(false);
        } else {
            mView.showEmptyView(true);
        }
    }
}
