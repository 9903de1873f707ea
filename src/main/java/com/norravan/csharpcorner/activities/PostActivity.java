package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.listener.FragmentCallbackListener;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.PostCareerQuestionFragment;
import com.norravan.csharpcorner.views.fragments.PostInterviewQuestionFragment;
import com.norravan.csharpcorner.views.fragments.PostQuestionFragment;
import com.norravan.csharpcorner.views.fragments.PostStatusFragment;
import com.norravan.csharpcorner.views.fragments.SendNewMessageFragment;
import com.norravan.csharpcorner.views.fragments.ShareYourStoryFragment;

/**
 * Hosts one "post" screen (question, status, interview question, message, story, career question)
 * chosen by the name of the BaseFragmentData found in the Intent extras. The screen finishes this
 * activity with RESULT_OK after a successful post, so callers start it for a result.
 */
public class PostActivity extends AppCompatActivity implements FragmentCallbackListener {

    private BaseFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Callers put the data under KEY_FRAGMENT_DATA; the chosen screen reads it back from its
        // arguments under the same key.
        BaseFragment.BaseFragmentData fragmentData =
                getIntent().getExtras().getParcelable(AppConstant.KEY_FRAGMENT_DATA);
        getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

        // Names must match what the screens' FragmentData.getFragmentName returns.
        switch (fragmentData.getFragmentName()) {
            case "PostQuestionFragment":
                fragment = PostQuestionFragment.getInstance();
                break;
            case "PostStatusFragment":
                fragment = PostStatusFragment.getInstance();
                break;
            case "PostInterviewQuestionFragment":
                fragment = PostInterviewQuestionFragment.getInstance();
                break;
            case "SendNewMessageFragment":
                fragment = SendNewMessageFragment.getInstance();
                break;
            case "ShareYourStoryFragment":
                fragment = ShareYourStoryFragment.getInstance();
                break;
            case "PostCareerQuestionFragment":
                fragment = PostCareerQuestionFragment.getInstance();
                break;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
        fragment.setArguments(bundle);

        // The first screen has no back stack entry, so Back from it finishes the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.post_content_frame, fragment)
                    .commit();
        }
    }

    @Override
    public void showFragment(BaseFragment baseFragment, boolean isBack) {
        // isBack means "go back" and takes the same path as the Back key.
        if (isBack) {
            onBackPressed();
        } else if (baseFragment != null) {
            fragment = baseFragment;
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .replace(R.id.post_content_frame, baseFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests started by the activity itself (for example a social login) go to
        // the screen on top.
        fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.post_content_frame);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
