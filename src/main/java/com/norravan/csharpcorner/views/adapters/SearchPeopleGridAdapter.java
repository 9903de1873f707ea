/*
 * Shows authors as grid cards with photo, name, points, rank and read count, and passes the tapped
 * author to a listener. Rows live in the inherited data list. The base class decides view types,
 * and only item-type rows are bound here. Each bind hands the holder the context captured when
 * holders were created.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.models.AuthorDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchPeopleGridAdapter extends LoadMoreBaseAdapter<AuthorDataModel, SearchPeopleGridAdapter.ItemViewHolder> {

    /**
     * Taken from the parent in onCreateDataViewHolder and reused for image loading at bind time.
     */
    private Context context;
    private SearchPeopleItemListener mItemListener;

    public SearchPeopleGridAdapter(List<AuthorDataModel> list, SearchPeopleItemListener listener) {
        setList(list);
        mItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.fragment_search_people_grid_row, parent, false);
        return new ItemViewHolder(view, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of any other view type are left as the base class created them.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(context, data.get(position));
    }

    public void replaceData(List<AuthorDataModel> list) {
        // The list is cleared before the reference is swapped, so passing the list already held
        // would empty it.
        data.clear();
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so the adapter and the caller share it.
     */
    private void setList(List<AuthorDataModel> list) {
        data = list;
    }

    /**
     * Static, so it receives the context through setItem instead of reading it from the adapter.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView authorNameTextView;
        TextView authorPointTextView;
        TextView authorRankTextView;
        TextView authorReadCountTextView;
        CircleImageView listImageView;

        private AuthorDataModel mItem;
        private SearchPeopleItemListener mItemListener;

        public ItemViewHolder(View itemView, SearchPeopleItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mItemListener = listener;
            itemView.setOnClickListener(this);
        }

        public void setItem(Context context, AuthorDataModel item) {
            mItem = item;
            // A placeholder shows while the photo loads; dontAnimate drops the fade when the photo
            // arrives.
            Glide.with(context).load(mItem.getUserImageURL())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(listImageView);
            authorNameTextView.setText(mItem.getAuthorFullName());
            // A null count is shown as 0; otherwise the string is parsed to a long before
            // formatting, e.g. "1500" becomes 1500, and a non-numeric string throws
            // NumberFormatException.
            authorPointTextView.setText(NumberUtil.formatNumber(Long.valueOf(mItem.getPoints() != null ? mItem.getPoints() : "0" )));
            authorRankTextView.setText(NumberUtil.formatNumber(Long.valueOf(mItem.getRank() != null ? mItem.getRank() : "0")));
            authorReadCountTextView.setText(NumberUtil.formatNumber(Long.valueOf(mItem.getTotalReadCount() != null ? mItem.getTotalReadCount() : "0")));
        }

        @Override
        public void onClick(View v) {
            // Reports the author most recently bound to this holder.
            mItemListener.onSearchPeopleItemClick(mItem);
        }
    }

    public interface SearchPeopleItemListener {
        void onSearchPeopleItemClick(AuthorDataModel author);
    }
}
