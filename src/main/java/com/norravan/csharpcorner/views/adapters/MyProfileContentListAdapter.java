/*
 * Lists content items in a RecyclerView, each row showing a category image, an HTML title, the
 * publish time relative to a fixed moment, a view count and a status with an icon. The adapter
 * extends LoadMoreBaseAdapter and inflates a row layout in onCreateDataViewHolder. In
 * onBindDataViewHolder it hands the item at that position to ItemViewHolder.setItem, along with
 * the context and the time captured at construction. Row taps and author-name taps go out through
 * the ContentItemListener passed in. SVG images use a shared Glide request builder, and other
 * images use a plain Glide load.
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
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.views.models.MyProfileContentListDataModel;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class MyProfileContentListAdapter extends LoadMoreBaseAdapter<MyProfileContentListDataModel, MyProfileContentListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Milliseconds since the epoch, captured once in the constructor, so every row's relative time
     * is measured against this same moment until a new adapter is built.
     */
    private long currentTime;

    private ContentItemListener mItemListener;
    /**
     * Glide builder that decodes SVG sources into PictureDrawable; this one instance is passed to
     * every holder the adapter creates.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

    public MyProfileContentListAdapter(List<MyProfileContentListDataModel> list, ContentItemListener itemListener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
        setList(list);
        mItemListener = itemListener;
        currentTime = Calendar.getInstance().getTime().getTime();
        this.requestBuilder = requestBuilder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // bindPostViewHolder passes this field to each row, and it stays null until the first
        // holder has been created.
        this.context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.my_content_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener, requestBuilder);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // view type 2 is a data row
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder postViewHolder, int position) {
        // data is the list held by the base class, indexed directly by position, so position must
        // lie within its bounds.
        postViewHolder.setItem(data.get(position), context, currentTime);
    }

    /**
     * Empties the current list object in place, adopts the given list as the backing data and
     * redraws every row. Any other code holding the old list sees it emptied.
     */
    public void replaceData(List<MyProfileContentListDataModel> myProfileContentListDataModels) {
        data.clear();
        setList(myProfileContentListDataModels);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes the caller makes to that
     * list show up here.
     */
    private void setList(List<MyProfileContentListDataModel> list) {
        data = list;
    }

    /**
     * Holds one row's views and the item last bound to it, so a tap can report that item.
     */
    static public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyProfileContentListDataModel mItem;
        TextView titleTextView;
        TextView subTitleTextView;
        TextView viewCountTextView;
        TextView statusTextView;
        ImageView contentImageView;

        private ContentItemListener mItemListener;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

        /**
         * Receives the unique name from a tapped UserNameClickableSpan and forwards it to the
         * listener's author-name callback; getSpannableString attaches this listener to the author
         * span.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {

            @Override
            public void onUserClick(String uniqueName) {
                mItemListener.onAuthorNameClick(uniqueName);
            }
        };

        public ItemViewHolder(View itemView, ContentItemListener itemListener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(itemView);
            // Binding must come before the next lines, which use the bound subTitleTextView.
            ButterKnife.bind(this, itemView);
            mItemListener = itemListener;
            itemView.setOnClickListener(this);
            // LinkMovementMethod lets clickable spans in the subtitle receive touches.
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            this.requestBuilder = requestBuilder;
        }

        /**
         * time is the reference moment in milliseconds that the published date is compared with.
         */
        public void setItem(MyProfileContentListDataModel contentData, Context context, long time) {
            this.mItem = contentData;

            // Any URL containing ".svg" anywhere goes through the SVG builder, which caches the
            // original source on disk. Any other URL loads as a center-cropped image with a
            // placeholder and a cross-fade. A null category image URL throws at this check.
            if (mItem.getCategoryImageUrl().contains(".svg")) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                // SVG
                requestBuilder
                        // Load a url
                        .load(Uri.parse(ApiManager.getImageUrl(mItem.getCategoryImageUrl())))
                        .into(contentImageView);
            } else {
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl())).centerCrop().placeholder(R.drawable.default_placeholder)
                        .crossFade()
                        .into(contentImageView);
            }

            // Only a count of exactly 1 takes the singular: 1 ends in "view", while 0 or 2 end in
            // "views".
            if (mItem.getTotalViews() != 1) {
                this.viewCountTextView.setText(NumberUtil.formatNumber(mItem.getTotalViews()) + " views");
            } else {
                this.viewCountTextView.setText(NumberUtil.formatNumber(mItem.getTotalViews()) + " view");
            }

            // Status is matched ignoring case, and each known value sets a right-hand icon.
            // "inreview" is shown as "In Review", other known values show the status text as
            // received, and an unknown status shows its text with no icon. A null status throws at
            // the first comparison.
            if (mItem.getStatus().equalsIgnoreCase("approved")) {
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_approved_content, 0);
                statusTextView.setText(mItem.getStatus());
            } else if (mItem.getStatus().equalsIgnoreCase("submitted")) {
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_submitted_content, 0);
                statusTextView.setText(mItem.getStatus());
            } else if (mItem.getStatus().equalsIgnoreCase("inreview")) {
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_under_review_content, 0);
                statusTextView.setText("In Review");
            } else if (mItem.getStatus().equalsIgnoreCase("incomplete")) {
                statusTextView.setText(mItem.getStatus());
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_incomplete_content, 0);
            } else if (mItem.getStatus().equalsIgnoreCase("Rejected")) {
                statusTextView.setText(mItem.getStatus());
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_rejected, 0);
            } else {
                statusTextView.setText(mItem.getStatus());
                // Holders are recycled, so the icon must be cleared explicitly; otherwise an icon
                // from an earlier row would remain.
                statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A null title becomes an empty string before Html.fromHtml, which renders markup and
            // entities in the title instead of showing them raw.
            String title = mItem.getTitle() != null ? mItem.getTitle() : "";
            titleTextView.setText(Html.fromHtml(title));

            // The published date string is converted to milliseconds and then to relative text
            // against the adapter's fixed time.
            subTitleTextView.setText(DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getPublishedDate()), time));
        }

        @Override
        public void onClick(View view) {
            // Reports the item from the last setItem call.
            mItemListener.onContentClick(mItem);
        }

        /**
         * Builds "By ", the member name, " on ", a further space and the posted date. The name is
         * colored, and tapping it reports lastAuthorUniqueName through userClickListener.
         */
        private Spannable getSpannableString(String lastAuthorMemberName, String commentedArticleTitle, String postedDate, String lastAuthorUniqueName, Context context) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append("By ");

            SpannableString lastMemberName = new SpannableString(lastAuthorMemberName);
            lastMemberName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_author_text_color)), 0, lastAuthorMemberName.length(), 0);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the name out of the
            // clickable range.
            lastMemberName.setSpan(new UserNameClickableSpan(lastAuthorUniqueName, userClickListener), 0, lastAuthorMemberName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(lastMemberName);

            ssb.append(" on ");

            ssb.append(" ");

            ssb.append(postedDate);

            return ssb;
        }
    }

    /**
     * Supplied by the hosting screen: a row tap passes the whole item, and an author-name tap
     * passes the author's unique name.
     */
    public interface ContentItemListener {
        void onContentClick(MyProfileContentListDataModel contentDataModel);

        void onAuthorNameClick(String uniqueName);
    }
}
