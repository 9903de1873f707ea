/*
 * Shows categories in a selectable grid and turns the selection into category ids. Each cell has
 * an image, a name and an overlay marking whether it is selected. Selection state comes from
 * SelectableAdapter through isSelected and getSelectedItems. A tap only reports the position and
 * category to the listener, which decides what to do with it. SVG images load through the request
 * builder given at construction, and all other images load through Glide. The adapter copies the
 * list once and shares that copy with every holder, which reads it on click.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.CategoryDataModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyFollowedCategoryListAdapter extends SelectableAdapter<MyFollowedCategoryListAdapter.ItemViewHolder> {

    private Context context;
    private CategoryItemListener mItemListener;
    /**
     * Shared by every row whose image path names an SVG, so settings made on it carry over from
     * one bind to the next.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;
    /**
     * Each instance keeps its own list, which its holders read in onClick.
     */
    private List<CategoryDataModel> categoryList;


    public interface CategoryItemListener {
        void onCategoryItemClick(int position, CategoryDataModel selectedCategory);
    }

    public MyFollowedCategoryListAdapter(Context context, List<CategoryDataModel> list, CategoryItemListener itemListener,
                                         GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
        this.context = context;
        setList(list);
        mItemListener = itemListener;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.follow_category_grid_row, parent, false), mItemListener);
        // Holders need the list to turn a click position into a category. setList runs only from
        // the constructor, so this reference stays current.
        holder.categoryList = categoryList;
        return holder;
    }

    private void setList(List<CategoryDataModel> list) {
        // A copy, so later changes to the caller's list do not reach the grid; holders receive
        // this copy in onCreateViewHolder.
        categoryList = new ArrayList<>(list);
    }

    public List<String> getSelectedIds() {

        // Selected positions index categoryList. For example, selected positions [0, 2] holding
        // ids 7 and 9 produce ["7", "9"].
        List<Integer> selectedItems = getSelectedItems();
        List<String> selected = new ArrayList<>();
        for (int index : selectedItems) {
            selected.add(String.valueOf(categoryList.get(index).getCategoryId()));
        }
        return selected;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        CategoryDataModel categoryDataModel = categoryList.get(position);

        // Any path containing ".svg", wherever it appears, takes the SVG route, such as
        // "cat/java.svg"; a ".png" path goes to Glide instead.
        if (categoryDataModel.getCategoryImageUrl().contains(".svg")) {
            // Applied on every bind because the builder is shared; it makes the downloaded source
            // data cache on disk.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            requestBuilder.load(Uri.parse(ApiManager.getImageUrl(categoryDataModel.getCategoryImageUrl())))
                    .into(itemViewHolder.listImageView);
        } else {
            Glide.with(context).load(ApiManager.getImageUrl(categoryDataModel.getCategoryImageUrl()))
                    .placeholder(R.drawable.default_placeholder)
                    .crossFade()
                    .into(itemViewHolder.listImageView);
        }
        // Selected cells show the follow overlay and others the follow-plus overlay. The overlay
        // is refreshed whenever a cell is rebound.
        itemViewHolder.selectedOverlay.setImageResource(isSelected(position) ? R.drawable.ic_overlay_follow : R.drawable.ic_overlay_follow_plus);
        itemViewHolder.titleTextView.setText(categoryDataModel.getCategoryName());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * May be null when the layout lacks this view, because its binding uses an optional
         * lookup.
         */
        @Nullable
        TextView titleTextView;
        @Nullable
        ImageView listImageView;
        ImageView selectedOverlay;
        private CategoryItemListener mItemListener;
        private List<CategoryDataModel> categoryList;

        public ItemViewHolder(View itemView, CategoryItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mItemListener = itemListener;
            // The whole cell is the click target, and a click reports its layout position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is used for the callback and also as the index into the
            // adapter's list.
            mItemListener.onCategoryItemClick(getLayoutPosition(), categoryList.get(getLayoutPosition()));
        }
    }

}
