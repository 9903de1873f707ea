/*
 * Shows a dialog with title and description fields for a new idea and hands a valid entry to the
 * target fragment. onCreateDialog inflates and binds the layout while building the AlertDialog,
 * then sets this fragment as the click listener of the Submit and Reset text buttons. On a click,
 * the target fragment is cast to CreateIdeaCallback. Submit trims both fields and calls submitIdea
 * and dismisses only when both are non-empty. Reset clears the errors and the text. If the target
 * is null the click is only logged, and if the target does not implement the callback the click
 * throws.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;

public class CreateIdeaDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.submit_idea_text_button)
    TextView mSubmitTextView;

    @BindView(R.id.reset_idea_text_button)
    TextView mResetTextView;

    @BindView(R.id.title_edit_text)
    EditText mTitleEditText;

    @BindView(R.id.description_edit_text)
    EditText mDescriptionEditText;

    private View view;

    static CreateIdeaDialogFragment newInstance() {
        return new CreateIdeaDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Create Idea").setView(getContentView());

        AlertDialog dialog = builder.create();

        // Listeners can be attached here only because getContentView has already run inside
        // setView and bound these fields.
        mResetTextView.setOnClickListener(this);
        mSubmitTextView.setOnClickListener(this);

        return dialog;
    }

    private View getContentView() {
        // Inflated with no parent, because the AlertDialog supplies the container through setView.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_create_idea, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {

        CreateIdeaCallback mCreateIdeaCallback;
        try {
            // A target that does not implement CreateIdeaCallback throws ClassCastException, which
            // is logged and rethrown. A null target casts to null and reaches the else branch
            // below.
            mCreateIdeaCallback = ((CreateIdeaCallback) getTargetFragment());
        } catch (ClassCastException ex) {
            CSharpApplication.logDebug("Callback of this class must be implemented by target fragment!" + ex);
            throw ex;
        }

        if (mCreateIdeaCallback != null) {
            // Compares the clicked view by identity with the bound text buttons; clicks on any
            // other view are ignored.
            if (v == mSubmitTextView) {
                String ideaTitle = mTitleEditText.getText().toString().trim();
                String ideaDescription = mDescriptionEditText.getText().toString().trim();

                if (validateIdea(ideaTitle, ideaDescription)) {
                    mCreateIdeaCallback.submitIdea(ideaTitle, ideaDescription);
                    // The dialog is dismissed only after a valid submit, so invalid input keeps it
                    // open with the field error shown.
                    dismiss();
                }

            } else if (v == mResetTextView) {
                resetValues();
            }
        } else {
            CSharpApplication.logDebug("Callback was null.");
        }
    }

    private boolean validateIdea(String ideaTitle, String ideaDescription) {
        // The title is checked first, so when both fields are empty only the title gets focus and
        // an error. For example, a title of "  " trims to "" and fails here.
        if (ideaTitle == null || ideaTitle.isEmpty()) {
            mTitleEditText.requestFocus();
            mTitleEditText.setError(getString(R.string.empty_title_error));
            return false;
        }
        if (ideaDescription == null || ideaDescription.isEmpty()) {
            mDescriptionEditText.requestFocus();
            mDescriptionEditText.setError(getString(R.string.empty_description_error));
            return false;
        }
        return true;
    }

    private void resetValues() {
        mTitleEditText.setError(null);
        mDescriptionEditText.setError(null);

        // Clears the existing editable text in place after removing any error markers.
        mTitleEditText.getText().clear();
        mDescriptionEditText.getText().clear();
    }

    public interface CreateIdeaCallback {
        void submitIdea(String title, String description);
    }
}
