/*
 * Feeds a RecyclerView with an optional featured row on top, one row per recent content item after
 * it, and a progress row wherever the recent list holds null. Position 0 is the featured row
 * whenever featuredListData is non-empty, and each later position maps to data index position - 1;
 * without featured data, positions map straight to data. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching holder and onBindViewHolder routes it to a bind method.
 * setLoading appends or removes the null footer, and the holders report taps back through
 * RecentItemListener.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.ContentTypeClickableSpan;
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.data.ContentDataModel;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and tested in onCreateViewHolder and onBindViewHolder.
     */
    private static final int VIEW_TYPE_LOAD = 1;
    private static final int VIEW_TYPE_FEATURED = 2;
    private static final int VIEW_TYPE_RECENT = 3;

    /**
     * Held by reference, not copied, so setLoading and replaceData change the caller's list, which
     * must therefore be mutable. A null element marks the loading footer.
     */
    private List<ContentDataModel> data;
    /**
     * Taken from the parent in onCreateViewHolder and used by the bind methods; this works because
     * RecyclerView creates a holder before it binds it.
     */
    private Context context;
    /**
     * Captured once in the constructor, in milliseconds. Every time-ago label is measured against
     * this moment, not against the time a row is bound.
     */
    private long currentTime;

    private RecentItemListener mItemListener;
    private List<ContentDataModel> featuredListData;
    /**
     * One SVG request builder shared by all recent-item holders.
     */
    private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;
    /**
     * Set by setLoading; it reflects the last requested loading state.
     */
    private boolean hasLoadingFooter = false;
    /**
     * Which featured item the featured row shows. It must be a valid index into featuredListData
     * whenever that list is non-empty.
     */
    private int mFeaturedIndex = 0;

    public RecentAdapter(List<ContentDataModel> recentList, List<ContentDataModel> featuredListData, RecentItemListener itemListener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> builder) {
        setRecentList(recentList);
        this.featuredListData = featuredListData;
        this.mItemListener = itemListener;
        currentTime = Calendar.getInstance().getTime().getTime();
        requestBuilder = builder;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        if (viewType == VIEW_TYPE_LOAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        } else if (viewType == VIEW_TYPE_FEATURED) {
            view = inflater.inflate(R.layout.fragment_recent_featured_list_row, parent, false);
            viewHolder = new FeaturedItemViewHolder(context, view, mItemListener);
        } else if (viewType == VIEW_TYPE_RECENT) {
            view = inflater.inflate(R.layout.content_list_row, parent, false);
            viewHolder = new ItemViewHolder(view, mItemListener, requestBuilder);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so binding follows the same position mapping
        // as getItemViewType.
        int type = getItemViewType(position);

        if (type == VIEW_TYPE_LOAD) {
            onBindProgressView(holder);
        } else if (type == VIEW_TYPE_FEATURED) {
            bindFeaturedViewHolder(holder);
        } else {
            bindRecentViewHolder(holder, position);
        }
    }

    private void onBindProgressView(RecyclerView.ViewHolder holder) {
        ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
        progressHolder.progressBar.setIndeterminate(true);

    }


    private void bindRecentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        int index = 0;

        // The featured row occupies position 0 when present
        if (isFeaturedDataExist())
            index = position - 1;
        else
            index = position;
        // Example: with featured data present, position 1 binds data.get(0).
        itemViewHolder.setItem(context,
                data.get(index), currentTime);
    }

    private void bindFeaturedViewHolder(RecyclerView.ViewHolder holder) {
        FeaturedItemViewHolder itemViewHolder = (FeaturedItemViewHolder) holder;

        // Only the item at mFeaturedIndex is shown. setFeaturedIndex rebinds this row with another
        // item, and the TextSwitcher fades the title over to it.
        if (isFeaturedDataExist())
            itemViewHolder.setItem(context,
                    featuredListData.get(mFeaturedIndex));
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        int viewType = VIEW_TYPE_RECENT;

        // At position 0 with featured data, index becomes -1, but that case returns FEATURED below
        // before data is read.
        if (isFeaturedDataExist())
            index = position - 1;
        else
            index = position;

        if (position == 0 && isFeaturedDataExist()) {
            viewType = VIEW_TYPE_FEATURED;
        } else {
            // Example: featured data present and data = [a, b, null]. getItemCount is 4; position
            // 3 gives index 2, data.get(2) is null, so that row is the loading footer.
            if (data.get(index) != null)
                viewType = VIEW_TYPE_RECENT;
            else viewType = VIEW_TYPE_LOAD;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        int featuredRowCount = 0;
        if (isFeaturedDataExist())
            featuredRowCount = 1;

        // When the null footer is present, it is already counted in data.size().
        return data.size() + featuredRowCount;
    }


    /**
     * position is a data index here; it is not shifted by the featured row the way adapter
     * positions are in the bind methods.
     */
    public ContentDataModel getItem(int position) {
        return data.get(position);
    }

    public boolean isLoading() {
        return hasLoadingFooter;
    }

    /**
     * Turning loading on appends a single null to the end of data, and the contains check keeps
     * repeated calls from adding a second footer. Turning it off removes the first null found.
     */
    public void setLoading(boolean mIsLoading) {
        if (mIsLoading) {
            hasLoadingFooter = true;
            if (!data.contains(null)) {
                data.add(null);
                notifyItemInserted(data.size() - 1);
            }
        } else {
            hasLoadingFooter = false;
            data.remove(null);
            notifyItemRemoved(data.size() - 1);
        }

        // This full refresh follows either branch, so every row is rebound.
        notifyDataSetChanged();


    }

    /**
     * data is cleared before recentList is adopted. If recentList is the list already held, it
     * ends up empty.
     */
    public void replaceData(List<ContentDataModel> recentList) {
        data.clear();
        setRecentList(recentList);
        notifyDataSetChanged();
    }

    /**
     * Passing null or an empty list hides the featured row and moves every recent row up one
     * position.
     */
    public void updateFeaturedData(List<ContentDataModel> featuredListData) {
        this.featuredListData = featuredListData;
        notifyDataSetChanged();
    }

    /**
     * The caller must keep the index below featuredListData.size(). The full refresh then rebinds
     * the featured row with that item.
     */
    public void setFeaturedIndex(int mFeaturedIndex) {
        this.mFeaturedIndex = mFeaturedIndex;
        notifyDataSetChanged();
    }

    private void setRecentList(List<ContentDataModel> data) {
        this.data = data;
    }

    /**
     * Decides both whether position 0 is the featured row and whether adapter positions are offset
     * by one from data indexes.
     */
    private boolean isFeaturedDataExist() {
        return (featuredListData != null && featuredListData.size() > 0);
    }

    /**
     * Holds the indeterminate spinner shown in the loading footer row.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Row for one recent item: a category image, an HTML title and a subtitle with clickable
     * author and content-type spans, all reporting through RecentItemListener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @Nullable
        @BindView(R.id.top_relative_layout)
        RelativeLayout topLayout;

        @Nullable
        @BindView(R.id.content_list_imageview)
        ImageView contentImageView;

        @Nullable
        @BindView(R.id.content_list_title)
        TextView titleTextView;

        @Nullable
        @BindView(R.id.content_list_sub_title)
        TextView subTitleTextView;

        private ContentDataModel mItem;
        private RecentItemListener mItemListener;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder;

        /**
         * Passed to the author span, so a tap on the author name reaches onAuthorNameClick with
         * the author's unique name.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String authorUniqueName) {
                mItemListener.onAuthorNameClick(authorUniqueName);
            }
        };

        /**
         * Passed to the content-type span, so a tap on it reaches onContentTypeClick with the
         * content-type text.
         */
        ContentTypeClickableSpan.ContentTypeClickListener contentTypeClickListener = new ContentTypeClickableSpan.ContentTypeClickListener() {
            @Override
            public void onContentTypeClick(String contentType) {
                mItemListener.onContentTypeClick(contentType);
            }
        };

        public ItemViewHolder(View view, RecentItemListener listener, GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder) {
            super(view);
            ButterKnife.bind(this, view);
            mItemListener = listener;
            // The row and the image both use this holder as their click handler; onClick tells
            // them apart by view id.
            view.setOnClickListener(this);
            contentImageView.setOnClickListener(this);
            // LinkMovementMethod lets the ClickableSpans in the subtitle receive taps; without it
            // the author and content-type text would not react.
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            this.requestBuilder = requestBuilder;
        }

        public void setItem(Context context, ContentDataModel item, long currentTime) {
            mItem = item;


            // SVG images go through the dedicated SVG request builder
            if (mItem.getCategoryImageUrl().contains(".svg")) {
                // The test above is a substring match, so ".svg" anywhere in the value selects
                // this branch. The disk cache strategy is set on the shared builder before each
                // load.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);

                requestBuilder.load(Uri.parse(ApiManager.getImageUrl(mItem.getCategoryImageUrl())))
                        .into(contentImageView);
            } else {
                // Other images load through Glide, with a placeholder shown until the image
                // arrives and a cross-fade when it does.
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl()))
                        .placeholder(R.drawable.default_placeholder).crossFade().into(contentImageView);

            }


            // Titles are parsed as HTML, so entities and tags are rendered instead of being shown
            // literally.
            titleTextView.setText(Html.fromHtml(mItem.getTitle()));
            // A null content type becomes an empty string, which leaves an empty span between " in
            // " and the time text.
            subTitleTextView.setText(getSpannableString(context, mItem.getAuthorName(), (mItem.getContentType() != null) ? mItem.getContentType() : "", DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getLastUpdatedDate()), currentTime), mItem.getAuthorUniqueName()));
        }

        @Override
        public void onClick(View view) {
            // A tap on any view other than the image, here the row itself, opens the item; a tap
            // on the image opens its category.
            if (view.getId() != R.id.content_list_imageview) {
                mItemListener.onRecentClick(mItem);
            } else {
                mItemListener.onCategoryClick(mItem.getCategoryName(), mItem.getCategoryUniqueName());
            }
        }

        /**
         * Builds "<author> in <contentType> <time>". For author "Admin", type "Blog" and time text
         * T, the result is "Admin in Blog T". Characters 0 to 5 carry the author color and click
         * span, the type span covers "Blog", and the separators carry no span.
         */
        private Spannable getSpannableString(Context context, String authorName, String contentType, String lastUpdatedTime, String authorUniqueName) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            SpannableString authorSpanString = new SpannableString(authorName);
            // Ranges are relative to each piece; the spans keep their ranges when the piece is
            // appended to the builder.
            authorSpanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_author_text_color)), 0, authorName.length(), 0);
            authorSpanString.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener), 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(authorSpanString);
            spannableStringBuilder.append(" in ");

            SpannableString contentTypeSpanString = new SpannableString(contentType);
            contentTypeSpanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_content_type_text_color)), 0, contentTypeSpanString.length(), 0);
            contentTypeSpanString.setSpan(new ContentTypeClickableSpan(contentType, contentTypeClickListener), 0, contentTypeSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(contentTypeSpanString);
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(lastUpdatedTime);

            return spannableStringBuilder;
        }
    }


    /**
     * Featured row: an image plus a TextSwitcher title that fades between titles as
     * setFeaturedIndex changes the item shown.
     */
    public static class FeaturedItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @Nullable
        @BindView(R.id.top_relative_layout)
        RelativeLayout topLayout;

        @Nullable
        @BindView(R.id.content_list_imageview)
        ImageView contentImageView;

        @Nullable
        @BindView(R.id.content_list_title)
        TextSwitcher titleTextSwitcher;

        private ContentDataModel mItem;
        private RecentItemListener mItemListener;

        public FeaturedItemViewHolder(final Context mContext, View view, RecentItemListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            if (titleTextSwitcher != null) {
                // The factory supplies the views the switcher alternates between, each inflated
                // from featured_text_layout with no parent.
                titleTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        return LayoutInflater.from(mContext)
                                .inflate(R.layout.featured_text_layout, null);
                    }
                });
            }

            // Platform fade animations make a title change cross-fade instead of jumping.
            Animation in = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
            Animation out = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);

            titleTextSwitcher.setInAnimation(in);
            titleTextSwitcher.setOutAnimation(out);

            mItemListener = listener;
            view.setOnClickListener(this);
            contentImageView.setOnClickListener(this);
        }

        public void setItem(Context context, ContentDataModel item) {
            mItem = item;
            titleTextSwitcher.setText(Html.fromHtml(mItem.getTitle()));

            // centerCrop scales the image to fill the view and crops the overflow.
            Glide.with(context).load(ApiManager.getImageUrl(mItem.getCategoryImageUrl())).centerCrop()
                    .placeholder(R.drawable.default_placeholder).crossFade().into(contentImageView);
        }


        /**
         * Same routing as ItemViewHolder.onClick: the image opens the category, and anything else
         * opens the item.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() != R.id.content_list_imageview) {
                mItemListener.onRecentClick(mItem);
            } else {
                mItemListener.onCategoryClick(mItem.getCategoryName(), mItem.getCategoryUniqueName());
            }
        }
    }


    /**
     * Callbacks the host supplies. The holders call them on row, image, author and content-type
     * taps.
     */
    public interface RecentItemListener {
        void onRecentClick(ContentDataModel item);

        void onContentTypeClick(String contentType);

        void onAuthorNameClick(String uniqueName);

        void onCategoryClick(String categoryName, String categoryUniqueName);
    }


}
