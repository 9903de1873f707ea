/*
 * Supplies ForumCategory entries to a spinner-style widget, showing each category's post name both
 * in the closed view and in the dropdown. Positions index straight into the list passed to the
 * constructor, which is kept as given.
 */
package com.norravan.csharpcorner.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.List;

public class ForumCategoryAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because both view methods cast it to get a LayoutInflater.
     */
    private Context context;
    private List<ForumCategory> categoryList;

    public ForumCategoryAdapter(Context context, List<ForumCategory> categoryList)
    {
        this.context = context;
        this.categoryList = categoryList;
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
        // The position serves as the id, so an id follows the slot, not the category, if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row ;
        ForumCategory category = categoryList.get(position);

        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        row = inflater.inflate(R.layout.simple_spinner_item, parent,false);
            TextView text = (TextView) row.findViewById(R.id.spinner_item_text);
            text.setText(category.getPostName());

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View row ;
        ForumCategory category = categoryList.get(position);

        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // The dropdown uses the platform's stock dropdown layout and its text1 view, while the
        // closed view uses the app's own layout and text view.
        row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent,false);

            TextView text = (TextView) row.findViewById(android.R.id.text1);
            text.setText(category.getPostName());


        return row;
    }
}
