/*
 * Shows the search filter screen. newInstance stores the receiver, author list and filter in
 * static fields, and onCreateView hides the activity's tabs, fixes the toolbar, sets the title and
 * opens on category 0. Tapping a category label highlights it and asks the presenter to show that
 * category's items in the adapter. When an item is picked, the adapter callbacks send the filter
 * back through the receiver with a request code and then call showFragment(this, true). Reset
 * restores the content type and complexity defaults and sends them as a content request.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.constants.ContentTypeConstant;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.receivers.SearchFilterDataReceiver;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.SearchFilterAdapter;
import com.norravan.csharpcorner.views.contracts.SearchContentFilterContract;
import com.norravan.csharpcorner.views.models.SearchResultDataModel;
import com.norravan.csharpcorner.views.presenters.SearchContentFilterPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchFilterFragment extends BaseFragment implements SearchContentFilterContract.View,SearchFilterAdapter.SearchFiterItemListener {
    public static final String KEY_AUTHOR_LIST="key_author_list";

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.search_content_filter_view)
    TextView searchContentFilterTextView;

    @BindView(R.id.search_complexity_level_view)
    TextView searchComplexityLevelTextView;

    @BindView(R.id.search_refine_by_author_view)
    TextView searchRefineByAuthorTextView;

    @BindView(R.id.reset_view)
    TextView resetTextView;

    @BindView(R.id.cancel_view)
    TextView cancelTextView;

    private SearchFilterAdapter adapter;
    private SearchContentFilterContract.Presenter mPresenter;
    private Unbinder mUnbinder;

    /**
     * These static fields hold whatever the last newInstance call passed in. showSelectedFilter,
     * reset and the click callbacks read them.
     */
    private static SearchFilterDataReceiver receiver;

    private static List<SearchResultDataModel> authorList;

    private static SearchContentFragment.SearchContentFilter mSearchContentFilter;

    public static Fragment newInstance(SearchFilterDataReceiver mReceiver,List<SearchResultDataModel> authorList,SearchContentFragment.SearchContentFilter searchContentFilter) {
        Fragment fragment = new SearchFilterFragment();
        receiver=mReceiver;
        SearchFilterFragment.authorList=authorList;
        mSearchContentFilter=searchContentFilter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The host activity must have views with ids tabs and toolbar, and the toolbar's params
        // must be AppBarLayout.LayoutParams. Scroll flags of 0 stop the toolbar from scrolling
        // away.
        TabLayout tabs = (TabLayout) getActivity().findViewById(R.id.tabs);
        tabs.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar
                .getLayoutParams();
        params.setScrollFlags(0);
        toolbar.setLayoutParams(params);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Filters");
        View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = new SearchContentFilterPresenter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Opens on category 0, the content type list.
        mPresenter.setSelectedFilter(0);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The home arrow and Cancel both call showFragment(this, true) without sending
                // anything, so the search screen keeps its current filter.
                fragmentCallbackListener.showFragment(this,true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.cancel_view)
    public void cancel(){
        fragmentCallbackListener.showFragment(this,true);
    }

    @OnClick(R.id.reset_view)
    public void resetData(){
        mPresenter.reset();
    }

    @OnClick(R.id.search_content_filter_view)
    public void searchContentFilter(){
        mPresenter.setSelectedFilter(0);
    }

    @OnClick(R.id.search_complexity_level_view)
    public void searchContentComplexity(){
        mPresenter.setSelectedFilter(1);
    }

    @OnClick(R.id.search_refine_by_author_view)
    public void searchRefineAuthor(){
        mPresenter.setSelectedFilter(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mPresenter.destroyInstances();
    }

    @Override
    String getViewNameForLog() {
        return "Search Filter";
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Paints the chosen label white and clears the other two, then passes the category to the
     * presenter. A value outside 0 to 2 changes no highlight but is still passed on.
     */
    @Override
    public void setSelectedFilter(int filterType) {
        // 0: content type, 1: complexity level, 2: refine by author
        switch (filterType){
            case 0:
                searchContentFilterTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.White));
                searchComplexityLevelTextView.setBackgroundColor(Color.TRANSPARENT);
                searchRefineByAuthorTextView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                searchContentFilterTextView.setBackgroundColor(Color.TRANSPARENT);
                searchComplexityLevelTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.White));
                searchRefineByAuthorTextView.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                searchContentFilterTextView.setBackgroundColor(Color.TRANSPARENT);
                searchComplexityLevelTextView.setBackgroundColor(Color.TRANSPARENT);
                searchRefineByAuthorTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.White));
                break;
        }
        mPresenter.showSelectedFilter(filterType);
    }

    @Override
    public void showSelectedFilter(int filterType) {
        // The adapter is built once, with the constant content type and complexity lists, the
        // author list, the category, this listener and the shared filter. Later calls only swap
        // data in through replaceData. A null author list is replaced by an empty one before that
        // call.
        if(adapter==null) {
            adapter = new SearchFilterAdapter(Arrays.asList(ContentTypeConstant.SEARCH_CONTENT_TYPE), Arrays.asList(ContentTypeConstant.COMPLEXITY_LEVEL),authorList,filterType,this,mSearchContentFilter);
            recyclerView.setAdapter(adapter);
        }
        if(authorList==null){
          authorList=new ArrayList<>();
        }
        adapter.replaceData(Arrays.asList(ContentTypeConstant.SEARCH_CONTENT_TYPE),Arrays.asList(ContentTypeConstant.COMPLEXITY_LEVEL),authorList,filterType);
    }

    @Override
    public void reset() {
        //reset values to default
        Bundle bundle = new Bundle();
        // Changes the shared filter object in place. Only content type (1) and complexity (0) are
        // reset; the sort order and author name keep their values. The search screen then receives
        // it as a content request and searches again.
        mSearchContentFilter.setContentType(1);
        mSearchContentFilter.setComplexityLevel(0);
        bundle.putParcelable("search_filter_message", mSearchContentFilter);
        receiver.send(AppConstant.FILTER_CONTENT_REQUEST_CODE, bundle);
        fragmentCallbackListener.showFragment(this,true);
    }

    @Override
    public void setPresenter(SearchContentFilterContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showAlert(String message) {

    }

    /**
     * Same logout order as the search screen: clear local recent activity, log out, start login,
     * then finish the task's activities.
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

    @Override
    public void onContentFilterClick(SearchContentFragment.SearchContentFilter searchContentFilter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_filter_message", searchContentFilter);
        // The content request code makes the search screen store this filter and run the query
        // again on the server.
        receiver.send(AppConstant.FILTER_CONTENT_REQUEST_CODE, bundle);//resultCode 1 sends the filter to the search fragment to reload data based on it
        fragmentCallbackListener.showFragment(this,true);
    }

    @Override
    public void onAuthorFilterClick(SearchContentFragment.SearchContentFilter searchContentFilter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("search_filter_message", searchContentFilter);
        // The author request code makes the search screen store this filter and only narrow its
        // loaded results by author name.
        receiver.send(AppConstant.FILTER_AUTHOR_REQUEST_CODE, bundle);
        fragmentCallbackListener.showFragment(this,true);
    }
}
