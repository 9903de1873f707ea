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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.norravan.csharpcorner.views.adapters.ForumCategoryAdapter;
import com.norravan.csharpcorner.views.contracts.PostQuestionContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.ForumCategory;
import com.norravan.csharpcorner.views.presenters.PostQuestionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for posting a forum question with a category, topic and detail. The category spinner
 * keeps a placeholder at index 0, which validation rejects, and loaded categories are inserted
 * after it.
 */
public class PostQuestionFragment extends BaseFragment implements PostQuestionContract.View {

    public static final String TAG = "PostQuestionFragment";
    private static final int MENU_POST_ICON = 0;
    @BindView(R.id.topic_edit_text)
    EditText mTopicEditText;

    @BindView(R.id.detail_edit_text)
    EditText mDetailEditText;

    @BindView(R.id.category_spinner)
    Spinner mCategorySpinner;

    @BindView(R.id.loading_view)
    LoadingView loadingView;
    private ForumCategoryAdapter mCategoryAdapter;
    private PostQuestionContract.Presenter mPresenter;
    private View view;
    private List<ForumCategory> forumCategories;

    public static PostQuestionFragment getInstance() {
        return new PostQuestionFragment();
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
            view = inflater.inflate(R.layout.fragment_post_question, container, false);

            /*
             * Bind the widget by there id.
             */
            ButterKnife.bind(this, view);

            /*
             * Setup the presenter.
             */
            mPresenter = new PostQuestionPresenter(this);

            //set default value to spinner.
            ForumCategory categoryPlaceholder = new ForumCategory();
            // Only the display name is set on the placeholder. Its post ID is whatever
            // ForumCategory starts with, and posting is blocked while it is selected.
            categoryPlaceholder.setPostName("Select a Category");

            forumCategories = new ArrayList<>();
            // The placeholder must be present before showForumCategories runs, because addAll(1,
            // ...) throws IndexOutOfBoundsException on an empty list.
            forumCategories.add(categoryPlaceholder);
            mCategoryAdapter = new ForumCategoryAdapter(getActivity(), forumCategories);
            mCategorySpinner.setAdapter(mCategoryAdapter);

            //load categories
            mPresenter.loadCategories();
        }

        // On later calls the same view is returned without rebinding or reloading categories, so
        // typed text is kept.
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
                // The position indexes the same list the adapter shows. The placeholder's ID may
                // be read here, but validation below stops it from being posted.
                String category = String.valueOf(forumCategories.get(mCategorySpinner.getSelectedItemPosition()).getPostID());
                String topic = mTopicEditText.getText().toString().trim();
                String detail = mDetailEditText.getText().toString().trim();

                // The keyboard is hidden and the post sent only when validation passes. Otherwise
                // the failing field shows its error.
                if (isValidQuestion(topic, detail)) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    mPresenter.postQuestion(category, topic, detail);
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
    public void setPresenter(PostQuestionContract.Presenter presenter) {
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onQuestionPosted(String message) {
        // The toast is skipped for a null or empty message, but the activity is finished either
        // way.
        if (message != null && !message.isEmpty()){
            Toast.makeText(mContext, ""+message, Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    @Override
    public void showNetworkErrorSnackBar() {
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
    public void showForumCategories(List<ForumCategory> forumCategories) {
        // The parameter shadows the field, hence this. Inserting at index 1 keeps the placeholder
        // at position 0.
        this.forumCategories.addAll(1,forumCategories);
        mCategoryAdapter.notifyDataSetChanged();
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
     * Local data is deleted and the session ended before the login screen starts. finishAffinity
     * then closes this task's activities so Back cannot return here.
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
     * @param detail  - String contains the details of subject.
     * @return boolean - validity of given data.
     */

    private boolean isValidQuestion(String subject, String detail) {

        // Position 0 is the placeholder. Checks run in the order category, topic (empty, then too
        // short), detail, and only the first failure is shown.
        if (mCategorySpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, "Please select a category", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (subject != null && !subject.isEmpty()) {
            // The topic is already trimmed, so 14 characters are rejected and 15 accepted. The
            // detail only has to be non-empty after trimming.
            if (subject.length() < 15) {
                mTopicEditText.requestFocus();
                mTopicEditText.setError(getString(R.string.small_subject_error));
                return false;
            }

            if (detail != null && !detail.isEmpty()) {
                return true;
            }

            mDetailEditText.requestFocus();
            mDetailEditText.setError(getString(R.string.empty_detail_error));
            return false;
        }

        // Reached for a null or empty topic. The detail is not checked in that case.
        mTopicEditText.requestFocus();
        mTopicEditText.setError(getString(R.string.empty_subject_error));
        return false;
    }

    @Override
    String getViewNameForLog() {
        return "Post Status View";
    }

    // Parcelable data describing this fragment
    public static class FragmentData implements BaseFragmentData {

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
