/*
 * Shows the signed-in user's list of followed members in a swipe-to-refresh RecyclerView. A
 * FollowingPresenter does all loading and reports back through the FollowingContract.View
 * callbacks. onCreateView builds everything once: it binds the views, creates the presenter,
 * requests the first page and attaches an endless-scroll listener that asks for further pages.
 * onResume then calls start, and onDestroy unbinds the views and releases the presenter. Results
 * arrive in showData, which creates the adapter on first use and publishes the item count to the
 * application-wide observer. An unfollow passes through a confirmation dialog before the presenter
 * is called with the current user's author id.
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
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FollowerListAdapter;
import com.norravan.csharpcorner.views.contracts.FollowingContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.FollowerDataModel;
import com.norravan.csharpcorner.views.presenters.FollowingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and also as the listener for the refresh gesture and for adapter
 * row clicks, so presenter callbacks and user actions all arrive at this one object.
 */
public class FollowingListFragment extends BaseFragment implements FollowingContract.View, SwipeRefreshLayout.OnRefreshListener, FollowerListAdapter.FollowerItemListener {

    public static final String TAG = "FollowingListFragment";


    /**
     * These view fields are package-private so the binding class can assign them. They are null
     * before binding and again after unbind.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView emptyTextView;
    NetworkConnectionView noConnectionView;

    LoadingView loadingView;
    RetryView retryView;

    private Unbinder mUnbinder;
    /**
     * Caches the inflated root so that a later onCreateView returns the same hierarchy without
     * rebinding or issuing another first-page load.
     */
    private View view;
    private FollowingContract.Presenter mPresenter;
    private FollowerListAdapter mAdapter;

    /**
     * Returned by getViewNameForLog, so views of this screen are logged under this title rather
     * than under TAG.
     */
    private static String FRAGMENT_TITLE="Following List";

    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public static FollowingListFragment getInstance() {
        return new FollowingListFragment();
    }

    public FollowingListFragment() {
        // Required empty public constructor
    }

    @Override
    public void removeFollowedMember(int pos) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // All setup runs only on the first inflation. On later calls the presenter, scroll
        // listener and adapter are kept as they are and the cached view is returned.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_following, container, false);
            mUnbinder = ButterKnife.bind(this, view);
            // The toolbar belongs to the host activity, so its layout params must be
            // AppBarLayout.LayoutParams for the cast to succeed. The two flags make the toolbar
            // scroll away with the list and reappear as soon as the user scrolls back up.
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

            toolbar.setLayoutParams(params);
            int primaryColor=getResources().getColor(R.color.colorPrimary);
            // The same colour is passed four times, so every phase of the refresh spinner
            // animation uses the primary colour.
            refreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor, primaryColor);
            refreshLayout.setOnRefreshListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);

            // The presenter has to exist before the scroll listener can call loadMoreData and
            // before the first loadData below.
            mPresenter = new FollowingPresenter(this);

            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    // The adapter's loading flag stops a second page request while one is still
                    // pending. showData clears the flag when results arrive.
                    if (!mAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };

            // The first page is requested directly here, before the scroll listener is attached,
            // so it does not depend on any scrolling.
            mPresenter.loadData();
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        }
        return view;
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
        // start runs on every resume, including the first one right after onCreateView.
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy because the cached root outlives individual view
        // creations. After this call the bound view fields are null.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    @Override
    public void setPresenter(FollowingContract.Presenter presenter) {

    }

    /**
     * Wired to the retry_top_layout click by the binding class; it asks the presenter to load data
     * again.
     */
    public void retry() {
        mPresenter.loadData();
    }

    /**
     * Wired to the retry_text_view click; it delegates to the presenter's own retry handling.
     */
    public void onNetworkViewRetryClicked() {
        mPresenter.retry();
    }

    @Override
    public void showData(List<FollowerDataModel> dataList) {
        // Stops the pull-to-refresh spinner whether the load came from a refresh, a first load or
        // a further page.
        refreshLayout.setRefreshing(false);
        // The adapter is created on the first delivery, and both it and replaceData get their own
        // copies, so the adapter never holds the list the presenter passed in.
        if (mAdapter == null) {
            mAdapter = new FollowerListAdapter(new ArrayList<FollowerDataModel>(dataList), this, false);
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<FollowerDataModel>(dataList));

        // Publishes the adapter's item count after replacement; for example, 25 followed members
        // leads to setFollowingCount(25).
        CSharpApplication.getInstance().getObserver().setFollowingCount(mAdapter.getItemCount());
    }

    @Override
    public void showContentLoading(boolean isLoading) {

    }

    @Override
    public void showNetworkErrorSnackBar() {

        // getView is null before the view exists or after it is gone, and in that case the
        // snackbar is skipped.
        if (getView() != null) {
            Snackbar
                    .make(getView(), getActivity().getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showServerErrorView(boolean show) {

        // The server and network error states share noConnectionView and differ only in text and
        // icon. Hiding either one hides the shared view, even if it currently shows the other
        // error.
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

    @Override public boolean isActive() {
        // The presenter can use this to check that the fragment is still attached before it drives
        // any UI.
        return isAdded();
    }

    @Override public void showProgress() {
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showUserProfileActivity(String uniqueName) {

    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are dropped, so no blank alert dialog appears.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override public void logoutUser() {

        // The order matters: local recent-activity data is cleared and the session ended before
        // LoginActivity starts. finishAffinity then closes this activity and the ones below it in
        // the task, so Back cannot return to a signed-in screen.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(),LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden right away, and refreshData then asks the presenter for fresh
        // data.
        refreshLayout.setRefreshing(false);
        mPresenter.refreshData();

    }

    @Override
    String getViewNameForLog() {
        return FRAGMENT_TITLE;
    }

    @Override
    public void onUnFollowClick(FollowerDataModel model, int pos) {
        // The author id and adapter position are kept in the dialog's click handler until the user
        // confirms.
        showConfirmDialog(model.getAuthorId(),pos);
    }

    @Override
    public void onAuthorNameClick(String uniqueName) {
        // Opens the member's profile directly, keyed by the unique name, without going through the
        // presenter.
        Intent mIntent=new Intent(getContext(), UserProfileActivity.class);
        mIntent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(mIntent);
    }

    private void showConfirmDialog(final String authorId, final int pos) {


        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(AppConstant.APP_TITLE);

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure you want to Unfollow ?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes the signed-in user's author id, the target author id and the row
                        // position. This requires LoginManager to have user data when OK is
                        // tapped.
                        mPresenter.unFollow(LoginManager.getInstance().getUserData().getAuthorID(), authorId,pos);
                        dialog.cancel();
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                dialog.cancel();
            }
        });

        // create and show alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.show();

        // The message view is looked up only after show(), because the dialog's content exists
        // only once it is shown. The lookup centres the question text.
        TextView messageView = (TextView)alertDialog.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);

    }


    /**
     * Parcelable description of this screen that carries only a title. getFragmentName always
     * returns TAG, so whoever reads it can tell that it refers to this fragment. writeToParcel and
     * the Parcel constructor must keep the same field order.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData{

        String title;
        @Override
        public String getFragmentName() {
            return FollowingListFragment.TAG;
        }

        public FragmentData(String title){
            this.title=title;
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

        private FragmentData(Parcel in){
            this.title=in.readString();
        }

        /**
         * Parcelable requires this CREATOR to rebuild FragmentData from a Parcel and to allocate
         * typed arrays of it.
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
