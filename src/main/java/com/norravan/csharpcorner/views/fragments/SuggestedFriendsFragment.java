/*
 * Shows a screen with two parts: a swipeable stack of update cards about other users and a paged
 * list of suggested authors to befriend. The fragment is the view side of a presenter contract. It
 * creates a SuggestedFriendPresenter and asks it to load updates and suggestions, and the
 * presenter calls back into the show, hide and update methods to render data, errors and loading
 * states or to open other screens. Swiping a card asks the presenter to delete that update. The
 * congratulate button opens a message screen, and a successful result reloads the updates.
 * Pull-to-refresh reloads both parts, and scrolling near the end of the nested scroll view asks
 * for the next page.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.PostActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.EndlessParentScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.SuggestedFriendListAdapter;
import com.norravan.csharpcorner.views.contracts.SuggestedFriendContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.NewUpdateDataModel;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;
import com.norravan.csharpcorner.views.presenters.SuggestedFriendPresenter;

import java.util.ArrayList;
import java.util.List;

import link.fls.swipestack.SwipeStack;

public class SuggestedFriendsFragment extends BaseFragment implements SuggestedFriendContract.View, SuggestedFriendListAdapter.SuggestedFriendClickListener, SwipeStack.SwipeStackListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Update type ids compared with NewUpdateDataModel.getUpdateTypeId() to choose the card
     * message; a card with any other id gets no text set on its name view.
     */
    private static int UPDATED_TYPE_COMPLETED_ARTICLE = 1;
    private static int UPDATED_TYPE_BECOME_MVP = 2;
    private static int UPDATED_TYPE_MEMBER_OF_MONTH = 3;
    /**
     * Created in onCreateView, but setPresenter can replace it.
     */
    private SuggestedFriendContract.Presenter mPresenter;
    @BindView(R.id.connectivity_view)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.textView_suggested)
    TextView labelTextView;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.textView_update)
    TextView mUpdateLabelTextView;
    @BindView(R.id.swipeStack)
    SwipeStack mSwipeStack;

    /**
     * Null until the first showData call, which is why showContentLoading and updateView check for
     * null before using it.
     */
    private SuggestedFriendListAdapter mListAdapter;

    private SwipeStackAdapter mAdapter;

    private EndlessParentScrollListener mEndlessParentScrollListener;

    /**
     * The same list object the SwipeStackAdapter reads. It is cleared and refilled rather than
     * replaced, so the adapter and the swipe callbacks, which index into it by position, always
     * see the current cards.
     */
    private ArrayList<NewUpdateDataModel> mData;

    /**
     * Cached root view, so a recreated fragment view returns the same hierarchy without binding,
     * building a presenter or starting the first loads again.
     */
    private View mView;

    public SuggestedFriendsFragment() {
        // Required empty public constructor
    }

    public static SuggestedFriendsFragment getInstance() {
        return new SuggestedFriendsFragment();
    }

    /**
     * Request code for the congratulate message screen, matched in onActivityResult.
     */
    private int SEND_MESSAGE_CODE = 0;

    private int sendMessagePosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, listener setup and the initial loads run only on the first inflation.
        if (mView == null) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_suggested_friend, container, false);
            ButterKnife.bind(this, mView);
            mPresenter = new SuggestedFriendPresenter(this);

            final int colorPrimary = getResources().getColor(R.color.colorPrimary);
            // The same color is passed four times so the refresh spinner never cycles through
            // other colors.
            refreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary, colorPrimary);
            refreshLayout.setOnRefreshListener(this);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(false);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // The paging listener is attached to the NestedScrollView rather than the
            // RecyclerView, because the list has nested scrolling disabled in showData and scrolls
            // only as part of the parent. The isLoading check prevents a second page request while
            // one is still pending.
            mEndlessParentScrollListener = new EndlessParentScrollListener(mLinearLayoutManager) {
                @Override
                public void onLoadMore() {
                    if (!mListAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            scrollView.setOnScrollChangeListener(mEndlessParentScrollListener);
            // Both loads are started once here; onResume also calls start() on every resume.
            mPresenter.loadNewUpdates();
            mPresenter.loadData();

            // Logs the card container height, cast from float to int, so any fraction is dropped.
            CSharpApplication.logError("dimen" + (int) (getResources().getDimension(R.dimen.card_container_height)));
        }
        return mView;
    }

    @OnClick(R.id.textView_invitations)
    void onInvitationsnClicked() {
        // Both navigation handlers open ContentDetailActivity with a FragmentData extra under the
        // key "FragmentData"; only the fragment type and its title differ.
        InvitationsFragment.FragmentData fragmentData = new InvitationsFragment.FragmentData("Invitations");
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }

    @OnClick(R.id.textView_connections)
    void onConnectionsClicked() {
        FriendListFragment.FragmentData fragmentData = new FriendListFragment.FragmentData("Friends");
        Intent intent = new Intent(getContext(), ContentDetailActivity.class);
        intent.putExtra("FragmentData", fragmentData);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh spinner left running when the fragment was paused.
        refreshLayout.setRefreshing(false);
        logFragmentView();
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroyInstances();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the message screen launched by the congratulate button uses this code; a RESULT_OK
        // there reloads the update cards, and any other result leaves them unchanged.
        if (requestCode == SEND_MESSAGE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.loadNewUpdates();
            }
        }
    }

    @OnClick(R.id.retry_text_view)
    public void onNetworkViewRetryClicked() {
        mPresenter.retryLoadData();
    }

    @Override
    public void showData(List<RecomendedAuthorData> authorData) {
        refreshLayout.setRefreshing(false);
        labelTextView.setVisibility(View.VISIBLE);
        // The adapter is built on the first delivery only and later calls just replace its data.
        // Each call passes a fresh copy, so the adapter never shares the caller's list.
        if (mListAdapter == null) {
            mListAdapter = new SuggestedFriendListAdapter(new ArrayList<>(authorData), this);
            mRecyclerView.setAdapter(mListAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        // Clears the paging loading flag before new data arrives, so onLoadMore can request the
        // next page again.
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<>(authorData));
    }


    @Override
    public void showContentLoading(boolean show) {
        if (mListAdapter != null) {
            mListAdapter.setLoading(show);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // A Snackbar needs an attached view, so nothing is shown when the fragment has no view.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showServerErrorView(boolean show) {
        // Only stopping the spinner is guarded; the connection view is shown or hidden either way.
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
        }
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
        }
        if (show) {
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (getView() != null) {
            refreshLayout.setRefreshing(false);
        }
        // The empty message and the suggestions label are always toggled in opposite directions.
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            labelTextView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            labelTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setPresenter(SuggestedFriendContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if (mLoadingView != null) {
            mLoadingView.showWithText("Loading..");
        }
    }

    @Override
    public void showEmptyProgress() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    @Override
    public void updateView(int postion) {
        // Does nothing before the first showData, because the adapter does not exist yet.
        if (mListAdapter != null) {
            mListAdapter.updateList(postion);
        }

    }

    @Override
    public void showNewUpdates(List<NewUpdateDataModel> newUpdateDataModels) {
        // The first call creates the adapter over mData, turns off nested scrolling where the
        // platform supports it (API 21 and up) and registers this fragment for swipe callbacks.
        if (mAdapter == null) {
            mData = new ArrayList<NewUpdateDataModel>();
            mAdapter = new SwipeStackAdapter(mData);
            mSwipeStack.setAdapter(mAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSwipeStack.setNestedScrollingEnabled(false);
            }
            mSwipeStack.setListener(this);
        }
        // Old cards are cleared and the stack is reset before refilling, so the stack starts again
        // at the first of the new cards.
        if (!mData.isEmpty()) {
            mData.clear();
            mSwipeStack.resetStack();
        }
        mData.addAll(new ArrayList<NewUpdateDataModel>(newUpdateDataModels));
        // An empty result hides the stack and shows the update label in its place, the same state
        // onStackEmpty leaves.
        if (mData.isEmpty()) {
            mSwipeStack.setVisibility(View.GONE);
            mUpdateLabelTextView.setVisibility(View.VISIBLE);
        } else {
            mSwipeStack.setVisibility(View.VISIBLE);
            mUpdateLabelTextView.setVisibility(View.GONE);
        }

        // The adapter reads mData directly, so it must be told the list has changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void showAlert(String msg) {
        // Null or empty messages show no dialog.
        if (msg != null && msg.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), msg);
        }
    }

    @Override
    public void logoutUser() {
        // Order matters: local recent-activity data is deleted and the session is logged out
        // before LoginActivity starts. finishAffinity then closes this activity and those below it
        // in the task, so Back cannot return to them.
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
    public void onSendRequestClick(RecomendedAuthorData authorData, int pos) {
        // The list position is passed along with the author's id and name.
        mPresenter.sendFriendRequest(authorData.getAuthorID(), authorData.getAuthorName(), pos);
    }

    @Override
    public void onAuthorNameClick(String userName) {
        mPresenter.startProfileActivity(userName);
    }

    @Override
    public void onViewSwipedToLeft(int position) {
        // Both swipe directions delete the update the same way. The position indexes mData, which
        // the swipe itself does not change.
        mPresenter.deleteNewUpDate(mData.get(position).getUpdateId());
    }

    @Override
    public void onViewSwipedToRight(int position) {
        mPresenter.deleteNewUpDate(mData.get(position).getUpdateId());
    }

    @Override
    public void onStackEmpty() {
        // Runs after the last card is swiped away and leaves the same state as an empty load.
        mUpdateLabelTextView.setVisibility(View.VISIBLE);
        mSwipeStack.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Resets the paging state first so scrolling after the refresh starts paging again from
        // the beginning.
        mEndlessParentScrollListener.reset();
        mPresenter.loadNewUpdates();
        mPresenter.refreshData();
    }

    /**
     * An inner, non-static class, so it can use the fragment's activity, context, request code and
     * startProfileActivity.
     */
    public class SwipeStackAdapter extends BaseAdapter {
        /**
         * Hides the fragment's field of the same name, but holds the same list object passed in by
         * showNewUpdates.
         */
        private List<NewUpdateDataModel> mData;

        public SwipeStackAdapter(List<NewUpdateDataModel> data) {
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled card view when one is given, so every field below must be set
            // again for the new position.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.card, parent, false);
            }
            NewUpdateDataModel newUpdateDataModel = mData.get(position);
            TextView user_name_text_view = (TextView) convertView.findViewById(R.id.user_name_text_view);
            TextView date_text_view = (TextView) convertView.findViewById(R.id.date_text_view);
            Button congrats_button = (Button) convertView.findViewById(R.id.congrats_button);
            ImageView userImageView = (ImageView) convertView.findViewById(R.id.card_user_image_view);
            // Without LinkMovementMethod the clickable span on the first name would not receive
            // taps.
            user_name_text_view.setMovementMethod(LinkMovementMethod.getInstance());
            if (newUpdateDataModel.getUpdateTypeId() == UPDATED_TYPE_COMPLETED_ARTICLE) {
                user_name_text_view.setText(getSingleSpannableString(getActivity(), getFirstName(newUpdateDataModel.getUserName()), newUpdateDataModel.getUserUniqueName(), mContext.getString(R.string.stack_message_complete_article)));
            } else if (newUpdateDataModel.getUpdateTypeId() == UPDATED_TYPE_BECOME_MVP) {
                user_name_text_view.setText(getSingleSpannableString(getActivity(), getFirstName(newUpdateDataModel.getUserName()), newUpdateDataModel.getUserUniqueName(), mContext.getString(R.string.stack_message_mvp)));
            } else if (newUpdateDataModel.getUpdateTypeId() == UPDATED_TYPE_MEMBER_OF_MONTH) {
                user_name_text_view.setText(getSingleSpannableString(getActivity(), getFirstName(newUpdateDataModel.getUserName()), newUpdateDataModel.getUserUniqueName(), mContext.getString(R.string.stack_message_mom)));
            }

            date_text_view.setText(DateUtil.getStringDate(newUpdateDataModel.getCreatedDate()));
            // Loads the user photo center-cropped and shows the placeholder until the image
            // arrives.
            Glide.with(getActivity()).load(mData.get(position).getUserPhotoUrl()).centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .crossFade()
                    .into(userImageView);

            // Listeners are reattached on each bind. Each one captures the final position and
            // reads mData when tapped, so the card at position 2 sends a message about
            // mData.get(2).
            congrats_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleData;
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    // The update id is passed as a string, along with the user's name, user id and
                    // update type; the default message is set afterwards.
                    SendNewMessageFragment.FragmentData fragmentData = new SendNewMessageFragment.FragmentData("New Message",
                            mData.get(position).getUserName(), mData.get(position).getUserId(), String.valueOf(mData.get(position).getUpdateId()), mData.get(position).getUpdateType());
                    fragmentData.setDefaultMessage(mData.get(position).getDefaultMessage());
                    bundleData = new Bundle();
                    bundleData.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
                    intent.putExtras(bundleData);
                    startActivityForResult(intent, SEND_MESSAGE_CODE);
                }
            });
            userImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startProfileActivity(mData.get(position).getUserUniqueName());
                }
            });

            return convertView;
        }
        /**
         * Returns "" for null, the text before the first space when there is one ("Ana Maria
         * Lopez" gives "Ana", and a leading space gives ""), or otherwise the whole name.
         */
        private String getFirstName(String name) {
            if (null == name) {
                return "";
            } else if (name.contains(" ")) {
                return name.substring(0, name.indexOf(" "));

            } else {
                return name;
            }
        }

        /**
         * One listener shared by every name span built by this adapter; tapping a name opens that
         * user's profile.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String userUniqueName) {
               startProfileActivity(userUniqueName);
            }
        };

        /**
         * Builds "Congratulate <firstName> <message>" with the first name clickable and bold.
         * Spans are set on ssUserName before it is appended, so with "Ana" they cover offsets 13
         * to 16 of the result, just after the 13 characters of "Congratulate ".
         */
        public Spannable getSingleSpannableString(Context context, String firstName, String userUniqueName, String message) {
            if (firstName == null) {
                return null;
            }
            final SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpannableString ssUserName = new SpannableString(firstName);
            ssUserName.setSpan(new UserNameClickableSpan(userUniqueName, userClickListener), 0, firstName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("Congratulate ");
            // Flag 0 is used here, while the clickable span uses SPAN_EXCLUSIVE_EXCLUSIVE.
            ssUserName.setSpan(new StyleSpan(Typeface.BOLD), 0, firstName.length(),0);
            spannable.append(ssUserName);
            spannable.append(" " + message);

            return spannable;
        }
    }

    /**
     * Opens the same profile screen as showUserProfileActivity, for taps on a card's photo or
     * name.
     */
    private void startProfileActivity(String userUniqueName){
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    String getViewNameForLog() {
        return "SuggestedFriendsFragment";
    }

}
