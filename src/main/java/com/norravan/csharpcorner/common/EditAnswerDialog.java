/*
 * Shows a dialog with a subject field and a details field, both filled from HTML strings, and two
 * buttons. A click reads both fields, validates them and closes the dialog when both are
 * non-empty; cancel closes it in any case.
 */
package com.norravan.csharpcorner.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;

public class EditAnswerDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.update_button)
    AppCompatButton updateButton;
    @BindView(R.id.cancel_edit_button)
    AppCompatButton cancelCompatButton;

    @BindView(R.id.edit_subject_edit_text)
    EditText subjectEditText;
    @BindView(R.id.edit_detail_edit_text)
    EditText editDetailEditText;


    private String subject;
    private String details;

    /**
     * Subject and details are read as HTML when the dialog is created.
     */
    public EditAnswerDialog(Context context, String subject, String details) {
        super(context);
        this.subject = subject;
        this.details = details;
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.edit_answer_dialog);
        ButterKnife.bind(this);

        updateButton.setOnClickListener(this);
        cancelCompatButton.setOnClickListener(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // fromHtml turns markup into styled text, so tags are not shown; reading the fields back
        // with toString drops that styling and yields plain text.
        subjectEditText.setText(Html.fromHtml(subject));
        editDetailEditText.setText(Html.fromHtml(details));
    }

    @Override
    public void onClick(View view) {
        boolean isValid = false;
        String updatedSubject = subjectEditText.getText().toString();
        String updatedDetails = editDetailEditText.getText().toString();

        // Runs for both buttons, so cancel on an empty field also shows an error before closing.
        isValid = isValid(updatedSubject, updatedDetails);

        switch (view.getId()) {
            case R.id.update_button:

                break;
            case R.id.cancel_edit_button:
                dismiss();
                break;
        }

        if (isValid) dismiss();
    }

    /**
     * Subject is checked first, so only one field is flagged at a time; both errors clear only
     * when both fields have text.
     */
    private boolean isValid(String updatedSubject, String updatedDetails) {

        // Check for a valid subject.
        if (TextUtils.isEmpty(updatedSubject)) {
            subjectEditText.requestFocus();
            subjectEditText.setError("Subject can't be empty.");
            return false;
        }

        // Check for a valid details.
        if (updatedDetails == null || updatedDetails.isEmpty()) {
            editDetailEditText.requestFocus();
            editDetailEditText.setError("Details can't be empty.");
            return false;
        } else {
            editDetailEditText.setError(null);
            subjectEditText.setError(null);
            return true;
        }
    }
}
