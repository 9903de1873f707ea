/*
 * Shows one forum question with its HTML body, author, optional attachment, answer list and a
 * randomly picked country-filtered ad, acting as the view side of an AnswerDetailsContract
 * presenter. onCreateView inflates and binds only once, creates the presenter and asks it for the
 * question. The presenter replies through showQuestion, which fills the header, loads the body
 * into a WebView and, when the reply count is positive, requests the answers that come back
 * through showAnswers. A pre-draw listener measures the WebView after layout to decide whether to
 * collapse it behind a more/less toggle. The options menu is rebuilt from postDataModel and the
 * signed-in user each time invalidateOptionsMenu runs, while the static callback and pos let a
 * caller learn which list row was bookmarked.
 */
package com.norravan.csharpcorner.views.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.MainActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.EditAnswerDialog;
import com.norravan.csharpcorner.common.ReplyThreadDialog;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.FileUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.adapters.AnswerDetailsListAdapter;
import com.norravan.csharpcorner.views.contracts.AnswerDetailsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.AdsLinkDataModel;
import com.norravan.csharpcorner.views.models.PostDataModel;
import com.norravan.csharpcorner.views.presenters.AnswerDetailsPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnswerDetailsFragment extends BaseFragment implements AnswerDetailsContract.View,
        AnswerDetailsListAdapter.AnswerDetailsItemClickListener {

    /**
     * Returned by FragmentData.getFragmentName, so it is the name this fragment is known by
     * through its argument object.
     */
    public static final String TAG = "AnswersFragment";

    /**
     * These values are used as item ids in onCreateOptionsMenu and as positions in menu.getItem in
     * onPrepareOptionsMenu. This works because the items are added in exactly this order, so id
     * and position line up from 0 to 6.
     */
    private static final int MENU_BOOKMARK_ICON = 0;
    private static final int MENU_FOLLOW_ICON = 1;
    private static final int ITEM_ID_CLOSE_THREAD = 2;
    private static final int ITEM_ID_REPLY_THREAD = 3;
    private static final int ITEM_ID_SPAM_THREAD = 4;
    private static final int ITEM_ID_EDIT_THREAD = 5;
    private static final int ITEM_ID_DELETE_THREAD = 6;

    /**
     * Static reference that onDestroy sets to null.
     */
    private static AnswerDetailsFragment mInstance;
    /**
     * Static, so the latest call to getInstance(AnswerCallback, int) sets these for every
     * instance. pos is handed back unchanged in onAnswerBookmarked.
     */
    private static AnswerCallback callback;
    private static int pos;

    private AnswerDetailsListAdapter mAdapter;
    /**
     * Stays null until showQuestion sees a download title. downloadFile does nothing while it is
     * null.
     */
    private String mDownloadUrl;
    /**
     * Cached root view. onCreateView reuses it on later calls, so binding, presenter creation and
     * the question request happen only on the first inflate.
     */
    private View mView;
    private AnswerDetailsContract.Presenter mPresenter;

    @BindView(R.id.fragment_answers_thread_user_image)
    CircleImageView mUserImageView;
    @BindView(R.id.fragment_answers_thread_name)
    TextView mMemberNameTextView;
    @BindView(R.id.fragment_answer_detail_before_answer_list_adds_answercount_text_view)
    TextView mAnswerCountTextView;
    @BindView(R.id.fragment_answers_thread_message_web_view)
    WebView mThreadMessageWebView;
    @BindView(R.id.fragment_answers_thread_subject)
    TextView mThreadSubjectTextView;
    @BindView(R.id.fragment_answers_thread_posted_date)
    TextView mPostedDateTextView;
    @BindView(R.id.fragment_answers_thread_more_text_view)
    TextView mMoreTextView;
    @BindView(R.id.answers_fragment_no_answer_layout)
    RelativeLayout mNoAnswerLayout;
    @BindView(R.id.fragment_answer_detail_before_answer_list_download_relative_layout)
    RelativeLayout downloadRelativeLayout;
    @BindView(R.id.fragment_answer_detail_before_answer_list_adss_text_view)
    TextView adsLinkTextView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_answer_detail_before_answer_list_download_file_text_view)
    TextView downloadTextView;
    @BindView(R.id.fragment_dashboard_presenter_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.network_connection_view)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.retry_view)
    RetryView mRetryView;

    private Unbinder mUnbinder;
    private FragmentData fragmentData;
    private PostDataModel postDataModel;
    /**
     * Ads whose country matches the user. It is rebuilt on each showQuestion and must be non-empty
     * before showRandomAds runs.
     */
    private ArrayList<AdsLinkDataModel> adsFilteredList = new ArrayList<>();

    /**
     * Question key read from the fragment arguments. It is used for getQuestion, getAnswerDetails
     * and both retry paths, and stays null when there are no arguments.
     */
    private String uniqueQuestionName;
    /**
     * Author of the question, set in showQuestion. It is compared with the signed-in user's unique
     * name to decide which owner-only menu items and which profile to open.
     */
    private String uniqueUserName;

    /**
     * Matched against the request code in onRequestPermissionsResult to recognise the storage
     * permission reply.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Collapsed body height in pixels, taken from a dimension resource. mWebViewMaxHeight is the
     * largest measured height and starts at the same value, so an unmeasured body never counts as
     * taller than the minimum.
     */
    private int WEB_VIEW_MIN_HEIGHT = 0;
    private int mWebViewMaxHeight = 0;
    /**
     * true while the body is shown at full height. It is flipped inside the runnables posted by
     * showMore and showLess.
     */
    private boolean mIsExpanded = false;
    /**
     * true when the question has at least one reply. It decides whether the body may collapse and
     * whether the answer count is shown.
     */
    private boolean hasAnswer = false;
    private boolean isWebpageLoaded = false;
    /**
     * Set when the user confirms deleting an answer in onDeleteClicked.
     */
    private boolean isAnswerToBeDeleted = false;
    /**
     * The link and id of the ad currently on screen. showRandomAds overwrites both, and an adId of
     * 0 sends no view-count request.
     */
    private String adsLinkUrl = "";
    private int adId = 0;

    /**
     * Factory that does not touch the static callback or pos, so any values left by an earlier
     * two-argument call stay in place.
     */
    public static AnswerDetailsFragment getInstance() {
        return new AnswerDetailsFragment();
    }

    /**
     * Stores the callback and list position in static fields before creating the fragment, so they
     * outlive this call and are shared by later instances.
     */
    public static AnswerDetailsFragment getInstance(AnswerCallback _answerCallback, int position) {
        callback = _answerCallback;
        pos = position;
        return new AnswerDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so the framework calls onCreateOptionsMenu and onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);

        // The toolbar belongs to the host activity. These flags make it scroll away with the
        // content and come back as soon as the user scrolls in the other direction.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);

        // On a second onCreateView, for example after returning from the back stack, the cached
        // view is returned as it is and no new request is made.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_answers_detail, container, false);
            // Binding must happen before any @BindView field is touched below. The unbinder is
            // kept in a field.
            mUnbinder = ButterKnife.bind(this, mView);
            mPresenter = new AnswerDetailsPresenter(this);

            // Without arguments, fragmentData and uniqueQuestionName stay null. The cast requires
            // the host to be a ContentDetailActivity.
            if (getArguments() != null) {
                fragmentData = getArguments().getParcelable(AppConstant.KEY_FRAGMENT_DATA);

                ((ContentDetailActivity)getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());
                uniqueQuestionName = fragmentData.getQuestionUniqueName();
            }

            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            // The list's own size does not change with its contents, which lets the RecyclerView
            // skip some layout work.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // getDimension returns pixels, so the minimum and the measured heights use the same
            // unit.
            WEB_VIEW_MIN_HEIGHT = (int) getResources().getDimension(R.dimen.fragment_answer_detail_webiew_min_height);
            mWebViewMaxHeight = WEB_VIEW_MIN_HEIGHT;
            WebSettings mWebViewSetting = mThreadMessageWebView.getSettings();
            // Scripts are enabled for the question body, and images in it load without extra
            // calls.
            mWebViewSetting.setJavaScriptEnabled(true);
            mWebViewSetting.setLoadsImagesAutomatically(true);
            mWebViewSetting.setLoadWithOverviewMode(true);
            mThreadMessageWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Routes link taps and page-finished events to CustomWebViewClient.
            mThreadMessageWebView.setWebViewClient(new CustomWebViewClient());

            ViewTreeObserver viewTreeObserver = mThreadMessageWebView.getViewTreeObserver();

            // Returning false cancels each draw pass while the listener is attached. The listener
            // stays until the WebView reports a non-zero height, then removes itself and calls
            // initWebViewHeight exactly once. Example: with a 300 px minimum, frames measuring 0
            // are skipped; a frame measuring 900 raises mWebViewMaxHeight to 900 and triggers the
            // height decision.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int height = mThreadMessageWebView.getMeasuredHeight();
                    if (mWebViewMaxHeight < height) {
                        mWebViewMaxHeight = height;
                    }
                    if (height != 0) {
                        mThreadMessageWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                        initWebViewHeight();
                    }
                    return false;
                }
            });

            // Only starts loading. The data arrives later through showQuestion, or through the
            // error and retry views.
            mPresenter.getQuestion(uniqueQuestionName);
        }
        return mView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu.add takes group, id, order and title. Bookmark and follow use their ids as order;
        // the rest use 3, 4, 4, 5 and 6, so reply and spam share order 4.
        MenuItem bookmarkItem = menu.add(Menu.NONE, MENU_BOOKMARK_ICON, MENU_BOOKMARK_ICON, "Bookmark");
        bookmarkItem.setIcon(R.drawable.ic_action_bookmark);
        bookmarkItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Follow, close, reply and edit start hidden, while bookmark, spam and delete start
        // visible. onPrepareOptionsMenu then sets the real visibility for the loaded question.
        bookmarkItem.setVisible(true);

        MenuItem followItem = menu.add(Menu.NONE, MENU_FOLLOW_ICON, MENU_FOLLOW_ICON, "Follow");
        followItem.setIcon(R.drawable.ic_action_star);
        followItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        followItem.setVisible(false);

        MenuItem closeThreadItem = menu.add(Menu.NONE, ITEM_ID_CLOSE_THREAD, 3, "Close Thread");
        closeThreadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        closeThreadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        closeThreadItem.setVisible(false);

        MenuItem replyItem = menu.add(Menu.NONE, ITEM_ID_REPLY_THREAD, 4, "Reply");
        replyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        replyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        replyItem.setVisible(false);

        MenuItem spamItem = menu.add(Menu.NONE, ITEM_ID_SPAM_THREAD, 4, "Mark as Spam");
        spamItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        spamItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        MenuItem editItem = menu.add(Menu.NONE, ITEM_ID_EDIT_THREAD, 5, "Edit");
        editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        editItem.setVisible(false);

        MenuItem deleteItem = menu.add(Menu.NONE, ITEM_ID_DELETE_THREAD, 6, "Delete");
        deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // getItem takes a position, not an id. The constants serve as positions because the items
        // were added in id order.
        MenuItem mBookmarkMenuItem = menu.getItem(MENU_BOOKMARK_ICON);
        MenuItem mFollowMenuItem = menu.getItem(MENU_FOLLOW_ICON);

        MenuItem itemThreadClose = menu.getItem(ITEM_ID_CLOSE_THREAD);
        MenuItem itemThreadReply = menu.getItem(ITEM_ID_REPLY_THREAD);
        MenuItem itemSpam = menu.getItem(ITEM_ID_SPAM_THREAD);

        MenuItem itemEdit = menu.getItem(ITEM_ID_EDIT_THREAD);
        MenuItem itemDelete = menu.getItem(ITEM_ID_DELETE_THREAD);


        // Before showQuestion has stored a question, this branch only hides the close item.
        if (postDataModel != null) {
            mBookmarkMenuItem.setVisible(true);
            mFollowMenuItem.setVisible(true);

            // An alpha of 130 dims the icon to show the bookmarked or followed state, and 255
            // shows it at full strength.
            if (postDataModel.getIsBookMarked() == 1) {
                mBookmarkMenuItem.getIcon().setAlpha(130);
            } else {
                mBookmarkMenuItem.getIcon().setAlpha(255);
            }
            if (postDataModel.isFollowed()) {
                mFollowMenuItem.getIcon().setAlpha(130);
            } else {
                mFollowMenuItem.getIcon().setAlpha(255);
            }
            // The author of the question gets the close/open item titled after the current state,
            // with follow and spam hidden. Anyone else gets follow and spam and no close item.
            if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(uniqueUserName)) {
                //show thread close
                if (postDataModel.isThreadIsClose()) {
                    itemThreadClose.setTitle("Open Thread");
                } else {
                    itemThreadClose.setTitle("Close Thread");
                }

                itemThreadClose.setVisible(true);
                mFollowMenuItem.setVisible(false);
                itemSpam.setVisible(false);
            } else {
                itemThreadClose.setVisible(false);
                mFollowMenuItem.setVisible(true);
                itemSpam.setVisible(true);
            }

            // Once the thread is closed the reply item disappears, and it comes back when the
            // thread is reopened.
            if (postDataModel.isThreadIsClose()) {
                itemThreadReply.setVisible(false);
            } else {
                itemThreadReply.setVisible(true);
            }
        } else {
            itemThreadClose.setVisible(false);
        }

        // Owner check for edit and delete. Delete is shown only when the question has no replies,
        // and edit is hidden in both branches. Example: reply count 2 hides both items, reply
        // count 0 shows only delete.
        if (this.uniqueUserName != null && !this.uniqueUserName.isEmpty() && LoginManager.getInstance().getUserData().getUserUniqueName().equals(this.uniqueUserName)) {

            if (postDataModel.getReplyCount() > 0) {
                itemEdit.setVisible(false);
                itemDelete.setVisible(false);
            } else {
                itemEdit.setVisible(false);
                itemDelete.setVisible(true);
            }
            //don't show delete option, cause there is at least one reply by somebody
        } else {
            itemEdit.setVisible(false);
            itemDelete.setVisible(false);
        }


        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Opens the current ad link in whatever app handles ACTION_VIEW for that URI. adsLinkUrl is an
     * empty string until showRandomAds has run.
     */
    public void viewLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsLinkUrl));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case MENU_BOOKMARK_ICON:
                if (postDataModel != null) {
                    // Bookmarks only when the flag is 0. It tells the shared feeds observable,
                    // tagged with where the user came from, and then asks the presenter to
                    // bookmark the thread id using the fixed arguments as written. The flag
                    // becomes 1 only in showBookmarkedSuccessMessage.
                    if (postDataModel.getIsBookMarked() == 0) {
                        CSharpApplication.getInstance().getFeedsObservable().setBookmarked(true, fragmentData.getComingFrom());
                        String bookMerkedId = String.valueOf(postDataModel.getThreadID());
                        mPresenter.bookmarkContent(bookMerkedId, "9", "forum");
                    } else {
                        showAlert(getString(R.string.fragment_answer_detail_already_bookmark_message));
                    }
                }
                return true;
            case MENU_FOLLOW_ICON:
                if (postDataModel != null) {
                    String mFollowStatus = "";

                    // Follow toggles at once: the icon alpha and the model change before the
                    // request is sent. The request carries "1" to follow and "0" to unfollow.
                    if (postDataModel.isFollowed()) {
                        item.getIcon().setAlpha(255);
                        postDataModel.setFollowed(false);
                        mFollowStatus = "0";
                    } else {
                        item.getIcon().setAlpha(130);
                        postDataModel.setFollowed(true);
                        mFollowStatus = "1";
                    }
                    mPresenter.followQuestion(String.valueOf(postDataModel.getThreadID()), mFollowStatus);
                }
                return true;
            case ITEM_ID_CLOSE_THREAD:
                // Sends the close request, flips the local closed flag without waiting for the
                // result, then rebuilds the menu. That renames the item to Open Thread or Close
                // Thread and shows or hides Reply.
                mPresenter.closeThread(String.valueOf(postDataModel.getThreadID()));

                if (postDataModel.isThreadIsClose()) {
                    postDataModel.setThreadIsClose(false);
                } else {
                    postDataModel.setThreadIsClose(true);
                }

                getActivity().invalidateOptionsMenu();

                return true;
            case ITEM_ID_REPLY_THREAD:
                // The dialog gets the presenter and the question, and a posted reply comes back
                // through onReplyPosted.
                new ReplyThreadDialog(getActivity(), mPresenter, postDataModel).show();
                return true;
            case ITEM_ID_SPAM_THREAD:
                if (postDataModel != null)
                    mPresenter.markAsSpam(String.valueOf(postDataModel.getThreadID()));
                return true;
            case ITEM_ID_DELETE_THREAD:

                // Asks before deleting the whole question. The index -1 passed to deleteThread
                // makes onAnswerDeleted leave the answer list alone if it is called with that
                // index.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.fragment_answer_detail_delete_thread_confirmation_message));
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteThread(String.valueOf(postDataModel.getThreadID()), -1);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.show();
                alertDialog.show();

                return true;
            case android.R.id.home:
                // Up navigation hands this fragment to the listener provided by the base class.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        // logFragmentView uses getViewNameForLog. Each resume also picks a new random ad once the
        // filtered list has entries.
        super.onResume();
        logFragmentView();
        if (adsFilteredList != null && adsFilteredList.size() > 0)
            showRandomAds();
    }

    @Override
    public void onDestroy() {
        // Releases view and adapter references and asks the presenter to release its own.
        super.onDestroy();
        mLoadingView = null;
        mNoAnswerLayout = null;
        mRecyclerView = null;
        mPresenter.destroyInstances();
        mAdapter = null;
        mInstance = null;
        mUnbinder = null;
    }

    @Override
    String getViewNameForLog() {
        return "Answer Details";
    }

    /**
     * Both retry paths reload the question through the presenter with the same key used at
     * startup.
     */
    void retry() {
        mPresenter.retryLoadData(uniqueQuestionName);
    }

    void onNetworkErrorViewRetryClicked() {
        mPresenter.retryLoadData(uniqueQuestionName);
    }

    /**
     * Does nothing until showQuestion has set a download URL. If storage access is already granted
     * the download starts at once; otherwise the flow continues in onRequestPermissionsResult.
     */
    public void downloadFile() {
        if (mDownloadUrl != null) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                downloadFromUrl();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFromUrl();
                } else {
                    showAlert(mContext.getString(R.string.storage_permission_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showNetworkErrorView(boolean isShow) {
        if (isShow) {
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.hide();
        }
    }

    @Override
    public void showServerErrorView(boolean isShow) {
        if (isShow) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.hide();
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Skipped when the fragment has no view, since a Snackbar needs a view to attach to.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean isShow) {
        if (isShow) {
            mRetryView.show();
        } else {
            mRetryView.hide();
        }
    }

    @Override
    public void showBookmarkedSuccessMessage(String message) {
        postDataModel.setIsBookMarked(1);
        getActivity().invalidateOptionsMenu();
        showAlert(message);
        if (callback == null) return;
        callback.onAnswerBookmarked(pos);

    }

    @Override
    public void onThreadDeleted(String message) {
        Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
        PrefUtil.putBoolean(getActivity(), AppConstant.KEY_IS_QUESTION_DELETED, true);
        getActivity().finish();
    }

    @Override
    public void onAnswerDeleted(String message, int index) {
        Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();

        if(mAdapter != null && index != -1){
            mAdapter.removeAnswer(index);
            postDataModel.setReplyCount(postDataModel.getReplyCount() - 1);
            String answerText;

            if (postDataModel.getReplyCount() > 1) {
                answerText = "Answers";
            } else {
                answerText = "Answer";
            }

            mAnswerCountTextView.setText(postDataModel.getReplyCount() + " " + answerText);

            if (postDataModel.getReplyCount() > 0) {
                hasAnswer = true;
                mAnswerCountTextView.setVisibility(View.VISIBLE);
            } else {
                hasAnswer = false;
                mAnswerCountTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(AnswerDetailsContract.Presenter presenter) {
        mPresenter = presenter;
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
    public void showAlert(String message) {
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showNetworkError() {
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showQuestion(PostDataModel postDataModel) {
        // A null question is ignored. Ads are kept when their country is "All" or equals the
        // user's country, ignoring case, and ads with no country are dropped. Example: with user
        // country "India", ads marked "all", "INDIA" and "US" keep only the first two.
        if (postDataModel != null) {
            if (!adsFilteredList.isEmpty())
                adsFilteredList.clear();

            if (MainActivity.adsList != null && MainActivity.adsList.size() > 0) {
                for (int i = 0; i < MainActivity.adsList.size(); i++) {
                    if (MainActivity.adsList.get(i).getCountry() != null && (MainActivity.adsList.get(i).getCountry().equalsIgnoreCase("All")
                            || MainActivity.adsList.get(i).getCountry().equalsIgnoreCase(LoginManager.getInstance().getUserData().getUserCountry()))) {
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

            // The model is stored before invalidateOptionsMenu, so onPrepareOptionsMenu sees the
            // loaded question and its author.
            this.postDataModel = postDataModel;
            uniqueUserName = postDataModel.getUniqueUserName();
            getActivity().invalidateOptionsMenu();
            // The subject may contain HTML markup, so it is rendered through Html.fromHtml rather
            // than shown as raw text.
            mThreadSubjectTextView.setText(Html.fromHtml(postDataModel.getThreadSubject()));
            mMemberNameTextView.setText(postDataModel.getPostedUserName());
            mPostedDateTextView.setText(postDataModel.getThreadCreatedDate());

            // Wraps the body in a div whose style caps paragraph text at 12px and limits images to
            // the WebView width.
            String htmlData = "<style>#mobileViewVersion p{font-size:12px!important;}#mobileViewVersion img{max-width:100%;}</style>"
                    + "<div id=\"mobileViewVersion\">"
                    + postDataModel.getThreadMessage()
                    + "</div>";

            loadHtmlData(mThreadMessageWebView, htmlData);

            // Shows a placeholder until the author image loads, and turns off the fade so recycled
            // image views do not flicker.
            Glide.with(mContext).load(postDataModel.getPostedUserImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(mUserImageView);

            // The attachment block appears only when a download title exists. The URL is built
            // from the full path by ApiManager and used later by downloadFile.
            if (postDataModel.getDownloadTitle() == null) {
                downloadRelativeLayout.setVisibility(View.GONE);
            } else {
                downloadRelativeLayout.setVisibility(View.VISIBLE);
                downloadTextView.setText(postDataModel.getDownloadTitle());
                mDownloadUrl = ApiManager.getDownloadUrl(postDataModel.getDownloadFullPath());
            }

            // The tag holds the author's unique name, which onMemberNameClicked(View) reads back.
            mMemberNameTextView.setTag(postDataModel.getUniqueUserName());

            // With replies, the label reads "1 Answer" or "N Answers" and the answers are
            // requested with the question key. Without replies, the body is expanded and the more
            // toggle and count are hidden.
            if (postDataModel.getReplyCount() > 0) {
                hasAnswer = true;
                String answerWord = "";

                if (postDataModel.getReplyCount() > 1) {
                    answerWord = "Answers";
                } else {
                    answerWord = "Answer";
                }

                mAnswerCountTextView.setText(postDataModel.getReplyCount() + " " + answerWord);
                mAnswerCountTextView.setVisibility(View.VISIBLE);

                String mAnswerDetailUniqueName = uniqueQuestionName;

                mPresenter.getAnswerDetails(mAnswerDetailUniqueName);
            } else {
                showMore();
                hasAnswer = false;
                mMoreTextView.setVisibility(View.GONE);
                mAnswerCountTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReplyPosted(String message) {
        showAlert(message);
        mPresenter.getQuestion(uniqueQuestionName);
    }

    @Override
    public void showAnswers(List<PostDataModel> answerList) {
        if (mAdapter == null) {
            mAdapter = new AnswerDetailsListAdapter(getActivity(), new ArrayList<>(answerList), this, postDataModel.getUniqueUserName());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        } else {
            mAdapter.replaceData(answerList);
        }
    }

    @Override
    public void onMemberNameClicked(String uniqueUserName) {
        mPresenter.startProfileActivity(uniqueUserName);
    }

    @Override
    public void onVoteUpClicked(PostDataModel answer, int index) {
        mPresenter.vote(String.valueOf(answer.getThreadID()), "Y");
        mAdapter.voteUpAnswer(index);
    }

    @Override
    public void onAcceptClicked(PostDataModel answer, int index) {
        if (mAdapter != null)
            mAdapter.setAccepted(index);
        String mAcceptStatus = "";

        if (answer.getIsAccepted() == 1) {
            mAcceptStatus = "1";
        } else {
            mAcceptStatus = "0";
        }

        mPresenter.acceptAnswer(String.valueOf(answer.getThreadID()), mAcceptStatus);
    }

    @Override
    public void onVoteDownClicked(PostDataModel answer, int index) {
        mPresenter.vote(String.valueOf(answer.getThreadID()), "N");
        mAdapter.voteDownAnswer(index);
    }

    @Override
    public void onEditClicked(PostDataModel answer, int index) {
        new EditAnswerDialog(getActivity(), answer.getThreadSubject(), answer.getThreadMessage()).show();
    }

    @Override
    public void onDeleteClicked(final PostDataModel answer, final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.fragment_answer_detail_delete_reply_confirmation_message));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isAnswerToBeDeleted = true;
                mPresenter.deleteThread(String.valueOf(answer.getThreadID()), index);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showUserProfileActivity(String uniqueUserName) {
        Intent _profileIntent = new Intent(getContext(), UserProfileActivity.class);
        _profileIntent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueUserName);
        startActivity(_profileIntent);
    }

    @Override
    public void showEmptyAnswersView() {
        mNoAnswerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored until showQuestion has set the author's name.
     */
    void onMemberImageClicked(View view) {
        if (uniqueUserName == null) return;
        mPresenter.startProfileActivity(uniqueUserName);
    }

    /**
     * Reads the author's name from the tag set in showQuestion.
     */
    void onMemberNameClicked(View view) {
        mPresenter.startProfileActivity(view.getTag().toString());
    }

    /**
     * Toggles between the collapsed and the full-height body.
     */
    void onMoreClicked() {
        if (mIsExpanded)
            showLess();
        else
            showMore();

    }

    /**
     * Passes the MIME type with its charset, and a null encoding, to WebView.loadData.
     */
    private void loadHtmlData(WebView webView, String htmlData) {
        webView.loadData(htmlData, "text/html; charset=UTF-8", null);
    }

    /**
     * Collapses only when the body measured taller than the minimum and there are answers below
     * it. Otherwise the body wraps its content. Example: minimum 300, maximum 900 and hasAnswer
     * true collapses to 300 px and shows the more toggle.
     */
    private void initWebViewHeight() {
        if (mWebViewMaxHeight > WEB_VIEW_MIN_HEIGHT && hasAnswer) {
            showLess();
            mMoreTextView.setVisibility(View.VISIBLE);
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mThreadMessageWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            });
        }
    }

    /**
     * Full screen width with height wrapping the content. The toggle text switches to the less
     * label.
     */
    private void showMore() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mThreadMessageWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
                mIsExpanded = true;
                mMoreTextView.setText(getString(R.string.user_profile_less));
            }
        });
    }

    /**
     * Fixes the height at WEB_VIEW_MIN_HEIGHT and switches the toggle text to the more label.
     */
    private void showLess() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mThreadMessageWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, WEB_VIEW_MIN_HEIGHT));
                mIsExpanded = false;
                mMoreTextView.setText(getString(R.string.user_profile_more));
            }
        });
    }

    /**
     * Every link tapped in the body opens outside the WebView through ACTION_VIEW. Returning true
     * stops the WebView from navigating away from the question.
     */
    private class CustomWebViewClient extends WebViewClient {
        public CustomWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getView() == null) {
                return;
            }
            isWebpageLoaded = true;
            mAnswerCountTextView.setVisibility(hasAnswer ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables the attachment row to block repeat taps. The file name is everything after the last
     * '/', so ".../files/report 1.zip" gives "report 1.zip". Spaces are encoded as %20 in the URL
     * only. The file is saved under FileUtil.BASE_STORE_PATH, over Wi-Fi or mobile data but not
     * while roaming, with a notification on completion. Any exception shows the directory creation
     * error.
     */
    private void downloadFromUrl() {
        downloadRelativeLayout.setEnabled(false);

        String mFileName = mDownloadUrl.substring(mDownloadUrl.lastIndexOf('/') + 1);

        try {
            if (FileUtil.need2Download(mFileName)) {
                mDownloadUrl = mDownloadUrl.replace(" ", "%20");
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle(mFileName)
                        .setDescription("Downloading ..").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(FileUtil.BASE_STORE_PATH, mFileName);

                downloadManager.enqueue(request);
            } else {
                showAlert(getActivity().getString(R.string.message_file_exist));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showAlert(getActivity().getString(R.string.directory_creation_error));
        }
    }

    /**
     * nextInt(size) gives an index from 0 to size - 1, so callers check that the list is non-empty
     * first. Example: three ads give an index of 0, 1 or 2. The ad's view count is increased only
     * when its id is non-zero.
     */
    private void showRandomAds() {
        Random random = new Random();
        int randomNum = random.nextInt(adsFilteredList.size());
        adsLinkUrl = adsFilteredList.get(randomNum).getHeadingLink();
        adsLinkTextView.setText(adsFilteredList.get(randomNum).getHeadingText());
        adId = adsFilteredList.get(randomNum).getAdID();

        if(adId != 0){
            mPresenter.increaseAdsViewCount(adId);
        }
    }

    /**
     * Lets the caller learn which list position was bookmarked.
     */
    public interface AnswerCallback {
        void onAnswerBookmarked(int _pos);
    }

    /**
     * Parcelable argument that carries the toolbar title, the question key and the origin passed
     * on to the feeds observable when bookmarking.
     */
    public static class FragmentData implements BaseFragmentData {
        String title;
        String questionUniqueName;
        String comingFrom;

        public FragmentData(String title, String questionUniqueName, String comingFrom) {
            this.title = title;
            this.questionUniqueName = questionUniqueName;
            this.comingFrom = comingFrom;
        }

        public String getTitle() {
            return title;
        }

        public String getComingFrom() {
            return comingFrom;
        }

        public String getQuestionUniqueName() {
            return questionUniqueName;
        }

        public void setQuestionUniqueName(String questionUniqueName) {
            this.questionUniqueName = questionUniqueName;
        }

        /**
         * Returns the same title as getTitle, and onCreateView sets it as the toolbar title.
         */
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
            dest.writeString(title);
            dest.writeString(questionUniqueName);
            dest.writeString(comingFrom);
        }

        private FragmentData(Parcel in) {
            title = in.readString();
            questionUniqueName = in.readString();
            comingFrom = in.readString();
        }

        /**
         * Used by getParcelable in onCreateView to rebuild the argument object from its Parcel.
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
