/*
 * Shows the comment thread for one piece of content. It reads FragmentData from the arguments,
 * optionally builds an author header, and hands loading, paging, posting, liking, following and
 * bookmarking to a ContentCommentsListPresenter, which answers through the View methods here.
 * Counts are shared with the reply screen through preferences: onReplyClicked stores the tapped
 * comment's state, and onResume reads back the comment count, the reply count and the like flag to
 * patch the row at mClickedPosition. Liking and posting need a login, and onActivityResult resumes
 * the action by its request code. Follow and bookmark taps reach the host through a static
 * callback and position set by getInstance(CommentCallback, int).
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.adapters.CommentListAdapter;
import com.norravan.csharpcorner.views.contracts.ContentCommentsListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.Preview;
import com.norravan.csharpcorner.views.models.ActivityHeader;
import com.norravan.csharpcorner.views.models.ContentComment;
import com.norravan.csharpcorner.views.presenters.ContentCommentsListPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment to show content comments.
 */
public class ContentCommentsListFragment extends BaseFragment implements
    ContentCommentsListContract.View, CommentListAdapter.CommentItemClickListener,
    Preview.PreviewListener {

  public static final String TAG = "ContentCommentsListFragment";

  private static final String FRAGMENT_TITLE = "Comments";
  private static final int MENU_COMMENT_ICON = 1;

  RelativeLayout previewRelativeLayout, activityHeaderLayout;
  RecyclerView mRecyclerView;
  LoadingView loadingView;
  TextView emptyTextView, likeCountTextView;
  LinearLayout mCommentLayout, mLoadMoreCommentLayout;
  EditText mCommentEditText;
  Preview previewLink;
  Button followButton;
  private Unbinder unbinder;
  CircleImageView authorImageView, loggedInUserImageView;
  /**
   * Static, so every instance shares the position last passed to getInstance(CommentCallback,
   * int). It is forwarded to the host callbacks and to bookmarkContent.
   */
  private static int pos = 0  ;

  TextView mPostCommentTextView, mCommentCountTextView, mCommentLabelTextView,
      authorNameTextView, feedListDateTextView;

  ImageView categoryImage, bookmarkImageView;
  CircleImageView commenterImageView;
  RelativeLayout mHeaderLayout;
  TextView mHeaderTitle;
  NetworkConnectionView mConnectionView;


  private View mView;
  private boolean isCommentButtonClicked = false;
  private CommentListAdapter mAdapter;
  private LinearLayoutManager mLinearLayoutManager;
  private ContentCommentsListContract.Presenter mPresenter;
  private FragmentData mFragmentData;
  private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
  /**
   * Seeded from the shared preference count in onResume. showCommentsList then adds each reported
   * totalSize to it.
   */
  private int mCommentCount = 0;
  /**
   * Reply count of the comment last opened from onReplyClicked. onResume compares it with the
   * preference value the reply screen may have changed.
   */
  private int mReplyCount = 0;
  private String mContentId;
  private String mContentType;
  private ActivityHeader header;
  /**
   * Adapter position of the comment last liked or opened for replies. It lets a like be replayed
   * after login, or the row be patched after returning from the reply list.
   */
  private int mClickedPosition = 0;
  private String mCommentId = null;
  /**
   * mPlaceHolder and mCategoryImageUrl are set in onResume and reused by showCommentsList for the
   * category image.
   */
  private int mPlaceHolder;
  private String mCategoryImageUrl;
  private int placeHolderResourceId;
  /**
   * Static so that the static updateChildList can prepend to it without holding a fragment
   * instance.
   */
  private static List<ContentComment> mChildCommentList;

  /**
   * Leaves the static callback and position as the previous getInstance call set them.
   */
  public static ContentCommentsListFragment getInstance() {
    return new ContentCommentsListFragment();
  }

  /**
   * Stores the host callback and position in static fields before creating the fragment, so all
   * later instances report to this callback until it is replaced or cleared in onDestroy.
   */
  public static ContentCommentsListFragment getInstance(CommentCallback eventCallback, int position) {
    commentCallback = eventCallback;
    pos = position;
    return new ContentCommentsListFragment();
  }


  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    setHasOptionsMenu(true);
    // Scroll flags of 0 keep the activity's toolbar from collapsing while the list scrolls. The
    // cast requires that toolbar to be a child of an AppBarLayout.
    Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    params.setScrollFlags(0);
    toolbar.setLayoutParams(params);
    // The view is inflated, bound and loaded only once. When the fragment comes back from the back
    // stack, the cached mView is returned without rebuilding the presenter or reloading comments.
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_content_comments_list, container, false);
      unbinder = ButterKnife.bind(this, mView);
      previewLink.setListener(this);
      if (getArguments() != null) {
        mFragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
        mContentId = mFragmentData.getContentId();
        mContentType = mFragmentData.getContentType();
        mHeaderTitle.setText(Html.fromHtml(mFragmentData.getTitle()));
        header = mFragmentData.getActivityHeader();
        if (header != null) {
          activityHeaderLayout.setVisibility(View.VISIBLE);
          mHeaderLayout.setVisibility(View.GONE);
          // Follow is offered only when the header says the user is not following yet and the
          // logged-in user's author id differs from the content's author id.
          followButton.setVisibility(!header.isFollowing() && !LoginManager.getInstance().getUserData().getAuthorID().equals(mFragmentData.getAuthorId()) ? View.VISIBLE : View.GONE);
          bookmarkImageView.setImageResource(header.isContentBookmarked() ? R.drawable.ic_bookmark_full_grey : R.drawable.ic_bookmark_grey_empty);
          // Events hide the bookmark icon and use the generic placeholder for the author image.
          // Other types use the user placeholder.
          if (mContentType.equalsIgnoreCase("event")) {
            bookmarkImageView.setVisibility(View.GONE);
            placeHolderResourceId = R.drawable.default_placeholder;
          } else {
            bookmarkImageView.setVisibility(View.VISIBLE);
            placeHolderResourceId = R.drawable.user_placeholder;
          }
          // SVG URLs go through requestBuilder with source disk caching. Other URLs load through
          // Glide with the chosen placeholder and a cross-fade. The same split is repeated for
          // every image in this class.
          if (header.getAuthorImageUrl() != null && header.getAuthorImageUrl().contains(".svg")) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            requestBuilder.load(Uri.parse(header.getAuthorImageUrl())).into(authorImageView);
          } else {
            Glide.with(this)
                    .load(header.getAuthorImageUrl())
                    .placeholder(placeHolderResourceId)
                    .crossFade()
                    .into(authorImageView);
          }
          authorNameTextView.setText(header.getAuthorName());

          // The preview gets the header title, an empty second field and the category image URL
          // resolved by ApiManager.getImageUrl.
          previewLink.setData(header.getTitle(), "", ApiManager.getImageUrl(mFragmentData.getCategoryImageUrl()), mContext.getString(R.string.website));

          // Shows how long ago the content was posted, measured from the header timestamp in
          // milliseconds to the current time.
          feedListDateTextView.setText(DateUtil.getTimeAgo(DateUtil.getDateInMs(header.getDateTime()), Calendar.getInstance().getTime().getTime()));
          likeCountTextView.setText(getLikeCountString(header.getEmotionIds(), header.getLikeCount(),
            getActivity()));
        } else {
          activityHeaderLayout.setVisibility(View.GONE);
          mHeaderLayout.setVisibility(View.VISIBLE);
        }
      }
      mPresenter = new ContentCommentsListPresenter(this);
      mLinearLayoutManager = new LinearLayoutManager(getActivity());
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.setLayoutManager(mLinearLayoutManager);
      mRecyclerView.setNestedScrollingEnabled(false);
      // The adapter's loading flag, toggled through showContentLoading, prevents a second page
      // request while one is pending.
      mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
        @Override
        public void onLoadMore() {
          if (!mAdapter.isLoading()) {
            mPresenter.loadMoreData();
          }
        }
      };
      // The first page is requested before the endless-scroll listener is attached, so paging only
      // follows an initial load.
      mPresenter.loadData(mContentId, mContentType);
      mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
      mCommentEditText.setOnEditorActionListener(postActionListener);
      mCommentLayout.setVisibility(View.VISIBLE);
      // The comment box takes focus and the keyboard opens as soon as the screen is built.
      mCommentEditText.requestFocus();
      KeyboardUtil.showKeyboard(getActivity(), mCommentLayout);
      String photoURL;
      photoURL = LoginManager.getInstance().getUserData().getPhotoURL();
      // Same SVG split as the header image, applied to the logged-in user's avatar next to the
      // comment box.
      if (photoURL.contains(".svg")) {
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        requestBuilder.load(Uri.parse(photoURL)).into(loggedInUserImageView);
      } else {
        Glide.with(this)
                .load(photoURL)
                .placeholder(R.drawable.user_placeholder)
                .crossFade()
                .into(loggedInUserImageView);
      }
    }
    return mView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The keyboard is hidden before handing control back to the host, so it does not stay open
        // over the next screen.
        KeyboardUtil.hideKeyboard(getActivity());
        fragmentCallbackListener.showFragment(this, true);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    mPresenter.start();
  }

  @Override
  public void onResume() {
    super.onResume();
    ((ContentDetailActivity) getActivity()).getSupportActionBar()
        .setTitle(getString(R.string.fragment_comment_title));
    /*get comment count from preference because we are maintaining this count globally*/
    mCommentCount = PrefUtil.getInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, 0);
    // The number and the singular or plural label are both refreshed from the preference value.
    mCommentCountTextView.setText(String.valueOf(mCommentCount));
    showCommentCount(mCommentCount);
    /*it is to update reply count in parent comment from reply list
    * so we pick count from preference and in onResume mReplyCount has previous count
    * so we update reply count.*/
    int replyCount = PrefUtil.getInt(getActivity(), AppConstant.KEY_REPLY_COUNT, 0);
    /*compare both values if they are not same then update adapter text*/
    if (mReplyCount != replyCount) {
      // Example: a comment showing 2 replies is opened, so mReplyCount is 2. One reply is posted
      // there, the preference becomes 3, and the row at mClickedPosition is updated to 3.
      if (mAdapter != null)
        mAdapter.updateReplyCount(replyCount, mClickedPosition);
    }
    /*After returning from reply list we are updating like count of comment list if it is liked by user*/
    if (PrefUtil.getBoolean(getActivity(), AppConstant.IS_PARENT_COMMENT_LIKED, false)) {
      if (mAdapter != null)
        mAdapter.updateLikeCount(mClickedPosition);
    }

    // Without a category image URL, the image setup is skipped and mCategoryImageUrl and
    // mPlaceHolder stay unset. showCommentsList applies the same null test.
    if (mFragmentData.getCategoryImageUrl() == null)
      return;

    boolean isTeamContent;
    // MVP and MOM content uses the raw URL in the round commenter view with the user placeholder.
    // Every other type resolves the URL through ApiManager.getImageUrl and shows it in the
    // category view with the default placeholder.
    if (mContentType.equalsIgnoreCase("MVP") || mContentType.equalsIgnoreCase("MOM")) {
      mCategoryImageUrl = mFragmentData.getCategoryImageUrl();
      mPlaceHolder = R.drawable.user_placeholder;
      isTeamContent = true;
      commenterImageView.setVisibility(View.VISIBLE);
      categoryImage.setVisibility(View.INVISIBLE);
    } else {
      mCategoryImageUrl = ApiManager.getImageUrl(mFragmentData.getCategoryImageUrl());
      mPlaceHolder = R.drawable.default_placeholder;
      isTeamContent = false;
      commenterImageView.setVisibility(View.INVISIBLE);
      categoryImage.setVisibility(View.VISIBLE);
    }
    // The svg test is made on the raw url, but the load uses mCategoryImageUrl and targets the
    // image view made visible above.
    if (mFragmentData.getCategoryImageUrl().contains(".svg")) {
      requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
      requestBuilder.load(Uri.parse(mCategoryImageUrl)).into(isTeamContent ? commenterImageView : categoryImage);
    } else {
      Glide.with(this)
              .load(mCategoryImageUrl)
              .placeholder(mPlaceHolder)
              .crossFade()
              .into(isTeamContent ? commenterImageView : categoryImage);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // After a login started from the post button, this only reopens the comment box and keyboard.
    // The comment is not sent until the user posts again.
    if (requestCode == AppConstant.COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      mCommentLayout.setVisibility(View.VISIBLE);
      mCommentEditText.requestFocus();
      KeyboardUtil.showKeyboard(getActivity(), mCommentLayout);
    }
    /*once user is logged in while clicked on like button then pass request code to this method
    * and call network class to update like status from here*/
    if (requestCode == AppConstant.COMMENT_LIKE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // Replays the like that onLikeClicked stored before asking for a login, updating the row
      // first and then sending the request.
      if (mClickedPosition != -1 && mCommentId != null) {
        mAdapter.updateLikeCount(mClickedPosition);
        mPresenter.like(mFragmentData.getContentType(), mCommentId);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPause() {
    super.onPause();
    KeyboardUtil.hideKeyboard(getActivity());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the presenter's resources and drops the host listener when the fragment is
    // destroyed.
    mPresenter.destroyInstances();
    fragmentCallbackListener = null;
    // Kept across a rotation, as the recreated fragment still reports to the same host.
    if (!getActivity().isChangingConfigurations()) {
      commentCallback = null;
    }
    // Unbinds the ButterKnife views last, after the callbacks above no longer reference the
    // fragment.
    unbinder.unbind();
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
  public void showError(String error) {
    // The string concatenation turns a null error into the text "null" instead of throwing.
    Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showHideLoadingView(boolean show) {
    if (show) {
      loadingView.setVisibility(View.VISIBLE);
    } else {
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Ignored until the adapter exists, so a load that starts before the first page has nothing to
   * flag.
   */
  @Override
  public void showContentLoading(boolean isLoading) {
    //Setting Loading View
    if (mAdapter != null)
      mAdapter.setLoading(isLoading);
  }

  @Override
  public void showCommentsList(List<ContentComment> commentList, List<ContentComment> childCommentList, int totalSize) {
    // Accumulates the reported total into mCommentCount. onResume later overwrites it with the
    // preference value.
    mCommentCount += totalSize;
    // The adapter is created on the first page. After that, every call replaces its rows with a
    // copy of commentList rather than appending to them.
    if (mAdapter == null) {
      mAdapter = new CommentListAdapter(new ArrayList<>(commentList), this);
      mRecyclerView.setAdapter(mAdapter);
    }
    mAdapter.replaceData(new ArrayList<>(commentList));
    /*Child comment list*/
    if (childCommentList != null)
      mChildCommentList = childCommentList;
    else
      mChildCommentList = new ArrayList<>();
    mLoadMoreCommentLayout.setVisibility(View.VISIBLE);

    // Uses the URL and placeholder chosen in onResume, but always targets categoryImage, even for
    // MVP and MOM content.
    if (mFragmentData.getCategoryImageUrl() == null)
      return;

    if (mFragmentData.getCategoryImageUrl().contains(".svg")) {
      requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
      requestBuilder.load(Uri.parse(mCategoryImageUrl)).into(categoryImage);
    } else {
      Glide.with(this)
              .load(mCategoryImageUrl)
              .placeholder(mPlaceHolder)
              .crossFade()
              .into(categoryImage);
    }
  }

  @OnClick(R.id.follow_button)
  void onFollowClicked() {
    // The host is told first. Then the button switches to "Following" with its icon removed before
    // the presenter's follow request has returned.
    commentCallback.followClicked(pos);
    followButton.setText("Following");
    followButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    mPresenter.followAuthor(LoginManager.getInstance().getUserData().getAuthorID(), header.getAuthorId());
  }

  @OnClick({R.id.bookmark_image_view})
  void onBookmarkClicked() {
    commentCallback.bookmarkClicked(pos);
        // "news" keeps its name. Other types drop a trailing "s", so "Blogs" becomes "Blog". A null
        // type reads as "content".
        String category;
        if (mContentType != null) {
          category = "news";
          if (!mContentType.equalsIgnoreCase("news")) {
            // For example, "Articles" becomes "Article". Only one trailing s is removed.
            category = mContentType.replaceAll("[sS]$", "");
          }
        } else {
          category = "content";
        }

        // An already bookmarked item gets an alert such as "This blog has already saved in your
        // bookmarks.". Otherwise the icon is filled at once and the presenter bookmarks the
        // content with the shared position.
        if (header.isContentBookmarked()) {
          showAlert("This " + category.toLowerCase() + " has already saved in your bookmarks.");
        } else {
          bookmarkImageView.setImageResource(R.drawable.ic_bookmark_full_grey);
          mPresenter.bookmarkContent(mContentId, header.getContentTypeId(), mContentType, pos);
        }
  }

  @Override
  public void showNetworkError() {
    // Snackbar needs an attached view, so the message is skipped once the view is gone.
    if (getView() != null)
      Snackbar
          .make(getView(),
              "" + getActivity().getString(R.string.error_network),
              Snackbar.LENGTH_SHORT)
          .show();
  }

  @Override
  public boolean isActive() {
    // Reports whether the fragment is attached to an activity, which the presenter can check
    // before touching the view.
    return isAdded();
  }

  @Override
  public void showUserProfileActivity(String uniqueName) {
    Intent intent = new Intent(getContext(), UserProfileActivity.class);
    intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
    startActivity(intent);
  }

  @Override
  public void updateCommentList(ContentComment contentComment) {
    // The first comment on an empty thread creates the adapter, hides the empty text and shows the
    // comment section. Later comments are passed to addComment.
    if (mAdapter == null) {
      List<ContentComment> commentList = new ArrayList<>();
      commentList.add(contentComment);
      mAdapter = new CommentListAdapter(commentList, this);
      mRecyclerView.setAdapter(mAdapter);
      showEmptyView(false);
      mLoadMoreCommentLayout.setVisibility(View.VISIBLE);
    } else {
      mAdapter.addComment(contentComment);
    }
    // The count is read from, and written back to, the shared preference. Example: a stored 4
    // becomes 5, the label shows "Comments (5)", and 5 is stored for the other screens and for
    // onResume.
    int count = PrefUtil.getInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, 0) + 1;
    mCommentCountTextView.setText(String.valueOf(count));
    showCommentCount(count);
    PrefUtil.putInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, count);
    mCommentEditText.getText().clear();
    // Clears the input and scrolls back to position 0 after each successful post.
    mLinearLayoutManager.scrollToPosition(0);
  }

  @Override
  public void showNetworkErrorView(boolean show) {
    if (show) {
      // Both error views hide the plain header before showing the connection view with their own
      // message and icon. Hiding the error only hides the connection view.
      mHeaderLayout.setVisibility(View.GONE);
      mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
          R.drawable.ic_wifi);
    } else {
      mConnectionView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showServerErrorView(boolean show) {
    if (show) {
      mHeaderLayout.setVisibility(View.GONE);
      mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
          R.drawable.ic_cloud);
    } else {
      mConnectionView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showLoginActivity(int requestCode) {
    // The request code comes back to onActivityResult, which decides whether to reopen the comment
    // box or replay a like.
    startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
  }

  @Override
  public void setPresenter(ContentCommentsListContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void showProgress() {
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    loadingView.setVisibility(View.GONE);
  }

  @Override
  public void showAlert(String message) {
    // A null or empty message falls back to the generic server error text.
    if (message != null && !message.isEmpty())
      AlertDialogManager.showAlertDialog(getActivity(), message);
    else
      AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
  }

  @Override
  public void logoutUser() {
    // delete recent Activity data.
    RecentActivityLocalDataSource.getInstance(
        CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
    LoginManager.getInstance().logoutUser(getActivity());
    startActivity(new Intent(getActivity(), LoginActivity.class));
    ActivityCompat.finishAffinity(getActivity());
  }

  @Override
  public boolean isNetworkConnected() {
    return super.isNetworkConnected();
  }

  @Override
  public void onLikeClicked(String commentId, int position) {
    // Closed blogs reject likes before any login check, so no login screen is opened for them.
    if (mFragmentData.isContentClosed() && mFragmentData.getContentType()
        .equalsIgnoreCase("Blogs")) {
      AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.closed_blog_message));
      return;
    }
    // The id and position are saved before the login check, so onActivityResult can replay the
    // like after a successful login.
    mCommentId = commentId;
    mClickedPosition = position;
    /*checking for user login, if user is not loggedIn then requesting for login*/
    if (!LoginManager.getInstance().isLoggedIn()) {
      showLoginActivity(AppConstant.COMMENT_LIKE_REQUEST_CODE);
      return;
    }
    // The row's like count is updated at once, before the presenter's request completes.
    mAdapter.updateLikeCount(mClickedPosition);
    mPresenter.like(mContentType, mCommentId);
  }

  @Override
  public void onReplyClicked(ContentComment contentComment, int position) {
    // Stores the tapped comment's like count, position and liked state so the reply screen can
    // show them, and so onResume can read the liked flag back afterwards.
    PrefUtil.putString(getActivity(), AppConstant.CLICKED_COMMENT_LIKE_COUNT,
        String.valueOf(contentComment.getLikes()));
    PrefUtil.putInt(getActivity(), AppConstant.CLICKED_POSITION, position);
    PrefUtil.putBoolean(getActivity(), AppConstant.IS_PARENT_COMMENT_LIKED,
        contentComment.getIsCommentLiked() > 0);
    /*Here we are saving clicked position to show like comment icon on clicking reply*/
    mClickedPosition = position;
    /*It is to show reply count which is updated from reply list to comment list*/
    mReplyCount = contentComment.getReplies();
    // Builds the reply screen's data from this comment's id, the content type, the commenter's
    // user id, the comment's content id and the content author's id.
    mCommentId = String.valueOf(contentComment.getCommentId());
    ChildCommentListFragment.FragmentData fragmentData =
        new ChildCommentListFragment.FragmentData(mCommentId, mContentType,
            contentComment.getUserId(), contentComment.getContentId(), mFragmentData.getAuthorId());
    BaseFragment baseFragment = ChildCommentListFragment.getInstance();
    Bundle bundle = new Bundle();
    bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
    baseFragment.setArguments(bundle);
    fragmentCallbackListener.showFragment(baseFragment, false);
    /*It is to show reply count which is updated from reply list to comment list*/
    PrefUtil.putInt(getActivity(), AppConstant.KEY_REPLY_COUNT, mReplyCount);
  }

  @Override
  public void onCommenterNameClicked(String contentAuthorIdUniqueName) {
    mPresenter.startProfileActivity(contentAuthorIdUniqueName);
  }

  @Override
  public void onCommenterImageClicked(String contentAuthorIdUniqueName) {
    mPresenter.startProfileActivity(contentAuthorIdUniqueName);
  }

  @OnClick(R.id.feed_list_imageview)
  void onFeedUserImageClicked() {
    mPresenter.startProfileActivity(header.getContentAuthorIdUniqueName());
  }

  @OnClick(R.id.retry_button)
  void onRetryClicked() {
    mPresenter.retry(mContentId, mContentType);
  }

  @OnClick(R.id.comment_post_text_view)
  void onPostClicked() {
    // The same closed-blog rule as for likes applies before any login or text check.
    if (mFragmentData.isContentClosed() && mFragmentData.getContentType()
        .equalsIgnoreCase("Blogs")) {
      AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.closed_blog_message));
      return;
    }
    checkUserLogin(AppConstant.COMMENT_REQUEST_CODE);
  }

  /**
   * A logged-out user is sent to login with the given request code. The comment is only posted
   * directly when already logged in.
   */
  private void checkUserLogin(int request) {
    if (!LoginManager.getInstance().isLoggedIn()) {
      startLoginActivity(request);
      return;
    }
    postComment();
  }

  private void showCommentCount(int commentCount) {
    // Counts above 1 get the plural label, for example "Comments (3)". Counts of 0 and 1 read
    // "Comment (0)" and "Comment (1)".
    if (commentCount != 0 && commentCount > 1) {
      mCommentLabelTextView.setText("Comments " + "(" + String.valueOf(commentCount) + ")");
    } else {
      mCommentLabelTextView.setText("Comment " + "(" + String.valueOf(commentCount) + ")");
    }
  }

  /**
   * Prepends a new reply to the child list stored by the last showCommentsList call. Before any
   * list has been shown it does nothing.
   */
  public static void updateChildList(ContentComment contentComment) {
    if (mChildCommentList != null)
      mChildCommentList.add(0, contentComment);
  }

  private void postComment() {
    // The text is trimmed first, so input made only of spaces counts as empty. The keyboard closes
    // before validation, and the length error reopens focus on the field.
    String comment = mCommentEditText.getText().toString().trim();
    KeyboardUtil.hideKeyboard(getActivity());
    if (comment.isEmpty()) {
      showAlert(getString(R.string.empty_comment_error_message));
      return;
    } else if (comment.length() < AppConstant.MIN_CHARACTERS_TO_COMMENT) {
      mCommentEditText.requestFocus();
      mCommentEditText.setError(getString(R.string.small_comment_error_message));
      return;
    }
    mPresenter.postComment(mFragmentData.getContentType(), mFragmentData.getContentId(), "0",
        comment, "", mFragmentData.getAuthorId());
  }

  private void startLoginActivity(int requestCode) {
    startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
  }

  /**
   * Builds the like line: one emotion icon for each comma-separated id, followed by the formatted
   * like count and a space. Each id must parse as an integer. For example, ids "1, 3" with 12
   * likes give two icons, then the formatted 12. A count of 0 leaves only the icons.
   */
  private SpannableStringBuilder getLikeCountString(String emotionIds, int likeCount,
      Context context) {
    SpannableStringBuilder spannable = new SpannableStringBuilder();
    final float emotionIconSize = context.getResources()
        .getDimension(R.dimen.emotion_size);
    ImageSpan imageSpan;
    if (emotionIds != null) {
      for (String emotionId : emotionIds.split(",")) {
        // Each icon gets a two-space string.
        SpannableString spanText = new SpannableString("  ");
        Drawable emotionDrawable = ContextCompat.getDrawable(context,
            ContentDetailFragment.getLikeEmotionResource(Integer.valueOf(emotionId.trim())));
        emotionDrawable.setBounds(0, 0, (int) emotionIconSize, (int) emotionIconSize);
        imageSpan = new ImageSpan(emotionDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The span covers only the first space, so the second space stays as a gap between icons.
        spanText.setSpan(imageSpan, 0, spanText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append(spanText);
      }
    }
    if (likeCount > 0) spannable.append(NumberUtil.formatNumber(likeCount) + " ");
    return spannable;
  }

  private TextView.OnEditorActionListener postActionListener =
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // The keyboard's Done action calls postComment directly, so the closed-blog and login
          // checks in onPostClicked do not run on this path.
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            postComment();
            return true;
          }
          return false;
        }
      };

  @Override
  public void onDataReady(Preview preview) {
    // Once the preview has resolved, its link is shown as the preview's message.
    previewLink.setMessage(preview.getLink());
  }

  @Override
  String getViewNameForLog() {
    return "Content Comments List View";
  }

  /**
   * Interface To update Fragment state based on interaction
   */
  private static CommentCallback commentCallback = null;

  /**
   * Implemented by the host. It receives the position given to getInstance(CommentCallback, int)
   * so it can update its own copy of the item.
   */
  public interface CommentCallback {
    void followClicked(int pos);

    void bookmarkClicked(int pos);
  }

  /**
   * Parcelable class to store and send fragment related data.
   */
  public static class FragmentData implements BaseFragment.BaseFragmentData {

    private String mContentId;
    private String mContentType;
    /**
     * Carried as a String and passed through the Parcel, but this fragment reads its count from
     * preferences instead.
     */
    private String mCommentCount;
    private String mCategoryImageUrl;
    private String mTitle;
    private boolean isContentClosed;
    private String authorId;

    private ActivityHeader activityHeader;
    /**
     * Only the id, type and author id are required. Title, category URL, header and the closed
     * flag stay null or false until their setters are called.
     */
    public FragmentData(String contentId, String contentType, String authorId) {
      this.mContentId = contentId;
      this.mContentType = contentType;
      this.authorId = authorId;
    }
    public void setContentId(String id){
      this.mContentId = id;
    }
    public String getContentId() {
      return mContentId;
    }

    public String getContentType() {
      return mContentType;
    }

    public String getCommentCount() {
      return mCommentCount;
    }

    public void setCommentCount(String commentCount) {
      this.mCommentCount = commentCount;
    }

    public String getCategoryImageUrl() {
      return mCategoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
      this.mCategoryImageUrl = categoryImageUrl;
    }

    public void setContentClosed(boolean contentClosed) {
      isContentClosed = contentClosed;
    }

    public boolean isContentClosed() {
      return isContentClosed;
    }

    public String getTitle() {
      return mTitle;
    }

    public void setTitle(String title) {
      this.mTitle = title;
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, type, title, category URL, comment
     * count, closed byte, author id, header. Both methods must change together.
     */
    private FragmentData(Parcel in) {
      mContentId = in.readString();
      mContentType = in.readString();
      mTitle = in.readString();
      mCategoryImageUrl = in.readString();
      mCommentCount = in.readString();
      isContentClosed = in.readByte() != 0;
      authorId = in.readString();
      activityHeader = in.readParcelable(ActivityHeader.class.getClassLoader());
    }

    public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
      @Override
      public FragmentData createFromParcel(Parcel in) {
        return new FragmentData(in);
      }

      @Override
      public FragmentData[] newArray(int size) {
        return new FragmentData[size];
      }
    };

    public String getAuthorId() {
      return authorId;
    }

    public void setAuthorId(String authorId) {
      this.authorId = authorId;
    }

    public ActivityHeader getActivityHeader() {
      return activityHeader;
    }

    public void setActivityHeader(ActivityHeader activityHeader) {
      this.activityHeader = activityHeader;
    }

    @Override
    public String getFragmentName() {
      return "ContentCommentsListFragment";
    }

    @Override
    public String getFragmentTitle() {
      return FRAGMENT_TITLE;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(mContentId);
      dest.writeString(mContentType);
      dest.writeString(mTitle);
      dest.writeString(mCategoryImageUrl);
      dest.writeString(mCommentCount);
      // The closed flag travels as one byte, 1 for true and 0 for false, and is read back as true
      // for any non-zero value.
      dest.writeByte((byte) (isContentClosed ? 1 : 0));
      dest.writeString(authorId);
      // The header is written as a nested Parcelable and read back with ActivityHeader's class
      // loader.
      dest.writeParcelable(this.activityHeader, flags);
    }
  }
}
