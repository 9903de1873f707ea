/*
 * Lists trending content items in a RecyclerView, each row showing a rank number and the item's
 * title. The adapter inflates rows into ItemViewHolder and binds the ContentDataModel at each
 * position. A tap anywhere on a row is forwarded to TrendingItemListener with that row's item.
 * replaceData swaps the backing list and redraws every row.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.data.ContentDataModel;

import java.util.List;

public class TrendingListAdapter extends LoadMoreBaseAdapter<ContentDataModel, TrendingListAdapter.ItemViewHolder> {
    private Context context;
    private TrendingItemListener mItemListener;

    public TrendingListAdapter(List<ContentDataModel> dataItems,
                               TrendingItemListener listener) {
        // The list is kept by reference, so later changes to it show up in the adapter.
        setList(dataItems);
        this.mItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.trending_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);

    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Other view types from the base adapter are not bound here.
        if (type == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }

    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        final ContentDataModel item = data.get(position);
        holder.setItem(item);
    }

    public void replaceData(List<ContentDataModel> dataList) {
        // The previous list object is emptied before its reference is replaced.
        data.clear();
        setList(dataList);
        notifyDataSetChanged();
    }

    private void setList(List<ContentDataModel> dataList) {
        this.data = dataList;

    }



    public interface TrendingItemListener {
        void onTrendingItemClick(ContentDataModel dataItem);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ContentDataModel mItem;
        private TrendingItemListener mItemListener;
        @BindView(R.id.trending_count_textview)
        TextView countTextView;

        @BindView(R.id.trending_list_title)
        TextView titleTextView;


        public ItemViewHolder(View itemView, TrendingItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.mItemListener = listener;
            // The whole row is clickable. The listener is set once here because onClick reads
            // whichever item was bound last.
            itemView.setOnClickListener(this);
        }

        public void setItem(ContentDataModel item) {
            mItem = item;
            // The title is parsed as HTML, so markup in it renders as formatting.
            titleTextView.setText(Html.fromHtml(mItem.getTitle()));
            // The rank is the holder's adapter position plus one, so the first row shows 1 and the
            // tenth shows 10.
            countTextView.setText(String.valueOf(getAdapterPosition()+1));

        }


        @Override
        public void onClick(View view) {
            // Passes the item stored by the latest setItem call, which is the one the row is
            // showing.
            mItemListener.onTrendingItemClick(mItem);
        }

    }
}
