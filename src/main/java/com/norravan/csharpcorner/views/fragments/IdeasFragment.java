package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.IdeaVoteObservable;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.IdeasListAdapter;
import com.norravan.csharpcorner.views.contracts.IdeasContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.Idea;
import com.norravan.csharpcorner.views.presenters.IdeasPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment to load and show list of Ideas
 */
public class IdeasFragment extends BaseFragment implements IdeasContract.View, IdeasListAdapter.IdeaItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        CreateIdeaDialogFragment.CreateIdeaCallback, Observer, SearchView.OnQueryTextListener {

    /**
     * These four strings are the type keys passed to searchIdea and kept in mIdeaTypeToSend.
     * Voting is allowed only while the key is IDEA_TYPE_NEW.
     */
    private static final String IDEA_TYPE_NEW = "new";
    private static final String IDEA_TYPE_IN_REVIEW = "under-review";
    private static final String IDEA_TYPE_APPROVED = "approved";
    private static final String IDEA_TYPE_IMPLEMENTED = "implemented";
    /**
     * MENU_ADD_ICON (0) serves as group, item id and order of the added menu item.
     * onOptionsItemSelected matches taps by this id.
     */
    private static final int MENU_ADD_ICON = 0;
    private static final int MENU_SEARCH_ICON = 1;

    private LinearLayoutManager mLinearLayoutManager;
    private View mView;
    private IdeasListAdapter mAdapter;

    /**
     * Adapter position of the last idea opened in detail. update() refreshes only this row when
     * the shared vote status changes.
     */
    private int clickedPosition = 0;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.idea_header_layout)
    RelativeLayout mHeaderRelativeLayout;
    @BindView(R.id.ideas_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_account_connectivity_view)
    NetworkConnectionView mNetworkConnectionView;
    @BindView(R.id.idea_loading_view)
    LoadingView loadingView;
    @BindView(R.id.filter_image_view)
    ImageView mFilterImageView;
    @BindView(R.id.idea_type)
    TextView mIdeaTypeTextView;

    private AlertDialog.Builder mIdeaTypeDialogBuilder;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Display label of the current filter. It must equal one of the labels in
     * showUpIdeaTypeAlertDialog exactly, because showIdeaCounts compares it with equals. It starts
     * paired with mIdeaTypeToSend ("New Ideas" with "new").
     */
    private String mSelectedIdeaType = "New Ideas";
    private String mSearchKeyword = "";
    private Unbinder unbinder;
    private String mIdeaTypeToSend = "new";
    private List<Idea.IdeaSearchCount> mIdeaCountsList;
    private IdeasContract.Presenter mPresenter;

    /**
     * Override onCreateView to inflate layout file for the view
     * This method also performed other initialisation work
     *
     * @param inflater           Object of LayoutInflater
     * @param container          Object of ViewGroup
     * @param savedInstanceState Object of bundle containing data from previous state of application
     * @return View object
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called on every pass, including when the cached view is reused, so menu callbacks keep
        // reaching this fragment.
        setHasOptionsMenu(true);
        // The layout is inflated once and kept in mView. Later calls return the same view without
        // binding again, creating another presenter, searching or adding another observer.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ideas, container, false);

            // Binding must come before any use of the @BindView fields below.
            unbinder = ButterKnife.bind(this, mView);
            // The presenter must exist before the first searchIdea call and before the scroll
            // listener can ask for more data.
            mPresenter = new IdeasPresenter(this);

            // Creating the instance of LinearLayoutManager.
            mLinearLayoutManager = new LinearLayoutManager(getActivity());

            // Initialising the  RecyclerView object.
            mRecyclerView.setHasFixedSize(true);

            // Assigning layout manager to the RecyclerView.
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            // Set the color to the refresh layout
            int refreshColor = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(refreshColor, refreshColor,
                    refreshColor, refreshColor);
            refreshLayout.setOnRefreshListener(this);

            // Initialising the endless scroll listener object.
            mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
                // A page is requested only while the adapter reports no load in progress, so
                // repeated scroll callbacks near the end do not send duplicate loadMoreData calls.
                @Override
                public void onLoadMore() {

                    // Checking is the list is not in progress of loading.
                    if (!mAdapter.isLoading()) {
                        mPresenter.loadMoreData();
                    }
                }
            };
            // The first load always uses the "new" key, matching the defaults of mSelectedIdeaType
            // and mIdeaTypeToSend.
            mPresenter.searchIdea(IDEA_TYPE_NEW, mSearchKeyword);


            // Adding scroll listener to the recycler view.
            mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

            // Registers with the application-wide vote observable so vote changes reach update().
            // Because of the mView check this happens once per fragment instance.
            CSharpApplication cSharpApplication = CSharpApplication.getInstance();
            IdeaVoteObservable ideaVoteObservable = cSharpApplication.getIdeaVoteObservable();
            ideaVoteObservable.addObserver(this);
        }
        return mView;
    }

    /**
     * Override onResume method to perform other tasks for the view
     */
    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
    }

    /**
     * Override onDestroy to stop receiving vote changes once the fragment is gone
     */
    @Override
    public void onDestroy() {
        CSharpApplication.getInstance().getIdeaVoteObservable().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Override onActivityResult method to deal with the result received from the onActivityResult.
     *
     * @param requestCode Integer request code originally supplied to startActivityForResult(),
     * @param resultCode  Integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Override onPrepareOptionsMenu method to add menu to the screen
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Tapping this item opens showAddIdeaDialog through onOptionsItemSelected.
        menu.removeItem(MENU_ADD_ICON);
        MenuItem addIdeaItem = menu.add(MENU_ADD_ICON, MENU_ADD_ICON, MENU_ADD_ICON, "Add Idea");
        addIdeaItem.setIcon(R.drawable.ic_action_plus_icon);
        addIdeaItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.search_menu, menu);
        // The cast requires the search item in R.menu.search_menu to carry a SearchView action
        // view. Query events then come to this fragment.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Override onOptionsItemSelected method to perform actions on user selection of menus
     *
     * @param item Object of MenuItem to handle the user selection of menus
     * @return boolean value
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD_ICON:
                showAddIdeaDialog();
                return true;
            // Consumed with no action. Searching goes through onQueryTextSubmit and
            // onQueryTextChange.
            case MENU_SEARCH_ICON:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Method to set the presenter of view
     *
     * @param presenter object of Idea view presenter
     */
    @Override
    public void setPresenter(IdeasContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Method to show progress
     */
    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Method to hide progress
     */
    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Method to show alert message on the screen
     *
     * @param alertMessage message to show
     */
    @Override
    public void showAlert(String alertMessage) {
        // Null or empty messages are ignored, so no blank dialog appears.
        if (alertMessage != null && !alertMessage.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), alertMessage);
        }
    }

    /**
     * Method to logout user and open login activity
     */
    @Override
    public void logoutUser() {
        /**
         * Clearing the saved recent activity data from local database
         */
        RecentActivityLocalDataSource recentActivityLocalDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        // Local recent-activity data is deleted before the session is cleared and the login screen
        // is opened.
        recentActivityLocalDataSource.deleteAllRecentActivityData();

        LoginManager.getInstance().logoutUser(getActivity());
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
        // Closes this activity and the ones below it in the task, so Back from login does not
        // return to signed-in screens.
        ActivityCompat.finishAffinity(getActivity());
    }

    /**
     * Method to check is the network connected
     *
     * @return false if network not connected otherwise returns true
     */
    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Method to check is the UI still active or not
     *
     * @return true if UI is active otherwise returns false
     */
    @Override
    public boolean isActive() {
        // False once the fragment is detached. This lets callers check before touching views.
        return isAdded();
    }

    /**
     * Method to show network error snack bar
     */
    @Override
    public void showNetworkErrorSnackBar() {
        // getView() is null before the view exists or after it is destroyed, and Snackbar needs a
        // view to attach to.
        if (getView() != null)
            Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Method to show network error view
     *
     * @param networkErrorViewVisibility true for visible else gone
     */
    @Override
    public void showNetworkErrorView(boolean networkErrorViewVisibility) {
        // Showing the error also hides the header. Hiding the error leaves the header hidden until
        // showIdeas makes it visible again.
        if (networkErrorViewVisibility) {
            mHeaderRelativeLayout.setVisibility(View.GONE);
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Method to show server error view
     *
     * @param serverErrorViewVisibility true for visible else gone
     */
    @Override
    public void showServerErrorView(boolean serverErrorViewVisibility) {
        if (serverErrorViewVisibility) {
            mHeaderRelativeLayout.setVisibility(View.GONE);
            mNetworkConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mNetworkConnectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Override method to get information about is recycler view list is still loading or not.
     *
     * @param isLoading boolean variable, whether the list is loading or not.
     */
    @Override
    public void showContentLoading(boolean isLoading) {
        // The adapter is null until the first showIdeas, so loading state sent before then is
        // dropped.
        if (mAdapter != null)
            mAdapter.setLoading(isLoading);
    }

    /**
     * Method to show toast on the screen
     *
     * @param message message to show
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Override method to get information about is more data received from the server.
     *
     * @param ideaSearch updated Ideas list.
     */
    @Override
    public void updateIdeaList(Idea.IdeaSearch ideaSearch) {
        // Pages that arrive before the first showIdeas are dropped, because there is no adapter
        // yet.
        if (mAdapter != null) {
            mAdapter.addIdea(ideaSearch);
        }
    }

    /**
     * Override method to get the list of ideas to show on the screen
     *
     * @param updatedIdeasList list of ideas which contains data to show on the screen
     */
    @Override
    public void showIdeas(List<Idea.IdeaSearch> updatedIdeasList) {
        refreshLayout.setRefreshing(false);
        mHeaderRelativeLayout.setVisibility(View.VISIBLE);
        // The first result creates the adapter and later results replace its data. Each gets its
        // own ArrayList copy rather than the caller's list.
        if (mAdapter == null) {
            mAdapter = new IdeasListAdapter(new ArrayList<>(updatedIdeasList), this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.replaceData(new ArrayList<>(updatedIdeasList));
        }
    }

    /**
     * Override method to get the ideas list counts
     *
     * @param ideaSearchCountList counts for all the idea types
     */
    @Override
    public void showIdeaCounts(List<Idea.IdeaSearchCount> ideaSearchCountList) {
        refreshLayout.setRefreshing(false);
        // Precondition: the list holds at least one entry. Only the first entry is read, and it
        // carries the counts for every type. An empty list throws IndexOutOfBoundsException.
        Idea.IdeaSearchCount ideaSearchCount = ideaSearchCountList.get(0);
        mIdeaCountsList = ideaSearchCountList;
        // The label picks both the heading count and the type key. For example, "Approved Ideas"
        // with an approved count of 12 shows "Approved Ideas (12)" and sets the key "approved". An
        // unknown label leaves both unchanged.
        if (mSelectedIdeaType.equals("New Ideas")) {
            mIdeaTypeTextView.setText(mSelectedIdeaType + " (" + ideaSearchCount.getNewIdea() + ")");
            mIdeaTypeToSend = IDEA_TYPE_NEW;
        } else if (mSelectedIdeaType.equals("In Review Ideas")) {
            mIdeaTypeTextView.setText(mSelectedIdeaType + " (" + ideaSearchCount.getRejectedIdea() + ")");
            mIdeaTypeToSend = IDEA_TYPE_IN_REVIEW;
        } else if (mSelectedIdeaType.equals("Approved Ideas")) {
            mIdeaTypeToSend = IDEA_TYPE_APPROVED;
            mIdeaTypeTextView.setText(mSelectedIdeaType + " (" + ideaSearchCount.getApprovedIdea() + ")");
        } else if (mSelectedIdeaType.equals("Implemented Ideas")) {
            mIdeaTypeToSend = IDEA_TYPE_IMPLEMENTED;
            mIdeaTypeTextView.setText(mSelectedIdeaType + " (" + ideaSearchCount.getImplementedIdea() + ")");
        }
    }

    /**
     * Method to open idea detail screen
     *
     * @param ideaSearch idea item for which idea detail screen is to open
     */
    @Override
    public void showIdeaDetails(Idea.IdeaSearch ideaSearch, int position) {
        // Saved so update() can refresh this row after votes change on the detail screen.
        clickedPosition = position;
        IdeaDetailFragment.FragmentData ideaFragmentData = new IdeaDetailFragment.FragmentData(ideaSearch.getIdeaID());
        ideaFragmentData.setIdeaType(mIdeaTypeToSend);
        ideaFragmentData.setIdeaTypeToShow(mSelectedIdeaType);
        ideaFragmentData.setClickedPosition(position);
        CSharpApplication cSharpApplication = CSharpApplication.getInstance();
        IdeaVoteObservable ideaVoteObservable = cSharpApplication.getIdeaVoteObservable();
        // Seeds the shared vote status with this idea's current values before the detail screen
        // opens.
        ideaVoteObservable.setStatus(ideaSearch.getVoteCount(), ideaSearch.getVoteCountDown(), ideaSearch.getLiked(), ideaSearch.isVoteDown());
        Intent contentDetailIntent = new Intent(getContext(), ContentDetailActivity.class);
        contentDetailIntent.putExtra("FragmentData", ideaFragmentData);
        startActivity(contentDetailIntent);
    }

    /**
     * OnClick method of filter image view
     */
    @OnClick(R.id.filter_image_view)
    void onFilterClicked() {
        // Counts arrive with the first showIdeaCounts. Until then, tapping the filter does
        // nothing.
        if (mIdeaCountsList != null)
            showUpIdeaTypeAlertDialog(mIdeaCountsList);
    }

    /**
     * Method to retry
     */
    @OnClick(R.id.retry_text_view)
    public void retry() {
        // Retry always reloads the "new" type with the current keyword, whatever filter label is
        // shown.
        mPresenter.searchIdea(IDEA_TYPE_NEW, mSearchKeyword);
    }

    /**
     * Method to clear ideas list
     */
    @Override
    public void clearList() {
        // The "No ideas found" alert shows even when there is no adapter to clear.
        if (mAdapter != null) {
            mAdapter.clearListData();
        }
        showAlert("No ideas found");
    }

    /**
     * Method to vote up an idea
     */
    @Override
    public void onLikeClicked(Idea.IdeaSearch ideaSearch, int position) {
        CSharpApplication cSharpApplication = CSharpApplication.getInstance();
        IdeaVoteObservable ideaVoteObservable = cSharpApplication.getIdeaVoteObservable();

        // Votes are accepted only in the "new" list. Other lists show a toast and change nothing.
        if (!mIdeaTypeToSend.equals(IDEA_TYPE_NEW)) {
            showToast(getString(R.string.idea_type_error));
            return;
        }
        // A like is accepted when the idea is unvoted (liked 0, not down) or currently voted down
        // (liked 1, down). For example, 5 up / 2 down with a down vote becomes 6 up / 1 down.
        // Counts change locally without waiting for the server.
        if ((ideaSearch.getLiked() == 1 && ideaSearch.isVoteDown()) || (ideaSearch.getLiked() == 0 && !ideaSearch.isVoteDown())) {
            mPresenter.voteUpDown(ideaSearch.getIdeaID(), AppConstant.IDEA_MODE_LIKE);
            ideaSearch.setVoteCount(ideaSearch.getVoteCount() + 1);
            if (ideaSearch.isVoteDown()) {
                ideaSearch.setVoteCountDown(ideaSearch.getVoteCountDown() - 1);
            }
            ideaSearch.setLiked(1);
            ideaSearch.setVoteDown(false);
        } else {
            showToast(getString(R.string.like_idea_again_error));
        }
        // The observable and the row are updated even when the like was refused. In that case they
        // receive the unchanged values.
        ideaVoteObservable.setStatus(ideaSearch.getVoteCount(), ideaSearch.getVoteCountDown(), ideaSearch.getLiked(), ideaSearch.isVoteDown());
        mAdapter.updateUpDownCounts(ideaSearch.getVoteCount(), ideaSearch.getVoteCountDown(), position, ideaSearch.getLiked(), ideaSearch.isVoteDown());
    }

    /**
     * Method to vote down an idea
     */
    @Override
    public void onDislikeClicked(Idea.IdeaSearch ideaSearch, int position) {
        if (!mIdeaTypeToSend.equals(IDEA_TYPE_NEW)) {
            showToast(getString(R.string.idea_type_error));
            return;
        }
        // Checks run in order: a repeated down vote is refused first, then a vote on the user's
        // own idea.
        if (ideaSearch.isVoteDown()) {
            showToast(getString(R.string.dislike_idea_again_error));
            return;
        } else if (ideaSearch.getUserID().equals(LoginManager.getInstance().getUserData().getAuthorID())) {
            showToast(getString(R.string.dislike_own_idea_error));
            return;
        } else if ((ideaSearch.getLiked() == 1 && !ideaSearch.isVoteDown()) || (ideaSearch.getLiked() == 0 && !ideaSearch.isVoteDown())) {
            mPresenter.voteUpDown(ideaSearch.getIdeaID(), AppConstant.IDEA_MODE_DISLIKE);
            ideaSearch.setVoteCountDown(ideaSearch.getVoteCountDown() + 1);
            if (ideaSearch.getLiked() == 1) {
                ideaSearch.setVoteCount(ideaSearch.getVoteCount() - 1);
            }
            ideaSearch.setLiked(1);
            ideaSearch.setVoteDown(true);
        }

        mAdapter.updateUpDownCounts(ideaSearch.getVoteCount(), ideaSearch.getVoteCountDown(), position, ideaSearch.getLiked(), ideaSearch.isVoteDown());

    }

    /**
     * Method to open the clicked idea
     */
    @Override
    public void onIdeaClicked(Idea.IdeaSearch ideaSearch, int position) {
        mPresenter.openIdeaDetail(ideaSearch, position);
    }

    /**
     * Method to submit a new idea
     *
     * @param title title of the idea
     * @param body  description of the idea
     */
    @Override
    public void submitIdea(String title, String body) {
        mPresenter.postNewIdea(title, body);
    }

    /**
     * Method to refresh the ideas list
     */
    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    /**
     * Method to show dialog to add new idea
     */
    private void showAddIdeaDialog() {
        // Shown with the fragment manager this fragment belongs to (a target fragment must be in
        // the same one) and request code 1. The dialog reports back through submitIdea.
        FragmentManager fm = getFragmentManager();
        CreateIdeaDialogFragment createIdeaDialogFragment = CreateIdeaDialogFragment.newInstance();
        createIdeaDialogFragment.setTargetFragment(IdeasFragment.this, 1);
        createIdeaDialogFragment.show(fm, "dialog");
    }

    /**
     * Runs when the vote observable notifies. It applies the shared status to the row at
     * clickedPosition. All four keys must be present and non-null, and the counts must parse as
     * integers. Before any adapter exists the call is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        CSharpApplication cSharpApplication = CSharpApplication.getInstance();
        IdeaVoteObservable ideaVoteObservable = cSharpApplication.getIdeaVoteObservable();
        if (mAdapter != null) {
            Map<String, String> map = ideaVoteObservable.getStatus();
            int likeCount = Integer.valueOf(map.get("vote_up_count").toString());
            int dislikeCount = Integer.valueOf(map.get("vote_down_count").toString());
            int isLiked = Integer.valueOf(map.get("is_liked").toString());
            boolean isDislike = Boolean.valueOf(map.get("is_disliked").toString());
            mAdapter.updateUpDownCounts(likeCount, dislikeCount, clickedPosition, isLiked, isDislike);
        }
    }

    /**
     * Method to show idea type selection dialog
     */
    private void showUpIdeaTypeAlertDialog(final List<Idea.IdeaSearchCount> ideaSearchCountList) {
        // The order of these labels fixes positions 0–3 in the switch below. The labels must match
        // the strings compared in showIdeaCounts.
        final CharSequence[] ideaTypes = new CharSequence[]{"New Ideas", "In Review Ideas", "Approved Ideas", "Implemented Ideas"};
        int position = 0;
        // Preselects the current label. If none matches, the first item is checked.
        for (int i = 0; i < ideaTypes.length; i++) {
            if (mSelectedIdeaType.equalsIgnoreCase(ideaTypes[i].toString())) {
                position = i;
                break;
            }
        }
        // The item listener is null, so a selection takes effect only on OK. Because the dialog
        // cannot be cancelled, OK is the only way to close it.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(ideaTypes, position, null)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int selectedIdeaPosition;
                        dialog.dismiss();
                        // Read from the dialog's list after dismiss. A position outside 0–3
                        // matches no case and changes nothing.
                        selectedIdeaPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        switch (selectedIdeaPosition) {
                            case 0:
                                mSelectedIdeaType = ideaTypes[0].toString();
                                // The heading is set at once from the cached counts at index 0,
                                // then a search for the matching key starts.
                                setHeadingText(ideaTypes[0].toString(), ideaSearchCountList.get(0).getNewIdea());
                                mPresenter.searchIdea(IDEA_TYPE_NEW, mSearchKeyword);
                                break;
                            case 1:
                                mSelectedIdeaType = ideaTypes[1].toString();
                                setHeadingText(ideaTypes[1].toString(), ideaSearchCountList.get(0).getRejectedIdea());
                                mPresenter.searchIdea(IDEA_TYPE_IN_REVIEW, mSearchKeyword);
                                break;
                            case 2:
                                mSelectedIdeaType = ideaTypes[2].toString();
                                setHeadingText(ideaTypes[2].toString(), ideaSearchCountList.get(0).getApprovedIdea());
                                mPresenter.searchIdea(IDEA_TYPE_APPROVED, mSearchKeyword);
                                break;
                            case 3:
                                mSelectedIdeaType = ideaTypes[3].toString();
                                setHeadingText(ideaTypes[3].toString(), ideaSearchCountList.get(0).getImplementedIdea());
                                mPresenter.searchIdea(IDEA_TYPE_IMPLEMENTED, mSearchKeyword);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Method to update heading text
     *
     * @param heading text to set for heading
     * @param number  number of idea occurrence
     */
    private void setHeadingText(String heading, int number) {
        // For example, heading "New Ideas" and number 7 give "New Ideas (7)".
        mIdeaTypeTextView.setText(heading + " (" + number + ")");
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Stores the keyword and searches within the current type. Returning false leaves the
        // SearchView's default submit handling in place.
        mSearchKeyword = newText;
        mPresenter.searchIdea(mIdeaTypeToSend, mSearchKeyword);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the text triggers a search, which resets the list to no keyword. Typed
        // text is searched only on submit.
        if (newText.isEmpty()) {
            mSearchKeyword = "";
            mPresenter.searchIdea(mIdeaTypeToSend, mSearchKeyword);
        }
        return false;
    }

    @Override
    String getViewNameForLog() {
        return "Ideas View";
    }

    @Override
    public void showEmptyTitleError() {

    }

    @Override
    public void showEmptyDescriptionError() {

    }

    @Override
    public void onUserImageClicked(String userName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userName);
        startActivity(intent);
    }
}
