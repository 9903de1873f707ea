/*
 * Shows followable categories in a RecyclerView, each row with an image, a name and an overlay
 * icon that marks whether the row is selected. Selection state comes from the inherited isSelected
 * and getSelectedItems, which this class only reads. Row clicks and long clicks are passed by
 * adapter position to a FollowCategoryItemListener. getSelectedIds turns the selected positions
 * into category id strings.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.RecomendedCategoryData;

import java.util.ArrayList;
import java.util.List;

public class FollowCategoryListAdapter extends SelectableAdapter<FollowCategoryListAdapter.ViewHolder> {

    /**
     * Each instance holds its own list, set when the adapter is constructed.
     */
    private List<RecomendedCategoryData> mArrayList;
    private ViewHolder.FollowCategoryItemListener clickListener;
    private Context mContext;

    public FollowCategoryListAdapter(Context context, List<RecomendedCategoryData> arrayList, ViewHolder.FollowCategoryItemListener clickListener) {
        mArrayList = arrayList;
        mContext = context;
        this.clickListener = clickListener;
    }

    @Override
    public FollowCategoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_category_grid_row, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(FollowCategoryListAdapter.ViewHolder holder, int position) {
        // Images load with the context given at construction, while rows are inflated with the
        // parent's context.
        Glide.with(mContext)
                .load(ApiManager.getImageUrl(mArrayList.get(position).getCategoryImageUrl()))
                .centerCrop()
                .placeholder(R.drawable.default_placeholder)
                .crossFade()
                .into(holder.categoryImageView);

        holder.tvName.setText(mArrayList.get(position).getCategoryName());
        // The overlay is set on every bind, so a change in selection shows once that row is bound
        // again.
        holder.selectedOverlay.setImageResource(isSelected(position) ? R.drawable.ic_overlay_follow : R.drawable.ic_overlay_follow_plus);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView tvName;
        private final ImageView selectedOverlay;
        public ImageView categoryImageView;
        private FollowCategoryItemListener listener;

        /**
         * Views are found by id once per holder and reused for every row the holder shows.
         */
        public ViewHolder(View itemView, FollowCategoryItemListener listener) {
            super(itemView);
            this.listener = listener;
            tvName = (TextView) itemView.findViewById(R.id.category_list_title);
            categoryImageView = (ImageView) itemView.findViewById(R.id.category_list_imageview);
            selectedOverlay = (ImageView) itemView.findViewById(R.id.selected_overlay);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data
                // is being updated, and the listener receives it unchanged.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // Returns the listener's answer, where true marks the long click as handled. With
                // no listener it counts as not handled.
                return listener.onItemLongClicked(getAdapterPosition());
            }
            return false;

        }

        public interface FollowCategoryItemListener {

            boolean onItemLongClicked(int position);

            void onItemClicked(int position);

        }

    }


    /**
     * Maps each selected position, in the order getSelectedItems returns them, to the category id
     * at that index of mArrayList, as a string. With positions [0, 2] holding ids 7 and 12, the
     * result is ["7", "12"]. Every position must still be inside the list.
     */
    public List<String> getSelectedIds() {
        List<Integer> selectedItemPositions = getSelectedItems();
        List<String> selectedIds = new ArrayList<>();
        for (int i : selectedItemPositions) {
            selectedIds.add(String.valueOf(mArrayList.get(i).getCategoryId()));
        }
        return selectedIds;
    }
}
