/*
 * Fills a RecyclerView with member activity rows, turning each UserFeedData item into a row whose
 * message, author line, optional link preview, content title, avatar and relative date depend on
 * the item's activity type string. The adapter keeps the item list and the logged-in user's unique
 * name. onCreateDataViewHolder inflates a row and records the context, and onBindDataViewHolder
 * passes the item, its position and the current time to ItemViewHolder.setItem. Taps arrive either
 * as plain view clicks in ItemViewHolder.onClick or through clickable spans inside the row texts.
 * The handled ones are forwarded to the FeedItemClickListener given to the constructor, which the
 * adapter and every holder share.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.CategoryNameClickableSpan;
import com.norravan.csharpcorner.common.ContentClickableSpan;
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.data.UserFeedData;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.custom.Preview;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.List;

/**
 * The data field, getItemViewType and VIEW_TYPE_ITEM are inherited from LoadMoreBaseAdapter, since
 * this class does not declare them.
 */
public class MemberFeedActivityListAdapter extends LoadMoreBaseAdapter<UserFeedData, MemberFeedActivityListAdapter.ItemViewHolder> {

    /**
     * Static, so every instance and every holder compares against the name read by the most
     * recently constructed adapter; nothing else here reassigns it.
     */
    private static String loginUserUniqueName = "";
    /**
     * Null until the first holder is created; bindItemViewHolder passes it to setItem for colors,
     * strings and Glide.
     */
    private Context mContext;
    /**
     * Handed to each holder, so row clicks and span clicks from every row reach this same object.
     */
    private FeedItemClickListener mFeedItemClickListener;

    /**
     * Keeps the caller's list object itself. It also requires LoginManager to already have user
     * data, because getUserUniqueName() is called on whatever getUserData() returns.
     */
    public MemberFeedActivityListAdapter(List<UserFeedData> data, FeedItemClickListener feedItemClickListener) {
        setList(data);
        this.mFeedItemClickListener = feedItemClickListener;
        loginUserUniqueName = LoginManager.getInstance().getUserData().getUserUniqueName();
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The context is captured when a holder is created.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_member_feed_activity_row, parent, false);
        return new ItemViewHolder(itemView, mFeedItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions of any other view type get no binding here.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void setList(List<UserFeedData> data) {
        // Assigns the reference without copying, so the clear() calls in replaceData and
        // clearListData empty the list the caller supplied.
        this.data = data;
    }

    /**
     * Swaps the argument order: the span reports (categoryName, uniqueCategoryName), and the
     * listener receives (uniqueName, categoryName). For example, a span built with ("C Sharp",
     * "csharp") calls onCategoryImageClicked("csharp", "C Sharp").
     */
    CategoryNameClickableSpan.CategoryClickListener categoryClickListener = new CategoryNameClickableSpan.CategoryClickListener() {
        @Override
        public void onCategoryClick(String categoryName, String uniqueCategoryName) {
            mFeedItemClickListener.onCategoryImageClicked(uniqueCategoryName,categoryName);
        }
    };
    /**
     * Used by getAuthorSpannableString, so a tap on a name in the author line goes to
     * onUserImageClicked, the same callback as a tap on an avatar.
     */
    UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
        @Override
        public void onUserClick(String text) {
            mFeedItemClickListener.onUserImageClicked(text);
        }
    };


    /**
     * Builds the text for authorNameTextView as one clickable span over the whole name. With
     * isCategory true, a tap opens a category; with false, a tap opens a user. A null name gives
     * null, which clears the TextView.
     */
    public Spannable getAuthorSpannableString(String text, String textUniqueName, boolean isCategory) {
        if (text == null) {
            return null;
        }
        // Span bounds use the trimmed length, so surrounding spaces are dropped. For example, "
        // Ann " becomes "Ann" with a span from 0 to 3.
        String trimmedText = text.trim();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannedAuthorString = new SpannableString(trimmedText);
        if (isCategory) {
            // The category span receives the visible name and the unique name, which
            // categoryClickListener then reorders.
            spannedAuthorString.setSpan(new CategoryNameClickableSpan(trimmedText, textUniqueName, categoryClickListener), 0,
                    trimmedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Only the unique name goes to the user span; the shown name is not passed on.
            spannedAuthorString.setSpan(new UserNameClickableSpan(textUniqueName, userClickListener), 0,
                    trimmedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builder.append(spannedAuthorString);
        return builder;
    }


    private void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        // The clock is read at every bind, so each "time ago" label is measured from then.
        holder.setItem(mContext, data.get(position), position, Calendar.getInstance().getTime().getTime());
    }

    /**
     * Decides whether a row shows the bookmark icon. The match ignores case, so "articles" and
     * "FORUMS" count while "MVP" does not, and a null or empty type counts as not content.
     */
    public boolean isContent(UserFeedData item) {
        String contentType = item.getContentType();
        if (contentType == null || contentType.isEmpty()) {
            return false;
        }
        return contentType.equalsIgnoreCase("Articles") || contentType.equalsIgnoreCase("News") ||
                contentType.equalsIgnoreCase("Videos") || contentType.equalsIgnoreCase("Blogs") ||
                contentType.equalsIgnoreCase("Forums");
    }

    /**
     * The old list is emptied before the new reference is stored, then the whole list is redrawn.
     */
    public void replaceData(List<UserFeedData> feedDataList) {
        data.clear();
        setList(feedDataList);
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag to true; there is no unlike path. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void updateLikeStatus(int position) {
        data.get(position).setCommentLike(true);
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place and redraws, leaving the adapter with no data rows.
     */
    public void clearListData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so it can reach the adapter's loginUserUniqueName, isContent,
     * getAuthorSpannableString and categoryClickListener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Preview.PreviewListener {

        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.content_title_text_view)
        TextView contentTitleTextView;
        @BindView(R.id.author_name_text_view)
        TextView authorNameTextView;
        @BindView(R.id.feed_list_date)
        TextView dateTextView;
        @BindView(R.id.item_image_view)
        CircleImageView userImageView;
        @BindView((R.id.preview_layout))
        RelativeLayout mPreviewLinkLayout;
        @BindView((R.id.preview_link))
        Preview mPreview;
        @BindView(R.id.bookmark_imageView)
        ImageView mBookmarkImageView;

        /**
         * The same listener object the adapter holds, passed in by onCreateDataViewHolder.
         */
        FeedItemClickListener mFeedItemClickListener;
        /**
         * The item from the latest setItem call; the click handlers and span listeners read it
         * when the tap happens, not when they were created.
         */
        private UserFeedData mItem;

        public ItemViewHolder(View itemView, FeedItemClickListener feedItemClickListener) {
            super(itemView);
            // Binding has to come before the setOnClickListener calls below; until then the view
            // fields are null.
            ButterKnife.bind(this, itemView);
            this.mFeedItemClickListener = feedItemClickListener;
            userImageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            authorNameTextView.setOnClickListener(this);
            // Without a movement method, the ClickableSpans placed in these three TextViews would
            // not react to taps.
            authorNameTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // The preview reports back through onDataReady, and a tap on it reaches onClick
            // through the preview_link case.
            mPreview.setListener(this);
            mPreview.setOnClickListener(this);

            mBookmarkImageView.setOnClickListener(this);
        }

        /**
         * Builds "<name> <message> " with the name bold, colored and, for other users, clickable.
         * A null name gives null, which clears the TextView.
         */
        public Spannable getSingleSpannableString(Context context, String text, String textUniqueName,
                                                  String message) {
            if (text == null) {
                return null;
            }
            // When the row is about the viewer, the name becomes "You" and a leading "has" is
            // changed. For example, "has registered for this" becomes "have registered for this".
            // replace() changes every "has" in the message, not only the first.
            if (loginUserUniqueName.equals(textUniqueName)) {
                text = "You";
                if (message.startsWith("has")) {
                    message = message.replace("has", "have");
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The <b> wrapper makes the name bold through Html.fromHtml; the span bounds below use
            // the length of the parsed text.
            SpannableString spannedSingleString = new SpannableString(Html.fromHtml("<b>" + text + "</b>"));
            spannedSingleString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0,
                    spannedSingleString.length(), 0);

            // "You" gets color and bold but no clickable span, so the viewer's own name does not
            // open a profile.
            if (!text.equals("You")) {
                spannedSingleString.setSpan(new UserNameClickableSpan(textUniqueName, userClickListener), 0,
                        spannedSingleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(spannedSingleString);
            // Padding on both sides of the message. For example, "Ann" and "liked this" give "Ann
            // liked this ".
            builder.append(" " + message + " ");
            return builder;
        }

        /**
         * Same as getSingleSpannableString, including the "You" and "has" handling, but with a
         * fixed "Congratulate " prefix in front of the name.
         */
        public Spannable getSingleSpannableStringForCongratulate(Context context, String text, String textUniqueName,
                                                                 String message) {
            if (text == null) {
                return null;
            }
            if (loginUserUniqueName.equals(textUniqueName)) {
                text = "You";
                if (message.startsWith("has")) {
                    message = message.replace("has", "have");
                }
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannedSingleString = new SpannableString(Html.fromHtml("<b>" + text + "</b>"));
            spannedSingleString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0,
                    spannedSingleString.length(), 0);

            if (!text.equals("You")) {
                spannedSingleString.setSpan(new UserNameClickableSpan(textUniqueName, userClickListener), 0,
                        spannedSingleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The prefix is plain text, outside the name's spans. For a name "Ann" and message m,
            // the result reads "Congratulate Ann m ".
            builder.append("Congratulate ");
            builder.append(spannedSingleString);
            builder.append(" " + message + " ");
            return builder;
        }

        /**
         * Makes the whole title colored and clickable. contentTitle must not be null, because its
         * length sets the span bounds.
         */
        public Spannable getContentSpannableString(String contentTitle, String authorName, String activityType, Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannedContentString = new SpannableString(contentTitle);
            spannedContentString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title_text_color)), 0,
                    contentTitle.length(), 0);
            // The span receives authorName and activityType, but contentClickListener ignores both
            // and reports the bound item instead.
            spannedContentString.setSpan(new ContentClickableSpan(authorName, contentClickListener, activityType), 0,
                    contentTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannedContentString);
            return builder;
        }

        /**
         * The position comes from getLayoutPosition() at tap time, so it follows moves made after
         * the bind.
         */
        ContentClickableSpan.ContentClickListener contentClickListener = new ContentClickableSpan.ContentClickListener() {
            @Override
            public void onContentClick(String authorName, String activityType) {
                mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
            }
        };

        UserNameClickableSpan.UserClickListener authorClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String text) {
                mFeedItemClickListener.onAuthorNameClicked(mItem);
            }
        };

        /**
         * Inside the holder this field hides the adapter's field of the same name. Spans from
         * getSingleSpannableString therefore call onUserNameClicked with the whole item, while
         * spans from the adapter's getAuthorSpannableString call onUserImageClicked with a name.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String text) {
                mFeedItemClickListener.onUserNameClicked(mItem);
            }
        };

        /**
         * Fills every view of a recycled row for one item. Shared setup comes first, then one
         * branch per activity type sets visibility, preview and texts. After that, the content
         * title, the relative date and the position tag are set.
         */
        public void setItem(Context context, UserFeedData item, int position, long currentTime) {
            this.mItem = item;
            // Default avatar for most types; the executive member, accepted answer and new
            // category branches start a second load into the same view, which replaces this one.
            Glide.with(context).load(mItem.getPhotoUrl()).centerCrop()
                    .placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);

            // The icon state comes from isContentBookmarked(), so a bookmark change only shows
            // after the row is bound again.
            mBookmarkImageView.setVisibility(isContent(mItem) ? View.VISIBLE : View.GONE);
            mBookmarkImageView.setImageResource(mItem.isContentBookmarked() ? R.drawable.ic_bookmark_full_grey
                    : R.drawable.ic_bookmark_grey_empty);

            // The comparisons are exact and case-sensitive, unlike the equalsIgnoreCase checks
            // further down, and the first match wins. Each branch sets visibility explicitly
            // because a recycled holder keeps the state of the row it showed before.
            if (mItem.getActivityType().equals("replied")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                // Preview arguments: the content title, an empty second value, the category image
                // URL built by ApiManager.getImageUrl, and the R.string.website label.
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "replied to a comment on this"));
            } else if (mItem.getActivityType().equals("answered an interview question")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "answered an interview question"));
            } else if (mItem.getActivityType().equals("liked a comment")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "liked a comment on this"));
            } else if (mItem.getActivityType().equals("commented")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "commented on this"));
            } else if (mItem.getActivityType().equals("liked")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "liked this"));
            } else if (mItem.getActivityType().equals("posted by") && mItem.getActivityId() != 23) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "posted this"));
            } else if (mItem.getActivityType().equals("registered for")) {
                // Shows the content title as a text line instead of the link preview.
                contentTitleTextView.setVisibility(View.VISIBLE);

                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "has registered for this"));
            } else if (mItem.getActivityType().equals("is now breaking")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                contentTitleTextView.setVisibility(View.GONE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                // A fixed label with no spans, so this message has no clickable name.
                messageTextView.setText("Breaking news");
            } else if (mItem.getActivityType().equals("Announcement")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText("Announcement");
            } else if ((mItem.getActivityType().equals("posted by") && mItem.getActivityId() == 23) ||
                    mItem.getActivityType().equals("is now featured")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText("Featured Article");
            } else if (mItem.getActivityType().equals("became MVP")) {
                // Hides the preview and content title, since this row is about a person rather
                // than content.
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                // When the viewer is the new MVP, getSingleSpannableString also turns the name
                // into "You"; other viewers get the "Congratulate" form.
                if (loginUserUniqueName.equals(mItem.getContentAuthorIdUniqueName())) {
                    messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                            context.getString(R.string.default_title_mvp)));
                } else {
                    messageTextView.setText(getSingleSpannableStringForCongratulate(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                            context.getString(R.string.congratulate_title_mvp)));
                }
            } else if (mItem.getActivityType().equals("Member of the Month")) {
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                // Same viewer check as the MVP branch, with the member-of-the-month strings.
                if (loginUserUniqueName.equals(mItem.getContentAuthorIdUniqueName())) {
                    messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                            context.getString(R.string.default_title_member_of_month)));
                } else {
                    messageTextView.setText(getSingleSpannableStringForCongratulate(context, mItem.getAuthorName(),
                            mItem.getContentAuthorIdUniqueName(), context.getString(R.string.congratulate_title_member_of_month)));
                }
            } else if (mItem.getActivityType().equals("became VIP")) {
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), false));
                // Uses the author fields, not the user fields, for the person named in the
                // message.
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), "became VIP"));
            } else if (mItem.getActivityType().equals("became leader")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), false));
                // Unlike the VIP branch, this message names the user, not the author.
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(),
                        mItem.getUserUniqueName(), "became leader"));
            } else if (mItem.getActivityType().equals("became featured author")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), "became featured author"));
            } else if (mItem.getActivityType().equals("became executive member")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                // Replaces the avatar with the user's photo. onClick matches this by opening the
                // user's unique name for this type.
                Glide.with(context).load(mItem.getUserPhotoUrl()).centerCrop()
                        .placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(),
                        mItem.getUserUniqueName(), "became executive member"));
            } else if (mItem.getActivityType().equals("became speaker in")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), "became speaker"));
            } else if (mItem.getActivityType().equals("Answer accepted by")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                Glide.with(context).load(mItem.getUserPhotoUrl()).centerCrop()
                        .placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                // The author line shows the user here, not the content author, in step with the
                // avatar and the onClick case for this type.
                authorNameTextView.setText(getAuthorSpannableString(mItem.getUserName(), mItem.getUserUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "has accepted answer"));

            } else if (mItem.getActivityType().equals("bookmarked")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "bookmarked this content"));
            } else if (mItem.getActivityType().equals("changed the status")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getAuthorName(),
                        mItem.getContentAuthorIdUniqueName(), "has changed status"));
            } else if (mItem.getActivityType().equals("new category is added")) {
                contentTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                // The author line shows the content title as a clickable category name (isCategory
                // true), and the message is emptied.
                authorNameTextView.setText(getAuthorSpannableString(mItem.getContentTitle(), mItem.getCategoryUniqueName(),
                        true));
                messageTextView.setText("");
                // The avatar is loaded through ApiManager.getImageUrl, unlike the plain
                // getPhotoUrl load at the top, and a tap on it opens the category in onClick.
                Glide.with(context).load(ApiManager.getImageUrl(mItem.getPhotoUrl())).centerCrop()
                        .placeholder(R.drawable.user_placeholder).dontAnimate().into(userImageView);
            } else if (mItem.getActivityType().equals("liked status")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(),
                        mItem.getUserUniqueName(), "liked status"));
            } else if (mItem.getActivityType().equals("New chapter started")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                // Emptied so the message of an earlier row does not stay on this recycled holder.
                messageTextView.setText("");
            } else if (mItem.getActivityType().equals("posted a reply on")) {
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.VISIBLE);
                mPreview.setData(mItem.getContentTitle(), "", ApiManager.getImageUrl(mItem.getCategoryImageUrl()),
                        context.getString(R.string.website));
                contentTitleTextView.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "posted a reply on this"));
            } else if (mItem.getActivityType().equals("joined")) {
                contentTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                userImageView.setVisibility(View.VISIBLE);
                authorNameTextView.setVisibility(View.VISIBLE);
                mPreviewLinkLayout.setVisibility(View.GONE);
                authorNameTextView.setText(getAuthorSpannableString(mItem.getAuthorName(), mItem.getContentAuthorIdUniqueName(),
                        false));
                messageTextView.setText(getSingleSpannableString(context, mItem.getUserName(), mItem.getUserUniqueName(),
                        "joined this"));
            }

            // Runs for every type after the branches and sets the text even where the title view
            // was hidden.
            if (mItem.getContentTitle() != null) {
                contentTitleTextView.setTextColor(context.getResources().getColor(R.color.title_text_color));
                // These two status types show the title with its HTML formatting and no click
                // span.
                if (mItem.getActivityType().equalsIgnoreCase("changed the status")
                        || mItem.getActivityType().equalsIgnoreCase("liked status")) {
                    contentTitleTextView.setText(Html.fromHtml(mItem.getContentTitle()));
                } else if (mItem.getActivityType().equalsIgnoreCase("commented") || mItem.getActivityType().equalsIgnoreCase("liked") ||
                        mItem.getActivityType().equalsIgnoreCase("liked a comment") || mItem.getActivityType().equalsIgnoreCase("replied")) {
                    // Inside these four types, MVP and MOM content get a fixed title with links
                    // turned off, and other content gets the clickable title.
                    if ("MVP".equalsIgnoreCase(mItem.getContentType())) {
                        contentTitleTextView.setText(context.getString(R.string.mvp_feed_title));
                        contentTitleTextView.setLinksClickable(false);

                    } else if ("MOM".equalsIgnoreCase(mItem.getContentType())) {
                        contentTitleTextView.setText(context.getString(R.string.mom_feed_title));
                        contentTitleTextView.setLinksClickable(false);
                    } else {
                        // Html.fromHtml(...).toString() strips the markup to plain text before the
                        // clickable span is added.
                        contentTitleTextView.setText(getContentSpannableString(Html.fromHtml(mItem.getContentTitle()).toString(),
                                mItem.getContentAuthorIdUniqueName(), mItem.getActivityType(), context));
                        contentTitleTextView.setLinksClickable(true);
                    }
                } else {
                    contentTitleTextView.setText(getContentSpannableString(Html.fromHtml(mItem.getContentTitle()).toString(),
                            mItem.getContentAuthorIdUniqueName(), mItem.getActivityType(), context));
                    contentTitleTextView.setLinksClickable(true);
                }
            } else {
                // Cleared so a recycled holder does not keep the previous row's title.
                contentTitleTextView.setText("");
            }

            // Measured against the currentTime captured at this bind.
            dateTextView.setText(DateUtil.getTimeAgo(DateUtil.getDateInMs(mItem.getDate()), currentTime));

            // Only itemView gets this tag. It stores the position at bind time, which onClick
            // tries to read.
            itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            // Clicks on the avatar, preview and bookmark views carry no tag, so getTag() returns
            // null and the catch leaves position at -1. The cases below use getLayoutPosition()
            // instead.
            int position = -1;
            try {
                position = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clicks on views with no case here, such as the author name, fall to default and do
            // nothing.
            switch (v.getId()) {
                case R.id.bookmark_imageView:
                    // Only the position is reported; the listener has to look the item up itself.
                    mFeedItemClickListener.onBookmarkClicked(getLayoutPosition());
                    break;
                case R.id.preview_link:
                    mFeedItemClickListener.onContentClicked(mItem, getLayoutPosition());
                    break;
                case R.id.item_image_view:
                    // The choice of id mirrors the avatar loaded in setItem: category for new
                    // categories, the user for executive member and accepted answer, and the
                    // content author otherwise. Unlike setItem, these checks ignore case.
                    if (mItem.getActivityType().equalsIgnoreCase("new category is added")) {
                        mFeedItemClickListener.onCategoryImageClicked(mItem.getCategoryUniqueName(), mItem.getCategoryName());
                    } else if (mItem.getActivityType().equalsIgnoreCase("became executive member")
                            || mItem.getActivityType().equalsIgnoreCase("Answer accepted by")) {
                        mFeedItemClickListener.onUserImageClicked(mItem.getUserUniqueName());
                    } else {
                        mFeedItemClickListener.onUserImageClicked(mItem.getContentAuthorIdUniqueName());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDataReady(Preview banner) {
            // When the preview reports it is ready, its own link is shown as its message.
            mPreview.setMessage(banner.getLink());
        }
    }

    /**
     * Receives every click this adapter handles. The views call it with the bound item, a unique
     * name or getLayoutPosition().
     */
    public interface FeedItemClickListener {
        void onContentClicked(UserFeedData item, int position);

        /**
         * Callers here pass unique names, such as getUserUniqueName() or
         * getContentAuthorIdUniqueName(), not numeric ids.
         */
        void onUserImageClicked(String userId);

        void onAuthorNameClicked(UserFeedData item);

        void onUserNameClicked(UserFeedData item);

        /**
         * Called with getLayoutPosition(), so the position matches the adapter's current layout.
         */
        void onBookmarkClicked(int position);

        void onLikeClicked(UserFeedData item, int position);

        void onCommentClicked(UserFeedData item, int position);

        void onFeedClicked(UserFeedData item, int position);

        /**
         * The unique name comes first and the display name second.
         */
        void onCategoryImageClicked(String uniqueName, String categoryName);

        void onTechnologyNameClicked(UserFeedData item);
    }
}
