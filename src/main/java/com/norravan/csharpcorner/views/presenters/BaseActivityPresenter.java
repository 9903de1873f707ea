/*
 * Keeps the four tab fragments of the main screen and forwards tab selections and logout
 * completion to its view. start creates each fragment once, and later calls keep the same
 * instances. The getters return null until start has run.
 */
package com.norravan.csharpcorner.views.presenters;

import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.data.source.local.RecentActivityLocalDataSource;
import com.norravan.csharpcorner.views.contracts.BaseActivityContract;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.HomeFragment;
import com.norravan.csharpcorner.views.fragments.MessageFragment;
import com.norravan.csharpcorner.views.fragments.NotificationFragment;
import com.norravan.csharpcorner.views.fragments.SuggestedFriendsFragment;

public class BaseActivityPresenter implements BaseActivityContract.Presenter {

    private BaseActivityContract.View mView;
    private HomeFragment homeFragment;
    private NotificationFragment notificationFragment;
    private MessageFragment messageFragment;
    /**
     * Holds the suggested-friends fragment that getUserAccountFragement returns for the user tab.
     */
    private SuggestedFriendsFragment userFragment;


    public BaseActivityPresenter(BaseActivityContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        if(homeFragment==null)
            homeFragment = new HomeFragment();

        if(notificationFragment==null)
            notificationFragment = new NotificationFragment();

        if(messageFragment==null)
            messageFragment = new MessageFragment();

        if(userFragment==null)
            userFragment = SuggestedFriendsFragment.getInstance();
    }

    @Override
    public void onHomeTabClicked() {
        mView.showHomeTab();
    }

    @Override
    public void changeHomeFragment(int itemId) {
        // The item id is passed to the view unchanged to choose the home content.
        mView.showHomeFragment(itemId);
    }

    @Override
    public void onNotificationTabClicked() {
        mView.showNotificationTab();
    }

    @Override
    public void onMessageTabClicked() {
        mView.showMessageTab();
    }

    @Override
    public void onUserTabClicked() {
        mView.showSocialNetworkTab();
    }

    @Override
    public BaseFragment getHomeFragement() {
        return homeFragment;
    }

    @Override
    public BaseFragment getNotificationFragement() {
        return notificationFragment;
    }

    @Override
    public BaseFragment getMessageFragement() {
        return  messageFragment;
    }

    @Override
    public BaseFragment getUserAccountFragement() {
        return userFragment;
    }

    /**
     * The recent-activity table is cleared through the application context, so that step does not
     * rely on mView.
     */
    @Override
    public void updateLogoutViews() {
        //update views after logout is complete
        mView.showLoginActivity();

        //empty the recent activity data table on logout
        RecentActivityLocalDataSource.getInstance(CSharpApplication.getInstance()
                .getApplicationContext()).deleteAllRecentActivityData();

    }
}
