/*
 * Wires the bio-editing fragment's layout to its fields. The constructor looks up the bio edit
 * text, the save and clear buttons and the loading view, stores them on the fragment, and sends
 * button clicks to onSaveClicked and onClearClicked through debouncing listeners. unbind() undoes
 * this once: it nulls the fragment's fields and detaches both listeners, and a second call throws.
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

public class EditBioFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(). A null value here is how a repeated unbind() is detected.
     */
    private EditBioFragment target;

    /**
     * The button views are kept apart from the fragment's fields, because unbind() nulls those
     * fields before it detaches the listeners.
     */
    private View saveButtonView;
    private View clearButtonView;

    public EditBioFragment_ViewBinding(final EditBioFragment target, View source) {
        this.target = target;

        View view;
        target.mBioEditText = Utils.findRequiredViewAsType(source, R.id.change_bio_edit_text, "field 'mBioEditText'", EditText.class);
        // One lookup feeds both the field and the click handler, and the view is kept in
        // saveButtonView so unbind() can later remove that handler.
        view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClicked'");
        target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", AppCompatButton.class);
        saveButtonView = view;
        // ButterKnife's DebouncingOnClickListener ignores a repeat click that comes right after
        // one it has already handled, so a double tap does not save twice.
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
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        EditBioFragment target = this.target;
        // A second unbind() fails here with a clear message, before it reaches the view references
        // that were cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBioEditText = null;
        target.mSaveButton = null;
        target.mClearButton = null;
        target.loadingView = null;

        // The listeners are removed through this binding's own copies of the views, since the
        // fragment's fields are already null by this point.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
