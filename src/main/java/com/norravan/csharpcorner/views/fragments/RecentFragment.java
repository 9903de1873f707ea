/*
 * Shows a list of recent content with a rotating featured header row, driven by a
 * RecentViewPresenter built in onViewCreated over a repository that combines a remote and a local
 * data source. The presenter calls back into the view methods here to fill the list, toggle the
 * loading, empty and error views, and open other activities, while taps from RecentAdapter go to
 * the presenter. The adapter is created lazily on the first non-null showRecentData and shares the
 * mFeaturedList object with this fragment. The presenter's timer is started in onResume and after
 * featured data arrives, and stopped in onPause and onDetach.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.RecentRepository;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.data.source.local.RecentLocalDataSource;
import com.norravan.csharpcorner.data.source.remote.RecentRemoteDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.RecentAdapter;
import com.norravan.csharpcorner.views.contracts.RecentViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.presenters.RecentViewPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecentFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener,
        RecentViewContract.View, RecentAdapter.RecentItemListener {
    /**
     * Passed as the source tag inside ContentDetailFragment.FragmentData when a detail screen is
     * opened.
     */
    public static String TAG = "RecentFragment";
    /**
     * These view fields are assigned by RecentFragment_ViewBinding during onCreateView and set
     * back to null by unbind in onDestroy.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    NetworkConnectionView noConnectionView;
    LoadingView loadingView;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private RecentAdapter mItemAdapter;
    /**
     * The same list object is handed to RecentAdapter at construction, so showFeaturedData refills
     * it in place instead of replacing the reference.
     */
    private List<ContentDataModel> mFeaturedList = new ArrayList<>();
    private Unbinder mUnbinder;
    private RecentViewContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time the view is created, replacing any presenter given
        // earlier through setPresenter.
        mPresenter = new RecentViewPresenter(RecentRepository.getInstance(RecentRemoteDataSource.getInstance()
                , RecentLocalDataSource.getInstance(getActivity().getApplicationContext())), this);
        int mColor = getResources().getColor(R.color.colorPrimary);
        // Passing one color four times makes the refresh spinner use a single color.
        refreshLayout.setColorSchemeColors(mColor, mColor, mColor, mColor);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // When the view is recreated but the fragment instance survives, the adapter from an
        // earlier showRecentData still exists and is attached again.
        if (mItemAdapter != null) {
            mRecyclerView.setAdapter(mItemAdapter);
        }
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore() {
                // Paging is skipped while the adapter's loading flag is set, so a scroll does not
                // start a second load-more while one is running.
                if (!mItemAdapter.isLoading()) {
                    mPresenter.loadMoreData();
                }

            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // Featured data is requested before the list. If no adapter exists yet, mFeaturedList is
        // still filled and reaches the adapter when showRecentData creates it.
        mPresenter.loadFeaturedData();
        mPresenter.loadData();
    }

    void onConnectionViewRetryClicked() {
        retry();
    }

    /**
     * Reloads both data sets and hides the connectivity view; the retry text in the binding class
     * calls this through onConnectionViewRetryClicked.
     */
    public void retry() {
        mPresenter.loadFeaturedData();
        mPresenter.loadData();
        noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

        super.onResume();
        logFragmentView();
        // The timer is paired with the stopTimer calls in onPause and onDetach, so it runs only
        // while the fragment is resumed.
        mPresenter.start();
        mPresenter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopTimer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    @Override
    String getViewNameForLog() {
        return "Recent List View";
    }

    @Override
    public void onRefresh() {
        // The scroll listener is reset so paging starts over with the refreshed list.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.loadFeaturedData();
        mPresenter.loadRefreshData();


    }

    /**
     * Hide loading view
     */
    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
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
    public void showNetworkView(boolean show) {
        // The network view is touched only when the list is empty; with items shown, the existing
        // content stays and showNetworkErrorSnackBar reports the error instead.
        if (!(mItemAdapter != null && mItemAdapter.getItemCount() > 0)) {
            if (show) {
                noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
            } else {
                noConnectionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlert(String meessage) {
        // Null or empty messages produce no dialog.
        if (meessage != null && meessage.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), meessage);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is deleted before logout. finishAffinity then closes every
        // activity in the task, so Back cannot return to this screen after LoginActivity starts.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {

        return super.isNetworkConnected();
    }

    @Override
    public void setPresenter(RecentViewContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void showListLoading(boolean active) {
        // The pull-to-refresh spinner is stopped whatever the value of active; only the adapter's
        // footer loading state follows the flag.
        refreshLayout.setRefreshing(false);
        if (mItemAdapter != null) {
            mItemAdapter.setLoading(active);
        }

    }

    @Override
    public void showDetailsActivity(ContentDataModel contentDataModel) {

        // Content id, type id and this fragment's TAG go into the constructor; the remaining
        // metadata is copied with setters before ContentDetailActivity is started.
        ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(contentDataModel.getContentId(), contentDataModel.getContentTypeId(), RecentFragment.TAG);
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
    public void showUserProfileActivity(String uniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(intent);
    }


    @Override
    public void showContentTypeDetail(String rootType) {

        // A case-insensitive match on "Videos" opens a video list; any other root type opens a
        // content list. Both are hosted by ContentDetailActivity under the "FragmentData" key.
        if (rootType.equalsIgnoreCase("Videos")) {
            VideoListFragment.FragmentData data = new VideoListFragment.FragmentData(rootType);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        } else {
            ContentListFragment.FragmentData data = new ContentListFragment.FragmentData(rootType);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        }
    }

    @Override
    public void showCategoryDetailActivity(String categoryName, String categoryId) {
        CategoryDetailFragment.FragmentData fragmentData = new CategoryDetailFragment.FragmentData(categoryId);
        fragmentData.setCategoryName(categoryName);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        // Category data uses CategoryDetailFragment.KEY_FRAGMENT_DATA as the extra key instead of
        // the literal used by the other branches.
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, fragmentData);
        startActivity(intent);
    }

    @Override
    public void showRecentData(List<ContentDataModel> contentDataModels) {
        // A null list is ignored and the current rows stay. The adapter receives copies of the
        // presenter's list, both at creation and in replaceData.
        if (null != contentDataModels) {
            refreshLayout.setRefreshing(false);
            if (mItemAdapter == null) {
                mItemAdapter = new RecentAdapter(new ArrayList<ContentDataModel>(contentDataModels), mFeaturedList, RecentFragment.this, requestBuilder);
                mRecyclerView.setAdapter(mItemAdapter);
            }
            mItemAdapter.setLoading(false);
            mItemAdapter.replaceData(new ArrayList<ContentDataModel>(contentDataModels));

        }

    }

    @Override
    public void showFeaturedData(List<ContentDataModel> contentDataModels) {

        // Clearing and refilling keeps the shared list object the adapter holds; contentDataModels
        // must be non-null or addAll throws.
        if (!mFeaturedList.isEmpty()) {
            mFeaturedList.clear();
        }

        mFeaturedList.addAll(contentDataModels);
        if (mItemAdapter != null) {
            mItemAdapter.updateFeaturedData(mFeaturedList);
            // The timer is restarted only when an adapter exists to show the new featured items.
            mPresenter.startTimer();
        }
    }

    @Override
    public void checkListData() {

        // The server error view appears when there is no adapter or it has zero items; a list that
        // already has content is left as it is.
        if (mItemAdapter == null) {
            showServerErrorView(true);
        } else if (mItemAdapter != null && mItemAdapter.getItemCount() == 0) {
            showServerErrorView(true);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        showListLoading(false);
        // The snackbar is shown only when the view exists and an adapter is present; otherwise
        // only the loading state is cleared.
        if (getView() != null && mItemAdapter != null) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean isActive() {
        // Tied to isAdded, so the presenter can tell whether the fragment is still attached to an
        // activity.
        return isAdded();
    }


    @Override
    public void switchFeaturedArticle() {
        if (mItemAdapter != null && isActive()) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Rotation happens only while row 0, the featured row, is the first visible item; if
            // the list is scrolled so that row 3 comes first, nothing changes.
            final int position = layoutManager.findFirstVisibleItemPosition();
            if (position == 0 && mFeaturedList.size() > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Random rand = new Random();
                        // nextInt(size) returns 0 to size-1, e.g. 0 to 4 for five featured items,
                        // and may pick the same index twice in a row.
                        int index = rand.nextInt(mFeaturedList.size());
                        View v = layoutManager.getChildAt(position);
                        // The exact class check limits the update to a row whose title view is a
                        // TextSwitcher, meaning row 0 is showing the featured layout.
                        if (v.findViewById(R.id.content_list_title).getClass() == TextSwitcher.class) {
                            ((TextSwitcher) v.findViewById(R.id.content_list_title)).setText(mFeaturedList.get(index).getTitle());
                            // The shown index is recorded in the adapter so its state matches the
                            // title and image now on screen.
                            mItemAdapter.setFeaturedIndex(index);
                            ImageView imageView = (ImageView) v.findViewById(R.id.content_list_imageview);
                            // Image URLs containing ".svg" are loaded through requestBuilder with
                            // source disk caching; any other URL goes through Glide with center
                            // crop, a placeholder and a cross-fade.
                            if (mFeaturedList.get(index).getCategoryImageUrl().contains(".svg")) {

                                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mFeaturedList.get(index).getCategoryImageUrl()))).into(imageView);

                            } else {

                                Glide.with(getActivity()).load(ApiManager.getImageUrl(mFeaturedList.get(index).getCategoryImageUrl())).centerCrop().placeholder(R.drawable.default_placeholder)
                                        .crossFade().into(imageView);

                            }

                        }
                    }
                });
            }

        }
    }

    @Override
    public void onRecentClick(ContentDataModel contentDataModel) {
        // Null items are ignored instead of being passed to the presenter.
        if (contentDataModel != null) {
            mPresenter.openRecentDetails(contentDataModel);
        }

    }

    /**
     * This and the next two click handlers forward to the presenter, which calls back the matching
     * show method to start an activity.
     */
    @Override
    public void onAuthorNameClick(String user) {
        mPresenter.startProfileActivity(user);
    }

    @Override
    public void onContentTypeClick(String rootType) {
        mPresenter.openContentTypeDetail(rootType);
    }


    @Override
    public void onCategoryClick(String categoryName, String categoryUniqueName) {
        mPresenter.openCategoryDetail(categoryName, categoryUniqueName);
    }



}
