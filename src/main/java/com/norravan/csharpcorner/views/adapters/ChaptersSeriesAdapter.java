/*
 * Lists Series titles and highlights one selected row. The selected row's position is held in
 * selected_item. setItem compares that value with the holder's layout position to pick highlighted
 * or transparent colors. A row tap first reports the series and its position to
 * OnChapterClickListener, then moves the selection and redraws every row. setSelectedItem moves
 * the selection the same way.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.Series;

import java.util.List;

public class ChaptersSeriesAdapter extends RecyclerView.Adapter<ChaptersSeriesAdapter.ItemViewHolder> {

    private List<Series> tutorialChapters;
    private Context mContext;
    private OnChapterClickListener mListener;
    /**
     * A 0-based row position: a chapterNumber of 2 highlights the third row. The field is public,
     * so writing it directly changes nothing on screen until the next refresh.
     */
    public int selected_item = 0;

    public ChaptersSeriesAdapter(List<Series> tutorialChapters, OnChapterClickListener onChapterClickListener, int chapterNumber) {
        this.tutorialChapters = tutorialChapters;
        this.mListener = onChapterClickListener;
        this.selected_item = chapterNumber;
    }

    @Override
    public ChaptersSeriesAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept so setItem can resolve color resources.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View child = inflater.inflate(R.layout.chapters_series_list_row, parent, false);
        return new ItemViewHolder(child, mListener);
    }

    @Override
    public void onBindViewHolder(ChaptersSeriesAdapter.ItemViewHolder holder, int position) {
        holder.setItem(mContext, tutorialChapters.get(position));
    }

    @Override
    public int getItemCount() {
        return tutorialChapters.size();
    }

    public String getFirstChapterUniqueName() {
        String chapterUniqueName = "";
        // An empty list yields an empty string instead of an index error.
        if (tutorialChapters.size() > 0) {
            chapterUniqueName = tutorialChapters.get(0).getChapterUniqueName();
        }
        return chapterUniqueName;
    }


    /**
     * Not static, so holders can read and change the adapter's selected_item and call
     * notifyDataSetChanged.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Series series;
        private OnChapterClickListener listener;
        TextView chapterNameTextView;
        LinearLayout chapterItemContainerLayout;

        public ItemViewHolder(View itemView, OnChapterClickListener onChapterClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listener = onChapterClickListener;
            itemView.setOnClickListener(this);
        }

        public void setItem(Context context, Series item) {
            series = item;
            final String chapterName = series.getTitle();
            chapterNameTextView.setText(chapterName);

            // Both branches set both the background and the text color, so a recycled row never
            // keeps an earlier row's highlight.
            if (selected_item == getLayoutPosition()) {
                chapterItemContainerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.content_detail_comment_text_background_color));
                chapterNameTextView.setTextColor(ContextCompat.getColor(context, R.color.tw__composer_white));
            } else {
                chapterItemContainerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_color));
                chapterNameTextView.setTextColor(ContextCompat.getColor(context, R.color.tw__composer_black));
            }
        }

        @Override
        public void onClick(View v) {
            // The listener runs before selected_item changes, so during the callback selected_item
            // still holds the previous selection.
            listener.onChapterClicked(series, getLayoutPosition());
            selected_item = getLayoutPosition();
            // A full refresh restyles both the old and the new selected row in one call.
            notifyDataSetChanged();
        }
    }

    public void setSelectedItem(int pos) {
        this.selected_item = pos;
        notifyDataSetChanged();
    }

    public interface OnChapterClickListener {
        void onChapterClicked(Series series, int clickedPosition);
    }
}
