/*
 * Shows one chapter's banner, name, leader details and list of upcoming events, acting as the view
 * side of ChapterDetailContract with ChapterDetailViewPresenter as the presenter. onCreateView
 * takes the toolbar and header views from the host activity. On its first call only, it inflates
 * and binds its own layout, creates the presenter and asks it to load the chapter named in the
 * "FragmentData" argument. The presenter answers through showChapterDetail and the progress, error
 * and navigation methods. Event clicks and leader clicks go to the presenter, which calls back
 * into showEventDetailActivity or showUserProfileActivity. An app bar offset listener shows the
 * toolbar title once the bar is at least 90% collapsed.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.EventListAdapter;
import com.norravan.csharpcorner.views.contracts.ChapterDetailContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel;
import com.norravan.csharpcorner.views.presenters.ChapterDetailViewPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChapterDetailFragment extends BaseFragment implements ChapterDetailContract.View, AppBarLayout.OnOffsetChangedListener, EventListAdapter.EventItemListener
{
    public static final String TAG = "ChapterDetailFragment";
    /**
     * The inflated layout is cached so that later onCreateView calls return the same view without
     * binding or loading again.
     */
    private View view;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView eventImage;
    private ImageView mJoinEventImageView;
    private AppBarLayout mAppBarLayout;
    private EventListAdapter mListAdapter;
    private ChapterDetailContract.Presenter mPresenter;
    private ImageView reminderImage;
    private FragmentData fragmentData;
    private TextView dateTextView;
    private ChapterDetailDataModel dataModel;
    private Toolbar mToolbar;
    /**
     * This is the fraction of the app bar's total scroll range at or above which the collapsing
     * toolbar shows the title.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Records the title state last applied, so setTitle runs only when the collapse fraction
     * crosses the threshold.
     */
    private boolean mIsTheTitleVisible = false;
    private String title = "Chapter Detail";
    float percentage = 0;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder bindView;

    /**
     * This field and the other bound views below are set by ButterKnife.bind and are null before
     * binding and after unbind.
     */
    LoadingView loadingView;

    TextView leaderTextView;

    TextView leaderDiscriptionTextView;

    CircleImageView leaderCircleImageView;

    TextView chapterTitleTextView;

    TextView eventHeadingTextView;

    RelativeLayout leaderRelativeLayout;

    RecyclerView mRecyclerView;


    public static ChapterDetailFragment getInstance()
    {
        return new ChapterDetailFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // These header views belong to the host activity, not to this fragment's layout, so the
        // activity must supply all these ids.
        mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
        mToolbar.setTitle("");
        mAppBarLayout.addOnOffsetChangedListener(this);
        mAppBarLayout.setExpanded(true);
        eventImage = (ImageView) getActivity().findViewById(R.id.event_detail_image);
        dateTextView = (TextView) getActivity().findViewById(R.id.date_time_textview);
        mJoinEventImageView = (ImageView) getActivity().findViewById(R.id.register_event_web_image);
        reminderImage = (ImageView) getActivity().findViewById(R.id.save_remainder_image);
        // The reminder, register and date views in the shared header are hidden every time
        // onCreateView runs, including the calls that reuse the cached view.
        reminderImage.setVisibility(View.INVISIBLE);
        mJoinEventImageView.setVisibility(View.INVISIBLE);
        dateTextView.setVisibility(View.INVISIBLE);
        // Only the first call inflates, binds and starts loading. Later calls return the cached
        // view and keep the data already shown.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_chapter_detail, container, false);
            bindView = ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mPresenter = new ChapterDetailViewPresenter(this);
            // Without arguments, no presenter load is started and the bound views keep their
            // layout state.
            if (getArguments() != null) {
                fragmentData = getArguments().getParcelable("FragmentData");
                // The argument is rebuilt through FragmentData.CREATOR, and loading is keyed by
                // the chapter unique name.
                mPresenter.loadData(fragmentData.getChapterUniqueName());
            }
        }
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item is handled by passing this fragment to the host listener with true. Any
        // other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            fragmentCallbackListener.showFragment(this, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears any title left on the shared collapsing toolbar when the fragment resumes.
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle("");
        }

        // The banner can only be reloaded after showChapterDetail has stored a model with at least
        // one chapter brief.
        if (dataModel == null || dataModel.getChapterBrief().length <= 0 ) {
            return;
        }

        // Reloads the banner into the shared header image after 2000 ms. The runnable can outlive
        // the fragment, so it loads only if the fragment is still added and has an activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (getActivity() != null && isAdded()) {
                    Glide.with(getActivity()).load(ApiManager.getImageUrl(dataModel.getChapterBrief()[0].getChapterBanner())).centerCrop()
                            .placeholder(R.drawable.default_placeholder).crossFade().into(eventImage);
                }
            }
        }, 2000);


    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView, so the bound fields stay valid
        // while the cached view waits to be reused.
        bindView.unbind();
        mPresenter = null;
    }

    @Override
    public void onDestroyView()
    {
        // The app bar belongs to the activity, so the listener is removed to stop offset callbacks
        // reaching this fragment once its view is gone.
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
    {
        // The offset runs from 0 (fully expanded) to minus the scroll range (fully collapsed).
        // With a range of 300 and an offset of -270 the fraction is 0.9, which shows the title,
        // while -269 gives about 0.897, which hides it. A range of 0 with an offset of 0 gives
        // NaN, which fails the threshold test.
        int maxScroll = appBarLayout.getTotalScrollRange();
        percentage = (float) Math.abs(offset) / (float) maxScroll;
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage)
    {
        // Each branch acts only on a state change, so repeated offset events in the same zone cost
        // nothing.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                collapsingToolbar.setTitle(title);
                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                collapsingToolbar.setTitle("");
                mIsTheTitleVisible = false;
            }
        }
    }

    @Override
    public void showNetworkErrorView(boolean toShow)
    {
        // A Snackbar needs a view to anchor to, so nothing is shown while the view is absent. A
        // false argument also just returns.
        if ((getView() == null) || !toShow) {
            return;
        }

        Snackbar.make(getView(), "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showServerErrorView(boolean toShow)
    {
        if ((getView() == null) || !toShow) {
            return;
        }

        Snackbar.make(getView(), "" + getString(R.string.server_error_message), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive()
    {
        return isAdded();
    }

    @Override
    public void showChapterDetail(ChapterDetailDataModel dataModel)
    {
        // A null model is ignored, and the previously shown data and the stored dataModel stay in
        // place.
        if (dataModel == null) {
            return;
        }
        // Stored so that onResume can reload the banner and userImageClick can find the leader.
        this.dataModel = dataModel;
        ChapterDetailDataModel.ChapterBrief[] chapterBriefs = dataModel.getChapterBrief();
        // Only the first chapter brief is displayed, and the leader layout becomes visible only
        // when at least one brief exists.
        if (chapterBriefs.length > 0) {
            leaderRelativeLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(ApiManager.getImageUrl(chapterBriefs[0].getChapterBanner())).centerCrop()
                    .placeholder(R.drawable.default_placeholder).crossFade().into(eventImage);

            chapterTitleTextView.setText(chapterBriefs[0].getChapterName());

            if (chapterBriefs[0].getName() != null) {
                leaderTextView.setText(chapterBriefs[0].getName());
            }
            if (chapterBriefs[0].getChapterLeaderDescription() != null) {
                // The leader description is HTML and is rendered through Html.fromHtml.
                leaderDiscriptionTextView.setText(Html.fromHtml(chapterBriefs[0].getChapterLeaderDescription()));
            }
            if (chapterBriefs[0].getPhotoUrl() != null) {
                Glide.with(this).load(chapterBriefs[0].getPhotoUrl()).centerCrop()
                        .placeholder(R.drawable.user_placeholder).dontAnimate().into(leaderCircleImageView);
            }
        }

        ChapterDetailDataModel.UpcomingEvent[] events = dataModel.getUpcomingEvent();
        // When events are null or empty, the heading and the list are left as they were.
        if (events != null && events.length > 0) {
            eventHeadingTextView.setVisibility(View.VISIBLE);
            List<ChapterDetailDataModel.UpcomingEvent> eventArrayList = new ArrayList<>();
            eventArrayList.addAll(Arrays.asList(events));
            // The adapter is created and attached once. replaceData then runs on every call,
            // including the first, and each step gets its own copy of the list.
            if (mListAdapter == null) {
                mListAdapter = new EventListAdapter(new ArrayList<ChapterDetailDataModel.UpcomingEvent>(eventArrayList),this);
                mRecyclerView.setAdapter(mListAdapter);
            }
            mListAdapter.replaceData(new ArrayList<ChapterDetailDataModel.UpcomingEvent>(eventArrayList));
        }
    }

    @Override
    public void showEventDetailActivity(ChapterDetailDataModel.UpcomingEvent upcomingEvent)
    {
        // Clears the shared header image before the event detail fragment takes over.
        eventImage.setImageResource(0);

        // The event detail screen receives the event id as a string plus its title under the same
        // "FragmentData" key, and it is shown through the host listener with false.
        EventDetailFragment.FragmentData fragmentData = new EventDetailFragment.FragmentData(String
                .valueOf(upcomingEvent.getEventID()), upcomingEvent.getEventTitle());
        fragmentData.setTitle("Event Detail");
        Bundle bundle = new Bundle();
        bundle.putParcelable("FragmentData", fragmentData);
        BaseFragment baseFragment = EventDetailFragment.getInstance();
        baseFragment.setArguments(bundle);
        fragmentCallbackListener.showFragment(baseFragment, false);
    }

    @Override
    public void showUserProfileActivity(String userUniqueName)
    {
        // The profile opens as a separate activity, keyed by the user's unique name.
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, userUniqueName);
        startActivity(intent);
    }

    @Override
    public void setPresenter(ChapterDetailContract.Presenter presenter)
    {
        mPresenter = presenter;
    }

    @Override
    public void showProgress()
    {
        if (loadingView != null) {
            loadingView.showWithText("Loading..");
        }

    }

    @Override
    public void hideProgress()
    {
        if (loadingView != null) {
            loadingView.hide();
        }

    }

    @Override
    public void showAlert(String msg)
    {
        // Null or empty messages produce no dialog.
        if (msg == null || msg.length() <= 0) {
            return;
        }
        AlertDialogManager.showAlertDialogWithTitle(getActivity(), msg);
    }

    @Override
    public void logoutUser()
    {
        //Delete all recent activity data
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext()).deleteAllRecentActivityData();
        // Local recent-activity data is cleared first, then the login state. The login activity
        // starts, and finishAffinity closes this activity along with those below it in the task.
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected()
    {
        return super.isNetworkConnected();
    }

    @Override
    public void onEventClick(ChapterDetailDataModel.UpcomingEvent event)
    {
        mPresenter.openEventDetail(event);
    }

    public void userImageClick()
    {
        // The leader is taken from the first chapter brief. This method is reached through the
        // leader layout's click binding.
        mPresenter.startProfileActivity(dataModel.getChapterBrief()[0].getLeaderUniqueName());
    }

    @Override
    String getViewNameForLog() {
        return "Chapter Detail Fragment";
    }

    @Override
    public void showEmptyView(boolean show)
    {

    }

    @Override
    public void showNetworkErrorSnackBar()
    {

    }

    /**
     * Carries the chapter unique name and an optional title as the fragment's Parcelable argument.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        String chapterUniqueName;
        String Title;
        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getChapterUniqueName() {
            return chapterUniqueName;
        }

        public FragmentData(String chapterUniqueName)
        {
            this.chapterUniqueName = chapterUniqueName;
        }


        /**
         * Returns the outer fragment's TAG.
         */
        @Override
        public String getFragmentName()
        {
            return TAG;
        }

        @Override
        public String getFragmentTitle()
        {
           // This is null unless setTitle was called or a title was read from a parcel.
           return Title;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * The write order must match the read order in the private Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(chapterUniqueName);
            dest.writeString(Title);
        }

        private FragmentData(Parcel parcel)
        {
            chapterUniqueName = parcel.readString();
            Title = parcel.readString();
        }

        /**
         * Parcelable requires CREATOR, and getParcelable uses it to rebuild FragmentData from the
         * arguments Bundle.
         */
        public static final Parcelable.Creator<FragmentData> CREATOR
                = new Parcelable.Creator<FragmentData>()
        {
            public FragmentData createFromParcel(Parcel in)
            {
                return new FragmentData(in);
            }

            public FragmentData[] newArray(int size)
            {
                return new FragmentData[size];
            }
        };

    }
}
