/*
 * Connects PostQuestionFragment's topic, detail, category spinner and loading view fields to their
 * views in the layout passed as source, and disconnects them on unbind. The constructor must run
 * first, and unbind throws if it is called again after target has been cleared.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class PostQuestionFragment_ViewBinding implements Unbinder {
  private PostQuestionFragment target;

  @UiThread
  public PostQuestionFragment_ViewBinding(PostQuestionFragment target, View source) {
    this.target = target;

    // If any of these four ids is missing from source or belongs to another view class, the lookup
    // fails and reports the quoted field name.
    target.mTopicEditText = Utils.findRequiredViewAsType(source, R.id.topic_edit_text, "field 'mTopicEditText'", EditText.class);
    target.mDetailEditText = Utils.findRequiredViewAsType(source, R.id.detail_edit_text, "field 'mDetailEditText'", EditText.class);
    target.mCategorySpinner = Utils.findRequiredViewAsType(source, R.id.category_spinner, "field 'mCategorySpinner'", Spinner.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PostQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four bound fields are reset here; the fragment's adapter, list and presenter are
    // left untouched.
    target.mTopicEditText = null;
    target.mDetailEditText = null;
    target.mCategorySpinner = null;
    target.loadingView = null;
  }
}
