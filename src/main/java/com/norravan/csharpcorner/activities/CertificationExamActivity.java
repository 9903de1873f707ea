package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.listener.FragmentCallbackListener;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.CertificationExamFragment;

/**
 * Hosts one exam: CertificationExamFragment with its question pages, then the ScoreFragment that a
 * page shows through showFragment once the answers are submitted.
 */
public class CertificationExamActivity extends AppCompatActivity implements FragmentCallbackListener {

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_detail_activity);

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller puts a CertificationExamFragment.FragmentData (exam name and id) under
        // KEY_FRAGMENT_DATA; the extras become the fragment's arguments, where it is read back.
        Bundle args = getIntent().getExtras();
        CertificationExamFragment.FragmentData fragmentData = (CertificationExamFragment.FragmentData) args.get(AppConstant.KEY_FRAGMENT_DATA);
        getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

        BaseFragment fragment = CertificationExamFragment.getInstance();
        fragment.setArguments(args);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame_article_detail, fragment)
                    .commit();
        }
    }

    @Override
    public void showFragment(BaseFragment baseFragment, boolean isBack) {
        // As in ContentDetailActivity, true means "go back" and baseFragment is then ignored.
        if (isBack)
            onBackPressed();
        else {
            if (baseFragment != null) {
                // The score replaces the submitted exam without a back stack entry: the exam
                // cannot be taken again from here, so Back from the score closes the activity.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit)
                        .replace(R.id.content_frame_article_detail, baseFragment)
                        .commit();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the screen now on top.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame_article_detail);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
