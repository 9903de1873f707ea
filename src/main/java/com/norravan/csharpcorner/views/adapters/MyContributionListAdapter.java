/*
 * Lists a member's content contributions and reports the tapped contribution to a listener. Each
 * row shows a category image and an HTML-rendered title. The adapter keeps the caller's list
 * together with a display limit. getItemCount applies that limit only when the list has three or
 * more entries. showAllItems and showLessItems change the limit to expand or collapse the list.
 * Images load through Glide from a URL built by ApiManager.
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
import com.norravan.csharpcorner.views.models.MyContentContribution;

import java.util.List;

public class MyContributionListAdapter extends RecyclerView.Adapter<MyContributionListAdapter.ItemViewHolder> {

    private Context mContext;
    private MyContributionListItemClickListener mItemListener;
    /**
     * This is the caller's list object itself, so clear empties it for the caller as well.
     */
    private List<MyContentContribution> mArticleList;
    /**
     * Display limit, set to the list size at construction.
     */
    private int mItemCount;

    /**
     * Callback for clicks on a contribution row.
     */
    public interface MyContributionListItemClickListener {
        void onArticleClicked(MyContentContribution listItem);
    }

    public MyContributionListAdapter(Context context, List<MyContentContribution> articleList,
                                     MyContributionListItemClickListener itemClickListener) {
        mArticleList = articleList;
        mContext = context;
        mItemListener = itemClickListener;
        mItemCount = articleList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's and is the one setItem passes to Glide.
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_profile_latest_articles_list_row, parent, false), mItemListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Short lists ignore the limit. With 10 items and a limit of 3 the count is 3, but with 2
        // items and a limit of 1 it is 2. The min also keeps the count within the list when the
        // limit exceeds its size.
        if (mArticleList.size() >= 3){
            return Math.min(mItemCount, mArticleList.size());
        } else {
            return mArticleList.size();
        }
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Positions stay below getItemCount, which is never more than the list size in either
        // branch, so get stays within the list.
        final MyContentContribution item = mArticleList.get(position);
        holder.setItem(mContext, item);
    }

    public void showAllItems() {
        mItemCount = mArticleList.size();
        notifyDataSetChanged();
    }

    /**
     * The new limit takes effect only while the list has at least three entries, as getItemCount
     * shows.
     */
    public void showLessItems(int itemCount) {
        mItemCount = itemCount;
        notifyDataSetChanged();
    }

    public void clear(){
        // mItemCount keeps its old value, but getItemCount returns 0 for the empty list.
        mArticleList.clear();
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mCategoryImageView;
        TextView mArticleTitle;
        TextView mDateTextView;

        private MyContentContribution mItem;
        private MyContributionListItemClickListener mItemListener;

        public ItemViewHolder(View view, MyContributionListItemClickListener itemListener) {
            super(view);
            ButterKnife.bind(this, view);
            mItemListener = itemListener;
            view.setOnClickListener(this);
        }

        public void setItem(Context context, MyContentContribution item) {
            mItem = item;
            // ApiManager turns the stored category path into a full URL. The default placeholder
            // shows until the image arrives.
            Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl()))
                    .centerCrop()
                    .placeholder(R.drawable.default_placeholder)
                    .crossFade()
                    .into(mCategoryImageView);
            // HTML in the title is rendered, so tags and entities show as formatted text.
            mArticleTitle.setText(Html.fromHtml(mItem.getArticleTitle()));
        }

        @Override
        public void onClick(View view) {
            // The listener receives the item most recently bound to this holder.
            mItemListener.onArticleClicked(mItem);
        }
    }
}
