/*
 * Binds the skill-editing fragment's views. The skill edit text, the save and clear buttons and
 * the loading view are looked up in the given layout and assigned to the fragment. Both buttons
 * send debounced clicks to onSaveClicked and onClearClicked. unbind(), which the fragment calls
 * from onDestroy, nulls those fields and removes both click listeners, and a second call throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class EditSkillFragment_ViewBinding implements Unbinder {
    private EditSkillFragment target;

    /**
     * Kept apart from the fragment's fields so the listeners can still be removed after unbind()
     * has nulled those fields.
     */
    private View saveButtonView;
    private View clearButtonView;

    public EditSkillFragment_ViewBinding(final EditSkillFragment target, View source) {
        this.target = target;

        View view;
        target.mSkillEditText = Utils.findRequiredViewAsType(source, R.id.change_skill_edit_text, "field 'mSkillEditText'", EditText.class);
        // The save button needs a typed field and a click handler. So one findRequiredView result
        // is cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClicked'");
        target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", AppCompatButton.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton' and method 'onClearClicked'");
        target.mClearButton = Utils.castView(view, R.id.clear_button, "field 'mClearButton'", AppCompatButton.class);
        clearButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClicked();
            }
        });
        // Bound last. The fragment switches this view between VISIBLE and GONE around its save
        // request.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        EditSkillFragment target = this.target;
        // A null target marks a binding that has already been released. Checking it first stops a
        // second call before it reaches the cleared button references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkillEditText = null;
        target.mSaveButton = null;
        target.mClearButton = null;
        target.loadingView = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
