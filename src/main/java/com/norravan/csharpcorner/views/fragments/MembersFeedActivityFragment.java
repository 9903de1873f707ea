/*
 * Shows one member's activity feed in a pull-to-refresh, endlessly scrolling list, and sends taps
 * on its rows to detail, comment, profile and reaction screens. MemberFeedActivityPresenter is
 * created in onCreateView and loads pages for the member name passed in FragmentData. It answers
 * through the view methods here, which create or refill OtherUserFeedListAdapter. Like, reaction
 * and bookmark taps change the adapter row at once, then ask the presenter to send the change. The
 * fragment also observes the application-wide feeds Observable, and uses that, lastClickedPosition
 * and a comment count kept in PrefUtil to refresh the last opened row when the user comes back.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.Action;
import com.norravan.csharpcorner.common.ReasonDialog;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.adapters.FeedActivityListAdapter;
import com.norravan.csharpcorner.views.adapters.OtherUserFeedListAdapter;
import com.norravan.csharpcorner.views.contracts.MemberFeedActivityContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.ActivityHeader;
import com.norravan.csharpcorner.views.models.Emotion;
import com.norravan.csharpcorner.views.models.ObservableData;
import com.norravan.csharpcorner.views.presenters.MemberFeedActivityPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves at once as the presenter's view, the adapter's click listener, the refresh listener, the
 * comments callback and an Observer, so every callback below works on the same adapter and
 * presenter.
 */
public class MembersFeedActivityFragment extends BaseFragment implements MemberFeedActivityContract.View, OtherUserFeedListAdapter.OtherUserFeedItemClickListener, SwipeRefreshLayout.OnRefreshListener, ContentCommentsListFragment.CommentCallback, Observer {
    public static final String TAG = MembersFeedActivityFragment.class.getSimpleName();
    @BindView(R.id.favorite_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.loading)
    LoadingView mLoadingView;

    @BindView(R.id.error_view)
    NetworkConnectionView mNetworkConnectionView;

    /**
     * Id of the emotion last picked in the reaction popup, set by the popup's click handler.
     */
    private int mSelectedEmotionId;
    /**
     * Adapter position of the row last opened for comments or content, or -1 before any row is
     * opened; onResume and update use it to choose which row to refresh.
     */
    private int lastClickedPosition = -1;

    private Unbinder mUnbinder;
    private OtherUserFeedListAdapter mAdapter;
    private MemberFeedActivityContract.Presenter mPresenter;
    private FragmentData mFragmentData;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Root view kept across onCreateView calls so the list, adapter, observer registration and
     * first load are set up only once per fragment instance.
     */
    private View v;

    /**
     * Returns a fragment with no arguments; callers attach a Bundle holding FragmentData under
     * AppConstant.KEY_FRAGMENT_DATA, which onCreateView and onResume then read.
     */
    public static MembersFeedActivityFragment getInstance() {
        return new MembersFeedActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Later calls, such as when the fragment comes back from the back stack, return the cached
        // view, so addObserver here runs once and matches the single deleteObserver in onDestroy.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_member_feed_activity, container, false);
            mUnbinder = ButterKnife.bind(this, v);
            CSharpApplication.getInstance().getFeedsObservable().addObserver(this);
            mPresenter = new MemberFeedActivityPresenter(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            final int refreshColor = getResources().getColor(R.color.colorPrimary);

            // The same color is passed four times so the refresh spinner keeps one color instead
            // of cycling.
            refreshLayout.setColorSchemeColors(refreshColor, refreshColor, refreshColor, refreshColor);
            refreshLayout.setOnRefreshListener(this);


            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore() {
                    // Skips a new page request while the adapter still shows a load in progress,
                    // so fast scrolling does not send duplicate loadMoreData calls.
                    if (!mAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };


            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

            // The first page is requested only when arguments exist; the member unique name from
            // FragmentData is the presenter's only input.
            if (getArguments() != null) {
                mFragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                mPresenter.loadData(mFragmentData.getMemberUniqueName());
            }
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(mFragmentData.getFragmentTitle());

        // Writes the comment count stored under KEY_COMMENT_COUNT back into the last opened row,
        // using 0 if none is stored, so a count changed on the comments screen shows when the list
        // resumes; nothing happens before the first row is opened or before data arrives.
        if (lastClickedPosition != -1 && mAdapter != null) {
            mAdapter.updateCommentStatus(lastClickedPosition, PrefUtil.getInt(getContext(), AppConstant.KEY_COMMENT_COUNT, 0));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down so the application-wide Observable stops
        // calling update on a dead fragment.
        CSharpApplication.getInstance().getFeedsObservable().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled by passing this fragment to the host listener with true, and the
        // event is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRecentActivity(List<UserFeedData> results) {
        // Stops the pull-to-refresh spinner whether this is the first page, a refresh or a loaded
        // page.
        refreshLayout.setRefreshing(false);
        // The adapter is created lazily on the first result and attached once; later results only
        // replace its data.
        if (mAdapter == null) {
            mAdapter = new OtherUserFeedListAdapter(new ArrayList<UserFeedData>(results), this);
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.setLoading(false);
        // A new ArrayList is handed over so the adapter's list is separate from the presenter's
        // list.
        mAdapter.replaceData(new ArrayList<UserFeedData>(results));
    }


    @Override
    public void showContentLoading(boolean show) {
        if (mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Snackbar needs an attached view, so after the view is gone the error is dropped
        // silently.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar snackbar = Snackbar
                    .make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            // The server error and network error paths share one NetworkConnectionView and only
            // change its text and icon; either one hides it with GONE.
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryView(boolean isVisible) {

    }

    /**
     * Re-reads FragmentData from the arguments, reloads the first page and hides the server error
     * view; without arguments it does nothing.
     */
    void onRetryClicked() {
        if (getArguments() != null) {
            mFragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
            mPresenter.loadData(mFragmentData.getMemberUniqueName());
            showServerErrorView(false);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    String getViewNameForLog() {
        return "Feed List View";
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to its activity, which the presenter can check
        // before calling back.
        return isAdded();
    }

    /**
     * Replaces the presenter made in onCreateView with the one given.
     */
    @Override
    public void setPresenter(MemberFeedActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        if (message != null && !message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    /**
     * Clears local recent-activity data and the login session, then opens the login screen;
     * finishAffinity runs last so the current task's activities close only after the login
     * activity is started.
     */
    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData(); // Clear recently read articles for the user
        LoginManager.getInstance().logoutUser(getActivity()); // Clear session data
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {

    }

    @Override
    public void onFeedClicked(UserFeedData data, int position) {

    }

    @Override
    public void onLikeClicked(View view, UserFeedData data, int position) {
        // Event activities get no like handling at all.
        if (!data.getActivitySection().equalsIgnoreCase("Events")) {
            // Status changes and status likes are liked at once with content type "status" and
            // value "1", and the row is updated before the request is sent.
            if (data.getActivityType().equalsIgnoreCase("changed the status") || data.getActivityType().equalsIgnoreCase("liked status")) {
                mAdapter.updateLikeStatus(position);
                mPresenter.contentLike(String.valueOf(data.getContentId()), "status", "1");
            } else if (FeedActivityListAdapter.isContent(data.getContentType())) {
                showReactionPopUp(view, position, data);
            } else {
                mAdapter.updateLikeStatus(position);
                mPresenter.contentLike(String.valueOf(data.getContentId()), data.getContentType(), "1");
            }
        }
    }

    @Override
    public void onCommentClicked(UserFeedData data, int position) {
        String imageUrl;

        // Picks the image for the next screen: the photo for comments on events, the chapter
        // banner for registrations, and the category image otherwise; the MVP and Member of the
        // Month branches below may override it.
        if (data.getActivityType().equalsIgnoreCase("commented") && data.getActivitySection().equalsIgnoreCase(AppConstant.SECTION_EVENTS)) {
            imageUrl = data.getPhotoUrl();
        } else if (data.getActivityType().equalsIgnoreCase("registered for")) {
            imageUrl = data.getChapterBanner();
        } else {
            imageUrl = data.getCategoryImageUrl();
        }

        // Likes on comments and replies open the reply thread for that comment inside
        // ContentDetailActivity, keyed by the comment id and the logged-in user's author id.
        if (data.getActivityType().equalsIgnoreCase("liked a comment") || data.getActivityType().equalsIgnoreCase("replied")) {

            ChildCommentListFragment.FragmentData fragmentData = new ChildCommentListFragment.FragmentData(
                    String.valueOf(data.getCommentId()),
                    data.getContentType(),
                    LoginManager.getInstance().getUserData().getAuthorID(),
                    data.getContentId(), data.getAuthorId());
            fragmentData.setTitle("Replies");

            Bundle bundle = new Bundle();
            bundle.putParcelable("FragmentData", fragmentData);

            ChildCommentListFragment.getInstance().setArguments(bundle);

            Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (data.getActivitySection().equalsIgnoreCase("Interviews")) {
            // Interview activity opens interview details in ContentDetailActivity with true as the
            // third argument; onContentClicked passes false instead.
            InterviewDetailFragment.FragmentData fragmentData = new InterviewDetailFragment.FragmentData("Interview Details", data.getContentUniqueName(), true);

            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
            startActivity(intent);

        } else {
            // Remembered so onResume can refresh this row's comment count after the comments
            // screen closes.
            lastClickedPosition = position;

            ContentCommentsListFragment.FragmentData commentFragmentData = new ContentCommentsListFragment.FragmentData(data.getContentId(),
                    data.getContentType(), data.getAuthorId());

            commentFragmentData.setContentClosed(false);

            // The header carries the row's author, likes, comments, emotions, bookmark and follow
            // state, so the comments screen can show the item without loading it again.
            ActivityHeader activityHeader = new ActivityHeader(data.getAuthorName(), data.getDate(), data.getContentTitle(), data.getContentLikes(), data.getTotalComment(),
                    data.getEmotionTypes(), data.getPhotoUrl(), data.getAuthorId(), data.getContentUrl(), data.getContentAuthorIdUniqueName(), data.isContentBookmarked(),
                    data.isFollowing(), data.getContentTypeId());

            commentFragmentData.setActivityHeader(activityHeader);

            // Matches on either the activity type or the content type, so both the activity and
            // the content forms of MVP and Member of the Month get a congratulation title and the
            // member photo.
            if (data.getActivityType().equalsIgnoreCase("became MVP") || data.getContentType().equalsIgnoreCase("MVP")) {
                imageUrl = data.getPhotoUrl();
                commentFragmentData.setTitle("Congratulate " + data.getAuthorName() + " " + getString(R.string.congratulate_title_mvp));
            } else if (data.getActivityType().equalsIgnoreCase("Member of the Month") || data.getContentType().equalsIgnoreCase("MOM")) {
                commentFragmentData.setTitle("Congratulate " + data.getAuthorName() + " " + getString(R.string.congratulate_title_member_of_month));
                imageUrl = data.getPhotoUrl();
            } else {
                commentFragmentData.setTitle(data.getContentTitle());
            }

            commentFragmentData.setCategoryImageUrl(imageUrl);
            commentFragmentData.setCommentCount(String.valueOf(data.getTotalComment()));

            // Stores the current comment count as the value onResume reads back into this row when
            // the user returns.
            PrefUtil.putInt(CSharpApplication.getInstance().getApplicationContext(),
                    AppConstant.KEY_COMMENT_COUNT, data.getTotalComment());

            Bundle bundle = new Bundle();
            bundle.putParcelable("FragmentData", commentFragmentData);
            // This fragment is passed as the CommentCallback along with the row position, and the
            // comments list is shown inside the current host, not in a new activity.
            ContentCommentsListFragment contentCommentsListFragment = ContentCommentsListFragment.getInstance(this, position);
            contentCommentsListFragment.setArguments(bundle);
            fragmentCallbackListener.showFragment(contentCommentsListFragment, false);
        }
    }

    @Override
    public void onUserImageClicked(String userUniqueName) {
        Intent userIntent = new Intent(getContext(), UserProfileActivity.class);
        userIntent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(userIntent);
    }

    @Override
    public void onContentClicked(UserFeedData data, int position) {
        // The position is recorded before the MVP and MOM check, so it is updated even for rows
        // that open nothing.
        lastClickedPosition = position;

        if (data.getContentType().equalsIgnoreCase("MVP") || data.getContentType().equalsIgnoreCase("MOM")) {
            return;
        }

        // Upcoming events and chapters both open chapter details in EventDetailActivity; the
        // exact-case equals here differs from the ignore-case checks below.
        if (data.getActivitySection().equals("UpcomingEvent") || data.getActivitySection().equals("Chapters")) {
            ChapterDetailFragment.FragmentData fragmentData = new ChapterDetailFragment.FragmentData(data.getContentUniqueName());
            fragmentData.setTitle("Chapter Detail");
            Intent intent = new Intent(getContext(), EventDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
            return;
        }

        /*
            Handling for Events Module.
         */
        if (data.getActivitySection().equals(AppConstant.SECTION_EVENTS)) {
            EventDetailFragment.FragmentData fragmentData = new EventDetailFragment.FragmentData(
                    String.valueOf(data.getContentId()), data.getContentTitle());

            fragmentData.setTitle("Event Detail");

            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);

        } else if (data.getActivitySection().equalsIgnoreCase("Interviews")) {
            // For interviews, forums and other content, a MainActivity host launches
            // ContentDetailActivity, and any other host shows the detail fragment inside itself
            // through fragmentCallbackListener.
            InterviewDetailFragment.FragmentData fragmentData = new InterviewDetailFragment.FragmentData("Interview Details", data.getContentUniqueName(), false);
            //  Picking the host by class name.
            if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
                startActivity(intent);
            } else {
                Bundle args = new Bundle();
                args.putParcelable("FragmentData", fragmentData);
                BaseFragment fragment = InterviewDetailFragment.newInstance();
                fragment.setArguments(args);
                fragmentCallbackListener.showFragment(fragment, false);
            }

        } else if (data.getActivitySection().equalsIgnoreCase("Forums")) {
            // Forum activity opens the answer screen, tagged with this fragment's simple name as
            // the caller.
            AnswerDetailsFragment.FragmentData fragmentData = new AnswerDetailsFragment.FragmentData("Answer", data.getContentUniqueName(),
                    MembersFeedActivityFragment.class.getSimpleName());

            if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
                startActivity(intent);
            } else {
                Bundle args = new Bundle();
                args.putParcelable("FragmentData", fragmentData);
                BaseFragment fragment = AnswerDetailsFragment.getInstance();
                fragment.setArguments(args);
                fragmentCallbackListener.showFragment(fragment, false);
            }

        } else {
            // All other sections open generic content details by content id and type id, with the
            // content type used as the title.
            ContentDetailFragment.FragmentData fragmentData = new ContentDetailFragment.FragmentData(data.getContentId(), data.getContentTypeId(), MembersFeedActivityFragment.class.getSimpleName());
            fragmentData.setAuthorName(data.getAuthorName());
            fragmentData.setTitle(data.getContentType());
            fragmentData.setContentType(data.getContentType());

            if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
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
    }

    @Override
    public void onAuthorNameClicked(UserFeedData data) {
        // Author-name taps open the content author's profile, while user-name taps below open the
        // profile of the member who did the activity.
        onUserImageClicked(data.getContentAuthorIdUniqueName());
    }

    @Override
    public void onUserNameClicked(UserFeedData data) {
        onUserImageClicked(data.getUserUniqueName());
    }

    @Override
    public void onCategoryImageClicked(String categoryUniqueName, String categoryName) {

    }

    @Override
    public void onTechnologyNameClicked(UserFeedData data) {
        // Opens category details in ContentDetailActivity, carrying the category and the content
        // author so that screen can show both.
        CategoryDetailFragment.FragmentData fragmentData = new CategoryDetailFragment.FragmentData(data.getCategoryUniqueName());
        fragmentData.setCategoryName(data.getCategoryName());
        fragmentData.setAuthorName(data.getAuthorName());
        fragmentData.setAuthorUniqueName(data.getContentAuthorIdUniqueName());

        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, fragmentData);
        startActivity(intent);
    }

    @Override
    public void onShareClicked(String url) {
        Utility.shareUrl(url, getActivity());
    }

    @Override
    public void onLikeCountClicked(String contentId, String contentIds, String emotionTypes, String emotionIds, int position) {
        // Opens the list of users who reacted, passing the emotion type and id lists, the
        // logged-in author id and the row position.
        ReactedUsersListFragment.FragmentData data = new ReactedUsersListFragment.FragmentData("Reacted Users", emotionTypes, emotionIds,
                LoginManager.getInstance().getUserData().getAuthorID(), contentIds, contentId, position);
        BaseFragment fragment = ReactedUsersListFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
        fragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(fragment, false);
    }

    @Override
    public void onBookmarkClicked(int position) {
        // Works on the adapter's own item, so the flag change below is seen both by the row and by
        // the presenter call.
        UserFeedData data = mAdapter.getItem(position);

        if (data.getContentType() != null && !data.getContentType().equalsIgnoreCase("news")) {
            data.getContentType().replace("s", "");
        }

        // Bookmark state is toggled on the row and redrawn first, then the presenter sends the
        // matching add or remove request with the same position.
        if (data.isContentBookmarked()) {
            mAdapter.getItem(position).setContentBookmarked(false);
            mAdapter.notifyItemChanged(position);
            mPresenter.removeBookmarkContent(data.getContentId(), data.getContentTypeId(), data.getContentType(), position); // API call to remove bookmark

        } else {
            mAdapter.getItem(position).setContentBookmarked(true);
            mAdapter.notifyItemChanged(position);
            mPresenter.bookmarkContent(data.getContentId(), data.getContentTypeId(), data.getContentType(), position); // API call to bookmark
        }
    }

    @Override
    public void onRefresh() {
        // Resets the endless-scroll listener before refreshing so paging starts again from the
        // first page.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    public void followClicked(int position) {
        // Both external callbacks ignore positions until the first data has created the adapter.
        if (mAdapter == null) {
            return;
        }

        mAdapter.getItem(position).setFollowing(true);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void bookmarkClicked(int position) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.getItem(position).setContentBookmarked(true);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A null argument carries no ObservableData and is ignored.
        if (arg == null) {
            return;
        }

        // Every non-null notification on the shared feeds Observable is cast to ObservableData,
        // and only the ones tagged with this fragment's simple name are handled.
        ObservableData data = (ObservableData) arg;
        // Check to see, which module called this method. Because, we have only one single object for application,
        //  we will have to check what module call for other module's functions.
        if (!data.getComingFrom().equals(MembersFeedActivityFragment.class.getSimpleName())) {
            return;
        }
        // Action 3 is a bookmark
        if (data.getAction() == Action.ACTION_BOOKMARK) {
            // A bookmark made on a detail screen opened from this list marks the last opened row
            // as bookmarked.
            bookmarkClicked(lastClickedPosition); // update ui
        }
    }

    void showReactionPopUp(View clickedView, final int position, final UserFeedData data) {
        // Without the emotion list loaded by MainActivity there is nothing to offer, so the tap
        // does nothing.
        if (MainActivity.emotions == null || MainActivity.emotions.isEmpty()) {
            return;
        }
        final LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(mContext).
                inflate(R.layout.reaction_elements_layout, null);
        // Measures with UNSPECIFIED before the popup is shown, so getMeasuredHeight below returns
        // a value for the placement check.
        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final PopupWindow popup = new PopupWindow(viewGroup,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        prepareReactionLayout(viewGroup, popup, position, data);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // close it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        Point point = new Point();
        point.x = location[0];
        point.y = location[1];
        // The horizontal offset is the emotion height dimension, and the vertical gap between the
        // tapped view and the popup is a separate dimension.
        int leftMargin = (int) mContext.getResources().getDimension(R.dimen.feed_emotion_height);
        int topMargin = (int) mContext.getResources().getDimension(R.dimen.feed_emotion_top_padding_btw_view_and_popup);

        int anchorHeight = clickedView.getHeight();
        int popupHeight = viewGroup.getMeasuredHeight();

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme does not resolve actionBarSize, the action bar height stays 0 in the check
        // below.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        // Shows the popup above the tapped view when there is room, otherwise below it; for
        // example, with the view at y=900, height 100, popup 150 and action bar 168, 900 > 418, so
        // it opens at y = 900 - (topMargin + 100).
        if (point.y > anchorHeight + popupHeight + actionBarHeight)
            popup.showAtLocation(clickedView, Gravity.NO_GRAVITY, point.x + leftMargin, point.y - (topMargin + clickedView.getHeight()));
        else {
            popup.showAtLocation(clickedView, Gravity.NO_GRAVITY, point.x + leftMargin, point.y + (topMargin + clickedView.getHeight()));
        }
    }

    void prepareReactionLayout(LinearLayout layout, final PopupWindow popup, final int position, final UserFeedData feed) {

        final List<Emotion> emotions = MainActivity.emotions;
        // Builds one ImageView per emotion, in the order of MainActivity.emotions, and adds each
        // to the popup's LinearLayout.
        ImageView[] views = new ImageView[emotions.size()];

        for (int i = 0; i < emotions.size(); i++) {
            final Emotion emotion = emotions.get(i);
            views[i] = new ImageView(getActivity());
            views[i].setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The Emotion is stored as the tag so the shared click handler reads which icon was
            // tapped.
            views[i].setTag(emotion);
            views[i].setPadding(6, 6, 6, 6);
            layout.addView(views[i]);
            views[i].setImageResource(FeedActivityFragment.getLikeEmotionResource(emotion.getId()));
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Emotion emotion = (Emotion) v.getTag();
                    // Sends the like with the picked emotion id first, then updates the row
                    // locally from the feed's current emotion lists and its previously selected
                    // emotion id.
                    mPresenter.contentLike(String.valueOf(feed.getContentId()), feed.getContentType(), String.valueOf(emotion.getId()));
                    updateReaction(position, String.valueOf(emotion.getId()), "1", feed.getEmotionTypes(),
                            feed.getEmotionTypeCount(), feed.getEmotionTypeId(), feed);
                    mSelectedEmotionId = emotion.getId();
                    popup.dismiss();
                }
            });
        }
    }

    /**
     * Works out a row's new reaction state locally. emotionTypes and emotionCount are parallel
     * comma-separated lists, such as "1,3" and "4,2", and selectedEmotion is the emotion the user
     * had picked before (0 for none). The result goes to the adapter along with the new like total
     * and the new selected emotion.
     */
    private void updateReaction(int position, String emotionId, String likeCount, String emotionTypes,
                                String emotionCount, int selectedEmotion, UserFeedData feed) {

        // Picking emotion 8 when it is not already the selected one also opens a ReasonDialog
        // backed by the presenter and this feed item.
        if (emotionId.equals("8")) {
            if (Integer.valueOf(emotionId) != selectedEmotion) {
                ReasonDialog dialog = new ReasonDialog(getActivity(), mPresenter, feed);
                dialog.setTitle(getString(R.string.reason_dialog_title));
                dialog.show();
            }
        }

        // Re-tapping the current emotion on a liked item unlikes it and lowers the total by one; a
        // first reaction raises it by one and marks the item liked; switching emotions leaves the
        // total unchanged.
        int feedLikeCount = feed.getContentLikes();
        if (feed.isContentLike()) {
            if (selectedEmotion == Integer.valueOf(emotionId)) {
                feed.setContentLikes(--feedLikeCount);
                feed.setContentLike(false);
            }
        } else {
            feed.setContentLikes(++feedLikeCount);
            feed.setContentLike(true);
        }

        // There are three paths: re-tapping the selected emotion removes it, picking a different
        // one moves the user's reaction, and having no previous emotion just adds one.
        if (selectedEmotion != 0) {
            if (emotionId.equals(String.valueOf(selectedEmotion))) {
                // Lowers the matching emotion's count by one, or drops the type and its count
                // together when the count is 1; for example "1,3"/"4,1" tapping 3 again gives
                // "1"/"4".
                String[] types = emotionTypes.split(",");
                String[] counts = emotionCount.split(",");
                for (int i = 0; i < types.length; i++) {
                    if (emotionId.contains(
                            types[i].trim())) {

                        if (Integer.valueOf(counts[i].trim()) > 1) {
                            int currentCount = Integer.valueOf(counts[i].trim());
                            counts[i] = "" + (currentCount - 1);
                            emotionCount = TextUtils.join(",", counts);

                        } else {
                            List<String> typeList = new ArrayList<String>(Arrays.asList(types));
                            List<String> countList = new ArrayList<String>(Arrays.asList(counts));
                            typeList.remove(i);
                            countList.remove(i);
                            emotionTypes = TextUtils.join(",", typeList);
                            emotionCount = TextUtils.join(",", countList);
                        }
                        break;
                    }
                }
                // Selection is cleared, so the adapter shows no emotion picked by the user.
                selectedEmotion = 0;
            } else {
                // Switching keeps the item liked, even if the check above had no reason to change
                // it.
                feed.setContentLike(true);
                if (emotionTypes != null && !emotionTypes.isEmpty()) {
                    // First takes the user's old emotion out of the lists, the same way as the
                    // re-tap path does.
                    if (emotionTypes.contains(String.valueOf(selectedEmotion))) {
                        String[] types = emotionTypes.split(",");
                        String[] counts = emotionCount.split(",");
                        for (int i = 0; i < types.length; i++) {
                            if (String.valueOf(selectedEmotion).contains(
                                    types[i].trim())) {
                                if (Integer.valueOf(counts[i].trim()) > 1) {
                                    int currentCount = Integer.valueOf(counts[i].trim());
                                    counts[i] = "" + (currentCount - 1);
                                    emotionCount = TextUtils.join(",", counts);

                                } else {
                                    List<String> typeList = new ArrayList<String>(Arrays.asList(types));
                                    List<String> countList = new ArrayList<String>(Arrays.asList(counts));
                                    typeList.remove(i);
                                    countList.remove(i);
                                    emotionTypes = TextUtils.join(",", typeList);
                                    emotionCount = TextUtils.join(",", countList);
                                }
                                break;
                            }
                        }
                    }
                    // Then adds the new emotion: an existing type's count goes up by one,
                    // otherwise it is appended below with likeCount as its count.
                    if (emotionTypes.contains(emotionId)) {
                        String[] types = emotionTypes.split(",");
                        String[] counts = emotionCount.split(",");
                        for (int i = 0; i < types.length; i++) {
                            if (emotionId.equals(types[i].trim())) {
                                int currentCount = Integer.valueOf(counts[i].trim());
                                counts[i] = "" + (currentCount + 1);
                                emotionCount = TextUtils.join(",", counts);
                                break;
                            }
                        }
                    } else {
                        // Appends the new type and count, adding a comma only when the list is not
                        // empty, so "" becomes "2" and not ",2".
                        StringBuilder builder = new StringBuilder(emotionTypes);
                        StringBuilder countsBuilder = new StringBuilder(emotionCount);
                        if (!emotionTypes.equals(""))
                            builder.append(",");
                        builder.append(emotionId);
                        if (!emotionCount.equals(""))
                            countsBuilder.append(",");
                        countsBuilder.append(likeCount);
                        emotionTypes = builder.toString();
                        emotionCount = countsBuilder.toString();

                        // Sorts types in ascending numeric order and moves counts in step; for
                        // example "1,3,2"/"4,2,1" becomes "1,2,3"/"4,1,2".
                        String[] types = emotionTypes.split(",");
                        String[] counts = emotionCount.split(",");

                        // Sorting array using bubble sort.
                        for (int i = 0; i < types.length; i++) {
                            for (int j = i + 1; j < types.length; j++) {
                                if (Integer.valueOf(types[i].trim()) > Integer.valueOf(types[j].trim())) {
                                    String temp = types[i];
                                    String tempCount = counts[i];

                                    types[i] = types[j];
                                    counts[i] = counts[j];

                                    types[j] = temp;
                                    counts[j] = tempCount;
                                } // end if.
                            } // end for.
                        }
                        emotionTypes = TextUtils.join(",", types);
                        emotionCount = TextUtils.join(",", counts);
                    }
                } else {
                    // With no emotions on the item yet, the lists become just the new id and
                    // likeCount.
                    emotionTypes = String.valueOf(emotionId);
                    emotionCount = likeCount;
                }
                selectedEmotion = Integer.valueOf(emotionId);
            }
        } else {
            // With no previous emotion, the picked emotion's count is raised, or it is appended
            // and sorted, as in the switching path above.
            if (emotionTypes != null && !emotionTypes.isEmpty()) {
                if (emotionTypes.contains(String.valueOf(emotionId))) {
                    String[] types = emotionTypes.split(",");
                    String[] counts = emotionCount.split(",");
                    for (int i = 0; i < types.length; i++) {
                        if (String.valueOf(emotionId).equals(types[i].trim())) {
                            int currentCount = Integer.valueOf(counts[i].trim());
                            counts[i] = "" + (currentCount + 1);
                            emotionCount = TextUtils.join(",", counts);
                            break; // Break statement to terminate loop.
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder(emotionTypes);
                    StringBuilder countsBuilder = new StringBuilder(emotionCount);
                    if (!emotionTypes.equals(""))
                        builder.append(",");
                    builder.append(emotionId);
                    if (!emotionCount.equals(""))
                        countsBuilder.append(",");
                    countsBuilder.append(likeCount);
                    emotionTypes = builder.toString();
                    emotionCount = countsBuilder.toString();

                    String[] types = emotionTypes.split(",");
                    String[] counts = emotionCount.split(",");

                    // Sorting array using bubble sort.
                    for (int i = 0; i < types.length; i++) {
                        for (int j = i + 1; j < types.length; j++) {
                            if (Integer.valueOf(types[i].trim()) > Integer.valueOf(types[j].trim())) {
                                String temp = types[i];
                                String tempCount = counts[i];

                                types[i] = types[j];
                                counts[i] = counts[j];

                                types[j] = temp;
                                counts[j] = tempCount;
                            } // end if.
                        } // end for.
                    }
                    emotionTypes = TextUtils.join(",", types);
                    emotionCount = TextUtils.join(",", counts);
                }
            } else {
                emotionTypes = String.valueOf(emotionId);
                emotionCount = likeCount;
            }
            // The picked emotion becomes the selected one that the adapter receives.
            selectedEmotion = Integer.valueOf(emotionId);
        }
        // Pushes the new lists, like total, selected emotion and like flag into the row; the feed
        // object itself is changed here only for the like count and flag.
        mAdapter.updateEmotionStatus(position, emotionTypes, emotionCount, feedLikeCount, selectedEmotion, feed.isContentLike());
    }

    /**
     * Arguments for this fragment, holding only the member's unique name; the title shown in the
     * action bar is always "Activities".
     */
    public static class FragmentData implements BaseFragmentData, Parcelable {
        String memberUniqueName;

        public FragmentData(String memberUniqueName) {
            this.memberUniqueName = memberUniqueName;
        }

        @Override
        public String getFragmentName() {
            return MembersFeedActivityFragment.class.getSimpleName();
        }

        @Override
        public String getFragmentTitle() {
            return "Activities";
        }

        public String getMemberUniqueName() {
            return memberUniqueName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel holds a single string, which the private constructor reads back in the
            // same order.
            dest.writeString(this.memberUniqueName);
        }

        private FragmentData(Parcel in) {
            this.memberUniqueName = in.readString();
        }

        /**
         * The creator the platform uses to rebuild FragmentData from the arguments Bundle.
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
