/*
 * Supplies interview category names to a spinner. getView builds the closed spinner's row from the
 * app's simple_spinner_item layout, and getDropDownView builds each open-list row from the
 * platform's simple_spinner_dropdown_item; both show only the name of the category at that
 * position.
 */
package com.norravan.csharpcorner.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.InterviewCategory;

import java.util.List;

public class InterviewCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<InterviewCategory> categoryList;

    /**
     * The context must be an Activity, because both view methods cast it to get a layout inflater.
     */
    public InterviewCategoryAdapter(Context context, List<InterviewCategory> categories) {
        this.context = context;
        this.categoryList = categories;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InterviewCategory category = categoryList.get(position);

        // A new row is inflated on every call, and convertView is replaced rather than reused.
        convertView = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.simple_spinner_item, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
        textView.setText(category.getName());


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        InterviewCategory category = categoryList.get(position);

        convertView = ((Activity) context).getLayoutInflater()
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(category.getName());

        return convertView;
    }
}
