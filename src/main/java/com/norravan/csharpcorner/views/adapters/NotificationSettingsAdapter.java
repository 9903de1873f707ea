/*
 * Lists notification settings in a BaseAdapter where each SubDataHolder is either a section header
 * or a setting with a checkbox. getView recycles row views through a ViewHolder kept in the view's
 * tag. It then switches visibility so a header row shows only its header text, while a setting row
 * shows its name and checked state.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.SubDataHolder;

import java.util.ArrayList;

public class NotificationSettingsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SubDataHolder> subDataItems;

    public NotificationSettingsAdapter(Context context, ArrayList<SubDataHolder> subDataItems) {
        this.context = context;
        this.subDataItems = subDataItems;
    }

    @Override
    public int getCount() {
        return subDataItems.size();
    }

    @Override
    public Object getItem(int position) {
        return subDataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first inflation the holder's constructor binds the fields, and then the same three
        // views are assigned again by id; either way the fields point at this row's views.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_settings_notification_row,
                    parent, false);
            holder = new ViewHolder(convertView);
            holder.contentTextView = (TextView) convertView
                    .findViewById(R.id.settings_notification_row_contentTextView);
            holder.headerTextView = (TextView) convertView
                    .findViewById(R.id.settings_notification_row_headerTextView);
            holder.contentCheckBox = (CheckBox) convertView
                    .findViewById(R.id.settings_notification_row_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the visibility of all three views, because a recycled row may last
        // have shown the other kind; skipping one would leave stale views visible.
        if (subDataItems.get(position).getIsHeader()) {
            holder.headerTextView.setVisibility(View.VISIBLE);
            holder.contentTextView.setVisibility(View.GONE);
            holder.contentCheckBox.setVisibility(View.GONE);
            holder.headerTextView.setText(subDataItems.get(position).getName());
        } else {
            holder.headerTextView.setVisibility(View.GONE);
            holder.contentTextView.setVisibility(View.VISIBLE);
            holder.contentCheckBox.setVisibility(View.VISIBLE);

            holder.contentTextView.setText(subDataItems.get(position).getName());
            // The checkbox mirrors the stored selection each time the row is drawn.
            holder.contentCheckBox.setChecked(subDataItems.get(position).getIsSelected());
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView headerTextView;
        public TextView contentTextView;
        public CheckBox contentCheckBox;

        /**
         * Fills the public fields from the row view; the binding throws if any of the three ids is
         * missing.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
