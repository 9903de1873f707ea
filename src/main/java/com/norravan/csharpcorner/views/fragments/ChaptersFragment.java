/*
 * Shows chapters in a two-column grid with paging on scroll, pull to refresh, and empty, retry and
 * error views. A presenter drives the data. onCreateView builds everything once, then requests the
 * first page, and the presenter pushes each list to showChapterList. A tap on a chapter goes to
 * the presenter, which calls back showChapterDetailActivity to open the detail screen. onDestroy
 * unbinds the views and releases the presenter and the cached view, so the next onCreateView
 * starts over.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.ChapterListAdapter;
import com.norravan.csharpcorner.views.contracts.ChapterViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.ChapterDataModel;
import com.norravan.csharpcorner.views.presenters.ChapterListViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple fragment for the list of {@link ChapterDataModel}.
 *
 */

public class ChaptersFragment extends BaseFragment implements ChapterViewContract.View,
        ChapterListAdapter.ChapterItemListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mRecyclerView;

    SwipeRefreshLayout refreshLayout;

    LoadingView loadingView;

    RetryView retryView;

    TextView emptyTextView;

    NetworkConnectionView noConnectionView;

    private ChapterViewContract.Presenter mPresenter;

    private ChapterListAdapter mListAdapter;

    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    /**
     * Cached root view reused across onCreateView calls until onDestroy clears it.
     */
    private View v;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_chapters, container, false);
            mUnbinder = ButterKnife.bind(this, v);
            mPresenter = new ChapterListViewPresenter(this);
            int color = getResources().getColor(R.color.colorPrimary);

            // The same color is passed four times, so the refresh spinner uses one color.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);

            //Adding decoration(padding)
            mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) getActivity().getResources().getDimension(R.dimen.chapter_grid_item_padding)));
            // onLoadMore reads the adapter's loading flag, which is set through showContentLoading
            // and cleared by showChapterList, so a page already being fetched is not requested
            // again.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {

                @Override
                public void onLoadMore() {
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };

            // Starting 1st page call
            mPresenter.loadData();
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        // The presenter is started on every resume, not just the first one.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, the presenter is released and v is cleared, so a later onCreateView
        // re-inflates and creates a new presenter.
        mUnbinder.unbind();
        mUnbinder = null;
        mPresenter.destroyInstances();
        mPresenter = null;
        v = null;
    }

    @Override
    public void setPresenter(ChapterViewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // The loading view is null-checked because the presenter may call this after unbinding.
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
        //deleting Recent Activity data on logout
        RecentActivityLocalDataSource recentActivityLocalDataSourceObj = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        recentActivityLocalDataSourceObj.deleteAllRecentActivityData();

        LoginManager.getInstance().logoutUser(getActivity());

        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    public void onRetryClicked() {
        // Asks the presenter to repeat the load that failed.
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
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Stops the pull-to-refresh spinner so it does not keep spinning after a failed
            // refresh.
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean show) {
        if (show) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showContentLoading(boolean active) {
        if (mListAdapter != null) {
            mListAdapter.setLoading(active);
        }
    }

    @Override
    public void onChapterClick(ChapterDataModel chapterDataModel) {
        mPresenter.openChapterDetail(chapterDataModel);
    }

    /**
     * Method to handle swipe to refresh action from user
     */
    @Override
    public void onRefresh() {
        // The paging state is reset before refreshing so that scrolling can request pages again
        // from the top.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    public void showChapterList(List<ChapterDataModel> chapterDataModels) {
        // Every delivered list also ends any pull-to-refresh in progress.
        refreshLayout.setRefreshing(false);


        // The adapter is created only for the first list; each call clears the loading flag and
        // hands a copy of the list to the adapter.
        if (mListAdapter == null) {
            mListAdapter = new ChapterListAdapter(new ArrayList<>(chapterDataModels), this);
            mRecyclerView.setAdapter(mListAdapter);
        }
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<>(chapterDataModels));


    }

    @Override
    public void showChapterDetailActivity(ChapterDataModel chapterDataModel) {
        // The detail screen is opened from the chapter's unique name with a fixed title; the extra
        // key "FragmentData" must match the key that the receiving screen reads.
        ChapterDetailFragment.FragmentData fragmentData = new ChapterDetailFragment.FragmentData(chapterDataModel.getUniqueName());
        fragmentData.setTitle("Chapter Detail");

        Intent intent = new Intent(getContext(), EventDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    @Override
    String getViewNameForLog() {
        return "Chapter List View";
    }
}
