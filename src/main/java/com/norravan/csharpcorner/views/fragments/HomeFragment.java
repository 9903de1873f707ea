package com.norravan.csharpcorner.views.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravan.csharpcorner.R;

/**
 * The home tab: the feed, recent, trending, forums, ideas, learn and events screens as pages of
 * a ViewPager tied to the activity's top tab strip.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Key under which a screen's BaseFragmentData goes into the Intent that opens it.
     */
    public static final String KEY_FRAGMENT_DATA = "FragmentData";

    private static final String[] TITLES = {"Feed", "Recent", "Trending", "Forums", "Ideas", "Learn", "Events"};

    private ViewPager mViewPager;
    private int mSelectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.home_view_pager);
        // The one HomeFragment is shown again after other screens replaced it: its pages then live
        // in a new child FragmentManager, so the pager must not restore the old pages' state.
        mViewPager.setSaveEnabled(false);
        mViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        mViewPager.setCurrentItem(mSelectedTab);
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setVisibility(View.VISIBLE);
        logFragmentView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSelectedTab = mViewPager.getCurrentItem();
        mViewPager = null;
    }

    /**
     * Shows the page at position; before the pages exist, the position is kept for them.
     */
    public void updateTabSelection(int position) {
        mSelectedTab = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    String getViewNameForLog() {
        return "Home View";
    }

    private static class HomePagerAdapter extends FragmentStatePagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FeedActivityFragment();
                case 1:
                    return new RecentFragment();
                case 2:
                    return new TrendingFragment();
                case 3:
                    return new AnswersFragment();
                case 4:
                    return new IdeasFragment();
                case 5:
                    return new LearnFragment();
                default:
                    return new EventListFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
