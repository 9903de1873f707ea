package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.UserProfileFragment;

/**
 * Shows the profile of the member whose unique name comes in the Intent extras. Later screens are
 * pushed onto the back stack through showFragment.
 */
public class UserProfileActivity extends FragmentHostActivity {

    /**
     * Extra holding the unique name of the member to show. The extras are handed to
     * UserProfileFragment as its arguments, where it is read back under the same key.
     */
    public static final String KEY_USER_UNIQUE_NAME = "UserUniqueName";
    /**
     * Argument key of UserContributionFragment: a MemberDataModel with the member's contributions
     * and awards.
     */
    public static final String KEY_CONTRIBUTION = "Contribution";

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_detail_activity);

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.user_profile_title));

        if (savedInstanceState != null) {
            return;
        }

        BaseFragment fragment = UserProfileFragment.getInstance();
        // The fragment treats "no arguments" as the signed-in user's own profile, so arguments are
        // only set when the caller passed extras.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            fragment.setArguments(intent.getExtras());
        }

        // The first screen has no back stack entry, so Back from it finishes the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame_article_detail, fragment)
                .commit();
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame_article_detail;
    }
}
