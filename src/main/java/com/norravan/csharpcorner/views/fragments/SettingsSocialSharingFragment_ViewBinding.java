/*
 * Connects SettingsSocialSharingFragment's view fields and click handlers to views looked up by id
 * in the inflated layout, and clears them again in unbind. The constructor finds each required
 * view and casts it into the fragment's field. The two connect icons and the two publish check
 * boxes also get a debouncing click listener that calls the matching handler. The binding keeps
 * its own references to those four views so that unbind can remove their listeners. The Twitter
 * login button and the loading view are bound without listeners.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class SettingsSocialSharingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingsSocialSharingFragment target;

  private View fbConnectImageView;
  private View twitterConnectImageView;
  private View fbEnableCheckBox;
  private View twEnableCheckBox;

  public SettingsSocialSharingFragment_ViewBinding(final SettingsSocialSharingFragment target,
                                                   View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so every
    // view bound here must exist.
    view = Utils.findRequiredView(source, R.id.fb_connect_image_view, "field 'mFacebookConnectImageView' and method 'onFacebookConnect'");
    target.mFacebookConnectImageView = Utils.castView(view, R.id.fb_connect_image_view, "field 'mFacebookConnectImageView'", ImageView.class);
    fbConnectImageView = view;
    // A DebouncingOnClickListener ignores clicks that follow one another too closely, so rapid
    // taps do not start several connect or disconnect calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_connect_image_view, "field 'mTwitterConnectImageView' and method 'onTwitterConnectClicked'");
    target.mTwitterConnectImageView = Utils.castView(view, R.id.twitter_connect_image_view, "field 'mTwitterConnectImageView'", ImageView.class);
    twitterConnectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterConnectClicked();
      }
    });
    target.twitterLoginButton = Utils.findRequiredViewAsType(source, R.id.social_sharing_twitter_login_button, "field 'twitterLoginButton'", TwitterLoginButton.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.fb_enable_publish_check_box, "field 'mFbEnableCheckBox' and method 'onFacebookEnableClicked'");
    target.mFbEnableCheckBox = Utils.castView(view, R.id.fb_enable_publish_check_box, "field 'mFbEnableCheckBox'", CheckBox.class);
    fbEnableCheckBox = view;
    // The check box toggles before this runs, so onFacebookEnableClicked sees the new checked
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookEnableClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tw_enable_publish_check_box, "field 'mTwEnableCheckBox' and method 'onTwitterEnableClicked'");
    target.mTwEnableCheckBox = Utils.castView(view, R.id.tw_enable_publish_check_box, "field 'mTwEnableCheckBox'", CheckBox.class);
    twEnableCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterEnableClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsSocialSharingFragment target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFacebookConnectImageView = null;
    target.mTwitterConnectImageView = null;
    target.twitterLoginButton = null;
    target.mLoadingView = null;
    target.mFbEnableCheckBox = null;
    target.mTwEnableCheckBox = null;

    // Removing the listeners lets the views drop the anonymous listener objects, each of which
    // refers to the fragment.
    fbConnectImageView.setOnClickListener(null);
    fbConnectImageView = null;
    twitterConnectImageView.setOnClickListener(null);
    twitterConnectImageView = null;
    fbEnableCheckBox.setOnClickListener(null);
    fbEnableCheckBox = null;
    twEnableCheckBox.setOnClickListener(null);
    twEnableCheckBox = null;
  }
}
