/*
 * Shows one page of users who reacted to a content item as a RecyclerView list driven by a
 * ReactedUsersListPresenter. onCreateView inflates once, reads the content id, content type, login
 * user id and emotion type id from the arguments, creates the presenter and asks it for the first
 * page. Later pages are requested by the endless scroll listener through loadMoreData. The
 * presenter calls back into the view methods below to show the list, error views, progress, alerts
 * or a logout. Row clicks either post a follow request or open the clicked user's profile.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.adapters.ReactionsListAdapter;
import com.norravan.csharpcorner.views.contracts.ReactedUsersListContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.ContentReactionData;
import com.norravan.csharpcorner.views.presenters.ReactedUsersListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReactedUsersListSubFragment extends BaseFragment implements ReactionsListAdapter.OnReactionItemClickListener, ReactedUsersListContract.View {

    @BindView(R.id.reacted_users_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.reaction_list_connectivity_view)
    NetworkConnectionView mConnectionView;

    @BindView(R.id.reaction_list_loading_view)
    LoadingView mLoadingView;

    /**
     * Cached root view: the presenter, the first request and the scroll listener are created only
     * when this is still null.
     */
    private View mView;

    private ReactionsListAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    /**
     * Filled from the arguments in onCreateView and reused unchanged by retry.
     */
    private String contentId;
    private String contentType;
    private String loginUserId;
    private String emotionTypeId;

    private ReactedUsersListContract.Presenter mPresenter;

    public static ReactedUsersListSubFragment getInstance(){
        return new ReactedUsersListSubFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(mView == null){

            mView = inflater.inflate(R.layout.fragment_reacted_users_sub_list, container, false);
            ButterKnife.bind(ReactedUsersListSubFragment.this, mView);

            //setting up the recycler view and reading the arguments
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // The presenter exists only when arguments are present, and retry and load-more both
            // call it.
            if(getArguments() != null) {

                Bundle bundle = getArguments();

                contentId = bundle.getString("content_id");
                contentType = bundle.getString("content_type");
                loginUserId = bundle.getString("login_user_id");
                emotionTypeId = bundle.getString("emotion_type_id");

                mPresenter = new ReactedUsersListPresenter(this);
                mPresenter.getContentReactions(contentId, contentType, loginUserId, emotionTypeId);
            }
            //setting infinite scroll listener
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
                @Override
                public void onLoadMore() {
                    if (!mAdapter.isLoading())
                        mPresenter.loadMoreData();
                }
            };

            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        }
        return mView;
    }

    /**
     * Repeats the first-page request with the same four arguments. The binding class wires this
     * method to the retry text view.
     */
    @OnClick(R.id.retry_text_view)
    public void retry(){
        mPresenter.getContentReactions(contentId, contentType, loginUserId, emotionTypeId);
    }

    /**
     * The network is checked first, so offline taps change nothing. The row is marked as followed
     * right away, before the request completes.
     */
    @Override
    public void onFollowClicked(String uniqueName, int position) {

        //checking for network
        if(!isNetworkConnected())
            return;

        if(uniqueName == null)
            return;
        // The clicked user's unique name is sent as the followed user, and the logged-in user's
        // author id as the follower.
        requestForFollow(uniqueName, LoginManager.getInstance().getUserData().getAuthorID(), position);
        mAdapter.follow(position);
    }

    @Override
    public void onProfileImageClicked(String uniqueName) {
        // A null name returns before the network check, so no activity is started.
        if(uniqueName == null)
            return;

        //checking for network
        if(!isNetworkConnected())
            return;

        Intent userProfileIntent = new Intent(getContext(), UserProfileActivity.class);
        userProfileIntent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(userProfileIntent);
    }


    /**
     * @param toUserId id of the user being followed
     * @param followerUserId id of the user who is following
     * */
    private void requestForFollow(String toUserId, String followerUserId, final int position) {
        // Checks the network again, because the method can be reached without going through
        // onFollowClicked.
        if(!isNetworkConnected())
            return;

        String url = ApiManager.getProfileFollowUrl();
        CSharpApplication.logDebug(url);

        VolleyStringResponseListener followingResponseListener = new VolleyStringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (mView == null)
                    return;
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                if (mView == null)
                    return;
            }

            @Override
            public void onFatalError(String errorMessage) {
                if (mView == null)
                    return;
            }

            @Override
            public void onServerError(String message) {
                if (mView == null)
                    return;
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        // The two ids are posted as form parameters together with the login headers, and the
        // request goes on the application-wide Volley queue.
        HashMap<String, String> params = new HashMap<>();
        params.put("FollowerUserId", followerUserId);
        params.put("ToUserId", toUserId);

        VolleyStringPostRequest stringPostRequest = new VolleyStringPostRequest(url, followingResponseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        CSharpApplication.getInstance().addToRequestQueue(stringPostRequest);
    }

    @Override
    String getViewNameForLog() {
        return null;
    }



    @Override
    public void showReactedUsersList(List<ContentReactionData> response) {
        // Each call replaces the adapter with a copy of response, and the scroll position is
        // kept. showContentLoading does nothing until this has run once.
        Parcelable scrollState = mLinearLayoutManager.onSaveInstanceState();
        mAdapter = new ReactionsListAdapter(new ArrayList<ContentReactionData>(response), getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        mLinearLayoutManager.onRestoreInstanceState(scrollState);
    }

    @Override
    public void showNetworkErrorView(boolean visibility) {
        // Both the network and server error views use the same mConnectionView. Passing false here
        // hides whichever message is currently showing.
        if(visibility){
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        }
        else{
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean visibility) {
        if(visibility){
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        }
        else{
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null before the view is created and after it is destroyed. The guard keeps
        // Snackbar.make from getting a null view.
        if(getView() != null){

            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showContentLoading(boolean visibility) {
        // Has no effect until the first showReactedUsersList call creates an adapter.
        if (mAdapter != null) {
            mAdapter.setLoading(visibility);
        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still added, so callers can skip UI updates after it is
        // detached.
        return isAdded();
    }

    @Override
    public void setPresenter(ReactedUsersListContract.Presenter presenter) {

    }

    @Override
    public void showProgress() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are ignored, so no blank dialog is shown.
        if(message == null || message.isEmpty())
            return;

        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is cleared and the session ended before LoginActivity starts.
        // finishAffinity then closes every activity in this task, so Back cannot return to a
        // logged-in screen.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }
}
