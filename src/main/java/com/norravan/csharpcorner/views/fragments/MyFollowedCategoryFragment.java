/*
 * Shows the categories in a three-column grid with the ones the user already follows marked as
 * selected. A tap toggles an item's selection and asks the presenter to save the follow state as
 * "true" or "false" for the logged-in author. onCreateView inflates and binds the layout once,
 * then creates and starts the presenter. The presenter reports back through the View methods:
 * progress, error views, the category list, alerts and logout. onDestroy destroys the presenter
 * and unbinds the views. FragmentData is a Parcelable that carries the screen title in the
 * fragment arguments.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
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
import com.norravan.csharpcorner.views.adapters.MyFollowedCategoryListAdapter;
import com.norravan.csharpcorner.views.contracts.MyFollowedCategoryContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.CategoryDataModel;
import com.norravan.csharpcorner.views.presenters.MyFollowedCategoryPresenter;

import java.util.List;

public class MyFollowedCategoryFragment extends BaseFragment implements MyFollowedCategoryContract.View, MyFollowedCategoryListAdapter.CategoryItemListener {

    /**
     * Returned by FragmentData.getFragmentName as this screen's name.
     */
    private static final String TAG = "MyFollowedCategoryFragment";

    /**
     * Created and started in onCreateView; setPresenter leaves it untouched.
     */
    private MyFollowedCategoryContract.Presenter mPresenter;

    /**
     * butter knife binding.
     */
    private Unbinder binder;

    /**
     * These three fields are package-private so the binding class can assign them and later set
     * them to null.
     */
    LoadingView mLoadingView;

    RecyclerView mRecyclerView;

    NetworkConnectionView mConnectionView;

    private MyFollowedCategoryListAdapter mAdapter;

    /**
     * Caches the root view. When the fragment's view is recreated, the same hierarchy, adapter and
     * presenter are reused instead of being inflated and started again.
     */
    private View mView;

    private static final int MENU_SAVE = 0;


    /**
     * Returns a fragment with no arguments, so onCreateView skips setting the title unless
     * arguments are supplied later.
     */
    public static MyFollowedCategoryFragment getInstance() {
        return new MyFollowedCategoryFragment();
    }

    /**
     * Does nothing, so the presenter always comes from onCreateView.
     */
    @Override
    public void setPresenter(MyFollowedCategoryContract.Presenter presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Enables the options menu so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        // Only the first call inflates, binds and starts the presenter. Later calls return the
        // cached mView as it is.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_followed_category_list, container, false);

            binder = ButterKnife.bind(this, mView);

            // When arguments are present, they must contain a FragmentData under
            // KEY_FRAGMENT_DATA, and the host must be a ContentDetailActivity. Otherwise the casts
            // throw ClassCastException.
            if (getArguments() != null) {
                MyFollowedCategoryFragment.FragmentData data = (MyFollowedCategoryFragment.FragmentData) getArguments()
                        .get(AppConstant.KEY_FRAGMENT_DATA);
                ((ContentDetailActivity) getActivity()).getSupportActionBar().setTitle(data.getFragmentTitle());
            }

            //create a gridlayout manager with three columns
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

            // Declares that the grid's own size does not depend on its contents, so the
            // RecyclerView can skip re-measuring itself when items change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(manager);

            // getDimension returns the padding in pixels as a float. The int cast truncates it, so
            // 12.75px becomes 12.
            mRecyclerView.addItemDecoration(new
                    SpacesItemDecoration((int) getActivity().getResources()
                    .getDimension(R.dimen.fragment_technologies_grid_item_padding)));

            mPresenter = new MyFollowedCategoryPresenter(this);
            mPresenter.start();
        }

        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Sends the up/home action to the host's fragment callback with this fragment and
                // true, and consumes the event.
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the views are unbound, so it stops driving this view
        // first.
        mPresenter.destroy();
        binder.unbind();
    }

    @Override
    String getViewNameForLog() {
        return "My Followed Category View";
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Snackbar.make needs a view to attach to, so nothing is shown once the fragment's view is
        // gone.
        if (getView() != null) {
            String message = getActivity().getString(R.string.error_network);
            final Snackbar snackbar = Snackbar.make(getView(), "" + message,
                    Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        // Network errors and server errors share one connection view. Hiding either kind hides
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
    public void showFollowedCategories(List<CategoryDataModel> techData) {

        // The adapter is built only on the first call, and each followed item's index is marked as
        // selected. For example, with [A following, B not, C following], positions 0 and 2 are
        // selected. Later calls keep the existing adapter and ignore the new techData.
        if (mAdapter == null) {

            mAdapter = new MyFollowedCategoryListAdapter(getActivity(), techData, this, requestBuilder);
            for (int i = 0; i < techData.size(); i++) {
                if (techData.get(i).isFollowing()) {
                    mAdapter.setSelectedPosition(i);
                }
            }
        }

        mRecyclerView.setAdapter(mAdapter);

        // Asks the activity to rebuild the options menu now that the list has loaded.
        getActivity().invalidateOptionsMenu();

    }

    @Override
    public boolean isActive() {
        // The presenter should update the views only while the fragment is attached to its
        // activity.
        return isAdded();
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
        // A non-empty message shows a dialog whose OK button closes it and sends this fragment to
        // the host callback. A null or empty message shows the generic server error instead. Any
        // exception while building or showing the dialog is caught and ignored, so no dialog
        // appears.
        if (message != null && !message.isEmpty()) {
            try {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle(AppConstant.APP_TITLE);
                alert.setMessage(message);
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        fragmentCallbackListener.showFragment(MyFollowedCategoryFragment.this, true);
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            } catch (Exception e) {
            }
        } else {
            AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.server_error_message));
        }
    }

    @Override
    public void logoutUser() {
        /* Clearing Recent activities*/
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        /*Clearing user data*/
        LoginManager.getInstance().logoutUser(getActivity());
        /* Starting login activity*/
        startActivity(new Intent(getActivity(), LoginActivity.class));

        // Runs after the local data is cleared and the login screen is started. It finishes the
        // host activity and the activities below it in the task that share its affinity, leaving
        // the new login screen.
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    @Override
    public void onCategoryItemClick(int position, CategoryDataModel categoryItem) {

        // The selection is toggled first and then read back, so the saved value is the new state.
        // For example, tapping an unfollowed item makes it selected and calls save(categoryId,
        // authorId, "true"). Tapping it again saves "false". This needs the logged-in user's data
        // to read the author id.
        mAdapter.toggleSelection(position);

        if (mAdapter != null) {
            if (mAdapter.isSelected(position)) {
                mPresenter.save(categoryItem.getCategoryId(),
                        LoginManager.getInstance().getUserData().getAuthorID(),
                        "true");
            } else {
                mPresenter.save(categoryItem.getCategoryId(),
                        LoginManager.getInstance().getUserData().getAuthorID(),
                        "false");
            }

        }
    }

    /**
     * Starts the presenter again after a network or server error.
     */
    void onRetryClicked() {
        mPresenter.start();
    }

    /**
     * Parcelable arguments holding the title. writeToParcel writes the title and the private
     * Parcel constructor reads it back in the same order. CREATOR is the static factory that
     * Parcelable requires. describeContents returns 0 because no file descriptors are written.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
        }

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
