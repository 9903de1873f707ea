/*
 * Connects a user-profile layout to a UserProfileFragment using ButterKnife helpers. The
 * constructor looks up each required view in the given root by resource id, stores it in the
 * fragment's fields, and attaches debounced click listeners that call the fragment's handler
 * methods. For every view that has a listener, it also keeps a raw View reference in this object,
 * so unbind() can later detach that listener. The constructor must run first. unbind() must then
 * be called at most once, because it clears the fragment's view fields and the listeners in one
 * pass and throws on a second call.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, and that null is how a
   * repeated unbind() call is detected.
   */
  private UserProfileFragment target;

  /**
   * These twelve View fields keep only the clickable views, not their cast types, because unbind()
   * only needs to call setOnClickListener(null) on them.
   */
  private View followersCountTextView;

  private View followingCountTextView;

  private View seeMoreActivityTextView;

  private View descriptionMoreTextView;

  private View contributionMoreTextView;

  private View seeMoreCertificatesTextView;

  private View editPersonalInfoImageView;

  private View editBioImageView;

  private View editSkillImageView;

  private View userProfileFollowImageView;

  private View userProfileMakeFriendImageView;

  private View retryTextView;

  /**
   * source is the root of the inflated layout. Every id looked up below must exist in it with the
   * expected type, or construction stops with an exception partway through and unbind() can no
   * longer be used.
   */
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // One scratch variable, reused for each clickable view, so the same reference can be cast for
    // the fragment's field and also kept raw for unbind().
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // the requested class. The quoted description names the field in that message, so a layout
    // change that drops or retypes an id fails here, at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.profile_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.user_profile_loading_view, "field 'mLoadingView'", LoadingView.class);
    // Two separate RecyclerView fields come from different ids
    // (user_profile_articles_recycler_view and member_contribution_grid_view). Swapping the ids
    // would silently exchange the lists each one shows.
    target.mArticlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_profile_articles_recycler_view, "field 'mArticlesRecyclerView'", RecyclerView.class);
    target.mMemberDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_contribution_grid_view, "field 'mMemberDetailRecyclerView'", RecyclerView.class);
    target.profileRelativeLayout = Utils.findRequiredViewAsType(source, R.id.profile_card, "field 'profileRelativeLayout'", RelativeLayout.class);
    target.followerLinearLayout = Utils.findRequiredViewAsType(source, R.id.follower_layout, "field 'followerLinearLayout'", LinearLayout.class);
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.linear_rank, "field 'rankLayout'", LinearLayout.class);
    target.bioCardView = Utils.findRequiredViewAsType(source, R.id.bio_layout, "field 'bioCardView'", CardView.class);
    target.activityCardView = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityCardView'", CardView.class);
    target.contributionCardView = Utils.findRequiredViewAsType(source, R.id.contribution_layout, "field 'contributionCardView'", CardView.class);
    target.skillCardView = Utils.findRequiredViewAsType(source, R.id.skill_layout, "field 'skillCardView'", CardView.class);
    target.certificateCardView = Utils.findRequiredViewAsType(source, R.id.certificate_layout, "field 'certificateCardView'", CardView.class);
    // The empty view is bound as a plain TextView with no click handler, unlike the retry view
    // near the end.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    // Clickable views follow a four-step pattern: find the view untyped, cast it for the
    // fragment's field, store the raw reference for unbind(), then attach the listener. The
    // description names both the field and the method, so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.followers_count_textview, "field 'mFollowerCountTextView' and method 'onFollowersClicked'");
    target.mFollowerCountTextView = Utils.castView(view, R.id.followers_count_textview, "field 'mFollowerCountTextView'", TextView.class);
    followersCountTextView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been re-enabled by its posted reset. A fast double tap therefore calls onFollowersClicked
    // once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final target parameter, not this.target. It
        // keeps a reference to the fragment until unbind() removes the listener from the view.
        target.onFollowersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.following_count_textview, "field 'mFollowingCountTextView' and method 'onFollowingClicked'");
    target.mFollowingCountTextView = Utils.castView(view, R.id.following_count_textview, "field 'mFollowingCountTextView'", TextView.class);
    followingCountTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowingClicked();
      }
    });
    // The author name view is display-only. It is bound by type alone and never stored in this
    // class, so unbind() only clears it on the fragment.
    target.mAuthorNameTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_name_text_view, "field 'mAuthorNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_more_activity_text_View, "field 'seeMoreActivityTextView' and method 'onSeeMoreClicked'");
    // The fragment's seeMoreActivityTextView (a TextView) and this class's seeMoreActivityTextView
    // (a raw View) share a name but are different fields. Both refer to the same view, and
    // unbind() clears them separately.
    target.seeMoreActivityTextView = Utils.castView(view, R.id.see_more_activity_text_View, "field 'seeMoreActivityTextView'", TextView.class);
    seeMoreActivityTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreClicked();
      }
    });
    // The next block binds the profile statistics as value and label TextView pairs (rank, read,
    // reputation, likes). None of them is clickable.
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_address_text_view, "field 'mAddressTextView'", TextView.class);
    target.mExpertiseTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_skills_text_view, "field 'mExpertiseTextView'", TextView.class);
    target.mRankTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_rank_text_view, "field 'mRankTextView'", TextView.class);
    target.mReadTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_read_text_view, "field 'mReadTextView'", TextView.class);
    target.mReputationTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_reputation_text_view, "field 'mReputationTextView'", TextView.class);
    target.mLikesTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_likes_text_view, "field 'mLikesTextView'", TextView.class);
    target.mRankLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_rank_label_text_view, "field 'mRankLabelTextView'", TextView.class);
    target.mReadLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_read_label_text_view, "field 'mReadLabelTextView'", TextView.class);
    target.mReputationLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_reputation_label_text_view, "field 'mReputationLabelTextView'", TextView.class);
    target.mLikesLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_like_label_text_view, "field 'mLikesLabelTextView'", TextView.class);
    target.mBioLevelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_bio_label, "field 'mBioLevelTextView'", TextView.class);
    target.mBioTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_bio_text_view, "field 'mBioTextView'", TextView.class);
    // The field is named mMoreBioTextView but the layout id is description_more_text_view. Both
    // this lookup and the error message go by the names exactly as written here.
    view = Utils.findRequiredView(source, R.id.description_more_text_view, "field 'mMoreBioTextView' and method 'onMoreBioTextClicked'");
    target.mMoreBioTextView = Utils.castView(view, R.id.description_more_text_view, "field 'mMoreBioTextView'", TextView.class);
    descriptionMoreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreBioTextClicked();
      }
    });
    // The contribution "more" link uses the same find, cast, store and listen pattern, and routes
    // to onMoreContributionTextClicked.
    view = Utils.findRequiredView(source, R.id.contribution_more_text_view, "field 'mMoreContributionTextView' and method 'onMoreContributionTextClicked'");
    target.mMoreContributionTextView = Utils.castView(view, R.id.contribution_more_text_view, "field 'mMoreContributionTextView'", TextView.class);
    contributionMoreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreContributionTextClicked();
      }
    });
    target.mLatestArticleLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_article_label, "field 'mLatestArticleLabelTextView'", TextView.class);
    target.mContributionLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_profile_contribution_label, "field 'mContributionLabelTextView'", TextView.class);
    // The certificate detail views (name, date, score, message, and the time view after the
    // see-more link) are bound as TextViews with no handlers.
    target.mCertificateNameTextView = Utils.findRequiredViewAsType(source, R.id.certificate_name_text_view, "field 'mCertificateNameTextView'", TextView.class);
    target.mCertificateDateTextView = Utils.findRequiredViewAsType(source, R.id.certificate_date_text_view, "field 'mCertificateDateTextView'", TextView.class);
    target.mCertificateScoreTextView = Utils.findRequiredViewAsType(source, R.id.certificate_score_text_view, "field 'mCertificateScoreTextView'", TextView.class);
    target.mCertificateMessageTextView = Utils.findRequiredViewAsType(source, R.id.certificate_message_text_view, "field 'mCertificateMessageTextView'", TextView.class);
    // The see-more link for certificates calls onSeeMoreCertificationClicked, whose name differs
    // from the field's wording. Renaming either side requires editing the string here too.
    view = Utils.findRequiredView(source, R.id.see_more_certificates_text_View, "field 'mSeeMoreCertificateTextView' and method 'onSeeMoreCertificationClicked'");
    target.mSeeMoreCertificateTextView = Utils.castView(view, R.id.see_more_certificates_text_View, "field 'mSeeMoreCertificateTextView'", TextView.class);
    seeMoreCertificatesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreCertificationClicked();
      }
    });
    target.mCertificateTimeTextView = Utils.findRequiredViewAsType(source, R.id.certificate_time_text_view, "field 'mCertificateTimeTextView'", TextView.class);
    // The edit controls are cast to ImageView rather than TextView. If the layout uses another
    // type for this id, castView throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.edit_personal_info_imageview, "field 'personalInfoEditImageView' and method 'onEditPersonalInfoClicked'");
    target.personalInfoEditImageView = Utils.castView(view, R.id.edit_personal_info_imageview, "field 'personalInfoEditImageView'", ImageView.class);
    editPersonalInfoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditPersonalInfoClicked();
      }
    });
    // The bio edit icon routes to onEditBioClicked. Each edit icon has its own id and handler, so
    // they are independent.
    view = Utils.findRequiredView(source, R.id.edit_bio_imageview, "field 'bioEditImageView' and method 'onEditBioClicked'");
    target.bioEditImageView = Utils.castView(view, R.id.edit_bio_imageview, "field 'bioEditImageView'", ImageView.class);
    editBioImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_skill_imageview, "field 'skillEditImageView' and method 'onEditSkillClicked'");
    target.skillEditImageView = Utils.castView(view, R.id.edit_skill_imageview, "field 'skillEditImageView'", ImageView.class);
    editSkillImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditSkillClicked();
      }
    });
    // The follow and make-friend icons are ImageViews that act as buttons. Their raw references
    // are kept for listener removal in the same way.
    view = Utils.findRequiredView(source, R.id.user_profile_follow_image_view, "field 'mFollowImageView' and method 'onFollowClicked'");
    target.mFollowImageView = Utils.castView(view, R.id.user_profile_follow_image_view, "field 'mFollowImageView'", ImageView.class);
    userProfileFollowImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_make_friend_image_view, "field 'mMakeFriendImageView' and method 'onMakeFriendClicked'");
    target.mMakeFriendImageView = Utils.castView(view, R.id.user_profile_make_friend_image_view, "field 'mMakeFriendImageView'", ImageView.class);
    userProfileMakeFriendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMakeFriendClicked();
      }
    });
    // The profile picture is bound as CircleImageView, a third-party ImageView subclass. A plain
    // ImageView in the layout would fail the type check here.
    target.mUserProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_image_view, "field 'mUserProfileImageView'", CircleImageView.class);
    // The retry view is bound only for its click handler and has no field on the target.
    // retryTextView is the only reference kept, and it exists so unbind() can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  /**
   * Reverses the constructor: it nulls every view field on the fragment, then detaches and drops
   * the twelve stored listener views.
   */
  @Override
  public void unbind() {
    // Copies the field to a local first, so the fragment can still be cleared after this.target is
    // set to null.
    UserProfileFragment target = this.target;
    // A second call finds this.target already null and throws here, before touching any view.
    // Calling unbind() twice is therefore an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the clearing work means a call made during or after this method is
    // rejected by the check above.
    this.target = null;

    // From here on, the fragment's view fields are null. Fragment code that runs after unbind()
    // must not dereference them without a null check.
    target.refreshLayout = null;
    target.noConnectionView = null;
    target.mLoadingView = null;
    target.mArticlesRecyclerView = null;
    target.mMemberDetailRecyclerView = null;
    target.profileRelativeLayout = null;
    target.followerLinearLayout = null;
    target.rankLayout = null;
    target.bioCardView = null;
    target.activityCardView = null;
    target.contributionCardView = null;
    target.skillCardView = null;
    target.certificateCardView = null;
    target.mEmptyView = null;
    target.mFollowerCountTextView = null;
    target.mFollowingCountTextView = null;
    target.mAuthorNameTextView = null;
    target.seeMoreActivityTextView = null;
    target.mAddressTextView = null;
    target.mExpertiseTextView = null;
    target.mRankTextView = null;
    target.mReadTextView = null;
    target.mReputationTextView = null;
    target.mLikesTextView = null;
    target.mRankLabelTextView = null;
    target.mReadLabelTextView = null;
    target.mReputationLabelTextView = null;
    target.mLikesLabelTextView = null;
    target.mBioLevelTextView = null;
    target.mBioTextView = null;
    target.mMoreBioTextView = null;
    target.mMoreContributionTextView = null;
    target.mLatestArticleLabelTextView = null;
    target.mContributionLabelTextView = null;
    target.mCertificateNameTextView = null;
    target.mCertificateDateTextView = null;
    target.mCertificateScoreTextView = null;
    target.mCertificateMessageTextView = null;
    target.mSeeMoreCertificateTextView = null;
    target.mCertificateTimeTextView = null;
    target.personalInfoEditImageView = null;
    target.bioEditImageView = null;
    target.skillEditImageView = null;
    target.mFollowImageView = null;
    target.mMakeFriendImageView = null;
    target.mUserProfileImageView = null;

    // These references are non-null here, because a finished constructor assigned all twelve of
    // them or else threw. Removing each listener drops the view's hold on the listener, which in
    // turn holds the fragment.
    followersCountTextView.setOnClickListener(null);
    followersCountTextView = null;
    followingCountTextView.setOnClickListener(null);
    followingCountTextView = null;
    seeMoreActivityTextView.setOnClickListener(null);
    seeMoreActivityTextView = null;
    descriptionMoreTextView.setOnClickListener(null);
    descriptionMoreTextView = null;
    contributionMoreTextView.setOnClickListener(null);
    contributionMoreTextView = null;
    seeMoreCertificatesTextView.setOnClickListener(null);
    seeMoreCertificatesTextView = null;
    editPersonalInfoImageView.setOnClickListener(null);
    editPersonalInfoImageView = null;
    editBioImageView.setOnClickListener(null);
    editBioImageView = null;
    editSkillImageView.setOnClickListener(null);
    editSkillImageView = null;
    userProfileFollowImageView.setOnClickListener(null);
    userProfileFollowImageView = null;
    userProfileMakeFriendImageView.setOnClickListener(null);
    userProfileMakeFriendImageView = null;
    // The retry view is detached last, like the others. It has no fragment field, so this
    // reference is the only way its listener gets removed.
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
