/*
 * Shows upcoming events in a RecyclerView with pull-to-refresh, driven by an
 * EventListViewPresenter created along with the view. The first onCreateView inflates, binds,
 * configures the list and asks the presenter to load; later calls reuse that view until onDestroy
 * clears it. The presenter reports back through the view methods here, which toggle the empty
 * text, error panel, progress and snackbar and hand lists to an adapter. Tapping an event goes to
 * the presenter, and showEventDetailActivity opens the detail screen.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.EventDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.EventListAdapter;
import com.norravan.csharpcorner.views.contracts.EventViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel;
import com.norravan.csharpcorner.views.presenters.EventListViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of events.
 */
public class EventListFragment extends BaseFragment implements EventViewContract.View, EventListAdapter.EventItemListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mRecyclerView;

    SwipeRefreshLayout refreshLayout;

    TextView emptyTextView;

    NetworkConnectionView mConnectionView;

    LoadingView loadingView;

    private Unbinder mUnbinder;
    private EventViewContract.Presenter mPresenter;
    private EventListAdapter mListAdapter;

    /**
     * Root view cached between onCreateView calls. It is null before the first call and again
     * after onDestroy, which forces a fresh inflate and bind.
     */
    private View v;
    public EventListFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (v == null) {

            v = inflater.inflate(R.layout.fragment_event_list, container, false);
            mUnbinder = ButterKnife.bind(this, v);
            mPresenter = new EventListViewPresenter(this);

            // The same primary color is passed for all four slots, so the refresh spinner shows
            // one color.
            int color = getResources().getColor(R.color.colorPrimary);
            refreshLayout.setColorSchemeColors(color, color, color, color);
            refreshLayout.setOnRefreshListener(this);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents
            // change.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Loading starts only when the view is first built, not when the cached view is
            // returned; onResume separately calls start on the presenter.
            mPresenter.loadData();
        }
        return v;
    }

    @Override
    String getViewNameForLog() {
        return "Events List View";
    }

    @Override
    public void onResume() {
        super.onResume();
        logFragmentView();
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        // Unbinds, then drops the presenter and the cached view, so the next onCreateView starts
        // from a null view with new bindings and a new presenter.
        super.onDestroy();
        mUnbinder.unbind();
        mUnbinder = null;
        mPresenter.destroyInstances();
        mPresenter = null;
        v = null;
    }

    public void onRetryClicked() {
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
        // The error panel and the list exclude each other: showing the error hides the list, and
        // clearing it shows the list and hides the panel. The server error method below does the
        // same with different text and icon.
        if (show) {
            mRecyclerView.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            mRecyclerView.setVisibility(View.GONE);
            mConnectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        // Skipped when the fragment has no view. Otherwise the refresh spinner is stopped before
        // the short snackbar appears.
        if (getView() != null){
            refreshLayout.setRefreshing(false);
            Snackbar snackbar = Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public boolean isActive() {
        // Reports active while the fragment is attached to its activity, whether or not its view
        // exists.
        return isAdded();
    }

    @Override
    public void onEventClick(final ChapterDetailDataModel.UpcomingEvent event) {
        mPresenter.openEventDetail(event);
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshData();
    }

    @Override
    public void showEventList(final List<ChapterDetailDataModel.UpcomingEvent> eventList) {
        // The adapter is created and attached on the first result. Every result, the first
        // included, is then passed to replaceData as a fresh copy, so later changes to the
        // caller's list do not reach the adapter.
        refreshLayout.setRefreshing(false);
        if(mListAdapter == null){
            mListAdapter = new EventListAdapter(new ArrayList<>(eventList), this);
            mRecyclerView.setAdapter(mListAdapter);
        }
        mListAdapter.setLoading(false);
        mListAdapter.replaceData(new ArrayList<>(eventList));
    }

    @Override
    public void showEventDetailActivity(final ChapterDetailDataModel.UpcomingEvent event) {
        // Packs the event id as text and the event title, sets the title "Event Detail", and
        // passes the data under the "FragmentData" key, the same key EventDetailMapFragment reads
        // its arguments from.
        EventDetailFragment.FragmentData data = new EventDetailFragment.FragmentData(String.valueOf(event.getEventID()),
                event.getEventTitle());
        data.setTitle("Event Detail");

        Intent intent = new Intent(getContext(), EventDetailActivity.class);
        intent.putExtra("FragmentData", data);
        startActivity(intent);
    }

    @Override
    public void setPresenter(EventViewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        if(loadingView != null)
            loadingView.showWithText("Loading..");
    }

    @Override
    public void hideProgress() {
        if(loadingView != null)
            loadingView.hide();
    }

    @Override
    public void logoutUser() {
        // Same logout sequence as in EventDetailMapFragment: clears local recent activity, logs
        // out, opens login and finishes the task's activities with this affinity.
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext())
                .deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are ignored, so no blank dialog is shown.
        if(message!=null && message.length()>0){
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }

    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }
}
