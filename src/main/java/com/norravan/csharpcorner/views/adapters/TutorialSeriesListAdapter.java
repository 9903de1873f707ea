/*
 * Shows tutorial series in rows built from the learn chapter grid layout, each with a title, an
 * image and counts of students, completions and topics. The series list is kept two ways: as the
 * inherited data used for binding, and as a separate copy, mSeriesList, that click handling reads.
 * Image URLs containing ".svg" load through the SVG request builder passed to the constructor, and
 * all others load through a plain Glide request. A tap on a row reaches CategoryItemListener with
 * the series at that row's layout position.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.models.TutorialSeries;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TutorialSeriesListAdapter extends LoadMoreBaseAdapter<TutorialSeries, TutorialSeriesListAdapter.ItemViewHolder> {

    private CategoryItemListener mItemListener;
    private Context context;
    private List<TutorialSeries> mSeriesList;
    /**
     * Glide request that decodes SVG streams into PictureDrawable; this one instance is shared by
     * every holder.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;


    public TutorialSeriesListAdapter(List<TutorialSeries> dataItems,
                                     CategoryItemListener listener,
                                     GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
        this.requestBuilder = requestBuilder;
        this.mItemListener = listener;
        setList(dataItems);
    }



    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.learn_chapter_grid_row, parent, false);
        return new ItemViewHolder(view, mItemListener, requestBuilder);

    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }

    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        final TutorialSeries item = data.get(position);
        holder.setItem(context, item);
    }

    private void setList(List<TutorialSeries> dataList) {
        this.data = dataList;
        // Takes a fresh copy of the list at this moment, so later changes to the passed list do
        // not reach mSeriesList.
        this.mSeriesList = new ArrayList<>(data);
    }

    public void replaceData(List<TutorialSeries> dataList) {
        // The old list is emptied before it is replaced, and setList then takes a new copy for
        // click lookups.
        data.clear();
        setList(dataList);
        notifyDataSetChanged();
    }

    public interface CategoryItemListener {
        void onSeriesItemClick(TutorialSeries mSeriesItem);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TutorialSeries mItem;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;


        @BindView(R.id.no_of_student_text_view)
        TextView noOfStudentsTextView;

        @BindView(R.id.no_of_completed_text_view)
        TextView noOfCompletedTextView;

        @BindView(R.id.no_of_topics_text_view)
        TextView noOfTopicsTextView;

        @BindView(R.id.category_list_title)
        TextView titleTextView;

        @BindView(R.id.category_list_imageview)
        ImageView listImageView;

        public ItemViewHolder(View itemView, CategoryItemListener listener,
                              GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Assigns the listener on the adapter itself, not on the holder, which has no listener
            // field of its own.
            TutorialSeriesListAdapter.this.mItemListener = listener;
            itemView.setOnClickListener(this);
            this.requestBuilder = requestBuilder;
        }

        /**
         * Rebinds every field on each call, so a recycled holder shows only the new series.
         */
        public void setItem(Context context, TutorialSeries item) {
            mItem = item;
            String signedStudents;
            String totalCompleted;
            String totalTopics;
            // Labels are singular for counts of 1 or less and plural above 1. So 0 students shows
            // "Student <b>0</b>" and 2 shows "Students <b>2</b>", with the number formatted by
            // NumberUtil. The bold tags become styling through Html.fromHtml below.
            if (mItem.getTotalSignedSeries() > 1) {
                signedStudents = "Students <b>" + NumberUtil.formatNumber(mItem.getTotalSignedSeries()) + "</b>";
            } else {
                signedStudents = "Student <b>" + NumberUtil.formatNumber(mItem.getTotalSignedSeries()) + "</b>";
            }
            // The completed count is inserted as is, without NumberUtil formatting and with no
            // singular or plural choice.
            totalCompleted = "Completed <b>" + mItem.getTotalCompletedSeries() + "</b>";
            if (mItem.getTotalTopics() > 1) {
                totalTopics = "Topics <b>" + NumberUtil.formatNumber(mItem.getTotalTopics()) + "</b>";
            } else {
                totalTopics = "Topic <b>" + NumberUtil.formatNumber(mItem.getTotalTopics()) + "</b>";
            }

            titleTextView.setText(mItem.getSeriesTitle());
            noOfStudentsTextView.setText(Html.fromHtml(signedStudents));
            noOfCompletedTextView.setText(Html.fromHtml(totalCompleted));
            noOfTopicsTextView.setText(Html.fromHtml(totalTopics));
            // Any URL containing ".svg" anywhere takes the SVG path, and the image URL must not be
            // null here. Both branches first pass the raw value through ApiManager.getImageUrl.
            if (mItem.getSeriesImageUrl().contains(".svg")) {
                // Sets source-only disk caching on the shared builder, where the setting stays for
                // every later load.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getSeriesImageUrl())))
                        .into(listImageView);
            } else {
                // Other images show the default placeholder while loading and fade in once ready.
                Glide.with(context)
                        .load(ApiManager.getImageUrl(mItem.getSeriesImageUrl()))
                        .placeholder(R.drawable.default_placeholder)
                        .crossFade()
                        .into(listImageView);
            }

        }

        @Override
        public void onClick(View view) {

            // Looks up the series in the copy kept by setList at the row's current layout
            // position, rather than using mItem.
            mItemListener.onSeriesItemClick(mSeriesList.get(getLayoutPosition()));
        }

    }
}
