/*
 * Shows video content rows in a RecyclerView on top of LoadMoreBaseAdapter, which holds the list
 * and chooses view types. Holder creation inflates the video row, records the parent's Context,
 * and passes each holder the listener and SVG request builder given to the adapter. setItem loads
 * the category image and thumbnail, sets the heading and author, and builds a subtitle whose
 * author name is a clickable span. The relative time in that subtitle is measured against a
 * timestamp fixed when the adapter was built. Row taps and author-name taps both go back through
 * VideoItemListener.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class VideoListAdapter extends LoadMoreBaseAdapter<ContentDataModel, ContentListAdapter.ItemViewHolder> {

    /**
     * Captured from the parent in onCreateDataViewHolder and used by bindPostViewHolder; it is
     * null until the first holder is created.
     */
    private Context context;
    private VideoItemListener mItemListener;
    /**
     * Epoch milliseconds read once in the constructor; every row's time-ago text is measured
     * against this moment, so it does not advance while the adapter lives.
     */
    private long currentTime;
    /**
     * Single SVG request builder handed to every holder this adapter creates.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public VideoListAdapter(List<ContentDataModel> list, VideoItemListener mItemListener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
        setList(list);
        this.mItemListener = mItemListener;
        currentTime = Calendar.getInstance().getTime().getTime();
        this.requestBuilder = requestBuilder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies the layout params.
        View rowView = inflater.inflate(R.layout.video_list_row, parent, false);

        return new ItemViewHolder(rowView, mItemListener, requestBuilder);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // Only VIEW_TYPE_ITEM positions are bound here; other view types get nothing from this
        // method.
        if (viewType == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        // The holder receives the adapter's context and its fixed currentTime along with the model
        // at this position.
        holder.setItem(data.get(position), context, currentTime);
    }

    /**
     * Replace the current list with the new list passed in.
     *
     * @param list, List<ContentDataModel>
     */
    public void replaceData(List<ContentDataModel> list) {
        // Empties the held list, then points data at the new one; notifyDataSetChanged rebinds all
        // rows because no per-item change is reported.
        data.clear();
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Set list.
     *
     * @param list, List<ContentDataModel>
     */
    private void setList(List<ContentDataModel> list) {
        // Stores the caller's list by reference; bindPostViewHolder reads items straight from it.
        data = list;
    }

    // Listener for interacting with the view.
    public interface VideoItemListener {

        /**
         * Receives the bound model when a row is tapped.
         */
        void onContentClick(ContentDataModel content);

        /**
         * Receives the author's unique name when the author span in a subtitle is tapped.
         */
        void onAuthorNameClick(String authorUniqueName);
    }

    // Item view holder class.
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Item view holder inner view elements.
        @Nullable
        @BindView(R.id.video_list_title)
        TextView titleTextView;
        @Nullable
        @BindView(R.id.video_list_sub_title)
        TextView subTitleTextView;
        @Nullable
        @BindView(R.id.video_list_imageview)
        ImageView contentImageView;
        /**
         * Unlike the three fields above, these two are required, so binding fails if the row
         * layout lacks either id.
         */
        @BindView(R.id.video_category_image_view)
        ImageView categoryImageView;
        @BindView(R.id.video_title_heading_textview)
        TextView headingTextView;

        /**
         * Last model given to setItem; onClick sends it to the listener.
         */
        private ContentDataModel mItem;
        private VideoItemListener mItemListener;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;


        public ItemViewHolder(View itemView, VideoItemListener listener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(itemView);

            // Binding must come before the subtitle setup below, which reads a bound field.
            ButterKnife.bind(this, itemView);

            mItemListener = listener;

            // The row as a whole is clickable, while the author span is handled separately through
            // LinkMovementMethod.
            itemView.setOnClickListener(this);

            // Without this movement method the clickable author span in the subtitle would not
            // receive taps.
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            this.requestBuilder = requestBuilder;

        }

        public void setItem(ContentDataModel listItem, Context context, long currentTime) {
            mItem = listItem;
            // Load image into view
            if (mItem.getCategoryImageUrl().contains(".svg")) {
                // A URL containing .svg anywhere, e.g. "/icons/cat.svg", goes through the SVG
                // decoding builder, and its disk cache strategy is set on that builder before each
                // load.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getCategoryImageUrl()))).into(categoryImageView);
            } else {
                // Non-SVG category images use center crop, a placeholder while loading and a
                // cross-fade.
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl())).centerCrop().placeholder(R.drawable.default_placeholder).crossFade().into(categoryImageView);
            }
            // The thumbnail URL is loaded as given, without ApiManager.getImageUrl, and always
            // through plain Glide.
            Glide.with(context).load(mItem.getThumbnailUrl()).centerCrop().placeholder(R.drawable.default_placeholder).crossFade().into(contentImageView);
            // Set Heading html text
            headingTextView.setText(Html.fromHtml((mItem.getTitle() != null ? mItem.getTitle() : "")));
            // Set author name
            titleTextView.setText(mItem.getAuthorName());
            // getDateInMs turns the last-updated date into milliseconds, and getTimeAgo measures
            // it against the adapter's fixed currentTime.
            subTitleTextView.setText(getSpannableString(mItem.getAuthorName(), mItem.getContentType() != null ? mItem.getContentType() : "", DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getLastUpdatedDate()), currentTime), mItem.getAuthorUniqueName(), context));
        }

        @Override
        public void onClick(View v) {
            mItemListener.onContentClick(mItem);
        }

        /**
         * Builds "By <author> on  <timeAgo>"; for title "ab" and timeAgo "3h" the result is "By ab
         * on  3h", with the color and click spans landing on offsets 3 to 5 once appended.
         */
        private Spannable getSpannableString(String title, String type, String timeAgo, String authorUniqueName, Context context) {
            android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();

            SpannableString byText = new SpannableString("By ");
            builder.append(byText);

            SpannableString authorText = new SpannableString(title);
            // Offsets are relative to authorText, not the builder, so they stay 0..title.length().
            authorText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_author_text_color)), 0, title.length(), 0);

            // Make the author name clickable.
            authorText.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(authorText);

            SpannableString onText = new SpannableString(" on ");
            builder.append(onText);
            // This space follows the one ending " on ", so two spaces separate "on" from the time
            // text.
            builder.append(" ");

            SpannableString timeAgoText = new SpannableString(timeAgo);

            builder.append(timeAgoText);

            return builder;
        }

        /**
         * Sends the tapped author's unique name to the adapter's listener.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String authorUniqueName) {
                mItemListener.onAuthorNameClick(authorUniqueName);

            }
        };

    }
}
