/*
 * Shows a list of Designation entries as checkboxes and keeps each entry's selected flag in step
 * with its checkbox. A tap writes the new state into the model, redraws the list and calls
 * WhatAreYouItemListener.onCheckedChange. Afterwards, callers can read the selection back as a
 * comma-joined string of titles or as a count. The list is held by reference, so selection changes
 * land in the caller's Designation objects.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.Designation;

import java.util.List;

public class DesignationAdapter extends BaseAdapter {

    private Context mContext;
    private List<Designation> designations;
    private WhatAreYouItemListener mItemListener;

    public DesignationAdapter(Context context,
                              List<Designation> designations,
                              WhatAreYouItemListener itemListener) {
        mContext = context;
        this.designations = designations;
        mItemListener = itemListener;
    }

    @Override
    public int getCount() {
        return designations.size();
    }

    @Override
    public Object getItem(int position) {
        return designations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Designation currentItem = designations.get(position);
        final ViewHolder holder;
        // The holder is stored as the row's tag, so a recycled row skips both inflation and the
        // view lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.designation_item_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemCheckBox.setText(currentItem.getDesignationTitle());
        // The checked state is always set from the model, since a recycled row may still show the
        // previous item's state.
        if (currentItem.isSelected()) {
            holder.itemCheckBox.setChecked(true);
        } else {
            holder.itemCheckBox.setChecked(false);
        }

        // A new listener is attached on each bind so it captures this row's current position. It
        // is a click listener rather than a check-change listener, so the setChecked calls above
        // do not trigger it.
        holder.itemCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setChecked(holder.itemCheckBox.isChecked(), position);
            }
        });

        return convertView;
    }

    private void setChecked(final boolean isChecked, final int position) {
        designations.get(position).setSelected(isChecked);
        // The model is updated before the listener runs, so getCheckedDesignation and
        // getCheckedDesignationCount already reflect the tap inside onCheckedChange.
        notifyDataSetChanged();
        mItemListener.onCheckedChange();
    }

    /**
     * Joins the selected titles in list order with commas and no spaces, then cuts off the
     * trailing comma. For example, with A and C selected out of A, B, C, the builder holds "A,C,"
     * and the method returns "A,C". With nothing selected it returns "".
     */
    public String getCheckedDesignation() {
        StringBuilder result = new StringBuilder();
        Designation currentItem;
        for (int i = 0; i < designations.size(); i++) {
            currentItem = designations.get(i);
            if (currentItem.isSelected()) {
                result.append(currentItem.getDesignationTitle()).append(",");
            }
        }

        if (result.length() > 0) {
            return result.substring(0, result.length() - 1);
        } else return "";
    }

    public int getCheckedDesignationCount() {

        int count = 0;
        for (int i = 0; i < designations.size(); i++) {
            if (designations.get(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    public static class ViewHolder {

        public CheckBox itemCheckBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface WhatAreYouItemListener {
        void onCheckedChange();
    }
}
