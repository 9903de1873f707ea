/*
 * Finds each view of the idea detail layout inside a source view, stores it in a field of the
 * fragment, and attaches click listeners that call the fragment's like, dislike and retry
 * handlers. The constructor does all the binding at once, and unbind undoes it by nulling the
 * fragment's view fields and removing the three listeners. The three View fields exist only so
 * unbind can still reach the clickable views after the fragment's own fields are cleared. Each
 * instance can be unbound only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class IdeaDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private IdeaDetailFragment target;

  /**
   * Kept so unbind can detach the like listener, because the fragment's mLikeLayout is nulled
   * before the listeners are removed.
   */
  private View ideaListLikeLayoutView;

  private View ideaListDislikeLayoutView;

  /**
   * The retry view has no field on the fragment, so this reference is the only way unbind can
   * reach it.
   */
  private View retryTextView;

  /**
   * Each required lookup fails with an error that names the field or method in its description
   * string if the id is missing from source. Typed lookups also fail if the view is not of the
   * requested class.
   */
  public IdeaDetailFragment_ViewBinding(final IdeaDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.idea_list_user_image_view, "field 'mUserImageView'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.idea_list_row_title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mIdeaTypeTextView = Utils.findRequiredViewAsType(source, R.id.idea_type_text_view, "field 'mIdeaTypeTextView'", TextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.idea_list_row_sub_title_text_view, "field 'mSubTitleTextView'", TextView.class);
    target.mLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.idea_list_row_like_count_text_view, "field 'mLikeCountTextView'", TextView.class);
    target.mDislikeCountTextView = Utils.findRequiredViewAsType(source, R.id.idea_list_row_dislike_count_text_view, "field 'mDislikeCountTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.idea_list_row_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.mSupporterCountsTextView = Utils.findRequiredViewAsType(source, R.id.supporters_label_text_view, "field 'mSupporterCountsTextView'", TextView.class);
    target.mOpponentsCountTextView = Utils.findRequiredViewAsType(source, R.id.opponents_label_text_view, "field 'mOpponentsCountTextView'", TextView.class);
    // The view is looked up as a plain View and then cast, because the same view is used both for
    // the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.idea_list_like_layout, "field 'mLikeLayout' and method 'onLikeClicked'");
    target.mLikeLayout = Utils.castView(view, R.id.idea_list_like_layout, "field 'mLikeLayout'", LinearLayout.class);
    ideaListLikeLayoutView = view;
    // The debouncing listener from ButterKnife collapses rapid repeated clicks, so a quick double
    // tap does not call onLikeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    target.mIdeaDetailRelativeLayout = Utils.findRequiredViewAsType(source, R.id.idea_detail_layout, "field 'mIdeaDetailRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.idea_list_dislike_layout, "field 'mDislikeLayout' and method 'onDislikeClicked'");
    target.mDislikeLayout = Utils.castView(view, R.id.idea_list_dislike_layout, "field 'mDislikeLayout'", LinearLayout.class);
    ideaListDislikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeClicked();
      }
    });
    target.mSupportedRecyclerView = Utils.findRequiredViewAsType(source, R.id.supporters_recycler_view, "field 'mSupportedRecyclerView'", RecyclerView.class);
    target.mOpponentRecyclerView = Utils.findRequiredViewAsType(source, R.id.opponents_recycler_view, "field 'mOpponentRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.idea_loading_view, "field 'loadingView'", LoadingView.class);
    target.mNetworkConnectionView = Utils.findRequiredViewAsType(source, R.id.idea_detail_connectivity_view, "field 'mNetworkConnectionView'", NetworkConnectionView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", LinearLayout.class);
    // One click calls two handlers, first retry and then onNetworkErrorViewRetryClicked.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'retry' and method 'onNetworkErrorViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
        target.onNetworkErrorViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable and the field is cleared before any other work, so
    // a second call to unbind finds null and throws.
    IdeaDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImageView = null;
    target.mTitleTextView = null;
    target.mIdeaTypeTextView = null;
    target.mSubTitleTextView = null;
    target.mLikeCountTextView = null;
    target.mDislikeCountTextView = null;
    target.mDescriptionTextView = null;
    target.mSupporterCountsTextView = null;
    target.mOpponentsCountTextView = null;
    target.mLikeLayout = null;
    target.mIdeaDetailRelativeLayout = null;
    target.mDislikeLayout = null;
    target.mSupportedRecyclerView = null;
    target.mOpponentRecyclerView = null;
    target.loadingView = null;
    target.mNetworkConnectionView = null;
    target.mContainerLayout = null;

    // Each anonymous listener captures the fragment through the final target parameter. Removing
    // the listeners keeps the views from holding a reference to the fragment after unbinding.
    ideaListLikeLayoutView.setOnClickListener(null);
    ideaListLikeLayoutView = null;
    ideaListDislikeLayoutView.setOnClickListener(null);
    ideaListDislikeLayoutView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
