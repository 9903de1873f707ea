/*
 * The constructor looks up each required view in source by id, casts it to the type of the
 * fragment field it fills, and for views with a handler sets a debouncing listener that forwards
 * the click. The clicked views are also kept in this binding's own fields, so unbind() can detach
 * their listeners after nulling the fragment's fields. Each lookup is required, so an absent id or
 * a view of the wrong type makes the constructor throw, with the field or method name in the
 * message.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects AnswerDetailsFragment's view fields to fragment_answers_detail, and its click handlers
 * to the views they act on: the poster's photo and name open the profile, "more" expands the
 * question, the download row downloads the attachment, the ad line opens its link, and the two
 * retry buttons reload. unbind() may run only once.
 */
public class AnswerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks the bindings as cleared.
   */
  private AnswerDetailsFragment target;

  /**
   * This and the following View fields exist only so unbind() can remove the listeners set in the
   * constructor.
   */
  private View userImageView;

  private View memberNameView;

  private View moreView;

  private View downloadLayoutView;

  private View adsLinkView;

  private View btnRetryView;

  private View retryTextView;

  public AnswerDetailsFragment_ViewBinding(final AnswerDetailsFragment target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a click listener.
    View view;
    // The description string is used only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.fragment_answers_thread_user_image, "field 'mUserImageView' and method 'onMemberImageClicked'");
    // castView throws when the found view is not a CircleImageView.
    target.mUserImageView = Utils.castView(view, R.id.fragment_answers_thread_user_image, "field 'mUserImageView'", CircleImageView.class);
    userImageView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly, so a quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through here, unlike for the no-argument handlers below.
        target.onMemberImageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_answers_thread_name, "field 'mMemberNameTextView' and method 'onMemberNameClicked'");
    target.mMemberNameTextView = Utils.castView(view, R.id.fragment_answers_thread_name, "field 'mMemberNameTextView'", TextView.class);
    memberNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The name view carries the poster's unique name as its tag.
        target.onMemberNameClicked(p0);
      }
    });
    // Views that only need a field are found and cast in one call.
    target.mAnswerCountTextView = Utils.findRequiredViewAsType(source, R.id.fragment_answer_detail_before_answer_list_adds_answercount_text_view, "field 'mAnswerCountTextView'", TextView.class);
    target.mThreadMessageWebView = Utils.findRequiredViewAsType(source, R.id.fragment_answers_thread_message_web_view, "field 'mThreadMessageWebView'", WebView.class);
    target.mThreadSubjectTextView = Utils.findRequiredViewAsType(source, R.id.fragment_answers_thread_subject, "field 'mThreadSubjectTextView'", TextView.class);
    target.mPostedDateTextView = Utils.findRequiredViewAsType(source, R.id.fragment_answers_thread_posted_date, "field 'mPostedDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_answers_thread_more_text_view, "field 'mMoreTextView' and method 'onMoreClicked'");
    target.mMoreTextView = Utils.castView(view, R.id.fragment_answers_thread_more_text_view, "field 'mMoreTextView'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onMoreClicked takes no arguments, so the view is not passed.
        target.onMoreClicked();
      }
    });
    target.mNoAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answers_fragment_no_answer_layout, "field 'mNoAnswerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_answer_detail_before_answer_list_download_relative_layout, "field 'downloadRelativeLayout' and method 'downloadFile'");
    target.downloadRelativeLayout = Utils.castView(view, R.id.fragment_answer_detail_before_answer_list_download_relative_layout, "field 'downloadRelativeLayout'", RelativeLayout.class);
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_answer_detail_before_answer_list_adss_text_view, "field 'adsLinkTextView' and method 'viewLink'");
    target.adsLinkTextView = Utils.castView(view, R.id.fragment_answer_detail_before_answer_list_adss_text_view, "field 'adsLinkTextView'", TextView.class);
    adsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLink();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.downloadTextView = Utils.findRequiredViewAsType(source, R.id.fragment_answer_detail_before_answer_list_download_file_text_view, "field 'downloadTextView'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_presenter_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.network_connection_view, "field 'mConnectionView'", NetworkConnectionView.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'mRetryView'", RetryView.class);
    // The two retry buttons live inside the RetryView's and the NetworkConnectionView's own
    // layouts.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    // Not stored on the fragment; kept only for unbind().
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // retry_text_view has no fragment field either; its handler is separate from retry().
    view = Utils.findRequiredView(source, R.id.retry_text_view, "method 'onNetworkErrorViewRetryClicked'");
    retryTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkErrorViewRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AnswerDetailsFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind() fails the check above.
    this.target = null;

    // After this, fragment code reading these fields gets null, and the fragment no longer holds
    // the old view tree.
    target.mUserImageView = null;
    target.mMemberNameTextView = null;
    target.mAnswerCountTextView = null;
    target.mThreadMessageWebView = null;
    target.mThreadSubjectTextView = null;
    target.mPostedDateTextView = null;
    target.mMoreTextView = null;
    target.mNoAnswerLayout = null;
    target.downloadRelativeLayout = null;
    target.adsLinkTextView = null;
    target.mRecyclerView = null;
    target.downloadTextView = null;
    target.mLoadingView = null;
    target.mConnectionView = null;
    target.mRetryView = null;

    // Listeners are removed so the views no longer reference the fragment.
    userImageView.setOnClickListener(null);
    // Each held view is cleared right after its listener, so this binding also lets the views go.
    userImageView = null;
    memberNameView.setOnClickListener(null);
    memberNameView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    adsLinkView.setOnClickListener(null);
    adsLinkView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    retryTextView.setOnClickListener(null);
    retryTextView = null;
  }
}
