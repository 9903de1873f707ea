/*
 * Shows a paged, pull-to-refresh list of one content type and serves as the view side of a
 * presenter pair. onCreateView reads the content type from the "FragmentData" argument, builds a
 * ContentListViewPresenter for it and asks it to load data. The presenter then calls back into the
 * show and hide methods to switch the empty, network, server-error, retry and loading views, and
 * to hand over lists. Scrolling near the end asks for more pages through the endless scroll
 * listener, and swipe-to-refresh resets that listener before asking for fresh data. Item taps go
 * back through the presenter, which chooses between opening a detail screen and opening a profile.
 * The root view is cached in v, so a view rebuilt from the back stack reuses the bound views and
 * does not build a second presenter or call loadData again.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.ContentListAdapter;
import com.norravan.csharpcorner.views.contracts.ContentViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.presenters.ContentListViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class ContentListFragment extends BaseFragment implements ContentViewContract.View, SwipeRefreshLayout.OnRefreshListener, ContentListAdapter.ContentItemListener {
    public static final String TAG = "ContentListFragment";
    /**
     * Set in onCreateView, so each list logs the name of its own content type.
     */
    private String LOG_NAME = "Content List View";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    TextView emptyTextView;

    @BindView(R.id.content_list_connectivity_view)
    NetworkConnectionView noConnectionView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.retry_view)
    RetryView retryView;

    /**
     * Tapping the retry layout asks the presenter to repeat its load, the same call the network
     * view's retry text makes in onNetworkViewRetryClicked.
     */
    @OnClick(R.id.retry_top_layout)
    public void retry() {
        mPresenter.retryLoadData();
    }

    /**
     * Root view cached across onCreateView calls; when it is non-null, binding, presenter, adapter
     * setup and listeners already exist and are reused.
     */
    private View v;
    private ContentListAdapter mListAdapter;
    /**
     * Kept as a field so onRefresh can reset its paging state before a refresh.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private Unbinder mUnbinder;
    /**
     * Set through setPresenter, and replaced in onCreateView by the presenter built for this
     * fragment's content type.
     */
    private ContentViewContract.Presenter mPresenter;
    /**
     * Read from the arguments on every onCreateView; its content type picks what the presenter
     * loads and names the log view.
     */
    private FragmentData fragmentData;

    @Override
    String getViewNameForLog() {
        return LOG_NAME;
    }


    public static ContentListFragment getInstance() {
        return new ContentListFragment();
    }


    @OnClick(R.id.retry_text_view)
    public void onNetworkViewRetryClicked() {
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

    /**
     * The network and server-error states share noConnectionView with a different message and
     * icon, so hiding either one hides both, and the last show call decides which message is
     * visible.
     */
    @Override
    public void showNetworkView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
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
    public void showNetworkErrorSnackBar() {
        // getView is null before the view is created and after it is destroyed, and the Snackbar
        // needs a view to attach to, so the call is skipped then.
        if (getView() == null) return;

        // Stops the pull-to-refresh spinner so a failed refresh does not leave it running.
        refreshLayout.setRefreshing(false);
        Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showRetryView(boolean show) {
        if (show) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    /**
     * True only while the fragment is attached to an activity, which lets the presenter skip view
     * calls after detaching.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showContentList(List<ContentDataModel> contentList) {
        refreshLayout.setRefreshing(false);
        // The adapter is created on the first list and set on the RecyclerView once; later calls
        // only replace its data.
        if (mListAdapter == null) {
            mListAdapter = new ContentListAdapter(new ArrayList<>(contentList), this, requestBuilder);
            mRecyclerView.setAdapter(mListAdapter);
        }
        // Clears the loading state before the new data goes in, so the next scroll to the end can
        // trigger another page load.
        mListAdapter.setLoading(false);
        // Passes a shallow copy, so later changes the presenter makes to its own list object do
        // not reach the adapter's list.
        mListAdapter.replaceData(new ArrayList<>(contentList));
    }

    @Override
    public void showContentLoading(final boolean loading) {
        if (mListAdapter != null) {
            mListAdapter.setLoading(loading);
        }
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public void showDetailsActivity(ContentDataModel contentDataModel) {
        // Copies the tapped item's id, type id and display fields into the detail screen's
        // argument object, passing this fragment's TAG as well.
        ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(contentDataModel.getContentId(), contentDataModel.getContentTypeId(), TAG);
        fragmentData.setAuthorName(contentDataModel.getAuthorName());
        fragmentData.setTitle(contentDataModel.getTitle());
        fragmentData.setCategoryImageUrl(contentDataModel.getCategoryImageUrl());
        fragmentData.setLastUpdatedDate(contentDataModel.getLastUpdatedDate());
        fragmentData.setContentType(contentDataModel.getContentType());

        //Now start activity or fragment here depending on what's parent for this fragment
        String parentClassName = getActivity().getClass().getName();
        // Under MainActivity the detail opens as a separate ContentDetailActivity with the data as
        // an intent extra; under any other host it is shown as a ContentDetailFragment through the
        // host's fragment callback. The check compares exact class names, so a subclass of
        // MainActivity takes the fragment branch.
        if (parentClassName.equals(MainActivity.class.getName())) {
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
        } else {
            Bundle args = new Bundle();
            args.putParcelable("FragmentData", fragmentData);

            BaseFragment fragment = ContentDetailFragment.getInstance();
            fragment.setArguments(args);

            fragmentCallbackListener.showFragment(fragment, false);
        }
    }

    @Override
    public void setPresenter(ContentViewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showProgress() {
        // The loading view is null before binding and after unbind, so progress calls arriving
        // then do nothing.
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
    public void showAlert(final String msg) {
        // Null or empty messages show no dialog.
        if ((msg != null) && (msg.length() > 0)) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), msg);
        }
    }

    @Override
    public void logoutUser() {
        // Clears locally stored recent activity and the login state, then opens LoginActivity and
        // finishes this activity and those below it with the same affinity, so Back cannot return
        // to signed-in screens.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }


    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // Arguments are read on every call, but the setup below runs only the first time, while v
        // is still null.
        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable("FragmentData");
        }

        if (v == null) {
            // Inflate the layout for this fragment
            v = inflater.inflate(R.layout.fragment_content_list, container, false);

            //bind ButterKnife
            mUnbinder = ButterKnife.bind(this, v);

            // The presenter built here replaces any presenter passed in earlier through
            // setPresenter.
            mPresenter = new ContentListViewPresenter(this, fragmentData.getContentType());

            LOG_NAME = "Content List " + fragmentData.getContentType();

            int color = getResources().getColor(R.color.colorPrimary);
            // The same color is passed for every step of the spinner, so the refresh animation
            // stays in the primary color.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);


            // onLoadMore does nothing while the adapter already reports loading, so repeated
            // scroll events do not start duplicate page requests.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore() {
                    //start loading more
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            // The first load is requested before the scroll listener is attached.
            mPresenter.loadData();

            //now start plugin scroll listener to load more data
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy rather than onDestroyView, matching the cached root view,
        // which must keep its bindings for as long as the fragment lives.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        // The presenter is started on every resume, after the view is logged, including returns
        // from the back stack where no new load was requested.
        mPresenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button is handled by passing this fragment with the flag true to the
                // host's fragment callback.
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onContentClick(ContentDataModel contentDataModel) {
        mPresenter.openContentDetails(contentDataModel);
    }

    @Override
    public void onAuthorNameClick(String authorUniqueName) {
        mPresenter.startProfileActivity(authorUniqueName);
    }

    @Override
    public void onRefresh() {
        // The endless scroll listener is reset before the refresh so its paging state starts again
        // with the refreshed list.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    /**
     * Parcelable argument that holds only the content type, which also serves as the screen title.
     * writeToParcel and the Parcel constructor must handle the same fields in the same order.
     */
    public static class FragmentData implements BaseFragmentData {
        String ContentType;

        public FragmentData(final String contentType) {
            this.ContentType = contentType;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return this.ContentType;
        }

        public String getContentType() {
            return this.ContentType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.ContentType);
        }

        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        private FragmentData(Parcel in) {
            this.ContentType = in.readString();
        }
    }
}
