/*
 * Shows one event's details, driving both its own layout (description WebView, leader card,
 * comment and attendee counts, map) and views owned by the host activity (collapsing app bar,
 * banner image, date text, join and reminder icons). On every resume it asks the presenter to load
 * the event whose id comes from the "FragmentData" argument. The presenter answers through
 * showEventDetail, which stores the event in eventData, fills the views and, for non-webinars,
 * asks the presenter to geocode the address; the coordinates come back through setLocation. A map
 * marker is drawn by setLocation or onMapReady, whichever runs once both the map and a nonzero
 * latitude exist. Click and menu handlers open share, join, calendar, comment, attendee and map
 * screens, and the comment count is passed through a preference so onResume can show a changed
 * count on return.
 */
package com.norravan.csharpcorner.views.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.activities.ContentDetailActivity;
import com.norravan.csharpcorner.activities.JoinEventActivity;
import com.norravan.csharpcorner.activities.LoginActivity;
import com.norravan.csharpcorner.activities.UserProfileActivity;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.utils.WorkaroundMapFragment;
import com.norravan.csharpcorner.views.contracts.EventDetailViewContract;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.EventDetailDataModel;
import com.norravan.csharpcorner.views.presenters.EventDetailViewPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventDetailFragment extends BaseFragment implements
        EventDetailViewContract.View, AppBarLayout.OnOffsetChangedListener, View.OnClickListener, OnMapReadyCallback {
    public static final String TAG = "EventDetailFragment";
    private AppBarLayout mAppBarLayout;
    /**
     * Item id given to the share menu item and matched again in onOptionsItemSelected.
     */
    private static final int MENU_SHARE_ICON = 0;
    /**
     * Cached root view. onCreateView inflates, binds, registers the map and builds the presenter
     * only while this is null, so later calls reuse the same view and skip all of that setup.
     */
    private View view;
    private Toolbar mToolbar;
    private EventDetailViewContract.Presenter mPresenter;
    private Unbinder bindView;
    /**
     * Read from the "FragmentData" argument. onResume dereferences it, so the fragment must be
     * given that argument before it resumes.
     */
    private FragmentData fragmentData;

    private ImageView eventImage;
    private TextView dateTextView;
    private CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.simple_web_view)
    WebView simpleWebView;
    private ImageView mJoinEventImageView;
    private ImageView reminderImage;


    /**
     * Last event delivered by the presenter. It is null until showEventDetail runs and again after
     * onDestroy, which is why most handlers check it first.
     */
    private EventDetailDataModel eventData;
    /**
     * Collapse fraction at or above which the toolbar title appears. For example, with a scroll
     * range of 400 and an offset of -360 the fraction is 0.9, so the title is shown.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private boolean mIsTheTitleVisible = false;
    /**
     * Set to "Webinar Detail" or "Event Detail" by showEventDetail, and only displayed while the
     * app bar is nearly collapsed.
     */
    private String title = "Event Detail";

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.comment_count_textView)
    TextView commentCountTextView;
    @BindView(R.id.comment_textView)
    TextView commentTextView;

    @BindView(R.id.event_title_text)
    TextView eventtitleText;
    @BindView(R.id.comment_count_linearLayout)
    LinearLayout countLinearLayout;
    @BindView(R.id.leader_textView)
    TextView leaderTextView;
    @BindView(R.id.leader_discription_textView)
    TextView leaderDiscriptionTextView;
    @BindView(R.id.leader_relativeLayout)
    RelativeLayout leaderRelativeLayout;
    @BindView(R.id.leader_circleImageView)
    CircleImageView leaderCircleImageView;

    @BindView(R.id.attendees_count_textview)
    TextView attendeesCountTextView;
    @BindView(R.id.attendees_textview)
    TextView attendeesTextView;
    @BindView(R.id.map_frame_layout)
    FrameLayout mapFrameLayout;
    /**
     * Child map fragment found in the inflated layout. It reports touches so the scroll view can
     * be told to let the map handle drags.
     */
    private WorkaroundMapFragment mapFragment;
    /**
     * Kept from the first onMapReady call. While it is null, setLocation only stores coordinates
     * and draws nothing.
     */
    private GoogleMap googleMap;
    /**
     * Geocoded coordinates. Both marker paths treat a latitude of exactly 0 as "no location yet".
     */
    private double lattitude, longitude;

    String addressLocation = null;
    /**
     * Last collapse fraction computed in onOffsetChanged.
     */
    private float percentage = 0.0f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this flag onCreateOptionsMenu is not called, so the share item would never be
        // added.
        setHasOptionsMenu(true);
        // These views live in the host activity's layout, not in this fragment's, so that layout
        // must contain every id looked up here.
        mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
        // Added on every onCreateView and removed in onDestroyView, so each view lifetime
        // registers exactly once.
        mAppBarLayout.addOnOffsetChangedListener(this);
        mAppBarLayout.setExpanded(true);

        eventImage = (ImageView) getActivity().findViewById(R.id.event_detail_image);
        dateTextView = (TextView) getActivity().findViewById(R.id.date_time_textview);
        // This field is also a ButterKnife binding. On the first call, the bind below runs after
        // this line and replaces this value with the view of the same id in the fragment layout.
        eventtitleText = (TextView) getActivity().findViewById(R.id.event_title_text);
        mJoinEventImageView = (ImageView) getActivity().findViewById(R.id.register_event_web_image);
        mJoinEventImageView.setOnClickListener(this);
        reminderImage = (ImageView) getActivity().findViewById(R.id.save_remainder_image);
        reminderImage.setOnClickListener(this);

        // The host's shared icons and date are forced visible each time the view is created, since
        // the activity's header is shared with other content.
        reminderImage.setVisibility(View.VISIBLE);
        mJoinEventImageView.setVisibility(View.VISIBLE);
        dateTextView.setVisibility(View.VISIBLE);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_event_detail, container, false);
            bindView = ButterKnife.bind(this, view);
            // getMapAsync leads to onMapReady, which may run before or after the event's
            // coordinates are known.
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            WebSettings webSettings = simpleWebView.getSettings();
            // JavaScript and automatic image loading apply to the HTML event description loaded
            // later in showEventDetail.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            simpleWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // The presenter is created with this fragment as its view. A later setPresenter call
            // replaces it.
            mPresenter = new EventDetailViewPresenter(this);
            // With no arguments fragmentData stays null, and the loadData call in onResume would
            // then throw.
            if (getArguments() != null) {
                fragmentData = getArguments().getParcelable("FragmentData");
            }


            // Keep the scroll view from stealing touch events while the map is dragged
            mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
                @Override
                public void onTouch() {
                    // Stops the NestedScrollView from intercepting the rest of this gesture, so
                    // dragging the map pans the map instead of scrolling the page.
                    nestedScrollView.requestDisallowInterceptTouchEvent(true);
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns a fragment with no arguments. The caller must attach a "FragmentData" bundle before
     * the fragment resumes.
     */
    public static EventDetailFragment getInstance() {
        return new EventDetailFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item has an empty title and is shown only as the share icon, always in the bar.
        MenuItem shareMenu = menu.add(Menu.NONE, MENU_SHARE_ICON, Menu.NONE, "");
        shareMenu.setIcon(R.drawable.ic_action_share);
        shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case MENU_SHARE_ICON:
                // launch android chooser
                if (eventData != null) {
                    // Lists every activity that accepts plain-text ACTION_SEND and builds an
                    // explicit, labelled intent for each one, so each target can receive its own
                    // text.
                    final PackageManager pm = getActivity().getPackageManager();
                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setType("text/plain");
                    final List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                    final List<LabeledIntent> intents = new ArrayList<LabeledIntent>();
                    for (int i = 0; i < activities.size(); i++) {
                        final ResolveInfo info = activities.get(i);
                        final String packageName = info.activityInfo.packageName;
                        // Packages whose name contains "twitter" get the URL plus a "via" suffix
                        // and no subject. All others get the URL as text and the event title as
                        // subject.
                        if (packageName.contains("twitter")) {
                            final Intent specificIntent = new Intent();
                            final ComponentName name = new ComponentName(packageName, info.activityInfo.name);
                            specificIntent.setComponent(name);
                            specificIntent.setAction(Intent.ACTION_SEND);
                            specificIntent.setType("text/plain");
                            specificIntent.putExtra(Intent.EXTRA_TEXT, eventData.getEventUrl() + "\n" + "via @CsharpCorner");
                            final LabeledIntent target = new LabeledIntent(specificIntent, packageName, info.loadLabel(pm), info.icon);
                            intents.add(target);
                        } else {
                            final Intent specificIntent = new Intent();
                            final ComponentName name = new ComponentName(packageName, info.activityInfo.name);
                            specificIntent.setComponent(name);
                            specificIntent.setAction(Intent.ACTION_SEND);
                            specificIntent.setType("text/plain");
                            specificIntent.putExtra(Intent.EXTRA_TEXT, eventData.getEventUrl());
                            specificIntent.putExtra(Intent.EXTRA_SUBJECT, eventData.getEventTitle());
                            final LabeledIntent target = new LabeledIntent(specificIntent, packageName, info.loadLabel(pm), info.icon);
                            intents.add(target);
                        }
                    }

                    // createChooser needs one base intent, so the first labelled intent is removed
                    // and used as the base; the rest become initial intents, which prevents it
                    // from being listed twice. With three matches, the first is the base and two
                    // are extra. With no matches, the generic intent, which carries no text, is
                    // used.
                    final Intent chooser = Intent.createChooser(intents.isEmpty() ? intent : intents.remove(0), "Share via");
                    final LabeledIntent[] array = intents.toArray(new LabeledIntent[intents.size()]);
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, array);
                    startActivity(chooser);
                }
                // The click is consumed even when eventData is null, in which case nothing
                // happens.
                return true;
            case android.R.id.home:
                // Clears the shared banner image before handing navigation to the fragment
                // callback listener.
                eventImage.setImageResource(0);
                fragmentCallbackListener.showFragment(this, true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    String getViewNameForLog() {
        return "Event Detail Fragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the event on every resume, so data changed on another screen is fetched again.
        mPresenter.loadData(fragmentData.getEventId());
        // Reads the count that commentClick stored. It defaults to the current total (or 0 with no
        // event), so a missing key compares as "unchanged".
        int commentCount = PrefUtil.getInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, eventData != null ? eventData.getTotalComments() : 0);
        // A changed count is shown and the key removed so it is applied only once. For example, a
        // total of 5 and a stored 7 shows "7". A stored value equal to the total is left in place.
        if (eventData != null && commentCount != eventData.getTotalComments()) {
            commentCountTextView.setText(String.valueOf(commentCount));
            PrefUtil.remove(getActivity(), AppConstant.KEY_COMMENT_COUNT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After JoinEventActivity reports success, registration and the attendee count are updated
        // locally without waiting for a reload; for example, 41 becomes 42.
        if (requestCode == AppConstant.JOIN_EVENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            eventData.setIsRegistered(true);
            eventData.setAttendeesCount(eventData.getAttendeesCount() + 1);
            attendeesCountTextView.setText(NumberUtil.formatNumber(eventData.getAttendeesCount()));
            mJoinEventImageView.setImageResource(R.drawable.ic_deregister);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The app bar belongs to the activity and outlives this view, so the listener must be
        // removed here to stop callbacks into a fragment without a view.
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView because the cached root view and its
        // bindings are reused across view recreations.
        bindView.unbind();
        mPresenter = null;
        eventData = null;

    }

    @Override
    public void showNetworkErrorView() {
        // The snackbar is anchored to the description WebView, which is bound from the fragment
        // layout.
        Snackbar.make(simpleWebView, "" + getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void showServerErrorSnackBar() {
        Snackbar.make(simpleWebView, "" + getString(R.string.server_error_message), Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showLoginActivity(int request_code) {

    }

    @Override
    public void showEventDetail(EventDetailDataModel event) {
        // Assigned before the null check, so a null event clears eventData and leaves the views as
        // they were.
        eventData = event;
        if (eventData != null) {

            if (eventData.getIsWebinar()) {
                title = "Webinar Detail";
            } else {
                title = "Event Detail";
            }

            // Only physical events show the map. Their trimmed address is geocoded through the
            // presenter using the key from resources, and the result arrives in setLocation. The
            // address must not be null here.
            if (!eventData.getIsWebinar()) {
                mapFrameLayout.setVisibility(View.VISIBLE);
                mPresenter.getLatLngFromAddress(eventData.getAddress().trim(), getResources().getString(R.string.google_api_key));
            } else {
                mapFrameLayout.setVisibility(View.GONE);
            }

            leaderRelativeLayout.setVisibility(View.VISIBLE);
            countLinearLayout.setVisibility(View.VISIBLE);
            mJoinEventImageView.setVisibility(View.VISIBLE);

            // The chapter banner is loaded into the activity's header image, not into a view of
            // this fragment.
            Glide.with(this).load(ApiManager.getImageUrl(eventData.getChapterBanner()))
                    .centerCrop()
                    .placeholder(R.drawable.default_placeholder)
                    .crossFade()
                    .into(eventImage);

            eventtitleText.setText(eventData.getEventTitle());
            String time = eventData.getStartTime();
            // Only the date goes through DateUtil; the start time is appended as given, producing
            // "date, time".
            String date = DateUtil.getStringDate(eventData.getStartDate());
            dateTextView.setText(date + ", " + time);

            // Null leader fields leave whatever text the views already hold.
            if (eventData.getChapterLeaderName() != null) {
                leaderTextView.setText(eventData.getChapterLeaderName());
            }

            if (eventData.getChapterLeaderDescription() != null) {
                leaderDiscriptionTextView.setText(Html.fromHtml(eventData.getChapterLeaderDescription()));
            }
            // This only ever switches to the deregister icon. Going back to the register icon is
            // done in updateJoinEventStatus.
            if (eventData.getIsRegistered()) {
                mJoinEventImageView.setImageResource(R.drawable.ic_deregister);
            }

            attendeesCountTextView.setText(NumberUtil.formatNumber(eventData.getAttendeesCount()));

            commentCountTextView.setText(NumberUtil.formatNumber(eventData.getTotalComments()));
            if (eventData.getChapterLeaderPhotoURL() != null) {
                Glide.with(this).load(eventData.getChapterLeaderPhotoURL())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(leaderCircleImageView);
            }
            // The raw description is placed inside a styled span as HTML without escaping, so any
            // markup in it is rendered.
            String eventDetailHtml = "<span style='font-size: 12px; color:#8d8d8d;'>" + eventData.getEventDetail() + "</span>";
            // A new client is attached before loading, so links inside the loaded description go
            // through shouldOverrideUrlLoading.
            simpleWebView.setWebViewClient(new customWebViewClient(simpleWebView, eventData.getEventDetail()));
            loadHtmlData(simpleWebView, eventDetailHtml);

            // The start date is parsed with the millisecond pattern to decide whether the reminder
            // icon is useful. Once the start has passed, the icon becomes INVISIBLE, which keeps
            // its layout space.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            try {
                Date startDate = simpleDateFormat.parse(eventData.getStartDate());
                // The end date's parse result is discarded, but if it fails, control jumps to the
                // catch and the reminder icon keeps its current visibility.
                simpleDateFormat.parse(eventData.getEndDate());
                Calendar beginTimes = Calendar.getInstance();
                beginTimes.setTime(startDate);

                Calendar currentCal = Calendar.getInstance();
                if (currentCal.getTimeInMillis() > beginTimes.getTimeInMillis()) {
                    reminderImage.setVisibility(View.INVISIBLE);
                } else {
                    reminderImage.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void showUserProfileActivity(String uniqueName) {
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        intent.putExtra(UserProfileActivity.KEY_USER_UNIQUE_NAME, uniqueName);
        startActivity(intent);
    }

    @Override
    public void showCommentListActivity() {
        if (eventData != null) {
            // The comment list is opened for content type "event", keyed by the event id and
            // carrying the leader id. The count is sent as a string for that screen's header.
            ContentCommentsListFragment.FragmentData data = new ContentCommentsListFragment.FragmentData(eventData.getEventID(),
                    "event", eventData.getLeaderID());
            data.setTitle(eventData.getEventTitle());
            data.setCategoryImageUrl(eventData.getChapterBanner());
            data.setCommentCount(String.valueOf(eventData.getTotalComments()));
            Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        }

    }

    @Override
    public void showJoinEventActivity() {
        if (eventData != null) {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstant.KEY_CHAPTER_TITLE, eventData.getChapterTitle());
            bundle.putString(AppConstant.KEY_EVENT_TITLE, eventData.getEventTitle());
            bundle.putString(AppConstant.KEY_VENUE, eventData.getVenue());
            String startDate = DateUtil.getStringDate(eventData.getStartDate());
            String endDate = DateUtil.getStringDate(eventData.getEndDate());
            // Start and end are joined into single "start to end" strings for the date and the
            // time before being passed to the join screen.
            String date = startDate + " to " + endDate;
            bundle.putString(AppConstant.KEY_DATE, date);
            String startTime = eventData.getStartTime();
            String endTime = eventData.getEndTime();
            String time = startTime + " to " + endTime;
            bundle.putString(AppConstant.KEY_TIME, time);
            bundle.putString(AppConstant.KEY_CHAPTER_ID, eventData.getChapterID());
            bundle.putString(AppConstant.KEY_EVENT_ID, eventData.getEventID());

            Intent intent = new Intent(getActivity(), JoinEventActivity.class);
            intent.putExtras(bundle);
            // Started for a result so that onActivityResult can mark the user registered when the
            // join succeeds.
            startActivityForResult(intent, AppConstant.JOIN_EVENT_REQUEST_CODE);
        }
    }

    @Override
    public void updateJoinEventStatus() {
        // Reverses the local update from onActivityResult: the icon returns to register and the
        // attendee count drops by one, for example from 42 to 41.
        eventData.setIsRegistered(false);
        mJoinEventImageView.setImageResource(R.drawable.ic_register);
        eventData.setAttendeesCount(eventData.getAttendeesCount() - 1);
        attendeesCountTextView.setText(NumberUtil.formatNumber(eventData.getAttendeesCount()));
    }

    @Override
    public void setLocation(double lattitude, double longitude) {
        // Coordinates are stored even when the map isn't ready, so onMapReady can draw them later.
        this.lattitude = lattitude;
        this.longitude = longitude;
        if (googleMap != null) {
            // A latitude of exactly 0 is treated as "not resolved", so nothing is drawn for such a
            // result.
            if (lattitude != 0) {
                LatLng eventLocation = new LatLng(lattitude, longitude);
                // Clearing first removes an earlier marker, since a reload on each resume can
                // deliver the location again.
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(eventLocation).title(eventData.getAddress().trim()));
                CameraPosition cameraPosition = CameraPosition.builder()
                        .target(new LatLng(lattitude, longitude))
                        .zoom(12)
                        .build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    @Override
    public void setPresenter(EventDetailViewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {
        // loadingView is null before the first bind and after unbind in onDestroy, so progress
        // calls outside that window are ignored.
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
        // Null or empty messages show no dialog.
        if (message != null && message.length() > 0) {
            AlertDialogManager.showAlertDialogWithTitle(getActivity(), message);
        }
    }

    @Override
    public void logoutUser() {
        // Local recent-activity data is cleared before logging out. The login screen is then
        // started, and finishAffinity closes this activity and the ones below it in the task.
        RecentActivityLocalDataSource recentActivityLocalDataSource = RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance().getApplicationContext());
        recentActivityLocalDataSource.deleteAllRecentActivityData();
        LoginManager.getInstance().logoutUser(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ActivityCompat.finishAffinity(getActivity());
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }

    /**
     * Stores the WebView and the description it was created with. Only the link handling below is
     * overridden.
     */
    private class customWebViewClient extends WebViewClient {
        private WebView webView;
        private String description;

        public customWebViewClient(WebView webView, String description) {
            this.webView = webView;
            this.description = description;
        }

        // Open every link of the event description outside the WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself after the browser
            // intent is sent.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
            return true;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        int maxScroll = appBarLayout.getTotalScrollRange();
        // The offset is negative as the bar collapses, so abs(offset) divided by the range gives 0
        // when expanded and 1 when fully collapsed. With a range of 0, an offset of 0 gives NaN,
        // which hides the title.
        percentage = (float) Math.abs(offset) / (float) maxScroll;
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {

        // The title is shown only past the 0.9 threshold and cleared below it, so it appears just
        // as the header image scrolls away.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            collapsingToolbar.setTitle(title);
        } else {
            collapsingToolbar.setTitle("");
        }
    }

    private void loadHtmlData(WebView webView, String description) {

        // Loads the string as UTF-8 HTML with a fixed base URL and no history URL.
        webView.loadDataWithBaseURL("x-data://base", description,
                "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        // Only the two activity-owned icons registered in onCreateView are routed through here.
        switch (v.getId()) {
            case R.id.register_event_web_image:
                registerEventFromWeb();
                break;

            case R.id.save_remainder_image:
                setReminder();
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Only the first map instance is kept, even if this callback runs again.
        if (this.googleMap == null) {
            this.googleMap = googleMap;

        }
        // Place the marker only once a location has been resolved
        if (this.googleMap != null) {
            // Draws the marker if setLocation has already stored coordinates. Otherwise the marker
            // is drawn later by setLocation. Unlike setLocation, this path does not clear the map
            // first.
            if (lattitude != 0) {
                LatLng eventLocation = new LatLng(lattitude, longitude);
                this.googleMap.addMarker(new MarkerOptions().position(eventLocation).title(eventData.getAddress().trim()));
                CameraPosition cameraPosition = CameraPosition.builder()
                        .target(new LatLng(lattitude, longitude))
                        .zoom(12)
                        .build();
                this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            }
        }

    }

    private void setReminder() {
        if (eventData != null) {

            // The date part before the first space of each date is joined with the separate time
            // string and parsed as a 12-hour time with an AM/PM marker in the US locale, so a time
            // must look like "06:30 PM".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
            String[] startDateArray = eventData.getStartDate().split(" ");
            String[] endDateArray = eventData.getEndDate().split(" ");
            try {
                String startDateString = startDateArray[0] + " " + eventData.getStartTime();
                String endDateString = endDateArray[0] + " " + eventData.getEndTime();
                Date startDate = simpleDateFormat.parse(startDateString);
                Date endDate = simpleDateFormat.parse(endDateString);

                Calendar beginTimes = Calendar.getInstance();
                beginTimes.setTime(startDate);

                Calendar endTimes = Calendar.getInstance();
                endTimes.setTime(endDate);

                // Opens the calendar app's insert screen, prefilled with begin and end times,
                // title, venue and busy availability. The user still confirms the entry there.
                startActivity(new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimes.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimes.getTimeInMillis())
                        .putExtra(CalendarContract.Events.TITLE, eventData.getEventTitle())
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, eventData.getVenue())
                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY));
            } catch (ParseException e) {
                e.printStackTrace();
                // A date or time in any other format ends up here, and no calendar screen is
                // opened.
                Snackbar.make(simpleWebView, "Unable to set reminder for this event", Snackbar.LENGTH_SHORT).show();
            }

        }
    }

    private void registerEventFromWeb() {
        if (eventData != null) {
            // Registered users deregister through the presenter; everyone else is sent to the join
            // flow.
            if (eventData.getIsRegistered()) {
                mPresenter.deRegister(eventData.getEventID());
            } else {
                mPresenter.startJoinEventActivity();
            }
        }
    }

    /**
     * Event for user image clicked.
     */
    @OnClick(R.id.leader_textView)
    public void userImageClick() {
        // There is no eventData check here, so this relies on an event having been shown.
        mPresenter.startProfileActivity(eventData.getChapterLeaderUniqueName());
    }

    /**
     * Event for comment Button clicked.
     */
    @OnClick(R.id.comment_linearLayout)
    public void commentClick() {
        try {
            // Saves the displayed count so onResume can compare it with the reloaded total on
            // return. If the text is not a plain integer, nothing is stored, but the list still
            // opens.
            int count = Integer.valueOf(commentCountTextView.getText().toString());
            PrefUtil.putInt(getActivity(), AppConstant.KEY_COMMENT_COUNT, count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mPresenter.startCommentListActivity();
    }

    @OnClick(R.id.attendees_count_textview)
    public void attendeesClick() {
        if (eventData != null) {
            // The attendee list is opened inside ContentDetailActivity with its own FragmentData,
            // titled "Attendees".
            EventAttendeesListFragment.FragmentData data = new EventAttendeesListFragment.FragmentData("Attendees", eventData.getEventID());
            Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        }
    }

    @OnClick(R.id.map_Container)
    public void eventAddressClick() {
        if (eventData != null) {
            // Opens a full map screen inside ContentDetailActivity, which geocodes the untrimmed
            // address there.
            EventDetailMapFragment.FragmentData data = new EventDetailMapFragment.FragmentData("Event Location", eventData.getAddress());
            Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("FragmentData", data);
            startActivity(intent);
        }
    }

    /**
     * Parcelable argument carrying the event id and title, plus an optional screen title.
     */
    public static class FragmentData implements BaseFragmentData {
        String eventId;
        String eventTitle;
        String Title;

        /**
         * The screen title stays null unless setTitle is called.
         */
        public FragmentData(String eventId, String eventTitle) {
            this.eventId = eventId;
            this.eventTitle = eventTitle;
        }

        @Override
        public String getFragmentTitle() {
            return Title;
        }

        @Override
        public String getFragmentName() {
            return "EventDetailFragment";
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor below, or the
            // fields would be swapped.
            dest.writeString(eventId);
            dest.writeString(eventTitle);
            dest.writeString(Title);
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

        private FragmentData(Parcel in) {
            eventId = in.readString();
            eventTitle = in.readString();
            Title = in.readString();
        }
    }

    /**
     * Underlined clickable text that opens the same full map screen as tapping the map container.
     */
    private class AddressClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            eventAddressClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }
}
