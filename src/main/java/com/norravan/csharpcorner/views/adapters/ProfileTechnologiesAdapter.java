/*
 * Shows a member's contributions in a grid, capped at eight cells until asked to show all.
 * getItemCount picks between the list size and a stored cap. onBindViewHolder hands the item at
 * each position to its holder, which loads the category image with Glide and reports clicks to the
 * listener given to the adapter. showAllItems, showLessItems and clear change the cap or the
 * shared list, then refresh the whole grid.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.MemberDataModel;

import java.util.List;

public class ProfileTechnologiesAdapter extends RecyclerView.Adapter<ProfileTechnologiesAdapter.ItemViewHolder> {

    /**
     * This is the starting cap on cells shown. A list shorter than this is shown in full, whatever
     * the cap.
     */
    private static final int MIN_ITEMS_TO_SHOW = 8;
    private Context mContext;
    private List<MemberDataModel.Contributions> mTechnologyList;
    private TechnologyClickListener mTechnologyClickListener;
    private int mItemCount;

    public ProfileTechnologiesAdapter(Context context, List<MemberDataModel.Contributions> technologyList, TechnologyClickListener clickListener) {
        mContext = context;
        mTechnologyList = technologyList;
        mTechnologyClickListener = clickListener;
        mItemCount = MIN_ITEMS_TO_SHOW;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's. Later binds use it for image
        // loads.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_profile_technology_grid_row, parent, false);
        return new ItemViewHolder(view, mTechnologyClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Example: with 12 items and the default cap, 8 cells show; after showAllItems, 12 show;
        // with 5 items, 5 show. Once the list reaches eight, the cap is returned as is, so
        // showLessItems must be given a value no larger than the list size.
        if (mTechnologyList.size() >= MIN_ITEMS_TO_SHOW) {
            return mItemCount;
        }
        return mTechnologyList.size();
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mContext, mTechnologyList.get(position));
    }

    public void showAllItems() {
        mItemCount = mTechnologyList.size();
        notifyDataSetChanged();
    }

    public void showLessItems(int itemCount) {
        mItemCount = itemCount;
        notifyDataSetChanged();
    }

    /**
     * Empties the very list object the caller passed to the constructor, so the caller's list is
     * emptied too. The count then drops to 0.
     */
    public void clear() {
        mTechnologyList.clear();
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @BindView(R.id.category_list_title)
        TextView mTechnologyTextView;
        @Nullable
        @BindView(R.id.category_list_imageview)
        ImageView mTechnologyImageView;
        private MemberDataModel.Contributions mItem;
        private TechnologyClickListener mItemListener;

        public ItemViewHolder(View view, TechnologyClickListener listener) {
            super(view);
            // Binding must happen before setItem uses the two views. Both are @Nullable, yet
            // setItem uses them directly, so the cell layout must contain them.
            ButterKnife.bind(this, view);
            mItemListener = listener;
            view.setOnClickListener(this);
        }

        public void setItem(Context context, MemberDataModel.Contributions item) {
            mItem = item;
            // The stored image path goes through ApiManager.getImageUrl before loading, and the
            // placeholder shows until the image arrives.
            Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl())).centerCrop().placeholder(R.drawable.default_placeholder).crossFade().into(mTechnologyImageView);
            mTechnologyTextView.setText(mItem.getMinorCategoryName());
        }

        @Override
        public void onClick(final View view) {
            // Passes the item from the latest setItem, so a recycled holder reports the row it
            // currently shows.
            mItemListener.onTechnologyClicked(mItem);
        }
    }

    public interface TechnologyClickListener {
        void onTechnologyClicked(MemberDataModel.Contributions contributions);
    }
}
