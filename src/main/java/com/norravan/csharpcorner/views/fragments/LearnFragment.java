/*
 * Shows a two-column grid of tutorial series under a category spinner, acting as the view for a
 * presenter that it builds itself in onCreateView. The presenter sends categories and series back
 * through the contract callbacks. Spinner selections, retry taps and scrolling near the end of the
 * grid go out to the presenter, and series taps open a new activity. The category list is shared
 * by the spinner adapter and the selection handler, so index 0 must stay the "All Categories"
 * entry with id 0.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.LearnCategorySpinnerAdapter;
import com.norravan.csharpcorner.views.adapters.TutorialSeriesListAdapter;
import com.norravan.csharpcorner.views.contracts.LearnContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.LearnCategoryDataModel;
import com.norravan.csharpcorner.views.models.TutorialSeries;
import com.norravan.csharpcorner.views.presenters.LearnPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * LearnFragment shows the tutorial series available at C# Corner, filterable by category.
 **/

public class LearnFragment extends BaseFragment implements LearnContract.View,
        TutorialSeriesListAdapter.CategoryItemListener {

    Spinner categorySpinner;

    RecyclerView recyclerView;

    LoadingView loadingView;

    TextView emptyView;

    NetworkConnectionView connectionView;

    private LearnContract.Presenter mPresenter;
    private TutorialSeriesListAdapter mAdapter;
    private List<LearnCategoryDataModel> mCategoryList;
    private LearnCategorySpinnerAdapter mLearnCategorySpinnerAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a repeated onCreateView reuses it and the
        // presenter, adapters and scroll listener are set up only once per fragment instance.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_learn, container, false);

            ButterKnife.bind(this, view);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity() ,2);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(
                    new SpacesItemDecoration((int) getActivity().getResources()
                            .getDimension(R.dimen.fragment_technologies_grid_item_padding)));

            // Seeds the spinner with an "All Categories" entry whose id 0 is the value passed to
            // the presenter to mean no category filter.
            LearnCategoryDataModel learnCategoryDataModel = new LearnCategoryDataModel();
            learnCategoryDataModel.setMinorCategoryName("All Categories");
            learnCategoryDataModel.setMinorCategoryId(0);
            learnCategoryDataModel.setCategoryImageUrl("");
            mCategoryList = new ArrayList<>();
            mCategoryList.add(learnCategoryDataModel);

            mLearnCategorySpinnerAdapter = new LearnCategorySpinnerAdapter(
                    getActivity(), R.layout.learn_category_spinner_row, R.id.category_name_text_view,
                    mCategoryList);

            categorySpinner.setAdapter(mLearnCategorySpinnerAdapter);

            //Presenter
            mPresenter = new LearnPresenter(this);
            // Categories and the unfiltered series list are requested at once; results arrive
            // through showLearnCategories and showTutorialSeries.
            mPresenter.getCategories();
            mPresenter.getTutorialSeries(0);

            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore() {
                    // Skips the request while the adapter is already showing a load, so repeated
                    // scroll callbacks near the end do not start duplicate page loads.
                    if(!mAdapter.isLoading())
                        mPresenter.loadMoreData();
                }
            };

            recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        }

        return view;
    }

    /**
     * Maps a spinner position to a category id: position 0 gives 0 (all categories), and position
     * 2 gives the id of mCategoryList.get(2), the second category the presenter delivered.
     */
    void onCategoryItemSelected(int position){
        mPresenter.getTutorialSeries((position > 0) ? mCategoryList.get(position).getMinorCategoryId(): 0);
    }


    /**
     * Called from the retry view's click listener; the presenter decides which request to repeat.
     */
    public void retry(){
        mPresenter.retry();
    }

    /**
     * Left empty because the presenter is constructed directly in onCreateView.
     */
    @Override
    public void setPresenter(LearnContract.Presenter presenter) {}

    @Override
    public void showLearnCategories(List<LearnCategoryDataModel> categoryList) {

        // Inserting at index 1 keeps the "All Categories" entry first, so spinner position 0 still
        // maps to id 0 in onCategoryItemSelected.
        mCategoryList.addAll(1, categoryList);
        mLearnCategorySpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTutorialSeries(List<TutorialSeries> tutorialSeriesList) {

        // The adapter is created and attached when the first list arrives; later lists reuse it.
        if(mAdapter == null) {
            mAdapter = new TutorialSeriesListAdapter(new ArrayList<>(tutorialSeriesList),
                    this, requestBuilder);
            recyclerView.setAdapter(mAdapter);
        }

        // Clears the loading indicator, then swaps in a copy of the new list so the adapter does
        // not hold the caller's list.
        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<>(tutorialSeriesList));
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if(getView() != null){
            Snackbar.make(getView(), getActivity().getString(R.string.error_network)+"", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean isError) {
        // Network and server errors share connectionView and differ only in message and icon;
        // false hides the view.
        if (isError)
            connectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        else
            connectionView.setVisibility(View.GONE);
    }

    @Override
    public void showServerErrorView(boolean isError) {
        if (isError)
            connectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        else
            connectionView.setVisibility(View.GONE);
    }

    @Override
    public void showContentLoading(boolean show) {
        // Before the first list arrives there is no adapter, so the request is ignored.
        if(mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached, letting the presenter tell whether this view
        // can still take results.
        return isAdded();
    }

    @Override
    public void showEmptyView(boolean show) {
        if(show)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void showAlert(String alert) {
        // Null or empty messages produce no dialog.
        if(alert != null
                && !alert.isEmpty())
            AlertDialogManager.showAlertDialog(getActivity(), alert);
    }

    @Override
    public void logoutUser() {
        //delete all recent activity data
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();

        // Clears stored recent activity, signs out, opens the login screen and finishes this
        // activity and the ones below it in the task that share its affinity, so Back cannot
        // return to the signed-in screens.
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Exposes the BaseFragment check through the contract so the presenter can query
        // connectivity.
        return super.isNetworkConnected();
    }

    @Override
    public void onSeriesItemClick(TutorialSeries tutorialSeries) {

        // Packs a fixed "Chapter Series" label with the series unique name and title, passed under
        // the "FragmentData" extra for ContentDetailActivity to read.
        ChapterSeriesFragment.FragmentData fragmentData = new ChapterSeriesFragment.FragmentData("Chapter Series"
                , tutorialSeries.getSeriesUniqueName(), tutorialSeries.getSeriesTitle());

        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    @Override
    String getViewNameForLog() {
        // Label under which BaseFragment's view logging reports this screen.
        return "Learn View";
    }
}
