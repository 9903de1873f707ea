/*
 * Hosts a two-tab search screen. onCreateView makes the activity's toolbar scroll off and
 * reappear, and inflates a layout holding a ViewPager. It then shows the activity's TabLayout and
 * links the two through a pager adapter that builds a content search page and a people search
 * page. The toolbar and tab strip are looked up in the activity, so this fragment only changes
 * their state. Pressing the home action passes this fragment to
 * fragmentCallbackListener.showFragment with true.
 */
package com.norravan.csharpcorner.views.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.norravan.csharpcorner.R;

public class SearchFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View v;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // This cast holds only when the toolbar's parent is an AppBarLayout. SCROLL with
        // ENTER_ALWAYS makes it scroll away with content and return on any upward scroll.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        toolbar.setLayoutParams(params);

        v = inflater.inflate(R.layout.fragment_search, container, false);
        // The tab strip is looked up in the activity, not in v, because it belongs to the host
        // layout.
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // Runs only after viewPager is assigned, since setupTabLayout uses both viewPager and
        // tabLayout.
        setupTabLayout();
        return v;
    }

    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                fragmentCallbackListener.showFragment(this,true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupTabLayout() {
        // The child fragment manager keeps the page fragments scoped to this fragment instead of
        // to the activity.
        FragmentManager manager = getChildFragmentManager();
        PagerAdapter adapter = new PagerAdapter(manager);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from getCount and getPageTitle, so tab 0 reads
        // Content and tab 1 reads People.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    String getViewNameForLog() {
        return "Main Search View";
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and save their state, so getItem can
     * be called again for a position and returns a new instance each time.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // getCount returns 2, so only positions 0 and 1 are requested; any other position
            // would leave fragment null.
            switch (position) {
                case 0:
                    fragment = new SearchContentFragment();
                    break;
                case 1:
                    fragment = new SearchPeopleFragment();
                    break;
            }

            return fragment;
        }


        @Override
        public int getCount() {
            return 2;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = "Content";
                    break;
                case 1:
                    title = "People";
                    break;
                // Unreachable with a count of 2; it returns a single space instead of null.
                default:
                    title = " ";
                    break;
            }
            return title;
        }


    }

}
