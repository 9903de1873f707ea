/*
 * Builds the navigation drawer list from a string-array resource and reports row clicks to a
 * listener by adapter position. Click handlers are attached as rows come onto the screen and are
 * removed as they leave. setUp ties a DrawerLayout to the toolbar through an
 * ActionBarDrawerToggle, and isOpen and closeMenuDrawer do nothing useful until setUp has run. The
 * listener is optional and is set through setDrawerListener.
 */
package com.norravan.csharpcorner.views.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.adapters.NavigationDrawerAdapter;
import com.norravan.csharpcorner.views.models.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer: one row per drawer_labels entry, whose position is the DrawerMenu id
 * handed to the listener. An empty label is a divider line.
 */
public class NavigationDrawerFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private DrawerLayout mDrawerLayout;
    private View mContainerView;
    /**
     * Stays null until setDrawerListener is called; until then a click only closes the drawer.
     */
    private FragmentDrawerListener mDrawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.drawer_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new NavigationDrawerAdapter(getActivity(), getItems()));
        // Handlers are set when rows attach instead of being bound per item, so the position is
        // looked up at click time.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull final View row) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the row no longer maps to an adapter item, for example
                        // while it is being removed, so the click is ignored.
                        int position = mRecyclerView.getChildAdapterPosition(v);
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The drawer starts closing before the listener is told.
                        closeMenuDrawer();
                        if (mDrawerListener != null) {
                            mDrawerListener.onDrawerItemSelected(v, position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
                // Detached rows lose their handler until they attach again.
                row.setOnClickListener(null);
            }
        });
        return view;
    }

    /**
     * Labels {"Home", "", "Settings"} give [item, null, item], and the rows keep positions 0, 1
     * and 2.
     */
    private List<NavDrawerItem> getItems() {
        String[] labels = getResources().getStringArray(R.array.drawer_labels);
        List<NavDrawerItem> items = new ArrayList<>(labels.length);
        for (String label : labels) {
            items.add(label.isEmpty() ? null : new NavDrawerItem(label, R.drawable.ic_drawer_item));
        }
        return items;
    }

    /**
     * Ties the drawer to the toolbar's navigation button.
     *
     * @param fragmentId id of this fragment in the activity layout, the drawer's content
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // The toggle drives the toolbar's drawer icon from drawer events. syncState sets the icon
        // to match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        mDrawerListener = listener;
    }

    public boolean isOpen() {
        // False before setUp.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeMenuDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
