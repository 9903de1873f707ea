/*
 * Declares a single no-argument callback, onLoadMore, for implementers to handle.
 */
package com.norravan.csharpcorner.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
