/*
 * Shows technology categories in a three-column grid and acts as the view for a presenter.
 * onViewCreated creates a TechnologiesListPresenter bound to this fragment and asks it to load
 * data. The presenter then calls back into the show and hide methods to move between the loading,
 * empty, error and list states. A grid tap goes to the presenter, which in turn calls
 * showCategoryDetailActivity, and text typed in the toolbar search view filters the adapter. Bound
 * views and the presenter live until onDestroy, which releases both.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.CategoryListAdapter;
import com.norravan.csharpcorner.views.contracts.TechnologiesListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.CategoryDataModel;
import com.norravan.csharpcorner.views.presenters.TechnologiesListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance answers the presenter, the adapter's item clicks and the search view's query
 * events.
 */
public class TechnologiesListFragment extends BaseFragment implements TechnologiesListContract.View, CategoryListAdapter.CategoryItemListener, SearchView.OnQueryTextListener {

    /**
     * These views are set by ButterKnife.bind in onCreateView and set back to null by the unbinder
     * in onDestroy, so they can be used only between those two calls.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    TextView emptyTextView;

    @BindView(R.id.technology_connectivity_view)
    NetworkConnectionView mConnectionView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.retry_view)
    RetryView retryView;

    /**
     * Created in onViewCreated and nulled in onDestroy. The click handlers call it without a null
     * check, so they rely on running inside that window.
     */
    private TechnologiesListContract.Presenter mPresenter;
    /**
     * Built on the first showCategoryList call and reused after that. It is null until then, which
     * is why the search callbacks check it.
     */
    private CategoryListAdapter mListAdapter;
    /**
     * Kept so that onDestroy can undo the bindings made in onCreateView.
     */
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is never invoked, and the search
        // item would not appear.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_technologies, container, false);
        // Binding has to happen here, before onViewCreated configures mRecyclerView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new TechnologiesListPresenter(this);
        // The span count of 3 puts three category cells in each row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        // getDimension returns pixels as a float, and the cast truncates, so 10.5px becomes a
        // spacing of 10.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(
                (int) getActivity().getResources().getDimension(R.dimen.fragment_technologies_grid_item_padding)));
        // This runs last, so a result arriving through showCategoryList finds the layout manager
        // and item spacing already in place.
        mPresenter.loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Each keystroke and each submit from the search box arrives at this fragment's
        // onQueryTextChange and onQueryTextSubmit.
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        // Logs the view under the name from getViewNameForLog each time the fragment resumes, not
        // only when it is first created.
        logFragmentView();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields before the presenter is torn down and dropped.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }


    @OnClick(R.id.retry_text_view)
    void onNetworkErrorViewClicked() {
        // Hides the error view before retrying, so the retry's own progress and list can show; a
        // new failure can show it again through showNetworkErrorView.
        mConnectionView.setVisibility(View.GONE);
        mPresenter.retryLoadData();
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            // Network and server errors share mConnectionView and differ only in text and icon, so
            // hiding either one hides the same view.
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null before the view exists and after it is destroyed, and a Snackbar needs
        // a view to anchor to.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isActive() {
        // isAdded() is true only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showCategoryList(List<CategoryDataModel> categoriesList) {
        if (mListAdapter == null) {
            // The adapter gets its own copy of the list, so it never shares the caller's list
            // object.
            mListAdapter = new CategoryListAdapter(new ArrayList<>(categoriesList), this, requestBuilder);
        }
        // The adapter is attached only once; calling setAdapter again would reset the
        // RecyclerView's existing item views.
        if (mRecyclerView.getAdapter() != mListAdapter) {
            mRecyclerView.setAdapter(mListAdapter);
        }
        mListAdapter.setLoading(false);
        // Clears the adapter's loading state, then swaps in a fresh copy of the new results.
        mListAdapter.replaceData(new ArrayList<>(categoriesList));
    }

    @Override
    public void showCategoryDetailActivity(CategoryDataModel model) {
        // The detail screen is keyed by the category's unique name and also gets the display name.
        // Both travel inside the Intent under KEY_FRAGMENT_DATA.
        CategoryDetailFragment.FragmentData fragmentData = new CategoryDetailFragment.FragmentData(model.getCategoryUniqueName());
        fragmentData.setCategoryName(model.getCategoryName());
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, fragmentData);
        startActivity(intent);
    }

    @Override
    public void setPresenter(TechnologiesListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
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
        // Null or empty messages are ignored, so no blank dialog opens.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Clears stored recent activity and the login state, opens the login screen, then finishes
        // this activity and the ones below it in the task that share its affinity, so Back cannot
        // return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Forwards BaseFragment's connectivity check so it can be reached through the view
        // contract.
        return super.isNetworkConnected();
    }

    @Override
    public void onCategoryItemClick(CategoryDataModel model) {
        // Item taps are routed through the presenter, not straight to showCategoryDetailActivity.
        mPresenter.openCategoryDetail(model);
    }

    @Override
    public void showEmptyList(boolean show) {
        // Same effect as showEmptyView; both contract methods toggle the one empty text view.
        showEmptyView(show);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (mListAdapter != null) {
            // Submit and each text change filter with the current query. Returning true marks the
            // event as handled.
            mListAdapter.getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (mListAdapter != null) {
            mListAdapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    String getViewNameForLog() {
        // This name is what onResume logs through logFragmentView.
        return "Technologies List View";
    }
}
