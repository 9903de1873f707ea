package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.listener.FragmentCallbackListener;
import com.norravan.csharpcorner.views.fragments.BaseFragment;

/**
 * A screen that shows one fragment in a container, pushes later ones onto the back stack through
 * showFragment and hands activity results to the one on top, as ContentDetailActivity does.
 */
public abstract class FragmentHostActivity extends AppCompatActivity implements FragmentCallbackListener {

    /**
     * Id of the container the fragments are shown in.
     */
    protected abstract int getContainerId();

    @Override
    public void showFragment(BaseFragment baseFragment, boolean isBack) {
        // As in ContentDetailActivity, true means "go back" and baseFragment is then ignored.
        if (isBack)
            onBackPressed();
        else {
            if (baseFragment != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .replace(getContainerId(), baseFragment)
                        .addToBackStack(null).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the screen now on top.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
