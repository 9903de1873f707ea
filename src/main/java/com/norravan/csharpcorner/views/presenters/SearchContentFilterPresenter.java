/*
 * Forwards filter selection, filter display and reset calls from the screen straight to its view,
 * holding no state but the view reference. After destroyInstances clears that reference, the
 * forwarding methods must no longer be called.
 */
package com.norravan.csharpcorner.views.presenters;

import com.norravan.csharpcorner.views.contracts.SearchContentFilterContract;

public class SearchContentFilterPresenter implements SearchContentFilterContract.Presenter {

    private SearchContentFilterContract.View mView;

    public SearchContentFilterPresenter(SearchContentFilterContract.View searchContentFilterView) {
        mView = searchContentFilterView;
    }

    @Override
    public void start() {

    }

    @Override
    public void setSelectedFilter(int filterIndex) {
        mView.setSelectedFilter(filterIndex);
    }

    @Override
    public void showSelectedFilter(int filterIndex) {
        mView.showSelectedFilter(filterIndex);
    }


    @Override
    public void destroyInstances() {
        mView = null;
    }

    @Override
    public void reset() {
        mView.reset();
    }
}
