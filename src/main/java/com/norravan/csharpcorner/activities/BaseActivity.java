/*
 * Shared shell for screens with a toolbar, a navigation drawer and a four-icon bottom tab bar, all
 * showing their content as a fragment in one container. onCreate inflates the subclass layout,
 * then creates and starts the presenter, looks up the views, wires the toolbar and drawer, and
 * builds the tabs. Bottom tab taps and the drawer's Home item go through the presenter, which
 * answers through the show*Tab methods; other drawer items replace the fragment directly and hide
 * both tab bars. Subclasses supply the layout, toolbar title, login launch and timer stop.
 */
package com.norravan.csharpcorner.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.constants.BottomTabMenu;
import com.norravan.csharpcorner.constants.DrawerMenu;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NetworkUtil;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.contracts.BaseActivityContract;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.BookmarksFragment;
import com.norravan.csharpcorner.views.fragments.CareerFragment;
import com.norravan.csharpcorner.views.fragments.CertificationGridFragment;
import com.norravan.csharpcorner.views.fragments.ChaptersFragment;
import com.norravan.csharpcorner.views.fragments.ContentListFragment;
import com.norravan.csharpcorner.views.fragments.FeedbackFragment;
import com.norravan.csharpcorner.views.fragments.HomeFragment;
import com.norravan.csharpcorner.views.fragments.InterviewsFragment;
import com.norravan.csharpcorner.views.fragments.InviteFriendsFragment;
import com.norravan.csharpcorner.views.fragments.JobsFragment;
import com.norravan.csharpcorner.views.fragments.NavigationDrawerFragment;
import com.norravan.csharpcorner.views.fragments.SettingsFragment;
import com.norravan.csharpcorner.views.fragments.StoriesFragment;
import com.norravan.csharpcorner.views.fragments.TechnologiesListFragment;
import com.norravan.csharpcorner.views.fragments.UserProfileFragment;
import com.norravan.csharpcorner.views.fragments.VideoListFragment;
import com.norravan.csharpcorner.views.presenters.BaseActivityPresenter;

public abstract class BaseActivity extends AppCompatActivity implements NavigationDrawerFragment.FragmentDrawerListener, BaseActivityContract.View {

    private Toolbar mToolBar;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private BaseActivityContract.Presenter mPresenter;
    /**
     * Bundle key under which drawer items hand their Parcelable FragmentData to list fragments as
     * arguments.
     */
    public static String KEY_FRAGMENT_DATA = "FragmentData";
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceIdentifier());
        // The presenter is started before the toolbar, drawer and tabs are looked up, so anything
        // start() does runs before those views are wired.
        mPresenter = new BaseActivityPresenter(this);
        mPresenter.start();
        // loadViewComponents must come first because the next two steps use mToolBar and
        // mNavigationDrawerFragment.
        loadViewComponents();
        loadInfoToolbar();
        loadInfoDrawerMenu();
        setBottomTabLayout();
    }


    /**
     * Get the View component of activity layout must be
     * declared in subclass
     *
     * @return int
     */
    protected abstract int getLayoutResourceIdentifier();

    /**
     * Get the title string resource identifier required
     * to set toolbar title. must be declared in subclass
     *
     * @return int
     */
    protected abstract int getTitleToolBar();

    /**
     * Start the login screen, must be
     * declared in subclass
     */
    protected abstract void startLoginActivity();

    /**
     * Loads all the View components of activity layout
     * like toolbar, navigation drawer fragment etc.
     */
    private void loadViewComponents() {
        // The drawer fragment is declared in the layout under this id, and the same id is passed
        // again to setUp below.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.screen_default_navigation_drawer);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Sets the toolbar as action bar and
     * sets its title.
     */
    private void loadInfoToolbar() {
        // getSupportActionBar on the next line returns the bar backed by this toolbar only after
        // this call.
        setSupportActionBar(mToolBar);
        // getTitleToolBar returns a string resource id, so the int overload of setTitle is used
        // here rather than the private String one.
        getSupportActionBar().setTitle(getTitleToolBar());
    }

    /**
     * Load the navigation drawer fragment UI
     * and its listeners.
     */
    private void loadInfoDrawerMenu() {
        mNavigationDrawerFragment.setUp(R.id.screen_default_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolBar);
        // Registers this activity so that drawer taps arrive in onDrawerItemSelected.
        mNavigationDrawerFragment.setDrawerListener(this);
    }

    /**
     * Builds the bottom tabs with custom icon views, marks Home as active and attaches the
     * listener last, so adding the tabs never calls the presenter.
     */
    private void setBottomTabLayout() {
        // Array index becomes the tab position, so this order must match the BottomTabMenu
        // positions used by getTabAt elsewhere.
        int[] tabsIcon = {R.drawable.tab_home_selector,
                R.drawable.tab_notification_selector,
                R.drawable.tab_message_selector,
                R.drawable.tab_user_selector};

        tabLayout = (TabLayout) findViewById(R.id.bottomtabs);

        // The bound of 4 matches the length of tabsIcon; adding an icon needs this bound changed
        // too.
        for (int i = 0; i < 4; i++) {
            // Each tab gets its own inflated view, which also holds the counter badge that
            // setTabCounts shows or hides.
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_tab_icon_layout, null);
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(tabsIcon[i]);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        // Sets the selected state on Home's custom view so its selector drawable shows as active
        // on launch.
        tabLayout.getTabAt(BottomTabMenu.HOME).getCustomView().setSelected(true);
        tabLayout.setOnTabSelectedListener(mSelector);

    }

    /**
     * Maps the selected tab's position to one presenter call; unselect and reselect do nothing, so
     * tapping the already active tab does not reload it.
     */
    private TabLayout.OnTabSelectedListener mSelector = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case BottomTabMenu.HOME:
                    mPresenter.onHomeTabClicked();
                    break;
                case BottomTabMenu.NOTIFICATION:
                    mPresenter.onNotificationTabClicked();
                    break;
                case BottomTabMenu.MESSAGE:
                    mPresenter.onMessageTabClicked();
                    break;
                case BottomTabMenu.USER:
                    mPresenter.onUserTabClicked();
                    break;

            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Set notifications and messages badges counts
     *
     * @param messageCount
     * @param notificationCount
     */

    void setTabCounts(int messageCount, int notificationCount) {

        // Home and user tabs never show a badge, whatever the counts.
        tabLayout.getTabAt(BottomTabMenu.HOME).getCustomView().findViewById(R.id.counter).setVisibility(View.GONE);
        tabLayout.getTabAt(BottomTabMenu.USER).getCustomView().findViewById(R.id.counter).setVisibility(View.GONE);

        // Zero or a negative count hides the badge; for example notificationCount 3 shows "3" and
        // 0 hides it.
        if (notificationCount > 0) {
            tabLayout.getTabAt(BottomTabMenu.NOTIFICATION).getCustomView().findViewById(R.id.counter).setVisibility(View.VISIBLE);
            ((TextView) tabLayout.getTabAt(BottomTabMenu.NOTIFICATION).getCustomView().findViewById(R.id.counter)).setText(String.valueOf(notificationCount));
        } else
            tabLayout.getTabAt(BottomTabMenu.NOTIFICATION).getCustomView().findViewById(R.id.counter).setVisibility(View.GONE);

        // Same rule as notifications: messageCount 5 shows "5", anything not above zero hides the
        // badge.
        if (messageCount > 0) {
            tabLayout.getTabAt(BottomTabMenu.MESSAGE).getCustomView().findViewById(R.id.counter).setVisibility(View.VISIBLE);
            ((TextView) tabLayout.getTabAt(BottomTabMenu.MESSAGE).getCustomView().findViewById(R.id.counter)).setText(String.valueOf(messageCount));
        } else
            tabLayout.getTabAt(BottomTabMenu.MESSAGE).getCustomView().findViewById(R.id.counter).setVisibility(View.GONE);
    }


    /**
     * Home goes through the presenter; Rate App and Log Out neither change the fragment nor touch
     * the tab bars; every other item hides both tab bars, replaces the container and sets a fixed
     * title. A position with no matching case does nothing.
     */
    @Override
    public void onDrawerItemSelected(View view, int position) {
        switch (position) {
            case DrawerMenu.HOME:
                mPresenter.onHomeTabClicked();
                setTitle(getResources().getString(R.string.app_name));
                break;

            case DrawerMenu.TECHNOLOGIES:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new TechnologiesListFragment());
                setTitle("Technologies");
                break;

            case DrawerMenu.ARTICLES:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                // Articles and Blogs share ContentListFragment and differ only in the label
                // carried by the FragmentData passed as arguments.
                ContentListFragment.FragmentData fragmentData = new ContentListFragment.FragmentData("Articles");
                Bundle bundle = new Bundle();
                BaseFragment fragment = ContentListFragment.getInstance();
                bundle.putParcelable(KEY_FRAGMENT_DATA, fragmentData);
                // Arguments are attached before the transaction commits, so the fragment can read
                // them when it is created.
                fragment.setArguments(bundle);
                fragmentTransaction(fragment);
                setTitle("Articles");
                break;

            case DrawerMenu.BLOGS:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                ContentListFragment.FragmentData blogContentData = new ContentListFragment.FragmentData("Blogs");
                Bundle blogBundle = new Bundle();
                BaseFragment blogFragment = ContentListFragment.getInstance();
                blogBundle.putParcelable(KEY_FRAGMENT_DATA, blogContentData);
                blogFragment.setArguments(blogBundle);
                fragmentTransaction(blogFragment);
                setTitle("Blogs");
                break;

            case DrawerMenu.VIDEOS:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                // Videos use VideoListFragment's own FragmentData type but the same bundle key.
                VideoListFragment.FragmentData videoContentData = new VideoListFragment.FragmentData("Videos");
                Bundle videoBundle = new Bundle();
                BaseFragment videoFragment = VideoListFragment.getInstance();
                videoBundle.putParcelable(KEY_FRAGMENT_DATA, videoContentData);
                videoFragment.setArguments(videoBundle);
                fragmentTransaction(videoFragment);
                setTitle("Videos");
                break;

            case DrawerMenu.CHAPTERS:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new ChaptersFragment());
                setTitle("Chapters");
                break;

            case DrawerMenu.CAREER:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new CareerFragment());
                setTitle("Career Advice");
                break;

            case DrawerMenu.JOBS:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new JobsFragment());
                setTitle("Jobs");
                break;

            case DrawerMenu.CERTIFICATION:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new CertificationGridFragment());
                setTitle("Certifications");
                break;

            case DrawerMenu.STORIES:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new StoriesFragment());
                setTitle("Stories");
                break;

            case DrawerMenu.INTERVIEWS:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                // This fragment is built with newInstance instead of its constructor.
                fragmentTransaction(InterviewsFragment.newInstance());
                setTitle("Interviews");
                break;

            case DrawerMenu.MY_ACCOUNT:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new UserProfileFragment());
                setTitle("My Account");
                break;

            case DrawerMenu.BOOKMARKS:
                setBottomTabVisibility(false);

                setTopTabVisibility(false);
                fragmentTransaction(new BookmarksFragment());
                setTitle("Bookmarks");
                break;

            case DrawerMenu.SETTINGS:
                setBottomTabVisibility(false);

                setTopTabVisibility(false);
                fragmentTransaction(new SettingsFragment());
                setTitle("Settings");
                break;

            case DrawerMenu.FEEDBACK:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new FeedbackFragment());
                setTitle("Feedback");
                break;

            case DrawerMenu.INVITE_FRIENDS:
                setBottomTabVisibility(false);
                setTopTabVisibility(false);
                fragmentTransaction(new InviteFriendsFragment());
                setTitle("Invite Friends");
                break;

            case DrawerMenu.RATEAPP:
                // Rating leaves the current fragment, title and tab bars unchanged.
                Utility.rateTheApp(this);
                break;

            case DrawerMenu.LOG_OUT:
                // Logging out from the drawer only happens after the user confirms in the dialog.
                showLogoutDialog();
                break;
        }
    }

    /**
     * Replaces whatever is in the container without adding a back stack entry, so Back does not
     * return to the previous fragment; a null fragment is ignored.
     */
    private void fragmentTransaction(Fragment fragment) {
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmeForTabbedLayout, fragment).commit();
    }


    /**
     * Shows the presenter's home fragment with both tab bars, resets its top tabs to the first
     * one, and selects the Home bottom tab; select() fires onTabSelected on mSelector if Home was
     * not already selected, or the empty onTabReselected if it was.
     */
    @Override
    public void showHomeTab() {
        setTitle(getResources().getString(R.string.app_name));
        fragmentTransaction(mPresenter.getHomeFragement());
        setBottomTabVisibility(true);
        setTopTabVisibility(true);
        ((HomeFragment) mPresenter.getHomeFragement()).updateTabSelection(0);
        ((TabLayout) this.findViewById(R.id.bottomtabs)).getTabAt(BottomTabMenu.HOME).select();
    }

    /**
     * Only the home screen uses the top tabs, so they are hidden for notifications.
     */
    @Override
    public void showNotificationTab() {
        setTitle(getString(R.string.notifications_title_name));
        setBottomTabVisibility(true);
        setTopTabVisibility(false);
        fragmentTransaction(mPresenter.getNotificationFragement());
        ((TabLayout) this.findViewById(R.id.bottomtabs)).getTabAt(BottomTabMenu.NOTIFICATION).select();
    }

    @Override
    public void showMessageTab() {

        setTitle(getString(R.string.messages_title_name));

        setBottomTabVisibility(true);
        setTopTabVisibility(false);
        fragmentTransaction(mPresenter.getMessageFragement());
        ((TabLayout) this.findViewById(R.id.bottomtabs)).getTabAt(BottomTabMenu.MESSAGE).select();
    }

    /**
     * The user tab shows no toolbar title.
     */
    @Override
    public void showSocialNetworkTab() {
        setTitle("");
        setBottomTabVisibility(true);
        setTopTabVisibility(false);
        fragmentTransaction(mPresenter.getUserAccountFragement());
        ((TabLayout) this.findViewById(R.id.bottomtabs)).getTabAt(BottomTabMenu.USER).select();
    }

    /**
     * Switches the home fragment's top tab without replacing the container; the presenter's home
     * fragment must be a HomeFragment or the cast fails.
     */
    @Override
    public void showHomeFragment(int position) {
        ((HomeFragment) mPresenter.getHomeFragement()).updateTabSelection(position);
    }

    @Override
    public boolean isNetworkConnected() {
        // The application context is used for the connectivity check rather than the activity
        // itself.
        return NetworkUtil.isNetworkConnected(getApplicationContext());
    }

    /**
     * GONE rather than INVISIBLE, so the bar stops taking space and the content area can use it.
     */
    private void setBottomTabVisibility(boolean visible) {
        if (visible)
            findViewById(R.id.bottomtabs).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.bottomtabs).setVisibility(View.GONE);
    }

    /**
     * Same rule for the top tabs: GONE removes them from layout.
     */
    private void setTopTabVisibility(boolean visibility) {
        if (visibility)
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.tabs).setVisibility(View.GONE);
    }

    /**
     * A String overload that sets the support action bar's title; calls with a String argument
     * resolve here instead of Activity.setTitle.
     */
    private void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Opens feedback the same way as the drawer's Feedback item, without going through the drawer.
     */
    void setFeedbackFragment(){
        setBottomTabVisibility(false);
        setTopTabVisibility(false);
        fragmentTransaction(new FeedbackFragment());
        setTitle("Feedback");
    }

    void hideNavigationView() {
        mNavigationDrawerFragment.closeMenuDrawer();
    }

    public boolean isOpen() {
        return mNavigationDrawerFragment.isOpen();
    }

    /**
     * Logs out without confirmation, in the same order as the dialog's Yes button: clear the
     * session, let the presenter update the views, then stop the subclass timer.
     */
    private void logoutUser() {
        LoginManager.getInstance().logoutUser(BaseActivity.this);
        mPresenter.updateLogoutViews();
        stopTimer();
    }

    /**
     * Builds a Yes/No confirmation; only Yes logs out, and both buttons dismiss the dialog.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Logout");

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Session is cleared before the presenter updates the views, and the timer is
                    // stopped last.
                    public void onClick(DialogInterface dialog, int id) {
                        LoginManager.getInstance().logoutUser(BaseActivity.this);
                        mPresenter.updateLogoutViews();
                        stopTimer();
                        dialog.cancel();
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns the fragment currently in the shared container, or null before any transaction has
     * put one there.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmeForTabbedLayout);
    }

    /**
     * Called after logout so a subclass can stop its running timer.
     */
    protected abstract void stopTimer();


}
