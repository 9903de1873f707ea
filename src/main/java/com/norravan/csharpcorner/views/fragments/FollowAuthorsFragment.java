/*
 * Lists recommended authors the user can follow, with paging as the list scrolls. onViewCreated
 * creates a FollowAuthorListPresenter, sets up the RecyclerView and an endless-scroll listener,
 * and starts the first load. The presenter then drives the screen through this class's View
 * methods: the list, the loading, empty, retry and error views, alerts, and logout. Adapter
 * callbacks for a follow click or an author-name click go back to the presenter. The view is
 * inflated and bound once per fragment instance and released in onDestroy.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.FollowAuthorListAdapter;
import com.norravan.csharpcorner.views.contracts.FollowAuthorsListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;
import com.norravan.csharpcorner.views.presenters.FollowAuthorListPresenter;

import java.util.ArrayList;
import java.util.List;

public class FollowAuthorsFragment extends BaseFragment implements FollowAuthorsListContract.View, FollowAuthorListAdapter.FollowAuthorClickItemListener {

    /**
     * Package-private so FollowAuthorsFragment_ViewBinding can fill these fields.
     */
    RecyclerView mRecyclerView;

    TextView emptyTextView;
    NetworkConnectionView mConnectionView;
    LoadingView loadingView;
    RetryView retryView;
    private Unbinder mUnbinder;
    private View mView;
    private FollowAuthorsListContract.Presenter mPresenter;
    private FollowAuthorListAdapter mListAdapter;
    /**
     * Kept so a later onViewCreated can remove it before adding a new one.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public FollowAuthorsFragment() {
    }

    /**
     * Returns a new fragment on every call; nothing is shared between the instances.
     */
    public static FollowAuthorsFragment getInstance() {
        return new FollowAuthorsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle("Follow Influencers");
        // Inflates and binds only on the first call; later calls reuse the same view and bindings.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_follow_authors, container, false);
            mUnbinder = ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A presenter left over from an earlier onViewCreated is released before the new one takes
        // its place.
        if (mPresenter != null) {
            mPresenter.destroyInstances();
        }
        mPresenter = new FollowAuthorListPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The RecyclerView is reused with the cached view, so the old scroll listener is removed
        // first; otherwise each scroll would call loadMoreData more than once.
        if (mEndlessRecyclerOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        }
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // Skips a new page request while the adapter reports a load in progress.
                if (!mListAdapter.isLoading()) {

                    mPresenter.loadMoreData();
                }
            }
        };
        // The first load is requested before the scroll listener is attached.
        mPresenter.loadData();
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ///add custom menu
        inflater.inflate(R.menu.menu_category, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared category menu has a next item that is hidden on this screen.
        menu.findItem(R.id.menu_next).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.menu_skip:
                // Skip closes the whole host activity.
                getActivity().finish();
                return true;

            case android.R.id.home:
                // Home is passed to the callback listener with this fragment and true, not handled
                // here.
                fragmentCallbackListener.showFragment(this, true);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // The presenter is released as well as the bindings; mPresenter is then null, so later
        // presenter calls on this fragment would fail.
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    /**
     * Bound to retry_top_layout; it does the same as onNetworkViewRetryClicked, which is bound to
     * retry_text_view.
     */
    public void retry() {
        mPresenter.retryLoadData();
    }

    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        // The network and server errors share mConnectionView, so hiding either one hides
        // whichever message is showing.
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
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), getActivity().getString(R.string.error_network) + "", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showAuthorList(List<RecomendedAuthorData> authorList) {
        // The adapter is created on the first result; later results only replace its data.
        if (mListAdapter == null) {
            mListAdapter = new FollowAuthorListAdapter(new ArrayList<>(authorList), this);
            mRecyclerView.setAdapter(mListAdapter);
        }
        // Clears the loading state before the data is replaced, so the scroll listener can ask for
        // the next page again.
        mListAdapter.setLoading(false);
        // A copy is passed, so the adapter does not keep the presenter's list.
        mListAdapter.replaceData(new ArrayList<>(authorList));
    }

    @Override
    public void showEmptyProgress() {
        if (loadingView != null) {
            loadingView.show();
        }

    }

    @Override
    public void showRetryView(boolean show) {
        if (show) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentLoading(boolean show) {
        // Does nothing before the first list arrives, because no adapter exists yet.
        if (mListAdapter != null) {
            mListAdapter.setLoading(show);
        }
    }

    @Override
    public void showUserProfileActivity(String authorId) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // The author id is sent under the profile screen's unique-name key.
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, authorId);
        startActivity(intent);
    }

    @Override
    public void setPresenter(FollowAuthorsListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void showAlert(String message) {
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Clears the local recent-activity data before logging out, then opens login and closes
        // the activities below this one in the task that share its affinity.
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
    String getViewNameForLog() {
        return "Follow Author View";
    }

    @Override
    public void onFollowClick(RecomendedAuthorData authorData, int position) {
        // Sends the clicked author's id, the logged-in user's author id and the list position, so
        // the presenter can update that row.
        mPresenter.follow(authorData.getAuthorID(), LoginManager.getInstance().getUserData().getAuthorID(), position);
    }

    @Override
    public void onAuthorNameClick(String userName) {
        mPresenter.startProfileActivity(userName);
    }
}
