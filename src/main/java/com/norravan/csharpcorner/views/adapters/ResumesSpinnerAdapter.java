/*
 * Spinner adapter over a list of Resume objects. Its rows show the profile title when the display
 * type is "Online", and the resume URL for any other type. The closed spinner uses the layout
 * given as rowLayoutResource, and the open list uses the platform dropdown item. Both fill
 * android.R.id.text1, so that id must exist in the row layout. changeType switches the display
 * type and redraws the spinner.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norravan.csharpcorner.views.models.Resume;

import java.util.List;

public class ResumesSpinnerAdapter extends ArrayAdapter {

    private final String TYPE_UPLOADED = "Uploaded";
    private final String TYPE_ONLINE = "Online";

    private List<Resume> mList;
    private int layoutId;
    private LayoutInflater inflater;
    private Context mContext;

    private String resumeType;

    public ResumesSpinnerAdapter(Context context, int rowLayoutResource, int resource, List<Resume> objects, String resumeType) {
        // The base class receives resource as its layout. Both view methods below
        // inflate their own layouts, so that layout is not used for drawing.
        super(context, resource, objects);
        mList = objects;
        layoutId = rowLayoutResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

        this.resumeType = resumeType;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; convertView is not reused.
        View row = inflater.inflate(layoutId, parent, false);

        Resume item = mList.get(position);

        TextView textView = (TextView) row.findViewById(android.R.id.text1);

        // equals is called on the constant, so a null resumeType does not throw and falls through
        // to the URL branch.
        if(TYPE_ONLINE.equals(resumeType))
            textView.setText(item.getProfileTitle());
        else
            textView.setText(item.getResumeURL());

        return row;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown follows the same title-or-URL rule as getView, but inflates the platform
        // layout instead of layoutId.
        View row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

        Resume item = mList.get(position);

        TextView textView = (TextView) row.findViewById(android.R.id.text1);

        if(TYPE_ONLINE.equals(resumeType))
            textView.setText(item.getProfileTitle());
        else
            textView.setText(item.getResumeURL());

        return row;
    }


    public void changeType(String type){
        resumeType = type;
        // Visible rows are redrawn with the new display type; the list itself is unchanged.
        this.notifyDataSetChanged();

    }



}
