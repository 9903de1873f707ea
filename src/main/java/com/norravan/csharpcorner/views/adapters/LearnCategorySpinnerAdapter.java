/*
 * Backs a spinner of learning categories with an ArrayAdapter over the given list. Both the
 * selected view and each drop-down row are drawn from the same layoutId, showing the category's
 * minor name and an image. Position 0 always gets a fixed local drawable, while every other
 * position loads its category image through Glide from the URL built by ApiManager.getImageUrl. A
 * new row is inflated on every call, so convertView is never reused.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.LearnCategoryDataModel;

import java.util.List;

public class LearnCategorySpinnerAdapter extends ArrayAdapter {
    private List<LearnCategoryDataModel> mList;
    private Context mContext;
    private int layoutId;
    private LayoutInflater inflater;

    /**
     * Constructor
     *
     * @param context        Context used for inflating rows and loading images
     * @param layoutId       Layout inflated for each row and drop-down item.
     * @param textViewResId  Layout resource passed on to the ArrayAdapter
     */
    public LearnCategorySpinnerAdapter(Context context, int layoutId, int textViewResId, List<LearnCategoryDataModel> list) {
        // The ArrayAdapter receives the list and textViewResId, and getItem reads from that same
        // list. Its own row layout is never drawn, because both view methods inflate layoutId
        // instead.
        super(context, textViewResId, list);
        this.mList = list;
        this.layoutId = layoutId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(layoutId, parent, false);
        // The raw ArrayAdapter's getItem returns Object, hence the cast.
        LearnCategoryDataModel category = (LearnCategoryDataModel) getItem(position);
        TextView headingText = (TextView) rowView.findViewById(R.id.category_name_text_view);
        ImageView categoryImageView = (ImageView) rowView.findViewById(R.id.category_image_view);
        headingText.setText(category.getMinorCategoryName());
        // The first entry shows a fixed drawable instead of a downloaded image, so its image URL
        // is never read.
        if (position == 0) {
            categoryImageView.setImageResource(R.drawable.ic_view);
        } else {
            Glide.with(mContext).load(ApiManager.getImageUrl(category.getCategoryImageUrl())).
                    centerCrop().
                    placeholder(R.drawable.default_placeholder).
                    dontAnimate().
                    into(categoryImageView);
        }
        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(layoutId, parent, false);
        // Repeats the steps of getView, so any change to how rows are built has to be made in both
        // methods.
        LearnCategoryDataModel category = (LearnCategoryDataModel) getItem(position);
        TextView headingText = (TextView) rowView.findViewById(R.id.category_name_text_view);
        ImageView categoryImageView = (ImageView) rowView.findViewById(R.id.category_image_view);
        headingText.setText(category.getMinorCategoryName());
        if (position == 0) {
            categoryImageView.setImageResource(R.drawable.ic_view);
        } else {
            Glide.with(mContext).load(ApiManager.getImageUrl(category.getCategoryImageUrl())).
                    centerCrop().
                    placeholder(R.drawable.default_placeholder).
                    dontAnimate().
                    into(categoryImageView);
        }
        return rowView;
    }
}
