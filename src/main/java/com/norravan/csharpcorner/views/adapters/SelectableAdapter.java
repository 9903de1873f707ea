/*
 * Keeps the selected positions in a SparseBooleanArray that holds only true entries, so its size
 * is the selected count and its keys, in ascending order, are the selected positions. Every change
 * redraws just the affected row through notifyItemChanged. Selections are stored by position, so
 * they stay on the same indexes when rows are inserted or removed.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that keeps which positions are selected.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Selects an unselected position and unselects a selected one.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            // Deleting instead of storing false keeps only selected entries, so size() still
            // equals the selected count.
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void setSelectedPosition(int position) {
        // Adds to the current selection without clearing the others; selecting an already selected
        // position just redraws it.
        selectedItems.put(position, true);
        notifyItemChanged(position);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * The selected positions, in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
