/*
 * Connects the views of an InterviewDetailFragment layout to the fragment's fields and routes
 * clicks on seven views to the fragment's handler methods. The constructor finds each view in the
 * source hierarchy and assigns typed references into the target. It also keeps its own reference
 * to each clickable view. unbind later reverses all of this. unbind must follow construction and
 * may run only once, because it clears the stored target and throws on a second call.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class InterviewDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private InterviewDetailFragment target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the target's fields
     * are cleared. The comment layout, root layout, like layout and post text views have no target
     * field, so these fields are their only references here.
     */
    private View imageUserView;

    private View floatingActionPostAnswerView;

    private View adLinkTextView;

    private View commentLayoutView;

    private View relativeRootInterviewDetailView;

    private View likeLayoutView;

    private View commentPostTextView;

    /**
     * Every lookup is required: the Butter Knife Utils methods throw if the id is absent from
     * source or the view has the wrong type. The quoted description names the field or method in
     * that error.
     */
    public InterviewDetailFragment_ViewBinding(final InterviewDetailFragment target, View source) {
        this.target = target;

        View view;
        target.questionTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'questionTitleTextView'", TextView.class);
        target.likeImageView = Utils.findRequiredViewAsType(source, R.id.article_detail_like_image, "field 'likeImageView'", ImageView.class);
        // When a view is both a field and a click target, it is found once as a plain View and
        // then cast for the field. The same object is kept locally for unbind.
        view = Utils.findRequiredView(source, R.id.image_user, "field 'userCircleImageView' and method 'onUserImageClicked'");
        target.userCircleImageView = Utils.castView(view, R.id.image_user, "field 'userCircleImageView'", CircleImageView.class);
        imageUserView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // which keeps a rapid double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserImageClicked();
            }
        });
        target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'categoryTextView'", TextView.class);
        target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'authorNameTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTextView'", TextView.class);
        target.viewCountsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_count, "field 'viewCountsTextView'", TextView.class);
        target.replyCountsTextView = Utils.findRequiredViewAsType(source, R.id.text_reply_count, "field 'replyCountsTextView'", TextView.class);
        target.likeCountsTextView = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'likeCountsTextView'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.interviews_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mConnectionView = Utils.findRequiredViewAsType(source, R.id.interviews_connectivity_view, "field 'mConnectionView'", NetworkConnectionView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        target.countLinearLayout = Utils.findRequiredViewAsType(source, R.id.all_three_images_layout, "field 'countLinearLayout'", LinearLayout.class);
        target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_question_layout, "field 'headerRelativeLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_interview_answers, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.floating_action_post_answer, "field 'postAnswerFloatingActionButton' and method 'onAnswerFloatingButtonClicked'");
        target.postAnswerFloatingActionButton = Utils.castView(view, R.id.floating_action_post_answer, "field 'postAnswerFloatingActionButton'", FloatingActionButton.class);
        floatingActionPostAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnswerFloatingButtonClicked();
            }
        });
        target.answerLinearLayout = Utils.findRequiredViewAsType(source, R.id.comment_edit_text_layout, "field 'answerLinearLayout'", LinearLayout.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ad_link_textview, "field 'adsLinkTextView' and method 'viewLink'");
        target.adsLinkTextView = Utils.castView(view, R.id.ad_link_textview, "field 'adsLinkTextView'", TextView.class);
        adLinkTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewLink();
            }
        });
        target.moreLestTextView = Utils.findRequiredViewAsType(source, R.id.text_more_less, "field 'moreLestTextView'", TextView.class);
        // Only a click handler is bound here. The comment layout, root layout, like layout and
        // post text views are not stored on the target.
        view = Utils.findRequiredView(source, R.id.comment_layout, "method 'onCommentLayoutClicked'");
        commentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentLayoutClicked();
            }
        });
        // The root layout itself listens for clicks, so taps that no clickable child consumes
        // reach onRootLayoutClicked.
        view = Utils.findRequiredView(source, R.id.relative_root_interview_detail, "method 'onRootLayoutClicked'");
        relativeRootInterviewDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRootLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.like_layout, "method 'onLikeLayoutClicked'");
        likeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_post_text, "method 'onPostAnswerClicked'");
        commentPostTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPostAnswerClicked();
            }
        });
    }

    /**
     * The target is copied to a local and the field is nulled before anything is cleared. A second
     * call therefore throws IllegalStateException instead of touching views again.
     */
    @Override
    public void unbind() {
        InterviewDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment from holding views of a hierarchy it no longer
        // uses.
        target.questionTitleTextView = null;
        target.likeImageView = null;
        target.userCircleImageView = null;
        target.categoryTextView = null;
        target.authorNameTextView = null;
        target.dateTextView = null;
        target.viewCountsTextView = null;
        target.replyCountsTextView = null;
        target.likeCountsTextView = null;
        target.mLoadingView = null;
        target.mConnectionView = null;
        target.mEmptyView = null;
        target.countLinearLayout = null;
        target.headerRelativeLayout = null;
        target.recyclerView = null;
        target.postAnswerFloatingActionButton = null;
        target.answerLinearLayout = null;
        target.commentEditText = null;
        target.adsLinkTextView = null;
        target.moreLestTextView = null;

        // Each anonymous listener captures the target, so removing the listeners stops the views
        // from keeping the fragment reachable.
        imageUserView.setOnClickListener(null);
        imageUserView = null;
        floatingActionPostAnswerView.setOnClickListener(null);
        floatingActionPostAnswerView = null;
        adLinkTextView.setOnClickListener(null);
        adLinkTextView = null;
        commentLayoutView.setOnClickListener(null);
        commentLayoutView = null;
        relativeRootInterviewDetailView.setOnClickListener(null);
        relativeRootInterviewDetailView = null;
        likeLayoutView.setOnClickListener(null);
        likeLayoutView = null;
        commentPostTextView.setOnClickListener(null);
        commentPostTextView = null;
    }
}
