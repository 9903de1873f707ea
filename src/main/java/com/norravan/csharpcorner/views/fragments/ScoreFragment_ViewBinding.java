/*
 * Connects ScoreFragment's text views and loading view to its layout by resource id, and routes
 * clicks on the download container to onDownloadClicked. unbind clears every field and the
 * listener, and a second call throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  private View linearDownloadUrlView;

  @UiThread
  public ScoreFragment_ViewBinding(final ScoreFragment target, View source) {
    this.target = target;

    View view;
    // downloadTextView is only bound here; clicks are taken by the enclosing linear_download_url
    // view below.
    target.downloadTextView = Utils.findRequiredViewAsType(source, R.id.download_text_view, "field 'downloadTextView'", TextView.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.score_label, "field 'courseNameTextView'", TextView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.score_text_view, "field 'scoreTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.exam_loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.linear_download_url, "method 'onDownloadClicked'");
    linearDownloadUrlView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens the browser
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreFragment target = this.target;
    // target doubles as the bound flag; once it is null, unbind refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadTextView = null;
    target.courseNameTextView = null;
    target.scoreTextView = null;
    target.dateTextView = null;
    target.emptyTextView = null;
    target.loadingView = null;

    // The listener is removed so the download container no longer references the fragment after
    // unbind.
    linearDownloadUrlView.setOnClickListener(null);
    linearDownloadUrlView = null;
  }
}
