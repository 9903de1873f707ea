/*
 * Links ReactedUsersListFragment's four view fields to views looked up by id in a given root, and
 * releases them again. The constructor finds each id in source and casts it to the field's type;
 * if a view is missing, the error names the field. unbind nulls those fields and its own target
 * reference, so a later call can detect that it has already run.
 */
package com.norravan.csharpcorner.views.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.custom.NetworkConnectionView;

public class ReactedUsersListFragment_ViewBinding implements Unbinder {
    private ReactedUsersListFragment target;

    @UiThread
    public ReactedUsersListFragment_ViewBinding(ReactedUsersListFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.mNetworkConnectionView = Utils.findRequiredViewAsType(source, R.id.reacted_users_connectivity_view, "field 'mNetworkConnectionView'", NetworkConnectionView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.reacted_users_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ReactedUsersListFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.mNetworkConnectionView = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
