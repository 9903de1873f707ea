/*
 * Feeds a RecyclerView with activity-feed rows built from a list of UserFeedData items, which the
 * adapter holds by reference. On bind, the adapter passes the holder the item, its position and
 * the current time. ItemViewHolder.setItem then picks a layout by an exact match on the item's
 * activity type string, switches child views on and off, and fills them with styled, clickable
 * text. Taps on the row's views, and on the spans inside its texts, go through the holder to one
 * FeedItemClickListener supplied by the adapter's owner. The public update methods change a list
 * item in place and call notifyDataSetChanged, so every row is rebound and setItem redraws from
 * the edited data.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.CategoryNameClickableSpan;
import com.norravan.csharpcorner.common.ContentClickableSpan;
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.NumberUtil;
import com.norravan.csharpcorner.utils.Utility;
import com.norravan.csharpcorner.views.custom.Preview;
import com.norravan.csharpcorner.views.fragments.ContentDetailFragment;
import com.norravan.csharpcorner.views.fragments.FeedActivityFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.List;

/**
 * Binds only rows of type VIEW_TYPE_ITEM. The data list and that constant are inherited, since
 * neither is declared in this class. All holders share the listener passed in and the context
 * captured when a holder is created.
 */
public class FeedActivityListAdapter extends LoadMoreBaseAdapter<UserFeedData, FeedActivityListAdapter.ItemViewHolder> {

    /**
     * The same listener object is passed to every ItemViewHolder this adapter creates, so every
     * row's clicks arrive at one place.
     */
    private FeedItemClickListener mFeedItemClickListener;
    /**
     * Set from the parent in onCreateDataViewHolder and read in bindItemViewHolder, so a holder
     * must have been created before any bind reads it. It holds the context of the most recent
     * parent that created a holder.
     */
    private Context mContext;

    /**
     * setList stores the caller's list itself, not a copy. The update methods below therefore edit
     * the caller's items, and replaceData or clearListData empty the caller's list object.
     */
    public FeedActivityListAdapter(List<UserFeedData> dataList, FeedItemClickListener feedItemClickListener) {
        super();
        setList(dataList);
        this.mFeedItemClickListener = feedItemClickListener;
    }

    /**
     * Callbacks raised by ItemViewHolder, either through its onClick switch or through the span
     * listeners attached to names, categories and content titles.
     */
    public interface FeedItemClickListener {
        /**
         * Receives the tapped like layout, the bound item and the position parsed from that
         * layout's tag, which setItem sets to the bind position.
         */
        void onLikeClicked(View view, UserFeedData mItem, int position);

        void onLikeLongClicked(View view, int position);

        /**
         * Arguments come straight from the item: the comma-separated emotion type ids, their
         * counts string and the raw like count. Either string may be null after updateLikeStatus
         * or updateEmotionStatus clears it.
         */
        void onLikeCountClicked(String emotions, String emotionCount, String contentId, String contentType, int like);

        void onFeedClicked(UserFeedData mItem, int position);

        /**
         * The unique name comes first here. The category span listener receives the name first and
         * swaps the order when forwarding.
         */
        void onCategoryImageClicked(String categoryUniqueName, String categoryName);

        void onUserNameClicked(UserFeedData mItem);

        /**
         * Used for both avatar taps and taps on user-name spans. The argument is whichever unique
         * name the view or span was built with.
         */
        void onUserImageClicked(String authorUniqueName);

        void onTechnologyNameClicked(UserFeedData mItem);

        void onAuthorNameClicked(UserFeedData mItem);

        /**
         * The position is the tag parsed in onClick. Views without a tag yield -1 there.
         */
        void onCommentClicked(UserFeedData item, int position);

        void onContentClicked(UserFeedData feedData, int position);

        /**
         * Gets either the content URL or, for status activity types, the status text held in the
         * content title. onClick sends nothing when the URL is null or empty.
         */
        void onShareClicked(String url);

        void onPreviewClicked(int position, UserFeedData item);

        /**
         * Receives getLayoutPosition() rather than a tag, because setItem never tags the bookmark
         * icon.
         */
        void onBookmarkClicked(int layoutPosition, UserFeedData mItem);
    }

    /**
     * Every data row uses the same layout. A holder created here is filled later by
     * onBindDataViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Saved because bindItemViewHolder needs a context and has only the holder and position.
        // It is overwritten on each create.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_feed_activity_row, parent, false);

        return new ItemViewHolder(view, mFeedItemClickListener);
    }

    /**
     * Rows whose view type is not VIEW_TYPE_ITEM are left untouched here. The cast to
     * ItemViewHolder holds because onCreateDataViewHolder builds only that holder type.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // view type 2 is a regular feed row
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    /**
     * Assigns the reference only, so the adapter and the caller then share one list.
     */
    private void setList(List<UserFeedData> dataList) {
        data = dataList;
    }

    /**
     * Looks up the item by adapter position in data and hands setItem the stored context, so
     * position must lie within the current list.
     */
    private void bindItemViewHolder(final ItemViewHolder holder, int position) {
        // The clock is read at every bind, so each "time ago" label is measured from then.
        holder.setItem(mContext, data.get(position), position, Calendar.getInstance().getTime().getTime());
    }

    /**
     * Empties the current list object, then points data at the new list and rebinds all rows. Any
     * other holder of the old list reference sees it emptied.
     */
    public void replaceData(List<UserFeedData> dataList) {
        data.clear();
        setList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Toggles the like on the item in place and keeps the emotion summary consistent. Liked, 5
     * likes, counts "3": likes become 4, the emotion id becomes 0, and the summary resets to type
     * "1" with count "4". Liked with counts "1": likes drop by one and both summary fields become
     * null. Not liked, 5 likes: likes become 6, emotion id 1, types "1", count "6". A full rebind
     * follows so the icon and counts redraw.
     */
    public void updateLikeStatus(int position) {
        UserFeedData feedData = data.get(position);
        if (feedData.isContentLike()) {
            feedData.setContentLikes(feedData.getContentLikes() - 1);
            feedData.setContentLike(false);
            feedData.setEmotionTypeId(0);
            // The summary is rewritten only when both strings are present. Otherwise an unlike
            // leaves them as they were.
            if (feedData.getEmotionTypes() != null && feedData.getEmotionTypeCount() != null) {
                // A string compare on the whole counts field. "1" means a single reaction
                // remained, so removing it leaves none. Any other value, including a list such as
                // "2,1", falls through to the reset below.
                if (feedData.getEmotionTypeCount().equals("1")) {
                    feedData.setEmotionTypes(null);
                    feedData.setEmotionTypeCount(null);
                } else {
                    // Collapses whatever reactions remain into type "1", counted with the
                    // decremented like total.
                    feedData.setEmotionTypes("1");
                    feedData.setEmotionTypeCount(String.valueOf(feedData.getContentLikes()));
                }
            }
        } else {
            // Liking records emotion type 1 and replaces any summary with that single type,
            // counting all likes.
            feedData.setContentLikes(feedData.getContentLikes() + 1);
            feedData.setContentLike(true);
            feedData.setEmotionTypeId(1);
            feedData.setEmotionTypes("1");
            feedData.setEmotionTypeCount(String.valueOf(feedData.getContentLikes()));
        }
        notifyDataSetChanged();
    }

    /**
     * Overwrites the item's whole reaction state with values supplied by the caller, then rebinds
     * every row.
     */
    public void updateEmotionStatus(int position, String emotions, String emotionCounts, int contentCount, int likeEmotionId, boolean isContentLikes) {
        UserFeedData feedData = data.get(position);
        // Empty strings are stored as null so that getLikeCountString skips its icon loop.
        // Splitting "" would yield one empty id, and Integer.valueOf would throw
        // NumberFormatException on it.
        feedData.setEmotionTypes(emotions.equals("") ? null : emotions);
        feedData.setEmotionTypeCount(emotionCounts.equals("") ? null : emotionCounts);
        feedData.setEmotionTypeId(likeEmotionId);
        feedData.setContentLike(isContentLikes);
        feedData.setContentLikes(contentCount);
        notifyDataSetChanged();
    }

    /**
     * Only the total changes. The count text and the visibility of the count row follow on the
     * rebind.
     */
    public void updateCommentStatus(int position, int totalComment) {
        UserFeedData feedData = data.get(position);
        feedData.setTotalComment(totalComment);
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string for zero or negative counts, so the TextView goes blank. For 1 the
     * label is singular. For 3 it is NumberUtil.formatNumber(3) followed by " Comments ", trailing
     * space included.
     */
    private static String getCommentCountString(int comments) {
        StringBuilder stringBuilder = new StringBuilder();
        if (comments > 0) {
            if (comments == 1) {
                stringBuilder.append(NumberUtil.formatNumber(comments) + " Comment ");
            } else {
                stringBuilder.append(NumberUtil.formatNumber(comments) + " Comments ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a raw-number summary. Likes 2 and comments 1 give "2 likes  1 comment ", with two
     * spaces after "likes" from the extra append. Zero counts add nothing, so 0 and 0 give an
     * empty string. The numbers are concatenated directly, without NumberUtil.
     */
    private static String getLikeCommentCountStringAndEmotions(int likes, int comments, String emotions, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        if (likes > 0) {
            if (likes == 1) {
                stringBuilder.append(likes + " like " + " ");
            } else {
                stringBuilder.append(likes + " likes " + " ");
            }
        }

        if (comments > 0) {
            if (comments == 1) {
                stringBuilder.append(comments + " comment ");
            } else {
                stringBuilder.append(comments + " comments ");
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Empties the shared list in place and rebinds, leaving the adapter on the same list object.
     */
    public void clearListData() {
        data.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds one bound row. setItem fills the views for an item, and the click, long-click and
     * preview callbacks registered in the constructor report back through the adapter's listener
     * using mItem, the item from the latest bind. Because RecyclerView reuses holders, any
     * visibility that a branch of setItem does not set keeps its value from the previously bound
     * item.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener, Preview.PreviewListener {

        @BindView(R.id.item_user_name_text_view)
        TextView authorNameTextView;

        @BindView(R.id.title_text_view)
        TextView contentTitleTextView;

        @BindView(R.id.message_text_view)
        TextView messageTextView;

        @BindView(R.id.item_date_text_view)
        TextView dateTextView;

        @BindView(R.id.item_image_view)
        CircleImageView userImageView;

        /**
         * Link preview card. This holder is both its PreviewListener and its click listener.
         */
        @BindView(R.id.preview_link)
        Preview mPreview;

        /**
         * Shown while a chapter banner loads into eventBannerImageView, and hidden by the Glide
         * listener when the load ends, whether it succeeds or fails.
         */
        @BindView(R.id.my_progressBar)
        ProgressBar progressBar;

        @BindView(R.id.comment_count_text_view)
        TextView commentCountTextView;

        @BindView(R.id.like_count_text_view)
        TextView likeCountTextView;

        TextView commentTextView;

        @BindView(R.id.reply_title_text_view)
        TextView replyTextView;

        @BindView(R.id.item_reply_user_image_view)
        CircleImageView repliedUserImageView;

        @BindView(R.id.reply_author_name_text_view)
        TextView repliedUserNameTextView;

        @BindView(R.id.comment_button_layout)
        LinearLayout commentButtonLayout;

        @BindView(R.id.share_button_layout)
        LinearLayout shareButtonLayout;

        @BindView(R.id.like_button_layout)
        LinearLayout likeButtonLayout;

        /**
         * Bound to the comment_image_view id but used for the like icon: setItem sets it to the
         * emotion drawable or to ic_unlike.
         */
        @BindView(R.id.comment_image_view)
        ImageView likeImageView;

        /**
         * Container for either the YouTube thumbnail or the event banner. A click on it opens the
         * content.
         */
        @BindView(R.id.event_video_layout)
        RelativeLayout eventVideoLayout;

        /**
         * Wraps mPreview. setItem hides it and shows contentTitleTextView instead for MVP and MOM
         * content in several branches.
         */
        @BindView(R.id.preview_link_layout)
        RelativeLayout mPreviewLinkLayout;

        @BindView(R.id.reply_root_layout)
        RelativeLayout replyLayout;

        @BindView(R.id.feed_root_layout_top_bar)
        LinearLayout topBarLinearLayout;

        @BindView(R.id.feed_root_layout_top_linear_layout)
        LinearLayout likeLinearLayout;

        /**
         * Row holding the like and comment counts. In the branches that test counts, it is shown
         * only while the item has at least one like or comment.
         */
        @BindView(R.id.feed_root_layout_like_count_layout)
        LinearLayout likeCountLayout;

        @BindView(R.id.event_banner_imageView)
        ImageView eventBannerImageView;

        @BindView(R.id.venue_containtext_view)
        TextView likeTextView;

        @BindView(R.id.item_youtube_video_thumb)
        YouTubeThumbnailView youTubeThumbnailView;

        @BindView(R.id.item_youtube_overlay_layout)
        RelativeLayout youtubeOverlayLayout;

        /**
         * Shown only for content types that isContent accepts. Its icon shows whether the item is
         * bookmarked.
         */
        @BindView(R.id.bookmark_imageView)
        ImageView mBookmarkImageView;

        /**
         * The adapter's shared listener, set by the constructor.
         */
        FeedItemClickListener mFeedItemClickListener;

        /**
         * The item from the latest setItem call. onClick and the span listeners read it at tap
         * time instead of capturing it, so they act on whatever item the row currently shows.
         */
        private UserFeedData mItem;

        public ItemViewHolder(View itemView, FeedItemClickListener feedItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The root view goes through the same onClick switch as the children, so a tap on it
            // acts only when its id matches a case there.
            itemView.setOnClickListener(this);
            mFeedItemClickListener = feedItemClickListener;
            userImageView.setOnClickListener(this);
            commentButtonLayout.setOnClickListener(this);
            commentCountTextView.setOnClickListener(this);
            likeButtonLayout.setOnClickListener(this);
            shareButtonLayout.setOnClickListener(this);
            authorNameTextView.setOnClickListener(this);
            repliedUserImageView.setOnClickListener(this);
            repliedUserNameTextView.setOnClickListener(this);
            eventVideoLayout.setOnClickListener(this);
            // Long presses on the like layout go to onLongClick, which does not consume them.
            likeButtonLayout.setOnLongClickListener(this);
            likeCountTextView.setOnClickListener(this);
            // The holder learns through onDataReady when the preview has loaded its data.
            mPreview.setListener(this);
            mBookmarkImageView.setOnClickListener(this);
            mPreview.setOnClickListener(this);
            // LinkMovementMethod lets these TextViews pass taps to the ClickableSpans that setItem
            // attaches. Without it, the spans would draw but never receive clicks.
            contentTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            authorNameTextView.setMovementMethod(LinkMovementMethod.getInstance());
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            likeCountTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Returns the title colored and wrapped end to end in a ContentClickableSpan tied to
         * contentClickListener. The unique name and activity type are given to the span, but the
         * listener forwards only mItem and the layout position.
         */
        public Spannable getContentSpannableString(String title, final String contentAuthorIdUniqueName, final String activityType, Context context) {
            SpannableString spannTitle;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            spannTitle = new SpannableString(title);
            // The color span uses flag 0. The clickable span below covers the same range, so a tap
            // anywhere on the title opens the content.
            spannTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0, title.length(), 0);
            ContentClickableSpan authorSpan = new ContentClickableSpan(contentAuthorIdUniqueName, contentClickListener, activityType);
            spannTitle.setSpan(authorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannTitle);

            return builder;
        }

        /**
         * One listener per holder, reused by every span created across binds. It ignores the
         * span's arguments and reports mItem with the current layout position.
         */
        ContentClickableSpan.ContentClickListener contentClickListener = new ContentClickableSpan.ContentClickListener() {
            @Override
            public void onContentClick(String authorUniqueName, String activityType) {
                mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
            }
        };

        /**
         * Forwards the span's unique name unchanged to onUserImageClicked, so name taps and avatar
         * taps share one callback.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String uniqueName) {
                mFeedItemClickListener.onUserImageClicked(uniqueName);
            }
        };

        /**
         * The span reports the name first and the unique name second. onCategoryImageClicked takes
         * them in the reverse order, hence the swap.
         */
        CategoryNameClickableSpan.CategoryClickListener categoryClickListener = new CategoryNameClickableSpan.CategoryClickListener() {
            @Override
            public void onCategoryClick(String categoryName, String categoryUniqueName) {
                mFeedItemClickListener.onCategoryImageClicked(categoryUniqueName, categoryName);
            }
        };

        /**
         * The leading space is a placeholder that the image covers. For likeCountText = "5" the
         * text is " 5", with the icon over index 0 and sized to the drawable's intrinsic bounds.
         */
        public static SpannableString getSpannableLikes(String likeCountText, int emotion, Context context) {
            // setBounds is needed because a drawable fresh from ContextCompat.getDrawable has
            // empty bounds, and an ImageSpan draws the drawable at its bounds.
            Drawable likeDrawable = ContextCompat.getDrawable(context, ContentDetailFragment.getLikeEmotionResource(emotion));
            likeDrawable.setBounds(0, 0, likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
            SpannableString likeSpan = new SpannableString(" " + likeCountText);
            likeSpan.setSpan(new ImageSpan(likeDrawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return likeSpan;
        }


        /**
         * Builds "<name> <activityType> ", with the name bold, colored and clickable through a
         * UserNameClickableSpan that reports uniqueName. A null title returns null, which a
         * TextView shows as empty.
         */
        public Spannable getSingleSpannableString(Context context, String title, String uniqueName, String activityType) {
            if (title == null)
                return null;
            // One pass of replace collapses each pair of spaces. "Ann  Lee" becomes "Ann Lee", but
            // four spaces become two, not one.
            title = title.trim().replace("  ", " ");
            SpannableString spannTitle;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Html.fromHtml renders the bold tag and any entities in the name, so the resulting
            // text can be shorter than title. That is why the spans below use spannTitle.length().
            // For example, "A &amp; B" gives "A & B": five characters against nine.
            spannTitle = new SpannableString(Html.fromHtml("<b>" + title + "</b>"));
            spannTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0, spannTitle.length(), 0);
            UserNameClickableSpan authorSpan = new UserNameClickableSpan(uniqueName, userClickListener);
            spannTitle.setSpan(authorSpan, 0, spannTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannTitle);
            // The activity text is plain and sits after the span range, so only the name is
            // clickable. For name "Ann" and "liked this", the row reads "Ann liked this ".
            builder.append(" " + activityType + " ");

            return builder;
        }

        /**
         * Same as getSingleSpannableString, with a plain "Congratulate " prefix ahead of the
         * clickable name. It is used by the MVP and Member of the Month branches.
         */
        public Spannable getSingleSpannableStringForCongratulate(Context context, String title, String uniqueName, String activityType) {

            if (title == null)
                return null;

            title = title.trim().replace("  ", " ");
            SpannableString spannTitle;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            spannTitle = new SpannableString(Html.fromHtml("<b>" + title + "</b>"));
            spannTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0, spannTitle.length(), 0);
            UserNameClickableSpan authorSpan = new UserNameClickableSpan(uniqueName, userClickListener);
            spannTitle.setSpan(authorSpan, 0, spannTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended before the name. The name's spans were set on spannTitle itself, so they
            // keep their range inside the builder after the prefix.
            builder.append("Congratulate ");
            builder.append(spannTitle);
            builder.append(" " + activityType + " ");

            return builder;
        }

        /**
         * Returns one emotion icon per id in the item's emotion types, followed by the formatted
         * like count. For types "1,3" and 7 likes, the text is two icon cells, then
         * NumberUtil.formatNumber(7) and a space. With 0 likes only the icons remain; with null
         * types only the count.
         */
        private SpannableStringBuilder getLikeCountString(UserFeedData item, Context context) {

            SpannableStringBuilder builder = new SpannableStringBuilder();

            String emotion = item.getEmotionTypes();
            SpannableString emotionSpan;
            Drawable emotionDrawable;
            // getDimension returns pixels as a float. The cast truncates, and each icon is drawn
            // as a square of that size.
            int emojiSize = (int) context.getResources().getDimension(R.dimen.emotion_size);
            if (emotion != null) {
                // one emotion icon per comma-separated emotion type id
                String[] emotions = emotion.split(",");
                for (String anEmotion : emotions) {
                    // Two spaces per icon: the ImageSpan covers the first, and the second is left
                    // as a gap before the next icon or the count.
                    emotionSpan = new SpannableString("  ");
                    // trim lets ids written as "1, 3" parse. A non-numeric id makes
                    // Integer.valueOf throw NumberFormatException.
                    emotionDrawable = ContextCompat.getDrawable(context, ContentDetailFragment.getLikeEmotionResource(Integer.valueOf(anEmotion.trim())));
                    emotionDrawable.setBounds(0, 0, emojiSize, emojiSize);
                    // The range 0 to length - 1 covers the first character only.
                    emotionSpan.setSpan(new ImageSpan(emotionDrawable, ImageSpan.ALIGN_BOTTOM), 0, emotionSpan.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(emotionSpan);
                }
            }
            // Nothing is appended for zero likes, so a row with comments but no likes shows no
            // like number.
            if (item.getContentLikes() > 0)
                builder.append(NumberUtil.formatNumber(item.getContentLikes()) + " ");

            return builder;
        }

        /**
         * Wraps the trimmed name in a CategoryNameClickableSpan when isCategory is true (only the
         * new-category branch passes true), or in a UserNameClickableSpan otherwise. There is no
         * HTML parsing here, so trimmedTitle.length() matches the span range. A null title returns
         * null.
         */
        public Spannable getAuthorSpannableString(String title, String uniqueName, boolean isCategory) {
            if (title == null)
                return null;

            String trimmedTitle = title.trim().replace("  ", " ");
            SpannableString spannTitle;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            spannTitle = new SpannableString(trimmedTitle);
            if (isCategory) {
                CategoryNameClickableSpan authorSpan = new CategoryNameClickableSpan(trimmedTitle, uniqueName, categoryClickListener);
                spannTitle.setSpan(authorSpan, 0, trimmedTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                UserNameClickableSpan authorSpan = new UserNameClickableSpan(uniqueName, userClickListener);
                spannTitle.setSpan(authorSpan, 0, trimmedTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(spannTitle);

            return builder;
        }

        /**
         * Resets the whole row for item. It handles the common parts first (avatar, bookmark, top
         * bar, like icon), then runs one branch per activity type string, then sets the title, the
         * like-count visibility, the date and the position tags after the chain. Branches compare
         * with equals, so case must match exactly. An unmatched type runs no branch, and its views
         * keep the state of the previously bound item.
         */
        public void setItem(Context context, UserFeedData item, int position, long currentTime) {
            mItem = item;
            // Loads the item photo into the avatar. Several branches below start another load into
            // the same view, and Glide drops this request in favour of the later one.
            Glide.with(context).
                    load(mItem.getPhotoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(userImageView);

            // The bookmark icon appears only for content types that isContent accepts. A null
            // content type hides it.
            mBookmarkImageView.setVisibility(isContent(mItem.getContentType()) ? View.VISIBLE : View.GONE);
            mBookmarkImageView.setImageResource(mItem.isContentBookmarked() ? R.drawable.ic_bookmark_full_grey : R.drawable.ic_bookmark_grey_empty);

            // The top bar is hidden when the content author's unique name equals that of the user
            // held by LoginManager.
            if (LoginManager.getInstance().getUserData().getUserUniqueName().equals(mItem.getContentAuthorIdUniqueName())) {
                topBarLinearLayout.setVisibility(View.GONE);
            } else {
                topBarLinearLayout.setVisibility(View.VISIBLE);
            }

            // A liked item with emotion id 0 still shows ic_unlike. Only a nonzero id picks the
            // emotion drawable.
            if (mItem.isContentLike()) {
                if (mItem.getEmotionTypeId() != 0) {
                    likeImageView.setImageResource(FeedActivityFragment.getLikeEmotionResource(mItem.getEmotionTypeId()));
                } else {
                    likeImageView.setImageResource(R.drawable.ic_unlike);
                }
            } else {
                likeImageView.setImageResource(R.drawable.ic_unlike);
            }

            // From here on, each branch sets the visibility of the views its layout uses. A later
            // assignment in a branch overrides an earlier one in the same branch.
            if (mItem.getActivityType().equals("replied")) {

                replyLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                // The preview shows the content title over the category image. The second argument
                // is passed as an empty string.
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                // For Events, the like button is hidden and the item's like count is zeroed on the
                // model itself. The zero stays in the shared list, and the count check below then
                // sees only comments.
                if (mItem.getActivitySection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    mItem.setContentLikes(0);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                }
                // This second avatar, in the reply block, shows the replying user.
                Glide.with(context).
                        load(mItem.getUserPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(repliedUserImageView);


                // The reply text is parsed as HTML. A null reply shows as empty instead of being
                // passed to fromHtml.
                replyTextView.setText(mItem.getCommentReplyDescription() == null ? "" : Html.fromHtml(mItem.getCommentReplyDescription()));
                repliedUserNameTextView.setText(mItem.getUserName() == null ? "" : mItem.getUserName());
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);

                // The count row appears when there is at least one like or comment. With 0 likes
                // and 0 comments it is hidden.
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                // MVP and MOM content shows the title text instead of the preview and has no share
                // button. This overrides the preview visibility set just above.
                if ("MVP".equalsIgnoreCase(mItem.getContentType()) || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);
                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);
                }

                // Embedded videos in the Videos section show a YouTube thumbnail, built from the
                // id that Utility extracts from the embed script. Other items, embedded or not,
                // hide the video area.
                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoId = Utility.getVideoId(mItem.getEmbededScript());
                    // Any exception thrown while showing the thumbnail is discarded, so the rest
                    // of the bind still runs.
                    try {
                        Utility.displayVideoTumb(videoId, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception ex) {
                    }

                } else if (mItem.isEmbeded()) {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }

                // The author row shows the content author, while the message line names the
                // replying user.
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "replied to a comment on this"));
            } else if (mItem.getActivityType().equals("answered an interview question")) {
                // Interview answers: no reply block, and the like and comment buttons are shown.
                // The share button, video area and banner are not set here, so they keep their
                // previous state.
                replyLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                Glide.with(context)
                        .load(mItem.getUserPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(repliedUserImageView);

                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "answered an interview question"));
            } else if (mItem.getActivityType().equals("liked a comment")) {
                // Comment likes show the liked comment in the reply block, with the liking user's
                // avatar and name.
                replyLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                if ("MVP".equalsIgnoreCase(mItem.getContentType()) || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);
                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                }

                Glide.with(context)
                        .load(mItem.getUserPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(repliedUserImageView);
                repliedUserNameTextView.setText(mItem.getUserName());

                // Shows the comment description, parsed as HTML, in the reply text. A null
                // description shows as empty.
                replyTextView.setText(mItem.getCommentDescription() == null ? "" : Html.fromHtml(mItem.getCommentDescription()));
                // For an Events section, both the like button and the like count text are hidden,
                // and the item's like count is left unchanged.
                if(mItem.getSection().equalsIgnoreCase("Events")){
                    likeButtonLayout.setVisibility(View.GONE);
                    likeCountTextView.setVisibility(View.GONE);
                }else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                    likeCountTextView.setVisibility(View.VISIBLE);
                }

                commentCountTextView.setVisibility(View.VISIBLE);

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoId = Utility.getVideoId(mItem.getEmbededScript());
                    try {
                        Utility.displayVideoTumb(videoId, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception ex) {
                    }

                } else if (mItem.isEmbeded()) {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }

                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "liked a comment on this"));
            } else if (mItem.getActivityType().equals("commented")) {
                // The same layout as the replied branch, without the reply block: preview or title
                // depending on content type, a video thumbnail for embedded videos, and likes
                // hidden for Events.
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                if ("MVP".equalsIgnoreCase(mItem.getContentType()) || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);
                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);

                }

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoId = Utility.getVideoId(mItem.getEmbededScript());
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    try {
                        Utility.displayVideoTumb(videoId, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception ex) {
                    }
                } else {
                    eventVideoLayout.setVisibility(View.GONE);
                }
                // The Events zeroing comes before the count check, so only comments can make the
                // count row appear for an Events item.
                if (mItem.getActivitySection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    mItem.setContentLikes(0);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                }
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "commented on this"));
            } else if (mItem.getActivityType().equals("liked")) {
                // "liked" rows show all like and comment controls. The title is replaced by the
                // preview, except for MVP and MOM content.
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                if ("MVP".equalsIgnoreCase(mItem.getContentType()) || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);
                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);

                }

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoId = Utility.getVideoId(mItem.getEmbededScript());
                    try {
                        Utility.displayVideoTumb(videoId, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception ex) {
                    }
                } else if (mItem.isEmbeded()) {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }

                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "liked this"));
            } else if (mItem.getActivityType().equals("posted by") && mItem.getActivityId() != 23) {
                // Posts with activity id 23 skip this branch and are handled with featured items
                // further down.
                contentTitleTextView.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));

                // Forum posts hide likes, comments and counts. Share becomes INVISIBLE, so it
                // still takes up its space. The count texts are set only in the other arm, so a
                // forum row keeps hidden texts from its last bind.
                if (mItem.getActivitySection().equalsIgnoreCase(AppConstant.SECTION_FORUMS)) {
                    likeButtonLayout.setVisibility(View.GONE);
                    likeCountTextView.setVisibility(View.GONE);
                    commentCountTextView.setVisibility(View.GONE);
                    likeLinearLayout.setVisibility(View.GONE);
                    shareButtonLayout.setVisibility(View.INVISIBLE);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                    likeCountTextView.setVisibility(View.VISIBLE);
                    commentCountTextView.setVisibility(View.VISIBLE);
                    likeLinearLayout.setVisibility(View.VISIBLE);
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                    likeCountTextView.setText(getLikeCountString(mItem, context));
                }

                // The count row follows the item's counts in both the forum and non-forum arms.
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoId = Utility.getVideoId(mItem.getEmbededScript());
                    try {
                        Utility.displayVideoTumb(videoId, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception ex) {
                    }
                } else if (mItem.isEmbeded()) {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "posted this"));
            } else if (mItem.getActivityType().equals("registered for")) {
                // Event registrations show the chapter banner in the video area instead of the
                // preview, with the YouTube views hidden.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);

                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);
                // Events zero the like count before the count check, as in the replied branch.
                if (mItem.getActivitySection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    mItem.setContentLikes(0);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                }

                // Reloads the item photo into the avatar, replacing the load started at the top of
                // setItem.
                Glide.with(context).
                        load(mItem.getPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);

                // The spinner is shown before the banner request starts. The listener hides it on
                // success or on failure.
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getChapterBanner()))
                        .centerCrop()
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide go on and handle the failure itself
                                // on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide place the drawable into
                                // eventBannerImageView as usual.
                                return false;
                            }
                        })
                        .into(eventBannerImageView);

                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "has registered for this"));
            } else if (mItem.getActivityType().equals("is now breaking")) {
                // Breaking news uses a fixed message text and the preview card, with the like
                // button shown.
                replyLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                contentTitleTextView.setVisibility(View.GONE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                // Set as plain text, so the message line has no clickable name in this type.
                messageTextView.setText("Breaking news");
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
            } else if (mItem.getActivityType().equals("Announcement")) {
                // Announcements use the same layout as breaking news, with a different fixed
                // message.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                messageTextView.setText("Announcement");
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
            } else if (mItem.getActivityType().equals("posted by") && mItem.getActivityId() == 23 || mItem.getActivityType().equals("is now featured")) {

                // Reached by "posted by" with id 23, or by "is now featured" whatever its id. &&
                // binds tighter than ||, so the test reads (posted by and id 23) or is now
                // featured.
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                messageTextView.setText("Featured Article");
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
            } else if (mItem.getActivityType().equals("became MVP")) {
                // MVP awards have no preview, video or share button. The message congratulates the
                // content author, whose name is clickable.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.VISIBLE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                // Built from the author fields rather than the user fields that most branches pass
                // to the message.
                messageTextView.setText(getSingleSpannableStringForCongratulate(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), context.getString(R.string.congratulate_title_mvp)));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
            } else if (mItem.getActivityType().equals("Member of the Month")) {
                // Member of the Month mirrors the MVP branch with its own congratulation string.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableStringForCongratulate(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), context.getString(R.string.congratulate_title_member_of_month)));
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
            } else if (mItem.getActivityType().equals("became VIP")) {
                // VIP rows hide every like and count view. The comment and share buttons and the
                // banner are not set here, so they keep their previous state.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.GONE);
                likeCountTextView.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), "became VIP"));
            } else if (mItem.getActivityType().equals("became leader")) {
                // Leader rows show the chapter banner and no like or count views. A tap on the row
                // root opens the content through onClick.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.GONE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);
                Glide.with(context).
                        load(mItem.getPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getChapterBanner()))
                        .centerCrop()
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "became leader"));
            } else if (mItem.getActivityType().equals("became featured author")) {
                // Featured author rows keep a like button but hide the like row and the counts,
                // with no banner or preview.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), "became featured author"));
            } else if (mItem.getActivityType().equals("became executive member")) {
                // Executive members get the same banner layout as leaders, with the like button
                // left visible.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);

                Glide.with(context).
                        load(mItem.getPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getChapterBanner()))
                        .centerCrop()
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "became executive member"));
            } else if (mItem.getActivityType().equals("became speaker in")) {
                // Speaker rows repeat the executive member layout and also set the comment button
                // visible.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);

                Glide.with(context).
                        load(mItem.getPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getChapterBanner()))
                        .centerCrop()
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "became speaker"));
            } else if (mItem.getActivityType().equals("Answer accepted by")) {
                // Accepted answers put the accepting user in the author row and avatar. onClick's
                // avatar case matches this by using the user's unique name for this type.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                eventVideoLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getUserName(), mItem.getUserUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "has accepted answer"));
                // Replaces the item-photo load started at the top of setItem with the user's
                // photo.
                Glide.with(context).
                        load(mItem.getUserPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);
            } else if (mItem.getActivityType().equals("bookmarked")) {
                // Bookmarks follow the forum split used for posts: forum items hide likes and
                // counts, while other items show them with fresh texts.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                // The forum arm does not set the share button, so it keeps its previous state.
                if (mItem.getActivitySection().equalsIgnoreCase(AppConstant.SECTION_FORUMS)) {
                    likeButtonLayout.setVisibility(View.GONE);
                    likeCountTextView.setVisibility(View.GONE);
                    likeLinearLayout.setVisibility(View.GONE);
                    commentCountTextView.setVisibility(View.GONE);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                    likeCountTextView.setVisibility(View.VISIBLE);
                    likeLinearLayout.setVisibility(View.VISIBLE);
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    commentCountTextView.setVisibility(View.VISIBLE);
                    commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                    likeCountTextView.setText(getLikeCountString(mItem, context));
                }

                eventVideoLayout.setVisibility(View.GONE);
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "bookmarked this content"));
            } else if (mItem.getActivityType().equals("changed the status")) {
                // Status changes show the status text as the title. The comment button is
                // INVISIBLE rather than GONE, so it still takes up its space in the layout.
                commentButtonLayout.setVisibility(View.INVISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.VISIBLE);

                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                eventVideoLayout.setVisibility(View.GONE);
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), "has changed status"));
            } else if (mItem.getActivityType().equals("new category is added")) {
                // New categories: the author row shows the category's title as a category span,
                // and the avatar shows the category image. A tap on the avatar is reported to
                // onCategoryImageClicked.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getContentTitle(), mItem.getCategoryUniqueName(), true));
                messageTextView.setText("New category has added");
                // The photo path goes through ApiManager.getImageUrl here. This request replaces
                // the load started at the top of setItem.
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getPhotoUrl()))
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);

            } else if (mItem.getActivityType().equals("liked status")) {
                // Liked statuses share the status layout, with the liking user named in the
                // message.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.INVISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));

                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "liked status"));
            } else if (mItem.getActivityType().equals("New chapter started")) {
                // New chapters show the banner with the like button hidden. No Glide listener is
                // attached here, so the spinner is hidden before the load starts.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                if (mItem.getContentLikes() > 0 || mItem.getTotalComment() > 0) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getChapterBanner()))
                        .centerCrop()
                        .dontAnimate()
                        .into(eventBannerImageView);
                commentCountTextView.setText(getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText("New chapter is started ");
            } else if (mItem.getActivityType().equals("posted a reply on")) {
                // Forum replies: comment and like buttons are INVISIBLE, the counts are hidden,
                // and the preview is shown.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.INVISIBLE);
                likeButtonLayout.setVisibility(View.INVISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "posted a reply on this"));
            } else if (mItem.getActivityType().equals("joined")) {
                // Joins show the chapter banner and hide every like, comment and count view. A tap
                // on the row root opens the content.
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);

                Glide.with(context).
                        load(mItem.getPhotoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.user_placeholder)
                        .dontAnimate()
                        .into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(ApiManager.getImageUrl(mItem.getChapterBanner()))
                        .centerCrop()
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "joined this"));
            }

            // Runs after every branch, so the title text is reset even for types whose branch hid
            // the title view.
            if (mItem.getContentTitle() != null) {

                contentTitleTextView.setTextColor(context.getResources().getColor(R.color.title_text_color));
                // Status types show the status text as it is, with no span and no HTML parsing.
                if (mItem.getActivityType().equalsIgnoreCase("changed the status") || mItem.getActivityType().equalsIgnoreCase("liked status")) {
                    contentTitleTextView.setText(mItem.getContentTitle());
                } else if (mItem.getActivityType().equalsIgnoreCase("commented") || mItem.getActivityType().equalsIgnoreCase("liked") || mItem.getActivityType().equalsIgnoreCase("liked a comment") || mItem.getActivityType().equalsIgnoreCase("replied")) {
                    // MVP and MOM titles use fixed strings and turn link handling off. Other
                    // titles get a clickable span.
                    if ("MVP".equalsIgnoreCase(mItem.getContentType())) {
                        contentTitleTextView.setText(context.getString(R.string.mvp_feed_title));
                        contentTitleTextView.setLinksClickable(false);
                    } else if ("MOM".equalsIgnoreCase(mItem.getContentType())) {
                        contentTitleTextView.setText(context.getString(R.string.mom_feed_title));
                        contentTitleTextView.setLinksClickable(false);
                    } else {
                        // Html.fromHtml(...).toString() drops the markup and decodes entities, so
                        // the span covers only the visible text.
                        contentTitleTextView.setText(getContentSpannableString(Html.fromHtml(mItem.getContentTitle()).toString(), mItem.getContentAuthorIdUniqueName(), mItem.getActivityType(), context));
                        contentTitleTextView.setLinksClickable(true);
                    }
                } else {
                    contentTitleTextView.setText(getContentSpannableString(Html.fromHtml(mItem.getContentTitle()).toString(), mItem.getContentAuthorIdUniqueName(), mItem.getActivityType(), context));
                    contentTitleTextView.setLinksClickable(true);
                }
            } else {
                // A null title clears any title left over from the previous item.
                contentTitleTextView.setText("");
            }

            // This runs after the branch and can override the likeCountTextView visibility the
            // branch set, though a text the branch hid stays hidden. It is also hidden when both
            // counts are 0, or for these activity types, whatever their counts.
            if ((likeCountTextView.getVisibility() == View.GONE)
                    || (mItem.getContentLikes() == 0) && (mItem.getTotalComment() == 0)
                    || (mItem.getActivityType().equalsIgnoreCase("became leader"))
                    || (mItem.getActivityType().equalsIgnoreCase("became VIP"))
                    || (mItem.getActivityType().equalsIgnoreCase("became executive member"))
                    || (mItem.getActivityType().equals("became speaker in"))
                    || (mItem.getActivityType().equals("joined"))) {
                likeCountTextView.setVisibility(View.GONE);
            } else {
                likeCountTextView.setVisibility(View.VISIBLE);
            }
            // The age label is worked out against currentTime from the adapter, taken at this bind.
            dateTextView.setText(DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getDate()), currentTime));

            // Bind positions are stored as tags and read back in onClick for the comment and like
            // callbacks. Other views carry no tag.
            itemView.setTag(position);
            commentButtonLayout.setTag(position);
            likeButtonLayout.setTag(position);

        }

        /**
         * One handler for every registered view, dispatched by view id. The comment and like
         * callbacks use the position parsed from the tag. The content, preview and bookmark
         * callbacks use getLayoutPosition().
         */
        @Override
        public void onClick(View v) {
            int position;
            // Read before the switch, but only the share case uses it.
            String url = mItem.getContentUrl();
            try {
                // An untagged view returns a null tag, so toString throws and the catch sets
                // position to -1. Tagged views give the position from the last setItem.
                position = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
                position = -1;
            }
            switch (v.getId()) {
                case R.id.event_video_layout:
                case R.id.preview_link:
                    mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
                    break;
                // Only leader, executive member, speaker and joined rows open content on a root
                // tap. Every other type ignores it.
                case R.id.feed_root_layout:
                    if (mItem.getActivityType().equals("became leader") || mItem.getActivityType().equals("became executive member")
                            || mItem.getActivityType().equals("became speaker in") || mItem.getActivityType().equals("joined")) {
                        mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
                    }
                    break;
                // The avatar target depends on the type: the category for new categories, the user
                // for accepted answers, and the content author otherwise. The leader case gives
                // the same result as the default.
                case R.id.item_image_view:
                    if (mItem.getActivityType().equalsIgnoreCase("new category is added")) {
                        mFeedItemClickListener.onCategoryImageClicked(mItem.getCategoryUniqueName(), mItem.getCategoryName());
                    } else if (mItem.getActivityType().equalsIgnoreCase("became leader")) {
                        mFeedItemClickListener.onUserImageClicked(mItem.getContentAuthorIdUniqueName());
                    } else if (mItem.getActivityType().equalsIgnoreCase("Answer accepted by")) {
                        mFeedItemClickListener.onUserImageClicked(mItem.getUserUniqueName());
                    } else {
                        mFeedItemClickListener.onUserImageClicked(mItem.getContentAuthorIdUniqueName());
                    }
                    break;
                // Both parts of the reply block report the replying user's unique name.
                case R.id.item_reply_user_image_view:
                case R.id.reply_author_name_text_view:
                    mFeedItemClickListener.onUserImageClicked(mItem.getUserUniqueName());
                    break;
                // position here is -1 when the tap came from the count text, because setItem does
                // not tag that view.
                case R.id.comment_button_layout:
                case R.id.comment_count_text_view:
                    mFeedItemClickListener.onCommentClicked(mItem, position);
                    break;
                // Status types share their text. Others share the URL only when it is non-empty,
                // so a null or empty URL makes the tap do nothing.
                case R.id.share_button_layout:
                    if (mItem.getActivityType().equalsIgnoreCase("changed the status") || mItem.getActivityType().equalsIgnoreCase("liked status")) {
                        mFeedItemClickListener.onShareClicked(mItem.getContentTitle());
                    } else if (url != null && !url.isEmpty()) {
                        mFeedItemClickListener.onShareClicked(url);
                    }
                    break;
                // Passes the like layout view itself, along with the item and its tag position.
                case R.id.like_button_layout:
                    mFeedItemClickListener.onLikeClicked(v, mItem, position);
                    break;
                // Sends the raw reaction summary strings, which may be null, together with the
                // like count.
                case R.id.like_count_text_view:
                    mFeedItemClickListener.onLikeCountClicked(mItem.getEmotionTypes(), mItem.getEmotionTypeCount(), mItem.getContentId(), mItem.getContentType(), mItem.getContentLikes());
                    break;
                // Uses the layout position, because the bookmark view carries no tag.
                case R.id.bookmark_imageView:
                    mFeedItemClickListener.onBookmarkClicked(getLayoutPosition(), mItem);
                    break;
            }
        }

        /**
         * Called when the preview's data is ready. It shows the preview's link as its message.
         */
        @Override
        public void onDataReady(Preview attachment) {
            mPreview.setMessage(attachment.getLink());
        }

        /**
         * Returning false leaves the long press unconsumed, so lifting the finger still performs
         * the like layout's normal click.
         */
        @Override
        public boolean onLongClick(View v) {
            return false;
        }


    }

    /**
     * Changes only the emotion id, leaving the like flag, counts and summary strings as they were,
     * then rebinds every row. setItem shows the new icon only if the item is already liked and the
     * id is nonzero.
     */
    public void setEmotion(int emotionId, int position) {
        data.get(position).setEmotionTypeId(emotionId);
        notifyDataSetChanged();
    }

    /**
     * Null returns false. Otherwise the type is matched case-insensitively against five content
     * types, so "videos" and "VIDEOS" both match. setItem uses it to decide whether to show the
     * bookmark icon.
     */
    public static boolean isContent(String contentType) {

        return contentType != null && (contentType.equalsIgnoreCase("Articles")
                || contentType.equalsIgnoreCase("Videos")
                || contentType.equalsIgnoreCase("Blogs")
                || contentType.equalsIgnoreCase("Forums")
                || contentType.equalsIgnoreCase("News"));
    }

}
