/*
 * A form for changing the password, with current, new and confirm fields plus Save and Clear
 * buttons, hosted in ContentDetailActivity. The layout and a ChangePasswordPresenter are created
 * together on the first onCreateView, and the cached view is returned afterwards. Save passes the
 * three raw strings to the presenter. Its callbacks either put an inline error on one field, show
 * a dialog or log the user out. The dialog from showAlert also closes the fragment through
 * fragmentCallbackListener when OK is tapped. The dialog from showErrorAlert only dismisses
 * itself.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.ChangePasswordContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.presenters.ChangePasswordPresenter;

public class ChangePasswordFragment extends BaseFragment implements ChangePasswordContract.View {
    @BindView(R.id.current_password_edit_text)
    EditText mCurrentPasswordEditText;
    @BindView(R.id.new_password_edit_text)
    EditText mNewPasswordEditText;
    @BindView(R.id.confirm_password_edit_text)
    EditText mConfirmPasswordEditText;
    @BindView(R.id.save_button)
    AppCompatButton mSaveButton;
    @BindView(R.id.clear_button)
    AppCompatButton mClearButton;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * The cached root view. Because of it, inflation, binding and presenter creation happen only
     * once per instance.
     */
    private View mView;
    private ChangePasswordContract.Presenter mPresenter;
    private Unbinder binder;
    private static final String TAG = "ChangePasswordFragment";

    public static ChangePasswordFragment getInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    String getViewNameForLog() {
        return "Change Password View";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Later calls skip everything in this block and return the same view with whatever the
        // user has typed.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_change_password, container, false);
            binder = ButterKnife.bind(this, mView);
            if (getArguments() != null) {
                // When arguments exist, they must hold this class's FragmentData under
                // KEY_FRAGMENT_DATA, and the host must be ContentDetailActivity. Both casts are
                // unchecked.
                FragmentData fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                // Set the title of the toolbar.
                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());
            }

            // Created after binding, so the fields are already set when the presenter calls back
            // into this view.
            mPresenter = new ChangePasswordPresenter(this);
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up hides the soft keyboard, passes this fragment to
                // fragmentCallbackListener.showFragment with true, and consumes the menu event.
                KeyboardUtil.hideKeyboard(getActivity());
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void clear() {
        // Empties all three fields. The Clear button uses this as well.
        mCurrentPasswordEditText.getText().clear();
        mNewPasswordEditText.getText().clear();
        mConfirmPasswordEditText.getText().clear();

        // Drops focus from every field so no field is left active after the reset.
        mCurrentPasswordEditText.clearFocus();
        mNewPasswordEditText.clearFocus();
        mConfirmPasswordEditText.clearFocus();
    }

    // 1: current password field, 2: new password field
    @Override
    public void showSmallLengthPasswordError(int passwordFieldId) {
        // Any id other than 1 or 2 is ignored: no field gets focus and no error is shown.
        if (passwordFieldId == 1) {
            // Focus is requested first because an EditText's error popup appears only while it has
            // focus.
            mCurrentPasswordEditText.requestFocus();
            mCurrentPasswordEditText.setError(getString(R.string.password_min_length_error));
        } else if (passwordFieldId == 2) {
            mNewPasswordEditText.requestFocus();
            mNewPasswordEditText.setError(getString(R.string.password_min_length_error));
        }
    }

    @Override
    public void showEmptyCurrentPasswordError() {
        mCurrentPasswordEditText.requestFocus();
        mCurrentPasswordEditText.setError(getString(R.string.empty_current_password_error));
    }

    @Override
    public void showEmptyNewPasswordError() {
        mNewPasswordEditText.requestFocus();
        mNewPasswordEditText.setError(getString(R.string.empty_new_password_error));

    }

    @Override
    public void showEmptyConfirmPasswordError() {
        mConfirmPasswordEditText.requestFocus();
        mConfirmPasswordEditText.setError(getString(R.string.empty_confirm_password_error));

    }

    @Override
    public void showPasswordMismatchedError() {
        mConfirmPasswordEditText.requestFocus();
        mConfirmPasswordEditText.setError(getString(R.string.wrong_confirm_password_error));
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null)
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorAlert(String alertMessage) {
        // A non-empty message gets a dialog titled APP_TITLE whose OK only dismisses it. Any
        // exception while building or showing the dialog is caught, and then no dialog appears. A
        // null or empty message falls back to the generic server error alert.
        if (alertMessage != null && !alertMessage.isEmpty()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(alertMessage);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception ex) {
            }
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void setPresenter(ChangePasswordContract.Presenter presenter) {

    }

    @Override
    public void showProgress() {
        // Toggles visibility directly, so no loading text is shown.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // Works like showErrorAlert, except that OK also passes this fragment to
        // fragmentCallbackListener.showFragment with true. That is the same call the Up button
        // makes.
        if (message != null && !message.isEmpty()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(AppConstant.APP_TITLE);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        fragmentCallbackListener.showFragment(ChangePasswordFragment.this, true);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception ex) {
            }
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }


    @Override
    public void logoutUser() {
        // Clears local recent activity, logs out, opens LoginActivity and finishes the task's
        // activities so that Back cannot return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @OnClick(R.id.save_button)
    void onSaveClicked() {
        // Hides the keyboard, then reads the fields as typed, without trimming. All checking is
        // left to mPresenter.save, and this method does no validation itself.
        KeyboardUtil.hideKeyboard(getActivity());
        String oldPassword = mCurrentPasswordEditText.getText().toString();
        String newPassword = mNewPasswordEditText.getText().toString();
        String confirmPassword = mConfirmPasswordEditText.getText().toString();
        mPresenter.save(oldPassword, newPassword, confirmPassword);
    }

    @OnClick(R.id.clear_button)
    void onClearClicked() {
        clear();
    }

    /**
     * A parcelable that carries only the toolbar title. writeToParcel and the private Parcel
     * constructor must write and read the same single string in the same order.
     */
    static public class FragmentData implements BaseFragmentData {
        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        public String getFragmentTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
        }

        /**
         * Android uses this CREATOR to rebuild instances from a Parcel. It delegates to the
         * private constructor.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

        @Override
        public String getFragmentName() {
            return "ChangePasswordFragment";
        }
    }
}
