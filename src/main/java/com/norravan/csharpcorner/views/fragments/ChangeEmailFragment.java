/*
 * A form with an email field and a save button, hosted in ContentDetailActivity. It inflates and
 * binds its layout once and returns the same view on later onCreateView calls. When arguments are
 * present, the toolbar title comes from the FragmentData parcelable stored in them. The Up button
 * hides the keyboard and hands the fragment back to fragmentCallbackListener. Progress is shown by
 * toggling the loading view's visibility. A failed login session leads to the same logout sequence
 * used by the other fragments.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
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
import com.norravan.csharpcorner.views.contracts.ChangeEmailContract;
import com.norravan.csharpcorner.views.contracts.ChangePasswordContract;
import com.norravan.csharpcorner.views.custom.LoadingView;

public class ChangeEmailFragment extends BaseFragment implements ChangeEmailContract.View {
    /**
     * Holds the email typed by the user, which onSaveClicked reads. It is bound to the layout view
     * with id current_password_edit_text.
     */
    @BindView(R.id.current_password_edit_text)
    EditText mEmailEditText;
    @BindView(R.id.save_button)
    AppCompatButton mSaveButton;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    /**
     * The cached root view. Because of it, inflation and binding happen only on the first
     * onCreateView, and typed text survives the view being re-attached.
     */
    private View mView;
    private ChangePasswordContract.Presenter mPresenter;
    private Unbinder binder;
    private static final String TAG = "ChangeEmailFragment";

    /**
     * Returns a new instance with no arguments. onCreateView sets a title only if the caller adds
     * arguments.
     */
    public static ChangeEmailFragment getInstance() {
        return new ChangeEmailFragment();
    }

    @Override
    String getViewNameForLog() {
        return "Change Email View";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Only the first call inflates, binds and sets the title. Later calls return the cached
        // view unchanged.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_change_email, container, false);
            binder = ButterKnife.bind(this, mView);
            if (getArguments() != null) {
                // When arguments exist, they must hold this class's FragmentData under
                // KEY_FRAGMENT_DATA, and the host must be ContentDetailActivity. Both casts are
                // unchecked.
                FragmentData fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                // Set the title of the toolbar.
                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());
            }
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
    public void setPresenter(ChangeEmailContract.Presenter presenter) {

    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Shows nothing when the fragment has no view.
        if (getView() != null)
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Toggles visibility directly instead of using LoadingView's text method, so no loading
        // message is shown.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message falls back to the generic server error text, so a dialog is
        // always shown.
        if (message != null && !message.isEmpty())
            AlertDialogManager.showAlertDialog(getActivity(), message);
        else
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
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

    @Override
    public void showEmptyEmailError() {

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
            // Returns 0 because it holds no file descriptors.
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
            return "ChangeEmailFragment";
        }
    }

    @OnClick(R.id.save_button)
    void onSaveClicked() {
        // Hides the soft keyboard before the field is read.
        KeyboardUtil.hideKeyboard(getActivity());
        String newEmail = mEmailEditText.getText().toString();
    }
}
