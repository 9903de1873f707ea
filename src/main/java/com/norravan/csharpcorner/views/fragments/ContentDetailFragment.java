/*
 * Shows one piece of content (title, author line, HTML body or video, counts, reader level,
 * download link and a random country-filtered ad) and lets the user share, bookmark, comment,
 * react and download. The fragment is the view half of a presenter pair. onCreateView reads the
 * parcelled FragmentData, draws a first header from it and asks ContentDetailPresenter to load;
 * loadDataSuccess then fills the screen and caches status, bookmark, closed and emotion state in
 * fields that the menu and click handlers read later. Reactions adjust the like count and two
 * parallel comma-separated emotion strings locally while the presenter sends the request. Actions
 * needing login go through LoginActivity and resume in onActivityResult; downloads also pass a
 * storage permission request.
 */
package com.norravan.csharpcorner.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.ReasonDialog;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.FileUtil;
import com.norravan.csharpcorner.utils.LogUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.contracts.ContentDetailContracts;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.AdsLinkDataModel;
import com.norravan.csharpcorner.views.models.ContentDetail;
import com.norravan.csharpcorner.views.models.Emotion;
import com.norravan.csharpcorner.views.presenters.ContentDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ContentDetailContracts.View, so the presenter drives this screen through the
 * show/hide, loadDataSuccess, alert and navigation methods, and checks isActive before calling
 * back.
 */
public class ContentDetailFragment extends BaseFragment implements ContentDetailContracts.View {
    public static final String TAG = "ContentDetailFragment";
    /**
     * Item ids for the two entries added in onPrepareOptionsMenu; onOptionsItemSelected switches
     * on the same values, so they must stay distinct from android.R.id.home.
     */
    private static final int MENU_SHARE_ICON = 0;
    private static final int MENU_BOOKMARK_ICON = 1;
    /**
     * Emotion ids as they arrive in Emotion.getId() and ContentDetail.getEmotionTypeId(); they are
     * compared with mEmotionTypeId and mapped to icons in loadDataSuccess and
     * getLikeEmotionResource.
     */
    private static final int EMOTION_TYPE_LIKE = 1;
    private static final int EMOTION_TYPE_LOVE = 2;
    private static final int EMOTION_TYPE_AWESOME = 4;
    private static final int EMOTION_TYPE_INTERESTING = 5;
    private static final int EMOTION_TYPE_POOR = 8;
    private static final int EMOTION_TYPE_OK = 7;

    /**
     * Static, so the YouTube fullscreen listener can record the state where it is readable without
     * a reference to this fragment.
     */
    public static boolean isFullScreen = false;
    /**
     * Static player shared by every instance; it is released in onDestroy and after a like-login
     * result reloads the content.
     */
    public static YouTubePlayer youTubePlayer;
    @BindView(R.id.article_detail_heading_text_view)
    TextView articleDetailHeadingTextView;
    @BindView(R.id.article_detail_sub_heading_text_view)
    TextView articleDetailSubHeadingTextView;
    @BindView(R.id.article_detail_author_name_text_view)
    TextView articleDetailAuthorNameTextView;
    @BindView(R.id.article_category_image)
    ImageView articleCategoryImage;
    @BindView(R.id.simple_web_view)
    WebView simpleWebView;
    @BindView(R.id.likes_spinner)
    ImageView articleDetailLikeImage;
    @BindView(R.id.layout_like_content_detail_fragment)
    LinearLayout mLikeLayout;
    @BindView(R.id.layout_comment_content_detail_fragment)
    LinearLayout mCommentLayout;
    @BindView(R.id.layout_reader_level_content_detail_fragment)
    LinearLayout mReaderLayout;
    @BindView(R.id.reader_level__image_view)
    ImageView readerLevelImageView;
    @BindView(R.id.reader_level_text_view)
    TextView readerLevelTextView;
    @BindView(R.id.download_text_view)
    TextView downloadTextView;
    @BindView(R.id.download_relativelayout)
    RelativeLayout downloadRelativeLayout;
    @BindView(R.id.ads_linkTextView)
    TextView adsLinkTextView;
    @BindView(R.id.network_error_view)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.read_count_text_view)
    TextView readCountViews;
    @BindView(R.id.comments_textview)
    TextView articleCommentCounts;
    @BindView(R.id.likes_textview)
    TextView articleLikeCounts;
    @BindView(R.id.you_tube_video_view)
    VideoView mVideoView;
    @BindView(R.id.you_tube_layout)
    RelativeLayout youTubeLayout;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    ProgressBar progressBar;
    private View rootView;
    /**
     * Arguments read from the "FragmentData" key in onCreateView; nulled in onDestroy together
     * with rootView.
     */
    private FragmentData fragmentData;
    private ContentDetailContracts.Presenter mPresenter;
    Handler handler;
    /**
     * Ads from MainActivity.adsList that match the user's country; rebuilt on every successful
     * load, and onResume shows a fresh random one whenever it is non-empty.
     */
    private ArrayList<AdsLinkDataModel> adsFilteredList = new ArrayList<>();
    Runnable mRunnable;
    /**
     * Shared by downloadFile and the download branch of onActivityResult;
     * onRequestPermissionsResult sends only this code on to downloadFromUrl.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private Unbinder bindView;
    private boolean isYouTubeInitialized = false;
    /**
     * Stays null until content loads, and the share menu item does nothing while it is null.
     */
    private String shareUrl = null;
    private String mContentId;
    private String mContentType;
    private YouTubePlayerSupportFragment mYouTubePlayerFragment;
    /**
     * Starts as an empty string; the player listener only checks for null, so an empty id still
     * reaches cueVideo.
     */
    private String mVideoId = "";
    /**
     * Embedded-video playback position captured in onCommentClicked; loadVideo cues from it when
     * it is non-zero and from the start when it is zero.
     */
    private int mMilliSeconds = 0;
    /**
     * -1 until loadDataSuccess sets it; onCommentClicked skips the playback-position capture while
     * it is -1.
     */
    private int mContentTypeId = -1;
    private boolean mIsEmbedded;
    private String mAuthorId;
    /**
     * Set from ContentDetail.isClosed(); closed content blocks bookmarking and commenting, and
     * blocks reacting only for blogs.
     */
    private boolean mIsContentClosed = false;
    private boolean mIsActivityResult = false;
    private boolean mIsBookmarked = false;
    private boolean mIsChangedEmotion = false;
    private ContentDetail mContentDetailData = null;
    /**
     * 1 when the current user has reacted and 0 otherwise; updateContentLike toggles it and
     * loadDataSuccess picks the like icon from it.
     */
    private short mIsContentLiked = 0;
    /**
     * Like count shown on screen, changed locally by updateContentLike; a value of 0 stops the
     * reacted-users screen from opening.
     */
    private int mLikeCount = 0;
    private int mCommentCount = 0;
    /**
     * Variable required for video player
     */
    private int mCurrentPosition = 0;
    /**
     * While the status is still -1, like and comment taps neither act nor show the not-approved
     * alert.
     */
    private int mContentStatus = -1; // status = -1 - not loaded yet
    /**
     * Null while the content has no download title; downloadFile and onActivityResult only start a
     * download when it is set.
     */
    private String mDownloadUrl;
    /**
     * The current user's emotion id, with 0 meaning no reaction; updateReaction branches on this.
     */
    private int mEmotionTypeId;
    /**
     * Parallel comma-separated lists kept in step by index, for example types "1,4" with counts
     * "3,2" means id 1 has 3 reactions and id 4 has 2; both are passed to the reacted-users
     * screen.
     */
    private String mEmotionTypes;
    private String mEmotionTypeCounts;
    private final int CONTENT_STATUS_APPROVED = 2; // status = 2 - means it is displayable content
    /**
     * Opened by viewLink; it stays empty until showRandomAds picks an ad.
     */
    private String adsLinkUrl = "";
    /**
     * Id of the ad on screen; 0 means showRandomAds does not ask the presenter to count a view.
     */
    private int adId = 0;
    /**
     * On first initialisation it keeps the player in the static field, mirrors fullscreen changes
     * into isFullScreen and cues the video, which loads it without starting playback; on a
     * restored player it resumes playback through the stored static player.
     */
    private YouTubePlayer.OnInitializedListener mInitializedListener = new YouTubePlayer
            .OnInitializedListener() {
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                            YouTubePlayer player, boolean wasRestored) {
            if (mVideoId != null) {
                if (!wasRestored) {
                    youTubePlayer = player;
                    youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean isFullScreen) {
                            ContentDetailFragment.isFullScreen = isFullScreen;
                        }
                    });
                    youTubePlayer.cueVideo(mVideoId);
                } else {
                    youTubePlayer.play();
                }
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            CSharpApplication.logDebug(result.toString());
        }
    };

    public ContentDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The caller must put a FragmentData under the "FragmentData" argument key before the fragment
     * is shown, because onCreateView reads its ids without a null check.
     */
    public static ContentDetailFragment getInstance() {
        return new ContentDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Scroll plus enter-always flags make the activity toolbar scroll away with the content
        // and return as soon as the user scrolls back up.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);
        mYouTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();

        // rootView is kept across view re-creation, so binding, web view setup and the load
        // request run only on the first call; later calls return the same view with its loaded
        // state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_article_detail, container, false);
            bindView = ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                fragmentData = getArguments().getParcelable("FragmentData");
            }
            // Draws title, author line and category image from the passed-in data so the header
            // appears before the presenter responds.
            setInitialData(fragmentData);

            // The web view also renders embedded player scripts from loadDataSuccess, which is why
            // JavaScript is switched on here.
            simpleWebView.getSettings().setJavaScriptEnabled(true);
            simpleWebView.getSettings().setLoadsImagesAutomatically(true);
            simpleWebView.getSettings().setLoadWithOverviewMode(true);
            // TEXT_AUTOSIZING exists only from KitKat on, so older versions use NORMAL layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                simpleWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                simpleWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            simpleWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The presenter is built here rather than passed in; setPresenter can replace it
            // later.
            mPresenter = new ContentDetailPresenter(this);
            mContentId = fragmentData.getContentId();
            mContentType = fragmentData.getContentType();
            // Results arrive through loadDataSuccess or the network and server error views.
            mPresenter.loadData(mContentId, fragmentData.getContentTypeId());


            // Without LinkMovementMethod the ClickableSpan on the author name in this TextView
            // would not receive taps.
            articleDetailAuthorNameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The request code tells onActivityResult what to resume after login: a content reload for
     * likes, or the download for DOWNLOAD_REQUEST_CODE.
     */
    @Override
    public void showLoginActivity(int requestCode) {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Both items are added each time the menu is prepared, which happens again after
        // invalidateOptionsMenu calls in loadDataSuccess and showBookmarkedSuccessMessage.
        MenuItem itemShare = menu.add(Menu.NONE, MENU_SHARE_ICON, Menu.NONE, "Share");
        itemShare.setIcon(R.drawable.ic_action_share);
        itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Order value MENU_BOOKMARK_ICON (1) places bookmark after share, whose order is Menu.NONE
        // (0).
        MenuItem itemBookMark = menu.add(Menu.NONE, MENU_BOOKMARK_ICON, MENU_BOOKMARK_ICON, "Bookmark");
        itemBookMark.setIcon(R.drawable.ic_action_bookmark);
        itemBookMark.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        if (mContentStatus == CONTENT_STATUS_APPROVED) { // displaying options item only if content is approved
            itemShare.setVisible(true);
            itemBookMark.setVisible(true);
            if (mIsBookmarked) {
                // An alpha of 130 out of 255 dims the icon to mark content already bookmarked; 255
                // restores it to full strength.
                itemBookMark.getIcon().setAlpha(130);
                itemBookMark.setVisible(true);
            } else {
                itemBookMark.getIcon().setAlpha(255);
                itemBookMark.setVisible(true);
            }
        } else {
            itemShare.setVisible(false);
            itemBookMark.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so whatever presenter.start does is repeated
        // each time the screen becomes visible.
        mPresenter.start();

    }


    public void retry() {
        // Uses the ids from the arguments rather than the loaded detail, so it works even when the
        // first load failed.
        mPresenter.retryData(fragmentData.getContentId(), fragmentData.getContentTypeId());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentData.getFragmentTitle() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Capitalises the content type and drops a trailing "s" unless it is "news":
                    // "articles" becomes "Article", "blogs" becomes "Blog", and "news" becomes
                    // "News".
                    String title = fragmentData.getFragmentTitle().substring(0, 1).toUpperCase()
                            + fragmentData.getFragmentTitle().substring(1);

                    if (!title.equalsIgnoreCase("news") && title.charAt(title.length() - 1) == 's') {
                        title = title.substring(0, title.length() - 1);
                    }
                    ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(title);
                }
            }).run();
        }
        logFragmentView();

        // Only resumes when pauseVideo saved a position above 0.
        if (mCurrentPosition > 0) {
            resumeVideo();
        }

        // onCommentClicked stores the count under KEY_COMMENT_COUNT before opening the comments
        // screen; if the stored value differs from the loaded count it is shown instead, for
        // example loaded 4 and stored 5 displays 5. mCommentCount itself is left unchanged.
        int commentCount = PrefUtil.getInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, 0);
        if (mCommentCount != commentCount) {
            articleCommentCounts.setText(String.valueOf(commentCount));
        }

        // Each resume picks a new random ad, and showRandomAds reports another view for it when
        // its id is non-zero.
        if (adsFilteredList != null && adsFilteredList.size() > 0) {
            showRandomAds();
        }
    }

    @Override
    String getViewNameForLog() {
        return "Content Detail";
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String contentType = null;
        switch (id) {
            case MENU_SHARE_ICON:
                // Nothing is shared until loadDataSuccess has set the URL.
                if (shareUrl != null) {
                    Utility.shareUrl(shareUrl, getActivity());
                }
                return true;
            case MENU_BOOKMARK_ICON:
                contentType = Utility.getSingularContentType(fragmentData.getContentType());
                if (mIsContentClosed) {
                    showAlert("This " + contentType + " is closed.");
                    return true;
                }
                if (!mIsBookmarked) {
                    // The feeds observable is told the item is bookmarked, along with where the
                    // screen was opened from, before the presenter's bookmark result comes back.
                    CSharpApplication.getInstance().getFeedsObservable().setBookmarked(true, fragmentData
                            .getComingFrom());
                    mPresenter.bookmarkContent(fragmentData.getContentId(), fragmentData.getContentTypeId(),
                            contentType);
                } else {
                    // Once showBookmarkedSuccessMessage or the loaded detail marks the item
                    // bookmarked, further taps only show this alert.
                    showAlert("This " + contentType + " has already saved in your bookmarks.");
                }
                return true;
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the YouTube player as needing set-up again, then saves the native video position
        // and suspends it.
        isYouTubeInitialized = false;
        pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a login started by a reaction, the content is loaded again so the user's own
        // reaction and counts come back from the server.
        if ((requestCode == AppConstant.CONTENT_LIKE_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            mIsActivityResult = true;

            // Content type 3 is the branch that may host a YouTube player, so its player fragment
            // is removed before reloading.
            if (mContentTypeId == 3) {
                removeYouTubePlayerFragment();
            }

            mPresenter.loadData(fragmentData.getContentId(), fragmentData.getContentTypeId());
            if (youTubePlayer != null)
                youTubePlayer.release();
        } else if ((requestCode == AppConstant.DOWNLOAD_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            if (mDownloadUrl != null) {
                // After login for a download, the storage permission is still needed before
                // DownloadManager can write to public external storage.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_ASK_PERMISSIONS);
                    // Returning here skips the super call; the download then continues from
                    // onRequestPermissionsResult.
                    return;
                } else {
                    downloadFromUrl();
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the ButterKnife view references, and the presenter gets
        // destroyInstances before it is dropped so it stops calling back.
        if (bindView != null) {
            bindView.unbind();
            bindView = null;
        }
        if (mPresenter != null) {
            mPresenter.destroyInstances();
            mPresenter = null;
        }

        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        // Dropping the cached root means a later onCreateView inflates, binds and loads again from
        // scratch.
        rootView = null;
        fragmentData = null;
    }


    @OnClick(R.id.likes_textview)
    void onLikeCountTextClicked() {
        // With no reactions there is nothing to list.
        if (mLikeCount == 0)
            return;
        // Hands the reacted-users screen the content ids, the logged-in user's author id, the two
        // parallel emotion strings and the total like count.
        ReactedUsersListFragment.FragmentData fragmentData = new ReactedUsersListFragment.FragmentData(
                "Reacted Users", mContentId, mContentType,
                LoginManager.getInstance().getUserData().getAuthorID(),
                mEmotionTypeCounts, mEmotionTypes, mLikeCount);
        BaseFragment reactedUsersFragment = ReactedUsersListFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
        reactedUsersFragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(reactedUsersFragment, false);
    }

    @OnClick(R.id.layout_like_content_detail_fragment)
    void onLikeClicked(View view) {
        // Reactions are offered only for approved content; before the load finishes (status -1)
        // the tap is ignored silently.
        if (mContentStatus == CONTENT_STATUS_APPROVED) { // only display like dialog if content is approved
            // Closed blogs get a dedicated message; closed content of other types still opens the
            // reaction pop-up.
            if (mIsContentClosed && fragmentData.getContentType().equalsIgnoreCase("Blogs")) {
                AlertDialogManager.showAlertDialog(getActivity(), getString(R.string
                        .closed_blog_message));
                return;
            }

            showReactionPopUp(view);
        } else if (mContentStatus != -1) {
            showAlert("This content is not approved.");
        }
    }

    @OnClick(R.id.download_relativelayout)
    public void getUserProfileData() {
        mPresenter.getUserDetail();
    }

    /**
     * Login comes first, and its result resumes in onActivityResult; after that the storage
     * permission is checked, then the file is queued. A null download URL makes the tap do nothing
     * for a logged-in user.
     */
    @OnClick(R.id.download_relativelayout)
    public void downloadFile() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            showLoginActivity(AppConstant.DOWNLOAD_REQUEST_CODE);
        } else if (mDownloadUrl != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                downloadFromUrl();
            }
        }
    }

    @OnClick(R.id.ads_linkTextView)
    public void viewLink() {
        // Before any ad is picked adsLinkUrl is empty, so the intent gets an empty URI.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(adsLinkUrl));
        startActivity(browse);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array is treated like a denial, so the alert is shown and
                // nothing is downloaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFromUrl();
                } else {
                    showAlert(mContext.getString(R.string.storage_permission_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null once the view is detached, and Snackbar needs a view to anchor to.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        // Hides the web view and shows the shared error view with the network message and Wi-Fi
        // icon; false restores the web view and hides the error view.
        if (show) {
            simpleWebView.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString
                    (R.string.network_connection_message), R.drawable.ic_wifi);

        } else {
            simpleWebView.setVisibility(View.VISIBLE);
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        // Same swap as the network error view, but with the server message and cloud icon.
        if (show) {
            simpleWebView.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(
                    getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            simpleWebView.setVisibility(View.VISIBLE);
            mConnectionView.setVisibility(View.GONE);
        }
    }

    public void onNetworkErrorViewRetryClicked() {
        // Calls loadData rather than retryData, with the ids from the arguments.
        mPresenter.loadData(fragmentData.getContentId(), fragmentData.getContentTypeId());
    }

    @Override
    public void loadDataError(VolleyError error) {

    }

    @Override
    public void loadDataSuccess(ContentDetail contentDetail) {
        // A null detail is ignored, so whatever is on screen stays.
        if (contentDetail != null) {
            // Cleared first so a repeated load, such as the reload after a like-login result, does
            // not add the same ads twice.
            if (!adsFilteredList.isEmpty())
                adsFilteredList.clear();
            if (MainActivity.adsList != null && MainActivity.adsList.size() > 0) {
                // Keeps ads whose country is "All" or matches the logged-in user's country,
                // ignoring case; ads with a null country are dropped. A user in "india" keeps ads
                // marked "ALL" or "India" and loses ones marked "US".
                for (int i = 0; i < MainActivity.adsList.size(); i++) {
                    // Filter the Ads List with respect to user logged in country
                    if (MainActivity.adsList.get(i).getCountry() != null &&
                            (MainActivity.adsList.get(i).getCountry().equalsIgnoreCase("All") ||
                                    MainActivity.adsList.get(i).getCountry().equalsIgnoreCase
                                            (LoginManager.getInstance().getUserData().getUserCountry()))) {

                        adsFilteredList.add(MainActivity.adsList.get(i));
                    }
                }
            }
            if (adsFilteredList.size() > 0) {
                adsLinkTextView.setVisibility(View.VISIBLE);
                showRandomAds();

            } else {
                adsLinkTextView.setVisibility(View.GONE);
            }

            // get content Detail
            mContentDetailData = contentDetail;
            fragmentData.setCategoryImageUrl(contentDetail.getCategoryImageUrl());
            mIsContentClosed = contentDetail.isClosed();
            shareUrl = contentDetail.getFullPath();
            mIsEmbedded = contentDetail.isEmbeded();
            mAuthorId = contentDetail.getAuthorId();
            mIsBookmarked = contentDetail.isBookmarked();
            mContentStatus = contentDetail.getStatus();
            mEmotionTypeId = contentDetail.getEmotionTypeId();
            mEmotionTypes = contentDetail.getEmotionTypes();
            mEmotionTypeCounts = contentDetail.getEmotionTypeCounts();
            // Rebuilds the menu so share and bookmark show only for approved content, with the
            // bookmark icon dimmed when already bookmarked.
            getActivity().invalidateOptionsMenu();
            mContentTypeId = contentDetail.getContentTypeId();
            mIsContentLiked = contentDetail.isContentLiked();


            String description = "";
            // Content type 3 takes the video path: an embedded script containing "youtube" past
            // index 0 goes to the web view resized to the screen; anything else plays the video
            // file in the native VideoView.
            if (contentDetail.getContentTypeId() == 3) {
                simpleWebView.setVisibility(View.VISIBLE);
                youTubeLayout.setVisibility(View.GONE);
                if (contentDetail.isEmbeded() && contentDetail.getEmbededScript().indexOf("youtube") > 0) {
                    // Show embedded script (Video Player), resized to the screen width
                    description = contentDetail.getEmbededScript();
                    // Example: a 1080 px wide screen at density 3.0 gives 360 dp; with a padding
                    // dimension of 32 the width becomes 328 and the height 328 - 120 = 208.
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int width = point.x;
                    int screenWidthDp = pxToDp(width);
                    int videoWidth = screenWidthDp - (int) getResources().getDimension(R.dimen.content_detail_padding);
                    int videoHeight = videoWidth - (screenWidthDp / 3);
                    // Rewrites every width="N" with 1 to 4 digits to the computed width, for
                    // example width="560" becomes width="328"; values such as width="100%" do not
                    // match and are left alone.
                    final Pattern widthPattern = Pattern.compile("width=\\\"([0-9]{1,4})\\\"");
                    Matcher widthMatcher = widthPattern.matcher(description);
                    description = widthMatcher.replaceAll("width=" + "\"" + videoWidth + "\"");


                    // Same rewrite for height, so the embedded player takes the computed size.
                    final Pattern heightPattern = Pattern.compile("height=\\\"([0-9]{1,4})\\\"");
                    Matcher heightMatcher = heightPattern.matcher(description);
                    String heightFixedValue = "height=" + "\"" + videoHeight + "\"";
                    description = heightMatcher.replaceAll(heightFixedValue);

                } else {
                    simpleWebView.setVisibility(View.GONE);
                    youTubeLayout.setVisibility(View.VISIBLE);
                    playVideoWithNativePlayer(contentDetail.getVideoFilePath());
                }

            } else {
                mVideoView.setVisibility(View.GONE);
                youTubeLayout.setVisibility(View.GONE);
                simpleWebView.setVisibility(View.VISIBLE);
                description = contentDetail.getDescription();
            }
            // Empty bodies and the literal text "null" are not loaded, which leaves the web view
            // as it was.
            if (description != null
                    && !description.isEmpty()
                    && !description.equalsIgnoreCase("null")) {
                // Links tapped inside the body open in an external app through
                // CustomWebViewClient.
                simpleWebView.setWebViewClient(new CustomWebViewClient(simpleWebView));
                // The body is wrapped by getHtmlData so images shrink to the screen width.
                loadHtmlData(simpleWebView, getHtmlData(description));
            }
            articleDetailSubHeadingTextView.setText(Html.fromHtml(contentDetail.getBriefSummary()
                    != null ? contentDetail.getBriefSummary() : ""));


            // The counts arrive as strings; a null or non-numeric value makes Integer.valueOf
            // throw here.
            mCommentCount = Integer.valueOf(contentDetail.getCommentsCount());
            mLikeCount = Integer.valueOf(contentDetail.getLikesCount());
            articleLikeCounts.setText(String.valueOf(mLikeCount));
            articleCommentCounts.setText(String.valueOf(mCommentCount));
            // NumberFormatter output replaces the raw read count; a null count leaves the view
            // untouched.
            if (contentDetail.getReadsCount() != null) {
                String formattedNumber = NumberUtil.formatNumber(Long.valueOf(contentDetail
                        .getReadsCount()));
                readCountViews.setText(formattedNumber);
            }
            // Stored on the arguments so onCommentClicked can pass the loaded count on to the
            // comments screen.
            fragmentData.setCommentCount(contentDetail.getCommentsCount());


            if (contentDetail.getReaderLevel() == null) {
                readerLevelImageView.setVisibility(View.GONE);
                readerLevelTextView.setVisibility(View.GONE);
            } else {
                readerLevelImageView.setVisibility(View.VISIBLE);
                readerLevelTextView.setVisibility(View.VISIBLE);
                // Levels "0", "1" and "2" map to beginner, intermediate and expert images; any
                // other non-null value leaves both views visible with whatever image they already
                // had.
                if (contentDetail.getReaderLevel().equalsIgnoreCase("0")) {
                    readerLevelImageView.setImageResource(R.drawable.reader_beginner);
                } else if (contentDetail.getReaderLevel().equalsIgnoreCase("1")) {
                    readerLevelImageView.setImageResource(R.drawable.reader_intermediate);
                } else if (contentDetail.getReaderLevel().equalsIgnoreCase("2")) {
                    readerLevelImageView.setImageResource(R.drawable.reader_expert);
                }
            }

            // Setting downloading link to textview
            if (contentDetail.getDownloadTitle() == null) {
                downloadRelativeLayout.setVisibility(View.GONE);
            } else {
                downloadRelativeLayout.setVisibility(View.VISIBLE);
                downloadTextView.setText(contentDetail.getDownloadTitle());
                mDownloadUrl = ApiManager.getDownloadUrl(contentDetail.getDownloadLinkURL());
            }

            articleDetailHeadingTextView.setText(Html.fromHtml(contentDetail.getTitle()));
            // The author line now uses the published date; setInitialData drew it from the
            // last-updated date in the arguments.
            articleDetailAuthorNameTextView.setText(getSpannableString(contentDetail.getAuthorName(),
                    DateUtil.getStringDate(
                    contentDetail.getPublishedDate()), contentDetail.getAuthorUniqueName()));

            // Set like image
            if (mIsContentLiked == 1) {

                switch (mEmotionTypeId) {
                    case EMOTION_TYPE_LIKE:
                        articleDetailLikeImage.setImageResource(R.drawable.ic_like);
                        break;
                    case EMOTION_TYPE_AWESOME:
                        articleDetailLikeImage.setImageResource(R.drawable.ic_awsome);
                        break;
                    case EMOTION_TYPE_INTERESTING:
                        articleDetailLikeImage.setImageResource(R.drawable.ic_smile);
                        break;
                    case EMOTION_TYPE_LOVE:
                        articleDetailLikeImage.setImageResource(R.drawable.ic_love);
                        break;
                    case EMOTION_TYPE_POOR:
                        articleDetailLikeImage.setImageResource(R.drawable.ic_sad);
                        break;
                    case EMOTION_TYPE_OK:
                        articleDetailLikeImage.setImageResource(R.drawable.ic_mute);
                        break;
                    default:
                        break;
                }
            } else {
                articleDetailLikeImage.setImageResource(R.drawable.ic_unlike);
            }
            // set category image if have one
            if (contentDetail.getCategoryImageUrl() != null) {
                // loading image value in image view
                if (contentDetail.getCategoryImageUrl().contains(".svg")) {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    requestBuilder.load(Uri.parse(ApiManager.getImageUrl(contentDetail.getCategoryImageUrl()))).into(articleCategoryImage);
                } else {
                    Glide.with(getActivity())
                            .load(ApiManager.getImageUrl(contentDetail.getCategoryImageUrl()))
                            .placeholder(R.drawable.default_placeholder)
                            .into(articleCategoryImage);
                }
            }


        }
    }

    /**
     * Cuts the value between the first src=" and the next quote, then takes the id after watch?v=,
     * /videos/ or embed/ up to a #, & or ?. For example a src whose path contains
     * embed/abc123?rel=0 yields abc123, and no match gives "". Without src=" idx is -1, so the cut
     * starts at index 4 instead.
     */
    private String getVideoId(String videoUrl) {
        int idx = videoUrl.indexOf("src=\"");
        String finalString = videoUrl.substring(idx + 5, videoUrl.indexOf("\"", idx + 5));

        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(finalString);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * With no saved position the video is cued from the start, otherwise from mMilliSeconds; an
     * IllegalStateException from the player falls back to setUpYouTubePlayer.
     */
    private void loadVideo(String videoId) {
        try {
            if (mMilliSeconds == 0) {
                youTubePlayer.cueVideo(videoId);
            } else {
                youTubePlayer.cueVideo(videoId, mMilliSeconds);
            }
        } catch (IllegalStateException e) {
            setUpYouTubePlayer(videoId);
        }
    }


    private void resumeVideo() {
    }

    private void setUpYouTubePlayer(String youtubeKey) {
    }

    @Override
    public void showAlert(String message) {
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.show();
        }

    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Reports whether the fragment is attached, so the presenter can check before it touches views
     * after an async result.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is wiped before logout; finishAffinity then closes every
        // activity in the task so Back cannot return to signed-in screens.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance()
                .getApplicationContext()).deleteAllRecentActivityData();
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
    public void showUserProfileActivity(String authorUniqueName) {
        // Opens the profile for the unique name that a tap on the author span passed to the
        // presenter.
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, authorUniqueName);
        startActivity(intent);
    }

    @Override
    public void showBookmarkedSuccessMessage(String message) {
        // Flipping the flag and rebuilding the menu dims the bookmark icon, and later taps only
        // show the already-saved alert.
        mIsBookmarked = true;
        getActivity().invalidateOptionsMenu();
        showAlert(message);
    }

    @Override
    public void updateLikeCount(int likeCount) {

    }

    @Override
    public void setPresenter(ContentDetailContracts.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick(R.id.layout_comment_content_detail_fragment)
    void onCommentClicked() {
        // Comments open only for approved content; before loading finishes (status -1) the tap is
        // ignored silently.
        if (mContentStatus == CONTENT_STATUS_APPROVED) { // only display comment dialog if content
            // is approved
            String contentType = Utility.getSingularContentType(fragmentData.getContentType());
            if (mIsContentClosed) {
                showAlert("This " + contentType + " is closed");
                return;
            }
            try {
                // Re-reads the count from the TextView because onResume may have shown a newer
                // stored value; if parsing fails the previous mCommentCount is kept.
                mCommentCount = Integer.valueOf(articleCommentCounts.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (mContentTypeId != -1) {
                // For embedded video the current playback position is saved before leaving, so
                // loadVideo can cue from it when the user returns.
                if (mContentTypeId == 3 && mIsEmbedded) {
                    // remember the playback position of the embedded video
                    if (youTubePlayer != null) {
                        try {
                            mMilliSeconds = youTubePlayer.getCurrentTimeMillis();
                        } catch (IllegalStateException e) {
                            setUpYouTubePlayer(mVideoId);
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The comments screen receives the ids, author id, closed flag, title, category image
            // and the comment count stored by loadDataSuccess.
            ContentCommentsListFragment.FragmentData fragmentData = new ContentCommentsListFragment.FragmentData(
                    this.fragmentData.getContentId(), this
                    .fragmentData.getContentType(), mAuthorId);
            fragmentData.setContentClosed(mIsContentClosed);
            fragmentData.setTitle(this.fragmentData.getTitle());
            fragmentData.setCategoryImageUrl(this.fragmentData.getCategoryImageUrl());
            fragmentData.setCommentCount(this.fragmentData.getCommentCount());

            Bundle bundle = new Bundle();
            bundle.putParcelable("FragmentData", fragmentData);
            BaseFragment baseFragment = ContentCommentsListFragment.getInstance();
            baseFragment.setArguments(bundle);
            fragmentCallbackListener.showFragment(baseFragment, false);
            // Stored so onResume can later compare it with the loaded count.
            PrefUtil.putInt(getActivity(), AppConstant
                    .KEY_COMMENT_COUNT, mCommentCount);

        } else if (mContentStatus != -1) {
            showAlert("This content is not approved.");
        }
    }

    private void loadHtmlData(WebView simpleWebView, String description) {
        // A null base URL leaves relative links and images in the body without a base to resolve
        // against.
        simpleWebView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
    }


    private void setInitialData(FragmentData fragmentData) {
        // Nothing is drawn when the arguments carry no title; the category image is drawn only if
        // a URL is present too.
        if (fragmentData.getTitle() != null) {
            if (fragmentData.getCategoryImageUrl() != null) {
                Glide.with(getActivity())
                        .load(ApiManager.getImageUrl(fragmentData.getCategoryImageUrl()))
                        .centerCrop()
                        .placeholder(R.drawable.default_placeholder)
                        .crossFade()
                        .into(articleCategoryImage);

            }
            articleDetailHeadingTextView.setText(Html.fromHtml(fragmentData.getTitle()));
            articleDetailAuthorNameTextView.setText(getSpannableString(fragmentData.getAuthorName(),
                    DateUtil.getStringDate
                            (fragmentData.getLastUpdatedDate()), fragmentData
                            .getAuthorUniqueName()));
        }

    }

    /**
     * Builds "By " plus the author name, coloured and clickable, plus " on " and a space before
     * the date when the date is non-empty: author "A" and date "D" give "By A on  D" with two
     * spaces.
     */
    private Spannable getSpannableString(String authorName, String displayDate, final String
            authorUniqueName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("By ");
        SpannableString authorNameSpannable = new SpannableString(authorName);
        authorNameSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                R.color.list_author_text_color)), 0, authorName.length(), Spannable.SPAN_USER);
        // The clickable span covers only the name, so taps on "By" or the date do nothing.
        authorNameSpannable.setSpan(new UserNameClickableSpan(authorUniqueName), 0, authorName.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(authorNameSpannable);
        if (!displayDate.isEmpty()) {
            spannableStringBuilder.append(" on ");
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(displayDate);
        }

        return spannableStringBuilder;
    }


    private void downloadFromUrl() {
        // The download row is disabled as soon as a download is attempted, including when the file
        // already exists or an error occurs.
        downloadRelativeLayout.setEnabled(false);

        // The file name is the last path segment, for example ".../files/sample code.zip" gives
        // "sample code.zip"; spaces are then encoded as %20 in the URL only, so the title and
        // saved name keep them.
        String fileName = mDownloadUrl.substring(mDownloadUrl.lastIndexOf('/') + 1);
        try {
            if (FileUtil.need2Download(fileName)) {
                mDownloadUrl = mDownloadUrl.replace(" ", "%20");
                DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService
                        (Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(mDownloadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Allows Wi-Fi and mobile data but not roaming, shows a notification that stays
                // after completion, and saves under FileUtil.BASE_STORE_PATH in public external
                // storage.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle(fileName)
                        .setDescription("Downloading ..").setNotificationVisibility(DownloadManager
                        .Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(FileUtil.BASE_STORE_PATH, fileName);
                downloadmanager.enqueue(request);
            } else {
                String message = getActivity().getString(R.string.message_file_exist);
                showAlert(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = getActivity().getString(R.string.directory_creation_error);
            showAlert(message);
        }
    }

    private void playVideoWithNativePlayer(String videoUrl) {
        // The progress bar stays visible until the video is prepared or fails.
        progressBar.setVisibility(View.VISIBLE);
        LogUtil.v(videoUrl);

        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(mVideoView);

        Uri video = Uri.parse(videoUrl);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoURI(video);
        mVideoView.requestFocus();

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.INVISIBLE);
                // Starts from the position saved by pauseVideo, or from 1 ms when there is none.
                if (mCurrentPosition > 0) {
                    mVideoView.seekTo(mCurrentPosition);
                } else {
                    mVideoView.seekTo(1);
                }
                mVideoView.start();

            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT)
                        .show();// display a toast when an error is occured while playing an video
                // Returning true marks the error as handled, so the completion listener is not
                // triggered for it.
                return true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After playback ends the video is moved back to 1 ms, ready to replay.
                mVideoView.seekTo(1);
            }
        });

    }

    /**
     * Divides by the system display density and truncates, for example 1080 px at density 2.625
     * gives 411.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    private String getHtmlData(String bodyHTML) {

        // The style caps images at the container width and keeps their aspect ratio by letting
        // width and height be auto.
        String head = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}" +
                "</style></head><body>";
        String tail = "</body></html>";
        return head + bodyHTML + tail;
    }


    private class UserNameClickableSpan extends ClickableSpan {
        String userUniqueName;

        public UserNameClickableSpan(String userUniqueName) {
            this.userUniqueName = userUniqueName;
        }

        @Override
        public void onClick(View textView) {
            // Taps go to the presenter, which decides whether to open the profile.
            mPresenter.startProfileActivity(userUniqueName);

        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // super is not called, so the span adds neither the link colour nor the underline and
            // the ForegroundColorSpan colour shows.
            ds.setUnderlineText(false);
        }
    }

    private void pauseVideo() {
        // The position must be read before suspend, which frees the player's resources.
        mCurrentPosition = mVideoView.getCurrentPosition();
        mVideoView.suspend();
    }

    private class CustomWebViewClient extends WebViewClient {
        private WebView webView;

        public CustomWebViewClient(WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //override url loading to open all links in external browser instead of opening in
            // main app
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Returning true stops the web view from loading the URL itself; the body loaded
            // through loadDataWithBaseURL does not pass through here.
            startActivity(i);
            return true;
        }
    }

    private void removeYouTubePlayerFragment() {
    }

    private void releasePlayer() {
        // Checked for null because the bound view can be gone once the fragment is unbound.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

    }

    /**
     * Parcelable argument bundle carrying what the detail screen needs before loading plus the
     * origin screen; onCreateView reads it back from the "FragmentData" key.
     */
    public static class FragmentData implements BaseFragmentData {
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
        String Title;
        String AuthorUniqueName;
        String ContentType;
        String LastUpdatedDate;
        String CategoryImageUrl;
        String AuthorName;
        String ContentId;
        String ContentTypeId;
        String CommentCount;
        String CategoryName;
        String comingFrom;

        /**
         * Only the ids and the origin are set here; title, author, dates and the other display
         * fields are filled through setters.
         */
        public FragmentData(String contentId, String contentTypeId, String comingFrom) {
            this.ContentId = contentId;
            this.ContentTypeId = contentTypeId;
            this.comingFrom = comingFrom;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return ContentType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCategoryImageUrl() {
            return CategoryImageUrl;
        }

        public void setCategoryImageUrl(String categoryImageUrl) {
            CategoryImageUrl = categoryImageUrl;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getAuthorUniqueName() {
            return AuthorUniqueName;
        }

        public void setAuthorUniqueName(String authorUniqueName) {
            AuthorUniqueName = authorUniqueName;
        }

        public String getLastUpdatedDate() {
            return LastUpdatedDate;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            LastUpdatedDate = lastUpdatedDate;
        }

        public String getContentId() {
            return ContentId;
        }

        public String getContentTypeId() {
            return ContentTypeId;
        }

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String contentType) {
            ContentType = contentType;
        }

        public void setCommentCount(String commentCount) {
            CommentCount = commentCount;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getComingFrom() {
            return comingFrom;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            // The write order must match the read order in the private Parcel constructor field
            // for field, or values land in the wrong fields.
            parcel.writeString(ContentId);
            parcel.writeString(ContentTypeId);
            parcel.writeString(Title);
            parcel.writeString(CategoryImageUrl);
            parcel.writeString(AuthorName);
            parcel.writeString(ContentType);
            parcel.writeString(LastUpdatedDate);
            parcel.writeString(CommentCount);
            parcel.writeString(CategoryName);
            parcel.writeString(comingFrom);
        }

        private FragmentData(Parcel parcel) {
            ContentId = parcel.readString();
            ContentTypeId = parcel.readString();
            Title = parcel.readString();
            CategoryImageUrl = parcel.readString();
            AuthorName = parcel.readString();
            ContentType = parcel.readString();
            LastUpdatedDate = parcel.readString();
            CommentCount = parcel.readString();
            CategoryName = parcel.readString();
            comingFrom = parcel.readString();
        }
    }

    void showReactionPopUp(View button) {
        // The pop-up is built from MainActivity.emotions, so with no emotions loaded nothing
        // appears.
        if (MainActivity.emotions == null || MainActivity.emotions.isEmpty())
            return;
        // Inflate the layout using a layout inflater
        LinearLayout reactionElementsLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.reaction_elements_layout, null);
        // Measuring with UNSPECIFIED specs gives the layout's natural height before it is shown,
        // which the placement check below needs.
        reactionElementsLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Make a new PopupWindow object, and set the views inside it.
        final PopupWindow reactionsPopup = new PopupWindow(reactionElementsLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Fills the layout with one icon per emotion and wires each one to dismiss this pop-up.
        prepareReactionLayout(reactionElementsLayout, reactionsPopup);
        // Change popup's settings
        reactionsPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable together with outside-touchable lets a tap outside the pop-up
        // dismiss it.
        reactionsPopup.setBackgroundDrawable(new BitmapDrawable());
        reactionsPopup.setOutsideTouchable(true);

        // Get screen size and the selected view object
        int[] location = new int[2];
        button.getLocationOnScreen(location);

        // Set the location of the popup window
        Point point = new Point();
        point.x = location[0];
        point.y = location[1];

        int buttonHeight = button.getHeight();
        int reactionViewHeight = reactionElementsLayout.getMeasuredHeight();
        int marginBetweenButtonAndReaction = (int) mContext.getResources().getDimension(R.dimen.top_padding_btw_view_and_popup_content_detail);

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // The action-bar height comes from the theme attribute; it stays 0 if the theme does not
        // define it.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        // Shown above the button when its top is lower than button height + pop-up height + action
        // bar, otherwise below. Example: top 900, button 100, pop-up 150, action bar 168 gives 900
        // > 418, so the pop-up goes at y = 900 - (100 + margin). Both cases shift x left by the
        // button height.
        if (point.y > buttonHeight + reactionViewHeight + actionBarHeight) {
            // show above the button
            reactionsPopup.showAtLocation(button, Gravity.NO_GRAVITY, point.x - button.getHeight(), point.y - (button.getHeight() + marginBetweenButtonAndReaction));
        } else {
            // show below the button
            reactionsPopup.showAtLocation(button, Gravity.NO_GRAVITY, point.x - button.getHeight(), point.y + (button.getHeight() + marginBetweenButtonAndReaction));
        }

    }

    void prepareReactionLayout(LinearLayout linearLayout, final PopupWindow reactionsPopup) {
        if (MainActivity.emotions == null)
            return;
        // One ImageView per emotion, each tagged with its Emotion so the shared click handler
        // knows which was chosen.
        ImageView[] imageViewArr = new ImageView[MainActivity.emotions.size()];
        int i = 0;
        while (i < MainActivity.emotions.size()) {
            Emotion emotion = MainActivity.emotions.get(i);
            imageViewArr[i] = new ImageView(getActivity());
            imageViewArr[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageViewArr[i].setTag(emotion);
            imageViewArr[i].setPadding(6, 6, 6, 6);

            linearLayout.addView(imageViewArr[i]);
            imageViewArr[i].setImageResource(getLikeEmotionResource(emotion.getId()));
            imageViewArr[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Emotion selectedEmotion = (Emotion) v.getTag();
                    // The main like icon changes at once, even when the user is not logged in yet.
                    articleDetailLikeImage.setImageResource(getLikeEmotionResource(selectedEmotion.getId()));
                    // Without login the pop-up stays open and login starts; the like-login result
                    // later reloads the content.
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        showLoginActivity(AppConstant.CONTENT_LIKE_REQUEST_CODE);
                    } else {
                        mPresenter.likeContent(fragmentData.getContentId(), fragmentData.getContentType(),
                                String.valueOf(selectedEmotion.getId()));
                        // updateContentLike must run before updateReaction, since it compares
                        // against the previous mEmotionTypeId that updateReaction then overwrites.
                        updateContentLike(selectedEmotion);
                        updateReaction(String.valueOf(selectedEmotion.getId()), "1");
                        reactionsPopup.dismiss();
                    }
                }
            });
            i++;
        }

    }

    /**
     * Counts one like per user: tapping the current emotion again removes it (count minus 1, empty
     * icon), a different emotion only switches it with the count unchanged, and no earlier
     * reaction adds 1. Example: count 10 with LOVE, tap LOVE gives 9, tap AWESOME stays 10.
     */
    private void updateContentLike(Emotion selectedEmotion) {
        if (mIsContentLiked == 1) {
            if (selectedEmotion.getId() == mEmotionTypeId) {
                mLikeCount = mLikeCount - 1;
                mIsContentLiked = 0;
                articleDetailLikeImage.setImageResource(R.drawable.ic_unlike);
            }
        } else {
            mLikeCount = mLikeCount + 1;
            mIsContentLiked = 1;
        }
        articleLikeCounts.setText(String.valueOf(mLikeCount));
    }

    /**
     * Any id outside the five listed, EMOTION_TYPE_POOR included, gets the sad icon.
     */
    public static int getLikeEmotionResource(int emotionId) {
        if (emotionId == EMOTION_TYPE_LIKE) {
            return R.drawable.ic_like;
        } else if (emotionId == EMOTION_TYPE_LOVE) {
            return R.drawable.ic_love;
        } else if (emotionId == EMOTION_TYPE_AWESOME) {
            return R.drawable.ic_awsome;
        } else if (emotionId == EMOTION_TYPE_INTERESTING) {
            return R.drawable.ic_smile;
        } else if (emotionId == EMOTION_TYPE_OK) {
            return R.drawable.ic_mute;
        } else {
            return R.drawable.ic_sad;
        }
    }

    /**
     * Keeps mEmotionTypes and mEmotionTypeCounts in step with the user's choice, using value as
     * the count for a newly added type. With no current reaction the chosen type is incremented or
     * appended; choosing the current type again decrements it or removes it at 1 and clears the
     * current id; choosing another type does both, old then new. Example: types "1,4", counts
     * "3,1", current 4, choose 2: type 4 is removed, leaving "1" and "3", then 2 is appended,
     * giving "1,2" and "3,1", with 2 as the current id.
     */
    private void updateReaction(String emotionId, String value) {
        // The "8" reaction opens the reason dialog, but only when it is not already the user's
        // current reaction.
        if (emotionId.equals("8")) {
            if (Integer.valueOf(emotionId) != mEmotionTypeId) {
                ReasonDialog reasonDialog = new ReasonDialog(getActivity(), mPresenter, mContentDetailData);
                reasonDialog.setTitle(getString(R.string.reason_dialog_title));
                reasonDialog.show();
            }

        }
        if (mEmotionTypeId == 0) {
            mEmotionTypeId = Integer.valueOf(emotionId);
            if (mEmotionTypes != null && !mEmotionTypes.isEmpty()) {
                // A type already in the list just has its paired count raised by one.
                if (mEmotionTypes.contains(String.valueOf(mEmotionTypeId))) {
                    String[] emotionTypesList = mEmotionTypes.split(",");
                    String[] emotionTypeCountsList = mEmotionTypeCounts.split(",");
                    for (int i = 0; i < emotionTypesList.length; i++) {
                        if ((String.valueOf(mEmotionTypeId)).equals(emotionTypesList[i].trim())) {
                            emotionTypeCountsList[i] = String.valueOf(Integer.valueOf(emotionTypeCountsList[i].trim()) + 1);
                            mEmotionTypeCounts = TextUtils.join(",", emotionTypeCountsList);
                            break;
                        }
                    }
                } else {
                    // A new type is appended with value as its count, adding a comma only when the
                    // string is non-empty.
                    StringBuilder appendedEmotionTypes = new StringBuilder(mEmotionTypes);
                    StringBuilder appendedEmotionTypeCounts = new StringBuilder(mEmotionTypeCounts);
                    if (!mEmotionTypes.equals("")) {
                        appendedEmotionTypes = appendedEmotionTypes.append(",");
                    }
                    appendedEmotionTypes = appendedEmotionTypes.append(mEmotionTypeId);

                    if (!mEmotionTypeCounts.equals("")) {
                        appendedEmotionTypeCounts = appendedEmotionTypeCounts.append(",");
                    }
                    appendedEmotionTypeCounts = appendedEmotionTypeCounts.append(value);
                    mEmotionTypes = appendedEmotionTypes.toString();
                    mEmotionTypeCounts = appendedEmotionTypeCounts.toString();

                    // keep both lists sorted by emotion type id
                    String[] emotionTypesList = mEmotionTypes.split(",");
                    String[] emotionTypeCountsList = mEmotionTypeCounts.split(",");
                    // Exchange sort by numeric id that swaps the counts in step, for example types
                    // "4,1" with counts "2,1" become "1,4" and "1,2".
                    for (int i = 0; i < emotionTypesList.length; i++) {
                        for (int j = i + 1; j < emotionTypesList.length; j++) {
                            if (Integer.valueOf(emotionTypesList[i].trim()) > Integer.valueOf(emotionTypesList[j].trim())) {
                                String typeValue = emotionTypesList[i];
                                String typeCount = emotionTypeCountsList[i];
                                emotionTypesList[i] = emotionTypesList[j];
                                emotionTypeCountsList[i] = emotionTypeCountsList[j];
                                emotionTypesList[j] = typeValue;
                                emotionTypeCountsList[j] = typeCount;
                            }
                        }
                    }
                    mEmotionTypes = TextUtils.join(",", emotionTypesList);
                    mEmotionTypeCounts = TextUtils.join(",", emotionTypeCountsList);
                }
            } else {
                mEmotionTypes = String.valueOf(mEmotionTypeId);
                mEmotionTypeCounts = value;
            }
        } else if (emotionId.equals(String.valueOf(mEmotionTypeId))) {
            // Handling un like action
            String[] emotionTypesList = mEmotionTypes.split(",");
            String[] emotionTypeCountsList = mEmotionTypeCounts.split(",");

            for (int i = 0; i < emotionTypesList.length; i++) {
                if (emotionId.contains(emotionTypesList[i].trim())) {
                    // Above 1 the count drops by one; at 1 the type and its count are removed
                    // together so the lists stay paired.
                    if (Integer.valueOf(emotionTypeCountsList[i].trim()) > 1) {
                        emotionTypeCountsList[i] = String.valueOf(Integer.valueOf
                                (emotionTypeCountsList[i].trim()) - 1);
                        mEmotionTypeCounts = TextUtils.join(",", emotionTypeCountsList);
                    } else {
                        ArrayList<String> listOfEmotionTypes = new ArrayList<String>(Arrays.asList(emotionTypesList));
                        ArrayList<String> listOfEmotionTypeCounts = new ArrayList<String>(Arrays
                                .asList(emotionTypeCountsList));
                        listOfEmotionTypes.remove(i);
                        listOfEmotionTypeCounts.remove(i);
                        mEmotionTypes = TextUtils.join(",", listOfEmotionTypes);
                        mEmotionTypeCounts = TextUtils.join(",", listOfEmotionTypeCounts);
                    }
                    break;
                }
            }
            // 0 marks that the user now has no reaction, sending the next choice down the first
            // branch.
            mEmotionTypeId = 0;
        } else {
            if (mEmotionTypes != null && !mEmotionTypes.isEmpty()) {
                // First takes the user's previous reaction out of the counts, using the same
                // decrement-or-remove rule as an unlike.
                if (mEmotionTypes.contains(String.valueOf(mEmotionTypeId))) {
                    String[] emotionTypesList = mEmotionTypes.split(",");
                    String[] emotionTypeCountsList = mEmotionTypeCounts.split(",");
                    for (int i = 0; i < emotionTypesList.length; i++) {
                        if ((String.valueOf(mEmotionTypeId)).contains(emotionTypesList[i].trim())) {
                            // Handling un like action
                            if (Integer.valueOf(emotionTypeCountsList[i].trim()) > 1) {

                                emotionTypeCountsList[i] = String.valueOf(Integer.valueOf
                                        (emotionTypeCountsList[i].trim()) - 1);
                                mEmotionTypeCounts = TextUtils.join(",", emotionTypeCountsList);
                            } else {
                                ArrayList<String> listOfEmotionTypes = new ArrayList<String>(Arrays.asList
                                        (emotionTypesList));
                                ArrayList<String> listOfEmotionTypeCounts = new ArrayList<String>
                                        (Arrays.asList
                                                (emotionTypeCountsList));
                                listOfEmotionTypes.remove(i);
                                listOfEmotionTypeCounts.remove(i);
                                mEmotionTypes = TextUtils.join(",", listOfEmotionTypes);
                                mEmotionTypeCounts = TextUtils.join(",", listOfEmotionTypeCounts);
                            }
                            break;
                        }
                    }
                }

                // Then adds the new reaction, incrementing an existing entry or appending and
                // sorting.
                if (mEmotionTypes.contains(emotionId)) {
                    String[] emotionTypesList = mEmotionTypes.split(",");
                    String[] emotionTypeCountsList = mEmotionTypeCounts.split(",");
                    for (int i = 0; i < emotionTypesList.length; i++) {
                        if (emotionId.equals(emotionTypesList[i].trim())) {
                            emotionTypeCountsList[i] = String.valueOf(Integer.valueOf
                                    (emotionTypeCountsList[i].trim()) + 1);
                            mEmotionTypeCounts = TextUtils.join(",", emotionTypeCountsList);
                            break;
                        }
                    }
                } else {
                    StringBuilder appendedEmotionTypes = new StringBuilder(mEmotionTypes);
                    StringBuilder appendedEmotionTypeCounts = new StringBuilder(mEmotionTypeCounts);
                    if (!mEmotionTypes.equals("")) {
                        appendedEmotionTypes = appendedEmotionTypes.append(",");
                    }
                    appendedEmotionTypes = appendedEmotionTypes.append(emotionId);

                    if (!mEmotionTypeCounts.equals("")) {
                        appendedEmotionTypeCounts = appendedEmotionTypeCounts.append(",");
                    }
                    appendedEmotionTypeCounts = appendedEmotionTypeCounts.append(value);
                    mEmotionTypes = appendedEmotionTypes.toString();
                    mEmotionTypeCounts = appendedEmotionTypeCounts.toString();

                    // keep both lists sorted by emotion type id
                    String[] emotionTypesList = mEmotionTypes.split(",");
                    String[] emotionTypeCountsList = mEmotionTypeCounts.split(",");
                    for (int i = 0; i < emotionTypesList.length; i++) {
                        for (int j = i + 1; j < emotionTypesList.length; j++) {
                            if (Integer.valueOf(emotionTypesList[i].trim()) > Integer.valueOf(emotionTypesList[j].trim())) {
                                String typeValue = emotionTypesList[i];
                                String typeCount = emotionTypeCountsList[i];
                                emotionTypesList[i] = emotionTypesList[j];
                                emotionTypeCountsList[i] = emotionTypeCountsList[j];
                                emotionTypesList[j] = typeValue;
                                emotionTypeCountsList[j] = typeCount;
                            }
                        }
                    }
                    mEmotionTypes = TextUtils.join(",", emotionTypesList);
                    mEmotionTypeCounts = TextUtils.join(",", emotionTypeCountsList);
                }

            } else {
                // With empty lists only the previous id and value are stored; mEmotionTypeId then
                // becomes the chosen id below.
                mEmotionTypes = String.valueOf(mEmotionTypeId);
                mEmotionTypeCounts = value;
            }
            mEmotionTypeId = Integer.valueOf(emotionId);
        }
    }

    private void showRandomAds() {
        //For Initial Ads
        int i = new Random().nextInt(adsFilteredList.size());
        adsLinkUrl = adsFilteredList.get(i).getHeadingLink();
        adsLinkTextView.setText(adsFilteredList.get(i).getHeadingText());
        adId = adsFilteredList.get(i).getAdID();
        // Only ads with a non-zero id are reported to the presenter as viewed.
        if (adId != 0) {
            mPresenter.increaseAdsViewCount(adId);
        }
    }

    private boolean isToUpdateFeeds() {
        // True only when the screen was opened from FeedActivityFragment, comparing its TAG while
        // ignoring case.
        if (fragmentData.comingFrom.equalsIgnoreCase(FeedActivityFragment.TAG)) {

            return true;
        } else {
            return false;
        }
    }
}
