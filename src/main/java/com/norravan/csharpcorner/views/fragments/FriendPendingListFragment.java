/*
 * Shows a swipe-to-refresh, endlessly scrolling list of pending friend requests and acts as the
 * view for a FriendPendingPresenter. onCreateView inflates and binds the layout once, creates the
 * presenter and asks it to load data. The presenter then calls back through the show and hide
 * methods to fill the adapter or to switch the empty, retry, loading and error views. Row taps,
 * retry clicks and pull-to-refresh are all forwarded to the presenter, and each result updates the
 * application observer's pending-request count and, after an accept, its friends count.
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
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FriendPendingListAdapter;
import com.norravan.csharpcorner.views.contracts.FriendsPendingContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.FriendsDataModel;
import com.norravan.csharpcorner.views.presenters.FriendPendingPresenter;

import java.util.ArrayList;
import java.util.List;

public class FriendPendingListFragment extends BaseFragment implements FriendsPendingContract.View, SwipeRefreshLayout.OnRefreshListener, FriendPendingListAdapter.FriendPendingItemListener {

  /**
   * Also returned as this fragment's name for view logging and by FragmentData.getFragmentName().
   */
  public static final String TAG = "FriendPendingListFragment";

  /**
   * Package-private and non-final because FriendPendingListFragment_ViewBinding assigns these
   * fields directly. They are null until onCreateView binds them and again after unbind().
   */
  RecyclerView mRecyclerView;
  SwipeRefreshLayout refreshLayout;
  TextView emptyTextView;
  NetworkConnectionView noConnectionView;
  LoadingView loadingView;
  RetryView retryView;
  /**
   * Set only the first time onCreateView inflates the layout, and released in onDestroy.
   */
  private Unbinder mUnbinder;


  /**
   * Drives paging. onRefresh resets it so that loading more starts again from the first page.
   */
  private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
  private FriendsPendingContract.Presenter mPresenter;

  private FriendPendingListAdapter mListAdapter;
  private FragmentData fragmentData;
  private View v;

  public FriendPendingListFragment() {
    // Required empty public constructor
  }

  public static FriendPendingListFragment getInstance() {
    return new FriendPendingListFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    setHasOptionsMenu(true);

    if (getArguments() != null) {
      fragmentData = getArguments().getParcelable("FragmentData");
    }

    // The inflated view is cached in v and reused when onCreateView runs again. On a reuse,
    // binding, presenter creation and the initial load are skipped and the existing list state is
    // kept.
    if (v == null) {
      v = inflater.inflate(R.layout.fragment_friend_pending_list, container, false);
      mUnbinder = ButterKnife.bind(this, v);

      // The cast requires the hosting activity's toolbar to sit inside an AppBarLayout. SCROLL
      // together with ENTER_ALWAYS hides the toolbar while the list scrolls down and shows it
      // again as soon as the list scrolls up.
      Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

      AppBarLayout.LayoutParams params =
              (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

      params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
      toolbar.setLayoutParams(params);


      // Created before the listeners below, which call into it.
      mPresenter = new FriendPendingPresenter(this);
      int color = getResources().getColor(R.color.colorPrimary);
      // Passing one colour four times keeps the refresh spinner from cycling through colours.
      refreshLayout.setColorSchemeColors(color, color, color, color);
      refreshLayout.setOnRefreshListener(this);


      final LinearLayoutManager linearLayoutManager =
              new LinearLayoutManager(getActivity());
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.setLayoutManager(linearLayoutManager);

      mEndlessRecyclerOnScrollListener =
              new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                  // Skips a page request while the adapter still reports an earlier load in
                  // progress. The flag is cleared again in showData.
                  if (!mListAdapter.isLoading()) {
                    mPresenter.loadMoreData();
                  }
                }
              };


      // The first page is requested before the scroll listener is attached, so paging starts only
      // after the initial load has been asked for.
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
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home button is passed to fragmentCallbackListener together with this fragment and
        // true.
        fragmentCallbackListener.showFragment(this, true);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Runs on every resume, so the view is logged and the presenter started each time the fragment
    // returns to the foreground, not only on creation.
    logFragmentView();
    mPresenter.start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Done in onDestroy rather than when the view is torn down, which matches keeping the cached
    // view alive between onCreateView calls.
    mUnbinder.unbind();
    mPresenter.destroyInstances();
  }

  /**
   * Both retry entry points are bound by ButterKnife, one to the retry layout and one to the
   * network view's text, and both trigger the same reload.
   */
  public void retry() {
    mPresenter.retryLoadData();
  }

  public void onNetworkViewRetryClicked() {
    mPresenter.retryLoadData();
  }

  @Override
  public void showData(List<FriendsDataModel> friendsDataModelList, int acceptResult) {
    // Any pull-to-refresh spinner stops as soon as data arrives.
    refreshLayout.setRefreshing(false);

    // On the first result the adapter is built and attached. Later calls reuse it and only swap in
    // fresh copies, so later changes to the presenter's list don't reach the adapter.
    if (mListAdapter == null) {
      mListAdapter = new FriendPendingListAdapter(new ArrayList<FriendsDataModel>(friendsDataModelList), this);
      mRecyclerView.setAdapter(mListAdapter);
    }
    // Clearing the flag lets onLoadMore request further pages again.
    mListAdapter.setLoading(false);
    mListAdapter.replaceData(new ArrayList<FriendsDataModel>(friendsDataModelList));

    // update the pending friends count
    CSharpApplication.getInstance().getObserver().setPendingRequestCount(mListAdapter.getItemCount());

    // Only acceptResult 1 adds one to the observer's friends count. Any other value leaves that count
    // unchanged.
    if (acceptResult == 1) {
      int count = CSharpApplication.getInstance().getObserver().getFriendsCount();
      count++;

      CSharpApplication.getInstance().getObserver().setFriendsCount(count);
    }
  }

  @Override
  public void showContentLoading(boolean active) {
    // Before the first showData there is no adapter yet, so this call does nothing.
    if (mListAdapter != null)
      mListAdapter.setLoading(active);
  }

  @Override
  public void showNetworkErrorSnackBar() {
    // Without an attached view there is nothing to anchor the Snackbar to and no refresh spinner
    // to stop, so the call is skipped.
    if (getView() != null) {
      refreshLayout.setRefreshing(false);
      Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showServerErrorView(boolean active) {
    // The server and network error states share noConnectionView, so hiding either one hides
    // whichever message is showing.
    if (active)
      noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
    else
      noConnectionView.setVisibility(View.GONE);
  }

  @Override
  public void showNetworkErrorView(boolean active) {
    if (active)
      noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
    else
      noConnectionView.setVisibility(View.GONE);
  }

  @Override
  public void showRetryView(boolean active) {
    if (active)
      retryView.setVisibility(View.VISIBLE);
    else
      retryView.setVisibility(View.GONE);
  }

  @Override
  public void showEmptyView(boolean active) {
    if (active)
      emptyTextView.setVisibility(View.VISIBLE);
    else
      emptyTextView.setVisibility(View.GONE);
  }

  @Override
  public void showUserProfileActivity(String authorName) {
    Intent intent = new Intent(getContext(), UserProfileActivity.class);
    intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, authorName);
    startActivity(intent);
  }

  @Override
  public boolean isActive() {
    // The presenter can use this to avoid calling back into a fragment that is not attached to an
    // activity.
    return isAdded();
  }

  @Override
  public void setPresenter(FriendsPendingContract.Presenter presenter) {
    // Replaces the presenter that onCreateView created.
    mPresenter = presenter;
  }

  @Override
  public void showProgress() {
    // Null checks cover calls made before binding or after unbind.
    if (loadingView != null)
      loadingView.showWithText("Loading..");
  }

  @Override
  public void showEmptyProgress() {
    if (loadingView != null)
      loadingView.show();
  }

  @Override
  public void hideProgress() {
    if (loadingView != null)
      loadingView.hide();
  }

  @Override
  public void showAlert(String message) {
    // Null or empty messages are silently dropped rather than shown as a blank dialog.
    if (message != null && message.length() > 0)
      AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
  }

  @Override
  public void logoutUser() {
    // delete all recent activities data from local data store
    RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();

    // Local recent-activity data is cleared first. After the login screen starts, finishAffinity
    // closes this task's activities so that Back does not return to the signed-out screens.
    LoginManager.getInstance().logoutUser(getActivity());
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    startActivity(intent);
    ActivityCompat.finishAffinity(getActivity());
  }

  @Override
  public boolean isNetworkConnected() {
    return super.isNetworkConnected();
  }

  /**
   * Carries the fragment title across a Parcel. It is read back from the "FragmentData" argument
   * in onCreateView.
   */
  public static class FragmentData implements BaseFragmentData {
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
      // Only title is written. The private Parcel constructor must read the same fields in the
      // same order.
      dest.writeString(title);
    }

    private FragmentData(Parcel in) {
      title = in.readString();
    }

    public static final Parcelable.Creator<FragmentData> CREATOR =
            new Parcelable.Creator<FragmentData>() {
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

  @Override
  public void onAcceptClick(FriendsDataModel friendsDataModel, int position) {
    // "1" accepts the request
    mPresenter.acceptRejectFriendRequest(String.valueOf(friendsDataModel.getId()), AppConstant.ACCEP_FRIEND_REQUEST, position);
  }

  /**
   * The item id is sent as a string, and position is passed so the presenter can tell which row
   * the result applies to.
   */
  @Override
  public void onRejectClick(FriendsDataModel friendsDataModel, int position) {
    // "2" rejects the request
    mPresenter.acceptRejectFriendRequest(String.valueOf(friendsDataModel.getId()), AppConstant.REJECT_FRIEND_REQUEST, position);
  }

  @Override
  public void onAuthorNameClick(String authorUniqueName) {
    // The presenter decides whether to open the profile, and it does so through
    // showUserProfileActivity.
    mPresenter.startProfileActivity(authorUniqueName);
  }

  @Override
  public void onRefresh() {
    // The scroll listener is reset before the reload so that the fresh first page is paged again
    // from the start.
    mEndlessRecyclerOnScrollListener.reset();
    mPresenter.refreshData();
  }

  @Override
  String getViewNameForLog() {
    return TAG;
  }
}
