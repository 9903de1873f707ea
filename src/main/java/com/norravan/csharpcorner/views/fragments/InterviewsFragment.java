/*
 * Shows a paged, pull-to-refresh list of interview questions that can be narrowed by category and
 * by job function. It acts as the view side of a presenter created in onCreateView. The presenter
 * calls back into the show and hide methods. Categories arrive first, and showCategories then asks
 * for job functions. Each filter has a label array for its dialog and a parallel list holding the
 * ids sent to the presenter, with an "All" entry at index 0. Changing a filter or refreshing
 * resets the scroll listener's paging state before reloading, and a successful post triggers the
 * same refresh.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.InterviewQuestionsListAdapter;
import com.norravan.csharpcorner.views.contracts.InterviewsListContaract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.InterviewCategory;
import com.norravan.csharpcorner.views.models.InterviewQuestion;
import com.norravan.csharpcorner.views.models.JobFunction;
import com.norravan.csharpcorner.views.presenters.InterviewsPresenter;

import java.util.ArrayList;
import java.util.List;

public class InterviewsFragment extends BaseFragment implements InterviewsListContaract.View, InterviewQuestionsListAdapter.OnQuestionClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code that onActivityResult checks to recognise a return from the post screen.
     */
    private final int POST_QUESTION_CODE = 97;
    TextView filterDescriptionTextView;
    RetryView mRetryView;
    LoadingView mLoadingView;
    TextView sortDescriptionTextView;
    TextView mEmptyView;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout refreshLayout;
    NetworkConnectionView mConnectionView;
    RelativeLayout searchFilterLayout;
    RelativeLayout searchSortLayout;
    private InterviewsListContaract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private InterviewQuestionsListAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * These defaults match the "All" entries that showCategories and showJobFunctions insert at
     * index 0, so the dialogs preselect them before any choice. The "all" ids are the same ones
     * onCreateView sends.
     */
    private String mSelectedCategory = "All";
    /**
     * Dialog labels. Each stays null until its list arrives, and the open methods check for that.
     */
    private String[] categories;
    private String[] mJobFunctions;
    private String mSelectedJobFunction = "All";
    private String mSelectedJobFunctionId = "all";
    private String mSelectedCategoryId = "all";
    /**
     * Kept in the same order as the label arrays, so a dialog position is also an index into these
     * lists.
     */
    private List<JobFunction> mJobFunctionList = new ArrayList<>();
    private List<InterviewCategory> mCategoryList = new ArrayList<>();

    public static InterviewsFragment newInstance() {
        return new InterviewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interviews, container, false);
        // Binding must happen before the views below are used. The returned Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this, rootView);
        mPresenter = new InterviewsPresenter(this);

        sortDescriptionTextView.setText("All");
        filterDescriptionTextView.setText("All");

        int color = getResources().getColor(R.color.colorPrimary);
        // The same primary color fills all four slots, so the refresh spinner does not cycle
        // colors.
        refreshLayout.setColorSchemeColors(color, color, color, color);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The next page is requested only while the adapter reports no load in progress, so
        // repeated scroll callbacks near the end do not stack requests.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                if (!mAdapter.isLoading()) {
                    mPresenter.loadMoreData();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        // The category request runs first, and its result leads to the job function request in
        // showCategories. The unfiltered question list is requested straight after.
        mPresenter.getInterviewCategories("1", "");
        mPresenter.loadData("latest", "", "all", "all");
        return rootView;
    }

    @Override
    public void showProgress() {
        mLoadingView.show();
    }

    @Override
    public void hideProgress() {
        mLoadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are skipped rather than shown as a blank dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is wiped before the login state is cleared. finishAffinity
        // then closes this activity and those below it in the task with the same affinity, leaving
        // the login screen just started.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Skipped once the fragment has no view, because the Snackbar needs one to attach to. It
        // also stops the refresh spinner that a failed request would leave running.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryView(boolean show) {

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(InterviewsListContaract.Presenter presenter) {

    }

    @Override
    public void showCategories(List<InterviewCategory> categoryList) {
        // The list is rebuilt from scratch, so repeated deliveries do not duplicate entries. For
        // example, received categories [X, Y] become ["All", X, Y], with matching names at the
        // same indexes in categories.
        int index = 0;
        // An "All" entry always comes first in the category filter
        InterviewCategory interviewCategory = new InterviewCategory("all", "All", 0, "all");
        mCategoryList.clear();
        mCategoryList.add(0, interviewCategory);
        mCategoryList.addAll(1, categoryList);
        // Job functions are requested only from here, after the categories have arrived.
        mPresenter.getJobFunctions("");
        categories = new String[mCategoryList.size()];
        for (index = 0; index < mCategoryList.size(); index++) {
            categories[index] = mCategoryList.get(index).getName();
        }
    }

    @Override
    public void showJobFunctions(List<JobFunction> jobFunctions) {
        // Built the same way as the category list: for example, received [P] becomes ["All", P],
        // with titles copied into mJobFunctions in the same order.
        int index = 0;
        // An "All" entry always comes first in the job function filter
        JobFunction jobFunction = new JobFunction("all", 0, "All", "all");
        mJobFunctionList.clear();
        mJobFunctionList.add(0, jobFunction);
        mJobFunctionList.addAll(1, jobFunctions);
        mJobFunctions = new String[mJobFunctionList.size()];
        for (index = 0; index < mJobFunctionList.size(); index++) {
            mJobFunctions[index] = mJobFunctionList.get(index).getJobFunctionTitle();
        }
    }

    @Override
    public void showRecentInterviewQuestionsList(List<InterviewQuestion> interviewQuestionList) {
        // Stops the pull-to-refresh spinner for any delivery, whether it comes from the first
        // load, a refresh or a filter change.
        refreshLayout.setRefreshing(false);
        // The adapter is created once and reused, and it is reattached if the recycler holds a
        // different one. Loading is cleared before the data is replaced, so the load-more guard in
        // onCreateView lets the next page through. A new ArrayList is passed each time, so the
        // adapter does not share the caller's list object.
        if (mAdapter == null) {
            mAdapter = new InterviewQuestionsListAdapter(getActivity(), new ArrayList<>(interviewQuestionList), requestBuilder, this);
            mRecyclerView.setAdapter(mAdapter);
        } else if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setLoading(false);
        mAdapter.replaceData(new ArrayList<>(interviewQuestionList));
    }

    @Override
    public void showContentLoading(boolean isLoading) {
        // Before the first page arrives there is no adapter, so the loading flag is dropped.
        if (mAdapter != null) {
            mAdapter.setLoading(isLoading);
        }
    }

    @Override
    public void onRefresh() {
        // The scroll listener is reset before the presenter reloads, so paging starts again from
        // the first page.
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.refreshData();
    }

    @Override
    String getViewNameForLog() {
        return "Interview View";
    }

    void onPostQuestionClicked() {
        Intent postQuestionIntent = new Intent(getActivity(), PostActivity.class);

        PostInterviewQuestionFragment.FragmentData data =
                new PostInterviewQuestionFragment.FragmentData(
                        getString(R.string.fragment_post_interview_question_title)
                );

        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, data);
        postQuestionIntent.putExtras(bundle);
        // The result comes back to onActivityResult under POST_QUESTION_CODE.
        startActivityForResult(postQuestionIntent, POST_QUESTION_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful post triggers a refresh. Any other result leaves the list as it is.
        if (requestCode == POST_QUESTION_CODE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views, then lets the presenter clean up before dropping the reference
        // to it.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onQuestionClicked(InterviewQuestion interviewQuestion, int position) {
        // The detail screen learns which question to show only from its unique name. The clicked
        // position is not used.
        InterviewDetailFragment.FragmentData data =
                new InterviewDetailFragment.FragmentData(
                        "Interview Detail",
                        interviewQuestion.getQuestionUniqueName(),
                        false
                );

        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra(AppConstant.KEY_FRAGMENT_DATA, data);
        startActivity(intent);

    }

    @Override
    public void onProfileImageClicked(String username) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, username);
        startActivity(intent);
    }

    void retry() {
        mPresenter.retryLoadData();
    }

    void onNetworkErrorViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    public void openJovFunctionLayout() {
        // Does nothing until showJobFunctions has built the labels.
        if (mJobFunctions == null) {
            return;
        }
        showJobFunctionFilter();
    }

    public void openCategoryFilterLayout() {
        if (categories == null) {
            return;
        }
        showCategoryFilter(categories);
    }

    private void showCategoryFilter(final String[] categories) {
        // The current choice is preselected by name, and a -1 from getFilterIndexByName leaves no
        // item checked. No item listener is set, so the choice is read only when OK is pressed.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(categories, getFilterIndexByName(mSelectedCategory, categories), null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the entry that is already selected returns early, with no
                        // reload. Otherwise the label, name and id are updated, and both filter
                        // ids go to the presenter, so the job function filter stays applied. For
                        // example, picking row 2 of ["All", X, Y] shows Y and sends
                        // mCategoryList.get(2)'s id.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        int oldSelectedPosition = getFilterIndexByName(mSelectedCategory, categories);
                        if (oldSelectedPosition == selectedPosition) {
                            return;
                        }
                        filterDescriptionTextView.setText(categories[selectedPosition]);
                        if (mEndlessRecyclerOnScrollListener != null) {
                            mEndlessRecyclerOnScrollListener.reset();
                        }
                        mSelectedCategory = categories[selectedPosition];
                        mSelectedCategoryId = mCategoryList.get(selectedPosition).getCategoryId();
                        mPresenter.loadData("latest", "", mSelectedJobFunctionId, mSelectedCategoryId);
                    }
                })
                .show();
    }

    private void showJobFunctionFilter() {
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(mJobFunctions, getJobFunctionIndexByTitle(mSelectedJobFunction), null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Same flow as the category dialog. The chosen title goes to
                        // sortDescriptionTextView, and the current category id is sent unchanged.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        int oldSelectedPosition = getJobFunctionIndexByTitle(mSelectedJobFunction);
                        if (oldSelectedPosition == selectedPosition) {
                            return;
                        }
                        sortDescriptionTextView.setText(mJobFunctions[selectedPosition]);
                        if (mEndlessRecyclerOnScrollListener != null) {
                            mEndlessRecyclerOnScrollListener.reset();
                        }
                        mSelectedJobFunction = mJobFunctions[selectedPosition];
                        mSelectedJobFunctionId = mJobFunctionList.get(selectedPosition).getJobFunctionId();
                        mPresenter.loadData("latest", "", mSelectedJobFunctionId, mSelectedCategoryId);
                    }
                })
                .show();
    }

    /**
     * A linear scan by exact, case-sensitive equality that returns the first match. Duplicate
     * names resolve to the lowest index, and the result is -1 when the name is absent.
     */
    public int getFilterIndexByName(String category, String[] categories) {
        int matchIndex = -1;
        for (int index = 0; index < categories.length; index++) {
            if (categories[index].equals(category)) {
                matchIndex = index;
                break;
            }
        }
        return matchIndex;
    }

    /**
     * The same search over mJobFunctions. The array must already exist, which
     * openJovFunctionLayout checks before the dialog calls this.
     */
    public int getJobFunctionIndexByTitle(String title) {
        int matchIndex = -1;
        for (int index = 0; index < mJobFunctions.length; index++) {
            if (mJobFunctions[index].equals(title)) {
                matchIndex = index;
                break;
            }
        }
        return matchIndex;
    }
}
