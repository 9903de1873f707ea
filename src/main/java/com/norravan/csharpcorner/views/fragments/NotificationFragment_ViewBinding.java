/*
 * Connects NotificationFragment's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, checks its type, stores it in the target's field, and
 * attaches debounced click listeners for login and retry. unbind reverses this by nulling every
 * field and detaching both listeners, and a second call throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.LoginView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View loginTextButtonView;

  /**
   * The retry view has no field on the target, only a click handler, so this is the one reference
   * to it.
   */
  private View retryTextView;

  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.login_text_button, "field 'mLoginButton' and method 'onLoginClicked'");
    target.mLoginButton = Utils.castView(view, R.id.login_text_button, "field 'mLoginButton'", TextView.class);
    loginTextButtonView = view;
    // The debouncing listener ignores rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    // Looks up and type-checks the view in one step, failing with the field name if either step
    // fails.
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'mLoginView'", LoginView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.notifications_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mMarkAllAsReadTextView = Utils.findRequiredViewAsType(source, R.id.notification_mark_as_read_text_view, "field 'mMarkAllAsReadTextView'", TextView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.notification_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mLoginView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mMarkAllAsReadTextView = null;
    target.noConnectionView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    loginTextButtonView.setOnClickListener(null);
    loginTextButtonView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
