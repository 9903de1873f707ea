/*
 * Shows the detail page for one idea: its author, title, description, up and down vote counts, and
 * grids of supporters and opponents. The page is built in onCreateView from the FragmentData
 * argument, which gives the idea id to an IdeaDetailPresenter. The presenter calls back through
 * the IdeaDetailContracts.View methods (loadDataSuccess, the progress and error views, logoutUser)
 * to fill or replace the layout. Like and dislike taps change the loaded IdeaSearch and both grids
 * on the spot and send the vote through the presenter. Each change is then published to the
 * application-wide IdeaVoteObservable so other screens can show the same state.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.IdeaVoteObservable;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.IdeaOpponentsListAdapter;
import com.norravan.csharpcorner.views.adapters.IdeaSupporterListAdapter;
import com.norravan.csharpcorner.views.contracts.IdeaDetailContracts;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.IdeaDetail;
import com.norravan.csharpcorner.views.presenters.IdeaDetailPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IdeaDetailFragment extends BaseFragment implements IdeaDetailContracts.View,
        IdeaSupporterListAdapter.SupportersItemClickListener,
        IdeaOpponentsListAdapter.OpponentsItemClickListener {

    public static final String TAG = "IdeaDetailFragment";
    /**
     * Used directly as menu item ids: the share item is created with id 0, and
     * onOptionsItemSelected matches on that id.
     */
    private static final int MENU_SHARE_ICON = 0, MENU_BOOKMARK_ICON = 1;
    private IdeaDetailContracts.Presenter mPresenter;
    /**
     * Read from the "FragmentData" argument in onCreateView; gives the idea id, the idea type
     * string that gates voting, and the page title.
     */
    private FragmentData fragmentData;
    //ViewBinding
    private Unbinder bindView;
    @BindView(R.id.user_image)
    CircleImageView mUserImageView;
    @BindView(R.id.idea_title_textview)
    TextView mTitleTextView;
    @BindView(R.id.sub_title_textview)
    TextView mSubTitleTextView;
    @BindView(R.id.description_textview)
    TextView mDescriptionTextView;
    @BindView(R.id.like_layout)
    LinearLayout mLikeLayout;
    @BindView(R.id.dislike_layout)
    LinearLayout mDislikeLayout;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.like_count_textview)
    TextView mLikeCountTextView;
    @BindView(R.id.dislike_count_textview)
    TextView mDislikeCountTextView;
    @BindView(R.id.idea_type_textview)
    TextView mIdeaTypeTextView;
    @BindView(R.id.detail_layout_relativelayout)
    RelativeLayout mIdeaDetailRelativeLayout;
    @BindView(R.id.supporter_recyclerview)
    RecyclerView mSupportedRecyclerView;
    @BindView(R.id.supporters_textview)
    TextView mSupporterCountsTextView;
    @BindView(R.id.opponents_textview)
    TextView mOpponentsCountTextView;
    @BindView(R.id.opponent_recyclerview)
    RecyclerView mOpponentRecyclerView;

    @BindView(R.id.network_connection_view)
    NetworkConnectionView mNetworkConnectionView;
    @BindView(R.id.container)
    LinearLayout mContainerLayout;

    /**
     * The inflated root view, kept so that a second onCreateView call reuses the same view and
     * does not reload; onDestroy clears it.
     */
    private View v;

    /**
     * Set from the loaded idea's URL in loadDataSuccess; until then the share action does nothing.
     */
    private String shareUrl = null;
    private RecyclerView.LayoutManager supportersLayoutManager;
    private short mIsContentLiked = 0;
    private int mLikeCount = 0;
    private int mCommentCount = 0;
    /**
     * The first idea returned by the presenter. The vote handlers read and change its liked and
     * vote-down flags and counts as the local vote state.
     */
    private IdeaDetail.IdeaSearch mIdea = null;
    /**
     * Created once in setUpSupporterGrid from a copy of the loaded list; the vote handlers then
     * add or remove the current user in place.
     */
    private IdeaSupporterListAdapter mSupportersAdapter;
    /**
     * Stays null when the idea loads with no opponents; onDislikeClicked then builds it with the
     * current user as the only entry.
     */
    private IdeaOpponentsListAdapter mOpponentAdapter;
    private String mAuthorId;

    public IdeaDetailFragment() {
    }

    public static IdeaDetailFragment getInstance() {
        return new IdeaDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment add its share item to the options menu. The toolbar scroll flags make
        // the host's toolbar scroll off with the content and come back as soon as the user scrolls
        // up.
        setHasOptionsMenu(true);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);

        // Inflation, view binding and the first load happen only once per view; later calls return
        // the cached view as it is.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_idea_detail, container, false);
            bindView = ButterKnife.bind(this, v);
            if (getArguments() != null) {
                // The arguments must carry a FragmentData under this key, because its idea id is
                // used right after to start loading.
                fragmentData = getArguments().getParcelable("FragmentData");
                mIdeaTypeTextView.setText(fragmentData.getIdeaTypeToShow());
            }
            // The presenter takes this fragment as its view, so results come back through
            // loadDataSuccess and the show and hide callbacks.
            mPresenter = new IdeaDetailPresenter(this);
            mPresenter.loadData(fragmentData.getIdeaId());
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is shown, so the item is added only when it
        // is not there yet; otherwise a new share icon would be added every time.
        if (menu.findItem(MENU_SHARE_ICON) == null) {
            MenuItem Share = menu.add(0, MENU_SHARE_ICON, 0, "Share");
            Share.setIcon(R.drawable.ic_action_share);
            Share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Asks the presenter to retry loading the same idea; onNetworkErrorViewRetryClicked calls
     * loadData instead.
     */
    public void retry() {
        mPresenter.retryData(fragmentData.getIdeaId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a ContentDetailActivity, since the cast is needed to reach its support
        // action bar and set the title.
        ContentDetailActivity activity = (ContentDetailActivity) getActivity();
        activity.getSupportActionBar().setTitle(fragmentData.getFragmentTitle());
        logFragmentView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SHARE_ICON:
                // Sharing sends the idea URL as plain text through the system chooser. Before the
                // data has loaded, or if the URL is empty, the tap is consumed and nothing
                // happens.
                if (shareUrl != null && !shareUrl.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
                return true;
            case android.R.id.home:
                // The up button is handed to the fragment callback listener from the base class,
                // passing this fragment and true.
                fragmentCallbackListener.showFragment(this, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and lets the presenter free its resources. The cached view
        // and arguments are cleared so a new instance starts clean.
        if (null != bindView) {
            bindView.unbind();
            bindView = null;
        }
        if (null != mPresenter) {
            mPresenter.destroyInstances();
            mPresenter = null;
        }
        v = null;
        fragmentData = null;
    }

    @OnClick(R.id.like_layout)
    void onLikeClicked() {
        IdeaVoteObservable ideaVoteObservable = CSharpApplication.getInstance().getIdeaVoteObservable();
        // Voting is allowed only on ideas whose type is exactly "new"; any other type shows an
        // error and changes nothing.
        if (!fragmentData.getIdeaType().equals("new")) {
            showToast(getString(R.string.idea_type_error));
            return;
        }
        // A like counts only from the disliked state (liked 1 with vote down) or from no vote
        // (liked 0, no vote down). A user who already liked gets the error toast. For example,
        // with 5 up and 2 down and the user's dislike in place, the result is 6 up and 1 down, and
        // the user moves from opponents to supporters.
        if (mIdea.getLiked() == 1 && mIdea.isVoteDown() || mIdea.getLiked() == 0 && !mIdea.isVoteDown()) {

            // The vote goes to the server through the presenter, while the counts and lists below
            // change locally right away and do not wait for a reply.
            mPresenter.voteUpDown(mIdea.getIdeaID(), AppConstant.IDEA_MODE_LIKE);
            mIdea.setVoteCount(mIdea.getVoteCount() + 1);
            if (mIdea.isVoteDown()) {
                mIdea.setVoteCountDown(mIdea.getVoteCountDown() - 1);
                if (mOpponentAdapter != null) {
                    // Opponents are matched by the logged-in user's unique name, so the entry
                    // added by an earlier dislike is the one taken out.
                    mOpponentAdapter.removeOpponent(LoginManager.getInstance().getUserData().getUserUniqueName());
                    mOpponentsCountTextView.setText("Opponents (" + mOpponentAdapter.getItemCount() + ")");
                }
            }
            mIdea.setLiked(1);
            mIdea.setVoteDown(false);

            if (mSupportersAdapter != null) {
                // Builds a supporter entry for the logged-in user from the login data. Its total
                // vote count is the new up count.
                IdeaDetail.IdeaSupporters supporter = new IdeaDetail.IdeaSupporters();
                supporter.setAuthorName(LoginManager.getInstance().getUserData().getAuthorName());
                supporter.setPhotoURL(LoginManager.getInstance().getUserData().getPhotoURL());
                supporter.setUserUniqueName(LoginManager.getInstance().getUserData().getUserUniqueName());
                supporter.setTotalVotesCount(String.valueOf(mIdea.getVoteCount()));
                mSupportersAdapter.addSupporter(supporter);
                mSupporterCountsTextView.setText("Supporters (" + mSupportersAdapter.getItemCount() + ")");
                mLikeCountTextView.setText(String.valueOf(mIdea.getVoteCount()));
            }
        } else {
            showToast(getString(R.string.like_idea_again_error));
        }
        // Publishes the updated counts and flags, even when the like was refused, so observers
        // always get the current state.
        ideaVoteObservable.setStatus(mIdea.getVoteCount(), mIdea.getVoteCountDown(), mIdea.getLiked(), mIdea.isVoteDown());

        // The count labels are refreshed here as well as inside the branch, so they match the
        // model even when the supporters adapter is null.
        mLikeCountTextView.setText(String.valueOf(mIdea.getVoteCount()));
        mDislikeCountTextView.setText(String.valueOf(mIdea.getVoteCountDown()));
    }

    @OnClick(R.id.dislike_layout)
    void onDislikeClicked() {
        IdeaVoteObservable ideaVoteObservable = CSharpApplication.getInstance().getIdeaVoteObservable();
        if (!fragmentData.getIdeaType().equals("new")) {
            showToast(getString(R.string.idea_type_error));
            return;
        }
        // Three guards run in order: a repeated dislike, then a dislike by the idea's own author,
        // compared by the user id and the logged-in author id.
        if (mIdea.isVoteDown()) {
            showToast(getString(R.string.dislike_idea_again_error));
            return;
        }
        if (mIdea.getUserID().equals(LoginManager.getInstance().getUserData().getAuthorID())) {
            showToast(getString(R.string.dislike_own_idea_error));
            return;
        }
        // Past the guards the vote-down flag is false, so this branch runs when the user had liked
        // the idea or had not voted. For example, 6 up and 1 down with a like in place becomes 5
        // up and 2 down.
        if (mIdea.getLiked() == 1 && !mIdea.isVoteDown() || mIdea.getLiked() == 0 && !mIdea.isVoteDown()) {

            mPresenter.voteUpDown(mIdea.getIdeaID(), AppConstant.IDEA_MODE_DISLIKE);
            mIdea.setVoteCountDown(mIdea.getVoteCountDown() + 1);

            // If the opponents adapter already has entries, the user is appended to it. Otherwise
            // a new one-item adapter and a grid are built here, because setUpOpponentsGrid skips
            // an empty opponents list.
            if (mOpponentAdapter != null && mOpponentAdapter.getItemCount() > 0) {
                IdeaDetail.IdeaOpponents opponent = new IdeaDetail.IdeaOpponents();
                opponent.setAuthorName(LoginManager.getInstance().getUserData().getAuthorName());
                opponent.setPhotoURL(LoginManager.getInstance().getUserData().getPhotoURL());
                opponent.setUserUniqueName(LoginManager.getInstance().getUserData().getUserUniqueName());
                // The opponent entry stores the up count, not the down count, as its total vote
                // count.
                opponent.setTotalVotesCount(String.valueOf(mIdea.getVoteCount()));
                mOpponentAdapter.addOpponent(opponent);
                mOpponentRecyclerView.setAdapter(mOpponentAdapter);
                mOpponentsCountTextView.setText("Opponents (" + mOpponentAdapter.getItemCount() + ")");
            } else {

                List<IdeaDetail.IdeaOpponents> list = new ArrayList<>();
                IdeaDetail.IdeaOpponents opponent = new IdeaDetail.IdeaOpponents();
                opponent.setAuthorName(LoginManager.getInstance().getUserData().getAuthorName());
                opponent.setPhotoURL(LoginManager.getInstance().getUserData().getPhotoURL());
                opponent.setUserUniqueName(LoginManager.getInstance().getUserData().getUserUniqueName());
                opponent.setTotalVotesCount(String.valueOf(mIdea.getVoteCount()));
                list.add(opponent);

                // Records whether an opponents grid was set up before, so the spacing decoration
                // is added only once. Adding it again would stack the spacing on every rebuild.
                boolean hasOpponentGrid = mOpponentAdapter != null;
                mOpponentAdapter = new IdeaOpponentsListAdapter(getActivity(), list, this);
                mOpponentRecyclerView.setAdapter(mOpponentAdapter);
                // Five columns, the same as the supporters grid and setUpOpponentsGrid.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
                mOpponentRecyclerView.setHasFixedSize(true);
                mOpponentRecyclerView.setLayoutManager(layoutManager);
                int spacingInPixels = (int) getActivity().getResources().getDimension(R.dimen.fragment_profile_technology_grid_item_padding);
                if (!hasOpponentGrid) {
                    mOpponentRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
                }
                mOpponentsCountTextView.setText("Opponents (" + mOpponentAdapter.getItemCount() + ")");
            }

            // Moving from a like to a dislike also takes back the up vote and removes the user
            // from the supporters grid by unique name.
            if (mIdea.getLiked() == 1) {
                mIdea.setVoteCount(mIdea.getVoteCount() - 1);
                if (mSupportersAdapter != null) {
                    mSupportersAdapter.removeSupporter(LoginManager.getInstance().getUserData().getUserUniqueName());
                    mSupporterCountsTextView.setText("Supporters (" + mSupportersAdapter.getItemCount() + ")");
                }
            }
            // A dislike is stored as liked 1 with vote down true. This is the pair onLikeClicked
            // treats as the disliked state.
            mIdea.setLiked(1);
            mIdea.setVoteDown(true);
        }
        mLikeCountTextView.setText(String.valueOf(mIdea.getVoteCount()));
        mDislikeCountTextView.setText(String.valueOf(mIdea.getVoteCountDown()));
        ideaVoteObservable.setStatus(mIdea.getVoteCount(), mIdea.getVoteCountDown(), mIdea.getLiked(), mIdea.isVoteDown());
    }


    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            // Shown only while the fragment has a view, because a snackbar needs a view to attach
            // to.
            Snackbar.make(getView(), ("" + (getActivity().getString(R.string.error_network))), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        // The error view and the content container replace each other: when one is visible the
        // other is gone. Hiding the error shows the content again.
        if (show) {
            mContainerLayout.setVisibility(View.GONE);
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mContainerLayout.setVisibility(View.VISIBLE);
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        // Same swap as showNetworkErrorView, but with the server error message and a cloud icon.
        if (show) {
            mContainerLayout.setVisibility(View.GONE);
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mContainerLayout.setVisibility(View.VISIBLE);
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(IdeaDetailContracts.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // Guarded because the presenter can call back after onDestroy has released the bound
        // views.
        if (null != loadingView) {
            loadingView.show();
        }
    }

    @Override
    public void hideProgress() {
        if (null != loadingView) {
            loadingView.hide();
        }
    }

    @Override
    public void updateLikeCount(int likeCount) {

    }

    public void onNetworkErrorViewRetryClicked() {
        mPresenter.loadData(fragmentData.getIdeaId());
    }

    @Override
    public void loadDataSuccess(List<IdeaDetail.IdeaSearch> ideaSearchList, List<IdeaDetail.IdeaSupporters> ideaSupportersList, List<IdeaDetail.IdeaOpponents> ideaOpponentsList) {
        // Only the first entry of the search list is used as the idea shown. Its URL becomes the
        // share text.
        mIdea = ideaSearchList.get(0);
        shareUrl = mIdea.getIdeaUrl();
        setIdeaSearchData(ideaSearchList.get(0));
        mIdeaDetailRelativeLayout.setVisibility(View.VISIBLE);
        // The supporters grid is always set up, even when empty, so its count label reads
        // "Supporters (0)". The opponents grid is set up only when there is at least one opponent.
        setUpSupporterGrid(ideaSupportersList);
        if (ideaOpponentsList.size() > 0) {
            setUpOpponentsGrid(ideaOpponentsList);
        }
    }

    @Override
    public void loadDataError(VolleyError volleyError) {

    }

    @Override
    public boolean isActive() {
        // Tells the presenter whether the fragment is still attached, so it can skip view
        // callbacks after detachment.
        return isAdded();
    }

    @Override
    public void showAlert(String message) {
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // Logging out clears the stored recent activity and the login state. It then opens the
        // login screen and finishes every activity in this task, so back does not return here.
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
    public void showUserProfileActivity(String userUniqueName) {
        Intent mIntent = new Intent(getContext(), UserProfileActivity.class);
        mIntent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(mIntent);
    }

    /**
     * Fills the header from the idea and does nothing when it is null. Title and description are
     * parsed as HTML. The subtitle reads "By <user> on <relative date>".
     */
    private void setIdeaSearchData(IdeaDetail.IdeaSearch search) {

        if (null != search) {

            mUserImageView.setVisibility(View.VISIBLE);

            // The author photo loads into the circular view with a placeholder. Animation is
            // turned off, as the circular view needs.
            Glide.with(mContext).load(search.getPhotoURL()).centerCrop()
                    .placeholder(R.drawable.user_placeholder).dontAnimate().into(mUserImageView);

            mTitleTextView.setText(Html.fromHtml(search.getTitle()));
            mDescriptionTextView.setText(Html.fromHtml(search.getDescription()));
            mLikeCountTextView.setText(String.valueOf(search.getVoteCount()));
            mDislikeCountTextView.setText(String.valueOf(search.getVoteCountDown()));
            String subTitle = "By " + search.getUserName() + " on " + DateUtil.getRelativeDateText(search.getCreatedDate());
            mSubTitleTextView.setText(subTitle);
        }
    }

    private void setUpSupporterGrid(List<IdeaDetail.IdeaSupporters> ideaSupportersList) {

        // A five-column grid with fixed size and padding-based spacing. The decoration is added on
        // every call, so repeated calls on the same view add more spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        mSupportedRecyclerView.setHasFixedSize(true);
        mSupportedRecyclerView.setLayoutManager(layoutManager);
        int spacingInPixels = (int) getActivity().getResources().getDimension(R.dimen.fragment_profile_technology_grid_item_padding);
        mSupportedRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        // The adapter is created only once and gets its own copy of the list, so local adds and
        // removes do not change the presenter's list. The label shows the size of the list passed
        // in.
        if (null == mSupportersAdapter) {
            mSupportersAdapter = new IdeaSupporterListAdapter(getActivity(), new ArrayList<IdeaDetail.IdeaSupporters>(ideaSupportersList), this);
        }
        mSupportedRecyclerView.setAdapter(mSupportersAdapter);
        mSupporterCountsTextView.setText("Supporters (" + ideaSupportersList.size() + ")");
        mSupporterCountsTextView.setVisibility(View.VISIBLE);
    }


    private void setUpOpponentsGrid(List<IdeaDetail.IdeaOpponents> ideaOpponentsList) {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        mOpponentRecyclerView.setHasFixedSize(true);
        mOpponentRecyclerView.setLayoutManager(layoutManager);
        int spacingInPixels = (int) getActivity().getResources().getDimension(R.dimen.fragment_profile_technology_grid_item_padding);
        mOpponentRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        // The adapter is built only when none exists and the list is not empty. The count label
        // becomes visible only on that path.
        if (null == mOpponentAdapter && ideaOpponentsList.size() > 0) {
            mOpponentAdapter = new IdeaOpponentsListAdapter(getActivity(), new ArrayList<IdeaDetail.IdeaOpponents>(ideaOpponentsList), this);
            mOpponentRecyclerView.setAdapter(mOpponentAdapter);
            mOpponentsCountTextView.setText("Opponents (" + ideaOpponentsList.size() + ")");
            mOpponentsCountTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented action when user clicked on image in supporters list
     *
     * @param userUniqueName it is the uniqueName of the user
     */
    @Override
    public void onUserImageClicked(String userUniqueName) {
        // The presenter decides what to do with the tap and calls showUserProfileActivity to open
        // the profile for that unique name.
        mPresenter.startProfileActivity(userUniqueName);
    }

    /**
     * Implemented action when user clicked on image in opponent list
     *
     * @param userUniqueName it is the uniqueName of the user
     */
    @Override
    public void onOpponentUserImageClicked(String userUniqueName) {
        mPresenter.startProfileActivity(userUniqueName);
    }

    @Override
    String getViewNameForLog() {
        return "Idea Detail";
    }

    /**
     * The arguments passed when the fragment is created. They travel as a Parcelable, which is how
     * onCreateView reads them with getParcelable.
     */
    public static class FragmentData implements BaseFragmentData {
        String IdeaId;
        String IdeaType;
        int ClickedPosition;
        String IdeaTypeToShow;

        public String getIdeaType() {
            return IdeaType;
        }

        public void setIdeaType(String ideaType) {
            IdeaType = ideaType;
        }

        public int getClickedPosition() {
            return ClickedPosition;
        }

        public void setClickedPosition(int clickedPosition) {
            ClickedPosition = clickedPosition;
        }


        public String getIdeaTypeToShow() {
            return IdeaTypeToShow;
        }

        public void setIdeaTypeToShow(String ideaTypeToShow) {
            IdeaTypeToShow = ideaTypeToShow;
        }

        public FragmentData(String ideaId) {
            IdeaId = ideaId;
        }

        public String getIdeaId() {
            return IdeaId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the id, the type and the display type are written, in this order, and the
            // Parcel constructor reads them back in the same order. ClickedPosition is not
            // written, so it comes back as 0.
            dest.writeString(this.IdeaId);
            dest.writeString(this.IdeaType);
            dest.writeString(this.IdeaTypeToShow);
        }

        private FragmentData(Parcel in) {
            this.IdeaId = in.readString();
            this.IdeaType = in.readString();
            this.IdeaTypeToShow = in.readString();
        }

        /**
         * Creator that Android uses to rebuild FragmentData from the argument bundle.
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

        /**
         * Name and title reported through BaseFragmentData; onResume sets this title on the action
         * bar.
         */
        @Override
        public String getFragmentName() {
            return "IdeaDetailFragment";
        }

        @Override
        public String getFragmentTitle() {
            return "Idea Details";
        }
    }
}
