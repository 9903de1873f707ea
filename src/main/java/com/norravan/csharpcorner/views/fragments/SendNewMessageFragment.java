/*
 * Shows a compose-message screen. onCreateView inflates the layout once, binds its views and
 * creates a SendNewMessagePresenter. When arguments are present, it fills the recipient name and
 * draft text from a FragmentData parcel. Tapping the send layout passes the trimmed text and the
 * ids from FragmentData to the presenter, which drives the progress, empty-message, network, alert
 * and logout callbacks on this view. finishActivity sets RESULT_OK and closes the host activity.
 * FragmentData is the parcelable holder that carries these values into the screen.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.SendNewMessageContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.SendNewMessagePresenter;

public class SendNewMessageFragment extends BaseFragment implements SendNewMessageContract.View {
    /**
     * Returned by FragmentData.getFragmentName, so the argument holder names this fragment.
     */
    public static final String TAG = "SendNewMessageFragment";

    /**
     * Package-private so the binding class can assign them.
     */
    LoadingView loadingView;
    TextView userNameTextView;
    EditText messageEditText;
    LinearLayout sendMessageLayout;

    private View view;
    private SendNewMessageContract.Presenter mPresenter;
    /**
     * Set only when arguments are supplied. onSendMessageClick reads it without a check, so the
     * screen expects to be opened with a FragmentData argument.
     */
    FragmentData fragmentData;

    /**
     * Adds no arguments; a FragmentData must be supplied under AppConstant.KEY_FRAGMENT_DATA for
     * the fields to be filled.
     */
    public static SendNewMessageFragment getInstance() {
        return new SendNewMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Later calls return the cached view without rebinding or creating a new presenter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_send_new_message, container, false);
            ButterKnife.bind(this, view);
            mPresenter = new SendNewMessagePresenter(this);
            if (getArguments() != null) {
                // The bundle must hold a FragmentData under this key, because the next lines
                // dereference it.
                fragmentData = getArguments().getParcelable(AppConstant.KEY_FRAGMENT_DATA);
                userNameTextView.setText(fragmentData.getUserName());
                messageEditText.setText(fragmentData.getDefaultMessage());
                // Places the cursor after the prefilled text; for example, a 5-character draft
                // puts it at index 5.
                messageEditText.setSelection(messageEditText.getText().length());
            }
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no menu items of its own.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    String getViewNameForLog() {
        return "Send New Message View";
    }

    void onSendMessageClick() {
        // trim turns "  hi " into "hi" and turns whitespace-only input into an empty string before
        // it reaches the presenter.
        String message = messageEditText.getText().toString().trim();
        // The argument order is updatedId, updatedType, userId, then message.
        mPresenter.sendMessage(fragmentData.getUpdatedId(), fragmentData.getUpdatedType(), fragmentData.getUserId(), message);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showEmptyStatusError() {
        // Focuses the field first so the error shows on the input the user has to change.
        messageEditText.requestFocus();
        messageEditText.setError(getString(R.string.error_empty_message));
    }

    @Override
    public void finishActivity() {
        // RESULT_OK is delivered to whichever activity started this one for a result.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setPresenter(SendNewMessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // Unlike the people search screen, this passes any message to the dialog, including null
        // or empty ones.
        AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * The arguments for this screen. The constructor leaves defaultMessage null, so call
     * setDefaultMessage before parceling if the text box should be prefilled.
     */
    public static class FragmentData implements BaseFragmentData {
        /**
         * Backs both getTitle and getFragmentTitle.
         */
        String Title;
        String userName;
        String userId;
        String defaultMessage;
        String updatedId;
        String updatedType;

        public FragmentData(String title, String userName, String userId, String updatedId, String updatedType) {
            this.Title = title;
            this.userName = userName;
            this.userId = userId;
            this.updatedId = updatedId;
            this.updatedType = updatedType;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDefaultMessage() {
            return defaultMessage;
        }

        public String getUpdatedId() {
            return updatedId;
        }

        public void setUpdatedId(String updatedId) {
            this.updatedId = updatedId;
        }

        public String getUpdatedType() {
            return updatedType;
        }

        public void setUpdatedType(String updatedType) {
            this.updatedType = updatedType;
        }

        public void setDefaultMessage(String defaultMessage) {
            this.defaultMessage = defaultMessage;
        }

        @Override
        public int describeContents() {
            // Nothing written carries a file descriptor, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order defines the parcel layout. The Parcel constructor must read the same
            // six strings in the same order, or the values shift into the wrong fields.
            dest.writeString(this.Title);
            dest.writeString(this.userName);
            dest.writeString(this.userId);
            dest.writeString(this.defaultMessage);
            dest.writeString(this.updatedId);
            dest.writeString(this.updatedType);
        }

        /**
         * Private, so instances are rebuilt from a parcel only through CREATOR.
         */
        private FragmentData(Parcel in) {
            this.Title = in.readString();
            this.userName = in.readString();
            this.userId = in.readString();
            this.defaultMessage = in.readString();
            this.updatedId = in.readString();
            this.updatedType = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild FragmentData, for example
         * when getParcelable reads it from a Bundle.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel source) {
                return new FragmentData(source);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };
    }
}
