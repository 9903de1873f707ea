/*
 * Shows the replies under one parent comment of a piece of content and lets the user like them and
 * post a new reply. onCreateView reads a FragmentData from the arguments, builds a presenter and
 * asks it to load the replies. The presenter answers through the contract methods, which fill in
 * the parent comment, the reply list, progress and error views. Posting and liking need a
 * logged-in user: when there is none, LoginActivity is started for a result and onActivityResult
 * resumes the action by request code, using the reply position and id saved beforehand. After a
 * successful post, reply and total comment counts are written to shared preferences and the new
 * reply is passed to ContentCommentsListFragment.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.adapters.ChildCommentListAdapter;
import com.norravan.csharpcorner.views.contracts.ContentChildCommentsListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.ContentComment;
import com.norravan.csharpcorner.views.presenters.ContentChildCommentListPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChildCommentListFragment extends BaseFragment implements
        ChildCommentListAdapter.ChildCommentItemClickListener,
        ContentChildCommentsListContract.View {

    public static final String TAG = "ChildCommentListFragment";

    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.child_comment_like_comments_count_text_view) TextView mLikeCountTextView;
    @BindView(R.id.child_comment_reply_comments_count_text_view) TextView mReplyCountTextView;
    @BindView(R.id.child_comment_parentComment_relative_layout) RelativeLayout parentCommentLayout;
    @BindView(R.id.child_comment_parentComment_textview) TextView mCommentTextView;
    @BindView(R.id.child_comment_parentComment_date_textview) TextView mCommentDateTextView;
    @BindView(R.id.user_parentCommenter_image) CircleImageView mCommenterImageView;
    @BindView(R.id.child_comment_parentComment_commenterName_textview) TextView mCommenterNameTextView;
    @BindView(R.id.child_comment_like_imageview) ImageView mLikeImageView;
    @BindView(R.id.child_comment_layout) LinearLayout mCommentLayout;
    @BindView(R.id.cmnt_txt_float) FloatingActionButton mCommentFloatingActionButton;
    @BindView(R.id.child_comment_reply_imageview) ImageView mReplyImageView;
    @BindView(R.id.child_comment_title_edittext) EditText mCommentEditText;
    @BindView(R.id.logged_in_user_image) CircleImageView loggedInUserImageView;
    @BindView(R.id.child_comment_post_button) TextView mPostCommentTextView;
    @BindView(R.id.child_comment_loading_view) LoadingView mLodingView;
    @BindView(R.id.child_comment_connectivity_view) NetworkConnectionView mConnectionView;
    /**
     * Cached root view; onCreateView inflates and binds only while this is null and otherwise
     * returns the same view again.
     */
    private View mView;
    private Unbinder mUnbinder;
    private ChildCommentListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private FragmentData mFragmentData;
    private ContentComment mParentcomment;
    private ContentChildCommentsListContract.Presenter mPresenter;
    private String mAuthorUniqueName;
    /**
     * Together with mCommentId, this records the reply whose like started a login; -1 and null
     * mean no like is waiting, and onActivityResult checks both.
     */
    private int mClickedPosition = -1;
    private String mCommentId = null;
    /**
     * Returned by FragmentData.getFragmentName.
     */
    private static String FRAGMENT_NAME = "ChildCommentListFragment";
    /**
     * Set as the action bar title on each onResume.
     */
    private static String FRAGMENT_TITLE = "Replies";

    // Post comment on the keyboard 'done' button click
    private TextView.OnEditorActionListener postActionListener = new TextView.OnEditorActionListener() {
        // Returning true marks the Done action as consumed; any other editor action returns false
        // and gets its normal handling.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                postComment();
                return true;
            }
            return false;
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * comes in through the arguments.
     */
    public ChildCommentListFragment() {
    }

    /**
     * The returned fragment has no arguments; unless the caller puts a FragmentData under
     * KEY_FRAGMENT_DATA, onCreateView creates no presenter and loads nothing.
     */
    public static ChildCommentListFragment getInstance() {
        return new ChildCommentListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Needed so the home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        //to Disable collapsing of ToolBar
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // This runs outside the mView check, so the toolbar setting is applied again even when the
        // cached view is returned.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_content_child_comment_list,
                    container, false);
            // The Unbinder is kept for onDestroy, where the bindings are cleared.
            mUnbinder = ButterKnife.bind(this, mView);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mCommentEditText.setOnEditorActionListener(postActionListener);

            if (getArguments() != null) {
                // The presenter is built with this fragment as its view and started before the
                // first load request.
                mPresenter = new ContentChildCommentListPresenter(this);
                mPresenter.start();
                // The parceled data supplies the comment, content type and user ids for the load,
                // and is reused later by retry, like and post.
                mFragmentData = getArguments().getParcelable(
                        AppConstant.KEY_FRAGMENT_DATA);
                mPresenter.loadChildComments(mFragmentData.getCommentId(),
                        mFragmentData.getContentType(), mFragmentData.getUserId());
            }

            String loggedInUserImageUrl = LoginManager.getInstance().getUserData().getPhotoURL();
            // URLs containing ".svg" go through the shared requestBuilder with source disk
            // caching; any other URL is loaded directly by Glide with a placeholder and a
            // cross-fade.
            if (loggedInUserImageUrl.contains(".svg")) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.load(Uri.parse(loggedInUserImageUrl)).into(loggedInUserImageView);
            } else {
                Glide.with(this)
                        .load(loggedInUserImageUrl)
                        .placeholder(R.drawable.user_placeholder)
                        .crossFade()
                        .into(loggedInUserImageView);
            }
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden first because the reply box may still have focus when the
                // screen is left.
                KeyboardUtil.hideKeyboard(getActivity());
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showParentCommentView(ContentComment comment) {
        // When offline, the parent comment is kept but not rendered and only a snackbar is shown.
        // Its layout stays as it was.
        mParentcomment = comment;
        // Both fields are stored before the network check, so the like and profile handlers have a
        // comment to act on even when it was not rendered.
        mAuthorUniqueName = comment.getAuthorUniqueName();
        if (!isNetworkConnected()) {
            showNetworkError();
            return;
        }
        mCommentTextView.setText((Html.fromHtml(comment.getDescription())));
        mCommentDateTextView.setText(DateUtil.getStringDate(comment.getCreatedDate()));
        mLikeCountTextView.setText(String.valueOf(comment.getLikes()));
        mReplyCountTextView.setText(String.valueOf(comment.getReplies()));
        mCommenterNameTextView.setText(comment.getFullName());

        // 0 means not liked; any other value shows the selected icon.
        if (comment.getIsCommentLiked() == 0) {
            mLikeImageView.setImageResource(R.drawable.ic_like_grey_normal);
        } else {
            mLikeImageView.setImageResource(R.drawable.ic_like_grey_selected);
        }

        parentCommentLayout.setVisibility(View.VISIBLE);

        // With no photo URL the image view keeps whatever it showed before; the layout has already
        // been made visible above.
        if(comment.getPhotoUrl() == null){
            return;
        }

        // ".svg" photos use requestBuilder with source caching; other formats go through Glide
        // without animation.
        if (comment.getPhotoUrl().contains(".svg")) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            requestBuilder.load(Uri.parse(comment.getPhotoUrl())).into(mCommenterImageView);
        } else {
            // for jpg, png formats
            Glide.with(mContext)
                    .load(comment.getPhotoUrl())
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(mCommenterImageView);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume; the cast requires the host activity to be a
        // ContentDetailActivity.
        logFragmentView();
        ((ContentDetailActivity) getActivity()).
                getSupportActionBar().setTitle(FRAGMENT_TITLE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Login requested before writing a reply
        if (requestCode == AppConstant.COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Repeats the floating button's steps: once login succeeds, the reply box opens with
            // focus and keyboard as if the button had been tapped.
            mCommentLayout.setVisibility(View.VISIBLE);
            mCommentFloatingActionButton.setVisibility(View.GONE);
            mCommentEditText.requestFocus();
            KeyboardUtil.showKeyboard(getActivity(), mCommentLayout);
        }

        // Login requested before liking a reply
        if (requestCode == AppConstant.COMMENT_LIKE_REQUEST_CODE
                && resultCode == Activity.RESULT_OK && mClickedPosition != -1 && mCommentId != null) {
            // The like is replayed only if onLikeClicked recorded a reply; the adapter count is
            // bumped before the request is sent.
            mAdapter.updateLikeCount(mClickedPosition);
            mPresenter.like(mFragmentData.getContentType(), mCommentId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled, then the views are unbound; unbinding here rather
        // than when the view is destroyed fits the cached mView that onCreateView hands back.
        mPresenter.destroyInstances();
        mPresenter  = null;
        mUnbinder.unbind();
    }

    /**
     * Reloads with the same data as the first load, so it needs mFragmentData from the arguments.
     */
    public void retry() {
        mPresenter.loadChildComments(mFragmentData.getCommentId(),
                mFragmentData.getContentType(), mFragmentData.getUserId());
    }

    @OnClick(R.id.user_parentCommenter_nameScrollTextView)
    void onParentCommenterNameClicked(View view) {
        // mAuthorUniqueName is set by showParentCommentView, so before the parent loads this
        // passes null.
        mPresenter.startProfileActivity(mAuthorUniqueName);
    }

    @OnClick(R.id.user_parentCommenter_image)
    void onParentCommenterImageClicked(View view) {
        // Same target as a tap on the name: the parent commenter's profile.
        mPresenter.startProfileActivity(mAuthorUniqueName);
    }

    @OnClick(R.id.cmnt_txt_float)
    void onChildCommentFloatingButtonClicked() {
        // A logged-out user is sent to login with COMMENT_REQUEST_CODE; onActivityResult then
        // opens the reply box.
        if (!LoginManager.getInstance().isLoggedIn()) {
            startLoginActivity(AppConstant.COMMENT_REQUEST_CODE);
            return;
        }
        mCommentLayout.setVisibility(View.VISIBLE);
        mCommentFloatingActionButton.setVisibility(View.GONE);
        mCommentEditText.requestFocus();
        KeyboardUtil.showKeyboard(getActivity(), mCommentLayout);
    }

    @OnClick(R.id.child_comment_post_button)
    void onChildCommentPostClicked() {
        // The login check runs first; postComment validates the text only for a logged-in user.
        checkUserLogin();
    }

    @OnClick(R.id.child_comment_like_comments_count_text_view)
    void onParentCommentLikeClicked() {
        // Nothing to like until showParentCommentView has stored the parent.
        if (mParentcomment == null) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            // Login starts without a request code, so the like is not replayed afterwards; the
            // user has to tap again.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // An already-liked parent ignores the tap, so each parent can be liked only once here and
        // never unliked.
        if (mParentcomment.getIsCommentLiked() > 0) {
            return;
        }
        mLikeImageView.setImageResource(R.drawable.ic_like_grey_selected);
        // The shown count is the stored count plus one, e.g. 4 becomes 5, before the server
        // answers; getLikes itself stays unchanged.
        mLikeCountTextView.setText(String.valueOf(mParentcomment.getLikes() + 1));
        mParentcomment.setIsCommentLiked(1);
        PrefUtil.putBoolean(getActivity(), AppConstant.IS_PARENT_COMMENT_LIKED, true);
        mPresenter.like(mFragmentData.getContentType(),
                String.valueOf(mParentcomment.getCommentId()));
        if (!PrefUtil.getString(
                getActivity(), AppConstant.CLICKED_COMMENT_LIKE_COUNT,
                "0").equals("0")) {
            PrefUtil.putBoolean(getActivity(), AppConstant.IS_PARENT_COMMENT_LIKED,
                    true);
        }

    }

    /**
     * Left empty: an empty reply list gets no special view.
     */
    @Override
    public void showEmptyView(boolean show) {

    }

    @Override
    public void onLikeClicked(String commentId, int position) {
        // Both values are stored before the login check so onActivityResult can replay the like
        // after login.
        mCommentId = commentId;
        mClickedPosition = position;
        if (!LoginManager.getInstance().isLoggedIn()) {
            showLoginActivity(AppConstant.COMMENT_LIKE_REQUEST_CODE);
            return;
        }
        // The count in the list is updated before the request is sent.
        mAdapter.updateLikeCount(position);
        mPresenter.like(mFragmentData.getContentType(), mCommentId);
    }

    /**
     * Left empty: replying to a reply does nothing here.
     */
    @Override
    public void onReplyClicked(ContentComment comment) {

    }

    @Override
    public void onCommenterNameClicked(String uniqueKey) {
        mPresenter.startProfileActivity(uniqueKey);
    }

    @Override
    public void onCommenterImageClicked(String uniqueKey) {
        mPresenter.startProfileActivity(uniqueKey);
    }

    @Override
    public void showChildCommentsList(List<ContentComment> comment) {
        // Only the first list builds the adapter, from a copy of the given list; once the adapter
        // exists, later lists are not applied here, and new replies come through
        // updateCommentList.
        if (mAdapter == null) {
            mAdapter = new ChildCommentListAdapter(new ArrayList<>(comment), this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void showNetworkError() {
        // getView is null when the fragment has no view, and then no snackbar is shown.
        if (getView() != null) {
            Snackbar.make(getView(), getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            // The floating button is hidden while the error view shows, so no reply can be
            // started; hiding the error shows it again.
            mCommentFloatingActionButton.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
            mCommentFloatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            // Same pattern as the network error, with the server message and cloud icon.
            mCommentFloatingActionButton.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
            mCommentFloatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently attached to an activity.
        return isAdded();
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent i = new Intent(getActivity(), UserProfileActivity.class);
        i.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(i);
    }

    @Override
    public void showLoginActivity(int requestCode) {
        // Same as startLoginActivity; the request code decides what onActivityResult resumes.
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void updateCommentList(ContentComment comment) {
        // Called after a reply is posted: the input box closes and the floating button returns.
        mCommentLayout.setVisibility(View.GONE);
        mCommentFloatingActionButton.setVisibility(View.VISIBLE);

        // With no adapter yet, the first reply builds a one-item list; otherwise it is added to
        // the existing adapter.
        if (mAdapter == null) {
            List<ContentComment> commentList = new ArrayList<>();
            commentList.add(comment);
            mAdapter = new ChildCommentListAdapter(commentList, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addComment(comment);
        }
        // Pass the new reply on to ContentCommentsListFragment
        ContentCommentsListFragment.updateChildList(comment);
        // The reply count is the adapter's item count, i.e. the replies on screen, not a server
        // figure; e.g. 3 loaded replies plus the new one gives 4.
        int replyCount = mAdapter.getItemCount();

        // Update the reply count in shared preference
        PrefUtil.putInt(getActivity(), AppConstant.KEY_REPLY_COUNT, replyCount);
        mReplyCountTextView.setText(String.valueOf(replyCount));
        // Update the total comment count for the content
        int totalCommentCount = PrefUtil.getInt(getActivity(),
                AppConstant.KEY_COMMENT_COUNT, 0);
        PrefUtil.putInt(getActivity(), AppConstant.KEY_COMMENT_COUNT,
                totalCommentCount + 1);
        mCommentEditText.getText().clear();

        // Scroll the list up to show the most recent comment
        mLinearLayoutManager.scrollToPosition(0);
    }

    private void postComment() {
        // Trimming first makes text of only whitespace count as empty.
        String comment = mCommentEditText.getText().toString().trim();
        // The keyboard is hidden in all three branches, including when an error is set on the
        // field.
        KeyboardUtil.hideKeyboard(getActivity());
        // Empty text gets an alert dialog; text that is too short gets an inline error on the
        // field and keeps focus.
        if (comment.isEmpty()) {
            showAlert(getString(R.string.empty_comment_error_message));
        } else if (comment.length() < AppConstant.MIN_CHARACTERS_TO_COMMENT) {
            mCommentEditText.requestFocus();
            mCommentEditText
                    .setError(getString(R.string.small_comment_error_message));
        } else {
            // Needs mParentcomment from showParentCommentView; the reply carries the parent's id
            // and user id plus the content and author ids from FragmentData.
            mPresenter.postComment(mFragmentData.getContentType(),
                    mFragmentData.getContentId(),
                    String.valueOf(mParentcomment.getCommentId()),
                    comment,
                    mParentcomment.getUserId(),
                    mFragmentData.getAuthorId());
        }
    }

    /**
     * Same as showLoginActivity; used by the view's own click handlers.
     */
    private void startLoginActivity(int requestCode) {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(i, requestCode);
    }

    private void checkUserLogin() {
        // COMMENT_REQUEST_CODE makes a successful login reopen the reply box rather than post at
        // once.
        if (!LoginManager.getInstance().isLoggedIn()) {
            startLoginActivity(AppConstant.COMMENT_REQUEST_CODE);
            return;
        }
        postComment();
    }

    @Override
    public void setPresenter(ContentChildCommentsListContract.Presenter presenter) {
        // Replaces any presenter that onCreateView built.
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        mLodingView.show();
    }

    @Override
    public void hideProgress() {
        mLodingView.hide();
    }

    @Override
    public void showAlert(String errorMessage) {
        // Null or empty messages fall back to the generic server error text.
        if (errorMessage == null || errorMessage.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(),
                    getString(R.string.server_error_message));
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), errorMessage);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is cleared before the session is ended.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance()
                .getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        // Login is started before finishAffinity, which finishes the current activity and those
        // below it in the task, leaving the login screen.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Exposes BaseFragment's connectivity check through the view contract.
        return super.isNetworkConnected();
    }

    /**
     * Arguments for this screen: the parent comment, content type, user, content and author ids,
     * plus an optional title, carried as a Parcelable.
     */
    public static class FragmentData implements BaseFragmentData {

        String commentId;
        String contentType;
        String userId;
        String contentId;
        /**
         * Starts as an empty string; the constructor does not set it, only setTitle does.
         */
        String Title = "";
        String authorId;
        public FragmentData(String commentId, String contentType, String userId, String contentId,
                            String authorId) {
            this.commentId = commentId;
            this.contentType = contentType;
            this.userId = userId;
            this.contentId = contentId;
            this.authorId = authorId;
        }

        /**
         * Reads fields in the same order writeToParcel writes them, Title first; changing one
         * order without the other shifts every value.
         */
        private FragmentData(Parcel in) {
            Title = in.readString();
            commentId = in.readString();
            contentType = in.readString();
            userId = in.readString();
            contentId = in.readString();
            authorId = in.readString();
        }

        public String getCommentId() {
            return commentId;
        }

        public String getTitle() {
            return Title;
        }

        public String getContentType() {
            return contentType;
        }

        public String getUserId() {
            return userId;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContentId() {
            return contentId;
        }

        public String getAuthorId() {
            return authorId;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Title);
            dest.writeString(commentId);
            dest.writeString(contentType);
            dest.writeString(userId);
            dest.writeString(contentId);
            dest.writeString(authorId);
        }

        @Override
        public String getFragmentName() {
            // Reads the outer class's static name, so every instance reports the same name.
            return FRAGMENT_NAME;
        }

        @Override
        public String getFragmentTitle() {
            return this.Title;
        }

        /**
         * Parcel unmarshalling, e.g. getParcelable in onCreateView, looks up this CREATOR field to
         * rebuild instances.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR
                = new Parcelable.Creator<FragmentData>() {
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
    String getViewNameForLog() {
        // The screen name passed to view logging.
        return "Content Child Comments List View";
    }

}
