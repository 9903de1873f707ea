/*
 * Shows a three-column grid of recommended categories, lets the user toggle any number of them and
 * sends the chosen ones to be followed before moving on to the follow-authors screen. The view is
 * inflated once and reused, while a new presenter is created and asked to load data every time the
 * view is created. The presenter calls back into the View methods to show progress, errors or the
 * list. Item taps toggle selection in the adapter and invalidate the options menu, so the Next
 * action appears only while at least one category is selected.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FollowCategoryListAdapter;
import com.norravan.csharpcorner.views.contracts.FollowCategoryListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.RecomendedCategoryData;
import com.norravan.csharpcorner.views.presenters.FollowCategoryListPresenter;

import java.util.List;

public class FollowCategoryFragment extends BaseFragment implements FollowCategoryListContract.View, FollowCategoryListAdapter.ViewHolder.FollowCategoryItemListener {

    /**
     * View fields are filled by the generated FollowCategoryFragment_ViewBinding when
     * ButterKnife.bind runs and are set back to null by its unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    @BindView(R.id.connectivity_view)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    public static final String TAG = "FollowCategoryFragment";

    private static final int MENU_ITEM_SKIP = 2, MENU_ITEM_NEXT = 1;

    /**
     * Held until onDestroy rather than cleared with the view, because mView and its bindings
     * outlive a recreation of the view.
     */
    private Unbinder mUnbinder;
    /**
     * Cached root view: later calls to onCreateView return it as is, so the grid keeps its adapter
     * and scroll state.
     */
    private View mView;

    private FollowCategoryListContract.Presenter mPresenter;
    private FollowCategoryListAdapter mListAdapter;

    public static FollowCategoryFragment getInstance() {
        return new FollowCategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs on every view creation so the menu and the title are restored even when the cached
        // view is reused.
        setHasOptionsMenu(true);
        ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle("Follow Categories");

        // Layout manager, fixed size and item decoration are set up only on the first inflation;
        // adding the decoration again on a reused view would stack the spacing.
        if (mView == null) {

            mView = inflater.inflate(R.layout.fragment_follow_category,
                    container, false);
            mUnbinder = ButterKnife.bind(this, mView);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
            // Spacing comes from a dimension resource, cast from float pixels to int, so a value
            // like 8.6 becomes 8.
            mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) getActivity().getResources()
                    .getDimension(R.dimen.fragment_follow_category_grid_item_padding)));

            if (getArguments() != null) {
                FragmentData fragmentData = (FragmentData) getArguments()
                        .get(AppConstant.KEY_FRAGMENT_DATA);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is made whenever the view is created, so loadData runs again after
        // returning to this screen.
        mPresenter = new FollowCategoryListPresenter(this);
        mPresenter.loadData();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_category, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Next shows only with a selection: with 0 selected it is hidden, with 1 or more it is
        // shown; onItemClicked invalidates the menu so this runs again after each toggle.
        if (mListAdapter != null && mListAdapter.getSelectedItemCount() > 0) {
            menu.findItem(R.id.menu_next).setVisible(true);
        } else {
            menu.findItem(R.id.menu_next).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                // Checked again here because the menu can still be stale; with nothing selected
                // the tap is consumed and nothing is sent.
                if (mListAdapter != null && mListAdapter.getSelectedItemCount() > 0) {
                    // Selected ids become one comma-separated string, for example ids 3 and 7 give
                    // "3,7", which is sent with the logged-in user's author id.
                    String selectedCategoryIds = TextUtils.join(",", mListAdapter.getSelectedIds());
                    mPresenter.followCategory(selectedCategoryIds, LoginManager.getInstance()
                            .getUserData().getAuthorID());
                }
                return true;
            // Skip goes straight to the follow-authors screen without following anything.
            case R.id.menu_skip:
                FollowAuthorsFragment followAuthorsFragment = FollowAuthorsFragment.getInstance();
                fragmentCallbackListener.showFragment(followAuthorsFragment, false);
                return true;
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this,
                        true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        logFragmentView();
        super.onResume();
    }


    /**
     * Unbinding happens here and not in onDestroyView, matching the cached view that survives view
     * recreation; the presenter is told to release its resources and then dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.destroyInstances();
            mPresenter = null;
        }
    }

    /**
     * Progress methods check loadingView for null because the presenter may call back after unbind
     * has cleared it.
     */
    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void showEmptyProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void showFollowAuthorFragment() {
        FollowAuthorsFragment followAuthorsFragment = FollowAuthorsFragment.getInstance();
        fragmentCallbackListener.showFragment(followAuthorsFragment, false);
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }

    }

    @OnClick(R.id.retry_text_view)
    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void setPresenter(FollowCategoryListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are ignored, so no blank dialog is shown.
        if (message != null && (message.length() > 0)) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Logout clears the local recent-activity store, signs the user out, opens the login
        // screen and finishes every activity in this task so Back cannot return to signed-in
        // screens.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void showEmptyView(boolean enable) {
        if (enable) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean enable) {
        if (enable) {
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean enable) {
        if (enable) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null before the view exists or after it is gone, and then no snackbar is
        // shown.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    String getViewNameForLog() {
        return "Follow Category View";
    }

    @Override
    public void showCategoryList(List<RecomendedCategoryData> mCategoryList) {
        // The adapter is built from the first list only; later calls find it non-null and leave
        // the grid unchanged.
        if (mListAdapter == null) {
            mListAdapter = new FollowCategoryListAdapter(getActivity(), mCategoryList, this);
            mRecyclerView.setAdapter(mListAdapter);
        }

    }

    @Override
    public void onItemClicked(int position) {
        toggleSelection(position);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * A long press toggles the same way as a tap and returns true to consume the event.
     */
    @Override
    public boolean onItemLongClicked(int position) {
        toggleSelection(position);
        getActivity().invalidateOptionsMenu();
        return true;
    }

    private void toggleSelection(int position) {
        mListAdapter.toggleSelection(position);
    }

    /**
     * Parcelable carrier for the screen title and TAG, read from the arguments under
     * AppConstant.KEY_FRAGMENT_DATA.
     */
    public static class FragmentData implements BaseFragmentData {

        String title;

        public FragmentData(String title) {
            this.title = title;
        }

        @Override
        public String getFragmentTitle() {
            return title;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the title; the Parcel constructor below must read the fields in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

        /**
         * Parcelable requires this public static field named CREATOR to rebuild instances from a
         * Parcel.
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
