/*
 * Shows the signed-in user's friends in a swipe-to-refresh RecyclerView, following the same
 * presenter-driven design as the following list. onCreateView reads FragmentData from the
 * arguments, builds the view once, creates a FriendPresenter, loads the first page and attaches an
 * endless-scroll listener for further pages. Profile and chat requests are routed through the
 * presenter, which calls back showUserProfileActivity or openChat. A refresh resets the
 * endless-scroll state before reloading. An unfriend is confirmed in a dialog before the presenter
 * receives the friend id and row position.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FriendListAdapter;
import com.norravan.csharpcorner.views.contracts.FriendsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.FriendsDataModel;
import com.norravan.csharpcorner.views.presenters.FriendPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and also as the listener for the refresh gesture and for the
 * adapter's unfriend, name and message clicks.
 */
public class FriendListFragment extends BaseFragment implements FriendsContract.View, SwipeRefreshLayout.OnRefreshListener, FriendListAdapter.FriendItemListener {

    public static final String TAG = "FriendListFragment";
    /**
     * These view fields are package-private so the binding code can assign them. They are null
     * before binding and after unbind.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    NetworkConnectionView noConnectionView;
    LoadingView loadingView;
    RetryView retryView;


    private Unbinder mUnbinder;
    /**
     * Cached root view: when it is already set, onCreateView returns it without rebinding or
     * reloading.
     */
    private View v;

    private FriendsContract.Presenter mPresenter;
    private FriendListAdapter mListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Read from the "FragmentData" argument on every onCreateView call; it stays null when there
     * are no arguments.
     */
    private FragmentData fragmentData;

    public static FriendListFragment getInstance() {
        return new FriendListFragment();
    }

    public FriendListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // This check runs before the cached-view test, so the arguments are read again even when
        // the view is reused.
        if (getArguments() != null) {
            fragmentData = getArguments().getParcelable("FragmentData");
        }


        if (v == null) {

            v = inflater.inflate(R.layout.fragment_friend_list, container, false);
            mUnbinder = ButterKnife.bind(this, v);
            // The host activity's toolbar must sit in an AppBarLayout for this cast. The flags let
            // it scroll away and come back on any upward scroll.
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(params);
            // Created before the scroll listener and loadData need it; a later setPresenter call
            // can replace it.
            mPresenter = new FriendPresenter(this);
            int primaryColor = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor, primaryColor);
            refreshLayout.setOnRefreshListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);

            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    // The adapter's loading flag, which showContentLoading and showData both set,
                    // blocks repeated page requests while one is pending.
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            // Requests the first page explicitly before scrolling can trigger anything.
            mPresenter.loadData();
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();
        logFragmentView();
        // start runs on each resume, including the one right after the first onCreateView.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because the cached view hierarchy is reused across view
        // creations.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    /**
     * Both retry targets in the layout call the same presenter method, so they behave identically.
     */
    public void retry() {
        mPresenter.retryLoadData();
    }

    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void showData(List<FriendsDataModel> dataList) {
        // Stops the refresh spinner, creates the adapter from a copy on the first delivery, and
        // replaces its contents with a fresh copy on every delivery.
        refreshLayout.setRefreshing(false);
        if (this.mListAdapter == null) {
            mListAdapter = new FriendListAdapter(new ArrayList<FriendsDataModel>(dataList), this);
            mRecyclerView.setAdapter(mListAdapter);
        }

        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<FriendsDataModel>(dataList));


        // Publishes the resulting count; for example, 10 friends leads to setFriendsCount(10).
        CSharpApplication.getInstance().getObserver().setFriendsCount(mListAdapter.getItemCount());

    }

    @Override
    public void showContentLoading(boolean isLoading) {
        // Until the first showData creates the adapter, loading-state changes from the presenter
        // are dropped.
        if(mListAdapter!=null)
        {
            mListAdapter.setLoading(isLoading);
        }


    }

    @Override
    public void showNetworkErrorSnackBar() {

        // When the view exists, the spinner is also stopped, because onRefresh leaves it running
        // until a result or an error arrives.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar
                    .make(getView(), getActivity().getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showServerErrorView(boolean show) {

        // The server and network errors share noConnectionView, so hiding either one hides
        // whichever error is on screen.
        if (show) {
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
    public void showRetryView(boolean show) {
        if (show) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override public void showEmptyView(boolean show) {

        if (show) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
        else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserProfileActivity(String uniqueName) {
        Intent mIntent=new Intent(getContext(), UserProfileActivity.class);
        mIntent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME,uniqueName);
        startActivity(mIntent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(FriendsContract.Presenter presenter) {
        // Replaces the presenter created in onCreateView, and later loads, refreshes and unfriend
        // calls go to the new one.
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // Shows the loading view with text; showEmptyProgress below shows it without text. Both do
        // nothing once the view has been unbound.
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void showEmptyProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void openChat(String currentUserName, String userId, String currentUserDisplayName, String authorUniqueName, String imagePath) {
        // Presenter callback that follows startChatFragment and passes the values through to
        // showChatFragment unchanged.
        showChatFragment(currentUserName, userId, currentUserDisplayName, authorUniqueName, imagePath);
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        // Empty or null messages are ignored, so no blank dialog appears.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Clears local recent-activity data and the session, starts LoginActivity, then closes
        // this task's activities so Back cannot return here.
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
    public void onUnfriendClick(FriendsDataModel friendsData, int pos) {
        // The friend's id is converted to text with String.valueOf and kept, along with the
        // position, until the dialog is confirmed.
        showConfirmDialog(String.valueOf(friendsData.getId()), pos);
    }

    @Override
    public void onAuthorNameClick(String authorName) {
        mPresenter.startProfileActivity(authorName);
    }

    @Override
    public void onMessageUserClick(FriendsDataModel mFriendsDataModel, int pos) {
        // The friend's author name is passed both as the current user name and as the display
        // name, alongside the author id, unique name and photo URL.
        mPresenter.startChatFragment(mFriendsDataModel.getAuthorName(), mFriendsDataModel.getAuthorId(), mFriendsDataModel.getAuthorName(), mFriendsDataModel.getAuthorUniqueName(), mFriendsDataModel.getPhotoURL());
    }

    private void showChatFragment(String currentUserName, String userId, String currentUserDisplayName, String authorUniqueName, String imagePath) {

        // The chat opens inside ContentDetailActivity and receives its screen description under
        // the same "FragmentData" key that this fragment reads from its own arguments.
        MessageChatFragment.FragmentData mData = new MessageChatFragment.FragmentData(currentUserName, userId, currentUserDisplayName, authorUniqueName, imagePath);
        Intent mIntent = new Intent(getContext(), ContentDetailActivity.class);
        mIntent.putExtra("FragmentData", mData);
        startActivity(mIntent);
    }


    @Override
    public void onRefresh() {
        // Resets the endless-scroll listener so paging starts again from the top after the list is
        // reloaded. The spinner keeps running until showData or showNetworkErrorSnackBar stops it.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();

    }

    private void showConfirmDialog(final String friendId, final int pos) {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(AppConstant.APP_TITLE);

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure you want to Unfriend ?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes the friend id and adapter position so the presenter can act on
                        // the matching row.
                        mPresenter.unFriend(friendId, pos);
                        dialog.cancel();
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        // create and show alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.show();

        // Looked up after show(), because only then does the dialog contain its message view; the
        // question text is then centred.
        TextView messageView = (TextView) alertDialog.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);

    }

    @Override
    String getViewNameForLog() {
        // Views of this screen are logged under TAG, unlike the following list, which logs under a
        // title.
        return TAG;
    }


    /**
     * Parcelable screen description that carries only a title, with the name fixed to TAG. Writing
     * and reading must keep the single string field in the same order.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {

        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

        /**
         * Parcelable needs this CREATOR to rebuild FragmentData from a Parcel and to create typed
         * arrays of it.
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
