/*
 * Supplies a list of ContentCategory items to a spinner-style AdapterView and shows each
 * category's filter name in both the closed view and the drop-down rows. The list passed in is
 * kept by reference, so the spinner shows whatever that list holds the next time it asks for
 * views.
 */
package com.norravan.csharpcorner.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.ContentCategory;

import java.util.List;

public class ContentCategoryAdapter extends BaseAdapter {

    /**
     * This context must be an Activity because both view methods cast it to reach its layout
     * inflater, and any other Context type fails with a ClassCastException.
     */
    private Context context;
    private List<ContentCategory> categoryList;

    public ContentCategoryAdapter(Context context, List<ContentCategory> items) {
        this.context = context;
        categoryList = items;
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
        // The position doubles as the id, so an item's id stays the same only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentCategory category = categoryList.get(position);
        // Inflates the app's own spinner item layout on each call and writes the filter name into
        // its spinner_item_text view.
        convertView = ((Activity) context).getLayoutInflater().
                inflate(R.layout.simple_spinner_item, parent, false);
        ((TextView) convertView.findViewById(R.id.spinner_item_text)).setText(category.getFilterName());
        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ContentCategory category = categoryList.get(position);
        // The drop-down rows use the platform's stock simple_spinner_dropdown_item layout, whose
        // single TextView has the id android.R.id.text1.
        convertView = ((Activity) context).getLayoutInflater().
                inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(category.getFilterName());
        return convertView;
    }

}
