package com.norravan.csharpcorner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.fragments.BaseFragment;
import com.norravan.csharpcorner.views.fragments.ChapterDetailFragment;
import com.norravan.csharpcorner.views.fragments.EventDetailFragment;

/**
 * Hosts the event and chapter screens. Both look up the collapsing app bar, banner image, title,
 * date and the register and reminder icons in this activity's layout. The first screen is chosen
 * by the name of the FragmentData in the Intent extras; a chapter pushes its events through
 * showFragment.
 */
public class EventDetailActivity extends FragmentHostActivity {

    /**
     * Extras of callers that send an event id and title instead of a FragmentData.
     */
    private static final String KEY_EVENT_ID = "keyeventid";
    private static final String KEY_EVENT_TITLE = "keyeventtitle";

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle args = getIntent().getExtras();
        BaseFragment.BaseFragmentData fragmentData = (BaseFragment.BaseFragmentData) args.get(AppConstant.KEY_FRAGMENT_DATA);
        if (fragmentData == null) {
            EventDetailFragment.FragmentData eventData = new EventDetailFragment.FragmentData(args.getString(KEY_EVENT_ID), args.getString(KEY_EVENT_TITLE));
            eventData.setTitle("Event Detail");
            fragmentData = eventData;
        }

        BaseFragment fragment;
        if (ChapterDetailFragment.TAG.equals(fragmentData.getFragmentName())) {
            fragment = ChapterDetailFragment.getInstance();
        } else {
            fragment = EventDetailFragment.getInstance();
        }

        // Both fragments read their data back from the arguments under "FragmentData".
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstant.KEY_FRAGMENT_DATA, fragmentData);
        fragment.setArguments(bundle);

        getSupportActionBar().setTitle(fragmentData.getFragmentTitle());

        // The first screen has no back stack entry, so Back from it finishes the activity.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.event_detail_container, fragment)
                    .commit();
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.event_detail_container;
    }
}
