/*
 * Fills a RecyclerView drawer menu from a list of NavDrawerItem in which null entries stand for
 * divider lines. getItemViewType picks a row or a divider for each position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder sets the title and icon on
 * content rows only, leaving dividers untouched.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CONTENT_VIEW = 1;
    private static final int LINE_VIEW = 0;
    /**
     * Starts as an empty list, but the constructor replaces it with the argument, so a null
     * argument makes getItemCount throw.
     */
    private List<NavDrawerItem> data = Collections.emptyList();

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type other than LINE_VIEW gets a content row.
        if (viewType == LINE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_divider, parent, false);
            return new LineViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row, parent, false);
            return new MyViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Dividers need no binding; content rows get their title and an icon given as a drawable
        // resource id.
        if (getItemViewType(position) == CONTENT_VIEW) {
            NavDrawerItem current = data.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.title.setText(current.getTitle());
            myViewHolder.imageView.setImageResource(current.getIcon());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry is drawn as a divider line
        return (data.get(position) != null) ? CONTENT_VIEW : LINE_VIEW;
    }

    @Override
    public int getItemCount() {
        // Divider entries count too, since each null occupies a position.
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.drawer_imageview);
        }
    }

    public static class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
