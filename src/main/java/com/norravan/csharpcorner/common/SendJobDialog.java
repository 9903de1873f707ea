/*
 * Shows a full-screen form for emailing a job to one or more addresses, and sends it to the server
 * in one POST request. The job passed to the constructor supplies the prefilled subject, and also
 * the unique name and id that go with the request. A send click first checks that at least one
 * address was chosen and that the device is online. It then shows the loading view and queues a
 * request carrying the login headers, and each callback hides that view and reports the outcome in
 * a toast.
 */
package com.norravan.csharpcorner.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.contracts.JobDetailsContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.JobDetailDataModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendJobDialog extends Dialog {

    @BindView(R.id.searchView)
    EmailAutoCompleteTextView emailAutoCompleteTextView; // send to

    @BindView(R.id.send_button)
    AppCompatButton sendButton;

    @BindView(R.id.cancel_button)
    AppCompatButton cancelButton;

    @BindView(R.id.subject_edit_text)
    EditText subjectEditText;

    @BindView(R.id.additional_text_edit_text)
    EditText additionTextEditText;

    @BindView(R.id.send_job_loading_view)
    LoadingView loadingView;

    private JobDetailsContract.Presenter mPresenter;
    /**
     * Read in onCreate and when sending, so the dialog needs the three-argument constructor; with
     * the one-argument form this stays null and onCreate fails on it.
     */
    private JobDetailDataModel mJob;

    public SendJobDialog(@NonNull Context context) {
        super(context);
    }

    public SendJobDialog(@NonNull Context context, JobDetailsContract.Presenter presenter, JobDetailDataModel job) {
        super(context);
        this.mPresenter = presenter;
        this.mJob = job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_job_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding has to follow setContentView because the views are looked up in the window's
        // content; the subject field used next is only set after this call.
        ButterKnife.bind(this);
        setTitle(getContext().getString(R.string.email_job_dialog_title));
        // The subject is the job title, then the words posted by, then the poster's full name, so
        // a title T and a name N give "T posted by N".
        subjectEditText.setText(mJob.getJobTitle() + " posted by " + mJob.getFullName());
    }

    @OnClick(R.id.send_button)
    void onSendButtonClicked() {
        emailAutoCompleteTextView.clearFocus();
        // Two chosen addresses become one string with a single comma between them and no spaces,
        // which is sent as the ReceiverEmails value.
        if (emailAutoCompleteTextView.getObjects().size() > 0) {
            String emails = TextUtils.join(",", emailAutoCompleteTextView.getObjects());
            String additionalText = additionTextEditText.getText().toString().trim();
            // When offline only a toast appears; no request is queued and the dialog stays open
            // with its input kept.
            if(NetworkUtil.isNetworkConnected(CSharpApplication.getInstance().getApplicationContext())){
                requestForSendJobToFriend(mJob.getJobUniqueName(), emails, additionalText, mJob.getJobID());
            }else {
                Toast.makeText(getContext(), this.getContext().getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty recipient list sends nothing; focus returns to the field and its error
            // message is shown.
            emailAutoCompleteTextView.requestFocus();
            emailAutoCompleteTextView.setError(getContext().getString(R.string.empty_email_error));
        }
    }

    @OnClick(R.id.cancel_button)
    void onCancelButtonClicked() {
        dismiss();
    }

    /**
     * Each of the five callbacks below hides the loading view shown before queuing, so whichever
     * way the request ends the view does not stay visible.
     */
    private void requestForSendJobToFriend(String jobUniqueName, String receiverEmails, String message, int JobId) {
        String sendJobToFriendUrl = ApiManager.getSendJobToFriendUrl();
        CSharpApplication.logDebug(sendJobToFriendUrl);
        VolleyStringResponseListener listener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String message) {
                loadingView.hide();
                Toast.makeText(SendJobDialog.this.getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorMessage(String message) {
                loadingView.hide();
                Toast.makeText(SendJobDialog.this.getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFatalError(String errorMessage) {
                loadingView.hide();
                Toast.makeText(SendJobDialog.this.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                loadingView.hide();
                // A null or empty body skips the toast, and a body that is not JSON or lacks a
                // Message key only prints a stack trace; in each case the dialog still closes
                // below.
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(response);
                        Toast.makeText(SendJobDialog.this.getContext(), "" + object.getString("Message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only a response closes the dialog; every error callback hides the loading view
                // and shows the error.
                SendJobDialog.this.dismiss();
            }
        };

        // Volley-level failures such as a timeout show the generic network error and leave the
        // dialog open, so send can be pressed again.
        Response.ErrorListener listenerError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.hide();
                Toast.makeText(SendJobDialog.this.getContext(), SendJobDialog.this.getContext().getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            }
        };
        // JobID goes out as decimal text, so id 42 becomes "42"; Message may be an empty string,
        // since the typed text was trimmed.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ReceiverEmails", receiverEmails);
        params.put("JobUniqueName", jobUniqueName);
        params.put("Message", message);
        params.put("JobID", String.valueOf(JobId));
        // Shown before the request is queued, so it is already visible when any callback hides it.
        loadingView.show();
        VolleyStringPostRequest volleyPostRequest = new VolleyStringPostRequest(sendJobToFriendUrl, listener, listenerError,
                LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(volleyPostRequest);
    }

}
