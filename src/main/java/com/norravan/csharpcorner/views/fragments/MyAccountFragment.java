/*
 * Shows the signed-in user's account screen: the name, the photo, counts for friends, followers,
 * following, pending requests, bookmarks and each content type, a collapsible contribution grid,
 * and a recent-activity feed. onCreateView builds the view once and creates a MyAccountPresenter.
 * onResume or a successful login result asks the presenter for member detail, and the presenter
 * answers through the view-contract methods: progress, error views, showMemberDetails and logout.
 * setUpMemberDetail fills the views and both lists, then writes four counts into the app-wide
 * MyAccountObservable, which calls back into update(). Taps on counts, grid cells and feed items
 * open ContentDetailActivity, EventDetailActivity or UserProfileActivity, each with a matching
 * FragmentData or key.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.MyAccountObservable;
import com.norravan.csharpcorner.constants.ContentTypeConstant;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.adapters.MemberDetailGridAdapter;
import com.norravan.csharpcorner.views.adapters.MemberFeedActivityListAdapter;
import com.norravan.csharpcorner.views.adapters.MyContributionListAdapter;
import com.norravan.csharpcorner.views.contracts.MyAccountContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.LoginView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.MyAccountData;
import com.norravan.csharpcorner.views.models.MyAllContribution;
import com.norravan.csharpcorner.views.models.MyContentContribution;
import com.norravan.csharpcorner.views.presenters.MyAccountPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/**
 * My Account Fragment.
 **/
public class MyAccountFragment extends BaseFragment
    implements MyAccountContract.View, MyContributionListAdapter.MyContributionListItemClickListener,
    Observer, SwipeRefreshLayout.OnRefreshListener, MemberDetailGridAdapter.ContributionClickListener,
    MemberFeedActivityListAdapter.FeedItemClickListener {

  /**
   * ButterKnife binds these fields in onCreateView, so they are null until the first inflate;
   * every view-contract callback below assumes that bind has already run.
   */
  @BindView(R.id.loadingView) LoadingView mLoadingView;
  @BindView(R.id.networkConnectionView) NetworkConnectionView mConnectionView;
  @BindView(R.id.loginView) LoginView mLoginView;
  @BindView(R.id.userNameTextView) TextView userNameTextView;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.rvMemberFeeds) RecyclerView mMyContributionRecyclerView;
  @BindView(R.id.rvMemberDetail) RecyclerView mMemberDetailRecyclerView;
  @BindView(R.id.userCircleImageView) CircleImageView userCircleImageView;
  @BindView(R.id.friendCountTextView) TextView mFriendCountTextView;
  @BindView(R.id.pendingRequestCountTextView) TextView mPendingRequestCountTextView;
  @BindView(R.id.followerCountTextView) TextView mFollowerCountTextView;
  @BindView(R.id.followingCountTextView) TextView mFollowingTextView;
  @BindView(R.id.idlistCountTextView) TextView mIdeaCountTextView;
  @BindView(R.id.articlesCountTextView) TextView mArticleCountTextView;
  @BindView(R.id.blogsCountTextView) TextView mBlogsCountTextView;
  @BindView(R.id.newsCountTextView) TextView mNewsCountTextView;
  @BindView(R.id.codeCountTextView) TextView mCodeCountTextView;
  @BindView(R.id.commentCountTextView) TextView mCommentCountTextView;
  @BindView(R.id.see_more_activity_textView) TextView seeMoreActivityTextView;
  @BindView(R.id.scrollView) HorizontalScrollView mHorizontalScrollView;
  @BindView(R.id.bookmarkListCountTextView) TextView mBookmarksCountTextView;
  @BindView(R.id.linearlayout_tabbar) LinearLayout mProfileLayout;
  @BindView(R.id.lblActivity) TextView mActivityLabelTextView;
  @BindView(R.id.moreContributionsTextView) TextView mMoreContributionTextView;

  /**
   * Created in onCreateView on the first inflate; setPresenter can replace it later, and each load
   * path goes through whichever instance is current.
   */
  private MyAccountContract.Presenter mPresenter;

  /**
   * Passed as the last ContentDetailFragment.FragmentData argument in onArticleClicked and
   * onContentClicked, naming this screen as the source.
   */
  public static String TAG = "MyAccountFragment";
  /**
   * These labels are compared with the contributionType string that onContributionClicked receives
   * from MemberDetailGridAdapter, so a label that differs by even one character falls to the
   * default branch and opens nothing.
   */
  private static final String TYPE_FRIENDS = "FRIENDS";
  private static final String TYPE_FRIEND_REQUESTS = "FRIEND REQUESTS";
  private static final String TYPE_BOOKMARKS = "BOOKMARKS";
  private static final String TYPE_NEWS = "NEWS";
  private static final String TYPE_ARTICLES = "ARTICLES";
  private static final String TYPE_BLOGS = "BLOGS";
  private static final String TYPE_IDEAS = "IDEAS";
  private static final String TYPE_CODE_SNIPPETS = "CODE SNIPPETS";
  private static final String TYPE_COMMENTS = "COMMENTS";

  /**
   * Cached root view. Once it is non-null, later onCreateView calls return it without inflating,
   * binding or registering the observer again.
   */
  private View mView;
  /**
   * Order of the grid items handed to MemberDetailGridAdapter. setUpMemberDetail fills
   * mContributionCounts in this same order (bookmarks, news, articles, blogs), so reordering one
   * without the other pairs labels with the wrong counts.
   */
  private String[] mContributionArray = {
      TYPE_BOOKMARKS, TYPE_NEWS, TYPE_ARTICLES, TYPE_BLOGS
  };

  /**
   * isLoaded turns true once showMemberDetails has run. isActivityResult turns true when a login
   * result has already started a load, and onResume reads it to avoid a second request.
   */
  private boolean isLoaded = false, isActivityResult = false;

  /**
   * Built on the first successful load and kept afterwards. Later loads rewrite
   * mContributionCounts in place instead of building a new adapter.
   */
  private MemberDetailGridAdapter mContributionAdapter;
  /**
   * True means the grid shows every item. It starts true, but the first setUpMemberDetail calls
   * showLessContribution, so the first state the user sees is collapsed.
   */
  private boolean mIsContributionExpanded = true;
  /**
   * mUserUniqueName selects whose content the Articles, Blogs, News, Code and Ideas lists load. It
   * is read on creation and again on every resume while logged in.
   */
  private String mAuthorName = "", mUserUniqueName = "";
  /**
   * setUpMemberDetail writes only the first four slots, one for each entry in mContributionArray;
   * the remaining slots stay 0.
   */
  private int[] mContributionCounts = new int[11];

  /**
   * Inflates the view once and sets up refresh, login state and lists.
   */
  @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    // Everything inside this block runs only on the first call, including presenter creation and
    // observer registration, because later calls reuse mView.
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_my_account, container, false);
      ButterKnife.bind(this, mView);
      // The same primary colour is given to all four slots, so the refresh spinner stays a single
      // colour.
      int color = getResources().getColor(R.color.colorPrimary);
      refreshLayout.setColorSchemeColors(color, color, color, color);

      refreshLayout.setOnRefreshListener(this);
      mPresenter = new MyAccountPresenter(this);
      setFonts();
      mUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();

      // Sets the first visible state: a logged-out user sees the login prompt and the profile
      // layout is hidden. onResume checks again later.
      if (!LoginManager.getInstance().isLoggedIn()) {
        mLoginView.showWithText(getString(R.string.message_login_message_text));
        mProfileLayout.setVisibility(View.GONE);
      } else {
        mLoginView.hide();
        mProfileLayout.setVisibility(View.VISIBLE);
      }

      // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
      // attached to only one RecyclerView at a time.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      mMyContributionRecyclerView.setHasFixedSize(true);
      mMyContributionRecyclerView.setLayoutManager(linearLayoutManager);

      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      mMemberDetailRecyclerView.setHasFixedSize(true);
      mMemberDetailRecyclerView.setLayoutManager(layoutManager);

      // Subscribes to count changes on the shared observable. The matching deleteObserver is in
      // onDestroy rather than onDestroyView, which fits the single inflate above.
      CSharpApplication.getInstance().getObserver().addObserver(this);
    }
    return mView;
  }

  /**
   * onResume method for load my info activity.
   */
  @Override public void onResume() {
    super.onResume();
    // Login state is checked again on every resume because it can change while the fragment is
    // away. When logged out, pull-to-refresh is disabled so onRefresh cannot fire.
    if (!LoginManager.getInstance().isLoggedIn()) {
      mLoginView.showWithText(getString(R.string.user_login_message_text));
      mProfileLayout.setVisibility(View.GONE);
      refreshLayout.setEnabled(false);
    } else {
      refreshLayout.setEnabled(true);
      if (mLoadingView != null && mProfileLayout != null) {
        mLoginView.hide();
      }
      // Not loaded and no login result: fetch details. Already loaded and no login result: just
      // show the profile. A login result already started the fetch in onActivityResult, so nothing
      // is done here.
      if (!isLoaded && !isActivityResult) {
        mPresenter.getMemberDetail(false);
      } else if (!isActivityResult) {
        mProfileLayout.setVisibility(View.VISIBLE);
      }
      // Read again on every resume so that a different account logged in since creation drives the
      // content-list screens.
      mUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
    }
  }

  /**
   * Loads member details after a successful login.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    // 8 is the request code onLoginClicked uses. Only an OK result from that login flow, with the
    // user now logged in, starts a load here.
    if (requestCode == 8
        && resultCode == Activity.RESULT_OK) {
      if (LoginManager.getInstance().isLoggedIn()) {
        // Android delivers onActivityResult before onResume, so this flag tells the onResume that
        // follows not to issue a second getMemberDetail.
        isActivityResult = true;
        mLoginView.hide();
        mPresenter.getMemberDetail(false);
      }
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override public void onDestroy() {
    // Unregisters from the app-wide observable so it stops calling update() on a fragment that is
    // being destroyed.
    CSharpApplication.getInstance().getObserver().deleteObserver(this);
    super.onDestroy();
  }

  /**
   * For Login Activity in MyInfo Module.
   */
  @OnClick(R.id.buttonLogin) void onLoginClicked() {
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    // The request code here must match the check in onActivityResult for the login result to
    // trigger a load.
    startActivityForResult(intent, 8);
  }

  /**
   * Layout for Article in MyInfo Module.
   */
  @OnClick(R.id.articlesLayout) void onArticleLayoutClicked() {
    // Compares the shown text, not a stored number, so a tap opens the list unless the text is
    // exactly "0". The label comes from setUpMemberDetail.
    if (mArticleCountTextView.getText().toString().equals("0")) {
      return;
    }
    // "Articles" selects the kind of list and mUserUniqueName selects the owner.
    // ContentDetailActivity receives both as a parcel under the "FragmentData" key.
    UserProfileContentListFragment.FragmentData data =
        new UserProfileContentListFragment.FragmentData("Articles", mUserUniqueName);
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for Blog in MyInfo Module.
   */
  @OnClick(R.id.blogsLayout) void onBlogLayoutClicked() {
    // Same zero-text guard and launch as the article handler, with the list kind "Blogs".
    if (mBlogsCountTextView.getText().toString().equals("0")) {
      return;
    }
    UserProfileContentListFragment.FragmentData data =
        new UserProfileContentListFragment.FragmentData("Blogs", mUserUniqueName);
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for News in MyInfo Module.
   */
  @OnClick(R.id.newsLayout) void onNewsLayoutClicked() {
    // Same pattern, with the list kind "News".
    if (mNewsCountTextView.getText().toString().equals("0")) {
      return;
    }
    UserProfileContentListFragment.FragmentData data =
        new UserProfileContentListFragment.FragmentData("News", mUserUniqueName);
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for Code in MyInfo Module.
   */
  @OnClick(R.id.codeLayout) void onCodeLayoutClicked() {
    // Same pattern, with the list kind "Code".
    if (mCodeCountTextView.getText().toString().equals("0")) {
      return;
    }
    UserProfileContentListFragment.FragmentData data =
        new UserProfileContentListFragment.FragmentData("Code", mUserUniqueName);
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for Ideas in MyInfo Module.
   */
  @OnClick(R.id.ideasLayout) void onIdeaLayoutClicked() {
    // Same pattern, with the list kind "Ideas".
    if (mIdeaCountTextView.getText().toString().equals("0")) {
      return;
    }
    UserProfileContentListFragment.FragmentData data =
        new UserProfileContentListFragment.FragmentData("Ideas", mUserUniqueName);
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for FriendsCount in MyInfo Module.
   */
  @OnClick(R.id.layoutFriendsCount) void onFriendLayoutClicked() {
    if (mFriendCountTextView.getText().toString().equals("0")) {
      return;
    }
    // The friend list data carries only a title, with no user name, unlike the content lists
    // above.
    FriendListFragment.FragmentData data = new FriendListFragment.FragmentData("Friends");
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for Followers in MyInfo Module.
   */
  @OnClick(R.id.layoutFollowerCount) void onFollowerLayoutClicked() {
    if (mFollowerCountTextView.getText().toString().equals("0")) {
      return;
    }
    FollowersListFragment.FragmentData data =
        new FollowersListFragment.FragmentData("Followers");
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for pending friend requests in MyInfo Module.
   */
  @OnClick(R.id.pendingRequestLayout) void onPendingLayoutClicked() {
    // setUpMemberDetail writes this count unformatted, and update() writes it through
    // String.valueOf, so a zero shows as "0" either way and this guard applies.
    if (mPendingRequestCountTextView.getText().toString().equals("0")) {
      return;
    }
    FriendPendingListFragment.FragmentData data =
        new FriendPendingListFragment.FragmentData("Friend Request");
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for FollowingList in MyInfo Module.
   */
  @OnClick(R.id.followingList) void onFollowingLayoutClicked() {
    // The following count can be rewritten by update() after a load, so this guard reads whichever
    // value was written last.
    if (mFollowingTextView.getText().toString().equals("0")) {
      return;
    }
    FollowingListFragment.FragmentData data =
        new FollowingListFragment.FragmentData("Following");
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * Layout for Bookmark in MyInfo Module.
   */
  @OnClick(R.id.bookmarkListLayout) void onBookmarkLayoutClicked() {
    // The bookmark text is set both by setUpMemberDetail and by update(), and the guard checks
    // whichever came last.
    if (mBookmarksCountTextView.getText().toString().equals("0")) {
      return;
    }
    BookmarksFragment.FragmentData data = new BookmarksFragment.FragmentData("Bookmarks");
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * For more list in MyInfo Module.
   */
  @OnClick(R.id.moreContributionsTextView) void onMoreContributionTextClicked() {
    // Toggles the grid. When expanded it collapses to three items, and when collapsed it shows all
    // items; each helper also flips the flag and the label.
    if (mIsContributionExpanded) {
      showLessContribution();
    } else {
      showMoreContribution();
    }
  }

  /**
   * For Fonts in MyInfo Module.
   */
  private void setFonts() {

    final Typeface myTypeface =
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/agencyb_1.TTF");
  }

  /**
   * For retry in MyInfo Module.
   */
  @OnClick(R.id.retryButton) void onRetryClicked() {
    // Uses the same non-refresh load (false) as the onResume and login paths.
    mPresenter.getMemberDetail(false);
  }

  @OnClick(R.id.see_more_activity_textView) void onSeeMoreActivityClicked() {
    // The feed list is keyed by the logged-in user's author ID, not by the unique name that the
    // content lists use.
    MembersFeedActivityFragment.FragmentData data =
        new MembersFeedActivityFragment.FragmentData(
            LoginManager.getInstance().getUserData().getAuthorID());
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", data);
    startActivity(intent);
  }

  /**
   * showNetworkErrorView for Show Network Error.
   */
  @Override public void showNetworkErrorView(boolean shouldShow) {
    // When logged out, the login prompt replaces the profile whatever shouldShow is, so error
    // views appear only for a signed-in user.
    if (LoginManager.getInstance().isLoggedIn()) {
      if (shouldShow) {
        mProfileLayout.setVisibility(View.GONE);
        mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
            R.drawable.ic_wifi);
      } else {
        mConnectionView.setVisibility(View.GONE);
        mProfileLayout.setVisibility(View.VISIBLE);
      }
    } else {
      mLoginView.showWithText(getString(R.string.message_login_message_text));
      mProfileLayout.setVisibility(View.GONE);
    }
  }

  /**
   * For getting Server error.
   */
  @Override public void showServerErrorView(boolean shouldShow) {
    // Stops the pull-to-refresh spinner first, so a refresh that fails does not leave it spinning
    // behind the error view.
    refreshLayout.setRefreshing(false);
    if (LoginManager.getInstance().isLoggedIn()) {
      if (shouldShow) {
        mProfileLayout.setVisibility(View.GONE);
        mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
            R.drawable.ic_cloud);
      } else {
        mConnectionView.setVisibility(View.GONE);
        mProfileLayout.setVisibility(View.VISIBLE);
      }
    } else {
      mLoginView.showWithText(getString(R.string.message_login_message_text));
      mProfileLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Whether the fragment is attached to its activity.
   */
  @Override public boolean isActive() {
    // Returns isAdded(), so a caller can check whether the fragment is still attached before it
    // pushes results to the view.
    return isAdded();
  }

  /**
   * For showNetworkErrorSnackBar.
   */
  @Override public void showNetworkErrorSnackBar() {
    // getView() is null when the fragment has no view, and then the snackbar and the spinner reset
    // are both skipped.
    if (getView() != null) {
      refreshLayout.setRefreshing(false);
      Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
          Snackbar.LENGTH_SHORT).show();
    }
  }

  /**
   * For getting MemberDetails in MyInfo Module.
   */
  @Override public void showMemberDetails(MyAccountData data) {
    // isLoaded is set before the views are filled, so any later onResume shows the existing
    // profile instead of loading again.
    refreshLayout.setRefreshing(false);
    isLoaded = true;
    showMembersData(data);
    setUpMemberDetail(data);
  }

  /**
   * For Logout view in MyInfo Module.
   */
  @Override public void showLogoutView() {
    // Puts the screen into the same state a logged-out onResume produces, including disabling
    // pull-to-refresh.
    mLoginView.showWithText(getString(R.string.user_login_message_text));
    mProfileLayout.setVisibility(View.GONE);
    mConnectionView.setVisibility(View.GONE);
    refreshLayout.setEnabled(false);
  }

  @Override public boolean isNetworkConnected() {
    // Delegates to BaseFragment's check; the override exists to satisfy the contract interface.
    return super.isNetworkConnected();
  }

  /**
   * For setPresenter in MyInfo Module.
   */
  @Override public void setPresenter(@NonNull MyAccountContract.Presenter presenter) {
    // Replaces the presenter that onCreateView built, and every later load uses this one.
    mPresenter = presenter;
  }

  /**
   * For showProgress in MyInfo Module.
   */
  @Override public void showProgress() {
    // The profile is hidden while the loading view is shown; hideProgress reverses both.
    mProfileLayout.setVisibility(View.GONE);
    mLoadingView.showWithText("Loading...");
  }

  /**
   * For hideProgress in MyInfo Module.
   */
  @Override public void hideProgress() {
    mProfileLayout.setVisibility(View.VISIBLE);
    mLoadingView.hide();
  }

  /**
   * For showAlert in MyInfo Module.
   */
  @Override public void showAlert(String message) {
    // A null or empty message falls back to the generic server-error string, so the dialog always
    // has text.
    if (message != null && !message.isEmpty()) {
      AlertDialogManager.showAlertDialog(getActivity(), message);
    } else {
      AlertDialogManager.showAlertDialog(getActivity(),
          getString(R.string.server_error_message));
    }
  }

  /**
   * For Logout in MyInfo Module.
   */
  @Override public void logoutUser() {
    // Clears the locally stored recent activity before logging out. It then opens login and
    // finishes every activity in this task's affinity, so Back cannot return to a signed-in
    // screen.
    RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
        .deleteAllRecentActivityData();
    LoginManager.getInstance().logoutUser(getActivity());
    startActivity(new Intent(getActivity(), LoginActivity.class));
    ActivityCompat.finishAffinity(getActivity());
  }

  /**
   * For clearViews of TextView in MyInfo Module.
   */
  private void clearViews() {
    userNameTextView.setText("");
  }

  /**
   * For getting MembersData in MyInfo Module.
   */
  private void showMembersData(MyAccountData data) {
    if (getView() != null) {
      if (data == null) {
        return;
      }
    }
  }

  /**
   * For Onclick in MyAccount Fragment.
   */
  @Override public void onArticleClicked(MyContentContribution contribution) {

    // The numeric content type id is turned into a String for FragmentData, and the last-updated
    // date is sent as an empty string.
    ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(
        contribution.getContentID(), String.valueOf(contribution.getContentTypeId()), TAG);
    fragmentData.setAuthorName(mAuthorName);
    fragmentData.setTitle(contribution.getArticleTitle());
    fragmentData.setCategoryImageUrl(contribution.getCategoryImageUrl());
    fragmentData.setLastUpdatedDate("");
    fragmentData.setContentType(contribution.getContentType());

    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    intent.putExtra("FragmentData", fragmentData);
    startActivity(intent);
  }

  /**
   * Update for FriendCount, PendingRequest,FolloingCount,BookmarkCount in MyInfo Module.
   */
  @Override public void update(Observable observable, Object object) {
    // Reads the shared observable directly rather than the arguments passed in. The values are
    // shown through String.valueOf with no formatNumber, so a friends count of 1500 shows as
    // "1500".
    MyAccountObservable data = CSharpApplication.getInstance().getObserver();
    mFriendCountTextView.setText(String.valueOf(data.getFriendsCount()));
    mPendingRequestCountTextView.setText(String.valueOf(data.getPendingRequestCount()));
    mFollowingTextView.setText(String.valueOf(data.getFollowingCount()));
    mBookmarksCountTextView.setText(String.valueOf(data.getBookmarkCount()));
  }

  /**
   * Reloads member details when the user pulls to refresh.
   */
  @Override public void onRefresh() {
    // Passes true, whereas the onResume, retry and login paths pass false. When logged out nothing
    // is requested.
    if (LoginManager.getInstance().isLoggedIn()) {
      mPresenter.getMemberDetail(true);
    }
  }

  /**
   * For Detailes in MyInfo Module.
   */
  private void setUpMemberDetail(MyAccountData data) {
    // Index into mContributionCounts. It advances in the same order as mContributionArray.
    int counter = 0;
    if (mContributionAdapter == null) {
      // The adapter gets the counts array and the labels array together, and later loads change
      // only the array's contents.
      mContributionAdapter =
          new MemberDetailGridAdapter(getActivity(), mContributionCounts,mContributionArray, this);
      mMemberDetailRecyclerView.setAdapter(mContributionAdapter);
      mMemberDetailRecyclerView.setNestedScrollingEnabled(false);
      // Collapses the freshly created grid to three items and shows the more/less toggle.
      showLessContribution();
      mMoreContributionTextView.setVisibility(View.VISIBLE);
    }
    MyAllContribution[] allContribution = data.getMyAllContribution();

    // Only element 0 of the array is read, so a non-null array is expected to hold at least one
    // entry.
    if (allContribution != null) {
      userNameTextView.setText(allContribution[0].getFullName());

      Glide.with(mContext).load(allContribution[0].getPhotoUrl())
          .centerCrop()
          .placeholder(R.drawable.user_placeholder)
          .dontAnimate()
          .into(userCircleImageView);

      // The four slots follow mContributionArray. For example, bookmarks 12, news 0, articles 5
      // and blogs 3 give {12, 0, 5, 3, 0, ...}.
      mContributionCounts[counter++] = Integer.valueOf(allContribution[0].getTotalBookmarks());
      mContributionCounts[counter++] = Integer.valueOf(allContribution[0].getTotalCompleteNews());
      mContributionCounts[counter++] = Integer.valueOf(allContribution[0].getTotalArticles());
      mContributionCounts[counter++] = Integer.valueOf(allContribution[0].getTotalBlogs());


      // Each count is parsed with Long.valueOf and passed through NumberUtil.formatNumber before
      // display.
      mFriendCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getFriends())));
      // The pending-request count is shown as returned, without formatting, which is the text
      // onPendingLayoutClicked compares with "0".
      mPendingRequestCountTextView.setText(allContribution[0].getFriendRequests());
      mFollowerCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getFollowers())));
      mFollowingTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getFollowing())));
      mBookmarksCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getTotalBookmarks())));
      mNewsCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getTotalCompleteNews())));
      mArticleCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getTotalArticles())));
      mBlogsCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getTotalBlogs())));
      mIdeaCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getTotalIdeas())));
      mCodeCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getTotalCodeSnippets())));
      mCommentCountTextView.setText(
          NumberUtil.formatNumber(Long.valueOf(allContribution[0].getArticleComments())));


      // Writes four counts to the app-wide observable. This fragment's update() reads these same
      // four fields whenever that observable notifies its observers.
      MyAccountObservable accountObservable = CSharpApplication.getInstance().getObserver();
      accountObservable.setFollowingCount(Integer.valueOf(allContribution[0].getFollowing()));
      accountObservable.setFriendsCount(Integer.valueOf(allContribution[0].getFriends()));
      accountObservable.setPendingRequestCount(
          Integer.valueOf(allContribution[0].getFriendRequests()));
      accountObservable.setBookmarkCount(
          Integer.valueOf(allContribution[0].getTotalBookmarks()));
    }

    MyContentContribution[] contentContribution = data.getMyContentContribution();

    MyContributionListAdapter adapter = new MyContributionListAdapter(getActivity(),
        Arrays.asList(contentContribution), this);

    // The feed, its label and the see-more link are shown only for a non-empty activity list. The
    // list is copied into a new ArrayList before it goes to the adapter.
    if (data.getProfileActivity() != null && data.getProfileActivity().size() > 0) {
      MemberFeedActivityListAdapter feedActivityListAdapter =
          new MemberFeedActivityListAdapter(new ArrayList<>(data.getProfileActivity()), this);
      mMyContributionRecyclerView.setAdapter(feedActivityListAdapter);
      mMyContributionRecyclerView.setNestedScrollingEnabled(false);
      mActivityLabelTextView.setVisibility(View.VISIBLE);
      seeMoreActivityTextView.setVisibility(View.VISIBLE);
    }
  }

  private void showMoreContribution() {
    // Sets the flag even when no adapter exists yet; the label and items change only once the
    // adapter is built.
    mIsContributionExpanded = true;
    if (mContributionAdapter != null) {
      mContributionAdapter.showAllItems();
      mMoreContributionTextView.setText(getString(R.string.user_profile_less));
    }
  }

  private void showLessContribution() {
    mIsContributionExpanded = false;
    if (mContributionAdapter != null) {
      // 3 is the number of grid items shown while collapsed.
      mContributionAdapter.showLessItems(3);
      mMoreContributionTextView.setText(getString(R.string.user_profile_more));
    }
  }

  @Override String getViewNameForLog() {
    // Screen name that BaseFragment uses for logging.
    return "User Account View";
  }

  /**
   * Clickable view from the dashboard contributionType.
   */
  @Override public void onContributionClicked(String contributionType) {
    // One intent is built before the switch, and each matched case attaches its own FragmentData;
    // an unknown type falls to default and nothing is started.
    Intent intent = new Intent(getContext(), ContentDetailActivity.class);
    switch (contributionType) {
      case TYPE_ARTICLES:
        intent.putExtra("FragmentData",
            new UserProfileContentListFragment.FragmentData("Articles", mUserUniqueName));
        startActivity(intent);
        break;
      case TYPE_BLOGS:
        intent.putExtra("FragmentData",
            new UserProfileContentListFragment.FragmentData("Blogs", mUserUniqueName));
        startActivity(intent);
        break;
      case TYPE_CODE_SNIPPETS:
        intent.putExtra("FragmentData",
            new UserProfileContentListFragment.FragmentData("Code", mUserUniqueName));
        startActivity(intent);
        break;
      case TYPE_IDEAS:
        intent.putExtra("FragmentData",
            new UserProfileContentListFragment.FragmentData("Ideas", mUserUniqueName));
        startActivity(intent);
        break;
      case TYPE_NEWS:
        intent.putExtra("FragmentData",
            new UserProfileContentListFragment.FragmentData("News", mUserUniqueName));
        startActivity(intent);
        break;
      case TYPE_BOOKMARKS:
        intent.putExtra("FragmentData",
            new BookmarksFragment.FragmentData("Bookmarks"));
        startActivity(intent);
        break;
      case TYPE_FRIEND_REQUESTS:
        intent.putExtra("FragmentData",
            new FriendPendingListFragment.FragmentData("Friend Request"));
        break;
      case TYPE_FRIENDS:
        intent.putExtra("FragmentData",
            new FriendListFragment.FragmentData("Friends"));
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  @Override public void onFeedClicked(UserFeedData data, int position) {

  }

  @Override public void onUserImageClicked(String userUniqueName) {
    // Opens the profile of the user whose image was tapped in the feed, passing that user's unique
    // name.
    Intent intent = new Intent(getContext(), UserProfileActivity.class);
    intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
    startActivity(intent);
  }

  /**
   * Use to redirection page from member detail feed screen.
   */
  @Override public void onContentClicked(UserFeedData feedData, int position) {
    // Upcoming events and chapters open EventDetailActivity with the id and title. Every other
    // section opens content detail.
    if (feedData.getActivitySection().equals("UpcomingEvent") || feedData.getActivitySection()
        .equals("Chapters")) {
      Intent eventIntent = new Intent(getActivity(), EventDetailActivity.class);
      eventIntent.putExtra("keyeventid", feedData.getContentId());
      eventIntent.putExtra("keyeventtitle", feedData.getContentTitle());
      startActivity(eventIntent);
    } else {
      ContentDetailFragment.FragmentData fragmentData =
          new ContentDetailFragment.FragmentData(feedData.getContentId(),
              feedData.getContentTypeId(), TAG);
      fragmentData.setAuthorName(feedData.getAuthorName());
      fragmentData.setTitle(feedData.getContentTitle());
      // The content type id is parsed as an integer to look up its search content type.
      fragmentData.setContentType(
          ContentTypeConstant.getSearchContentType(Integer.valueOf(feedData.getContentTypeId())));

      // Compares class names. Inside MainActivity a new ContentDetailActivity is started; any
      // other host gets the detail fragment through fragmentCallbackListener.
      if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
      } else {
        Bundle arguments = new Bundle();
        arguments.putParcelable("FragmentData", fragmentData);
        BaseFragment contentDetailFragment = ContentDetailFragment.getInstance();
        contentDetailFragment.setArguments(arguments);
        fragmentCallbackListener.showFragment(contentDetailFragment, false);
      }
    }
  }

  @Override public void onTechnologyNameClicked(UserFeedData feedData) {

  }

  @Override public void onAuthorNameClicked(UserFeedData feedData) {

  }

  @Override public void onUserNameClicked(UserFeedData feedData) {

  }

  @Override public void onCommentClicked(UserFeedData feedData, int position) {

  }

  @Override public void onLikeClicked(UserFeedData feedData, int position) {

  }

  @Override public void onBookmarkClicked(int position) {

  }

  @Override
  public void onCategoryImageClicked(String categoryUniqueName, String categoryName) {

  }
}
