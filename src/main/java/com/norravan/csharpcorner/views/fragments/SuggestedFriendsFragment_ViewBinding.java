/*
 * Connects SuggestedFriendsFragment's view fields and click handlers to an inflated layout. The
 * constructor looks up each view by id, checks its type and stores it in the fragment's fields. It
 * then attaches click listeners to the invitations, connections and retry views that call the
 * fragment's handler methods. Those three views are kept so that unbind can detach their listeners
 * and clear every field, and unbind can succeed only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

import link.fls.swipestack.SwipeStack;

public class SuggestedFriendsFragment_ViewBinding implements Unbinder {
  private SuggestedFriendsFragment target;

  private View textViewInvitationsView;

  private View textViewConnectionsView;

  private View retryTextView;

  /**
   * source is the root of the inflated layout. Each findRequired call fails when the id is
   * missing, using the quoted text to name the field or method that needed it.
   */
  public SuggestedFriendsFragment_ViewBinding(final SuggestedFriendsFragment target, View source) {
    this.target = target;

    View view;
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.textView_suggested, "field 'labelTextView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mUpdateLabelTextView = Utils.findRequiredViewAsType(source, R.id.textView_update, "field 'mUpdateLabelTextView'", TextView.class);
    target.mSwipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'mSwipeStack'", SwipeStack.class);
    view = Utils.findRequiredView(source, R.id.textView_invitations, "method 'onInvitationsnClicked'");
    textViewInvitationsView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitationsnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_connections, "method 'onConnectionsClicked'");
    textViewConnectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestedFriendsFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectionView = null;
    target.mLoadingView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.labelTextView = null;
    target.mEmptyView = null;
    target.mUpdateLabelTextView = null;
    target.mSwipeStack = null;

    // Removing the listeners drops the click views' references to the fragment.
    textViewInvitationsView.setOnClickListener(null);
    textViewInvitationsView = null;
    textViewConnectionsView.setOnClickListener(null);
    textViewConnectionsView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
