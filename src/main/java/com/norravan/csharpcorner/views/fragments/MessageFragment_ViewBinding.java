/*
 * Connects MessageFragment's annotated fields to the views in its layout and routes clicks on the
 * login and retry views to onLoginClicked and onRetryClicked. The constructor looks up every view
 * by id and casts it, so a missing id or wrong type stops binding. The two clickable views are
 * kept so unbind can remove their listeners. unbind nulls all fields and may run only once.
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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewLoginTextButton;

  private View viewRetryTextView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // The login text view is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.login_text_button, "field 'mLoginButton' and method 'onLoginClicked'");
    target.mLoginButton = Utils.castView(view, R.id.login_text_button, "field 'mLoginButton'", TextView.class);
    viewLoginTextButton = view;
    // Debouncing listener: a quick second click is ignored, so one tap starts one login activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginClicked();
      }
    });
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'mLoginView'", LoginView.class);
    target.noConnectionView = Utils.findRequiredViewAsType(source, R.id.message_connectivity_view, "field 'noConnectionView'", NetworkConnectionView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.messages_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The retry view has no field, only a click handler, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onRetryClicked'");
    viewRetryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mLoginView = null;
    target.noConnectionView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer call back into the fragment.
    viewLoginTextButton.setOnClickListener(null);
    viewLoginTextButton = null;
    viewRetryTextView.setOnClickListener(null);
    viewRetryTextView = null;
  }
}
