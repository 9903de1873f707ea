/*
 * Lets the user apply for one job, using the job data passed in the fragment's "FragmentData"
 * argument. The view is built once; the resumes are loaded through ApplyJobPresenter and arrive in
 * showResumeList, which refills the list the spinner adapter shares. The radio group sets
 * mResumeType, which both the adapter and the application request use. onApplyClicked checks the
 * inputs and hands the job id, profile title, category, type and resume URL to the presenter. The
 * presenter answers through the view methods: alerts, progress, network errors and logout.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.ResumesSpinnerAdapter;
import com.norravan.csharpcorner.views.contracts.ApplyJobContracts;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.Resume;
import com.norravan.csharpcorner.views.presenters.ApplyJobPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies for a job: the user picks one of their resumes (online or uploaded), gives a profile
 * title and a job category, and sends the application. A successful application shows the
 * server's message and then closes the screen.
 */
public class ApplyJobFragment extends BaseFragment implements ApplyJobContracts.View {

    /**
     * Also returned by FragmentData.getFragmentName, so the same string names this screen in its
     * opening data.
     */
    public static final String TAG = "ApplyJobFragment";

    /**
     * Resume types as the server and ResumesSpinnerAdapter name them.
     */
    private static final String TYPE_ONLINE = "Online";
    private static final String TYPE_UPLOADED = "Uploaded";

    /**
     * Kept for the fragment's lifetime: onCreateView inflates and wires everything only while this
     * is null. A later view creation reuses the same views, listeners, presenter and loaded
     * resumes.
     */
    private View mView;
    private TextView mJobTitleTextView;
    private TextView mPostedByTextView;
    private RadioGroup mResumeTypeRadioGroup;
    private Spinner mResumeSpinner;
    private EditText mProfileTitleEditText;
    private EditText mJobCategoryEditText;
    private Button mApplyButton;
    private LoadingView mLoadingView;

    /**
     * Created in onCreateView with this view, and setPresenter can replace it. It stays null if no
     * view was ever built, which is why onDestroy checks it.
     */
    private ApplyJobContracts.Presenter mPresenter;
    /**
     * Read from the arguments. onApplyClicked refuses to apply while it is null.
     */
    private FragmentData mFragmentData;
    private ResumesSpinnerAdapter mResumesAdapter;
    /**
     * The same list object is handed to the adapter, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<Resume> mResumeList = new ArrayList<>();
    /**
     * Starts as TYPE_ONLINE and changes only in the radio group listener. It is sent with every
     * application.
     */
    private String mResumeType = TYPE_ONLINE;

    public static ApplyJobFragment getInstance() {
        return new ApplyJobFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation, outside the null check, so the home item keeps reaching
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_apply_job, container, false);
            mJobTitleTextView = (TextView) mView.findViewById(R.id.apply_job_title_text_view);
            mPostedByTextView = (TextView) mView.findViewById(R.id.apply_job_posted_by_text_view);
            mResumeTypeRadioGroup = (RadioGroup) mView.findViewById(R.id.apply_job_resume_type_radio_group);
            mResumeSpinner = (Spinner) mView.findViewById(R.id.apply_job_resume_spinner);
            mProfileTitleEditText = (EditText) mView.findViewById(R.id.apply_job_profile_title_edit_text);
            mJobCategoryEditText = (EditText) mView.findViewById(R.id.apply_job_category_edit_text);
            mApplyButton = (Button) mView.findViewById(R.id.apply_job_button);
            mLoadingView = (LoadingView) mView.findViewById(R.id.apply_job_loading_view);

            // The adapter gets the shared resume list and the current type.
            mResumesAdapter = new ResumesSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                    android.R.layout.simple_spinner_item, mResumeList, mResumeType);
            mResumeSpinner.setAdapter(mResumesAdapter);

            mResumeTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any checked id other than the uploaded button maps to TYPE_ONLINE.
                    mResumeType = (checkedId == R.id.apply_job_uploaded_radio_button) ? TYPE_UPLOADED : TYPE_ONLINE;
                    mResumesAdapter.changeType(mResumeType);
                }
            });

            // The chosen resume's profile title is offered as the application's profile title,
            // and the user may change it.
            mResumeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A spinner position indexes mResumeList directly, because the adapter is
                    // built on that same list.
                    Resume resume = mResumeList.get(position);
                    // A resume without a profile title leaves the field as it is, so earlier text
                    // stays in place.
                    if (resume.getProfileTitle() != null) {
                        mProfileTitleEditText.setText(resume.getProfileTitle());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            mApplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyClicked();
                }
            });

            // Created before the arguments are read and before getResumesList below, which needs
            // it.
            mPresenter = new ApplyJobPresenter(this);

            if (getArguments() != null) {
                mFragmentData = getArguments().getParcelable("FragmentData");
                if (mFragmentData.getJobTitle() != null) {
                    // Html.fromHtml renders any markup in the job title instead of showing the
                    // tags as text.
                    mJobTitleTextView.setText(Html.fromHtml(mFragmentData.getJobTitle()));
                }
                if (mFragmentData.getPostedBy() != null) {
                    // The poster's name is filled into the apply_job_posted_by format string.
                    mPostedByTextView.setText(getString(R.string.apply_job_posted_by, mFragmentData.getPostedBy()));
                }
            }

            // Runs once per fragment instance, because it sits inside the null check. The results
            // come back through showResumeList.
            mPresenter.getResumesList();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs on every resume, not only when the view is first built.
        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroyInstances();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The host listener gets this fragment and true; returning true marks the item as
            // handled.
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    String getViewNameForLog() {
        return "Apply Job View";
    }

    /**
     * A resume, a profile title and a job category are all required.
     */
    private void onApplyClicked() {
        // Trimming makes whitespace-only input count as empty.
        String profileTitle = mProfileTitleEditText.getText().toString().trim();
        String jobCategory = mJobCategoryEditText.getText().toString().trim();
        // This is -1 when nothing is selected, for example while the resume list is still empty.
        int position = mResumeSpinner.getSelectedItemPosition();

        // Example: with 2 resumes, a position of -1 or 2 fails this check. The error alert shows
        // and nothing is sent.
        if (mFragmentData == null || position < 0 || position >= mResumeList.size()
                || profileTitle.isEmpty() || jobCategory.isEmpty()) {
            showEmptyDetailError();
            return;
        }

        Resume resume = mResumeList.get(position);
        // The type comes from the radio group, not from the resume itself; only the resume's URL
        // is taken from the list.
        mPresenter.applyForJob(mFragmentData.getJobId(), profileTitle, jobCategory, mResumeType, resume.getResumeURL());
    }

    @Override
    public void setPresenter(ApplyJobContracts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onJobPosted(String message) {
        // Goes through showAlert, so a null or empty message shows nothing.
        showAlert(message);
    }

    @Override
    public void finishActivity(String message) {
        // The screen closes when the message is dismissed.
        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(), message);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Skipped when the fragment has no view, because Snackbar needs a view to attach to.
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmptyDetailError() {
        showAlert(getString(R.string.apply_job_empty_detail_error));
    }

    @Override
    public void showResumeList(List<Resume> list) {
        // The adapter shares mResumeList, so it is refilled in place.
        mResumeList.clear();
        mResumeList.addAll(list);
        // Tells the spinner to redraw from the refilled list.
        mResumesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        mLoadingView.showWithText("Loading..");
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are dropped without any dialog.
        if (message != null && !message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Logout clears the stored recent activity, signs out through LoginManager and opens the
        // login screen. finishAffinity then closes this activity and those below it in the task,
        // so Back cannot return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Satisfies the contract method by using BaseFragment's check.
        return super.isNetworkConnected();
    }

    /**
     * The job to apply for, from the job detail screen: its id and title, who posted it and the
     * applying user's id. Written and read in that order, then the screen title.
     */
    public static class FragmentData implements BaseFragmentData {
        int jobId;
        String jobTitle;
        String postedBy;
        String userId;
        /**
         * Not set by the constructor. It stays null until setTitle is called, and getFragmentTitle
         * returns it as it is.
         */
        String Title;

        public FragmentData(int jobId, String jobTitle, String postedBy, String userId) {
            this.jobId = jobId;
            this.jobTitle = jobTitle;
            this.postedBy = postedBy;
            this.userId = userId;
        }

        @Override
        public String getFragmentName() {
            // The outer fragment's TAG.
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

        public int getJobId() {
            return jobId;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getPostedBy() {
            return postedBy;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (id, title, poster, user id, screen title) must match the private
            // Parcel constructor exactly, or the fields read back shifted.
            dest.writeInt(jobId);
            dest.writeString(jobTitle);
            dest.writeString(postedBy);
            dest.writeString(userId);
            dest.writeString(Title);
        }

        private FragmentData(Parcel in) {
            // Reads back in the same order writeToParcel used.
            jobId = in.readInt();
            jobTitle = in.readString();
            postedBy = in.readString();
            userId = in.readString();
            Title = in.readString();
        }

        /**
         * Required by Parcelable so the data can be rebuilt from arguments or intent extras.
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
