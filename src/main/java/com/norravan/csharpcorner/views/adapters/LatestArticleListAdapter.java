/*
 * Lists latest articles in a RecyclerView, showing at most three at first and letting the caller
 * expand to the full list or shrink back to a given count. Each row shows one article's category
 * image, HTML title and last updated date. A tap on a row hands that article to the
 * LatestArticleListItemClickListener. The list passed in is kept by reference and is emptied in
 * place by clear.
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
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.LatestArticleDataModel;

import java.util.List;

public class LatestArticleListAdapter extends RecyclerView.Adapter<LatestArticleListAdapter.ItemViewHolder> {
    private List<LatestArticleDataModel> mArticleList;
    private Context mContext;
    private LatestArticleListItemClickListener mItemListener;
    /**
     * The number of rows shown while the list holds three or more articles; it starts at 3 and is
     * changed by showAllItems and showLessItems.
     */
    private int mItemCount;

    public LatestArticleListAdapter(Context context, List<LatestArticleDataModel> contentList, LatestArticleListItemClickListener itemClickListener) {
        this.mArticleList = contentList;
        this.mContext = context;
        this.mItemListener = itemClickListener;
        this.mItemCount = 3; //to show only 3 items
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and later binds pass this one to
        // Glide.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_profile_latest_articles_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Lists shorter than three are always shown in full. For 10 articles the count is 3 at
        // first and 10 after showAllItems, while for 2 articles it stays 2 whatever mItemCount
        // holds.
        if (mArticleList.size() >= 3)
            return mItemCount;
        else
            return mArticleList.size();
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mContext, mArticleList.get(position));
    }


    public void showAllItems() {
        mItemCount = mArticleList.size();
        notifyDataSetChanged();
    }

    /**
     * Takes effect only while the list has three or more articles, because below that getItemCount
     * ignores mItemCount.
     */
    public void showLessItems(int visibleItemCount) {
        mItemCount = visibleItemCount;
        notifyDataSetChanged();
    }

    public interface LatestArticleListItemClickListener {
        void onArticleClicked(LatestArticleDataModel article);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LatestArticleListItemClickListener mItemListener;

        TextView mArticleTitle;

        TextView mDateTextView;

        ImageView mCategoryImageView;

        private LatestArticleDataModel mItem;

        public ItemViewHolder(View view, LatestArticleListItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mItemListener = listener;
            view.setOnClickListener(this);
        }

        public void setItem(Context context, LatestArticleDataModel item) {
            mItem = item;

            // The category image URL goes through ApiManager.getImageUrl before loading, and the
            // placeholder shows until the image arrives.
            Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl())).
                    centerCrop().
                    placeholder(R.drawable.default_placeholder).
                    crossFade().
                    into(mCategoryImageView);

            mArticleTitle.setText(Html.fromHtml(mItem.getTitle()));
            mDateTextView.setText(DateUtil.getStringDate(mItem.getLastUpdatedDate()));
        }

        @Override
        public void onClick(View v) {
            mItemListener.onArticleClicked(mItem);
        }
    }

    public void clear() {
        // Empties the caller's list object itself, after which getItemCount returns 0.
        mArticleList.clear();
        notifyDataSetChanged();
    }
}
