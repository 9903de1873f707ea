/*
 * Runs the search screen. Each keystroke in the action-bar SearchView is stored, and a submit
 * hands the query to the presenter, which calls back into the View methods here to show progress,
 * results, empty, retry and error states. Sorting opens a single-choice dialog that edits the
 * presenter's SearchContentFilter and runs the stored query again. Filtering pushes a
 * SearchFilterFragment that is given this fragment's receiver, the current author list and that
 * same filter object. The chosen filter comes back through onReceiveResult, which either reloads
 * from the server or narrows the loaded list by author. The inflated root view is cached, so the
 * bindings, presenter and list setup are made only once per fragment instance.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.receivers.SearchFilterDataReceiver;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.SearchContentAdapter;
import com.norravan.csharpcorner.views.contracts.SearchContentContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.SearchResultDataModel;
import com.norravan.csharpcorner.views.presenters.SearchContentPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchContentFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchContentContract.View, SearchContentAdapter.SearchContentItemListener,SearchFilterDataReceiver.Receiver{

    /**
     * Passed to the answer and content detail screens as the caller's tag.
     */
    public static String TAG = SearchContentFragment.class.getSimpleName();

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    TextView emptyTextView;

    @BindView(R.id.initial_view)
    TextView initialTextView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.retry_view)
    RetryView retryView;

    @BindView(R.id.search_sort_layout)
    LinearLayout searchSortLayout;

    @BindView(R.id.search_filter_layout)
    LinearLayout searchFilterLayout;

    private SearchView searchView;

    private SearchContentAdapter mListAdapter;
    private SearchContentContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    /**
     * Cached root view. onCreateView returns it again on later calls instead of inflating a new
     * one.
     */
    private View v;
    /**
     * Kept in sync with the SearchView text by onQueryTextChange. Retry, sort and filter reloads
     * use this value, not the last submitted query.
     */
    private String searchText="";
    /**
     * Set true on the first submit and never reset in this class. Sort and filter taps do nothing
     * before that.
     */
    private boolean isSearch=false;
    private SearchFilterDataReceiver mReceiver;
    /**
     * Authors of the current results taken from the adapter. When the list is not empty, it
     * carries a null entry at index 0.
     */
    private List<SearchResultDataModel> authorList;

    public SearchContentFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // onCreateView can run again on the same instance after its view was torn down, for
        // example when returning from the filter screen. Reusing v keeps the adapter, presenter
        // and list as they were.
        if (v==null){
            v = inflater.inflate(R.layout.fragment_search_content, container, false);
            mUnbinder = ButterKnife.bind(this, v);
            mPresenter = new SearchContentPresenter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        //add data receiver for filter
        mReceiver = new SearchFilterDataReceiver(new Handler());
        mReceiver.setReceiver(this);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        // Inflates with the activity's inflater rather than the menuInflater argument. search_menu
        // must contain an item with id search whose action view is a SearchView.
        MenuInflater inflater=getActivity().getMenuInflater();
        inflater.inflate(R.menu.search_menu,menu);
        MenuItem item=menu.findItem(R.id.search);
        searchView=(SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Puts the stored text back without submitting it (false). It then expands the view and
        // clears focus so the box does not take input focus on redraw.
        searchView.setQueryHint(getContext().getString(R.string.search_keyword));
        searchView.setQuery(searchText,false);
        searchView.setIconified(false);
        searchView.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        //log fragment view
        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings and the presenter are released in onDestroy, not onDestroyView, because the
        // cached view is meant to outlive a view teardown.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;


        //clear receiver for filter
        mReceiver.clearReceiver();
    }

    @Override
    String getViewNameForLog() {
        return "Search Content View";
    }

    @OnClick(R.id.retry_top_layout)
    public void retry() {
        // An empty query is never retried.
        if(!searchText.isEmpty()) {
            mPresenter.retryLoadData(searchText);
        }
    }

    @OnClick(R.id.search_sort_layout)
    public void openSortLayout(){
        if(isSearch){
            mPresenter.openSortLayout();
        }
    }

    @OnClick(R.id.search_filter_layout)
    public void openFilterLayout(){
        if(isSearch){
            mPresenter.openFilterLayout(authorList);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Hides the hint text shown before the first search. Returning false leaves the
        // SearchView's default submit handling in place.
        initialTextView.setVisibility(View.GONE);
        mPresenter.getSearchData(query);
        searchView.clearFocus();
        isSearch=true;
        return false;
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        // A later sort or filter reload uses this text, even if the user edited the box without
        // submitting again.
        this.searchText=searchText;
        return false;
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView() {
        if (getView() != null) {
            Snackbar.make(getView(), getActivity().getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetrykView(boolean isRetry) {
        if (isRetry) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showContentList(List<ContentDataModel> mList) {
        // The adapter is created on the first results. replaceData still runs afterwards, so both
        // paths end with loading turned off and the same data set.
        if (mListAdapter == null) {
            mListAdapter = new SearchContentAdapter(new ArrayList<ContentDataModel>(mList), this);
            mRecyclerView.setAdapter(mListAdapter);
        }

        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<ContentDataModel>(mList));

        // A null placeholder is added at index 0 only when there is at least one author. For
        // example, [A, B] becomes [null, A, B], and an empty list stays empty.
        authorList=mListAdapter.getAuthorList();
        if(authorList.size()>0) {
            authorList.add(0,null);
        }
    }

    @Override
    public void showContentDetailActivity(ContentDataModel contentDataModel) {
        // Routes on the content type id string, ignoring case. "9" opens answer details, "8" opens
        // interview details, and any other id opens the generic content detail with title, author,
        // image, date and type filled in. All three start ContentDetailActivity with the extra
        // "FragmentData".
        if(contentDataModel.getContentTypeId().equalsIgnoreCase("9")){
            AnswerDetailsFragment.FragmentData fragmentData =
                    new AnswerDetailsFragment.FragmentData("Answer", contentDataModel.getContentId(),SearchContentFragment.TAG);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
        }
        else if(contentDataModel.getContentTypeId().equalsIgnoreCase("8")){
            InterviewDetailFragment.FragmentData fragmentData =
                    new InterviewDetailFragment.FragmentData("Interview Details", contentDataModel.getContentId(), false);
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
        }
        else {
            ContentDetailFragment.FragmentData fragmentData =
                    new ContentDetailFragment.FragmentData( contentDataModel.getContentId(), contentDataModel.getContentTypeId(), TAG);
            fragmentData.setAuthorName(contentDataModel.getAuthorName());
            fragmentData.setTitle(contentDataModel.getTitle());
            fragmentData.setCategoryImageUrl(contentDataModel.getCategoryImageUrl());
            fragmentData.setLastUpdatedDate(contentDataModel.getLastUpdatedDate());
            fragmentData.setContentType(contentDataModel.getContentType());
            Intent intent = new Intent(getContext(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", fragmentData);
            startActivity(intent);
        }
    }

    @Override
    public void showSortView() {
        // Dialog positions 0, 1 and 2 map directly onto sortByType. The filter's current value
        // preselects its row.
        final CharSequence[] items = {"Oldest First","Latest First","Most Viewed"};
        AlertDialog.Builder alertSortDialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items, mPresenter.getmSearchContentFilter().getSortByType(), null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Reads the checked row after dismissing the dialog. If it equals the
                        // current sortByType, nothing reloads. For example, from 1 to 2:
                        // sortByType becomes 2 and searchText is searched again. A position of -1
                        // (nothing checked) matches no case.
                        int selectedPosition = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
                        if(mPresenter.getmSearchContentFilter().getSortByType()==selectedPosition)
                            return;
                        switch(selectedPosition){
                            case 0:
                                mPresenter.getmSearchContentFilter().setSortByType(selectedPosition);
                                mPresenter.getSearchData(searchText);
                                break;
                            case 1:
                                mPresenter.getmSearchContentFilter().setSortByType(selectedPosition);
                                mPresenter.getSearchData(searchText);
                                break;
                            case 2:
                                mPresenter.getmSearchContentFilter().setSortByType(selectedPosition);
                                mPresenter.getSearchData(searchText);
                                break;
                        }
                    }
                });
        alertSortDialog.show();
    }

    @Override
    public void showFilterView(List<SearchResultDataModel> authorList) {
        // Hands over the live filter object held by the presenter, so edits made on the filter
        // screen change that same instance.
        fragmentCallbackListener.showFragment((BaseFragment)SearchFilterFragment.newInstance(mReceiver,authorList,mPresenter.getmSearchContentFilter()),false);
    }

    @Override
    public void onContentClick(ContentDataModel contentDataModel) {
        mPresenter.openContentDetails(contentDataModel);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The filter parcel under "search_filter_message" replaces the presenter's filter first. A
        // content request code runs the server search again with searchText. An author request
        // code only filters the loaded adapter by the author's unique name, with no reload. Any
        // other code updates the filter and nothing else.
        SearchContentFilter searchContentFilter = resultData.getParcelable("search_filter_message");
        mPresenter.setmSearchContentFilter(searchContentFilter);
        switch(resultCode){
            case AppConstant.FILTER_CONTENT_REQUEST_CODE:
                mPresenter.getSearchData(searchText);
                break;
            case AppConstant.FILTER_AUTHOR_REQUEST_CODE:
                if (mListAdapter != null) {
                    mListAdapter.getFilter().filter(searchContentFilter.getAuthorUniqueName());
                }
                break;
        }
    }

    @Override
    public void setPresenter(SearchContentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // Null checks are needed because unbind sets the bound views to null.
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
        // A null or empty message shows nothing.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    /**
     * Clears the local recent-activity data, logs out through LoginManager, and starts the login
     * screen. It then finishes every activity in this task affinity, so Back cannot return here.
     */
    @Override
    public void logoutUser() {
        //delete recent activity database
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).
                deleteAllRecentActivityData();

        LoginManager.getInstance().logoutUser(getActivity());
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Search options shared by the search screen, its presenter and the filter screen. Defaults
     * are sort 0, complexity 0, content type 1 and an empty author name. It is a Parcelable so it
     * can travel in the receiver's Bundle.
     */
    public static class SearchContentFilter implements Parcelable {
        private int sortByType=0;
        private int complexityLevel=0;
        private int contentType=1;
        private String authorUniqueName="";

        public SearchContentFilter(){

        }


        /**
         * Must read the fields in the same order writeToParcel writes them: three ints, then the
         * string. If one side changes without the other, every field after the mismatch is read
         * wrongly.
         */
        public SearchContentFilter(Parcel in) {
            this.sortByType=in.readInt();
            this.complexityLevel=in.readInt();
            this.contentType=in.readInt();
            this.authorUniqueName=in.readString();
        }

        public int getSortByType() {
            return sortByType;
        }

        public void setSortByType(int sortByType) {
            this.sortByType = sortByType;
        }

        public int getComplexityLevel() {
            return complexityLevel;
        }

        public void setComplexityLevel(int complexityLevel) {
            this.complexityLevel = complexityLevel;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getAuthorUniqueName() {
            return authorUniqueName;
        }

        public void setAuthorUniqueName(String authorUniqueName) {
            this.authorUniqueName = authorUniqueName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(sortByType);
            parcel.writeInt(complexityLevel);
            parcel.writeInt(contentType);
            parcel.writeString(authorUniqueName);
        }

        /**
         * Used by Bundle.getParcelable in onReceiveResult to rebuild the filter from the parcel.
         */
        public static final Creator<SearchContentFilter> CREATOR = new Creator<SearchContentFilter>() {
            @Override
            public SearchContentFilter createFromParcel(Parcel in) {
                return new SearchContentFilter(in);
            }

            @Override
            public SearchContentFilter[] newArray(int size) {
                return new SearchContentFilter[size];
            }
        };
    }
}
