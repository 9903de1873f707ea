/*
 * Shows trending content as a vertical list with pull-to-refresh, acting as the view for a
 * TrendingViewPresenter created in onViewCreated. The presenter drives the screen through the show
 * and hide callbacks: progress, empty text, a retry view, and a connection view that replaces the
 * list layout on network or server errors. Swipe refresh, two retry targets and item taps all go
 * to the presenter, which answers with showContentList or showDetailsActivity. Views are bound in
 * onCreateView, and in onDestroy they are unbound and the presenter is destroyed.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.TrendingListAdapter;
import com.norravan.csharpcorner.views.contracts.TrendingViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.presenters.TrendingViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class TrendingFragment extends BaseFragment implements TrendingViewContract.View, SwipeRefreshLayout.OnRefreshListener, TrendingListAdapter.TrendingItemListener {

    /**
     * Passed as the source tag in every FragmentData built by showDetailsActivity.
     */
    public static String TAG = "TrendingFragment";
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by the unbinder in onDestroy.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    /**
     * The container that the error views hide and that showContentList shows again.
     */
    @BindView(R.id.list_layout)
    LinearLayout mListLinearLayout;
    @BindView(R.id.trending_connectivity_view)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.retry_view)
    RetryView retryView;
    /**
     * Created in onViewCreated and nulled in onDestroy, and called without a null check by every
     * handler below.
     */
    private TrendingViewContract.Presenter mPresenter;
    /**
     * Built on the first showContentList call and reused after that; later results only replace
     * its data.
     */
    private TrendingListAdapter mListAdapter;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new TrendingViewPresenter(this);
        // The same primary color is passed four times, so the refresh spinner never changes color
        // as it cycles.
        int color = getResources().getColor(R.color.colorPrimary);
        refreshLayout.setColorSchemeColors(color, color, color, color);
        // A pull gesture calls onRefresh, which asks the presenter for fresh data.
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        // This runs after the refresh listener and layout manager are set, so early results find
        // the list ready.
        mPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    /**
     * The top retry layout and the retry text both call the same presenter retry.
     */
    @OnClick(R.id.retry_top_layout)
    public void retry() {
        mPresenter.retryLoadData();
    }

    @OnClick(R.id.retry_text_view)
    public void onNetworkErrorViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull is stopped by showContentList on success or by
        // showNetworkErrorSnackBar on failure.
        mPresenter.refreshData();
    }

    @Override
    public void onTrendingItemClick(ContentDataModel itemData) {
        mPresenter.openContentDetails(itemData);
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
            // Swaps the list out for the error view; show=false reverses both, as the server error
            // case below does.
            mListLinearLayout.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            mListLinearLayout.setVisibility(View.VISIBLE);
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            mListLinearLayout.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            mListLinearLayout.setVisibility(View.VISIBLE);
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Stops the refresh spinner so a failed refresh does not leave it running.
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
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
    public void showContentList(List<ContentDataModel> contentList) {
        // Stops any refresh spinner and shows the list layout again, in case an error view had
        // hidden it.
        refreshLayout.setRefreshing(false);
        mListLinearLayout.setVisibility(View.VISIBLE);
        if (mListAdapter == null) {
            // The adapter gets its own copy of the list, not the caller's list object.
            mListAdapter = new TrendingListAdapter(new ArrayList<>(contentList), this);
        }
        // Attaches the adapter only once, so repeated results do not reset the list's item views.
        if (mRecyclerView.getAdapter() != mListAdapter) {
            mRecyclerView.setAdapter(mListAdapter);
        }
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<>(contentList));
    }

    @Override
    public void showDetailsActivity(ContentDataModel contentDataModel) {
        // Builds the detail arguments from the content id, content type id and TAG, then copies
        // the display fields onto them. The Intent carries them under the literal key
        // "FragmentData".
        ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(contentDataModel.getContentId(),
                contentDataModel.getContentTypeId(), TAG);
        fragmentData.setAuthorName(contentDataModel.getAuthorName());
        fragmentData.setTitle(contentDataModel.getTitle());
        fragmentData.setCategoryImageUrl(contentDataModel.getCategoryImageUrl());
        fragmentData.setLastUpdatedDate(contentDataModel.getLastUpdatedDate());
        fragmentData.setContentType(contentDataModel.getContentType());
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    @Override
    public void setPresenter(TrendingViewContract.Presenter presenter) {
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
        // Clears recent activity and login state, opens the login screen, then finishes this
        // activity and the ones below it in the task that share its affinity.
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
    String getViewNameForLog() {
        // This name is what BaseFragment logs for this screen.
        return "Trending List View";
    }
}
