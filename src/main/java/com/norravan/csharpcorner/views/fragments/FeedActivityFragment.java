/*
 * Drives the home feed screen: it shows the user's activity feed in a paged, pull-to-refresh list
 * and turns row taps into navigation, likes, reactions and bookmarks. FeedActivityPresenter loads
 * the data and calls back through the view contract, for example showRecentActivity, the error
 * views and logoutUser. Most taps change the adapter row at once and then ask the presenter to
 * sync with the server. The fields lastClickedPosition, likedView and likedFeedData record the
 * most recent tap, because onResume and the shared feeds Observer callback later apply results to
 * that row. Reactions are kept as two parallel comma-separated strings of emotion ids and counts,
 * which updateReaction edits in place.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.PostActivity;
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
import com.norravan.csharpcorner.views.contracts.FeedActivityContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.ActivityHeader;
import com.norravan.csharpcorner.views.models.Emotion;
import com.norravan.csharpcorner.views.models.LikeObservableData;
import com.norravan.csharpcorner.views.models.ObservableData;
import com.norravan.csharpcorner.views.presenters.FeedActivityPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FeedActivityFragment extends BaseFragment implements FeedActivityContract.View, FeedActivityListAdapter.FeedItemClickListener
        , SwipeRefreshLayout.OnRefreshListener, ContentCommentsListFragment.CommentCallback, AnswerDetailsFragment.AnswerCallback
        , Observer {
    /**
     * Used as the comingFrom value that update() filters on, and passed to the detail fragments
     * opened from here so their observable events can be matched back to this screen.
     */
    public static String TAG = "FeedActivityFragment";
    FloatingActionButton floatingActionButton;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    LoadingView mLoadingView;
    NetworkConnectionView mNetworkConnectionView;
    /**
     * Cached across onCreateView calls. When the fragment's view is recreated, the same hierarchy
     * is returned and the binding, observer registration and first load are not repeated.
     */
    private View rootView;
    private View likedView;
    /**
     * Adapter position of the row tapped last, or -1 when no row has been tapped yet. It is set by
     * like, comment and content taps, and onResume, update() and the bookmark callbacks read it.
     */
    private int lastClickedPosition = -1;
    private Unbinder mUnbinder;
    private FeedActivityContract.Presenter mPresenter;
    private FeedActivityListAdapter mAdapter;
    /**
     * Request code for the post-status screen. onActivityResult compares against it to decide
     * whether to refresh the feed.
     */
    private int POST_STATUS_CODE = 0;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Emotion id picked in the reaction popup most recently. It is written on each pick and not
     * read back in this class.
     */
    private int mSelectedEmotionId;
    /**
     * Row data from the last like tap, paired with likedView, so that update() can replay the like
     * outcome on the same item after the observable fires.
     */
    private UserFeedData likedFeedData;

    /**
     * Builds the view only on the first call: it binds views, subscribes to the application's
     * feeds observable, wires the list, refresh and paging listeners, creates the presenter and
     * starts the first load, then places the post button. Later calls return the cached rootView
     * unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_feed_activity,
                    container, false);

            mUnbinder = ButterKnife.bind(this, rootView);

            // Subscription is paired with deleteObserver in onDestroy, so this fragment receives
            // update() calls for as long as the fragment exists, not only while its view is shown.
            CSharpApplication.getInstance().getFeedsObservable().addObserver(this);

            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            mRecyclerView.setHasFixedSize(true);

            mRecyclerView.setLayoutManager(mLayoutManager);
            int color = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);


            // Paging hook: the scroll listener calls onLoadMore as the list nears its end, and
            // onRefresh resets the listener so paging starts again after a reload.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore() {
                    // Asks for more only when no page is already loading and the list holds at
                    // least 30 rows. A first page shorter than 30 therefore never triggers paging,
                    // and a scroll during a load cannot queue a second request.
                    if (!mAdapter.isLoading() && mAdapter.getItemCount() >= 30) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

            // The presenter is created here, after the adapter callbacks and listeners exist,
            // because loadData can call back into showProgress or showRecentActivity right away.
            mPresenter = new FeedActivityPresenter(this);
            mPresenter.loadData();

            final TypedValue value = new TypedValue();
            int[] attrs = new int[]{android.R.attr.actionBarSize};
            // Reads the theme's action bar height in pixels. getDimensionPixelSize returns -1 when
            // the attribute is absent, and the TypedArray is recycled right after the read as the
            // API requires.
            TypedArray styledAttributes = getActivity().obtainStyledAttributes(value.resourceId, attrs);
            int actionBarSize = styledAttributes.getDimensionPixelSize(0, -1);
            styledAttributes.recycle();

            CSharpApplication.logError("attr size " + actionBarSize);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);


            // Setting margins for the button; left, top, right, bottom
            int rightMarginPx = 10;
            // Pins the button to the parent's bottom-right with a 10 px right margin and a bottom
            // margin of two action bar heights. For example, a 168 px action bar lifts it 336 px
            // off the bottom.
            params.setMargins(0, 0,
                    rightMarginPx, actionBarSize + actionBarSize);

            params.alignWithParent = true;

            // Align it to the parent's right and bottom
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            floatingActionButton.setLayoutParams(params);
        }

        return rootView;
    }

    /**
     * Returning from a detail screen copies the comment count saved in preferences onto the last
     * clicked row. The adapter check skips this when no data has arrived yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lastClickedPosition != -1 && mAdapter != null) {
            mAdapter.updateCommentStatus(lastClickedPosition, PrefUtil.getInt(getContext(), AppConstant.KEY_COMMENT_COUNT, 0));
        }
    }

    /**
     * Removes this fragment from the application-wide observable so update() is no longer
     * delivered to it once it is destroyed.
     */
    @Override
    public void onDestroy() {
        CSharpApplication.getInstance().getFeedsObservable().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Only a successful return from the post screen started by onPostFloatButtonClicked triggers a
     * refresh. Any other request code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == POST_STATUS_CODE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * Called by the presenter with a full page list. The refresh spinner is stopped in every case.
     * The first call creates and attaches the adapter, and later calls replace its rows. Each call
     * passes the adapter a new ArrayList built from the given list.
     */
    @Override
    public void showRecentActivity(List<UserFeedData> data) {

        refreshLayout.setRefreshing(false);
        if (mAdapter == null) {
            mAdapter = new FeedActivityListAdapter(new ArrayList<>(data), this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.replaceData(new ArrayList<>(data));
        }
    }

    @Override
    public void showContentLoading(boolean show) {
        if (mAdapter != null) {
            mAdapter.setLoading(show);
        }
    }

    @Override
    public void showProgress() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Only acts while the fragment has a view, since both the refresh layout and Snackbar.make
     * need the view hierarchy. Without a view the call does nothing.
     */
    @Override
    public void showNetworkErrorSnackBar() {
        if (!(getView() == null)) {
            refreshLayout.setRefreshing(false);
            Snackbar snackbar = Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void showServerErrorView(boolean isShow) {
        if (isShow) {
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showNetworkErrorView(boolean isShow) {
        if (isShow) {
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void bookmarkCompleted(String message, int position) {
        showAlert(message);
    }

    @Override
    public void setPresenter(FeedActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Null or empty messages are dropped, so callers such as bookmarkCompleted can pass whatever
     * the server returned without checking it first.
     */
    @Override
    public void showAlert(String message) {

        if (!(message == null || message.isEmpty())) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    /**
     * Clears the locally stored recent-activity data before logging out, so the next user does not
     * see this feed. finishAffinity then closes every activity of this task, leaving the login
     * screen as the only one.
     */
    @Override
    public void logoutUser() {

        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    /**
     * Records the tap first, even for rows that are ignored, so that update() can later replay the
     * outcome on the same row. Status rows and plain likes flip the row's like state at once and
     * send a like with value "1". Content rows open the reaction picker instead.
     */
    @Override
    public void onLikeClicked(final View view, UserFeedData data, int position) {
        lastClickedPosition = position;

        likedView = view;
        this.likedFeedData = data;

        // Rows in the Events section take no like action here.
        if (data.getActivitySection().equalsIgnoreCase("Events")) {
            return;
        }

        // Status-type activities are liked under the fixed content type "status", whatever content
        // type the row itself carries.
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

    @Override
    public void onLikeLongClicked(View view, int position) {
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
    }

    /**
     * Opens the post screen for a result, so that a successful post comes back through
     * onActivityResult and reloads the feed.
     */
    @OnClick(R.id.fragment_feed_fab_post)
    void onPostFloatButtonClicked() {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        PostStatusFragment.FragmentData data = new PostStatusFragment.FragmentData("Post Status");
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
        intent.putExtras(bundle);
        startActivityForResult(intent, POST_STATUS_CODE);
    }

    /**
     * Chooses a destination from the activity type and section. Reply and comment-like rows open
     * the child comment list. Interview rows open interview details. All other rows open the
     * comment list with a header built from the row. Both comment paths save the row's comment
     * count in preferences for onResume to apply later.
     */
    @Override
    public void onCommentClicked(UserFeedData feedData, int position) {

        // Picks the header image. An event comment uses the photo URL, a "registered for" activity
        // uses the chapter banner, and anything else uses the category image. The MVP and Member
        // of the Month branches further down override this with the photo URL.
        String imageUrl = (feedData.getActivityType().equalsIgnoreCase("commented") && feedData.getActivitySection().equalsIgnoreCase(AppConstant.SECTION_EVENTS)) ? feedData.getPhotoUrl() :
                (feedData.getActivityType().equalsIgnoreCase("registered for") ? feedData.getChapterBanner() : feedData.getCategoryImageUrl());

        // Reply-style activities point at one comment, so they carry the comment id along with the
        // content id and open the child comment thread instead of the content's full comment list.
        if (feedData.getActivityType().equalsIgnoreCase("liked a comment")
                || feedData.getActivityType().equalsIgnoreCase("replied")) {

            ChildCommentListFragment.FragmentData data = new ChildCommentListFragment.FragmentData(String.valueOf(feedData.getCommentId()), feedData.getContentType(), feedData.getUserId(), feedData.getContentId(), feedData.getAuthorId());
            data.setTitle("Replies");
            Bundle bundle = new Bundle();
            bundle.putParcelable("FragmentData", data);
            ChildCommentListFragment.getInstance().setArguments(bundle);

            // Set so that onResume writes this count back onto this row.
            lastClickedPosition = position;
            PrefUtil.putInt(CSharpApplication.getInstance().getApplicationContext(), AppConstant.KEY_COMMENT_COUNT, feedData.getTotalComment());

            Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        // Interview rows leave before lastClickedPosition is set, so returning from them does not
        // update any row's comment count. The true flag here differs from the false used by
        // onContentClicked for the same section.
        if (feedData.getActivitySection().equalsIgnoreCase("Interviews")) {
            InterviewDetailFragment.FragmentData data = new InterviewDetailFragment.FragmentData("Interview Details", feedData.getContentUniqueName(), true);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
            startActivity(intent);
            return;
        }
        lastClickedPosition = position;
        ContentCommentsListFragment.FragmentData data = new ContentCommentsListFragment.FragmentData(feedData.getContentId(), feedData.getContentType(), feedData.getAuthorId());
        data.setActivityHeader(new ActivityHeader(feedData.getAuthorName(), feedData.getDate(), feedData.getContentTitle(), feedData.getContentLikes(), feedData.getTotalComment(), feedData.getEmotionTypes(), feedData.getPhotoUrl(), feedData.getAuthorId(), feedData.getContentUrl(), feedData.getContentAuthorIdUniqueName(), feedData.isContentBookmarked(), feedData.isFollowing(), feedData.getContentTypeId()));
        data.setContentClosed(false);

        // Award activities are matched either by activity type or by content type, and get a
        // congratulation title built from the author name. Other rows use the content title.
        if (feedData.getActivityType().equalsIgnoreCase("became MVP") || feedData.getContentType().equalsIgnoreCase("MVP")) {
            imageUrl = feedData.getPhotoUrl();
            data.setTitle("Congratulate " + feedData.getAuthorName() + " " + getString(R.string.congratulate_title_mvp));
        } else if (feedData.getActivityType().equalsIgnoreCase("Member of the Month") || feedData.getContentType().equalsIgnoreCase("MOM")) {
            data.setTitle("Congratulate " + feedData.getAuthorName() + " " + getString(R.string.congratulate_title_member_of_month));
            imageUrl = feedData.getPhotoUrl();
        } else {
            data.setTitle(feedData.getContentTitle());
        }
        data.setCategoryImageUrl(imageUrl);
        data.setCommentCount(String.valueOf(feedData.getTotalComment()));
        PrefUtil.putInt(CSharpApplication.getInstance().getApplicationContext(), AppConstant.KEY_COMMENT_COUNT, feedData.getTotalComment());

        Bundle bundle = new Bundle();
        bundle.putParcelable("FragmentData", data);
        // Arguments are set on the instance returned for this fragment and position, and the same
        // bundle also travels in the intent to ContentDetailActivity.
        ContentCommentsListFragment.getInstance(this, position).setArguments(bundle);

        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onUserImageClicked(String userUniqueName) {

        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);

    }

    @Override
    public void onCategoryImageClicked(String categoryUniqueName, String categoryName) {

        CategoryDetailFragment.FragmentData data = new CategoryDetailFragment.FragmentData(categoryUniqueName);
        data.setCategoryName(categoryName);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, data);
        startActivity(intent);
    }

    @OnClick(R.id.layout_network_connection_button_retry)
    void onRetryClicked() {
        mPresenter.loadData();
        showServerErrorView(false);
    }

    @Override
    public void showRetryView(boolean isShow) {

    }

    @Override
    public void onShareClicked(String shareUrl) {
        Utility.shareUrl(shareUrl, getActivity());
    }

    /**
     * Opens the list of users who reacted to the content. It passes the current user's author id
     * and the row position along with the content identifiers.
     */
    @Override
    public void onLikeCountClicked(final String contentType, String contentId, String contentUniqueName, String contentTypeId, int position) {
        ReactedUsersListFragment.FragmentData data = new ReactedUsersListFragment.FragmentData("Reacted Users", contentUniqueName, contentTypeId, LoginManager.getInstance().getUserData().getAuthorID(), contentId, contentType, position);
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", data);
        startActivity(intent);
    }

    /**
     * Updates the row first by flipping its bookmark flag and redrawing it, then asks the
     * presenter to add or remove the bookmark on the server. The current flag decides which of the
     * two requests is sent.
     */
    @Override
    public void onBookmarkClicked(int position, final UserFeedData feedData) {
        String type = feedData.getContentType() == null || feedData.getContentType().equalsIgnoreCase("news") ? feedData.getContentType() : feedData.getContentType().replace("s", "");
        if (feedData.isContentBookmarked()) {
            mAdapter.getItem(position).setContentBookmarked(false);
            mAdapter.notifyItemChanged(position);
            mPresenter.removeBookmarkContent(feedData.getContentId(), feedData.getContentTypeId(), feedData.getContentType(), position);

        } else {
            mAdapter.getItem(position).setContentBookmarked(true);
            mAdapter.notifyItemChanged(position);
            mPresenter.bookmarkContent(feedData.getContentId(), feedData.getContentTypeId(), feedData.getContentType(), position);
        }
    }

    @Override
    public void onFeedClicked(UserFeedData feedData, int position) {
    }

    /**
     * Routes a tap on the row body to the matching detail screen by section. Sections are compared
     * with exact case for UpcomingEvent, Chapters and the events constant, and without case for
     * Forums and Interviews. Any other section falls through to the generic content detail.
     */
    @Override
    public void onContentClicked(UserFeedData feedData, int position) {
        lastClickedPosition = position;
        // Award rows (MVP or MOM content type) open nothing, but lastClickedPosition is still
        // updated.
        if (feedData.getContentType().equalsIgnoreCase("MVP") || feedData.getContentType().equalsIgnoreCase("MOM"))
            return;

        // Chapter rows need a content unique name. When it is null the tap is silently ignored.
        if (feedData.getActivitySection().equals("UpcomingEvent") || feedData.getActivitySection().equals("Chapters")) {
            if (feedData.getContentUniqueName() != null) {
                ChapterDetailFragment.FragmentData data = new ChapterDetailFragment.FragmentData(feedData.getContentUniqueName());
                data.setTitle("Chapter Detail");
                Intent intent = new Intent(getContext(), EventDetailActivity.class);
                intent.putExtra("FragmentData", data);
                startActivity(intent);
            }
        } else if (feedData.getActivitySection().equals(AppConstant.SECTION_EVENTS)) {

            EventDetailFragment.FragmentData data = new EventDetailFragment.FragmentData(String.valueOf(feedData.getContentId()), feedData.getContentTitle());
            data.setTitle("Event Detail");
            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        } else if (feedData.getActivitySection().equalsIgnoreCase("Forums")) {
            AnswerDetailsFragment.FragmentData data = new AnswerDetailsFragment.FragmentData("Answer", feedData.getContentUniqueName(), TAG);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
            startActivity(intent);
        } else if (feedData.getActivitySection().equalsIgnoreCase("Interviews")) {
            InterviewDetailFragment.FragmentData data = new InterviewDetailFragment.FragmentData("Interview Details", feedData.getContentUniqueName(), false);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
            startActivity(intent);
        } else {
            ContentDetailFragment.FragmentData data = new ContentDetailFragment.FragmentData(feedData.getContentId(), feedData.getContentTypeId(), TAG);

            data.setAuthorName(feedData.getAuthorName());
            data.setTitle(feedData.getContentTitle());
            data.setContentType(feedData.getContentType());
            // Inside MainActivity the detail opens in its own activity. Under any other host it is
            // pushed into that host's fragment stack through the inherited
            // fragmentCallbackListener.
            if (getActivity().getClass().getName().equals(MainActivity.class.getName())) {
                Intent intent = new Intent(getContext(), ContentDetailActivity.class);
                intent.putExtra("FragmentData", data);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FragmentData", data);
                BaseFragment baseFragment = ContentDetailFragment.getInstance();
                baseFragment.setArguments(bundle);
                fragmentCallbackListener.showFragment(baseFragment, false);
            }
        }
    }

    @Override
    public void onPreviewClicked(int position, UserFeedData feed) {
    }

    @Override
    public void onAuthorNameClicked(UserFeedData feedData) {
        onUserImageClicked(feedData.getContentAuthorIdUniqueName());
    }

    @Override
    public void onUserNameClicked(UserFeedData feedData) {
        onUserImageClicked(feedData.getUserUniqueName());
    }

    @Override
    public void onTechnologyNameClicked(UserFeedData feedData) {
        CategoryDetailFragment.FragmentData data = new CategoryDetailFragment.FragmentData(feedData.getCategoryUniqueName());
        data.setCategoryName(feedData.getCategoryName());
        data.setAuthorName(feedData.getAuthorName());
        data.setAuthorUniqueName(feedData.getContentAuthorIdUniqueName());
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(CategoryDetailFragment.KEY_FRAGMENT_DATA, data);
        startActivity(intent);
    }

    /**
     * Resets the endless-scroll state before reloading, so the first page is fetched again and
     * later scrolling can page from the start.
     */
    @Override
    public void onRefresh() {
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    String getViewNameForLog() {
        return "Feed List View";
    }

    /**
     * Smooth-scrolls to the top unless the list is already at its top, which means the first
     * visible item is position 0 and its top edge is at 0. It returns early when there is no view
     * or no laid-out first item.
     */
    public void scrollOnTop() {
        if (getView() == null) {
            return;
        }

        LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

        final View topView = layoutManager.findViewByPosition(firstItemPosition);

        // Check if topView is null or not
        if (topView == null) {
            return;
        }

        final int topViewTop = topView.getTop();


        // Scroll to top if not on top
        if (topViewTop != 0 || firstItemPosition != 0) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Shows the reaction picker as a popup next to the tapped like view. It does nothing when the
     * shared emotions list from MainActivity is null or empty. The popup opens above the anchor
     * when there is room and below it otherwise.
     */
    void showReactionPopUp(View view, final int position, final UserFeedData feed) {

        if (MainActivity.emotions == null || MainActivity.emotions.isEmpty()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        LinearLayout container = (LinearLayout) layoutInflater.inflate(R.layout.reaction_elements_layout, null);

        // Measuring with UNSPECIFIED specs gives the container its natural size before the popup
        // is shown, so getMeasuredHeight can be used in the placement test below.
        container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),

                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


        final PopupWindow popup = new PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);


        prepareReactionLayout(container, popup, position, feed);

        popup.setAnimationStyle(android.R.style.Animation_Dialog);

        // A background drawable is set together with outside-touchable, so that taps outside the
        // focusable popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Point point = new Point();
        point.x = location[0];
        point.y = location[1];

        int viewHeight = view.getHeight();
        int emotionHeight = (int) mContext.getResources().getDimension(R.dimen.feed_emotion_height);
        int actionBarHeight = 0;
        int padding = (int) mContext.getResources().getDimension(R.dimen.feed_emotion_top_padding_btw_view_and_popup);
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // The popup goes above the anchor only when the anchor's screen y is larger than its own
        // height plus the popup height plus the action bar height. For example, y=900, view 100,
        // popup 150 and bar 168 gives 900 > 418, so it shows at y = 900 - (100 + padding).
        // Otherwise it shows below at y + 100 + padding.
        if (point.y > viewHeight + container.getMeasuredHeight() + actionBarHeight) {
            popup.showAtLocation(view, Gravity.NO_GRAVITY, point.x + emotionHeight, point.y - (view.getHeight() + padding));
        } else {
            popup.showAtLocation(view, Gravity.NO_GRAVITY, point.x + emotionHeight, point.y + (view.getHeight() + padding));
        }
    }

    /**
     * Fills the popup with one padded ImageView per emotion, in list order. Each view is tagged
     * with its Emotion and shows the icon from getLikeEmotionResource. A tap sends the like to the
     * presenter, updates the row locally through updateReaction, and closes the popup.
     */
    void prepareReactionLayout(LinearLayout layout, final PopupWindow popup, final int position, final UserFeedData feed) {
        List<Emotion> emotions = MainActivity.emotions;

        if (emotions == null)
            return;

        ImageView[] emotionImageViews = new ImageView[emotions.size()];

        for (int i = 0; i < emotions.size(); i++) {

            Emotion emotion = emotions.get(i);
            emotionImageViews[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emotionImageViews[i].setLayoutParams(layoutParams);
            emotionImageViews[i].setTag(emotion);
            emotionImageViews[i].setPadding(6, 6, 6, 6);
            layout.addView(emotionImageViews[i]);

            int resource = getLikeEmotionResource(emotion.getId());

            emotionImageViews[i].setImageResource(resource);

            // The Emotion is read back from the tapped view's tag. The row's current emotion type
            // id goes to updateReaction as the previously selected reaction, where 0 means the
            // user had no reaction yet.
            emotionImageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Emotion tagEmotion = (Emotion) view.getTag();
                    mPresenter.contentLike(String.valueOf(feed.getContentId()), feed.getContentType(), String.valueOf(tagEmotion.getId()));
                    updateReaction(position, String.valueOf(tagEmotion.getId()), "1",
                            feed.getEmotionTypes(), feed.getEmotionTypeCount(), feed.getEmotionTypeId(), feed);
                    mSelectedEmotionId = tagEmotion.getId();
                    popup.dismiss();
                }
            });
        }
    }

    /**
     * Works out the row's new reaction state locally. emotionType and emotionTypeCount are
     * parallel comma-separated lists in which the i-th count belongs to the i-th emotion id, and
     * the lists are kept sorted by ascending id. There are three cases: a first reaction
     * (preSelectedId 0), tapping the current reaction to remove it, or switching to another
     * reaction. The result goes to the adapter through updateEmotionStatus.
     */
    private void updateReaction(int position, String reactionId, String value, String emotionType, String emotionTypeCount, int preSelectedId, UserFeedData data) {
        String updatedEmotionTypes = emotionType;
        String updatedEmotionCount = emotionTypeCount;

        // Choosing reaction "8" when it is not already the selected one also opens a ReasonDialog,
        // in addition to the normal count update.
        if (reactionId.equals("8") && Integer.valueOf(reactionId) != preSelectedId) {
            ReasonDialog reasonDialog = new ReasonDialog(getActivity(), mPresenter, data);
            reasonDialog.setTitle(getString(R.string.reason_dialog_title));
            reasonDialog.show();
        }
        // Total like count: an unliked row gains one and becomes liked. A liked row loses one and
        // becomes unliked only when the same reaction is tapped again. Switching between reactions
        // leaves the total unchanged, so 5 stays 5.
        int updatedLikeCount = data.getContentLikes();
        if (data.isContentLike()) {
            if (preSelectedId == Integer.valueOf(reactionId)) {
                data.setContentLikes(--updatedLikeCount);
                data.setContentLike(false);
            }
        } else {
            data.setContentLikes(++updatedLikeCount);
            data.setContentLike(true);
        }

        // First reaction: the id is counted once. It is either bumped in place, or appended and
        // the pair lists re-sorted. For example, "1,3" with "5,2" plus reaction 2 becomes "1,3,2"
        // with "5,2,1", then "1,2,3" with "5,1,2".
        if (preSelectedId == 0) {
            // Like for the first time.
            int likeId = Integer.valueOf(reactionId);


            // When no reactions exist yet, both lists become the single id and the single value.
            if (emotionType == null || emotionType.isEmpty()) {
                updatedEmotionTypes = String.valueOf(likeId);
                updatedEmotionCount = value;
            } else if (emotionType.contains(String.valueOf(likeId))) {
                // Increment reaction count
                String[] emotionTypeArray = emotionType.split(",");
                String[] emotionTypeCountArray = emotionTypeCount.split(",");
                // Increment path: finds the exact id, adds one to its paired count, pushes the row
                // to the adapter with likeId as the selection, and returns early, skipping the
                // shared update at the end.
                for (int i = 0; i < emotionTypeArray.length; i++) {
                    if (String.valueOf(likeId).equals(emotionTypeArray[i].trim())) {
                        emotionTypeCountArray[i] = String.valueOf(Integer.valueOf(emotionTypeCountArray[i].trim()) + 1);
                        updatedEmotionCount = TextUtils.join(",", emotionTypeCountArray);
                        mAdapter.updateEmotionStatus(position, updatedEmotionTypes, updatedEmotionCount, updatedLikeCount, likeId, data.isContentLike());
                        return;
                    }
                }
            } else {
                // Add emotion

                StringBuilder emotionTypesBuilder = new StringBuilder(emotionType);
                StringBuilder emotionTypesCountBuilder = new StringBuilder(emotionTypeCount);

                if (!emotionType.equals("")) {
                    emotionTypesBuilder.append(",");
                }
                emotionTypesBuilder.append(likeId);
                if (!emotionTypeCount.equals("")) {
                    emotionTypesCountBuilder.append(",");
                }
                emotionTypesCountBuilder.append(value);

                String updatedValue = emotionTypesBuilder.toString();
                String updatedValueCount = emotionTypesCountBuilder.toString();
                String[] emotionTypeIds = updatedValue.split(",");
                String[] emotionCounts = updatedValueCount.split(",");
                // Exchange sort on the ids compared as integers. Every swap moves the id and its
                // count together, so the pairs stay aligned.
                for (int i = 0; i < emotionTypeIds.length; i++) {
                    for (int j = i + 1; j < emotionTypeIds.length; j++) {
                        if (Integer.valueOf(emotionTypeIds[i].trim()) > Integer.valueOf(emotionTypeIds[j].trim())) {
                            String tempEmotionType = emotionTypeIds[i];
                            String tempEmotionCount = emotionCounts[i];
                            emotionTypeIds[i] = emotionTypeIds[j];
                            emotionCounts[i] = emotionCounts[j];
                            emotionTypeIds[j] = tempEmotionType;
                            emotionCounts[j] = tempEmotionCount;
                        }
                    }
                }

                updatedEmotionTypes = TextUtils.join(",", emotionTypeIds);
                updatedEmotionCount = TextUtils.join(",", emotionCounts);
            }
            // Records the new id as the current selection for the final adapter update.
            preSelectedId = likeId;
        } else if (reactionId.equals(String.valueOf(preSelectedId))) {
            // Remove reaction.

            String[] emotionTypeArray = emotionType.split(",");
            String[] emotionTypeCountArray = emotionTypeCount.split(",");

            // Removing the current reaction: the first entry whose trimmed id text occurs in
            // reactionId has its count lowered by one. When the count was 1, that id and its count
            // are dropped from both lists, so "1,2" with "5,1" minus 2 becomes "1" with "5".
            for (int i = 0; i < emotionTypeArray.length; i++) {
                if (reactionId.contains(emotionTypeArray[i].trim())) {

                    if (Integer.valueOf(emotionTypeCountArray[i].trim()) > 1) {
                        // Decrement reaction count
                        emotionTypeCountArray[i] = String.valueOf(Integer.valueOf(emotionTypeCountArray[i].trim()) - 1);
                        updatedEmotionCount = TextUtils.join(",", emotionTypeCountArray);
                    } else {
                        // Remove reaction type
                        List<String> emotionTypesList = new ArrayList<String>(Arrays.asList(emotionTypeArray));
                        List<String> emotionCountList = new ArrayList<String>(Arrays.asList(emotionTypeCountArray));
                        emotionTypesList.remove(i);
                        emotionCountList.remove(i);
                        updatedEmotionTypes = TextUtils.join(",", emotionTypesList);
                        updatedEmotionCount = TextUtils.join(",", emotionCountList);
                    }
                    // Clears the selection so the adapter shows the row with no chosen reaction.
                    preSelectedId = 0;
                    break;
                }
            }
        } else {
            // Change emotion type
            data.setContentLike(true);

            // Switching reactions works in two steps. First the old reaction's count is lowered or
            // its pair removed, exactly as in the removal branch. Then the new reaction is bumped
            // or inserted in sorted order. With empty lists, the new id simply starts them.
            if (emotionType == null || emotionType.isEmpty()) {
                updatedEmotionTypes = reactionId;
                updatedEmotionCount = value;
            } else {
                // Check if preSelectedId then reduce reaction count
                if (emotionType.contains(String.valueOf(preSelectedId))) {

                    // Reduce reaction count
                    String[] emotionTypeArray = emotionType.split(",");
                    String[] emotionTypeCountArray = emotionTypeCount.split(",");


                    // The old reaction is matched by checking whether its id text contains each
                    // entry's trimmed id. The first match is the one changed.
                    for (int i = 0; i < emotionTypeArray.length; i++) {
                        if (String.valueOf(preSelectedId).contains(emotionTypeArray[i].trim())) {

                            if (Integer.valueOf(emotionTypeCountArray[i].trim()) > 1) {
                                // Decrement reaction count
                                emotionTypeCountArray[i] = String.valueOf(Integer.valueOf(emotionTypeCountArray[i].trim()) - 1);
                                updatedEmotionCount = TextUtils.join(",", emotionTypeCountArray);
                            } else {
                                // Remove reaction type
                                List<String> emotionTypesList = new ArrayList<String>(Arrays.asList(emotionTypeArray));
                                List<String> emotionCountList = new ArrayList<String>(Arrays.asList(emotionTypeCountArray));
                                emotionTypesList.remove(i);
                                emotionCountList.remove(i);
                                updatedEmotionTypes = TextUtils.join(",", emotionTypesList);
                                updatedEmotionCount = TextUtils.join(",", emotionCountList);
                            }
                            break;
                        }
                    }
                }

                // Works on the lists as already reduced for the old reaction. When the new id's
                // text occurs in them, the loop bumps its exactly matching entry. Otherwise the
                // pair is appended and re-sorted by id, as in the first-reaction case.
                if (updatedEmotionTypes.contains(reactionId)) {
                    String[] emotionArray = updatedEmotionTypes.split(",");
                    String[] emotionCountArray = updatedEmotionCount.split(",");
                    for (int i = 0; i < emotionArray.length; i++) {
                        if (reactionId.equals(emotionArray[i].trim())) {

                            // Increment reaction count
                            emotionCountArray[i] = String.valueOf(Integer.valueOf(emotionCountArray[i].trim()) + 1);
                            updatedEmotionCount = TextUtils.join(",", emotionCountArray);
                            break;
                        }
                    }
                } else {

                    StringBuilder emotionTypesBuilder = new StringBuilder(updatedEmotionTypes);

                    StringBuilder emotionTypesCountBuilder = new StringBuilder(updatedEmotionCount);

                    if (!updatedEmotionTypes.equals("")) {
                        emotionTypesBuilder.append(",");
                    }
                    emotionTypesBuilder.append(reactionId);
                    if (!updatedEmotionCount.equals("")) {
                        emotionTypesCountBuilder.append(",");
                    }
                    emotionTypesCountBuilder.append(value);

                    String updatedValue = emotionTypesBuilder.toString();
                    String updatedValueCount = emotionTypesCountBuilder.toString();
                    String[] emotionTypeIds = updatedValue.split(",");
                    String[] emotionCounts = updatedValueCount.split(",");
                    for (int i = 0; i < emotionTypeIds.length; i++) {
                        for (int j = i + 1; j < emotionTypeIds.length; j++) {
                            if (Integer.valueOf(emotionTypeIds[i].trim()) > Integer.valueOf(emotionTypeIds[j].trim())) {
                                String tempEmotionType = emotionTypeIds[i];
                                String tempEmotionCount = emotionCounts[i];
                                emotionTypeIds[i] = emotionTypeIds[j];
                                emotionCounts[i] = emotionCounts[j];
                                emotionTypeIds[j] = tempEmotionType;
                                emotionCounts[j] = tempEmotionCount;
                            }
                        }
                    }

                    updatedEmotionTypes = TextUtils.join(",", emotionTypeIds);
                    updatedEmotionCount = TextUtils.join(",", emotionCounts);
                }
            }
            // The new reaction becomes the selection passed to the adapter.
            preSelectedId = Integer.valueOf(reactionId);
        }

        // Single exit for the removal and switch cases, and for a first reaction that was
        // appended. It pushes the rebuilt lists, the like total and the selection into the row at
        // this position.
        mAdapter.updateEmotionStatus(position, updatedEmotionTypes, updatedEmotionCount, updatedLikeCount, preSelectedId, data.isContentLike());
    }

    /**
     * Callback from the comment list screen. It marks the row at the given position as followed
     * and redraws it. It does nothing when the adapter has not been created yet.
     */
    @Override
    public void followClicked(int position) {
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
    public void onAnswerBookmarked(int position) {
        bookmarkClicked(position);
    }

    /**
     * Receives events from the application's feeds observable. Only ObservableData whose
     * comingFrom equals TAG is handled, meaning events started from this fragment's own screens.
     * Like events replay onto the row saved by onLikeClicked, and bookmark events mark
     * lastClickedPosition as bookmarked.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (o != null) {
            ObservableData data = (ObservableData) o;
            if (!data.getComingFrom().equals(TAG)) {
                return;
            }
            switch (data.getAction()) {

                // Like or reaction
                case Action.ACTION_LIKE: {
                    // Mirrors the branches in onLikeClicked: events are ignored, status and plain
                    // rows toggle their like, and content rows take the reaction id from the
                    // event.
                    LikeObservableData likeObservableData = (LikeObservableData) data;
                    if (likedFeedData.getActivitySection().equalsIgnoreCase("Events")) {
                        return;
                    }

                    if (likedFeedData.getActivityType().equalsIgnoreCase("changed the status") || likedFeedData.getActivityType().equalsIgnoreCase("liked status")) {
                        mAdapter.updateLikeStatus(lastClickedPosition);
                    } else if (FeedActivityListAdapter.isContent(likedFeedData.getContentType())) {
                        // Content rows have their like total raised by one, are marked liked, and
                        // take the reported emotion type. The reaction popup then reopens over
                        // likedView for the same row.
                        likedFeedData.setContentLikes(likedFeedData.getContentLikes() + 1);
                        likedFeedData.setEmotionTypeId(likeObservableData.getEmotionType());
                        likedFeedData.setContentLike(true);
                        showReactionPopUp(likedView, lastClickedPosition, likedFeedData);
                    } else {
                        mAdapter.updateLikeStatus(lastClickedPosition);
                    }
                    break;
                }
                // Bookmark
                case Action.ACTION_BOOKMARK: {
                    // Marks the last clicked row as bookmarked.
                    bookmarkClicked(lastClickedPosition);
                    break;
                }
            }
        }
    }

    /**
     * Maps an emotion id to its icon drawable. Five AppConstant emotion ids have their own icons,
     * and any other id, including unknown ones, gets ic_sad.
     */
    public static int getLikeEmotionResource(int emotionId) {
        int resource = R.drawable.ic_like;
        if (emotionId == AppConstant.EMOTION_TYPE_LIKE) {
            resource = R.drawable.ic_like;
        } else if (emotionId == AppConstant.EMOTION_TYPE_LOVE) {
            resource = R.drawable.ic_love;
        } else if (emotionId == AppConstant.EMOTION_TYPE_AWESOME) {
            resource = R.drawable.ic_awsome;
        } else if (emotionId == AppConstant.EMOTION_TYPE_INTERESTING) {
            resource = R.drawable.ic_smile;
        } else if (emotionId == AppConstant.EMOTION_TYPE_OK) {
            resource = R.drawable.ic_mute;
        } else {
            resource = R.drawable.ic_sad;
        }
        return resource;
    }
}
