/*
 * Binds the question-posting fragment's topic field, detail field and loading view to views found
 * by id in the inflated layout, and unbind() nulls those three fields again. The quoted names in
 * each lookup appear in the exception thrown when a view is missing or of the wrong type; a second
 * unbind() throws since the target is already cleared.
 */
package com.norravan.csharpcorner.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class PostCareerQuestionFragment_ViewBinding implements Unbinder {
    private PostCareerQuestionFragment target;

    public PostCareerQuestionFragment_ViewBinding(PostCareerQuestionFragment target, View source) {
        this.target = target;

        target.mTopicEditText = Utils.findRequiredViewAsType(source, R.id.topic_edit_text, "field 'mTopicEditText'", EditText.class);
        target.mDetailEditText = Utils.findRequiredViewAsType(source, R.id.detail_edit_text, "field 'mDetailEditText'", EditText.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        PostCareerQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopicEditText = null;
        target.mDetailEditText = null;
        target.loadingView = null;
    }
}
