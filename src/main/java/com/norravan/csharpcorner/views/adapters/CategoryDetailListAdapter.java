/*
 * Shows a list of CategoryDetailListData items as RecyclerView rows, each with a photo, title and
 * last-updated date. Holders receive the context stored when they were created and use it to load
 * the photo with Glide. All taps go to one CategoryDetailItemListener: tapping the photo opens the
 * author by unique name, and tapping anything else on the row opens the content.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.CategoryDetailListData;

import java.util.List;

public class CategoryDetailListAdapter
        extends LoadMoreBaseAdapter<CategoryDetailListData, CategoryDetailListAdapter.ItemViewHolder> {


    private CategoryDetailItemListener mItemListener;
    private Context context;

    public CategoryDetailListAdapter(List<CategoryDetailListData> data, CategoryDetailItemListener itemListener) {
        setList(data);
        this.mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding, and replaced with the parent's context each time a new holder is
        // created.
        this.context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fragment_category_detail_list_row, parent, false);
        return new ItemViewHolder(v, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            // Positions of other view types are left alone here.
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(context,data.get(position));
    }

    public void replaceData(List<CategoryDetailListData> items) {
        data.clear();
        // Empties the old list in place, then reads the caller's list directly from now on.
        setList(items);
        notifyDataSetChanged();
    }

    private void setList(List<CategoryDetailListData> data) {
        this.data = data;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTextView;
        TextView subTitleTextView;
        ImageView contentImageView;

        private CategoryDetailListData mItem;
        private CategoryDetailItemListener mItemListener;

        public ItemViewHolder(View itemView, CategoryDetailItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mItemListener = itemListener;
            itemView.setOnClickListener(this);
            // The photo gets its own click listener so that onClick can tell its tap apart from a
            // row tap.
            contentImageView.setOnClickListener(this);
        }

        public void setItem(Context context, CategoryDetailListData item) {
            mItem = item;
            // centerCrop fills the image view, and the placeholder shows while the photo loads.
            Glide.with(context).load(mItem.getPhotoUrl())
                    .centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate()
                    .into(contentImageView);
            // A null title becomes empty text, and so does a null date; a non-null date is
            // formatted by DateUtil.
            titleTextView.setText(mItem.getTitle() != null ? Html.fromHtml(mItem.getTitle()) : "");
            if (mItem.getLastUpdatedDate() != null) {
                subTitleTextView.setText(DateUtil.getStringDate(mItem.getLastUpdatedDate()));
            } else {
                subTitleTextView.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // The photo click is matched by its id; the row root and any other clicking view fall
            // to default and open the content.
            switch (v.getId()) {
                case R.id.category_detail_list_imageView:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;
                default:
                    mItemListener.onContentClick(mItem);
                    break;
            }
        }
    }

    public interface CategoryDetailItemListener {
        public void onContentClick(CategoryDetailListData mCategoryDetailListData);

        public void onAuthorNameClick(String mAuthorUniqueName);
    }
}
