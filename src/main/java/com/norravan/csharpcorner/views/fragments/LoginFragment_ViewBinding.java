/*
 * Connects LoginFragment to its layout: the constructor finds each view by id in the inflated
 * root, casts it to the declared type and stores it in the fragment's package-visible fields. For
 * the seven clickable views it also attaches a listener that calls the matching handler on the
 * fragment. unbind reverses this by nulling every fragment field and removing each click listener.
 * It is the Unbinder that ButterKnife.bind returns in LoginFragment.onCreateView, and unbind may
 * be called only once.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class LoginFragment_ViewBinding implements Unbinder {

	/**
	 * Null after unbind; that null is how a second unbind is detected.
	 */
	private LoginFragment target;

  /**
   * These views are kept only so that unbind can remove the click listeners the constructor set.
   */
  private View loginButtonView;
  private View fbLoginButtonView;
  private View googleLoginButtonView;
  private View twitterLoginButtonView;
  private View forgotPasswordTextView;
  private View newUserTextView;
  private View skipUserTextView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
		// absent from the layout, so a layout missing any of these views fails at bind time rather
		// than later.
		target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEmailEditText'", EditText.class);
		target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEditText'", EditText.class);
		// Each clickable view is looked up once as a plain View, then cast for the field and
		// reused as the click target; the description names both the field and the method for the
		// error message.
		view = Utils.findRequiredView(source, R.id.button_login, "field 'mLoginButton' and method 'onLoginClick'");
		target.mLoginButton = Utils.castView(view, R.id.button_login, "field 'mLoginButton'", TextView.class);
		loginButtonView = view;
		// DebouncingOnClickListener ignores further clicks on bound views until the main thread
		// has handled the first one, so a fast double tap starts one login, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLoginClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fb_login, "field 'mFbLoginButton' and method 'onFacebookLoginClicked'");
		target.mFbLoginButton = Utils.castView(view, R.id.button_fb_login, "field 'mFbLoginButton'", TextView.class);
		fbLoginButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFacebookLoginClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_google_login, "field 'mGoogleLoginButton' and method 'onGoogleLoginClicked'");
		target.mGoogleLoginButton = Utils.castView(view, R.id.button_google_login, "field 'mGoogleLoginButton'", TextView.class);
		googleLoginButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGoogleLoginClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_twitter_login, "field 'mTwitterLoginButton' and method 'onTwitterLoginClicked'");
		target.mTwitterLoginButton = Utils.castView(view, R.id.button_twitter_login, "field 'mTwitterLoginButton'", TextView.class);
		twitterLoginButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTwitterLoginClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.text_forgot_password, "field 'mForgotPasswordTextView' and method 'onForgotPasswordClicked'");
		target.mForgotPasswordTextView = Utils.castView(view, R.id.text_forgot_password, "field 'mForgotPasswordTextView'", TextView.class);
		forgotPasswordTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onForgotPasswordClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.text_new_user, "field 'mNewUserTextView' and method 'onNewUserClicked'");
		target.mNewUserTextView = Utils.castView(view, R.id.text_new_user, "field 'mNewUserTextView'", TextView.class);
		newUserTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNewUserClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.text_skip_user, "field 'mSkipUserTextView' and method 'onSkipUserClicked'");
		target.mSkipUserTextView = Utils.castView(view, R.id.text_skip_user, "field 'mSkipUserTextView'", TextView.class);
		skipUserTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSkipUserClicked();
			}
		});
		target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
		// Stored without a click listener; the fragment clicks it itself from
		// onTwitterLoginClicked and sets its callback in onCreateView.
		target.twitterLoginButton = Utils.findRequiredViewAsType(source, R.id.twitter_login_button, "field 'twitterLoginButton'", TwitterLoginButton.class);
  }

  @Override
  public void unbind() {
    final LoginFragment target = this.target;
		// Reading target and clearing it first makes a repeated unbind fail fast with this
		// exception instead of nulling already-cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

    // Nulled so the fragment holds no views once its view hierarchy is gone.
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mLoginButton = null;
    target.mFbLoginButton = null;
    target.mGoogleLoginButton = null;
    target.mTwitterLoginButton = null;
    target.mForgotPasswordTextView = null;
    target.mNewUserTextView = null;
    target.mSkipUserTextView = null;
    target.loadingView = null;
    target.twitterLoginButton = null;

		// Listeners are removed so the views no longer reference the fragment through the
		// anonymous click classes.
		loginButtonView.setOnClickListener(null);
		loginButtonView = null;

		fbLoginButtonView.setOnClickListener(null);
		fbLoginButtonView = null;

		googleLoginButtonView.setOnClickListener(null);
		googleLoginButtonView = null;

		twitterLoginButtonView.setOnClickListener(null);
		twitterLoginButtonView = null;

		forgotPasswordTextView.setOnClickListener(null);
		forgotPasswordTextView = null;

		newUserTextView.setOnClickListener(null);
		newUserTextView = null;

		skipUserTextView.setOnClickListener(null);
		skipUserTextView = null;
	}
}
