/*
 * Binds a list of user-activity feed entries (UserFeedData) to RecyclerView rows, one
 * ItemViewHolder per row. The holder's setItem chooses which parts of the shared row layout to
 * show and what to write in them, branching on the entry's activity type string and then on its
 * content type and section. Text in the row is built from spans whose clicks, along with ordinary
 * view clicks, are forwarded to an OtherUserFeedItemClickListener. The adapter-level update
 * methods change an entry in place and then rebind every row. A static unique name of the
 * signed-in user, captured when the adapter is built, makes that user's own entries read as "You".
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
 * Relies on LoadMoreBaseAdapter for the inherited data field and the VIEW_TYPE_ITEM constant. The
 * field is assigned the caller's list by reference, so the adapter and its caller share and mutate
 * the same list object rather than separate copies.
 */
public class OtherUserFeedListAdapter extends LoadMoreBaseAdapter<UserFeedData, OtherUserFeedListAdapter.ItemViewHolder> {
    /**
     * Assigned only in onCreateDataViewHolder from the parent view and then reused by every bind,
     * so it holds the context of the RecyclerView that most recently created a holder.
     */
    private Context mContext;
    /**
     * Each holder gets its own reference to this listener at creation time, so replacing this
     * field later would not reach holders that already exist.
     */
    private OtherUserFeedItemClickListener mFeedItemClickListener;
    /**
     * Static, so one value is shared by every instance of this adapter and each new constructor
     * call overwrites it. The starting empty string lets equals() be called on it before any
     * adapter is built.
     */
    private static String loginUserUniqueName = "";

    /**
     * The list is kept by reference, not copied, and the signed-in user's unique name is read once
     * here, so a login change after construction is not seen by this adapter.
     */
    public OtherUserFeedListAdapter(List<UserFeedData> data, OtherUserFeedItemClickListener itemClickListener) {
        setList(data);
        mFeedItemClickListener = itemClickListener;
        loginUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();

    }

    /**
     * Replaces the reference held in the inherited data field; the list's contents are not copied.
     */
    private void setList(List<UserFeedData> data) {
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Kept so the bind step can pass a Context to setItem, which needs one for Glide, colours,
        // drawables and string resources.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself;
        // attaching here would make it add the same view twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_feed_activity_row, parent, false);

        // The listener is handed to the holder here because the holder's constructor wires every
        // clickable view to itself and forwards each event through it.
        return new ItemViewHolder(view, mFeedItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are filled in; any other view type the base adapter reports at this
        // position is left untouched by this method.
        if (getItemViewType(position) == VIEW_TYPE_ITEM)
            bindItemViewHolder((ItemViewHolder) holder, position);

    }

    /**
     * position is passed through so setItem can store it in view tags, which onClick reads later
     * to report which row a like or comment tap came from.
     */
    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        //The viewholders have an item assigned to them that we populate.
        // The clock is read at every bind, so each "time ago" label is measured from then.
        holder.setItem(mContext, data.get(position), position, Calendar.getInstance().getTime().getTime());
    }

    /**
     * Used by setItem to decide whether the bookmark icon is shown. The content type is matched
     * case-insensitively against five fixed names, so "articles" and "ARTICLES" both count while
     * any other type, including "MVP", does not.
     */
    public boolean isContent(UserFeedData userFeedData) {

        String contentType = userFeedData.getContentType();

        // A null or empty content type is treated as not content, which also keeps the
        // equalsIgnoreCase calls below from running on null.
        if (contentType == null || contentType.isEmpty()) {
            return false;
        }

        if (contentType.equalsIgnoreCase("Articles")
                || contentType.equalsIgnoreCase("News")
                || contentType.equalsIgnoreCase("Videos")
                || contentType.equalsIgnoreCase("Blogs")
                || contentType.equalsIgnoreCase("Forums")) {
            return true;
        }


        return false;
    }

    /**
     * The current list is emptied before the new reference is stored, so the caller's previous
     * list object is cleared as well. Every row is then rebound from the new list.
     */
    public void replaceData(List<UserFeedData> list) {
        // Calls clear() on the old list object itself, not on a copy, so any other holder of that
        // list sees it emptied.
        data.clear();
        setList(list);
        notifyDataSetChanged();
    }

    /*Update like status pos afte like click event*/
    public void updateLikeStatus(int pos) {
        // Toggles the like on the entry at pos and keeps the emotion fields in step with it. The
        // entry is changed in place, so the change persists in the shared list and shows up on the
        // next bind.
        UserFeedData userData = data.get(pos);

        // Unlike path. For example, an entry with 5 likes and emotion count "5" ends with 4 likes,
        // no like, emotion type id 0, emotion types "1" and emotion count "4".
        if (userData.isContentLike()) {
            userData.setContentLikes(userData.getContentLikes() - 1);
            userData.setContentLike(false);
            userData.setEmotionTypeId(0);

            // The emotion fields are adjusted only when both are already set; if either is null
            // they stay as they are while the like count still drops.
            if (userData.getEmotionTypes() != null && userData.getEmotionTypeCount() != null) {
                // An exact string match with "1" means this unlike removes the last reaction, so
                // both emotion fields are cleared. The null emotion types then make
                // getLikeCountString draw no icons.
                if (userData.getEmotionTypeCount().equals("1")) {
                    userData.setEmotionTypes(null);
                    userData.setEmotionTypeCount(null);
                } else {
                    userData.setEmotionTypes("1");
                    userData.setEmotionTypeCount(String.valueOf(userData.getContentLikes()));
                }
            }

        } else {
            // Like path. An entry with 0 likes ends with 1 like, liked, emotion type id 1, emotion
            // types "1" and emotion count "1", because the count string is taken from the like
            // total just incremented.
            userData.setContentLikes(userData.getContentLikes() + 1);
            userData.setContentLike(true);
            userData.setEmotionTypeId(1);
            userData.setEmotionTypes("1");
            userData.setEmotionTypeCount(String.valueOf(userData.getContentLikes()));
        }

        // The whole list is rebound rather than the one row, so every visible row re-runs setItem
        // and reads a fresh time for its date label.
        notifyDataSetChanged();
    }

    /**
     * Writes reaction state returned for the entry at pos. emotionType and emotionTypeCount must
     * be non-null, since equals is called on each. An empty string is stored as null, so an empty
     * emotion list draws no icons.
     */
    public void updateEmotionStatus(int pos, String emotionType, String emotionTypeCount, int contentLikeCount, int likedEmotionTypeId, boolean isContentLike) {
        UserFeedData userFeedData = data.get(pos);

        userFeedData.setEmotionTypes(emotionType.equals("") ? null : emotionType);
        userFeedData.setEmotionTypeCount(emotionTypeCount.equals("") ? null : emotionTypeCount);
        userFeedData.setEmotionTypeId(likedEmotionTypeId);
        userFeedData.setContentLike(isContentLike);
        userFeedData.setContentLikes(contentLikeCount);

        notifyDataSetChanged();
    }


    /*Update comment Count after comment click*/
    public void updateCommentStatus(int pos, int commentCount) {
        // Only the count is stored. The next bind shows it through getCommentCountString and shows
        // or hides the counts area based on it.
        UserFeedData userFeedData = data.get(pos);
        userFeedData.setTotalComment(commentCount);
        notifyDataSetChanged();

    }

    /**
     * Empties the shared list in place and rebinds, which leaves no item rows.
     */
    public void clearListData() {
        data.clear();
        notifyDataSetChanged();
    }


    /**
     * Builds the comment label, and returns an empty string for zero or negative counts. For
     * example, 1 gives the formatted number followed by " Comment " and 3 gives the formatted
     * number followed by " Comments ", each with a trailing space.
     */
    private static String getCommentCountString(int totalComment) {
        StringBuilder builder = new StringBuilder();
        // Counts of zero or below add nothing, so the builder stays empty and the text view is
        // cleared.
        if (totalComment > 0) {
            if (totalComment == 1) {
                builder.append(NumberUtil.formatNumber(totalComment) + " Comment ");
            } else {
                builder.append(NumberUtil.formatNumber(totalComment) + " Comments ");
            }
        }

        return builder.toString();
    }

    /**
     * Holds one row's bound views and the entry last bound to it. As a non-static inner class it
     * reads the adapter's isContent and the static signed-in name. It handles every click in the
     * row itself and also listens for link-preview data.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Preview.PreviewListener {
        @BindView(R.id.item_image_view)
        CircleImageView userImageView;
        @BindView(R.id.item_author_name_message_text_view)
        TextView messageTextView;
        @BindView(R.id.item_content_title_text_view)
        TextView contentTitleTextView;
        @BindView(R.id.item_date_text_view)
        TextView dateTextView;

        @BindView(R.id.item_reply_text_view)
        TextView replyTextView;
        @BindView(R.id.item_reply_author_name_text_view)
        TextView repliedUserNameTextView;
        @BindView(R.id.item_author_name_text_view)
        TextView authorNameTextView;
        @BindView(R.id.item_reply_user_image_view)
        CircleImageView repliedUserImageView;
        @BindView(R.id.item_like_text_view)
        TextView likeTextView;
        @BindView(R.id.item_comment_text_view)
        TextView commentTextView;
        @BindView(R.id.comment_count_text_view)
        TextView commentCountTextView;
        @BindView(R.id.like_count_text_view)
        TextView likeCountTextView;
        @BindView(R.id.event_layout)
        RelativeLayout eventVideoLayout;
        @BindView(R.id.event_banner_imageView)
        ImageView eventBannerImageView;
        @BindView(R.id.like_button_layout)
        LinearLayout likeButtonLayout;
        @BindView(R.id.like_linear_layout)
        LinearLayout likeLinearLayout;
        @BindView(R.id.reply_layout)
        RelativeLayout replyLayout;
        @BindView(R.id.comment_button_layout)
        LinearLayout commentButtonLayout;
        @BindView(R.id.view_box_youtube_thumb)
        RelativeLayout youtubeOverlayLayout;
        @BindView(R.id.item_like_imageView)
        ImageView likeImageView;
        @BindView(R.id.youtube_thumb_imageView)
        YouTubeThumbnailView youTubeThumbnailView;
        @BindView(R.id.share_button_layout)
        LinearLayout shareButtonLayout;
        @BindView(R.id.bookmark_imageView)
        ImageView bookmarkImageView;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.like_count_layout)
        LinearLayout likeCountLayout;
        @BindView(R.id.preview_link)
        RelativeLayout mPreviewLinkLayout;
        @BindView(R.id.preview)
        Preview mPreview;


        /**
         * Set at the start of each setItem call. onClick and the span listeners all read it, so
         * they always act on the entry currently shown in this row, not the one the holder was
         * created for.
         */
        private UserFeedData mItem;
        /**
         * Copied from the adapter at construction; every click path and span listener forwards
         * through this reference.
         */
        OtherUserFeedItemClickListener mFeedItemClickListener;


        public ItemViewHolder(View itemView, OtherUserFeedItemClickListener itemClickListener) {
            super(itemView);
            // Must run before any line below, because the bound view fields are null until
            // ButterKnife fills them from itemView.
            ButterKnife.bind(this, itemView);
            mFeedItemClickListener = itemClickListener;
            // All of these views share this holder as their click handler, and onClick tells them
            // apart by view id.
            userImageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            commentButtonLayout.setOnClickListener(this);
            commentCountTextView.setOnClickListener(this);
            likeButtonLayout.setOnClickListener(this);
            shareButtonLayout.setOnClickListener(this);
            authorNameTextView.setOnClickListener(this);
            repliedUserImageView.setOnClickListener(this);
            repliedUserNameTextView.setOnClickListener(this);
            eventVideoLayout.setOnClickListener(this);
            likeCountTextView.setOnClickListener(this);
            // The holder receives the preview's data-ready callback, and the preview's own tap
            // also goes to onClick.
            mPreview.setListener(this);
            mPreview.setOnClickListener(this);
            bookmarkImageView.setOnClickListener(this);

            // LinkMovementMethod lets a text view pass taps to the clickable spans inside its
            // text. Without it the content, user, category and like-count spans set during bind
            // would not respond.
            contentTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            authorNameTextView.setMovementMethod(LinkMovementMethod.getInstance());
            likeCountTextView.setMovementMethod(LinkMovementMethod.getInstance());

        }

        /**
         * prepare string for content click
         */

        public Spannable getContentSpannableString(String title, String contentAuthorUniqueName, String activityType, Context context) {
            // Wraps the given title in the title colour and, when it is not empty, a content click
            // span. title must be non-null because its length is read.
            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString displaySS = new SpannableString(title);

            // The colour span covers the whole title; with an empty title it covers nothing and
            // the call is harmless, because its flags are 0, not SPAN_EXCLUSIVE_EXCLUSIVE.
            displaySS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0, title.length(), 0);

            // The guard matters because Android rejects a zero-length span marked
            // SPAN_EXCLUSIVE_EXCLUSIVE, so an empty title gets no click span.
            if (title.length() > 0) {
                displaySS.setSpan(new ContentClickableSpan(contentAuthorUniqueName, contentClickListener, activityType), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            builder.append(displaySS);

            return builder;
        }

        /**
         * Ignores the author unique name and activity type carried by the span. It always reports
         * the item currently bound to this holder and the holder's current layout position.
         */
        ContentClickableSpan.ContentClickListener contentClickListener = new ContentClickableSpan.ContentClickListener() {
            @Override
            public void onContentClick(String authorUniqueName, String activityType) {
                mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
            }
        };


        /**
         * Builds "<actor> <message> " with the actor in bold and the title colour. When
         * userUniqueName matches the logged-in user, the actor becomes "You", no click span is
         * attached, and "has" is changed to "have"; for example, "has accepted answer" becomes
         * "have accepted answer". For anyone else, the name is trimmed and each run of exactly two
         * spaces becomes one in a single pass, so three spaces collapse to two. display must be
         * non-null on that path.
         */
        public Spannable getSingleSpannableString(Context context, String display, String userUniqueName, String message) {

            // The signed-in user's name is compared with the entry's unique name, not the display
            // name, so two users who share a display name are still told apart.
            if (loginUserUniqueName.equals(userUniqueName)) {
                display = "You";

                if (message.startsWith("has")) {
                    // String.replace changes every "has" in the message, not just the leading one.
                    // For example, "has changed status" becomes "have changed status" and the row
                    // reads "You have changed status ".
                    message = message.replace("has", "have");
                }
            } else {
                // For example, "  Ann  Lee " becomes "Ann  Lee" after trimming and then "Ann Lee"
                // once the double space is replaced.
                display = display.trim().replace("  ", " ");
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // The name goes through Html.fromHtml, so any markup or entities in it are
            // interpreted, and the spans below use the rendered length, not the raw string's
            // length.
            SpannableString displaySS = new SpannableString(Html.fromHtml("<b>" + display + "</b>"));

            // Flags 0 are used for the colour span, which Android accepts even when the rendered
            // name is empty.
            displaySS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0, displaySS.length(), 0);

            // The signed-in user's own name is not made clickable; only other users' names open a
            // profile through userClickListener.
            if (!display.equals("You")) {
                displaySS.setSpan(new UserNameClickableSpan(userUniqueName, userClickListener), 0, displaySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(displaySS);
            // The message is padded with a space on each side, so the result always ends in a
            // space.
            builder.append(" " + message + " ");

            return builder;
        }

        /**
         * Same rules as getSingleSpannableString, with "Congratulate " placed before the bold
         * name. A null display returns null, which clears the text view when passed to setText.
         */
        public Spannable getSingleSpannableStringForCongratulate(Context context, String display, String userUniqueName, String message) {
            if (display == null) {
                return null;
            }
            // For example, with message "has become an MVP", another user's row reads
            // "Congratulate Ann has become an MVP ", and the signed-in user's reads "Congratulate
            // You have become an MVP ".
            if (loginUserUniqueName.equals(userUniqueName)) {
                display = "You";

                if (message.startsWith("has")) {
                    message = message.replace("has", "have");
                }

            } else {
                display = display.trim().replace("  ", " ");
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString displaySS = new SpannableString(Html.fromHtml("<b>" + display + "</b>"));

            displaySS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0, displaySS.length(), 0);

            if (!display.equals("You")) {
                displaySS.setSpan(new UserNameClickableSpan(userUniqueName, userClickListener), 0, displaySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // The prefix is added before the name, so the name's spans start after it and do not
            // cover "Congratulate ".
            builder.append("Congratulate ");
            builder.append(displaySS);
            builder.append(" " + message + " ");

            return builder;
        }


        /**
         * Builds the like-count line: one emotion icon per id in the comma-separated emotion
         * types, then the formatted like count followed by a space. For example, emotion types "1,
         * 3" and 12 likes give two icons and then the formatted 12.
         */
        private SpannableStringBuilder getLikeCountString(UserFeedData userFeedData, Context mContext) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The dimension is converted to pixels and truncated to an int, and is used as both
            // the width and height of each icon.
            int size = (int) mContext.getResources().getDimension(R.dimen.emotion_size);
            if (userFeedData.getEmotionTypes() != null) {
                // Each part must parse as an integer after trimming; Integer.valueOf throws
                // NumberFormatException on anything else, and the exception propagates out of the
                // bind.
                String[] emotionTypeIds = userFeedData.getEmotionTypes().split(",");
                SpannableString emoji;
                for (String emojiString : emotionTypeIds) {
                    emoji = new SpannableString("  ");
                    // The drawable is whatever ContentDetailFragment maps this emotion id to, so
                    // the icons follow that mapping, not the one used for the like button image in
                    // setItem.
                    Drawable drawable = ContextCompat.getDrawable(mContext, ContentDetailFragment.getLikeEmotionResource(Integer.valueOf(emojiString.trim())));
                    drawable.setBounds(0, 0, size, size);
                    // A drawable drawn by an ImageSpan needs explicit bounds. The span covers only
                    // the first of the two spaces, and the second is left as a gap before the next
                    // icon or the number.
                    emoji.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, emoji.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                    builder.append(emoji);
                }

            }

            // A zero or negative like count adds no number, so the line holds only icons, or
            // nothing at all.
            if (userFeedData.getContentLikes() > 0) {
                builder.append(NumberUtil.formatNumber(userFeedData.getContentLikes()) + " ");
            }

            return builder;
        }


        /**
         * Returns null for a null display. When isCategory is set, uniqueName is treated as the
         * category unique name, the trimmed text as the category name, and a category span is
         * attached; otherwise a user span is attached. The trimmed text is shown, and the spans
         * cover all of it.
         */
        public Spannable getAuthorSpannableString(String display, String uniqueName, boolean isCategory) {

            // Callers pass this straight to setText, so a null display clears the author line.
            if (display == null) {
                return null;
            }

            // Only the first pass of double-space replacement runs, so "a   b" with three spaces
            // becomes "a  b" with two.
            String trimmedDisplay = display.trim().replace("  ", " ");

            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString displaySS = new SpannableString(trimmedDisplay);

            // Only the new-category row passes true, which makes the title clickable as a category
            // rather than as a user.
            if (isCategory) {
                displaySS.setSpan(new CategoryNameClickableSpan(trimmedDisplay, uniqueName, categoryClickListener), 0, trimmedDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                displaySS.setSpan(new UserNameClickableSpan(uniqueName, userClickListener), 0, trimmedDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            builder.append(displaySS);

            return builder;
        }

        /**
         * Passes the arguments on in swapped order, because onCategoryImageClicked takes the
         * unique name first and the display name second.
         */
        CategoryNameClickableSpan.CategoryClickListener categoryClickListener = new CategoryNameClickableSpan.CategoryClickListener() {
            @Override
            public void onCategoryClick(String categoryName, String categoryUniqueName) {
                mFeedItemClickListener.onCategoryImageClicked(categoryUniqueName, categoryName);
            }
        };

        /**
         * Forwards the unique name carried by the span to the same profile callback that image
         * taps use, so tapping a name and tapping an avatar go to one place.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String userName) {
                mFeedItemClickListener.onUserImageClicked(userName);
            }
        };

        /**
         * Fills every part of the row for item. Because holders are reused, each activity-type
         * branch sets visibility for the views it cares about; any view a branch leaves alone
         * keeps the state from the previous entry bound to this holder. An activity type that
         * matches no branch gets only the steps before and after the chain. The activity type must
         * be non-null, since equals is called on it.
         */
        public void setItem(Context context, final UserFeedData item, int position, long currentTime) {
            // Stored first because span listeners and onClick read mItem, and every later line
            // reads from it too.
            mItem = item;

            // Default avatar from the entry's photo URL. Several branches load another image into
            // the same view later in the bind; Glide's into() replaces the earlier request on that
            // target, so the last load wins.
            Glide.with(context).load(mItem.getPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);

            // The bookmark icon is shown only for the content types isContent accepts, but its
            // full or empty image is set for every row.
            bookmarkImageView.setImageResource(mItem.isContentBookmarked() ? R.drawable.ic_bookmark_full_grey : R.drawable.ic_bookmark_grey_empty);
            bookmarkImageView.setVisibility(isContent(mItem) ? View.VISIBLE : View.GONE);

            // A liked entry shows the icon FeedActivityFragment returns for its emotion id; a like
            // with id 0 and an unliked entry both show the plain unlike icon.
            if (mItem.isContentLike()) {
                if (mItem.getEmotionTypeId() != 0) {
                    likeImageView.setImageResource(FeedActivityFragment.getLikeEmotionResource(mItem.getEmotionTypeId()));
                } else {
                    likeImageView.setImageResource(R.drawable.ic_unlike);

                }
            } else {
                likeImageView.setImageResource(R.drawable.ic_unlike);

            }

            // Activity types are compared exactly and case-sensitively, in this order. The first
            // match sets the row's layout, and the steps after the chain then set the title,
            // counts, date and tags for every row.
            if (mItem.getActivityType().equals("replied")) {
                replyLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);

                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                // The preview gets the content title, an empty second field, the category image
                // URL resolved by ApiManager, and the website string.
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                // MVP and MOM entries show the title text and hide the preview and the share
                // button. The title block after the chain then puts a fixed MVP or MOM caption in
                // that title.
                if ("MVP".equalsIgnoreCase(mItem.getContentType())
                        || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);

                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);
                }

                // For an Events section the like button is hidden and the entry's like count is
                // set to 0 in the shared list. The zero then hides the counts line below unless
                // there are comments, and it stays on the entry for later binds.
                if (mItem.getActivitySection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    mItem.setContentLikes(0);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                }

                // Replied rows show the replying user's avatar, name and reply text in the reply
                // area. The reply description must be non-null here, because it goes to
                // Html.fromHtml without a check.
                Glide.with(context).load(mItem.getUserPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(repliedUserImageView);
                repliedUserNameTextView.setText(mItem.getUserName());

                replyTextView.setText(Html.fromHtml(mItem.getCommentReplyDescription()));

                // The section is compared case-sensitively with AppConstant.SECTION_VIDEOS, and
                // the row must also be marked embedded before the video area is shown.
                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    // The video id is pulled from the embed script, and the thumbnail view starts
                    // invisible until Utility.displayVideoTumb fills it. Any exception from that
                    // call is caught and dropped, so the rest of the row still binds.
                    String videoID = Utility.getVideoId(mItem.getEmbededScript());
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    try {
                        Utility.displayVideoTumb(videoID, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception e) {

                    }
                } else {
                    eventVideoLayout.setVisibility(View.GONE);
                }

                // The counts line is shown when there is at least one like or one comment. For
                // example, 0 likes and 2 comments shows it, and 0 and 0 hides it.
                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                // The message reads "<user> replied to a comment on this ", or "You replied to a
                // comment on this " for the signed-in user.
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "replied to a comment on this"));


            } else if (mItem.getActivityType().equals("answered an interview question")) {
                // Interview-answer rows hide the reply area but still fill its image and texts,
                // each one null-checked. The share button and like button keep whatever visibility
                // this holder last had.
                replyLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);


                Glide.with(context).load(mItem.getUserPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(repliedUserImageView);
                // A null reply description becomes an empty string instead of reaching
                // Html.fromHtml.
                replyTextView.setText((mItem.getCommentReplyDescription() == null) ? "" : Html.fromHtml(mItem.getCommentReplyDescription()));
                repliedUserNameTextView.setText((mItem.getUserName() == null) ? "" : mItem.getUserName());
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoID = Utility.getVideoId(mItem.getEmbededScript());
                    try {
                        Utility.displayVideoTumb(videoID, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception e) {

                    }
                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }

                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                // A null user name leaves the message empty, so getSingleSpannableString, which
                // would trim the name, is not reached with null.
                messageTextView.setText((mItem.getUserName() == null) ? "" : getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "answered an interview question"));


            } else if (mItem.getActivityType().equals("liked a comment")) {
                // Liked-comment rows show the comment text in the reply area, with the same MVP
                // and MOM switch as replied rows.
                replyLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                if ("MVP".equalsIgnoreCase(mItem.getContentType())
                        || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);
                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);

                }

                Glide.with(context).load(mItem.getUserPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(repliedUserImageView);
                repliedUserNameTextView.setText(mItem.getUserName());

                replyTextView.setText(mItem.getCommentDescription() == null ? "" : Html.fromHtml(mItem.getCommentDescription()));

                // This branch checks getSection, not getActivitySection, and it hides the like
                // button and count text without zeroing the like count. The count text's final
                // visibility is still set by the shared step after the chain.
                if (mItem.getSection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    likeCountTextView.setVisibility(View.GONE);

                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                    likeCountTextView.setVisibility(View.VISIBLE);
                }

                commentCountTextView.setVisibility(View.VISIBLE);

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoID = Utility.getVideoId(mItem.getEmbededScript());
                    try {
                        Utility.displayVideoTumb(videoID, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception e) {
                    }

                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "liked a comment on this"));

            } else if (mItem.getActivityType().equals("commented")) {
                // Commented rows hide the reply area and use the same MVP and MOM switch, Events
                // rule and video handling as replied rows.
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

                if ("MVP".equalsIgnoreCase(mItem.getContentType())
                        || "MOM".equalsIgnoreCase(mItem.getContentType())) {
                    shareButtonLayout.setVisibility(View.GONE);
                    contentTitleTextView.setVisibility(View.VISIBLE);
                    mPreviewLinkLayout.setVisibility(View.GONE);
                } else {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    contentTitleTextView.setVisibility(View.GONE);
                    mPreviewLinkLayout.setVisibility(View.VISIBLE);
                }

                // Same Events rule as replied rows: the like button is hidden and the entry's like
                // count is reset to 0 in the shared list.
                if (mItem.getActivitySection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    mItem.setContentLikes(0);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                }

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoID = Utility.getVideoId(mItem.getEmbededScript());
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    try {
                        Utility.displayVideoTumb(videoID, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception e) {

                    }
                } else {
                    eventVideoLayout.setVisibility(View.GONE);
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "commented on this"));

            } else if (mItem.getActivityType().equals("liked")) {
                // Liked rows show the like and comment buttons and the preview. This branch has no
                // Events rule, and it does not set the count texts, which the shared step after
                // the chain fills in.
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                if ("MVP".equalsIgnoreCase(mItem.getContentType())
                        || "MOM".equalsIgnoreCase(mItem.getContentType())) {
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
                    String videoID = Utility.getVideoId(mItem.getEmbededScript());
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    try {
                        Utility.displayVideoTumb(videoID, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception e) {

                    }

                } else {
                    eventVideoLayout.setVisibility(View.GONE);
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "liked this"));

            } else if (mItem.getActivityType().equals("posted by") && mItem.getActivityId() != 23) {
                // Entries posted under activity id 23 are handled by the featured branch further
                // down, so the two "posted by" branches never both match.
                commentButtonLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                // Forum posts hide the like controls and counts text. The share button is made
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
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
                }

                if (mItem.getActivitySection().equals(AppConstant.SECTION_VIDEOS) && mItem.isEmbeded()) {
                    eventVideoLayout.setVisibility(View.VISIBLE);
                    eventBannerImageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    youtubeOverlayLayout.setVisibility(View.VISIBLE);
                    String videoID = Utility.getVideoId(mItem.getEmbededScript());
                    try {
                        Utility.displayVideoTumb(videoID, youtubeOverlayLayout, youTubeThumbnailView);
                    } catch (Exception e) {

                    }

                } else {
                    youTubeThumbnailView.setVisibility(View.INVISIBLE);
                    eventVideoLayout.setVisibility(View.GONE);
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "posted this"));

            } else if (mItem.getActivityType().equals("registered for")) {
                // Registration rows show the title text and the event banner in place of the
                // preview, with the video thumbnail parts hidden.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);

                // Same Events rule as before: the like button is hidden and the entry's like count
                // is reset to 0 before the counts check below reads it.
                if (mItem.getActivitySection().equalsIgnoreCase("Events")) {
                    likeButtonLayout.setVisibility(View.GONE);
                    mItem.setContentLikes(0);
                } else {
                    likeButtonLayout.setVisibility(View.VISIBLE);
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                // Reloads the same avatar URL that the start of setItem requested; Glide replaces
                // the earlier request on this view.
                Glide.with(context).load(mItem.getPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
                // The spinner is shown before the banner request starts and hidden by whichever
                // listener callback fires first.
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getChapterBanner())).centerCrop().placeholder(R.mipmap.ic_launcher).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
                    // Both callbacks return false, so Glide still applies the loaded image, or its
                    // error handling, to the view; the listener only hides the spinner.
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
                }).into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));

                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "registered for this"));

            } else if (mItem.getActivityType().equals("is now breaking")) {
                // Breaking-news rows show the full set of buttons and the preview, with a fixed
                // message in place of an actor name.
                replyLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                contentTitleTextView.setVisibility(View.GONE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                eventVideoLayout.setVisibility(View.GONE);

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText("Breaking news");

            } else if (mItem.getActivityType().equals("Announcement")) {
                // Announcement rows use the same layout as breaking news, with a different fixed
                // message.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                eventVideoLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText("Announcement");

            } else if ((mItem.getActivityType().equals("posted by") && mItem.getActivityId() == 23)
                    || mItem.getActivityType().equals("is now featured")) {
                // Shared by featured entries and posts with activity id 23: a full set of buttons,
                // the preview, and a fixed "Featured Article" message.
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                eventVideoLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText("Featured Article");

            } else if (mItem.getActivityType().equals("became MVP")) {
                // MVP rows show no preview or share button, and the message depends on whose entry
                // it is.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                shareButtonLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));

                // When the signed-in user is the author, the message is written in the first
                // person through getSingleSpannableString, which turns the name into "You". Other
                // viewers get the congratulation form with the author's name.
                if (loginUserUniqueName.equals(mItem.getContentAuthorIdUniqueName())) {
                    messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), context.getString(R.string.default_title_mvp)));
                } else {
                    messageTextView.setText(getSingleSpannableStringForCongratulate(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), context.getString(R.string.congratulate_title_mvp)));
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));


            } else if (mItem.getActivityType().equals("Member of the Month")) {
                // Member-of-the-month rows follow the same pattern as MVP rows, with their own
                // string resources.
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

                if (loginUserUniqueName.equals(mItem.getContentAuthorIdUniqueName())) {
                    messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                            context.getString(R.string.default_title_member_of_month)));
                } else {
                    messageTextView.setText(getSingleSpannableStringForCongratulate(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                            context.getString(R.string.congratulate_title_member_of_month)));
                }

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));


            } else if (mItem.getActivityType().equals("became VIP")) {
                // VIP rows hide all like and count views and the preview. The message uses the
                // author's name and unique name, not the user's, and the comment and share buttons
                // keep their previous visibility.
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
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), "became VIP"));

            } else if (mItem.getActivityType().equals("became leader")) {
                // Leader rows show the chapter banner instead of a preview, with likes and counts
                // hidden.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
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
                Glide.with(context).load(mItem.getPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getChapterBanner())).centerCrop().placeholder(R.mipmap.ic_launcher).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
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
                }).into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                // Unlike the VIP row, this message is built from the entry's user fields, while
                // the author line above uses the author fields.
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "became leader"));


            } else if (mItem.getActivityType().equals("became featured author")) {
                // Featured-author rows show the like button but hide the like container and
                // counts. The message is built from the author fields.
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
                // Executive-member rows have the banner layout of leader rows but keep the like
                // button visible.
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
                Glide.with(context).load(mItem.getPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getChapterBanner())).centerCrop().placeholder(R.mipmap.ic_launcher).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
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
                }).into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "became executive member"));


            } else if (mItem.getActivityType().equals("became speaker in")) {
                // Speaker rows show the comment and like buttons along with the banner. The
                // message text is "became speaker", not the activity type string "became speaker
                // in".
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
                Glide.with(context).load(mItem.getPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);

                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getChapterBanner())).centerCrop().placeholder(R.mipmap.ic_launcher).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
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
                }).into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                // Built from the author fields, so the author appears in the message.
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), "became speaker"));

            } else if (mItem.getActivityType().equals("Answer accepted by")) {

                // Accepted-answer rows hide the like container and counts and show the preview.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeLinearLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                // The avatar is replaced with the user's photo, not the entry's main photo, so it
                // matches the user named on the author line below.
                Glide.with(context).load(mItem.getUserPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getUserName(), mItem.getUserUniqueName(), false));
                // For the signed-in user this reads "You have accepted answer ", because
                // getSingleSpannableString rewrites the leading "has".
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "has accepted answer"));

            } else if (mItem.getActivityType().equals("bookmarked")) {

                // Bookmark rows use the same forum rule as "posted by" rows and always hide the
                // video area.
                replyLayout.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()), context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);

                if (mItem.getActivitySection().equalsIgnoreCase(AppConstant.SECTION_FORUMS)) {
                    likeButtonLayout.setVisibility(View.GONE);
                    likeCountTextView.setVisibility(View.GONE);
                    commentCountTextView.setVisibility(View.GONE);
                    likeCountLayout.setVisibility(View.GONE);
                    likeLinearLayout.setVisibility(View.GONE);
                    shareButtonLayout.setVisibility(View.INVISIBLE);

                } else {
                    // The counts container is made visible here but is recalculated from the
                    // counts just below, so for non-forum rows the counts decide.
                    likeButtonLayout.setVisibility(View.VISIBLE);
                    likeCountTextView.setVisibility(View.VISIBLE);
                    likeCountLayout.setVisibility(View.VISIBLE);
                    commentCountTextView.setVisibility(View.VISIBLE);
                    likeLinearLayout.setVisibility(View.VISIBLE);
                    shareButtonLayout.setVisibility(View.VISIBLE);
                }


                // This runs after the forum branch too, so a forum row with likes or comments
                // still gets the counts container back.
                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                eventVideoLayout.setVisibility(View.GONE);

                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "bookmarked this content"));

            } else if (mItem.getActivityType().equals("changed the status")) {
                // Status-change rows show the status text as the title. The comment button is made
                // INVISIBLE, so it keeps its space without being shown.
                commentButtonLayout.setVisibility(View.INVISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        "has changed status"));


            } else if (mItem.getActivityType().equals("new category is added")) {
                // New-category rows show the category in place of an author. The content title
                // acts as the category's display name, with a category click span keyed by the
                // category unique name.
                replyLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.GONE);
                likeCountLayout.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.GONE);
                // Passing true builds a category span, so tapping the name calls
                // onCategoryImageClicked with this category's unique name and title.
                authorNameTextView.setText(getAuthorSpannableString(mItem.getContentTitle(), mItem.getCategoryUniqueName(), true));
                messageTextView.setText("New category has added");
                // The avatar is reloaded from the photo URL resolved through ApiManager, replacing
                // the unresolved load made at the start of setItem.
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getPhotoUrl())).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
            } else if (mItem.getActivityType().equals("liked status")) {
                // Liked-status rows use the status-change layout, with the message built from the
                // user who liked the status.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.INVISIBLE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.VISIBLE);
                eventVideoLayout.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "liked status"));

            } else if ((mItem.getActivityType().equals("New chapter started"))) {
                // New-chapter rows show the title text and counts. The like button is hidden and
                // the share button is made INVISIBLE.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.VISIBLE);
                likeButtonLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.VISIBLE);
                shareButtonLayout.setVisibility(View.INVISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
                commentCountTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);

                if ((mItem.getContentLikes() > 0) || (mItem.getTotalComment() > 0)) {
                    likeCountLayout.setVisibility(View.VISIBLE);
                } else {
                    likeCountLayout.setVisibility(View.GONE);
                }

                commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
                likeCountTextView.setText(getLikeCountString(mItem, context));
                eventVideoLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText("New chapter is started ");


            } else if (mItem.getActivityType().equals("posted a reply on")) {
                // Reply-post rows hide every like and comment control, making the two buttons
                // INVISIBLE, and show only the preview.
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
                // Joined rows show the chapter banner and hide every like and comment control.
                replyLayout.setVisibility(View.GONE);
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                commentButtonLayout.setVisibility(View.GONE);
                likeButtonLayout.setVisibility(View.GONE);
                likeLinearLayout.setVisibility(View.GONE);
                likeCountTextView.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);
                eventVideoLayout.setVisibility(View.VISIBLE);
                eventBannerImageView.setVisibility(View.VISIBLE);
                youtubeOverlayLayout.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);
                mPreviewLinkLayout.setVisibility(View.GONE);

                Glide.with(context).load(mItem.getPhotoUrl()).centerCrop().placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
                progressBar.setVisibility(View.VISIBLE);
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getChapterBanner())).centerCrop().placeholder(R.mipmap.ic_launcher).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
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
                }).into(eventBannerImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(), "joined this"));

            }

            // Runs for every row after the branch. A null title clears the title text, and any
            // other title is rendered in one of three ways, chosen by activity type.
            if (mItem.getContentTitle() != null) {
                contentTitleTextView.setTextColor(context.getResources().getColor(R.color.title_text_color));
                // Status rows show the title as formatted HTML with no click span, since it holds
                // the status text itself.
                if (mItem.getActivityType().equalsIgnoreCase("changed the status") || mItem.getActivityType().equalsIgnoreCase("liked status")) {
                    contentTitleTextView.setText(Html.fromHtml(mItem.getContentTitle()));
                } else {
                    // For these four activity types the MVP and MOM content types show a fixed
                    // caption with link clicks turned off, in place of a clickable title.
                    if (mItem.getActivityType().equalsIgnoreCase("commented")
                            || mItem.getActivityType().equalsIgnoreCase("liked")
                            || mItem.getActivityType().equalsIgnoreCase("liked a comment")
                            || mItem.getActivityType().equalsIgnoreCase("replied")) {
                        if ("MVP".equalsIgnoreCase(mItem.getContentType())) {
                            contentTitleTextView.setText(context.getString(R.string.mvp_feed_title));
                            contentTitleTextView.setLinksClickable(false);
                        } else if ("MOM".equalsIgnoreCase(mItem.getContentType())) {
                            contentTitleTextView.setText(context.getString(R.string.mom_feed_title));
                            contentTitleTextView.setLinksClickable(false);
                        } else {

                            // Html.fromHtml(...).toString() strips the markup down to plain text
                            // before the content click span is added, so the whole visible title
                            // opens the content.
                            contentTitleTextView.setText(getContentSpannableString(Html.fromHtml(mItem.getContentTitle()).toString(), mItem.getContentAuthorIdUniqueName(), mItem.getActivityType(), context));
                            contentTitleTextView.setLinksClickable(true);

                        }
                    } else {
                        contentTitleTextView.setText(getContentSpannableString(Html.fromHtml(mItem.getContentTitle()).toString(), mItem.getContentAuthorIdUniqueName(), mItem.getActivityType(), context));
                        contentTitleTextView.setLinksClickable(true);
                    }

                }
            } else {
                contentTitleTextView.setText("");
            }

            // Runs for every row and overrides whatever the branch set for the two count texts.
            // Both are hidden when likes and comments are both zero, or for the five banner-style
            // types; otherwise both are shown.
            if (((mItem.getContentLikes() == 0) && (mItem.getTotalComment() == 0)) ||
                    mItem.getActivityType().equalsIgnoreCase("became leader") ||
                    mItem.getActivityType().equalsIgnoreCase("became VIP") ||
                    mItem.getActivityType().equalsIgnoreCase("became executive member") ||
                    mItem.getActivityType().equals("became speaker in") ||
                    mItem.getActivityType().equals("joined")) {

                likeCountTextView.setVisibility(View.GONE);
                commentCountTextView.setVisibility(View.GONE);

            } else {
                commentCountTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setVisibility(View.VISIBLE);
            }

            // The count texts are rebuilt for every row from the current like and comment values,
            // so they reflect any zeroing done by an Events rule above.
            commentCountTextView.setText(OtherUserFeedListAdapter.getCommentCountString(mItem.getTotalComment()));
            likeCountTextView.setText(getLikeCountString(mItem, context));

            // The date is shown relative to the time captured when the row is bound. A time
            // captured earlier would make an entry read as more recent than it is.
            dateTextView.setText(DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getDate()), currentTime));

            // The bind-time position is stored on these three views for onClick to read. A row
            // that moves without being rebound keeps its old tag, whereas the content and bookmark
            // callbacks use getLayoutPosition instead.
            itemView.setTag(position);
            commentButtonLayout.setTag(position);
            likeButtonLayout.setTag(position);

        }

        /**
         * Handles every registered view in the row, telling them apart by id, and reads mItem, the
         * entry bound most recently.
         */
        @Override
        public void onClick(View view) {
            String activityType = mItem.getActivityType();
            String url = mItem.getContentUrl();
            // Stays -1 for any view without a position tag, because getTag() returning null makes
            // toString() throw and the catch keeps the default.
            int pos = -1;

            try {
                // Only the row view and the comment and like buttons carry tags, so the
                // comment-count text, for example, reports -1 to onCommentClicked.
                pos = Integer.valueOf(view.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (view.getId()) {

                // The tapped view is passed along so the listener can place UI relative to the
                // like button.
                case R.id.like_button_layout:
                    mFeedItemClickListener.onLikeClicked(view, mItem, pos);
                    break;

                // Sends the emotion types and counts strings as stored, which may be null after an
                // unlike, together with the content id, content type and like total.
                case R.id.like_count_text_view:
                    mFeedItemClickListener.onLikeCountClicked(mItem.getEmotionTypes(), mItem.getEmotionTypeCount(), mItem.getContentId(), mItem.getContentType(), mItem.getContentLikes());

                    break;

                // The comment button and the comment-count text both open comments for this entry.
                case R.id.comment_button_layout:
                case R.id.comment_count_text_view:
                    mFeedItemClickListener.onCommentClicked(mItem, pos);
                    break;

                // Status entries share their title text, since the title holds the status itself;
                // other entries share their content URL only when it is non-null and non-empty,
                // and otherwise nothing happens.
                case R.id.share_button_layout:
                    if (activityType.equalsIgnoreCase("changed the status")
                            || activityType.equalsIgnoreCase("liked status")) {
                        mFeedItemClickListener.onShareClicked(mItem.getContentTitle());
                    } else {
                        if (url != null && !url.isEmpty()) {
                            mFeedItemClickListener.onShareClicked(url);
                        }
                    }
                    break;

                // Reports only the current layout position; the listener looks the entry up
                // itself.
                case R.id.bookmark_imageView:
                    mFeedItemClickListener.onBookmarkClicked(getLayoutPosition());
                    break;

                case R.id.item_image_view:

                    // The main avatar opens the category for new-category rows, the user's profile
                    // for three types whose rows show the user, and otherwise the content author's
                    // profile. The category name passed here comes from getCategoryName, not from
                    // the title shown on the row.
                    if (mItem.getActivityType().equalsIgnoreCase("new category is added")) {

                        mFeedItemClickListener.onCategoryImageClicked(mItem.getCategoryUniqueName(), mItem.getCategoryName());

                    } else if (mItem.getActivityType().equalsIgnoreCase("became executive member") || mItem.getActivityType().equalsIgnoreCase("became leader") ||
                            mItem.getActivityType().equalsIgnoreCase("Answer accepted by")) {

                        mFeedItemClickListener.onUserImageClicked(mItem.getUserUniqueName());

                    } else {
                        mFeedItemClickListener.onUserImageClicked(mItem.getContentAuthorIdUniqueName());

                    }

                    break;

                // The reply avatar opens the profile of the entry's user, who is the one shown in
                // the reply area.
                case R.id.item_reply_user_image_view:
                case R.id.reply_author_name_text_view:
                    mFeedItemClickListener.onUserImageClicked(mItem.getUserUniqueName());
                    break;


                // This id acts only for the four banner-style activity types, which have no
                // preview to tap; any other row ignores it.
                case R.id.feed_root_layout:
                    if (mItem.getActivityType().equals("became leader")
                            || mItem.getActivityType().equals("became executive member")
                            || mItem.getActivityType().equals("became speaker in")
                            || mItem.getActivityType().equals("joined")) {
                        mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
                    }
                    break;

                // The video or banner area and the link preview both open the content, reporting
                // the holder's current layout position, not the tagged one.
                case R.id.event_video_layout:
                case R.id.preview_link:
                    mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
                    break;

            }

        }

        /**
         * Called by Preview when its data is ready; the preview's link is shown as its message.
         */
        @Override
        public void onDataReady(Preview preview) {
            mPreview.setMessage(preview.getLink());
        }
    }

    /**
     * Receives every action from the rows: profile, category, content, comment, like, like-count,
     * share and bookmark requests. Positions passed in are list indexes or -1, as explained in
     * onClick.
     */
    public interface OtherUserFeedItemClickListener {
        void onUserNameClicked(UserFeedData userFeedData);

        void onTechnologyNameClicked(UserFeedData userFeedData);

        void onAuthorNameClicked(UserFeedData userFeedData);

        void onCommentClicked(UserFeedData userFeedData, int pos);

        void onLikeClicked(View v, UserFeedData userFeedData, int pos);

        void onShareClicked(String url);

        void onContentClicked(UserFeedData userFeedData, int pos);

        void onFeedClicked(UserFeedData userFeedData, int pos);

        void onUserImageClicked(String userUniqueName);

        /**
         * type and count are the entry's comma-separated emotion ids and matching counts strings,
         * either of which can be null; totalLike is the entry's like count.
         */
        void onLikeCountClicked(String type, String count, String contentId, String contentType, int totalLike);

        /**
         * pos comes from getLayoutPosition, so it is the row's current position in the adapter at
         * the time of the tap.
         */
        void onBookmarkClicked(int pos);

        /**
         * The unique name comes first. Callers in this file pass either the category span's title
         * or the entry's category name as the display name.
         */
        void onCategoryImageClicked(String categoryUniqueName, String categoryName);
    }
}
