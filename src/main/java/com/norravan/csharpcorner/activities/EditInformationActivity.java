package com.norravan.csharpcorner.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.EditBioFragment;
import com.norravan.csharpcorner.views.fragments.EditPersonalInfoFragment;
import com.norravan.csharpcorner.views.fragments.EditSkillFragment;

/**
 * Hosts the own-profile editors (personal info, bio, skills), chosen by the name of the
 * FragmentData in the Intent extras. The editors finish this activity with RESULT_OK after a
 * successful save, which makes the profile reload.
 */
public class EditInformationActivity extends FragmentHostActivity {

    /**
     * Set by EditPersonalInfoFragment once a new profile picture was uploaded. Leaving the screen
     * afterwards then reports RESULT_OK as well, so the profile shows the new picture.
     */
    public static boolean isProfilePicEdit = false;

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_detail_activity);
        isProfilePicEdit = false;

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle args = getIntent().getExtras();
        BaseFragment.BaseFragmentData fragmentData = (BaseFragment.BaseFragmentData) args.get(AppConstant.KEY_FRAGMENT_DATA);
        BaseFragment fragment = null;
        switch (fragmentData.getFragmentName()) {
            case EditPersonalInfoFragment.TAG:
                fragment = EditPersonalInfoFragment.getInstance();
                break;
            case EditBioFragment.TAG:
                fragment = EditBioFragment.getInstance();
                break;
            case EditSkillFragment.TAG:
                fragment = EditSkillFragment.getInstance();
                break;
            default:
                break;
        }

        // The editors read their data back from the arguments under KEY_FRAGMENT_DATA.
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
        fragment.setArguments(bundle);

        getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame_article_detail, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the first editor after a photo upload makes the profile reload.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && isProfilePicEdit) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EditPersonalInfoFragment asks for the storage permission through this activity, so the
        // answer is passed on to it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame_article_detail;
    }
}
