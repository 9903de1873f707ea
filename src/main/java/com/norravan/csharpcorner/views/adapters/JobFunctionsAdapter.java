/*
 * Feeds a list of JobFunction items into a spinner, showing each item's job function title both in
 * the closed spinner and in its drop-down. A fresh row view is inflated on every call.
 */
package com.norravan.csharpcorner.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.JobFunction;

import java.util.List;

public class JobFunctionsAdapter extends BaseAdapter {

    private Context context;
    private List<JobFunction> functionList;

    public JobFunctionsAdapter(Context context, List<JobFunction> list) {
        this.context = context;
        this.functionList = list;
    }

    @Override
    public int getCount() {
        return functionList.size();
    }

    @Override
    public Object getItem(int position) {
        return functionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to an item only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JobFunction dataModel = functionList.get(position);
        // The context must be an Activity, or this cast throws ClassCastException; convertView is
        // not reused, so each call inflates a new row.
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.simple_spinner_item, parent, false);
        ((TextView) convertView.findViewById(R.id.spinner_item_text)).setText(dataModel.getJobFunctionTitle());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        JobFunction dataModel = functionList.get(position);
        // Drop-down rows use the platform's spinner drop-down layout, whose text view has the id
        // android.R.id.text1.
        convertView = ((Activity) context).getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(dataModel.getJobFunctionTitle());

        return convertView;
    }
}
