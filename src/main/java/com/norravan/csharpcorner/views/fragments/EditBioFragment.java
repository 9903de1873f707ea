/*
 * Lets the user edit a profile bio and send it to the server. onCreateView inflates and binds the
 * layout once and fills the text box from the bio in the FragmentData argument. Save hides the
 * keyboard and rejects empty text with an alert. Otherwise it shows the loading view and posts the
 * text as the Description parameter with the login headers through the app's request queue.
 * Success sets RESULT_OK on the host activity and finishes it; each failure callback hides the
 * loading view and shows the message. Clear only empties the text box.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.custom.LoadingView;

import java.util.HashMap;

public class EditBioFragment extends BaseFragment {

    public static final String TAG = "EditBioFragment";
    /**
     * Root view cached so that a later onCreateView reuses it and does not bind again or overwrite
     * the user's edits with the argument's bio.
     */
    private View v;

    @BindView(R.id.change_bio_edit_text)
    EditText mBioEditText;

    @BindView(R.id.clear_button)
    AppCompatButton mClearButton;

    @BindView(R.id.save_button)
    AppCompatButton mSaveButton;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    private Unbinder binder;
    private FragmentData fragmentData;

    public static EditBioFragment getInstance() {
        return new EditBioFragment();
    }

    @Override
    String getViewNameForLog() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        if (v == null) {
            v = inflater.inflate(R.layout.fragment_edit_bio, container, false);
            binder = ButterKnife.bind(this, v);
            if (getArguments() != null) {
                // Arguments are read only on the first inflation, looked up under
                // AppConstant.KEY_FRAGMENT_DATA and cast to this fragment's FragmentData.
                fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                mBioEditText.setText(fragmentData.getBioDiscription());
            }
        }
        return v;
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.save_button)
    void onSaveClicked() {
        KeyboardUtil.hideKeyboard(getActivity()); //hide key board
        String changedBio = mBioEditText.getText().toString();
        // Only zero-length text is rejected; the text is otherwise sent exactly as typed, spaces
        // included.
        if (changedBio.isEmpty()) {
            showAlert("Description can't be empty");
        } else {
            requestForChangeBio(changedBio);
        }
    }

    @OnClick(R.id.clear_button)
    void onClearClicked() {
        mBioEditText.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset make a second call skip unbinding, which would otherwise
        // throw.
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    private void showAlert(final String msg) {
        AlertDialogManager.showAlertDialogWithTitle(getActivity(), msg);
    }

    private void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    private void requestForChangeBio(final String changedBIO) {
        String url = ApiManager.getChangeBioUrl();

        CSharpApplication.logDebug(url);

        // Each callback returns early when the fragment has no activity or its views are unbound,
        // since a response can arrive after the user has left the screen and hideProgress and
        // showAlert would then have no view or activity to use.
        VolleyStringResponseListener requestListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(final String msg) {
                if (getActivity() == null || loadingView == null) {
                    return;
                }
                hideProgress();
                showAlert(msg);
            }

            @Override
            public void onErrorMessage(final String errorMsg) {
                if (getActivity() == null || loadingView == null) {
                    return;
                }
                hideProgress();
                showAlert(errorMsg);
            }

            @Override
            public void onFatalError(final String errorMsg) {
                if (getActivity() == null || loadingView == null) {
                    return;
                }
                hideProgress();
                showAlert(errorMsg);
            }

            @Override
            public void onResponse(final String response) {
                if (getActivity() == null || loadingView == null) {
                    return;
                }
                hideProgress();
                Intent dataIntent = new Intent();
                // An empty result intent is sent, so the caller receives RESULT_OK with no data.
                getActivity().setResult(Activity.RESULT_OK, dataIntent);
                getActivity().finish();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (getActivity() == null || loadingView == null) {
                    return;
                }
                hideProgress();
                showAlert(error.getMessage());
            }
        };

        HashMap<String, String> params = new HashMap<String, String>();
        // The edited bio is sent under the key "Description", the only parameter of this request.
        params.put("Description", changedBIO);

        VolleyStringPostRequest stringPostRequest = new VolleyStringPostRequest(url, requestListener, errorListener,
                LoginManager.getInstance().getLoginHeaders(), params);

        // Progress is shown just before the request is queued; every callback above that finds the
        // views still bound hides it again.
        showProgress();
        CSharpApplication.getInstance().addToRequestQueue(stringPostRequest);
    }

    /**
     * Parcelable argument holding the screen title and the current bio. The Parcel constructor
     * must read Title and then bioDiscription, the same order writeToParcel writes them.
     */
    public static class FragmentData implements BaseFragmentData {
        String Title;
        String bioDiscription;

        public FragmentData(final String Title) {
            this.Title = Title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            return this.Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getBioDiscription() {
            return bioDiscription;
        }

        public void setBioDiscription(String bioDiscription) {
            this.bioDiscription = bioDiscription;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.Title);
            out.writeString(this.bioDiscription);
        }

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
            this.Title = in.readString();
            this.bioDiscription = in.readString();
        }
    }
}
