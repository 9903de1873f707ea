/*
 * Base for paged lists: subclasses fill the data list and create and bind data rows, while the
 * base adds one trailing progress row while a further page loads. The item count and the row types
 * both come from the loading flag, which only setLoading changes. Because setLoading notifies at
 * index data.size(), turn loading off before appending the new page's items, so the removal is
 * reported at the index the progress row really had.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravan.csharpcorner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list adapter: data rows (view type 2) come from the subclass, and while a further page
 * loads a progress row (view type 1) follows the last one.
 */
public abstract class LoadMoreBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int VIEW_TYPE_LOADING = 1;
    /**
     * Subclasses receive this value in onCreateDataViewHolder unless they override getItemViewType
     * with types of their own.
     */
    static final int VIEW_TYPE_ITEM = 2;

    /**
     * Filled by subclasses; getItem reads it directly, so asking for the progress row's position
     * (data.size()) throws.
     */
    protected List<T> data = new ArrayList<>();
    private boolean loading;

    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row has nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            onBindDataViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and loading on, the count is 11: positions 0–9 are type 2 and position 10
        // is type 1.
        return loading && position == data.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return data.size() + (loading ? 1 : 0);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows or removes the progress row after the last item.
     */
    public void setLoading(boolean loading) {
        // Repeated calls with the same value stop here, so the row is never inserted twice or
        // removed when it is absent.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            // The new progress row sits right after the last item, at index data.size().
            notifyItemInserted(data.size());
        } else {
            // Reports the correct position only if data has not grown since the row was inserted.
            notifyItemRemoved(data.size());
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
