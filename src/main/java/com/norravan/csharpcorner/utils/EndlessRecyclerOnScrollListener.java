package com.norravan.csharpcorner.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once when a downward scroll brings the last visible item within
 * VISIBLE_THRESHOLD items of the end; it is not called again until the item count grows (the next
 * page arrived) or reset() is called. Works for GridLayoutManager too (a LinearLayoutManager).
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager mLayoutManager;
    private int mPreviousTotal = 0;
    private boolean mLoading = false;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int totalItemCount = mLayoutManager.getItemCount();
        if (totalItemCount == 0) {
            return;
        }
        if (totalItemCount < mPreviousTotal) {
            // The list shrank (e.g. a loading row was removed): wait for it to grow again.
            mPreviousTotal = totalItemCount;
        }
        if (mLoading && totalItemCount > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = totalItemCount;
        }
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        if (!mLoading && lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
            mLoading = true;
            mPreviousTotal = totalItemCount;
            onLoadMore();
        }
    }

    /**
     * Clears the paging state, for a reload from the first page.
     */
    public void reset() {
        mPreviousTotal = 0;
        mLoading = false;
    }

    public abstract void onLoadMore();
}
