/*
 * Connects ChapterDetailFragment's package-visible view fields to views inside the fragment's
 * inflated layout, and sends clicks on the leader layout to userImageClick. The constructor takes
 * the fragment and its root view, fills all eight fields, and keeps the leader layout view. unbind
 * uses that kept view to remove the click listener after nulling every bound field. A second
 * unbind throws because the target has already been cleared.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChapterDetailFragment_ViewBinding implements Unbinder {
  private ChapterDetailFragment target;

  /**
   * Kept only so unbind can remove the leader layout's click listener after leaderRelativeLayout
   * has been nulled.
   */
  private View leaderLayoutView;

  @UiThread
  public ChapterDetailFragment_ViewBinding(final ChapterDetailFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.leaderTextView = Utils.findRequiredViewAsType(source, R.id.chapter_lead_name, "field 'leaderTextView'", TextView.class);
    target.leaderDiscriptionTextView = Utils.findRequiredViewAsType(source, R.id.chapter_lead_description, "field 'leaderDiscriptionTextView'", TextView.class);
    target.leaderCircleImageView = Utils.findRequiredViewAsType(source, R.id.event_lead_image, "field 'leaderCircleImageView'", CircleImageView.class);
    target.chapterTitleTextView = Utils.findRequiredViewAsType(source, R.id.chapter_title_text, "field 'chapterTitleTextView'", TextView.class);
    target.eventHeadingTextView = Utils.findRequiredViewAsType(source, R.id.event_heading_text, "field 'eventHeadingTextView'", TextView.class);
    // The leader layout is looked up once as a plain View, so the same instance is both cast into
    // leaderRelativeLayout and given the click listener.
    view = Utils.findRequiredView(source, R.id.leader_layout, "field 'leaderRelativeLayout' and method 'userImageClick'");
    target.leaderRelativeLayout = Utils.castView(view, R.id.leader_layout, "field 'leaderRelativeLayout'", RelativeLayout.class);
    leaderLayoutView = view;
    // Debouncing ignores rapid repeat taps, so userImageClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userImageClick();
      }
    });
    // The RecyclerView must be bound here because onCreateView sets its layout manager right after
    // binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterDetailFragment target = this.target;
    // A null target means unbind already ran, and the check makes repeated calls fail instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.loadingView = null;
    target.leaderTextView = null;
    target.leaderDiscriptionTextView = null;
    target.leaderCircleImageView = null;
    target.chapterTitleTextView = null;
    target.eventHeadingTextView = null;
    target.leaderRelativeLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    leaderLayoutView.setOnClickListener(null);
    leaderLayoutView = null;
  }
}
