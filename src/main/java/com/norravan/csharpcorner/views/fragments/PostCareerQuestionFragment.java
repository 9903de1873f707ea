/*
 * Screen where the user writes a question with a topic and details and posts it through a Post
 * action in the options menu. The input is trimmed and validated here, and only valid input goes
 * to the presenter together with a fixed post id; the presenter reports back through the
 * contract's view methods such as onQuestionPosted, showProgress and showAlert. A posted question
 * ends the host activity with RESULT_OK. The nested FragmentData is a parcelable title carrier
 * that names this fragment.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.contracts.PostCareerQuestionContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.ForumCategory;
import com.norravan.csharpcorner.views.presenters.PostCareerQuestionPresenter;

import java.util.List;

public class PostCareerQuestionFragment extends BaseFragment implements PostCareerQuestionContract.View {

    public static final String TAG = "PostCareerQuestionFragment";
    private static final int MENU_POST_ICON = 0;


    private View view;

    /**
     * Set by the view binding when the layout is inflated.
     */
    EditText mTopicEditText;

    EditText mDetailEditText;

    LoadingView loadingView;

    /**
     * Fixed id passed as the first argument of every postQuestion call.
     */
    private String POST_ID = "167";

    private PostCareerQuestionContract.Presenter mPresenter;

    public static PostCareerQuestionFragment getInstance() {
        return new PostCareerQuestionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The view is built, bound and given a presenter only on the first call; later calls
        // return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_post_career_question, container, false);
            ButterKnife.bind(this, view);
            mPresenter = new PostCareerQuestionPresenter(this);
            ForumCategory category = new ForumCategory();
            category.setPostName("Select a Category");

        }
        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The Post item is always shown as an action button and carries id 0, which the selection
        // handler matches.
        MenuItem item = menu.add(Menu.NONE, MENU_POST_ICON, Menu.NONE, "Post");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // Input is trimmed before validation, so whitespace-only fields count as empty; the
            // item is reported as handled whether or not validation passes.
            case MENU_POST_ICON: {
                String topic = mTopicEditText.getText().toString().trim();
                String detail = mDetailEditText.getText().toString().trim();
                if(isValidQuestion(topic, detail)) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    mPresenter.postQuestion(POST_ID, topic, detail);
                }
                return true;
            }
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled, showing the last path segment of the
        // returned URI in a toast; every result still reaches the superclass.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri fileUri = data.getData();
                Toast.makeText(mContext, ""+fileUri.getLastPathSegment(), Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(PostCareerQuestionContract.Presenter presenter) {

    }

    @Override
    public void onQuestionPosted(String message) {
        // A null or empty message skips the toast, but the activity is finished either way.
        if(message!=null && !message.isEmpty()){
            Toast.makeText(mContext, ""+message, Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    @Override
    public void showForumCategories(List<ForumCategory> categoryList) {

    }

    @Override
    public void showEmptySubjectError() {

    }

    @Override
    public void showEmptyDetailError() {

    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void finishActivity() {
        // The result is set before finish() so the activity that started this screen receives
        // RESULT_OK.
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
        // Null or empty messages are ignored rather than shown as an empty dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {

        // Local recent-activity data is deleted before logout, then LoginActivity is started and
        // finishAffinity closes the activities with this affinity so Back cannot return here.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Checks run in order and stop at the first failure, which focuses that field and sets its
     * error text: empty topic, topic shorter than 15 characters, then empty detail. E.g. topic
     * "How to sort?" has 12 characters and gets the short-title error even when detail is filled;
     * a topic of 15 or more characters with non-empty detail passes.
     */
    private boolean isValidQuestion(String topic, String detail) {

        if (topic == null || topic.isEmpty()) {
            mTopicEditText.requestFocus();
            mTopicEditText.setError(getString(R.string.empty_question_title_error));
            return false;
        } if(topic.length()<15){
            mTopicEditText.requestFocus();
            mTopicEditText.setError(getString(R.string.small_question_title_error));
            return false;
        }
        if (detail == null || detail.isEmpty()) {
            mDetailEditText.requestFocus();
            mDetailEditText.setError(getString(R.string.empty_question_detail_error));
            return false;
        }
        return true;
    }

    @Override
    String getViewNameForLog() {
        return "Post Status View";
    }

    /**
     * Parcelable carrier of the screen title; getTitle and getFragmentTitle both return it, and
     * getFragmentName returns a fixed name for this fragment.
     */
    public static class FragmentData implements BaseFragmentData{

        String Title;

        public FragmentData(String Title){
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        @Override
        public String getFragmentTitle() {
            return Title;
        }

        @Override
        public String getFragmentName() {
            return "PostCareerQuestionFragment";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel holds only the title string; the private constructor reads it back in the
            // same order, and CREATOR uses that constructor to rebuild instances.
            dest.writeString(this.Title);
        }

        private FragmentData(Parcel in) {
            this.Title = in.readString();
        }

        public static final Creator<FragmentData> CREATOR = new Creator<FragmentData>() {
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
