/*
 * Shows a list of ChapterDataModel items in a RecyclerView through LoadMoreBaseAdapter, and
 * replaces the base class's data field with the list it is given. Each row is inflated from
 * fragment_chapter_list_row. Only rows of view type VIEW_TYPE_ITEM are bound: Glide loads the
 * chapter thumbnail from a URL built by ApiManager, and the title is set. A tap on a row passes
 * that row's chapter to the ChapterItemListener given at construction.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.ChapterDataModel;

import java.util.List;

public class ChapterListAdapter extends LoadMoreBaseAdapter<ChapterDataModel, ChapterListAdapter.ItemViewHolder> {

    /**
     * Every holder created by onCreateDataViewHolder gets this same listener.
     */
    private ChapterItemListener mItemListener;
    private Context context;

    public ChapterListAdapter(List<ChapterDataModel> data, ChapterItemListener listener) {
        setList(data);
        mItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept here because bindPostViewHolder hands it to each holder for
        // Glide and has no parent of its own.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View child = inflater.inflate(R.layout.fragment_chapter_list_row, parent, false);
        return new ItemViewHolder(child, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // View types other than VIEW_TYPE_ITEM fall through and are left unbound here.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                bindPostViewHolder((ItemViewHolder) holder, position);
                break;
        }
    }

    private void bindPostViewHolder(final ItemViewHolder holder, int position) {

        // The adapter position is used unchanged as the index into data.
        ChapterDataModel chapter = data.get(position);
        holder.setItem(chapter, context);

    }

    /**
     * clear() empties the list object currently held, which may be the caller's previous list.
     * Passing that same instance back in keeps its contents.
     */
    public void replaceData(List<ChapterDataModel> chapterList) {
        if (data != chapterList) {
            data.clear();
        }
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // up after the next refresh.
        setList(chapterList);
        notifyDataSetChanged();
    }

    private void setList(List<ChapterDataModel> data) {
        this.data = data;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ChapterDataModel mItem;
        private ChapterItemListener mItemListener;

        TextView chapterTitleTextView;
        ImageView chapterImageView;

        public ItemViewHolder(View itemView, ChapterItemListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mItemListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Glide shows default_placeholder until the thumbnail arrives. A null title is written as
         * an empty string, so a recycled row never keeps the previous chapter's text.
         */
        public void setItem(ChapterDataModel item, Context context) {
            mItem = item;

            Glide.with(context)
                    .load(ApiManager.getImageUrl(mItem.getCityThumbnail()))
                    .centerCrop()
                    .placeholder(R.drawable.default_placeholder)
                    .crossFade()
                    .into(chapterImageView);

            chapterTitleTextView.setText(mItem.getChapterTitle() != null ? mItem.getChapterTitle() : "");
        }

        @Override
        public void onClick(View v) {
            // mItem is whatever the last setItem call stored, so the listener gets the chapter
            // currently shown in this row.
            mItemListener.onChapterClick(mItem);
        }

    }


    public interface ChapterItemListener {
        void onChapterClick(ChapterDataModel chapterDataModel);
    }
}
