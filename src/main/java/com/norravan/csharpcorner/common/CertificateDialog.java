/*
 * Shows a form for one certification in one of two modes: adding a new entry, or editing or
 * deleting an existing one at a list position. onCreate picks the visible buttons from the mode
 * and fills in the fields when editing. onClick validates the two fields and passes the result to
 * the presenter, which does the saving, updating or deleting.
 */
package com.norravan.csharpcorner.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.contracts.CertificationContract;
import com.norravan.csharpcorner.views.models.GeneralSetting;

public class CertificateDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.add_button)
    AppCompatButton addButton;
    @BindView(R.id.cancel_button)
    AppCompatButton cancelButton;
    @BindView(R.id.update_button)
    AppCompatButton updateButton;
    @BindView(R.id.delete_button)
    AppCompatButton deleteButton;

    @BindView(R.id.title_edit_text)
    EditText titleEditText;
    @BindView(R.id.institute_edit_text)
    EditText instituteNameEditText;

    @BindView(R.id.add_update_button_layout)
    LinearLayout addUpdateButtonLayout;

    private GeneralSetting.GetCertification certificate;
    private CertificationContract.Presenter mPresenter;
    private int position;
    private boolean isToAdd = false;

    /**
     * Edit mode: certificate and position identify the entry that the presenter updates or
     * deletes.
     */
    public CertificateDialog(Context context, GeneralSetting.GetCertification certificate, CertificationContract.Presenter mPresenter, int position, boolean isToAdd) {
        super(context);
        this.certificate = certificate;
        this.mPresenter = mPresenter;
        this.position = position;
        this.isToAdd = isToAdd;
    }

    /**
     * Add mode: certificate stays null, which holds only because onCreate hides the update and
     * delete buttons, the only paths that read it.
     */
    public CertificateDialog(Context context, CertificationContract.Presenter mPresenter, boolean isToAdd) {
        super(context);
        this.mPresenter = mPresenter;
        this.isToAdd = isToAdd;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.certificate_dialog);
        ButterKnife.bind(this);

        updateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if(isToAdd)
        {
            addButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        else
        {
            addButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);

            titleEditText.setText(certificate.getCertificationTitle());
            instituteNameEditText.setText(certificate.getInstitutionName());
        }

        // Set after the content so the dialog spans the screen width and fits its content in
        // height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

        boolean isValid = false;
        String updatedTitle = titleEditText.getText().toString();
        String updatedInstitute = instituteNameEditText.getText().toString();

        // Validation runs for every button, so cancel and delete also show field errors when a
        // field is empty.
        isValid = isValid(updatedTitle, updatedInstitute);

        switch (view.getId()) {
            case R.id.update_button:
                if (isValid) {
                    // Keeps the stored id and user id and takes only the title and institute from
                    // the fields.
                    GeneralSetting.GetCertification update = new GeneralSetting.GetCertification(certificate.getId(), certificate.getUserID(), updatedTitle, updatedInstitute);
                    instituteNameEditText.setText(update.getInstitutionName());
                    mPresenter.update(update, position);
                }
                break;

            case R.id.delete_button:
                // Deletes without regard to the fields and closes even when they are invalid.
                mPresenter.delete(certificate, position);
                dismiss();
                break;
            case R.id.add_button:
                if (isValid) {
                    mPresenter.save(updatedTitle, updatedInstitute);
                }
                break;
            case R.id.cancel_button:
                dismiss();
                break;
        }

        // Any action on a valid form closes the dialog here.
        if (isValid) dismiss();
    }

    /**
     * Checks the title first, so at most one error shows at a time, and clears both errors only
     * when both checks pass; whitespace counts as text, so a title of a single space is accepted.
     */
    private boolean isValid(String title, String instituteName) {

        // Check for a valid title.
        if (TextUtils.isEmpty(title)) {
            titleEditText.requestFocus();
            titleEditText.setError("Certification title can't be empty.");
            return false;
        }

        // Check for a valid institute name.
        if (instituteName == null || instituteName.isEmpty()) {
            instituteNameEditText.requestFocus();
            instituteNameEditText.setError("Institute/University name can't be empty.");
            return false;
        } else {
            instituteNameEditText.setError(null);
            titleEditText.setError(null);
            return true;
        }
    }

}
