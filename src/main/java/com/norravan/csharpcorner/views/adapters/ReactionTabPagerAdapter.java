/*
 * Supplies one pager page per reaction type, each a ReactedUsersListSubFragment told which content
 * and reaction type to list. With more than one type, an extra first entry "All" is put in front,
 * and pages carry no titles.
 */
package com.norravan.csharpcorner.views.adapters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.fragments.ReactedUsersListSubFragment;

import java.util.List;

public class ReactionTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mEmotionTypesList;
    private List<String> mEmotionTypeCountsList;
    private String mContentId, mContentType;
    private int mTotalLikeCount;

    public ReactionTabPagerAdapter(FragmentManager fm, List<String> emotionTypeCountsList, List<String> emotionTypesList, String contentType, String contentId, int totalLikeCount) {
        super(fm);
        mEmotionTypesList = emotionTypesList;
        mEmotionTypeCountsList = emotionTypeCountsList;
        mContentId = contentId;
        mContentType = contentType;
        mTotalLikeCount = totalLikeCount;
        // Inserts into the caller's lists themselves, so both grow by one. Example: types [a, b]
        // with counts [3, 4] and total 7 become [All, a, b] and [7, 3, 4]. With a single type
        // nothing is added.
        if (mEmotionTypesList.size() > 1) {
            mEmotionTypesList.add(0, "All");
            mEmotionTypeCountsList.add(0, String.valueOf(mTotalLikeCount));
        }
    }

    @Override
    public Fragment getItem(int position) {
        Bundle data = new Bundle();
        data.putString("content_id", mContentId);
        data.putString("content_type", mContentType);
        // The current user's author id is read each time a page is made, not once in the
        // constructor.
        data.putString("login_user_id", LoginManager.getInstance().getUserData().getAuthorID());
        data.putString("emotion_type_id", mEmotionTypesList.get(position));
        ReactedUsersListSubFragment instance = ReactedUsersListSubFragment.getInstance();
        instance.setArguments(data);
        return instance;
    }

    @Override
    public int getCount() {
        return mEmotionTypesList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

}
