/*
 * Feeds a paged RecyclerView with content items: LoadMoreBaseAdapter holds the data list and
 * decides view types, and this class builds and fills the item rows. onCreateDataViewHolder
 * inflates a row and gives it the listener and the SVG request builder. onBindDataViewHolder
 * passes the item, the parent's Context and a fixed timestamp to ItemViewHolder.setItem, which
 * loads the category image, sets the title and builds an author line with a clickable name. A tap
 * on a row reaches onContentClick, and a tap on the author name reaches onAuthorNameClick, both on
 * the same ContentItemListener.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class ContentListAdapter extends LoadMoreBaseAdapter<ContentDataModel, ContentListAdapter.ItemViewHolder> {

    private ContentItemListener mItemListener;
    private Context context;
    /**
     * Taken once when the adapter is built, so every "time ago" label is measured against
     * construction time rather than bind time. replaceData does not update it.
     */
    private long currentTime;
    /**
     * One builder is shared by every view holder this adapter creates, and it is used only for
     * category images whose URL contains ".svg".
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public ContentListAdapter(List<ContentDataModel> contentDataItemList,
                              ContentItemListener itemListener,
                              GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
        setList(contentDataItemList);
        mItemListener = itemListener;
        this.currentTime = Calendar.getInstance().getTime().getTime();
        this.requestBuilder = requestBuilder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Saved here for bindPostViewHolder to read later. RecyclerView creates a holder before it
        // binds one, so the field is set by the time binding reads it.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.content_list_row, parent, false);
        return new ItemViewHolder(itemView, mItemListener, requestBuilder);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound here, and any other view type the base class reports is left as
        // it is.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(data.get(position), context, currentTime);
    }

    /**
     * Drops the old items, adopts the new list by reference and asks RecyclerView to rebind every
     * visible row.
     */
    public void replaceData(List<ContentDataModel> contentDataList) {
        data.clear();
        setList(contentDataList);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list appear
     * after the next notify call.
     */
    private void setList(List<ContentDataModel> data) {
        this.data = data;
    }


    /**
     * Holds one row's views and the item last bound to it, and acts as the click listener for the
     * whole row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleTextView;

        TextView subTitleTextView;

        ImageView contentImageView;

        private ContentDataModel mItem;
        private ContentItemListener mItemListener;

        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

        public ItemViewHolder(View itemView, ContentItemListener listener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
            itemView.setOnClickListener(this);
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());   //makes the clickable span respond to clicks
            this.requestBuilder = requestBuilder;
        }

        public void setItem(ContentDataModel item, Context context, long currentTime) {
            mItem = item;
            // A URL containing ".svg" goes through the shared SVG builder, with its disk cache set
            // to keep the downloaded source. Any other URL goes through Glide's bitmap path with a
            // centre crop, a placeholder and a cross-fade. For example, ".../logo.svg" takes the
            // first route and ".../logo.png" takes the second, and both resolve the stored path
            // through ApiManager.getImageUrl.
            if (mItem.getCategoryImageUrl().contains(".svg")) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getCategoryImageUrl())))
                        .into(contentImageView);
            } else {
                Glide.with(context)
                        .load(ApiManager.getImageUrl(mItem.getCategoryImageUrl()))
                        .centerCrop()
                        .placeholder(R.drawable.default_placeholder)
                        .crossFade()
                        .into(contentImageView);
            }
            // A null title becomes an empty string before it reaches Html.fromHtml, so HTML
            // entities and tags in titles are rendered rather than shown as raw text.
            titleTextView.setText(Html.fromHtml(mItem.getTitle() != null ? mItem.getTitle() : ""));
            // A null content type is replaced with "", and the last-updated date is converted to
            // milliseconds and turned into a relative label measured against the adapter's
            // construction time.
            subTitleTextView.setText(getSpannableString(mItem.getAuthorName(),
                    mItem.getContentType() != null ? mItem.getContentType() : "",
                    DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getLastUpdatedDate()), currentTime),
                    mItem.getAuthorUniqueName(),
                    context));
        }

        @Override
        public void onClick(View v) {
            // mItem is whatever the latest setItem call stored, so a recycled row reports the item
            // it currently shows.
            mItemListener.onContentClick(mItem);
        }


        /**
         * Builds the author line with the name coloured and clickable. For a time label T, the
         * text reads "By " + name + " on  " + T, with two spaces before T because " on " and " "
         * are appended separately.
         */
        private Spannable getSpannableString(String authorName,
                                             String contentTypeName,
                                             String timeAgo,
                                             String authorUniqueName,
                                             Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append("By ");
            SpannableString spannableString = new SpannableString(authorName);
            // authorName must be non-null, because both the SpannableString constructor and the
            // length() calls need it.
            spannableString.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.list_author_text_color)), //color of highlight
                    0, authorName.length(), 0);
            // The clickable span covers exactly the name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // appended after it from becoming clickable. The span responds to taps only because
            // the sub-title was given LinkMovementMethod in the constructor.
            spannableString.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener),
                    0,
                    authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(" on ");
            builder.append(" ").append(timeAgo);
            return builder;
        }


        /**
         * Passes a tap on the author span to the adapter's listener, using the unique name that
         * was handed to that span.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {

            @Override
            public void onUserClick(String authorUniqueName) {
                mItemListener.onAuthorNameClick(authorUniqueName);
            }
        };

    }

    /**
     * Implemented by whoever hosts the list, and receives both whole-row taps and author-name
     * taps.
     */
    public interface ContentItemListener {
        void onContentClick(ContentDataModel contentDataModel);

        void onAuthorNameClick(String authorUniqueName);
    }
}
