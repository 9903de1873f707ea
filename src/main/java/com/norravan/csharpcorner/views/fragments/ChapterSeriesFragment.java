/*
 * Shows the series of one tutorial chapter: a slide-in list of series and the selected series'
 * HTML in a WebView, plus a bookmark action. onCreateView runs its setup once per fragment
 * instance: it reads FragmentData from the arguments, prepares the views, creates the presenter
 * and requests the series list. The presenter answers through showChaptersList, which fills
 * mSeriesList, selects the series whose title matches the chapter name and shows its stored HTML.
 * The Next label and list clicks both change clickedPosition and go through showHideNextButton,
 * which either loads stored HTML or asks the presenter for details that come back through
 * showChapterDetails. The bookmark icon is dimmed or full depending on mSeries' bookmark flag, and
 * is refreshed by invalidating the options menu.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.adapters.ChaptersSeriesAdapter;
import com.norravan.csharpcorner.views.contracts.ChapterSeriesContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;
import com.norravan.csharpcorner.views.models.Series;
import com.norravan.csharpcorner.views.models.TutorialChapter;
import com.norravan.csharpcorner.views.models.TutorialChapterDetail;
import com.norravan.csharpcorner.views.presenters.ChapterSeriesPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the series list of a tutorial chapter
 */

public class ChapterSeriesFragment extends BaseFragment implements ChapterSeriesContract.View,
        ChaptersSeriesAdapter.OnChapterClickListener, View.OnTouchListener {
    /**
     * Also returned by FragmentData.getFragmentName, so the host can identify this fragment.
     */
    public static final String TAG = "ChapterSeriesFragment";
    /**
     * Item id given to the menu item added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_BOOKMARK_ICON = 1;
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    RecyclerView chapterRecyclerView;

    RelativeLayout chapterListLayout;

    WebView webView;

    TextView chapterNameTextView;

    TextView nextTextView;

    ImageView filterImageView;

    LoadingView loadingView;

    NetworkConnectionView connectionView;

    /**
     * Cached root view; when onCreateView runs again it returns this view unchanged, so binding,
     * setup and the first request happen only once.
     */
    View view;
    private FragmentData mFragmentData;
    private ChapterSeriesContract.Presenter mPresenter;
    /**
     * Filled by showChaptersList; onNextClicked and showHideNextButton index into it, so they need
     * the list to have arrived first.
     */
    private List<Series> mSeriesList;
    /**
     * Series currently shown; it drives the bookmark icon's alpha and the target of the bookmark
     * request.
     */
    private Series mSeries;
    private String mTutorialUniqueName;
    private boolean mIsBookmarked;
    /**
     * Index of the shown series in mSeriesList; it is kept in step with the adapter's selected
     * item.
     */
    private int clickedPosition = 0;
    private ChaptersSeriesAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The caller must set arguments holding a FragmentData under AppConstant.KEY_FRAGMENT_DATA;
     * without them onCreateView only inflates and binds the views.
     */
    public static ChapterSeriesFragment getInstance() {
        return new ChapterSeriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that the options menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_chapter_series, container, false);
            ButterKnife.bind(this, view);

            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are enabled so the series HTML, which is loaded as inline
            // data, can run its scripts.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Lets a touch on the content close the series list; see onTouch.
            webView.setOnTouchListener(this);

            if(getArguments() != null) {
                // The activity is cast to ContentDetailActivity, so this fragment must be hosted
                // by that activity to set the action bar title.
                mFragmentData = getArguments().getParcelable(AppConstant.KEY_FRAGMENT_DATA);
                ((ContentDetailActivity) getActivity()).
                        getSupportActionBar().
                        setTitle(mFragmentData.getFragmentTitle());

                mTutorialUniqueName = mFragmentData.getTutorialUniqueName();
                chapterNameTextView.setText(mFragmentData.getChapterName());
                chapterNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                chapterNameTextView.setSingleLine(true);
                chapterNameTextView.setMarqueeRepeatLimit(5);
                // A MARQUEE ellipsize only scrolls while the TextView is selected, so
                // setSelected(true) starts the scrolling text; it repeats at most 5 times.
                chapterNameTextView.setSelected(true);
                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                chapterRecyclerView.setHasFixedSize(true);
                chapterRecyclerView.setLayoutManager(mLinearLayoutManager);
                mPresenter = new ChapterSeriesPresenter(this);

                // The result arrives asynchronously through showChaptersList or through one of the
                // error views.
                mPresenter.getChapterSeries(mFragmentData.getTutorialUniqueName());
            }
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu.add(int groupId, int itemId, int order, CharSequence title)
        MenuItem menuItem = menu.add(0, MENU_BOOKMARK_ICON, 1, "Bookmark");
        menuItem.setIcon(R.drawable.ic_action_bookmark);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Relies on the bookmark item being the first item of the menu.
        MenuItem menuItem = menu.getItem(0);
        if(mSeries != null && mSeries.getIsBookmark()) {
            // An alpha of 130 (about half of 255) dims the icon to mark the series as bookmarked;
            // 255 restores full opacity.
            menuItem.getIcon().setAlpha(130);

        } else {
            menuItem.getIcon().setAlpha(255);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            // The Up button is handed to the host through fragmentCallbackListener, and the event
            // is consumed.
            case android.R.id.home:

                fragmentCallbackListener.showFragment(this, true);
                return true;

            case MENU_BOOKMARK_ICON:

                if(mSeries != null) {
                    // An already bookmarked series only shows a message, so no duplicate request
                    // is sent.
                    if (mSeries.getIsBookmark()) {
                        showAlert(getString(R.string.fragment_learn_chapter_already_bookmark_message));
                    } else {
                        // The icon and flag are updated right away rather than after the request's
                        // response; showBookmarkedSuccessMessage later re-prepares the menu.
                        mPresenter.bookmark(mSeries.getChapterID(), "11");
                        item.getIcon().setAlpha(130);
                        mSeries.setIsBookmark(true);
                    }
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Toggles the series list: it slides out if visible and slides in otherwise.
     */
    void onFilterImageClicked() {
        if (chapterListLayout.getVisibility() == View.VISIBLE) {

            hideChapterList();

        } else {
            showChapterList();
        }
    }

    /**
     * Advances to the next series. Next is hidden on the last series, so the index stays in range;
     * for example with 4 series, going from 2 to 3 hides the label.
     */
    void onNextClicked() {
        clickedPosition = clickedPosition + 1;
        showHideNextButton();
        mSeries = mSeriesList.get(clickedPosition);
    }

    @Override
    public void showChaptersList(TutorialChapter tutorialChapter) {
        // Copied into an ArrayList so that the adapter and index lookups work on a resizable list.
        mSeriesList = new ArrayList<>(Arrays.asList(tutorialChapter.getSeries()));

        //Find first clicked item position
        int position = 0;
        // Selects the series whose title equals the chapter name passed in; if none matches,
        // position stays 0 and the first series is shown.
        for (int i = 0; i < mSeriesList.size(); i++) {
            if (mFragmentData.getChapterName().equals(mSeriesList.get(i).getTitle())) {
                position = i;
                break;
            }
        }
        clickedPosition = position;

        // The Next label names the series after the selected one. Example: with 3 series and
        // index 0 selected it reads "Next > " plus the title at index 1.
        if(mSeriesList.size() - 1 > position) {
            nextTextView.setVisibility(View.VISIBLE);
            nextTextView.setText("Next > " + mSeriesList.get(position + 1).getTitle());
        } else {
            nextTextView.setVisibility(View.GONE);
        }
        mSeries = (mSeriesList.get(position));
        // The adapter and the initial HTML are set only on the first call; later calls update
        // mSeries and the Next label but leave the adapter's list and the WebView as they are.
        if (mAdapter == null) {
            mAdapter = new ChaptersSeriesAdapter(mSeriesList, this, position);
            chapterRecyclerView.setAdapter(mAdapter);
            webView.loadData(mSeriesList.get(position).getDetail(), "text/html", "UTF-8");
        }
    }

    @Override
    public void showChapterDetails(TutorialChapterDetail chapterDetail) {
        // The details arrive asynchronously, so they are ignored once the fragment is detached.
        if (isAdded() && getActivity() != null) {
            // Re-runs onPrepareOptionsMenu so the bookmark icon's alpha matches the current
            // mSeries.
            getActivity().invalidateOptionsMenu();
            webView.loadData(chapterDetail.getDescription(), "text/html", "UTF-8");
        }
    }

    @Override
    public void showNetworkErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), "" + getActivity().getString(R.string.error_network),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkErrorView(boolean show) {
        if (show) {
            connectionView.showWithTextAndImage(getString(R.string.network_connection_message),
                    R.drawable.ic_wifi);
        } else {
            connectionView.hide();
        }

    }

    @Override
    public void showServerErrorView(boolean show) {
        if (show) {
            connectionView.showWithTextAndImage(getString(R.string.server_error_message),
                    R.drawable.ic_cloud);
        } else {
            connectionView.hide();
        }
    }

    @Override
    public void setPresenter(ChapterSeriesContract.Presenter presenter) {

    }

    @Override
    public void showContentLoading(boolean show) {

    }

    @Override
    public void showEmptyView(boolean show) {

    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached, so callers can tell if the view may be
        // updated.
        return isAdded();
    }

    @Override
    public void showBookmarkedSuccessMessage(String message) {
        // The menu is invalidated so that onPrepareOptionsMenu redraws the icon from mSeries'
        // flag.
        mIsBookmarked = true;
        getActivity().invalidateOptionsMenu();
        showAlert(message);
    }

    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages produce no dialog.
        if (message != null && !message.isEmpty()) {
            AlertDialogManager.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        //deleting Recent Activity data on logout
        RecentActivityLocalDataSource recentActivityLocalDataSourceObj = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        recentActivityLocalDataSourceObj.deleteAllRecentActivityData();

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
        return "Chapter Series View";
    }

    @Override
    public void onChapterClicked(Series series, int position) {
        // Shows the tapped series and closes the list. showHideNextButton sets the title from
        // mSeriesList, and the line below sets it again from the tapped series.
        clickedPosition = position;
        showHideNextButton();

        hideChapterList();
        mSeries = series;
        chapterNameTextView.setText(series.getTitle());
    }

    /**
     * Updates the title, the Next label, the content and the list highlight for clickedPosition.
     * For example, with 3 series at index 2, Next is hidden; at index 1 it shows the title at
     * index 2.
     */
    void showHideNextButton() {
        chapterNameTextView.setText(mSeriesList.get(clickedPosition).getTitle());
        // Show hide next button
        if ((mSeriesList.size() - 1) == clickedPosition) {
            nextTextView.setVisibility(View.GONE);
        } else {
            nextTextView.setVisibility(View.VISIBLE);
            nextTextView.setText("Next > " + mSeriesList.get(clickedPosition + 1).getTitle());
        }

        // Load web view data if clickedPosition equal to 0 otherwise get chapter details by api.
        if (clickedPosition == 0) {
            webView.loadData(mSeriesList.get(clickedPosition).getDetail(), "text/html", "UTF-8");
        } else {
            // These details come back through showChapterDetails, which loads their description
            // into the WebView.
            mPresenter.getTutorialDetails(mSeriesList.get(clickedPosition).getSeriesUniqueName(),
                    mSeriesList.get(clickedPosition).getChapterUniqueName());
        }

        // Keeps the list's highlighted row in step with the shown series.
        mAdapter.setSelectedItem(clickedPosition);
    }

    private void showChapterList() {
        Animation listAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .right_to_center_slide);
        Animation alphaAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // The panel is made visible before the slide-in animation starts so that the animation is
        // drawn.
        chapterListLayout.setVisibility(View.VISIBLE);
        chapterListLayout.startAnimation(listAnimation);
    }

    private void hideChapterList() {
        Animation listAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim
                .center_to_right_slide);
        Animation alphaAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // Visibility is set to GONE only when the slide-out ends, so the animation stays visible
        // while it plays.
        listAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chapterListLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        chapterListLayout.startAnimation(listAnimation);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (chapterListLayout.getVisibility() == View.VISIBLE) {
            hideChapterList();
        }
        // Returning false leaves the event to the WebView, so scrolling and taps on the content
        // keep working.
        return false;
    }

    /**
     * Parcelable arguments for this fragment: the title for the action bar, the tutorial name for
     * the series request, and the chapter name used to choose the initial series.
     */
    public static class FragmentData implements BaseFragment.BaseFragmentData {
        /**
         * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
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
        String title;
        String tutorialUniqueName;
        String chapterName;

        public FragmentData(String title, String tutorialUniqueName, String chapterName) {
            this.title = title;
            this.tutorialUniqueName = tutorialUniqueName;
            this.chapterName = chapterName;
        }

        public String getTutorialUniqueName() {
            return tutorialUniqueName;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setTutorialUniqueName(String tutorialUniqueName) {
            this.tutorialUniqueName = tutorialUniqueName;
        }

        @Override
        public String getFragmentTitle() {
            return this.title;
        }

        @Override
        public String getFragmentName() {
            // Returns the outer class's TAG.
            return TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the order title, tutorial name, chapter name; the Parcel
            // constructor must read them in the same order.
            dest.writeString(this.title);
            dest.writeString(this.tutorialUniqueName);
            dest.writeString(this.chapterName);
        }

        private FragmentData(Parcel in) {
            this.title = in.readString();
            this.tutorialUniqueName = in.readString();
            this.chapterName = in.readString();
        }
    }
}
