/*
 * Looks up views under a layout root, stores them in a MyAccountFragment's fields, and makes taps
 * on fourteen views call the fragment's matching handler methods. The constructor does all the
 * binding in one pass. Each view that gets a click listener is also kept in a private field so
 * that unbind() can remove the listener later. unbind() gives the fragment's view fields back as
 * null, removes every listener it set, and drops its own references. It may run only once per
 * binding: a second call throws IllegalStateException.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.LoginView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills. A null value means unbind() has already run,
   * which is why unbind() checks it before doing anything.
   */
  private MyAccountFragment target;

  /**
   * These View fields hold each click target until unbind(). Several of them, such as the login
   * button and the layout rows, are bound only to a method and have no field on the fragment. For
   * those views, this is the only reference through which their listener can be cleared.
   */
  private View seeMoreActivityView;

  private View contributionMoreView;

  private View loginButtonView;

  private View articleLayoutView;

  private View blogLayoutView;

  private View newsLayoutView;

  private View codeLayoutView;

  private View ideasLayoutView;

  private View friendsLayoutView;

  private View followersLayoutView;

  private View pendingLayoutView;

  private View followingLayoutView;

  private View bookmarksLayoutView;

  private View retryView;

  /**
   * Each findRequiredViewAsType call searches under source for the id and casts the result to the
   * given class. If the view is absent or of the wrong type, it throws, and the quoted description
   * names the field in the error. So the layout passed as source must contain every id used here.
   * If one is missing, the constructor fails partway and the fragment keeps only the fields
   * assigned before that point.
   */
  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'mLoginView'", LoginView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.user_account_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.user_profile_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.user_profile_layout, "field 'mProfileLayout'", LinearLayout.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.userCircleImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userCircleImageView'", CircleImageView.class);
    target.mFriendCountTextView = Utils.findRequiredViewAsType(source, R.id.friends_count_textview, "field 'mFriendCountTextView'", TextView.class);
    target.mBlogsCountTextView = Utils.findRequiredViewAsType(source, R.id.blog_count_textview, "field 'mBlogsCountTextView'", TextView.class);
    target.mArticleCountTextView = Utils.findRequiredViewAsType(source, R.id.article_count_textview, "field 'mArticleCountTextView'", TextView.class);
    target.mNewsCountTextView = Utils.findRequiredViewAsType(source, R.id.news_count_text_view, "field 'mNewsCountTextView'", TextView.class);
    // This view is both a field and a click target, so it is looked up once with findRequiredView
    // and then cast separately with castView. The description names both the field and the method
    // so a missing-view error points to both.
    view = Utils.findRequiredView(source, R.id.see_more_activity_text_View, "field 'seeMoreActivityTextView' and method 'onSeeMoreActivityClicked'");
    target.seeMoreActivityTextView = Utils.castView(view, R.id.see_more_activity_text_View, "field 'seeMoreActivityTextView'", TextView.class);
    seeMoreActivityView = view;
    // DebouncingOnClickListener, from ButterKnife, filters out rapid repeated clicks and calls
    // doClick only for the first one. The anonymous listener captures the final target parameter.
    // As a result, each view keeps the fragment reachable until its listener is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMoreActivityClicked();
      }
    });
    target.mCodeCountTextView = Utils.findRequiredViewAsType(source, R.id.code_count_text_view, "field 'mCodeCountTextView'", TextView.class);
    target.mIdeaCountTextView = Utils.findRequiredViewAsType(source, R.id.ideas_count_text_view, "field 'mIdeaCountTextView'", TextView.class);
    target.mCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count_text_view, "field 'mCommentCountTextView'", TextView.class);
    target.mBookmarksCountTextView = Utils.findRequiredViewAsType(source, R.id.bookmarks_count_text_view, "field 'mBookmarksCountTextView'", TextView.class);
    target.mFollowerCountTextView = Utils.findRequiredViewAsType(source, R.id.followers_count_textview, "field 'mFollowerCountTextView'", TextView.class);
    target.mPendingRequestCountTextView = Utils.findRequiredViewAsType(source, R.id.pending_count_textview, "field 'mPendingRequestCountTextView'", TextView.class);
    target.mFollowingTextView = Utils.findRequiredViewAsType(source, R.id.following_count_textview, "field 'mFollowingTextView'", TextView.class);
    // Field names do not always match their ids. mMyContributionRecyclerView comes from
    // latest_article_recycler_view, and mActivityLabelTextView below comes from
    // latest_article_title_text_view. When changing the layout, edit the ids, not the field names.
    target.mMyContributionRecyclerView = Utils.findRequiredViewAsType(source, R.id.latest_article_recycler_view, "field 'mMyContributionRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mMemberDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_contribution_grid_view, "field 'mMemberDetailRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contribution_more_text_view, "field 'mMoreContributionTextView' and method 'onMoreContributionTextClicked'");
    target.mMoreContributionTextView = Utils.castView(view, R.id.contribution_more_text_view, "field 'mMoreContributionTextView'", TextView.class);
    contributionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreContributionTextClicked();
      }
    });
    target.mActivityLabelTextView = Utils.findRequiredViewAsType(source, R.id.latest_article_title_text_view, "field 'mActivityLabelTextView'", TextView.class);
    // From here on, every view is bound only to a handler method. The fragment gets no field for
    // it, so the view is stored only in this class's private field and in the listener wiring.
    view = Utils.findRequiredView(source, R.id.login_text_button, "method 'onLoginClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.article_linear_layout, "method 'onArticleLayoutClicked'");
    articleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArticleLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.blog_linear_layout, "method 'onBlogLayoutClicked'");
    blogLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlogLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_linear_layout, "method 'onNewsLayoutClicked'");
    newsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewsLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_linear_layout, "method 'onCodeLayoutClicked'");
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ideas_linear_layout, "method 'onIdeaLayoutClicked'");
    ideasLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdeaLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.friends_linear_layout, "method 'onFriendLayoutClicked'");
    friendsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_linear_layout, "method 'onFollowerLayoutClicked'");
    followersLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowerLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_linear_layout, "method 'onPendingLayoutClicked'");
    pendingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.following_linear_layout, "method 'onFollowingLayoutClicked'");
    followingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_linear_layout, "method 'onBookmarkLayoutClicked'");
    bookmarksLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookmarkLayoutClicked();
      }
    });
    // The retry view is what the error views use to let the user start loading again. Its tap goes
    // to onRetryClicked on the fragment.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work. A later call then sees null and throws, instead
    // of clearing again or calling setOnClickListener on view fields that are already null.
    this.target = null;

    // Only the fragment fields assigned in the constructor are reset. Any code in the fragment
    // that reads them after unbind() will see null.
    target.mLoginView = null;
    target.mHorizontalScrollView = null;
    target.mConnectionView = null;
    target.mLoadingView = null;
    target.mProfileLayout = null;
    target.userNameTextView = null;
    target.userCircleImageView = null;
    target.mFriendCountTextView = null;
    target.mBlogsCountTextView = null;
    target.mArticleCountTextView = null;
    target.mNewsCountTextView = null;
    target.seeMoreActivityTextView = null;
    target.mCodeCountTextView = null;
    target.mIdeaCountTextView = null;
    target.mCommentCountTextView = null;
    target.mBookmarksCountTextView = null;
    target.mFollowerCountTextView = null;
    target.mPendingRequestCountTextView = null;
    target.mFollowingTextView = null;
    target.mMyContributionRecyclerView = null;
    target.refreshLayout = null;
    target.mMemberDetailRecyclerView = null;
    target.mMoreContributionTextView = null;
    target.mActivityLabelTextView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and from
    // there to the fragment. After that, the view hierarchy no longer keeps the fragment alive.
    // Each listener is removed before its field is set to null, because the field is the only
    // handle on that view.
    seeMoreActivityView.setOnClickListener(null);
    seeMoreActivityView = null;
    contributionMoreView.setOnClickListener(null);
    contributionMoreView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    articleLayoutView.setOnClickListener(null);
    articleLayoutView = null;
    blogLayoutView.setOnClickListener(null);
    blogLayoutView = null;
    newsLayoutView.setOnClickListener(null);
    newsLayoutView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    ideasLayoutView.setOnClickListener(null);
    ideasLayoutView = null;
    friendsLayoutView.setOnClickListener(null);
    friendsLayoutView = null;
    followersLayoutView.setOnClickListener(null);
    followersLayoutView = null;
    pendingLayoutView.setOnClickListener(null);
    pendingLayoutView = null;
    followingLayoutView.setOnClickListener(null);
    followingLayoutView = null;
    bookmarksLayoutView.setOnClickListener(null);
    bookmarksLayoutView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
