/*
 * Shows a user's profile content as a RecyclerView list on top of LoadMoreBaseAdapter, which holds
 * the data list and decides view types. Holder creation inflates one row layout, records the
 * parent's Context, and gives each holder the listener and SVG request builder the adapter
 * received at construction. On bind, setItem fills the title, the date subtitle and the category
 * image from the model. A row tap sends the bound model to ContentItemListener.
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
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.views.models.UserProfileContentListDataModel;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class UserProfileContentListAdapter extends LoadMoreBaseAdapter<UserProfileContentListDataModel, UserProfileContentListAdapter.ItemViewHolder> {

    /**
     * Set from the parent in onCreateDataViewHolder and read by bindPostViewHolder, so it stays
     * null until the first holder is created; RecyclerView creates a holder before binding it.
     */
    private Context context;
    private ContentItemListener mItemListener;
    /**
     * Epoch milliseconds read once in the constructor and passed unchanged to every setItem call,
     * so it does not advance while the adapter lives.
     */
    private long currentTime;
    /**
     * One builder instance handed to every holder this adapter creates, used for SVG category
     * images.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public UserProfileContentListAdapter (List<UserProfileContentListDataModel> list, ContentItemListener mItemListener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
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
        View rowView = inflater.inflate(R.layout.content_list_row, parent, false);

        return new ItemViewHolder(rowView, mItemListener, requestBuilder);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions whose view type is not VIEW_TYPE_ITEM get no binding from this method.
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        // The holder gets the context captured at holder creation and the adapter-wide timestamp
        // along with the model at this position.
        holder.setItem(data.get(position), context, currentTime);
    }

    /**
     * Replace the current list with the new list passed in.
     *
     * @param list, List<UserProfileContentListDataModel>
     */
    public void replaceData(List<UserProfileContentListDataModel> list) {
        // Empties the held list, then points data at the new one; notifyDataSetChanged rebinds
        // every visible row because no per-item change is reported.
        data.clear();
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Set list.
     *
     * @param list, List<UserProfileContentListDataModel>
     */
    private void setList(List<UserProfileContentListDataModel> list) {
        // Keeps the caller's list by reference; bindPostViewHolder reads items straight from it.
        data = list;
    }

    // Listener for interacting with the view.
    public interface ContentItemListener {

        /**
         * Called with the bound model when a row is tapped.
         */
        void onContentClick(UserProfileContentListDataModel content);

        /**
         * Called with an author's unique name when a UserNameClickableSpan in a row is tapped.
         */
        void onAuthorNameClick(String authorUniqueName);
    }

    // Item view holder class.
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Item view holder inner view elements.
        @Nullable
        @BindView(R.id.content_list_title)
        TextView titleTextView;
        @Nullable
        @BindView(R.id.content_list_sub_title)
        TextView subTitleTextView;
        @Nullable
        @BindView(R.id.content_list_imageview)
        ImageView contentImageView;


        /**
         * Last model given to setItem; onClick reports it, so a tap on a row that was never bound
         * reports null.
         */
        private UserProfileContentListDataModel mItem;
        private ContentItemListener mItemListener;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;


        public ItemViewHolder(View itemView, ContentItemListener listener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(itemView);

            // Fills the three view fields through the matching ViewBinding class; a view missing
            // from the layout leaves its field null.
            ButterKnife.bind(this, itemView);

            mItemListener = listener;

            // The whole row is the click target, handled by this holder in onClick.
            itemView.setOnClickListener(this);

            // LinkMovementMethod lets taps on clickable spans in the subtitle reach those spans.
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            this.requestBuilder = requestBuilder;

        }

        public void setItem(UserProfileContentListDataModel listItem, Context context, long currentTime) {

            mItem = listItem;

            // Content with type id 9 shows no image, and GONE also removes the view's space from
            // the row; the else branch sets VISIBLE because a recycled holder may still carry GONE
            // from an earlier row.
            if (mItem.getContentTypeId() == 9) {
                contentImageView.setVisibility(View.GONE);
            } else {
                contentImageView.setVisibility(View.VISIBLE);
                // A URL containing .svg anywhere, e.g. "/icons/cat.svg", goes through the SVG
                // decoding builder; a null URL skips this branch and takes the plain Glide path.
                if (mItem.getCategoryImageUrl() != null && mItem.getCategoryImageUrl().contains(".svg")) {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getCategoryImageUrl()))).into(contentImageView);
                } else {
                    // Bitmap images get center crop, a placeholder while loading, and a cross-fade
                    // when done.
                    Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl())).centerCrop().placeholder(R.drawable.default_placeholder).crossFade().into(contentImageView);
                }
            }

            // Set title html text
            Spanned titleSpan = Html.fromHtml((mItem.getTitle() != null ? mItem.getTitle() : ""));
            titleTextView.setText(titleSpan);
            // The created date is shown as the model supplies it, not turned into a relative time.
            subTitleTextView.setText(mItem.getCreatedDate());
        }

        @Override
        public void onClick(View v) {
            mItemListener.onContentClick(mItem);
        }

        /**
         * Builds "By <name> on  <timeAgo>" with the name colored and clickable; e.g. title "ab"
         * and timeAgo "3h" give "By ab on  3h", the spans covering offsets 3 to 5 of the result.
         */
        private Spannable getSpannableString(String title, String type, String timeAgo, String authorUniqueName, Context context) {
            android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();

            SpannableString firstBlueText = new SpannableString("By ");
            builder.append(firstBlueText);

            SpannableString blackText = new SpannableString(title);
            blackText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_author_text_color)), 0, title.length(), 0);

            // Make the author name clickable.
            blackText.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(blackText);

            SpannableString blueText = new SpannableString(" on ");
            builder.append(blueText);
            builder.append(" ");

            SpannableString lastBlackText = new SpannableString(timeAgo);

            builder.append(lastBlackText);

            return builder;
        }

        /**
         * Forwards the unique name from a tapped author span to the adapter's listener; as a
         * field, one instance serves every span this holder builds.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String name) {
                mItemListener.onAuthorNameClick(name);

            }
        };

    }
}
