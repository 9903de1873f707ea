/*
 * Shows a form for editing the user's skills. The view is inflated and bound once and prefilled
 * from a FragmentData argument. The save button posts the text as the Expertise field to the
 * change-skill URL, with the login headers attached. A loading view shows while the request runs.
 * On success the hosting activity gets RESULT_OK and finishes, and on each failure path the loader
 * is hidden and an alert is shown. FragmentData is the Parcelable argument that carries the title
 * and the current skills.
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

import butterknife.ButterKnife;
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

public class EditSkillFragment extends BaseFragment {
    /**
     * These fields are package-private so the view binding can assign them. The binding sets them
     * back to null when it is unbound.
     */
    EditText mSkillEditText;
    AppCompatButton mSaveButton, mClearButton;
    LoadingView loadingView;
    private Unbinder binder;

    private FragmentData fragmentData;

    /**
     * Caches the root view. Later onCreateView calls return it as it is, so the layout is neither
     * inflated nor bound a second time and any text already typed stays.
     */
    private View v;

    public static final String TAG = "EditSkillFragment";

    public EditSkillFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_edit_skill, container, false);
            binder = ButterKnife.bind(this, v);
            if (getArguments() != null) {
                // The prefill happens only on first inflation, and only when arguments exist. The
                // stored value is cast to FragmentData, and its skills string fills the edit text.
                fragmentData = (FragmentData) getArguments().get(AppConstant.KEY_FRAGMENT_DATA);
                mSkillEditText.setText(fragmentData.getSkills());
            }
        }
        return v;
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home item is handed to the host's callback, with this fragment and
                // true as arguments. Returning true marks the item as handled, and any other item
                // falls through to the superclass.
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static EditSkillFragment getInstance() {
        return new EditSkillFragment();
    }


    /**
     * The save button's binding calls this. It hides the keyboard first and then rejects only an
     * exactly empty string. For example, " " is not empty, so it is sent to the server.
     */
    void onSaveClicked() {
        KeyboardUtil.hideKeyboard(getActivity());
        String skill = mSkillEditText.getText().toString();
        if (skill.isEmpty()) {
            showAlert("Skills can't be empty");
        } else {
            requestForChangeSkills(skill);
        }
    }

    void onClearClicked() {
        mSkillEditText.setText("");
    }

    /**
     * Unbinding happens in onDestroy, so the fields stay valid for the cached root view. The null
     * check also keeps a second pass from calling unbind() again, which would throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    String getViewNameForLog() {
        return "EditSkillFragment";
    }

    /**
     * Parcelable argument for this fragment. writeToParcel and the private Parcel constructor must
     * handle Title and then skills in the same order, or the values come back swapped.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String Title;
        String skills;

        public FragmentData(String Title) {
            this.Title = Title;

        }

        @Override
        public String getFragmentName() {
            // Returns the fragment's TAG constant, not anything stored in this instance.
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

        public String getSkills() {
            return skills;
        }

        public void setSkills(String skills) {
            this.skills = skills;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Title);
            dest.writeString(this.skills);
        }

        private FragmentData(Parcel in) {
            this.Title = in.readString();
            this.skills = in.readString();
        }

        /**
         * Parcelable uses this to rebuild FragmentData from a parcel, for example when the
         * argument bundle is restored.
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

    private void showAlert(String message) {
        AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    private void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        loadingView.setVisibility(View.GONE);

    }

    /**
     * Builds the skills POST and queues it. Every callback first checks getView() and returns if
     * it is null, so nothing touches the loading view or shows a dialog once the view is gone.
     */
    private void requestForChangeSkills(final String skills) {
        String url = ApiManager.getChangeSkillUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {

            // The server-error, error-message and fatal-error callbacks all take the same path:
            // they hide the loader and show the supplied message in an alert.
            @Override
            public void onServerError(String errorMessage) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                showAlert(errorMessage);

            }

            @Override
            public void onErrorMessage(String errmsg) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                showAlert(errmsg);
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                showAlert(errorMessage);
            }

            @Override
            public void onResponse(String response) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                Intent returnIntent = new Intent();
                // On success the activity finishes with RESULT_OK and an empty intent, so the
                // caller learns only that the change went through.
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        };

        // Volley's own failures arrive here, separately from the three listener callbacks above,
        // and they are reported with the error's message.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                hideProgress();
                showAlert(error.getMessage());
            }
        };
        HashMap<String, String> map = new HashMap<>();
        // The whole skills text is sent as a single form field named Expertise.
        map.put("Expertise", skills);
        VolleyStringPostRequest changeSkillsRequest = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), map);
        // The loader is shown just before the request is queued. Each callback above then hides it
        // again.
        showProgress();
        CSharpApplication.getInstance().addToRequestQueue(changeSkillsRequest);
    }

}
