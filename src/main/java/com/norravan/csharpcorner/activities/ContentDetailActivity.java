/*
 * Hosts one detail or list screen chosen at launch by name, then lets its fragments open further
 * screens on top of it. onCreate reads a BaseFragmentData parcel from the intent extras, turns its
 * fragment name into a fragment instance, gives that same parcel back to the fragment as arguments
 * and takes the toolbar title from it. Screens opened through showFragment go on the back stack,
 * and Back pops them first, then leaves full-screen video, then closes the activity. Activity
 * results are passed on to the fragment currently shown.
 */
package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.listener.FragmentCallbackListener;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.PrefUtil;
import com.norravan.csharpcorner.views.fragments.AnswerDetailsFragment;
import com.norravan.csharpcorner.views.fragments.ApplyJobFragment;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.BookmarksFragment;
import com.norravan.csharpcorner.views.fragments.CategoryDetailFragment;
import com.norravan.csharpcorner.views.fragments.CertificatesListFragment;
import com.norravan.csharpcorner.views.fragments.ChangeEmailFragment;
import com.norravan.csharpcorner.views.fragments.ChapterSeriesFragment;
import com.norravan.csharpcorner.views.fragments.ChildCommentListFragment;
import com.norravan.csharpcorner.views.fragments.CompanyDetailFragment;
import com.norravan.csharpcorner.views.fragments.ContentCommentsListFragment;
import com.norravan.csharpcorner.views.fragments.ContentDetailFragment;
import com.norravan.csharpcorner.views.fragments.ContentListFragment;
import com.norravan.csharpcorner.views.fragments.EventAttendeesListFragment;
import com.norravan.csharpcorner.views.fragments.EventDetailMapFragment;
import com.norravan.csharpcorner.views.fragments.FollowCategoryFragment;
import com.norravan.csharpcorner.views.fragments.FollowersListFragment;
import com.norravan.csharpcorner.views.fragments.FollowingListFragment;
import com.norravan.csharpcorner.views.fragments.FriendListFragment;
import com.norravan.csharpcorner.views.fragments.FriendPendingListFragment;
import com.norravan.csharpcorner.views.fragments.GeneralSettingsFragment;
import com.norravan.csharpcorner.views.fragments.IdeaDetailFragment;
import com.norravan.csharpcorner.views.fragments.InterviewDetailFragment;
import com.norravan.csharpcorner.views.fragments.InvitationsFragment;
import com.norravan.csharpcorner.views.fragments.JobDetailFragment;
import com.norravan.csharpcorner.views.fragments.LocationWiseJobListFragment;
import com.norravan.csharpcorner.views.fragments.MembersFeedActivityFragment;
import com.norravan.csharpcorner.views.fragments.MessageChatFragment;
import com.norravan.csharpcorner.views.fragments.MyProfileContentListFragment;
import com.norravan.csharpcorner.views.fragments.ReactedUsersListFragment;
import com.norravan.csharpcorner.views.fragments.SettingsNotificationFragment;
import com.norravan.csharpcorner.views.fragments.SettingsSocialSharingFragment;
import com.norravan.csharpcorner.views.fragments.UserProfileContentListFragment;
import com.norravan.csharpcorner.views.fragments.VideoListFragment;

public class ContentDetailActivity extends AppCompatActivity implements FragmentCallbackListener {

    /**
     * Callers must put the launch parcel in the intent extras under this key; the fragment later
     * reads it from its arguments under the same key.
     */
    public static final String KEY_FRAGMENT_DATA = "FragmentData";
    /**
     * Last fragment created in onCreate or pushed by showFragment; onActivityResult updates it
     * from the container before forwarding results.
     */
    private BaseFragment fragment = null;
    /**
     * The manager and transaction are kept only while the activity lives and are cleared in
     * onDestroy.
     */
    private FragmentTransaction ft;
    private FragmentManager fragmentManager;
    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_detail_activity);

        mToolBar = (Toolbar) findViewById(R.id.toolbar);

        // A fresh bundle, not the intent extras, so the fragment's arguments hold only the launch
        // parcel.
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            // The name must match a case label exactly, and labels are not always class names:
            // "AnswersFragment" yields AnswerDetailsFragment.
            BaseFragment.BaseFragmentData fragmentData = (BaseFragment.BaseFragmentData) args.get(KEY_FRAGMENT_DATA);
            switch (fragmentData.getFragmentName()) {
                case "ContentDetailFragment":
                    fragment = ContentDetailFragment.getInstance();
                    break;
                case "ContentListFragment":
                    fragment = ContentListFragment.getInstance();
                    break;
                case "UserProfileContentListFragment":
                    fragment = UserProfileContentListFragment.getInstance();
                    break;
                case "MyProfileContentListFragment":
                    fragment = MyProfileContentListFragment.getInstance();
                    break;
                case "CategoryDetailFragment":
                    fragment = CategoryDetailFragment.getInstance();
                    break;
                case "AnswersFragment":
                    fragment = AnswerDetailsFragment.getInstance();
                    break;
                case "ContentCommentsListFragment":
                    fragment = ContentCommentsListFragment.getInstance();
                    break;
                case "ChildCommentListFragment":
                    fragment = ChildCommentListFragment.getInstance();
                    break;
                case "FollowersListFragment":
                    fragment = FollowersListFragment.getInstance();
                    break;
                case "FollowingListFragment":
                    fragment = FollowingListFragment.getInstance();
                    break;
                case "FriendListFragment":
                    fragment = FriendListFragment.getInstance();
                    break;
                case "FriendPendingListFragment":
                    fragment = FriendPendingListFragment.getInstance();
                    break;
                case "MessageChatFragment":
                    fragment = MessageChatFragment.getInstance();
                    break;
                case "IdeaDetailFragment":
                    fragment = IdeaDetailFragment.getInstance();
                    break;
                case "MembersFeedActivityFragment":
                    fragment = MembersFeedActivityFragment.getInstance();
                    break;
                case "EventAttendeesListFragment":
                    fragment = EventAttendeesListFragment.getInstance();
                    break;
                case "FollowCategoryFragment":
                    fragment = FollowCategoryFragment.getInstance();
                    break;
                case "InvitationsFragment":
                    fragment = InvitationsFragment.getInstance();
                    break;
                case "GeneralSettingsFragment":
                    fragment = GeneralSettingsFragment.getInstance();
                    break;
                case "SettingsNotificationFragment":
                    fragment = SettingsNotificationFragment.getInstance();
                    break;
                case "SettingsSocialSharingFragment":
                    fragment = SettingsSocialSharingFragment.getInstance();
                    break;
                case "ChangeEmailFragment":
                    fragment = ChangeEmailFragment.getInstance();
                    break;
                case "ReactedUsersListFragment":
                    fragment = ReactedUsersListFragment.getInstance();
                    break;
                case "JobDetailFragment":
                    fragment = JobDetailFragment.getInstance();
                    break;
                case "ChapterSeriesFragment":
                    fragment = ChapterSeriesFragment.getInstance();
                    break;
                case "ApplyJobFragment":
                    fragment = ApplyJobFragment.getInstance();
                    break;
                case "CertificatesListFragment":
                    fragment = CertificatesListFragment.getInstance();
                    break;
                case "CompanyDetailFragment":
                    fragment = CompanyDetailFragment.getInstance();
                    break;
                case "LocationWiseJobListFragment":
                    fragment = LocationWiseJobListFragment.getInstance();
                    break;
                case "EventDetailMapFragment":
                    fragment = EventDetailMapFragment.getInstance();
                    break;
                case "InterviewDetailFragment":
                    // This fragment is built with newInstance, unlike the getInstance calls for
                    // the others.
                    fragment = InterviewDetailFragment.newInstance();
                    break;
                case "VideoListFragment":
                    fragment = VideoListFragment.getInstance();
                    break;
                case "BookmarksFragment":
                    fragment = BookmarksFragment.getInstance();
                    break;
                default:
                    break;
            }
            // The incoming parcel is passed on unchanged, so the fragment reads its own name,
            // title and data from it.
            bundle.putParcelable(KEY_FRAGMENT_DATA, fragmentData);
            fragment.setArguments(bundle);

            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();

            // After recreation the FragmentManager restores the fragment that was showing, so the
            // freshly built instance is not added a second time.
            if (savedInstanceState == null) {
                ft.replace(R.id.content_frame_article_detail, fragment);
                ft.commit();
            }

            // The toolbar is set up on every create, including recreation, so the title always
            // comes from the launch parcel.
            setSupportActionBar(mToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

        }
    }

    /**
     * With isBack true this acts like pressing Back and ignores baseFragment; otherwise a non-null
     * fragment replaces the container with animations and is pushed on the back stack. For
     * example, launch screen, then push A, then push B: Back shows A, Back again shows the launch
     * screen.
     */
    @Override
    public void showFragment(BaseFragment baseFragment, boolean isBack) {
        if (isBack)
            onBackPressed();
        else {
            if (baseFragment != null) {
                fragment = baseFragment;
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).replace(R.id.content_frame_article_detail, baseFragment)
                        .addToBackStack(null).commit();
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Pushed screens are popped first; the full-screen player is only checked once the back
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        else if (ContentDetailFragment.isFullScreen) {
            ContentDetailFragment.youTubePlayer.setFullscreen(false);
        }
        else {
            // Nothing left to pop and no full-screen video, so the activity closes as usual.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored comment count is reset to 0 each time this activity is destroyed.
        PrefUtil.putInt(ContentDetailActivity.this, AppConstant.KEY_COMMENT_COUNT, 0);
        fragmentManager = null;
        ft = null;
        // Clearing the static player stops it from holding on to this activity's screen after it
        // is gone.
        ContentDetailFragment.youTubePlayer = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the fragment currently shown in the container. fragment stays null if no
        // fragment was ever created.
        android.support.v4.app.Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame_article_detail);
        // Reading the container picks up the fragment actually on screen, which may differ from
        // the field after a back stack pop; content that is not a BaseFragment leaves the field as
        // it was.
        if (current instanceof BaseFragment) {
            fragment = (BaseFragment) current;
        }
        if(fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
