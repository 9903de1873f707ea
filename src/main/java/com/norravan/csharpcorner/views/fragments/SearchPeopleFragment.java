/*
 * Shows a people search page. The options menu supplies a SearchView, and its submitted query goes
 * to a SearchPeoplePresenter. The presenter calls back through the SearchPeopleContract.View
 * methods to toggle the loading, empty, retry and error states and to deliver results, which
 * appear in a two-column grid. The latest typed text is kept in searchText, so the menu can
 * restore it and retry can resend it. Tapping a result opens that user's profile.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.SearchPeopleGridAdapter;
import com.norravan.csharpcorner.views.contracts.SearchPeopleContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.AuthorDataModel;
import com.norravan.csharpcorner.views.presenters.SearchPeoplePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchPeopleFragment extends BaseFragment
        implements SearchView.OnQueryTextListener, SearchPeopleContract.View, SearchPeopleGridAdapter.SearchPeopleItemListener {

    /**
     * Package-private so the binding class can assign them; they are null before binding and again
     * after unbind.
     */
    RecyclerView mRecyclerView;
    TextView emptyTextView;
    LoadingView loadingView;
    RetryView retryView;

    private SearchView searchView;
    private SearchPeopleGridAdapter mGridAdapter;
    private SearchPeopleContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private View v;
    /**
     * Starts empty, so the first onPrepareOptionsMenu shows an empty query; it is updated on every
     * keystroke.
     */
    private String searchText = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The layout is cached, so when onCreateView runs again for the same instance, binding and
        // presenter creation are skipped and the same view is returned.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_search_people, container, false);
            mUnbinder = ButterKnife.bind(this, v);
            // The presenter is given this view; setPresenter lets a caller replace it later.
            mPresenter = new SearchPeoplePresenter(this);

            // Two columns per row; setHasFixedSize tells RecyclerView that item changes will not
            // alter its own dimensions.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
        }
        return v;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's inflater rather than the one passed in; the searchView
        // found here is the one the later menu callbacks use.
        MenuInflater menuInflater = getActivity().getMenuInflater();

        menuInflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        searchView =  (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(this);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Restores the hint and the last typed text without submitting (false), expands the field,
        // then drops focus so the keyboard does not open.
        searchView.setQueryHint(getContext().getString(R.string.search_name));
        searchView.setQuery(searchText,false);
        searchView.setIconified(false);
        searchView.clearFocus();


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only submission starts a search. Returning false leaves the SearchView's default
        // handling in place.
        mPresenter.getSearchData(query);
        searchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes are only remembered here; they do not start a search.
        searchText = newText;
        return false;
    }

    @Override
    public void onResume() {
        // Logs the view visit before the base onResume runs.
        logFragmentView();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It releases the bindings and presenter resources, so the
        // bound fields are null from here on.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    public void retry() {
        // Resends the last typed text. This may differ from the last submitted query if the user
        // edited the field without submitting it.
        mPresenter.retryLoadData(searchText);
    }

    @Override
    String getViewNameForLog() {
        return "Search People View";
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView() {
        // getView is null when no view exists, and the Snackbar needs a view to anchor to.
        if (getView() != null) {
            Snackbar.make(getView(), getActivity().getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetrykView(boolean isShow) {
        if (isShow) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void showContentList(List<AuthorDataModel> list) {
        // The adapter is created with the first result list and then reused; later lists go
        // through replaceData. Each list is copied into a new ArrayList, so the adapter never
        // holds the caller's list.
        if (mGridAdapter == null) {
            mGridAdapter = new SearchPeopleGridAdapter(new ArrayList<>(list), this);
            mRecyclerView.setAdapter(mGridAdapter);
        }
        mGridAdapter.setLoading(false);
        mGridAdapter.replaceData(new ArrayList<>(list));
    }

    @Override
    public void setPresenter(SearchPeopleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // loadingView is null before binding and after unbind, so calls outside that window do
        // nothing.
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages produce no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Clears stored recent activity and login state, opens the login screen, then finishes
        // every activity of this affinity in the task, so pressing back cannot return to signed-in
        // screens.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onSearchPeopleItemClick(AuthorDataModel item) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // The profile screen is keyed by the author's unique name.
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, item.getUserUniqueName());
        startActivity(intent);
    }

}
