package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.CompanyAutoCompleteAdapter;
import com.norravan.csharpcorner.views.adapters.InterviewCategoryAdapter;
import com.norravan.csharpcorner.views.adapters.JobFunctionsAdapter;
import com.norravan.csharpcorner.views.contracts.PostInterviewQuestionContract;
import com.norravan.csharpcorner.views.custom.DelayAutoCompleteTextView;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.Company;
import com.norravan.csharpcorner.views.models.InterviewCategory;
import com.norravan.csharpcorner.views.models.JobFunction;
import com.norravan.csharpcorner.views.presenters.PostInterviewQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for posting an interview question with a category, job function, company and optional
 * answer. Both spinners keep a placeholder at index 0, which validation rejects, and loaded items
 * are inserted after it. Categories load first; job functions are requested only after categories
 * arrive.
 */
public class PostInterviewQuestionFragment extends BaseFragment implements PostInterviewQuestionContract.View {

    public static final String TAG = "PostInterviewQuestionFragment";
    private static final int MENU_POST_ICON = 0;
    @BindView(R.id.question_edit_text)
    EditText questionEditText;
    @BindView(R.id.answer_edit_text)
    EditText answerEditText;
    @BindView(R.id.category_spinner)
    Spinner categorySpinner;
    @BindView(R.id.spinner_job_function)
    Spinner jobFunctionSpinner;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.auto_company_name)
    DelayAutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private InterviewCategoryAdapter mCategoryAdapter;
    private JobFunctionsAdapter mFunctionsAdapter;
    private CompanyAutoCompleteAdapter mAdapter;
    private List<InterviewCategory> interviewCategories;
    private List<JobFunction> jobFunctionList;
    private PostInterviewQuestionContract.Presenter mPresenter;
    private View view;
    /**
     * Name of the company picked from the suggestions. It is replaced by the typed text at post
     * time while it is null or empty, or when it no longer matches the text box.
     */
    private String mSelectedCompanyName;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Copies the picked suggestion's name both into the field used for posting and into
            // the text box.
            Company company = mAdapter.getItem(position);
            mSelectedCompanyName = company.getName();

            autoCompleteTextView.setText(mSelectedCompanyName);

        }
    };

    public static PostInterviewQuestionFragment getInstance() {
        return new PostInterviewQuestionFragment();
    }

    /**
     * This method initialize the view.
     * If {@code view} is already created it is reused,
     * else the layout is inflated, the views are bound by their id and the presenter is set up.
     *
     * @param inflater           - LayoutInflater used to inflate the layout.
     * @param container          - parent View Group of the inflated layout.
     * @param savedInstanceState - saved state bundle.
     * @return view - Return the final view of the fragment which user will see on screen.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*
        * Indicate that this fragment would like to influence the set of actions in the action bar.
        */
        setHasOptionsMenu(true);

        /*
         * Using a single view of this fragment to prevent unnecessary inflation.
         */
        if (view == null) {
            // Inflate the layout view to this fragment
            view = inflater.inflate(R.layout.fragment_post_interview_question, container, false);

            /*
             * Bind the widget by there id.
             */
            ButterKnife.bind(this, view);

            /*
             * Setup the presenter.
             */
            mPresenter = new PostInterviewQuestionPresenter(this);

            //set default value to spinners
            InterviewCategory categoryPlaceholder = new InterviewCategory("0", "Select a Category", 0, "");
            // Both placeholders carry id "0" and sit at position 0. isValidQuestion blocks posting
            // while either spinner is still on position 0.
            JobFunction jobFunctionPlaceholder = new JobFunction("0", 0, "Select a Job Function", "");

            jobFunctionList = new ArrayList<>();
            // The placeholder must be in the list before showJobFunction runs, because addAll(1,
            // ...) throws IndexOutOfBoundsException on an empty list.
            jobFunctionList.add(0, jobFunctionPlaceholder);
            mFunctionsAdapter = new JobFunctionsAdapter(getActivity(), jobFunctionList);
            jobFunctionSpinner.setAdapter(mFunctionsAdapter);

            interviewCategories = new ArrayList<>();
            // Same rule as the job function list: showInterviewCategories inserts at index 1, which
            // needs this entry present.
            interviewCategories.add(categoryPlaceholder);
            mCategoryAdapter = new InterviewCategoryAdapter(getActivity(), interviewCategories);
            categorySpinner.setAdapter(mCategoryAdapter);

            //auto complete setup
            mAdapter = new CompanyAutoCompleteAdapter(getActivity());
            autoCompleteTextView.setAdapter(mAdapter);
            autoCompleteTextView.setLoadingIndicator(progressBar);
            // Picking a suggestion goes through onItemClickListener, which records the company
            // name that gets posted.
            autoCompleteTextView.setOnItemClickListener(onItemClickListener);

            //load categories
            mPresenter.loadCategories();
        }

        // On later calls the same view is returned without rebinding or reloading, so typed text
        // and loaded lists are kept.
        return view;
    }

    /**
     * Here we add the POST  icon to the action bar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Add the new menu item
        menu.add(Menu.NONE, MENU_POST_ICON, Menu.NONE, "Post").
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Listener action bar item
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_POST_ICON:
                // The spinner position indexes the same list the adapter shows, since that list is
                // only changed in place and followed by notifyDataSetChanged. On position 0 this
                // reads the placeholder id "0", which isValidQuestion then rejects.
                String category = String.valueOf(interviewCategories.get(categorySpinner.getSelectedItemPosition()).getCategoryId());
                String jobId = String.valueOf(jobFunctionList.get(jobFunctionSpinner.getSelectedItemPosition()).getJobFunctionId());

                String question = questionEditText.getText().toString().trim();
                String answer = answerEditText.getText().toString().trim();

                // Falls back to the raw typed text when no suggestion was picked or the text was
                // edited since. This must run before isValidQuestion, which checks mSelectedCompanyName.
                if (TextUtils.isEmpty(mSelectedCompanyName)
                        || !mSelectedCompanyName.equals(autoCompleteTextView.getText().toString())) {
                    mSelectedCompanyName = autoCompleteTextView.getText().toString();
                }

                if (isValidQuestion(question)) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    // An empty answer is sent as the two-character string '' instead of an empty
                    // string. The other values are passed exactly as read above.
                    mPresenter.postQuestion(question, TextUtils.isEmpty(answer) ? "''" : answer, category, jobId, mSelectedCompanyName, "1");
                }

                return true;
            case android.R.id.home:
                //Once enable, by default the home icon should act like Back button.
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. The toast shows the last path segment of
        // the returned Uri.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri fileUri = data.getData();
                Toast.makeText(mContext, "" + fileUri.getLastPathSegment(), Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The presenter is released after the base class has run, and the field is nulled so it is
        // not reused.
        super.onDestroy();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    /**
     * Left empty because the presenter is created in onCreateView, so the one passed here is not
     * stored.
     */
    @Override
    public void setPresenter(PostInterviewQuestionContract.Presenter presenter) {
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onQuestionPosted(String message) {
        // The toast is skipped for a null or empty message, but the activity is finished either
        // way.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null when no view is attached, and the snackbar is then skipped.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEmptySubjectError() {

    }

    @Override
    public void showEmptyDetailError() {

    }

    @Override
    public void showInterviewCategories(List<InterviewCategory> items) {
        // Inserting at index 1 keeps the placeholder first. Each call adds its items ahead of any
        // added by an earlier call.
        interviewCategories.addAll(1, items);
        mCategoryAdapter.notifyDataSetChanged();

        //Load job functions after the list received
        mPresenter.loadJobFunction();
    }

    @Override
    public void showJobFunction(List<JobFunction> items) {
        // Index 1 keeps the placeholder at position 0, which isValidQuestion relies on.
        jobFunctionList.addAll(1, items);
        mFunctionsAdapter.notifyDataSetChanged();
    }


    @Override
    public void finishActivity() {
        // RESULT_OK is set before finish() so the calling activity sees the post as completed.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    /**
     * Local recent activity is deleted and the session ended before the login screen starts.
     * finishAffinity then closes the activities of this task so Back cannot return here.
     */
    @Override
    public void logoutUser() {
        //Delete the recent activity data from db.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        //log out the user
        LoginManager.getInstance().logoutUser(getActivity());
        //Redirect to login page
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
        //finish all its background activities
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Validate the question form
     *
     * @param subject - String provide the subject
     * @return boolean - validity of given data.
     */

    private boolean isValidQuestion(String subject) {

        // Position 0 is the placeholder. Checks run in the order category, job function, company,
        // question, and only the first failure is shown.
        if (categorySpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, getString(R.string.empty_category_name_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (jobFunctionSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, getString(R.string.empty_job_function_name_error), Toast.LENGTH_SHORT).show();
            return false;
        }

        // By now onOptionsItemSelected has filled this from the typed text, so it fails only when
        // nothing was picked and nothing typed. Whitespace-only text passes because it is not
        // trimmed.
        if (TextUtils.isEmpty(mSelectedCompanyName)) {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.setError(getString(R.string.empty_company_name_error));
            return false;
        }

        if (subject != null && !subject.isEmpty()) {
            // The question is already trimmed, so 14 characters are rejected and 15 accepted.
            if (subject.length() < 15) {
                questionEditText.requestFocus();
                questionEditText.setError(getString(R.string.small_question_error));
                return false;
            }

            return true;
        }

        // Reached only for a null or empty question.
        questionEditText.requestFocus();
        questionEditText.setError(getString(R.string.empty_question_error));
        return false;
    }

    @Override
    String getViewNameForLog() {
        return "Post Status View";
    }

    // Parcelable data describing this fragment
    public static class FragmentData implements BaseFragmentData {

        /**
         * Rebuilds the data through the private Parcel constructor, which reads fields in the
         * order writeToParcel writes them.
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
        String Title;

        public FragmentData(String title) {
            Title = title;
        }

        @Override
        public String getFragmentName() {
            // Returns the enclosing fragment's TAG, the same for every instance.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title is the only field written. Keep this and the Parcel constructor in the same
            // order when adding fields.
            dest.writeString(Title);
        }

        private FragmentData(Parcel in) {
            Title = in.readString();
        }
    }


}
