package com.norravan.csharpcorner.utils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Endless paging for a RecyclerView laid out inside a NestedScrollView (nested scrolling off):
 * calls onLoadMore once when a downward scroll of the parent comes within THRESHOLD_PX of its
 * bottom; not again until the list's item count grows or reset() is called.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {

    private static final int THRESHOLD_PX = 200;

    private final LinearLayoutManager mLayoutManager;
    private int mPreviousTotal = 0;
    private boolean mLoading = false;

    public EndlessParentScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= oldScrollY || v.getChildCount() == 0) {
            return;
        }
        int totalItemCount = mLayoutManager.getItemCount();
        if (totalItemCount == 0) {
            return;
        }
        if (totalItemCount < mPreviousTotal) {
            mPreviousTotal = totalItemCount;
        }
        if (mLoading && totalItemCount > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = totalItemCount;
        }
        View content = v.getChildAt(v.getChildCount() - 1);
        int distanceToBottom = content.getBottom() - (v.getHeight() + scrollY);
        if (!mLoading && distanceToBottom <= THRESHOLD_PX) {
            mLoading = true;
            mPreviousTotal = totalItemCount;
            onLoadMore();
        }
    }

    public void reset() {
        mPreviousTotal = 0;
        mLoading = false;
    }

    public abstract void onLoadMore();
}
