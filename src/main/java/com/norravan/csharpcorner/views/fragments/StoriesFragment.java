/*
 * Shows a paged list of member stories as the view side of a presenter pair. StoriesPresenter is
 * created here and calls back into the show and hide methods, which switch between the list,
 * empty, retry, no-connection and loading views. The first load starts only when the view is first
 * built. Scrolling near the end asks for the next page unless the adapter is already loading,
 * while a pull to refresh or a successful share resets the scroll listener and reloads. Every
 * delivered list goes into the adapter as a copy, and logging out clears stored recent activity
 * and the login session before moving to the login screen.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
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
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.StoriesAdapter;
import com.norravan.csharpcorner.views.contracts.StoriesViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.StoryDataModel;
import com.norravan.csharpcorner.views.presenters.StoriesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Member stories with paging and pull-to-refresh. The button opens the "share your story" form
 * in PostActivity; a shared story reloads the list.
 */
public class StoriesFragment extends BaseFragment implements StoriesViewContract.View,
        StoriesAdapter.StoriesItemListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "StoriesFragment";
    /**
     * Request code that onActivityResult matches to recognize the return from the share form.
     */
    private final int SHARE_STORY_CODE = 99;

    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    NetworkConnectionView noConnectionView;
    LoadingView loadingView;
    RetryView retryView;

    private StoriesViewContract.Presenter mPresenter;
    private StoriesAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Kept across onCreateView calls, so a recreated fragment view gets back the same view,
     * presenter and loaded data instead of building and loading them again.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, presenter and first load are set up once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_stories, container, false);
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
            refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
            emptyTextView = (TextView) mView.findViewById(R.id.empty_view);
            noConnectionView = (NetworkConnectionView) mView.findViewById(R.id.connectivity_view);
            loadingView = (LoadingView) mView.findViewById(R.id.loading_view);
            retryView = (RetryView) mView.findViewById(R.id.retry_view);

            // One listener serves both the retry button and the no-connection view's retry text,
            // so either one calls the presenter's retryLoadData.
            View.OnClickListener retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.retryLoadData();
                }
            };
            retryView.findViewById(R.id.btn_retry).setOnClickListener(retryListener);
            noConnectionView.findViewById(R.id.retry_text_view).setOnClickListener(retryListener);
            mView.findViewById(R.id.fab_share_story).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareStoryClicked();
                }
            });

            int color = getResources().getColor(R.color.colorPrimary);
            // The same color is passed four times so the refresh spinner shows one color only.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
            // Created before the scroll listener and the first loadData call, both of which go
            // through mPresenter.
            mPresenter = new StoriesPresenter(this);
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    // Skips the request while the adapter reports it is loading, so scrolling near
                    // the end does not ask for another page twice. Before the first list arrives
                    // mAdapter is null and no more is asked for.
                    if (mAdapter != null && !mAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // Runs only on the first onCreateView; results arrive through showContentList and the
            // other view methods.
            mPresenter.loadData();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released when the fragment itself is destroyed, not when only its view
        // is.
        mPresenter.destroyInstances();
    }

    void onShareStoryClicked() {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        ShareYourStoryFragment.FragmentData data =
                new ShareYourStoryFragment.FragmentData(getString(R.string.fragment_share_story_title));
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
        intent.putExtras(bundle);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with SHARE_STORY_CODE.
        startActivityForResult(intent, SHARE_STORY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A shared story reloads the list from the first page, as a pull to refresh does (the
        // presenter's loadData keeps a list already shown).
        if (requestCode == SHARE_STORY_CODE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The scroll listener is reset before reloading so its paging state does not carry over
        // from the old list.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    public void showContentList(List<StoryDataModel> storyDataModelList) {
        // Every delivered list ends the pull-to-refresh spinner.
        refreshLayout.setRefreshing(false);
        if (mAdapter == null) {
            // The adapter is made on the first delivered list; later lists reach it only through
            // replaceData, each time as a fresh copy.
            mAdapter = new StoriesAdapter(new ArrayList<>(storyDataModelList), this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Clears the loading state before the new data goes in, so an arriving page ends the
        // loading indication.
        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<>(storyDataModelList));
    }

    @Override
    public void showContentLoading(boolean status) {
        // Before the first list there is no adapter, so a loading state requested then is dropped.
        if (mAdapter != null) {
            mAdapter.setLoading(status);
        }
    }

    @Override
    public void showNetworkView(boolean status) {
        if (status) {
            // Network and server errors share this one view with different text and image; hiding
            // either one hides the view whatever it was showing.
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean status) {
        if (status) {
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Shows the bar and stops the refresh spinner only while the fragment has a view to anchor
        // the bar to.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Stories have no detail screen; the full text opens from the card itself.
     */
    @Override
    public void showDetailsActivity(StoryDataModel storyDataModel) {

    }

    @Override
    public void showRetryView(boolean status) {
        retryView.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView(boolean status) {
        emptyTextView.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isActive() {
        // The presenter can check this before calling back, because a fragment that is not added
        // has no activity for its views or intents.
        return isAdded();
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public void onAuthorNameClick(String unique_name) {
        // The click is passed to the presenter instead of opening the profile here;
        // showUserProfileActivity is the method that opens it with the unique name.
        mPresenter.startProfileActivity(unique_name);
    }

    @Override
    public void setPresenter(StoriesViewContract.Presenter presenter) {
        // Replaces the presenter made in onCreateView; retry, refresh, paging and onDestroy all
        // use whichever presenter was set last.
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        loadingView.showWithText("Loading..");
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message shows no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Stored recent activity is cleared before the session ends and the login screen starts.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishes this activity and those below it in the task with the same affinity, so
        // pressing back on the login screen does not return to the stories.
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    String getViewNameForLog() {
        return "Stories View";
    }
}
