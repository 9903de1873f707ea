/*
 * Lists the user's bookmarks for one content type at a time. The view is built once;
 * BookmarksListPresenter loads pages for mSelectedType and answers through the view methods, for
 * example showBookmarksList, the error views and the progress. The spinner, both retry controls,
 * pull-to-refresh and endless scrolling all read mSelectedType. The paging listener is reset
 * before every load that starts over. A row click builds the opening data for
 * ContentDetailActivity according to the bookmark's content type id, and author and delete clicks
 * go through the presenter.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.constants.ContentTypeConstant;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.BookmarksListAdapter;
import com.norravan.csharpcorner.views.contracts.BookmarksContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.Bookmark;
import com.norravan.csharpcorner.views.presenters.BookmarksListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bookmarks, filtered by content type with a spinner, with paging and
 * pull-to-refresh. A row opens the bookmarked item, its delete icon removes the bookmark.
 */
public class BookmarksFragment extends BaseFragment implements BookmarksContract.View,
        BookmarksListAdapter.BookmarksItemListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed as the source screen in the data for the detail screens opened from here, and
     * returned by FragmentData.getFragmentName.
     */
    public static final String TAG = "BookmarksFragment";
    /**
     * Content type ids of bookmarks that do not open in the content detail screen.
     */
    private static final int CONTENT_TYPE_ID_FORUM = 9;
    /**
     * onBookmarkItemClick compares getContentTypeId against these two values; every other id opens
     * ContentDetailFragment.
     */
    private static final int CONTENT_TYPE_ID_CHAPTER = 11;

    /**
     * Package-private and assigned only inside onCreateView's null check.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    NetworkConnectionView noConnectionView;
    LoadingView loadingView;
    RetryView retryView;
    Spinner mTypeSpinner;

    private BookmarksContract.Presenter mPresenter;
    private BookmarksListAdapter mAdapter;
    /**
     * Drives paging. It is reset before each load that starts from the first page, so paging
     * begins again for the new list.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * One of ContentTypeConstant.CONTENT_TYPE; the presenter sends it lowercased.
     */
    private String mSelectedType = ContentTypeConstant.CONTENT_TYPE[0];
    /**
     * When non-null, onCreateView returns it without re-inflating, so the loaded list survives
     * view recreation.
     */
    private View mView;

    public static BookmarksFragment getInstance() {
        return new BookmarksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation so the home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_bookmarks, container, false);
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
            refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
            emptyTextView = (TextView) mView.findViewById(R.id.empty_view);
            noConnectionView = (NetworkConnectionView) mView.findViewById(R.id.connectivity_view);
            loadingView = (LoadingView) mView.findViewById(R.id.loading_view);
            retryView = (RetryView) mView.findViewById(R.id.retry_view);
            mTypeSpinner = (Spinner) mView.findViewById(R.id.bookmarks_type_spinner);

            // One listener serves both retry controls and retries for the currently selected type.
            View.OnClickListener retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.retryLoadData(mSelectedType);
                }
            };
            retryView.findViewById(R.id.btn_retry).setOnClickListener(retryListener);
            noConnectionView.findViewById(R.id.retry_text_view).setOnClickListener(retryListener);

            // The spinner items are CONTENT_TYPE in order, so a selected position maps straight
            // back to a type.
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item,
                    ContentTypeConstant.CONTENT_TYPE);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mTypeSpinner.setAdapter(typeAdapter);
            mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner also reports its initial selection, which is the type already
                    // loaded; only a different type reloads.
                    String type = ContentTypeConstant.CONTENT_TYPE[position];
                    if (!type.equals(mSelectedType)) {
                        mSelectedType = type;
                        // Reset before the new load so paging starts over for the new type.
                        mEndlessRecyclerOnScrollListener.reset();
                        mPresenter.loadBookmarks(mSelectedType);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            int color = getResources().getColor(R.color.colorPrimary);
            // The same color four times gives a single-colored refresh indicator.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
            // Created before the scroll listener and the first load, both of which call it.
            mPresenter = new BookmarksListPresenter(this);
            // onLoadMore asks for nothing until the first page has created the adapter, nor while
            // a page is already loading.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    if (mAdapter != null && !mAdapter.isLoading()) {
                        mPresenter.loadMoreData(mSelectedType);
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
            // Loads the first page for CONTENT_TYPE[0].
            mPresenter.loadBookmarks(mSelectedType);
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item is passed to the host listener with this fragment and true.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroyInstances();
    }

    @Override
    public void onRefresh() {
        // Paging starts over, as for a type change, before the presenter refreshes.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData(mSelectedType);
    }

    @Override
    public void showBookmarksList(List<Bookmark> bookmarks, boolean isLoadingRemoved) {
        // Every list result stops the pull-to-refresh indicator, whichever load produced it.
        refreshLayout.setRefreshing(false);
        // The adapter is built on the first result and reused after that.
        if (mAdapter == null) {
            // Both here and in replaceData the adapter gets a copy, never the presenter's list
            // itself.
            mAdapter = new BookmarksListAdapter(new ArrayList<>(bookmarks), this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // The adapter's loading state is cleared before the new data goes in.
        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<>(bookmarks));
        // After a removal the presenter reports no empty state itself.
        if (isLoadingRemoved) {
            // Example: removing the only bookmark gives an empty list with isLoadingRemoved true,
            // so the empty text appears.
            showEmptyView(bookmarks.isEmpty());
        }
    }

    @Override
    public void onBookmarkItemClick(Bookmark bookmark) {
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        // Falls back to the content id when the unique name is null or empty. For example, a
        // unique name of "" uses getContentId.
        String uniqueName = bookmark.getUniqueName() != null && !bookmark.getUniqueName().isEmpty()
                ? bookmark.getUniqueName() : bookmark.getContentId();
        if (bookmark.getContentTypeId() == CONTENT_TYPE_ID_FORUM) {
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA,
                    new AnswerDetailsFragment.FragmentData("Answer", uniqueName, TAG));
        } else if (bookmark.getContentTypeId() == CONTENT_TYPE_ID_CHAPTER) {
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA,
                    new ChapterSeriesFragment.FragmentData("Chapter Series", uniqueName, bookmark.getTitle()));
        } else {
            // Unlike the two cases above, this data takes the content id rather than uniqueName,
            // and the type id as a string (3 becomes "3").
            ContentDetailFragment.FragmentData data = new ContentDetailFragment.FragmentData(
                    bookmark.getContentId(), String.valueOf(bookmark.getContentTypeId()), TAG);
            data.setTitle(bookmark.getTitle());
            data.setAuthorName(bookmark.getAuthorName());
            data.setAuthorUniqueName(bookmark.getAuthorUniqueName());
            data.setContentType(bookmark.getContentType());
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
        }
        startActivity(intent);
    }

    @Override
    public void onDeleteClicked(String contentId, int contentTypeId, int layoutPosition) {
        // The row's layout position goes to the presenter together with the content id and type
        // id.
        mPresenter.removeBookmark(contentId, contentTypeId, layoutPosition);
    }

    @Override
    public void onAuthorNameClick(String uniqueName) {
        // Goes through the presenter, which can answer through showUserProfileActivity.
        mPresenter.startProfileActivity(uniqueName);
    }

    @Override
    public void showUserProfileActivity(String userName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userName);
        startActivity(intent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Progress shown while a bookmark is being removed.
     */
    @Override
    public void showEmptyProgress() {
        // Unlike showProgress, the loading view is shown without text.
        loadingView.show();
    }

    @Override
    public void showContentLoading(boolean show) {
        // Ignored until the first page has created the adapter.
        if (mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            // The server and network errors share one view and differ only in message and icon.
            // Hiding either one hides that shared view.
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Also stops the refresh indicator, so a failed pull-to-refresh does not keep
            // spinning.
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean show) {
        // Stops the refresh indicator whether the retry view is shown or hidden.
        refreshLayout.setRefreshing(false);
        retryView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView(boolean show) {
        emptyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(BookmarksContract.Presenter presenter) {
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
        // Null or empty messages show nothing.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Clears the stored recent activity, signs out and opens the login screen. finishAffinity
        // closes this activity and those below it in the task.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Satisfies the contract method by using BaseFragment's check.
        return super.isNetworkConnected();
    }

    @Override
    String getViewNameForLog() {
        return "Bookmarks View";
    }

    /**
     * Parcelable data holding the screen title. getFragmentName returns this fragment's TAG.
     */
    public static class FragmentData implements BaseFragmentData {

        /**
         * The only field, and the only value written to and read from the parcel.
         */
        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor below, which reads this single string
            // back.
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

        /**
         * Required by Parcelable to rebuild the data from intent extras or arguments.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel source) {
                return new FragmentData(source);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };
    }
}
