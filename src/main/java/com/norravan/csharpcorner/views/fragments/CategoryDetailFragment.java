/*
 * Shows one category's image, description and a paged list of its posts, which can be filtered by
 * content type through a spinner and by author through an autocomplete box. The fragment is the
 * view half of a presenter pair. onCreateView builds the presenter and asks it for category
 * details; showCategoryDetailData then wires the author search and requests the first page;
 * showCategoryDetailListData fills the list. Picking a spinner entry, picking an author or
 * clearing the author text each resets paging and refetches with the current content type and
 * category unique name. The category and an optional author arrive as a parcelled FragmentData
 * argument.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.constants.ContentTypeConstant;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.EndlessRecyclerOnScrollListener;
import com.norravan.csharpcorner.utils.KeyboardUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.AuthorSearchAdapter;
import com.norravan.csharpcorner.views.adapters.CategoryDetailListAdapter;
import com.norravan.csharpcorner.views.contracts.CategoryDetailContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.RetryView;
import com.norravan.csharpcorner.views.models.AuthorDataModel;
import com.norravan.csharpcorner.views.models.CategoryDetailDataModel;
import com.norravan.csharpcorner.views.models.CategoryDetailListData;
import com.norravan.csharpcorner.views.presenters.CategoryDetailPresenter;

import java.util.ArrayList;

/**
 * Implements the contract view together with the list-item, autocomplete item-click and
 * text-watcher callbacks, so every user action routes back into one presenter and one set of
 * filter fields.
 */
public class CategoryDetailFragment extends BaseFragment implements CategoryDetailContract.View,
        CategoryDetailListAdapter.CategoryDetailItemListener, AdapterView.OnItemClickListener, TextWatcher {

    private static final int MENU_FOLLOW_ICON = 0;
    /**
     * Root view kept across view recreation. When it is already set, onCreateView returns it
     * without rebinding, building a new presenter or loading again.
     */
    private View v;
    ImageView categoryDetailImageView;
    TextView discriptionTextView;
    LoadingView loadingView;
    TextView emptyTextView;
    View noConnectionView;
    /**
     * Current content-type filter, lower-cased on every request. It starts as "all" until the user
     * picks another spinner entry.
     */
    private String mSelectedContentType = "all";
    /**
     * Numeric id of the selected type. onCategoryItemSelected derives it from
     * mSelectedContentType, and each new author search adapter is given it.
     */
    private int contentType = 0;
    public static final String TAG = "CategoryDetailFragment";
    public static String KEY_FRAGMENT_DATA = "FragmentData";
    // Views declaration
    RecyclerView mRecyclerView;

    Spinner mCategorySpinner;
    private CategoryDetailListAdapter mListAdapter;
    private CategoryDetailContract.Presenter mPresenter;
    /**
     * True until the spinner's first selection callback. That callback is swallowed so that
     * setting the adapter does not start a fetch of its own.
     */
    private boolean inhibit_spinner = true;
    private Unbinder mUnbinder;
    private FragmentData fragmentData;
    RetryView retryView;
    private AuthorSearchAdapter searchadapter;
    /**
     * Kept so that filter changes can call reset(), which lets paging start over for the new
     * result set.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    LinearLayout editTextLayout;
    AutoCompleteTextView searchAuthorAutoComplete;
    /**
     * Set when an author is picked from the suggestions. onTextChanged uses it to undo the filter
     * only once when the box is emptied.
     */
    private boolean isAuthorFilterApplied = false;







    /**
     * Returns a bare instance. Callers must still set arguments holding a FragmentData under
     * KEY_FRAGMENT_DATA, because onCreateView and later callbacks read that object directly.
     */
    public static CategoryDetailFragment getInstance() {
        return new CategoryDetailFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_category_detail, container, false);

                // Binding fills the view fields first, and every step below depends on them. The
                // FragmentData argument is read before the presenter exists so that the first load
                // can use it.
                mUnbinder = ButterKnife.bind(this, v);
                if (getArguments() != null) {
                    fragmentData = getArguments().getParcelable(KEY_FRAGMENT_DATA);
                }
                //Set Category in spinner
                setCategorySpinner();

                //Create instance of presenter.
                mPresenter = new CategoryDetailPresenter(this);

                //Scrollable textview
                discriptionTextView.setMovementMethod(new ScrollingMovementMethod());

                //Set recyclerview adapter setting
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(linearLayoutManager);

                //Add paging logic
                mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore() {
                        // No new page is requested while the adapter is already in its loading
                        // state, so a scroll past the threshold during a load adds no second
                        // request.
                        if (!mListAdapter.isLoading()) {
                            mPresenter.loadMoreData(mSelectedContentType.toLowerCase(), fragmentData.getCategoryUniqueName());
                        }
                    }
                };

                mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
                // An author passed in the arguments sets the presenter's author filter before the
                // first load. A null or empty name leaves the filter unset.
                if(fragmentData.getAuthorName()!=null && !fragmentData.getAuthorName().isEmpty()){
                    mPresenter.setAuthorUniqueName(fragmentData.getAuthorUniqueName());
                }
                //Start loading detail data
                mPresenter.loadDetailData(fragmentData.getCategoryUniqueName());

        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here: the fragment passes itself to the host callback
        // listener with true. Any other item falls through to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }else{
            fragmentCallbackListener.showFragment(this,true);
            return true;
        }
    }

    @Override
    public void onResume() {
        // The action bar title comes from FragmentData.getFragmentTitle, which is the category
        // name and stays null if setCategoryName was never called. The view is then logged under
        // getViewNameForLog.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(fragmentData.getFragmentTitle());
        logFragmentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and detaches the spinner and retry listeners. The
        // presenter is then released through destroyInstances and dropped, along with the
        // arguments object.
        mUnbinder.unbind();
        if (mPresenter != null) {
            mPresenter.destroyInstances();
            mPresenter = null;
        }
        fragmentData = null;
    }

    public void retry() {
        // The generated binding wires this to the retry layout. The arguments go in the order
        // category then type, which is the reverse of loadMoreData and getPostByCategory.
        mPresenter.retryLoadData(fragmentData.getCategoryUniqueName(),mSelectedContentType.toLowerCase());
    }

    public void onNetworkErrorViewRetryClicked() {
        // Sends the same request as retry, but is bound to the retry text view instead.
        mPresenter.retryLoadData(fragmentData.getCategoryUniqueName(),mSelectedContentType.toLowerCase());
    }

    @Override
    public void showEmptyView(boolean visible) {
        if (visible) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkView(boolean visible) {
        if (visible) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentLoading(boolean visible) {
        // Before the first page arrives there is no adapter yet, so the loading state is dropped.
        // Once the adapter exists, this flag also gates onLoadMore.
        if (mListAdapter != null) {
            mListAdapter.setLoading(visible);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Skipped when the fragment currently has no view, so no Snackbar is attached to a missing
        // parent.
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network)
                    , Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRetryView(boolean visible) {
        if (visible) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isActive() {
        // Reports attachment to an activity through isAdded, as the contract asks.
        return isAdded();
    }

    @Override
    public void showCategoryDetailData(CategoryDetailDataModel model) {
        // Image paths containing ".svg" go through the base class's requestBuilder with source
        // disk caching. Any other image uses a plain Glide load with a placeholder and a
        // cross-fade. Both paths resolve the address through ApiManager.getImageUrl.
        if(model.getCategoryImageUrl().contains(".svg")){
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            requestBuilder
                    .load(Uri.parse(ApiManager.getImageUrl(model.getCategoryImageUrl())))
                    .into(categoryDetailImageView);
        }else {
            Glide
                    .with(getActivity())
                    .load(ApiManager.getImageUrl(model.getCategoryImageUrl()))
                    .placeholder(R.drawable.default_placeholder)
                    .crossFade()
                    .into(categoryDetailImageView);
        }

        discriptionTextView.setText(model.getCategoryDescription());
        // A new author search adapter is created on each detail load, scoped to the category id
        // and to the content type selected at that moment.
        searchadapter = new AuthorSearchAdapter(model.getCategoryId());
        searchadapter.setContentType(contentType);
        if(fragmentData.getAuthorName()!=null && !fragmentData.getAuthorName().isEmpty()){
            // The author from the arguments is shown in the box with the cursor at its end. This
            // runs before the text watcher is attached, so the prefill does not reach
            // onTextChanged.
            searchAuthorAutoComplete.setText(fragmentData.getAuthorName());
            searchAuthorAutoComplete.setSelection(fragmentData.getAuthorName().length());
        }
        // Suggestions, item clicks and the text watcher are attached only here, so the author
        // search does nothing until the details have loaded.
        searchAuthorAutoComplete.setAdapter(searchadapter);
        searchAuthorAutoComplete.setOnItemClickListener(this);
        searchAuthorAutoComplete.addTextChangedListener(this);
        // The first list page is requested only after the details arrive, which chains the two
        // loads.
        mPresenter.getPostByCategory(mSelectedContentType.toLowerCase(),fragmentData.getCategoryUniqueName());

    }

    @Override
    public void showCategoryDetailListData(ArrayList<CategoryDetailListData> listData) {

        // The adapter is created on the first page. Every call, the first included, then clears
        // the loading state and hands the adapter a fresh copy of the list.
        if (mListAdapter == null) {
            mListAdapter = new CategoryDetailListAdapter(new ArrayList<>(listData), this);
            mRecyclerView.setAdapter(mListAdapter);
        }
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<>(listData));
    }

    /**
     * Call when click on user on detail category
     *
     * @param userUniqueName
     */
    @Override
    public void showUserProfileActivity(String userUniqueName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }


    @Override
    public void showContentDetailPage(CategoryDetailListData categoryDetailListData) {
        // Builds the detail screen's arguments from the tapped item: its content id, its type id
        // as text, and this fragment's TAG as the origin, plus display fields. They are bundled
        // under the same key name and shown with false as the second flag.
        ContentDetailFragment.FragmentData fragmentData =
                new ContentDetailFragment.FragmentData(categoryDetailListData.getContentId(),
                        String.valueOf(categoryDetailListData.getContentTypeId()),TAG);
        fragmentData.setAuthorName(categoryDetailListData.getAuthorName());
        fragmentData.setTitle(categoryDetailListData.getTitle());
        fragmentData.setCategoryImageUrl(categoryDetailListData.getCategoryImageUrl());
        fragmentData.setLastUpdatedDate(categoryDetailListData.getLastUpdatedDate());
        fragmentData.setContentType(categoryDetailListData.getContentType());
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FRAGMENT_DATA, fragmentData);
        BaseFragment fragment = ContentDetailFragment.getInstance();
        fragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(fragment, false);
    }

    @Override
    public void setContentType(int contentType) {
        // The presenter may report a type before the details have loaded. Until then there is no
        // search adapter, and the value is ignored here.
        if(searchadapter!=null){
            searchadapter.setContentType(contentType);
        }

    }

    @Override
    public void setPresenter(CategoryDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // Null-checked because unbinding in onDestroy clears loadingView.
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
    public void showAlert(String err_msg) {

        // A null or empty message shows no dialog.
        if (err_msg != null && err_msg.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), err_msg);
        }
    }

    @Override
    public void logoutUser() {
        // Clears locally stored recent activity, logs the user out, opens the login screen and
        // then finishes every activity in this task's affinity, so back navigation cannot return
        // to these screens.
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
        return "Category Detail";
    }

    @Override
    public void onContentClick(CategoryDetailListData data) {
        // Hides the keyboard first, since the author box may still have focus, and then lets the
        // presenter open the content.
        KeyboardUtil.hideKeyboard(getActivity());
        mPresenter.openContentDetails(data);
    }

    @Override
    public void onAuthorNameClick(String userUniqueName) {
        KeyboardUtil.hideKeyboard(getActivity());
        mPresenter.startProfileActivity(userUniqueName);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        isAuthorFilterApplied = true;
        // Suggestions are AuthorDataModel items. Picking one resets the scroll listener and
        // paging, sets that user's unique name as the author and fetches page one with the current
        // type.
        AuthorDataModel model = (AuthorDataModel)parent.getItemAtPosition(position);
        mEndlessRecyclerOnScrollListener.reset();
        mPresenter.setAuthorUniqueName(model.getUserUniqueName());
        mPresenter.resetPaging();
        mPresenter.getPostByCategory(mSelectedContentType.toLowerCase(), fragmentData.getCategoryUniqueName());

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs only when the text becomes empty after an author was picked from the
        // suggestions. It resets the filter once; isAuthorFilterApplied is then cleared so later empty-text
        // events do not fetch again.
        if(isAuthorFilterApplied && charSequence. length() == 0)
        {
            // Passes a literal string of two single quotes as the author, then resets paging and
            // refetches with the current type.
            mPresenter.setAuthorUniqueName("''");
            mPresenter.resetPaging();
            mPresenter.getPostByCategory(mSelectedContentType.toLowerCase(), fragmentData.getCategoryUniqueName());
            isAuthorFilterApplied = false;


        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * The generated binding calls this with the spinner position only.
     */
    void onCategoryItemSelected(int position) {
        KeyboardUtil.hideKeyboard(getActivity());
        // For example, the first callback after the adapter is set only clears this flag. A later
        // pick of position 2 reads CONTENT_TYPE[2] and refetches.
        if (inhibit_spinner) {
            inhibit_spinner = false;
        } else {
            mEndlessRecyclerOnScrollListener.reset();
            // The position indexes the same CONTENT_TYPE array that setCategorySpinner gives the
            // spinner, so the entries line up. The name is then mapped to its numeric id for the
            // presenter and the search adapter.
            mSelectedContentType = ContentTypeConstant.CONTENT_TYPE[position];
            contentType = ContentTypeConstant.getContentId(mSelectedContentType);
            mPresenter.setContentType(contentType);
            mPresenter.resetPaging();
            mPresenter.getPostByCategory(mSelectedContentType.toLowerCase(),fragmentData.getCategoryUniqueName());
        }
    }


    private void setCategorySpinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.simple_spinner_item, ContentTypeConstant.CONTENT_TYPE);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(dataAdapter);
    }

    /**
     * Parcelable arguments for this fragment. Only the category unique name is set by the public
     * constructor; the display name and the two author fields are optional and may stay null.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String CategoryUniqueName;
        String CategoryName;
        String authorName;
        String authorUniqueName;


        public FragmentData(String categoryUniqueName) {
            CategoryUniqueName = categoryUniqueName;
        }

        @Override
        public String getFragmentName() {
            return TAG;
        }

        @Override
        public String getFragmentTitle() {
            // Used by onResume as the action bar title.
            return CategoryName;
        }

        public String getCategoryUniqueName() {
            return CategoryUniqueName;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            this.CategoryName = categoryName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorUniqueName() {
            return authorUniqueName;
        }

        public void setAuthorUniqueName(String authorUniqueName) {
            this.authorUniqueName = authorUniqueName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        /**
         * Rebuilds instances through the private Parcel constructor.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR = new Parcelable.Creator<FragmentData>() {
            @Override
            public FragmentData createFromParcel(Parcel in) {
                return new FragmentData(in);
            }

            @Override
            public FragmentData[] newArray(int size) {
                return new FragmentData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes four strings. The Parcel constructor must read them back in exactly this
            // order, or the fields end up swapped.
            dest.writeString(CategoryUniqueName);
            dest.writeString(CategoryName);
            dest.writeString(authorName);
            dest.writeString(authorUniqueName);
        }

        private FragmentData(Parcel in) {
            CategoryUniqueName = in.readString();
            CategoryName = in.readString();
            authorName = in.readString();
            authorUniqueName = in.readString();
        }
    }

}
