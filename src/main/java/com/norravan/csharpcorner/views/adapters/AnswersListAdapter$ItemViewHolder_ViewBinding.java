/*
 * Fills the four view fields of an AnswersListAdapter row holder from its inflated row, and later
 * clears them. Every lookup here is required, so a row layout missing any of the four ids fails
 * when the holder binds instead of leaving a null field.
 */
package com.norravan.csharpcorner.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;

public class AnswersListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private AnswersListAdapter.ItemViewHolder target;

    public AnswersListAdapter$ItemViewHolder_ViewBinding(AnswersListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'mQuestionTextView'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.question_date_text_view, "field 'mDateTextView'", TextView.class);
        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_view, "field 'mUserNameTextView'", TextView.class);
        target.mCategoryImageView = Utils.findRequiredViewAsType(source, R.id.answer_list_image_view, "field 'mCategoryImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnswersListAdapter.ItemViewHolder target = this.target;
        // unbind works only once: it drops the target reference before clearing the fields, so a
        // second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionTextView = null;
        target.mDateTextView = null;
        target.mUserNameTextView = null;
        target.mCategoryImageView = null;
    }
}
