/*
 * Shows the certification exams as a three-column grid and acts as the view half of a presenter
 * that it creates in onViewCreated and asks to load data. The presenter then calls back into the
 * show and hide methods to switch between the grid, the empty text, the loading view and the error
 * view. The first showCertificationList call creates the adapter, and later calls only replace its
 * data. Tapping a cell opens CertificationExamActivity with the exam's name and id. logoutUser
 * wipes local recent activity, logs out, opens LoginActivity and closes the task's activities.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.CertificationExamActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.common.SpacesItemDecoration;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.CertificationGridAdapter;
import com.norravan.csharpcorner.views.contracts.CertificationGridContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.CertificationExamDataModel;
import com.norravan.csharpcorner.views.presenters.CertificationGridPresenter;

import java.util.ArrayList;
import java.util.List;

public class CertificationGridFragment extends BaseFragment
        implements CertificationGridContract.View, CertificationGridAdapter.CertificationGridItemListener {

    /**
     * ButterKnife fills these in onCreateView and clears them to null on unbind in onDestroy, so
     * they are usable only between those two points.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView emptyTextView;
    @BindView(R.id.connectivity_view)
    NetworkConnectionView mConnectionView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    /**
     * Outlives the view: it is created lazily by showCertificationList, and onViewCreated
     * re-attaches it when the view is rebuilt.
     */
    private CertificationGridAdapter mListAdapter;
    private Unbinder mUnbinder;
    /**
     * Replaced by a new presenter on every onViewCreated, can also be overwritten through
     * setPresenter, and set to null in onDestroy.
     */
    CertificationGridContract.Presenter mPresenter;

    @Override
    String getViewNameForLog() {
        return "CertificationGridFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_certification_grid, container, false);
        // Binding must happen here, before onViewCreated touches mRecyclerView. The Unbinder is
        // kept so onDestroy can release the views.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the presenter
        mPresenter = new CertificationGridPresenter(this);

        //Set layout manager of the recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // full relayouts.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // getDimension returns pixels as a float. The cast truncates them, for example 7.5 becomes
        // 7.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(
                (int) getActivity().getResources().getDimension(R.dimen.fragment_technologies_grid_item_padding)));
        // On a rebuilt view the adapter from an earlier load is attached again, so the old grid
        // shows while the presenter reloads. On first creation it is still null and
        // showCertificationList attaches it later.
        if (mListAdapter != null) {
            mRecyclerView.setAdapter(mListAdapter);
        }

        //Load data
        mPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null. The presenter is told to release its
        // resources and then dropped.
        mUnbinder.unbind();
        mPresenter.destroyInstances();
        mPresenter = null;
    }

    @OnClick(R.id.retry_text_view)
    void onNetworkErrorViewClicked() {
        // Hides the error view before retrying so that a new failure can show it again with the
        // right message.
        mConnectionView.setVisibility(View.GONE);
        mPresenter.retryLoadData();
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorView(boolean isShow) {
        if (isShow) {
            // Network and server errors share mConnectionView, so a hide from either method hides
            // whichever message is showing.
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message), R.drawable.ic_wifi);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean isShow) {
        if (isShow) {
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message), R.drawable.ic_cloud);
        } else {
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // getView is null before the view exists or after it is gone. In that case no snackbar is
        // shown.
        if (getView() != null)
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showCertificationList(List<CertificationExamDataModel> certifications) {
        // The adapter is created only on the first call, with a copy of the list. Every call then
        // passes another copy to replaceData, so later changes to the caller's list do not reach
        // the grid.
        if (mListAdapter == null) {
            mListAdapter = new CertificationGridAdapter(new ArrayList<>(certifications), this, requestBuilder);
            mRecyclerView.setAdapter(mListAdapter);
        }
        // Turns off the adapter's loading state before the new data is swapped in.
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<>(certifications));
    }

    @Override
    public void setPresenter(CertificationGridContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // loadingView is null once the bindings are cleared, so progress calls that arrive late do
        // nothing.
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
        // A null or empty message is dropped and no dialog is shown.
        if (message != null && message.length() > 0)
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is cleared before the login state is dropped. finishAffinity
        // then closes this activity and the ones below it in the task, so Back cannot return to
        // this screen after logout.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);

        startActivity(intent);
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        // Delegates to BaseFragment's connectivity check.
        return super.isNetworkConnected();
    }

    @Override
    public void onCertificateItemClick(CertificationExamDataModel clickedCertificate) {
        Intent intent = new Intent(getActivity(), CertificationExamActivity.class);
        // The exam name becomes the title and the numeric id is passed as text, for example 42
        // becomes "42".
        CertificationExamFragment.FragmentData fragmentData = new CertificationExamFragment.FragmentData(clickedCertificate.getExamName(), String.valueOf(clickedCertificate.getId()));
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
