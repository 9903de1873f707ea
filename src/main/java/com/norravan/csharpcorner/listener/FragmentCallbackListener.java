/*
 * Declares one callback that takes a BaseFragment and a back flag.
 */
package com.norravan.csharpcorner.listener;

import com.norravan.csharpcorner.views.fragments.BaseFragment;

public interface FragmentCallbackListener {

    void showFragment(BaseFragment fragment, boolean isBack);
}
