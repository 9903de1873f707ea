/*
 * Collects the details needed to register the signed-in user for an event and passes them to a
 * JoinEventPresenter. onCreate binds views, fills the event fields and prefills name, email and
 * phone from the stored user data, then creates the presenter. The chapter and event ids read from
 * the intent extras are kept in fields and sent with the form when submit is tapped. As the
 * contract's View, the activity supplies error display, progress, alerts, a network check and
 * logout, which the presenter can call.
 */
package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.views.contracts.JoinEventContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.JoinEventPresenter;

public class JoinEventActivity extends AppCompatActivity implements JoinEventContract.View {

    @BindView(R.id.event_detail_event_title_text_view)
    TextView mEventTitleTextView;
    @BindView(R.id.event_detail_venue_text_view)
    TextView mVenueTextView;
    @BindView(R.id.event_detail_date_text_view)
    TextView mDateTextView;
    @BindView(R.id.event_detail_time_text_view)
    TextView mTimeTextView;
    @BindView(R.id.join_event_first_name)
    EditText mFirstNameEditText;
    @BindView(R.id.join_event_last_name)
    EditText mLastNameEditText;
    @BindView(R.id.join_event_email)
    EditText mEmailEditText;
    @BindView(R.id.join_event_contact_no)
    EditText mContactNoEditText;
    @BindView(R.id.join_event_submit_text_button)
    TextView mSubmitTextView;
    @BindView(R.id.join_event_loading_view)
    LoadingView mLoadingView;

    private JoinEventContract.Presenter mPresenter;

    private String mChapterId;
    private String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_event);
        // Binding must run before showEventDetails, because that method writes into the bound
        // views.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() may still be null even when the intent exists; showEventDetails reads from
        // it without a check.
        if (getIntent() != null) {
            showEventDetails(getIntent().getExtras());
        }
        // The presenter is created after the ids are stored, so submit sends whatever
        // showEventDetails set.
        mPresenter = new JoinEventPresenter(this);
    }

    /**
     * Handle back button
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow arrives as android.R.id.home and is treated like the system
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        Snackbar.make(mSubmitTextView, "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showEmailEmptyError() {
        // Each field error first moves focus to the field so the error popup is shown next to the
        // input in question.
        mEmailEditText.requestFocus();
        mEmailEditText.setError(getString(R.string.email_empty_error));
    }

    @Override
    public void showFirstNameEmptyError() {
        mFirstNameEditText.requestFocus();
        mFirstNameEditText.setError(getString(R.string.first_name_empty_error));
    }

    @Override
    public void showContactNoEmptyError() {
        mContactNoEditText.requestFocus();
        mContactNoEditText.setError(getString(R.string.contact_no_empty_error));
    }

    @Override
    public void showInvalidEmailError() {
        mEmailEditText.requestFocus();
        mEmailEditText.setError(getString(R.string.error_invalid_email));
    }

    @Override
    public void showAlertForFinish(String message) {
        // RESULT_OK is set only when a message is present, so the caller sees success only
        // alongside a shown alert.
        if (message != null && !message.isEmpty()) {
            setResult(RESULT_OK);
            AlertDialogManager.showAlertDialogWithTitleForFinish(this, message);
        }
    }

    @Override
    public void setPresenter(JoinEventContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        mLoadingView.showWithText("Please wait...");
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String error) {
        if (error != null && !error.isEmpty())
            AlertDialogManager.showAlertDialogWithTitle(this, error);
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is cleared before logging out so the next user does not see
        // it.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(this);
        startActivity(new Intent(this, LoginActivity.class));
        // finishAffinity closes this and every other activity in the task, leaving only the newly
        // started login screen.
        ActivityCompat.finishAffinity(this);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(getApplicationContext());
    }

    @OnClick(R.id.join_event_submit_text_button)
    void onSubmitClicked() {
        // Values are trimmed here, so input of only spaces reaches the presenter as an empty
        // string.
        String firstName = mFirstNameEditText.getText().toString().trim();
        String lastName = mLastNameEditText.getText().toString().trim();
        String email = mEmailEditText.getText().toString().trim();
        String contactNo = mContactNoEditText.getText().toString().trim();

        // Last name is passed even if empty; the view offers no error callback for it.
        mPresenter.joinEvent(mChapterId, mEventId, firstName, lastName, email, contactNo);
    }

    private void showEventDetails(Bundle extras) {
        // User data is fetched from LoginManager once per field; the first name must be non-null
        // because its length sets the cursor.
        String firstName = LoginManager.getInstance().getUserData().getFirstName();
        String lastName = LoginManager.getInstance().getUserData().getLastName();
        String mobileNo = LoginManager.getInstance().getUserData().getMobile();
        String email = LoginManager.getInstance().getUserData().getEmail();
        extras.getString(AppConstant.KEY_CHAPTER_TITLE);
        String eventTitle = extras.getString(AppConstant.KEY_EVENT_TITLE);
        String venue = extras.getString(AppConstant.KEY_VENUE);
        String date = extras.getString(AppConstant.KEY_DATE);
        String time = extras.getString(AppConstant.KEY_TIME);
        mChapterId = extras.getString(AppConstant.KEY_CHAPTER_ID);
        mEventId = extras.getString(AppConstant.KEY_EVENT_ID);

        mEventTitleTextView.setText(eventTitle);
        mVenueTextView.setText(venue);
        mDateTextView.setText(date);
        mTimeTextView.setText(time);
        mFirstNameEditText.setText(firstName);
        // Places the cursor after the prefilled first name, e.g. "Anna" puts it at index 4.
        mFirstNameEditText.setSelection(firstName.length());
        mEmailEditText.setText(email);
        // Last name and mobile may be absent from the stored profile, so their fields are filled
        // only when present.
        if (lastName != null) {
            mLastNameEditText.setText(lastName);
        }
        if (mobileNo != null) {
            mContactNoEditText.setText(mobileNo);
        }
    }
}
