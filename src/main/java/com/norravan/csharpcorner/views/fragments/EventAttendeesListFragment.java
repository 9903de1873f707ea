/*
 * Shows the attendees of one event in a paged, pull-to-refresh list and acts as the view half of
 * an attendees presenter. onCreateView reads the event id from the "FragmentData" argument, builds
 * a fresh EventAttendeesListPresenter for it and asks for the first page. The presenter then calls
 * back into the show and hide methods to put rows, loading state, and error, retry or empty views
 * on screen. Scrolling near the end asks for the next page, and a swipe restarts paging from the
 * top. FragmentData carries the title and event id through a Bundle as a Parcelable.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.EventAttendeesListAdapter;
import com.norravan.csharpcorner.views.contracts.EventAttendeesContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.AttendeesListData;
import com.norravan.csharpcorner.views.presenters.EventAttendeesListPresenter;

import java.util.ArrayList;
import java.util.List;

public class EventAttendeesListFragment extends BaseFragment implements
        EventAttendeesContract.View, SwipeRefreshLayout.OnRefreshListener,
        EventAttendeesListAdapter.EventAttendeesItemListener {

    public static final String TAG = "EventAttendeesListFragment";
    private static String FRAGMENT_TITLE = "Attendees";

    /**
     * These view fields are package-visible because EventAttendeesListFragment_ViewBinding assigns
     * them directly from outside the class. They are null until ButterKnife.bind runs and null
     * again after unbind.
     */
    RecyclerView mRecyclerView;

    SwipeRefreshLayout refreshLayout;

    TextView emptyTextView;

    NetworkConnectionView noConnectionView;

    LoadingView loadingView;

    RetryView retryView;
    /**
     * The inflated root is kept across onCreateView calls, so the layout is inflated and bound
     * only once per fragment instance.
     */
    private View view;

    /**
     * Replaced on every onCreateView; the previous presenter has destroyInstances called on it
     * first.
     */
    private EventAttendeesContract.Presenter mPresenter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private FragmentData fragmentData;
    private Unbinder mUnbinder;
    /**
     * Created by the first showData call and reused after that, so it is null until the first data
     * arrives.
     */
    private EventAttendeesListAdapter mAdapter;

    public static EventAttendeesListFragment getInstance() {
        return new EventAttendeesListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // fragmentData has to be supplied as the "FragmentData" parcelable, because its event id
        // is read further down to build the presenter.
        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable("FragmentData");
        }

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_event_attendees_list, container, false);
            mUnbinder = ButterKnife.bind(this, view);
        }

        // enable scrolling
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The activity's toolbar has to sit inside an AppBarLayout, since its layout params are
        // cast to AppBarLayout.LayoutParams. SCROLL together with ENTER_ALWAYS makes it slide away
        // as the list scrolls down and return on any scroll up.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)
                toolbar.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(layoutParams);

        // The same primary colour is passed four times, so every step of the refresh spinner
        // animation uses that one colour.
        int color = getResources().getColor(R.color.colorPrimary);
        refreshLayout.setColorSchemeColors(color, color, color, color);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // re-measuring itself when data changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // A presenter left over from an earlier view is torn down before a new one is bound to the
        // current event id, so two presenters never both push results into this view.
        if (mPresenter != null) {
            mPresenter.destroyInstances();
        }
        mPresenter = new EventAttendeesListPresenter(this,
                fragmentData.getEventId());

        // The old scroll listener is removed first. Without this, each re-creation would add
        // another listener, and a single scroll could request several pages.
        if (mEndlessRecyclerOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        }
        // onLoadMore fires as the list nears its end. The adapter's loading flag, set through
        // showContentLoading and cleared in showData, blocks further page requests while one is
        // still pending.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                if (!mAdapter.isLoading()) {
                    mPresenter.loadMoreData();
                }
            }
        };

        mPresenter.loadData();
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The Up button hands this fragment back to the host through
                // fragmentCallbackListener with the flag true.
                fragmentCallbackListener.showFragment(this, true);

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        // start runs on every resume, not only the first one, so the presenter sees each return to
        // this screen.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound here in onDestroy rather than when the view is destroyed, which
        // matches the cached root view that later onCreateView calls reuse.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    /**
     * retry and onNetworkViewRetryClicked are wired as click handlers on the retry layout and on
     * its text by EventAttendeesListFragment_ViewBinding. Both forward to the presenter's retry.
     */
    public void retry() {
        mPresenter.retry();
    }

    public void onNetworkViewRetryClicked() {
        mPresenter.retry();
    }

    /**
     * Adapter callback for a tapped attendee name. It opens the profile using the same extra as
     * showUserProfileActivity.
     */
    @Override
    public void onAuthorNameClick(String uniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The scroll listener's paging state is reset first, so paging can start again from the
        // first page after the refresh. The swipe spinner is hidden straight away rather than when
        // showData arrives.
        mEndlessRecyclerOnScrollListener.reset();
        refreshLayout.setRefreshing(false);
        mPresenter.refreshData();
    }

    @Override
    public void showData(List<AttendeesListData> attendeesDataList) {
        refreshLayout.setRefreshing(false);
        // Each call replaces the whole list with a fresh ArrayList copy, so later changes to the
        // caller's list do not reach the adapter. setLoading(false) ends the loading state that
        // blocks onLoadMore.
        if (mAdapter == null) {
            mAdapter = new EventAttendeesListAdapter(new ArrayList<>(attendeesDataList), this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<>(attendeesDataList));
    }

    @Override
    public void showContentLoading(boolean show) {
        // Before the first showData there is no adapter, so a loading request made then is
        // dropped.
        if (mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null once the view is gone, so the snackbar is skipped instead of being made
        // with no anchor.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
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
    public void showNetworkErrorView(boolean show) {
        if (show) {
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            noConnectionView.setVisibility(View.GONE);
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
    public void showEmptyView(boolean show) {
        if (show) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserProfileActivity(String uniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(intent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(EventAttendeesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // loadingView is null before binding and after unbind, hence the null checks here and in
        // hideProgress.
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
        // A null or empty message shows no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is wiped before logging out. The login screen is then
        // started, and finishAffinity closes this activity and the ones below it in the task that
        // share its affinity, so Back cannot return to signed-in screens.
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
    String getViewNameForLog() {
        return "Event Attendees List";
    }

    /**
     * Argument holder stored in the Bundle under "FragmentData". title and eventId are written and
     * read in the same order, and the private Parcel constructor depends on that order.
     */
    public static class FragmentData implements BaseFragmentData {

        public static final Parcelable.Creator<FragmentData> CREATOR = new
                Parcelable.Creator<FragmentData>() {
                    @Override
                    public FragmentData createFromParcel(Parcel source) {
                        return new FragmentData(source);
                    }

                    @Override
                    public FragmentData[] newArray(int size) {
                        return new FragmentData[size];
                    }
                };
        String title;
        String eventId;

        public FragmentData(String title, String eventId) {
            this.title = title;
            this.eventId = eventId;
        }

        @Override
        public String getFragmentName() {
            // Returns the outer class's TAG, which is the same for every instance, rather than the
            // title.
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        public String getEventId() {
            return eventId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.eventId);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
            this.eventId = in.readString();
        }
    }
}
