/*
 * Shows a member's profile screen. It covers the header with photo, address and follow/friend
 * controls, plus the stats row, bio, skills, a contribution grid, a recent-activity feed and a
 * certificate card. The fragment builds a UserProfilePresenter in onCreateView and asks it for
 * member detail and certifications; results arrive through the UserProfileContract.View methods
 * such as showMemberDetails, showCertificate and showFriendRequestMessage. mUserUniqueName comes
 * from the arguments or, without arguments, from the logged-in user; through isSameUser it decides
 * whether edit icons or follow/friend icons are shown. Both application observables are joined in
 * onCreateView and left in onDestroy, and update() reacts to them by rewriting the following count
 * or replaying a bookmark toggle on the last clicked feed row.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.EditInformationActivity;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.Action;
import com.norravan.csharpcorner.common.MyAccountObservable;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.adapters.LatestArticleListAdapter;
import com.norravan.csharpcorner.views.adapters.MemberDetailGridAdapter;
import com.norravan.csharpcorner.views.adapters.MemberFeedActivityListAdapter;
import com.norravan.csharpcorner.views.adapters.ProfileTechnologiesAdapter;
import com.norravan.csharpcorner.views.contracts.UserProfileContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.Certificate;
import com.norravan.csharpcorner.views.models.LatestArticleDataModel;
import com.norravan.csharpcorner.views.models.MemberDataModel;
import com.norravan.csharpcorner.views.models.ObservableData;
import com.norravan.csharpcorner.views.presenters.UserProfilePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the presenter's view and as the click listener for all four adapters, the
 * pull-to-refresh listener and a java.util.Observer, so every callback lands on the same instance
 * and shares its fields.
 */
public class UserProfileFragment extends BaseFragment implements UserProfileContract.View, LatestArticleListAdapter.LatestArticleListItemClickListener, ProfileTechnologiesAdapter.TechnologyClickListener, MemberDetailGridAdapter.ContributionClickListener, MemberFeedActivityListAdapter.FeedItemClickListener, SwipeRefreshLayout.OnRefreshListener, Observer {

    /**
     * Used as the source tag passed to detail screens, and in update() to accept only
     * ObservableData events whose comingFrom equals this value.
     */
    public static String TAG = "UserProfileFragment";

    TextView mSeeMoreCertificateTextView;
    TextView mMoreContributionTextView;
    TextView mContributionLabelTextView, mExpertiseTextView, mBioLevelTextView, mBioTextView, mMoreBioTextView, mLatestArticleLabelTextView;
    TextView mRankLabelTextView, mRankTextView, mReputationLabelTextView, mReputationTextView, mReadLabelTextView, mReadTextView, mLikesLabelTextView, mLikesTextView;
    TextView mAddressTextView, mEmptyView, mFollowerCountTextView, mFollowingCountTextView;
    CircleImageView mUserProfileImageView;
    RecyclerView mMemberDetailRecyclerView, mArticlesRecyclerView;
    /**
     * The three edit icons are shown only on the user's own profile; the follow and make-friend
     * icons are shown only on someone else's.
     */
    ImageView mMakeFriendImageView, mFollowImageView, personalInfoEditImageView, bioEditImageView, skillEditImageView;
    TextView mAuthorNameTextView, seeMoreActivityTextView;
    RelativeLayout profileRelativeLayout;
    LoadingView mLoadingView;
    NetworkConnectionView noConnectionView;
    SwipeRefreshLayout refreshLayout;
    /**
     * These cards stay at their layout visibility until data arrives; showMembersData,
     * setUpFeedList and showCertificate switch them on or off.
     */
    CardView bioCardView, skillCardView, activityCardView, certificateCardView, contributionCardView;
    TextView mCertificateMessageTextView, mCertificateNameTextView, mCertificateDateTextView, mCertificateScoreTextView, mCertificateTimeTextView;
    LinearLayout rankLayout, followerLinearLayout;
    /**
     * Cached root view: onCreateView inflates, binds and starts loading only while this is null,
     * and any later call returns the same view without reloading.
     */
    private View mView;
    private UserProfileContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    /**
     * Friend-status codes compared with mFriendStatus; any other value gets the add-friend image
     * in setFriendStatusImage and no request in onMakeFriendClicked.
     */
    private final int REQUEST_STATUS_NON_FRIEND = 0;
    private final int REQUEST_STATUS_PENDING = 3;
    private final int REQUEST_STATUS_FRIEND = 4;
    /**
     * Request code for all three edit screens; an OK result for it makes onActivityResult reload
     * the profile.
     */
    private final int REQUEST_EDIT_INFO = 10;
    /**
     * Feed position of the last content click, kept so that a bookmark event broadcast later from
     * a detail screen can toggle the same row.
     */
    private int lastClickedPosition;
    private MemberDetailGridAdapter mContributionAdapter;
    private MemberFeedActivityListAdapter mFeedActivityListAdapter;
    /**
     * mToUserId stays null until showMembersData copies the loaded author ID into it; follow,
     * friend and chat requests use it.
     */
    private String mAuthorName = "", mToUserId, mUserUniqueName = "", mAuthorProfileUrl = "";
    /**
     * setFollowImage flips this flag on every call, so after a profile load it holds the opposite
     * of model.isFollower(). True means the next follow click shows the follow message.
     */
    private boolean mIsFollower = false;
    private long mFriendId;
    private int mFriendStatus;
    /**
     * Set false by showLessDescription when a long bio is collapsed; onMoreBioTextClicked reads it
     * to choose collapse or expand.
     */
    private boolean mIsBioExpanded = true;
    /**
     * mBioMaxLines is the bio's measured full line count; MAX_LINE is the collapsed limit of 4
     * lines.
     */
    private short mBioMaxLines = 0, MAX_LINE = 4;
    /**
     * Both start as a literal pair of quote characters; mAuthorId is replaced by the logged-in
     * author in onCreateView, and mOtherAuthorId by the profile's author when showMembersData
     * runs.
     */
    private String mAuthorId = "''", mOtherAuthorId = "''";
    private String mUserPhotoUrl = "";
    /**
     * Last loaded detail model; onMoreContributionTextClicked returns early while it is still
     * null.
     */
    private MemberDataModel mMemberDataModel;
    private final String TYPE_FRIENDS = "FRIENDS";
    private final String TYPE_FRIEND_REQUESTS = "FRIEND REQUESTS";
    private final String TYPE_BOOKMARKS = "BOOKMARKS";
    private final String TYPE_NEWS = "NEWS";
    private final String TYPE_ARTICLES = "ARTICLES";
    private final String TYPE_BLOGS = "BLOGS";
    private final String TYPE_IDEAS = "IDEAS";
    private final String TYPE_VIDEOS = "VIDEOS";
    private final String TYPE_CODE_SNIPPETS = "CODE SNIPPETS";
    private final String TYPE_COMMENTS = "COMMENTS";
    private final String TYPE_FORUMS = "FORUMS";
    private final String TYPE_INTERVIEWS = "INTERVIEWS";

    /**
     * A bare instance has no arguments, so it shows the logged-in user's own profile and inflates
     * no options menu.
     */
    public static UserProfileFragment getInstance() {
        return new UserProfileFragment();
    }

    /**
     * Intentionally ignores the argument; the presenter is created in onCreateView instead.
     */
    @Override
    public void setPresenter(UserProfileContract.Presenter presenter) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // Everything in this block runs once per fragment instance, because mView survives view
        // recreation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_user_profile, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            int color = getResources().getColor(R.color.colorPrimary);
            // The same primary colour is passed four times so that every step of the refresh
            // spinner uses it.
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);
            setFonts();
            mPresenter = new UserProfilePresenter(this);
            // The logged-in user's author ID is sent with every detail and refresh request,
            // whichever profile is being viewed.
            mAuthorId = LoginManager.getInstance().getUserData().getAuthorID();

            // Arguments mean another profile was requested by unique name; without them the
            // logged-in user's own name is used.
            if (getArguments() != null) {
                mUserUniqueName = getArguments().getString(UserProfileActivity.KEY_USER_UNIQUE_NAME);
            } else {
                mUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
            }

            // The first load passes false as the last flag, while retry and refresh pass true.
            mPresenter.getMemberDetail(mUserUniqueName, mAuthorId, false);
            mPresenter.fetchCertifications();
            LinearLayoutManager mArticlesLayoutManager = new LinearLayoutManager(getActivity());
            LinearLayoutManager mMemberDetailLayoutManager = new LinearLayoutManager(getActivity());
            mArticlesRecyclerView.setHasFixedSize(true);
            mMemberDetailRecyclerView.setHasFixedSize(true);
            mArticlesRecyclerView.setLayoutManager(mArticlesLayoutManager);
            mMemberDetailRecyclerView.setLayoutManager(mMemberDetailLayoutManager);
            //registering for account and feed updates
            CSharpApplication.getInstance().getObserver().addObserver(this);
            CSharpApplication.getInstance().getFeedsObservable().addObserver(this);
        }
        return mView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // add menu here
        if (getArguments() != null)
            inflater.inflate(R.menu.profile_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The null check is needed because the menu is absent without arguments; the message item
        // is hidden when the profile belongs to the logged-in user.
        if (menu.findItem(R.id.message) != null) {
            if (isSameUser()) {
                menu.findItem(R.id.message).setVisible(false);
            } else {
                menu.findItem(R.id.message).setVisible(true);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.share:
                shareAuthorProfile();
                return true;
            case R.id.message:
                // Opening a chat needs the network; without it only the snackbar is shown and the
                // event still counts as handled.
                if (!isNetworkConnected()) {
                    showNetworkErrorSnackBar();
                    return true;
                }
                showChatFragment();
                return true;
            case android.R.id.home:
                // The Up button is delegated to the host's fragment callback with this fragment
                // and true.
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreateView; the fragment keeps receiving updates until
        // it is destroyed, even while its cached view is detached.
        CSharpApplication.getInstance().getObserver().deleteObserver(this);
        CSharpApplication.getInstance().getFeedsObservable().deleteObserver(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from an edit screen reloads data; the request code from
        // showLoginActivity is left to the superclass.
        if (requestCode == REQUEST_EDIT_INFO && resultCode == Activity.RESULT_OK) {
            mPresenter.refreshData(mUserUniqueName, mAuthorId, true);
        }
    }

    void onEditPersonalInfoClicked() {
        // The editor receives the current photo URL so it can show the existing picture.
        EditPersonalInfoFragment.FragmentData fragmentData = new EditPersonalInfoFragment.FragmentData("Edit Personal Info");
        fragmentData.setPhotoUrl(mUserPhotoUrl);
        Intent intent = new Intent(getActivity(), EditInformationActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivityForResult(intent, REQUEST_EDIT_INFO);
    }

    void onEditBioClicked() {
        EditBioFragment.FragmentData fragmentData = new EditBioFragment.FragmentData("Edit Bio");

        // The "Not Available" placeholder is turned back into an empty bio, so the editor does not
        // open with the placeholder as real text.
        if (mBioTextView.getText().toString().equals("Not Available")) {
            fragmentData.setBioDiscription("");
        } else
            fragmentData.setBioDiscription(mBioTextView.getText().toString());

        Intent intent = new Intent(getActivity(), EditInformationActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivityForResult(intent, REQUEST_EDIT_INFO);

    }

    void onEditSkillClicked() {
        EditSkillFragment.FragmentData fragmentData = new EditSkillFragment.FragmentData("Edit Skill");
        // Same placeholder handling as the bio: a skills line reading "Not Available" is sent as
        // empty.
        if (mExpertiseTextView.getText().toString().equals("Not Available")) {
            fragmentData.setSkills("");
        } else
            fragmentData.setSkills(mExpertiseTextView.getText().toString());

        Intent intent = new Intent(getActivity(), EditInformationActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivityForResult(intent, REQUEST_EDIT_INFO);
    }


    /**
     * Toggles the bio between the collapsed 4-line view and its full measured height.
     */
    void onMoreBioTextClicked() {
        if (mIsBioExpanded) {
            showLessDescription();
        } else {
            showMoreDescription();
        }
    }

    void onFollowClicked() {

        if (!isNetworkConnected()) {
            showNetworkErrorSnackBar();
            return;
        }

        // The request is sent before any reply is known; the message and icon below are updated
        // right away from the local flag, not from the server's answer.
        mPresenter.follow(LoginManager.getInstance().getUserData().getAuthorID(), mToUserId);

        // A true flag means the last drawn icon was the not-following one, so this click follows;
        // false means it unfollows.
        if (mIsFollower) {
            showAlert(getString(R.string.follow_message) + " " + mAuthorName + ".");
        } else {
            showAlert(getString(R.string.un_follow_message) + " " + mAuthorName + ".");
        }

        // Flips both the icon and mIsFollower, so the next click shows the opposite message.
        setFollowImage();
    }

    void onMakeFriendClicked() {
        if (!isNetworkConnected()) {
            showNetworkErrorSnackBar();
            return;
        }

        // A pending request only shows a message. A non-friend sends a request with a literal
        // quote pair as the second argument, a friend is removed by mFriendId, and any other
        // status does nothing. The icon changes later in showFriendRequestMessage.
        if (mFriendStatus == REQUEST_STATUS_PENDING) {
            showAlert(getString(R.string.friend_request_pending_message));
        } else {
            if (mFriendStatus == REQUEST_STATUS_NON_FRIEND)
                mPresenter.makeFriend(mToUserId, "''");
            else if (mFriendStatus == REQUEST_STATUS_FRIEND) {
                mPresenter.unFriend(String.valueOf(mFriendId));
            }
        }

    }

    void onFollowingClicked() {
        if (!isNetworkConnected()) {
            showNetworkErrorSnackBar();
            return;
        }

        // The count text is built by getSpanableString as count, space, label, so a zero count
        // reads "0 Following" and the list is skipped; "10 Following" does not match the "0 "
        // prefix.
        if (mFollowingCountTextView.getText().toString().startsWith("0 ")) {
            return;
        }

        FollowingListFragment.FragmentData fragmentData = new FollowingListFragment.FragmentData("Following");
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    void onFollowersClicked() {
        if (!isNetworkConnected()) {
            showNetworkErrorSnackBar();
            return;
        }
        // Same zero check as the following list, done on the follower label text.
        if (mFollowerCountTextView.getText().toString().startsWith("0 ")) {
            return;
        }

        FollowersListFragment.FragmentData fragmentData = new FollowersListFragment.FragmentData("Followers");
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    /**
     * A retry needs a known, non-empty unique name; it reloads with the flag set to true.
     */
    void onRetryClicked() {
        if (mUserUniqueName != null && !mUserUniqueName.equals(""))
            mPresenter.getMemberDetail(mUserUniqueName, mAuthorId, true);
    }

    void onSeeMoreClicked() {
        // Before a profile has loaded, mOtherAuthorId still holds its quote-pair default.
        MembersFeedActivityFragment.FragmentData fragmentData = new MembersFeedActivityFragment.FragmentData(mOtherAuthorId);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    void onSeeMoreCertificationClicked() {

        CertificatesListFragment.FragmentData fragmentData = new CertificatesListFragment.FragmentData("Certificates");
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    void onMoreContributionTextClicked() {
        // The member's contribution tags and badges, from the detail loaded last.
        if (mMemberDataModel == null) {
            return;
        }
        // The whole loaded model is handed over as a parcelable and the contribution screen is
        // pushed in place through the host callback.
        Bundle bundle = new Bundle();
        bundle.putParcelable(UserProfileActivity.KEY_CONTRIBUTION, mMemberDataModel);
        BaseFragment fragment = UserContributionFragment.getInstance();
        fragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(fragment, false);
    }

    private void showChatFragment() {
        // The author name is passed twice, together with the target author ID, unique name and
        // profile URL used by the chat screen.
        MessageChatFragment.FragmentData fragmentData = new MessageChatFragment.FragmentData(mAuthorName, mToUserId, mAuthorName, mUserUniqueName, mAuthorProfileUrl);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    /**
     * A null detail returns before any field is copied, so follow, friend, chat and share keep
     * their previous values and the cards stay hidden.
     */
    private void showMembersData(MemberDataModel.MemberDetail model) {
        if (model == null) {
            return;
        }
        // The trimmed name is reused in alert messages and as the activity label "Name's
        // Activity".
        mAuthorName = model.getAuthorName().trim();
        mOtherAuthorId = model.getAuthorId();
        mAuthorNameTextView.setText(mAuthorName);
        mToUserId = model.getAuthorId();
        mIsFollower = model.isFollower();
        // The friendship code from the server is kept for onMakeFriendClicked and
        // setFriendStatusImage.
        mFriendStatus = model.getIsFriendLoginUser();
        mAuthorProfileUrl = model.getAuthorProfileURL();
        mFriendId = model.getFriendId();
        mUserPhotoUrl = model.getPhotoURL();
        contributionCardView.setVisibility(View.VISIBLE);
        bioCardView.setVisibility(View.VISIBLE);
        skillCardView.setVisibility(View.VISIBLE);
        profileRelativeLayout.setVisibility(View.VISIBLE);

        // Own profile: follower/following counts and edit icons are shown, and the follow and
        // friend icons are removed.
        if (isSameUser()) {

            followerLinearLayout.setVisibility(View.VISIBLE);
            personalInfoEditImageView.setVisibility(View.VISIBLE);
            bioEditImageView.setVisibility(View.VISIBLE);
            skillEditImageView.setVisibility(View.VISIBLE);
            mFollowImageView.setVisibility(View.GONE);
            mMakeFriendImageView.setVisibility(View.GONE);
            //Setting follower following count
            mFollowerCountTextView.setText(getSpanableString(String.valueOf(model.getFollowersCount()), "Followers"));
            mFollowingCountTextView.setText(getSpanableString(String.valueOf(model.getFollowingCount()), "Following"));
            mLatestArticleLabelTextView.setText("Your's Activity");
            //Updating the user's account counts in the shared observable
            MyAccountObservable myAccountObservable = CSharpApplication.getInstance().getObserver();
            myAccountObservable.setFollowingCount(model.getFollowingCount());
            myAccountObservable.setFriendsCount(model.getFriendsCount());
            myAccountObservable.setPendingRequestCount(model.getFriendRequestsCount());
            myAccountObservable.setBookmarkCount(model.getTotalBookmarks());

        } else {
            // Another user's profile: the edit icons and follower counts are hidden, and the
            // follow and friend icons are drawn from the freshly loaded state.
            personalInfoEditImageView.setVisibility(View.GONE);
            bioEditImageView.setVisibility(View.GONE);
            skillEditImageView.setVisibility(View.GONE);
            followerLinearLayout.setVisibility(View.GONE);
            mFollowImageView.setVisibility(View.VISIBLE);
            mMakeFriendImageView.setVisibility(View.VISIBLE);
            mLatestArticleLabelTextView.setText(mAuthorName.trim() + "'s Activity");
            // This call flips mIsFollower right after it was loaded, which is the state
            // onFollowClicked relies on.
            setFollowImage();
            setFriendStatusImage();
        }

        // Rebuilds the options menu so onPrepareOptionsMenu re-checks whether the message item
        // should show; it is skipped when the fragment is no longer added.
        if (isActive())
            getActivity().invalidateOptionsMenu();

        // The placeholder drawable is shown until the photo loads, and dontAnimate avoids a fade
        // into the circular image view.
        Glide.with(mContext)
                .load(model.getPhotoURL())
                .centerCrop()
                .placeholder(R.drawable.user_placeholder)
                .dontAnimate()
                .into(mUserProfileImageView);
        mRankLabelTextView.setText(getString(R.string.user_profile_rank));
        mReadLabelTextView.setText(getString(R.string.user_profile_read));
        mReputationLabelTextView.setText(getString(R.string.user_profile_reputation));
        mLikesLabelTextView.setText(getString(R.string.user_profile_likes));

        // Without a state only the country is shown; otherwise state and country are joined by a
        // space, for example "Ontario Canada".
        if(model.getState() == null) {
            String country = model.getCountry();
            mAddressTextView.setText(country);
        }else {
            String address = model.getState() + " " + model.getCountry();
            mAddressTextView.setText(address);
        }

        // A null expertise shows the same placeholder that onEditSkillClicked maps back to an
        // empty string.
        if (model.getExpertise() != null) {
            mExpertiseTextView.setText(model.getExpertise());
        } else {
            mExpertiseTextView.setText("Not Available");
        }

        // A rank of zero or less hides the whole rank block instead of showing 0.
        if (model.getRank() <= 0) {
            rankLayout.setVisibility(View.GONE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            mRankTextView.setText(String.valueOf(model.getRank()));
        }

        // Read count and reputation go through NumberUtil.formatNumber, while likes are shown as
        // the plain number.
        mReadTextView.setText(NumberUtil.formatNumber(model.getTotalReadCount()));
        mReputationTextView.setText(NumberUtil.formatNumber(model.getReputation()));
        mLikesTextView.setText(String.valueOf(model.getLikemp()));

        // The bio is rendered as HTML unless it is null or already the placeholder text.
        if (model.getAuthorDescription() != null && !model.getAuthorDescription().equals("Not Available")) {
            mBioTextView.setText(Html.fromHtml(model.getAuthorDescription()));
            // Deferred with post because getLineCount is only valid once the text has been laid
            // out. A 7-line bio stores 7, shows the more link and collapses to 4 lines, and
            // expanding later restores 7.
            mBioTextView.post(new Runnable() {
                @Override
                public void run() {
                    mBioMaxLines = (short) mBioTextView.getLineCount();
                    if (mBioMaxLines > MAX_LINE) {
                        mMoreBioTextView.setVisibility(View.VISIBLE);
                        showLessDescription();
                    } else {
                        mMoreBioTextView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // This exact text is what onEditBioClicked recognises as an empty bio.
            mBioTextView.setText("Not Available");
        }

        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoginActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        // The no-connection view doubles as the network error view, with a wifi image; hiding it
        // just sets it gone.
        if (show)
            noConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        else
            noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void showServerErrorView(boolean show) {
        // Stops the pull-to-refresh spinner first, so a failed refresh does not leave it spinning.
        refreshLayout.setRefreshing(false);
        if (show)
            noConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        else
            noConnectionView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Without a view there is nothing to anchor the snackbar to, so nothing is shown and the
        // spinner is left as is.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMemberDetails(MemberDataModel memberDataModel) {

        refreshLayout.setRefreshing(false);
        mContributionLabelTextView.setVisibility(View.VISIBLE);
        mAddressTextView.setVisibility(View.VISIBLE);
        // Only the first MemberDetail entry is used, so the list must hold at least one element.
        MemberDataModel.MemberDetail model = memberDataModel.getMemberDetail().get(0);
        mMemberDataModel = memberDataModel;

        // The activity card depends only on whether the profile activity list has entries;
        // setUpFeedList checks the same thing again.
        if (memberDataModel.getProfileActivity().size() > 0) {
            activityCardView.setVisibility(View.VISIBLE);
            setUpFeedList(memberDataModel.getProfileActivity());
        } else {
            activityCardView.setVisibility(View.GONE);
        }

        // The same detail entry fills the header and then the contribution grid.
        showMembersData(model);
        setUpMemberDetail(model);
    }

    @Override
    public void showLatestArticle(List<LatestArticleDataModel> posts) {

    }

    @Override
    public void onArticleClicked(LatestArticleDataModel model) {
        // The content type ID is passed as a string, together with TAG as the source and this
        // profile's author name.
        ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(model.getContentId(), String.valueOf(model.getContentTypeId()), TAG);
        fragmentData.setAuthorName(mAuthorName);
        fragmentData.setTitle(model.getTitle());
        fragmentData.setCategoryImageUrl(model.getCategoryImageUrl());
        fragmentData.setLastUpdatedDate(model.getLastUpdatedDate());
        fragmentData.setContentType(model.getContentType());
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    @Override
    public void onTechnologyClicked(MemberDataModel.Contributions model) {
        // Opens the category screen filtered to this profile's author through their name and
        // unique name.
        CategoryDetailFragment.FragmentData fragmentData = new CategoryDetailFragment.FragmentData(model.getCategoryUniqueName());
        fragmentData.setCategoryName(model.getMinorCategoryName());
        fragmentData.setAuthorName(mAuthorName);
        fragmentData.setAuthorUniqueName(mUserUniqueName);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, fragmentData);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        mLoadingView.showWithText("Loading...");
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String msg) {
        if (msg != null && !msg.isEmpty())
            AlertDialogManager.showAlertDialog(getActivity(), msg);
        else
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource localDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        localDataSource.deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void setFollowImage() {
        if (mIsFollower) {
            mFollowImageView.setImageResource(R.drawable.ic_follow);
            mIsFollower = false;
        } else {
            mFollowImageView.setImageResource(R.drawable.profile_follow_icon);
            mIsFollower = true;
        }
    }

    @Override
    public void setFriendStatusImage() {

        // Unknown status codes fall through to the same add-friend image as a non-friend.
        switch (mFriendStatus) {
            case REQUEST_STATUS_NON_FRIEND:
                mMakeFriendImageView.setImageResource(R.drawable.profile_add_friend_icon);
                break;
            case REQUEST_STATUS_PENDING:
                mMakeFriendImageView.setImageResource(R.drawable.ic_friend_request_pending);
                break;
            case REQUEST_STATUS_FRIEND:
                mMakeFriendImageView.setImageResource(R.drawable.ic_friend_accepted);
                break;
            default:
                mMakeFriendImageView.setImageResource(R.drawable.profile_add_friend_icon);
                break;
        }
    }

    @Override
    public void shareAuthorProfile() {
        // Sharing is skipped entirely when no profile URL has been loaded yet.
        if (mAuthorProfileUrl != null && !mAuthorProfileUrl.isEmpty()) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mAuthorProfileUrl);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    @Override
    public void showCertificate(Certificate certificate) {

        // The card is always made visible; a null certificate shows the empty-state message and
        // hides the see-more link.
        certificateCardView.setVisibility(View.VISIBLE);

        if (certificate == null) {
            mCertificateMessageTextView.setVisibility(View.VISIBLE);
            mSeeMoreCertificateTextView.setVisibility(View.GONE);
        } else {
            mCertificateMessageTextView.setVisibility(View.GONE);
            mSeeMoreCertificateTextView.setVisibility(View.VISIBLE);
            mCertificateNameTextView.setText(certificate.getExamName());
            mCertificateDateTextView.setText(DateUtil.getRelativeDateText(certificate.getExamDate()));
            // The score is shown as a percentage, for example a score of 85 reads "Score 85%".
            mCertificateScoreTextView.setText("Score " + certificate.getScore() + "%");
            mCertificateTimeTextView.setText("Time Taken " + certificate.getTimeTaken());

        }

    }

    @Override
    public void showFriendRequestMessage(int status) {
        // The new status is stored before branching, so onMakeFriendClicked acts on it next time.
        // Codes other than the three known ones are stored without changing the icon or showing an
        // alert.
        mFriendStatus = status;
        if (mFriendStatus == REQUEST_STATUS_NON_FRIEND) {
            setFriendStatusImage();
            showAlert(getString(R.string.un_friend_message) + " " + mAuthorName + ".");
        } else if (mFriendStatus == REQUEST_STATUS_FRIEND) {
            setFriendStatusImage();
            showAlert(getString(R.string.auto_approve_friend_message) + " " + mAuthorName + ".");
        } else if (mFriendStatus == REQUEST_STATUS_PENDING) {
            setFriendStatusImage();
            showAlert(getString(R.string.friend_request_sent_message) + " " + mAuthorName + ".");
        }
    }

    private void setFonts() {
        // The custom font is loaded from the assets once per created view and applied to the four
        // stat values and their labels.
        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/agencyb_1.TTF");
        mLikesTextView.setTypeface(mTypeface);
        mReputationTextView.setTypeface(mTypeface);
        mReadTextView.setTypeface(mTypeface);
        mRankTextView.setTypeface(mTypeface);

        mLikesLabelTextView.setTypeface(mTypeface);
        mReputationLabelTextView.setTypeface(mTypeface);
        mReadLabelTextView.setTypeface(mTypeface);
        mRankLabelTextView.setTypeface(mTypeface);
    }

    /**
     * These six labels line up with count indices 0 to 5 filled in setUpMemberDetail, and each one
     * matches a case in onContributionClicked.
     */
    private String[] mContributionArray = new String[]{"ARTICLES", "VIDEOS", "BLOGS", "NEWS", "FORUMS", "INTERVIEWS"};
    private int[] mContributionCounts = new int[11];

    private void setUpMemberDetail(MemberDataModel.MemberDetail model) {

        // Positions must follow the label array: articles, videos, blogs, news, then forums (from
        // total discussions), then interviews.
        mContributionCounts[0] = model.getTotalArticles();
        mContributionCounts[1] = model.getTotalVideoArticles();
        mContributionCounts[2] = model.getTotalBlogs();
        mContributionCounts[3] = model.getTotalNews();
        mContributionCounts[4] = model.getTotalDiscussions();
        mContributionCounts[5] = model.getTotalInterviewQuestions();

        // A new adapter is built on every load; nested scrolling is turned off so the grid scrolls
        // with the outer page.
        mContributionAdapter = new MemberDetailGridAdapter(getActivity(), mContributionCounts, mContributionArray, this);
        mMemberDetailRecyclerView.setAdapter(mContributionAdapter);
        mMemberDetailRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setUpFeedList(List<UserFeedData> feedArrayList) {
        if (feedArrayList != null && feedArrayList.size() != 0) {
            // The list is copied into a new ArrayList before it is given to the adapter.
            ArrayList<UserFeedData> arrayList = new ArrayList<>(feedArrayList);
            mFeedActivityListAdapter = new MemberFeedActivityListAdapter(arrayList, this);
            mArticlesRecyclerView.setAdapter(mFeedActivityListAdapter);
            mArticlesRecyclerView.setNestedScrollingEnabled(false);
            mLatestArticleLabelTextView.setVisibility(View.VISIBLE);
            seeMoreActivityTextView.setVisibility(View.VISIBLE);
            activityCardView.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the activity card.
            activityCardView.setVisibility(View.GONE);
        }
    }

    private void showMoreDescription() {
        mIsBioExpanded = true;
        // Expanding restores the full measured line count and removes the ellipsis.
        mBioTextView.setMaxLines(mBioMaxLines);
        mBioTextView.setEllipsize(null);
        mMoreBioTextView.setText(getString(R.string.user_profile_less));
    }

    private void showLessDescription() {
        mIsBioExpanded = false;
        // Collapsing caps the bio at 4 lines with a trailing ellipsis.
        mBioTextView.setMaxLines(MAX_LINE);
        mBioTextView.setEllipsize(TextUtils.TruncateAt.END);
        mMoreBioTextView.setText(getString(R.string.user_profile_more));
    }

    private boolean isSameUser() {
        // True only with a non-empty name, a logged-in session and an exact match with the
        // logged-in user's unique name.
        return !TextUtils.isEmpty(mUserUniqueName) && LoginManager.getInstance().isLoggedIn()
                && mUserUniqueName.equals(LoginManager.getInstance().getUserData().getUserUniqueName());
    }

    @Override
    public void onContributionClicked(String contributionType) {
        // The intent is started at the end whatever the type; a type matching no case opens the
        // detail activity without FragmentData.
        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
        switch (contributionType) {
            case "ARTICLES":
                // On the user's own profile the editable list fragment is used, with a per-type
                // code as the third argument; other profiles get the read-only list.
                if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(mUserUniqueName)) {
                    MyProfileContentListFragment.FragmentData fragmentData = new MyProfileContentListFragment.FragmentData("Articles", mUserUniqueName, "1");
                    intent.putExtra("FragmentData", fragmentData);
                } else {
                    UserProfileContentListFragment.FragmentData fragmentData = new UserProfileContentListFragment.FragmentData("Articles", mUserUniqueName);
                    intent.putExtra("FragmentData", fragmentData);
                }
                break;
            case "VIDEOS":
                if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(mUserUniqueName)) {
                    MyProfileContentListFragment.FragmentData fragmentData = new MyProfileContentListFragment.FragmentData("Videos", mUserUniqueName, "3");
                    intent.putExtra("FragmentData", fragmentData);
                } else {
                    UserProfileContentListFragment.FragmentData fragmentData = new UserProfileContentListFragment.FragmentData("Videos", mUserUniqueName);
                    intent.putExtra("FragmentData", fragmentData);
                }
                break;
            case "BLOGS":
                if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(mUserUniqueName)) {
                    MyProfileContentListFragment.FragmentData fragmentData = new MyProfileContentListFragment.FragmentData("Blogs", mUserUniqueName, "0");
                    intent.putExtra("FragmentData", fragmentData);
                } else {
                    UserProfileContentListFragment.FragmentData fragmentData = new UserProfileContentListFragment.FragmentData("Blogs", mUserUniqueName);
                    intent.putExtra("FragmentData", fragmentData);
                }
                break;
            case "CODE SNIPPETS":
                if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(mUserUniqueName)) {
                    MyProfileContentListFragment.FragmentData fragmentData = new MyProfileContentListFragment.FragmentData("Code", mUserUniqueName, "0");
                    intent.putExtra("FragmentData", fragmentData);
                } else {
                    UserProfileContentListFragment.FragmentData fragmentData = new UserProfileContentListFragment.FragmentData("Code", mUserUniqueName);
                    intent.putExtra("FragmentData", fragmentData);
                }
                break;
            case "NEWS":
                if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(mUserUniqueName)) {
                    MyProfileContentListFragment.FragmentData fragmentData = new MyProfileContentListFragment.FragmentData("News", mUserUniqueName, "5");
                    intent.putExtra("FragmentData", fragmentData);
                } else {
                    UserProfileContentListFragment.FragmentData fragmentData = new UserProfileContentListFragment.FragmentData("News", mUserUniqueName);
                    intent.putExtra("FragmentData", fragmentData);
                }
                break;
            case "FORUMS":
                // Forums and interviews always use the read-only list, even on the user's own
                // profile.
                UserProfileContentListFragment.FragmentData fragmentData = new UserProfileContentListFragment.FragmentData("Forums", mUserUniqueName);
                intent.putExtra("FragmentData", fragmentData);
                break;

            case "INTERVIEWS":
                // The variable declared in the FORUMS case is in scope here, but Java requires it
                // to be assigned again in this case before use.
                fragmentData = new UserProfileContentListFragment.FragmentData("Interviews", mUserUniqueName);
                intent.putExtra("FragmentData", fragmentData);
                break;
        }

        startActivity(intent);
    }

    @Override
    public void onUserImageClicked(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public void onContentClicked(UserFeedData model, int position) {

        // The position is recorded before any early return, so update() can later toggle the
        // bookmark of this row.
        lastClickedPosition = position;

        // MVP and MOM entries have no detail screen, so the click is ignored.
        if (model.getContentType().equalsIgnoreCase("MVP") || model.getContentType().equalsIgnoreCase("MOM"))
            return;

        // Upcoming events and chapters both open the chapter detail screen by content unique name.
        if (model.getActivitySection().equals("UpcomingEvent") || model.getActivitySection().equals("Chapters")) {
            ChapterDetailFragment.FragmentData data = new ChapterDetailFragment.FragmentData(model.getContentUniqueName());
            data.setTitle("Chapter Detail");
            Intent intent = new Intent(getContext(), EventDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        } else if (model.getActivitySection().equals(AppConstant.SECTION_EVENTS)) {
            EventDetailFragment.FragmentData data = new EventDetailFragment.FragmentData(String.valueOf(model.getContentId()), model.getContentTitle());
            data.setTitle("Event Detail");
            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        } else if (model.getActivitySection().equalsIgnoreCase("Forums")) {
            AnswerDetailsFragment.FragmentData data = new AnswerDetailsFragment.FragmentData("Answer", model.getContentUniqueName(), TAG);

            // The host activity is compared by class name. From MainActivity or
            // UserProfileActivity a new detail activity is started; in any other host the detail
            // fragment is pushed through the host callback.
            if (getActivity().getClass().getName().equals(MainActivity.class.getName()) || getActivity().getClass().getName().equals(UserProfileActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData", data);
                BaseFragment fragment = AnswerDetailsFragment.getInstance();
                fragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(fragment, false);
            }
        } else if (model.getActivitySection().equalsIgnoreCase("Interviews")) {

            InterviewDetailFragment.FragmentData data = new InterviewDetailFragment.FragmentData("Interview Details", model.getContentUniqueName(), false);

            if (getActivity().getClass().getName().equals(MainActivity.class.getName()) || getActivity().getClass().getName().equals(UserProfileActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData", data);
                BaseFragment fragment = InterviewDetailFragment.newInstance();
                fragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(fragment, false);
            }
        } else {
            // Default route: the content type also serves as the detail title, and the feed item's
            // author is passed rather than the profile's.
            ContentDetailFragment.FragmentData data = new ContentDetailFragment.FragmentData(model.getContentId(), model.getContentTypeId(), TAG);
            data.setAuthorName(model.getAuthorName());
            data.setTitle(model.getContentType());
            data.setContentType(model.getContentType());

            if (getActivity().getClass().getName().equals(MainActivity.class.getName()) || getActivity().getClass().getName().equals(UserProfileActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra("FragmentData", data);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData", data);
                BaseFragment fragment = ContentDetailFragment.getInstance();
                fragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(fragment, false);
            }
        }
    }

    @Override
    public void onAuthorNameClicked(UserFeedData model) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // Opens the profile of the content's author, which can differ from the user who performed
        // the activity.
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, model.getContentAuthorIdUniqueName());
        startActivity(intent);
    }

    @Override
    public void onUserNameClicked(UserFeedData model) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // Opens the profile of the user who performed the activity.
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, model.getUserUniqueName());
        startActivity(intent);
    }

    @Override
    public void onTechnologyNameClicked(UserFeedData model) {
        // Category view filtered to the feed item's content author.
        CategoryDetailFragment.FragmentData fragmentData = new CategoryDetailFragment.FragmentData(model.getCategoryUniqueName());
        fragmentData.setCategoryName(model.getCategoryName());
        fragmentData.setAuthorName(model.getAuthorName());
        fragmentData.setAuthorUniqueName(model.getContentAuthorIdUniqueName());
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, fragmentData);
        startActivity(intent);
    }

    @Override
    public void onCategoryImageClicked(String categoryUniqueName, String categoryName) {
        CategoryDetailFragment.FragmentData fragmentData = new CategoryDetailFragment.FragmentData(categoryUniqueName);
        fragmentData.setCategoryName(categoryName);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, fragmentData);
        startActivity(intent);
    }

    @Override
    public void onBookmarkClicked(int position) {

        // Used both for direct taps and for replays from update(). The row is flipped and redrawn
        // before the presenter request, so the icon changes without waiting for the server.
        UserFeedData item = mFeedActivityListAdapter.getItem(position);

        if (item.getContentType() != null && !item.getContentType().equalsIgnoreCase("news"))
            item.getContentType().replace("s", "");

        if (item.isContentBookmarked()) {
            mFeedActivityListAdapter.getItem(position).setContentBookmarked(false);
            mFeedActivityListAdapter.notifyItemChanged(position);
            // The position is passed along with the content IDs and type.
            mPresenter.removeBookmarkContent(item.getContentId(), item.getContentTypeId(), item.getContentType(), position);
        } else {
            mFeedActivityListAdapter.getItem(position).setContentBookmarked(true);
            mFeedActivityListAdapter.notifyItemChanged(position);
            mPresenter.bookmarkContent(item.getContentId(), item.getContentTypeId(), item.getContentType(), position);
        }
    }

    @Override
    public void onCommentClicked(UserFeedData model, int position) {

    }

    @Override
    public void onLikeClicked(UserFeedData model, int position) {

    }

    @Override
    public void onFeedClicked(UserFeedData model, int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same arguments as a successful edit result.
        mPresenter.refreshData(mUserUniqueName, mAuthorId, true);
    }

    @Override
    public void update(Observable o, Object arg) {

        // Account changes only rewrite the following count, read back from the shared account
        // observable.
        if (o instanceof MyAccountObservable) {
            MyAccountObservable accountObservable = CSharpApplication.getInstance().getObserver();
            mFollowingCountTextView.setText(getSpanableString(String.valueOf(accountObservable.getFollowingCount()), "Following"));
        } else {
            // Any other observable is treated as the feed stream; a null or non-ObservableData
            // argument is ignored.
            if (arg == null) {
                return;
            }
            if (arg instanceof ObservableData) {
                ObservableData data = (ObservableData) arg;

                // Only events whose comingFrom equals this fragment's TAG are acted on.
                if (!data.getComingFrom().equals(TAG)) {
                    return;
                }

                int action = data.getAction();

                if (action == Action.ACTION_BOOKMARK) {
                    // Replays the bookmark toggle on the last clicked row, so the profile list
                    // matches a bookmark change made on the detail screen it opened.
                    onBookmarkClicked(lastClickedPosition);
                }
            }
        }
    }

    /**
     * Builds "count label" with the count black and 1.5 times larger; "12" and "Followers" give
     * "12 Followers" with only the first two characters styled. The click handlers above rely on
     * this count, space, label format.
     */
    private Spannable getSpanableString(String count, String label) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString countSpan = new SpannableString(count);
        countSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, count.length(), 0);
        countSpan.setSpan(new RelativeSizeSpan(1.5f), 0, count.length(), 0);
        ssb.append(countSpan);
        ssb.append(" ");
        ssb.append(new SpannableString(label));
        return ssb;
    }

    @Override
    String getViewNameForLog() {
        return "User Profile View";
    }
}
