/*
 * Connects UserContributionFragment's @BindView fields to the views of its inflated layout and
 * releases them again. The constructor looks up each id in the source view and assigns the typed
 * result to the matching field. unbind nulls those same fields and can run only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.FlowLayout;

public class UserContributionFragment_ViewBinding implements Unbinder {
  private UserContributionFragment target;

  @UiThread
  public UserContributionFragment_ViewBinding(UserContributionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has a different type. The quoted field name appears in that error.
    target.mMemberDetailGridView = Utils.findRequiredViewAsType(source, R.id.member_contribution_grid_view, "field 'mMemberDetailGridView'", GridView.class);
    target.certificateGridLayout = Utils.findRequiredViewAsType(source, R.id.member_certificate_gridlayout, "field 'certificateGridLayout'", FlowLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mMvpImageView = Utils.findRequiredViewAsType(source, R.id.mvp_image_view, "field 'mMvpImageView'", ImageView.class);
    target.mChapterLeadImageView = Utils.findRequiredViewAsType(source, R.id.chapter_lead_image_view, "field 'mChapterLeadImageView'", ImageView.class);
    target.mVipImageView = Utils.findRequiredViewAsType(source, R.id.vip_image_view, "field 'mVipImageView'", ImageView.class);
    target.mSpeakerImageView = Utils.findRequiredViewAsType(source, R.id.speaker_image_view, "field 'mSpeakerImageView'", ImageView.class);
    target.mMicrosoftMvpImageView = Utils.findRequiredViewAsType(source, R.id.microsoft_mvp_image_view, "field 'mMicrosoftMvpImageView'", ImageView.class);
    target.mMemberOfMonthImageView = Utils.findRequiredViewAsType(source, R.id.member_of_month_image_view, "field 'mMemberOfMonthImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContributionFragment target = this.target;
    // Guards against a second unbind, because target is null once the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to its old views, and code that touches these
    // fields gets a NullPointerException.
    target.mMemberDetailGridView = null;
    target.certificateGridLayout = null;
    target.mEmptyView = null;
    target.mMvpImageView = null;
    target.mChapterLeadImageView = null;
    target.mVipImageView = null;
    target.mSpeakerImageView = null;
    target.mMicrosoftMvpImageView = null;
    target.mMemberOfMonthImageView = null;
  }
}
