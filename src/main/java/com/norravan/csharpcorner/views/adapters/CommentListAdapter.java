/*
 * Lists top-level comments on a content item in a RecyclerView and forwards row taps to a
 * CommentItemClickListener. The adapter keeps the caller's list and the Context from row
 * inflation. Each ItemViewHolder fills its views from one comment and tags the like and reply
 * layouts with the row position. Taps on those layouts read the position back from the tag and
 * pass it to the listener. The mutators change the list in place and refresh every row, which also
 * resets each tag to its current position.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.ContentComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentListAdapter extends LoadMoreBaseAdapter<ContentComment, CommentListAdapter.ItemViewHolder> {

    /**
     * One listener shared by all holders.
     */
    private CommentItemClickListener mCommentItemClickListener;
    private Context mContext;

    public CommentListAdapter(List<ContentComment> items, CommentItemClickListener commentItemClickListener) {
        setList(items);
        mCommentItemClickListener = commentItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Captured on row creation and used by every later bind, so binding depends on a row
        // having been created first.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_content_comments_row, parent, false);
        return new ItemViewHolder(v, mCommentItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindCommentsViewHolder((ItemViewHolder) holder, position);
        }
    }

    /**
     * Adopts the list object itself; the adapter then changes it in place.
     */
    private void setList(List<ContentComment> data) {
        this.data = data;
    }

    public void addComment(ContentComment content) {
        // Prepends the comment; a full refresh rewrites each row's position tags after the shift.
        data.add(0, content);
        notifyDataSetChanged();
    }

    private void bindCommentsViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mContext, data.get(position), position);
    }

    public void replaceData(List<ContentComment> commentsList) {
        // The old list is emptied before the swap, so any other holder of that list also sees it
        // empty. Passing in the list already held leaves the adapter with no items.
        data.clear();
        setList(commentsList);
        notifyDataSetChanged();
    }

    public void updateReplyCount(int replyCount, int position){
        // Sets the count to the given value rather than adding to it; a reply count of 3 shows 3
        // whatever was there before.
        data.get(position).setReplies(replyCount);
        notifyDataSetChanged();
    }

    public void updateLikeCount(int position) {
        // There is no already-liked check here, so each call adds one: two calls on a comment with
        // 7 likes give 9. The row's liked icon follows isContentLiked.
        int newLikeCount = data.get(position).getLikes() + 1;
        data.get(position).setLikes(newLikeCount);
        data.get(position).setIsContentLiked(1);
        notifyDataSetChanged();
    }

    /**
     * One top-level comment row. It binds its views, remembers the bound comment, and routes taps
     * on the like layout, the reply layout and the avatar.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @BindView(R.id.content_comment_list_row_title_textview)
        TextView commenterNameTextView;
        @Nullable
        @BindView(R.id.content_comment_date_textview)
        TextView commentDateTextView;
        @Nullable
        @BindView(R.id.content_comment_list_row_description_textview)
        TextView commentTextView;
        @Nullable
        @BindView(R.id.content_comment_list_row_like_count_textview)
        TextView likeCountTextView;
        @Nullable
        @BindView(R.id.content_comment_list_reply_count_textview)
        TextView replyCountTextView;
        @Nullable
        @BindView(R.id.content_comment_list_imageview)
        CircleImageView commenterImageView;
        @Nullable
        @BindView(R.id.content_comment_list_row_reply_imageview)
        ImageView replyImageView;
        @Nullable
        @BindView(R.id.content_comment_list_row_like_imageview)
        ImageView likeImageView;
        @BindView(R.id.content_comment_list_like_layout)
        LinearLayout mLikeLayout;
        @BindView(R.id.content_comment_list_reply_layout)
        LinearLayout mReplyLayout;

        private ContentComment mItem;
        private CommentItemClickListener mCommentItemClickListener;

        public ItemViewHolder(View view, CommentItemClickListener commentItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            mCommentItemClickListener = commentItemClickListener;
            // The whole like and reply layouts take the taps, not just their icons.
            mLikeLayout.setOnClickListener(this);
            mReplyLayout.setOnClickListener(this);
            commenterImageView.setOnClickListener(this);
            // Lets the clickable span in the name text receive taps.
            commenterNameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Replaces every view's content on each bind, since the holder may have shown another
         * comment before.
         */
        public void setItem(Context context, ContentComment item, int position) {
            mItem = item;
            Glide.with(context)
                    .load(mItem.getPhotoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(commenterImageView);
            commenterNameTextView.setText(getSpannableString(context, item.getFullName(), item.getAuthorUniqueName()));
            commentDateTextView.setText(DateUtil.getStringDate(mItem.getCreatedDate()));
            // Parsed twice, so escaped markup such as "&lt;i&gt;" is first unescaped and then
            // rendered.
            commentTextView.setText(Html.fromHtml(Html.fromHtml(mItem.getDescription()).toString()));
            likeCountTextView.setText(String.valueOf(mItem.getLikes()));
            replyCountTextView.setText(String.valueOf(mItem.getReplies()));
            // An isContentLiked of 0 shows the normal icon; any other value shows the selected
            // one.
            if (mItem.getIsContentLiked() == 0) {
                likeImageView.setImageResource(R.drawable.ic_like_grey_normal);
            } else {
                likeImageView.setImageResource(R.drawable.ic_like_grey_selected);
            }
            // Both tags carry the same position, so onClick can read it from whichever layout was
            // tapped.
            mReplyLayout.setTag(position);
            mLikeLayout.setTag(position);
        }

        @Override
        public void onClick(View v) {
            // -1 marks a position that could not be read; the reply and like branches skip the
            // listener while it stays -1.
            int position = -1;
            try {
                String strPosition = v.getTag().toString();
                // A tag of 5 becomes "5" and parses back to 5; text that is not a number throws
                // and keeps -1.
                position = Integer.valueOf(strPosition);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            switch (v.getId()) {
                case R.id.content_comment_list_reply_layout:
                    if (position != -1)
                        mCommentItemClickListener.onReplyClicked(mItem, position);
                    break;
                case R.id.content_comment_list_like_layout:
                    // Skips the listener when the bound comment already shows as liked.
                    if (mItem.getIsContentLiked() == 0 && position != -1) {
                        mCommentItemClickListener.onLikeClicked(String.valueOf(mItem.getCommentId()), position);
                    }
                    break;
                case R.id.content_comment_list_imageview:
                    mCommentItemClickListener.onCommenterImageClicked(mItem.getAuthorUniqueName());
                    break;
            }

        }

        /**
         * Colors the whole name and makes it clickable, forwarding the author unique name to the
         * span.
         */
        private Spannable getSpannableString(Context context, String fullName, String authorUniqueName) {
            SpannableStringBuilder commenterText = new SpannableStringBuilder();
            SpannableString authorNameSS = new SpannableString(fullName);
            // The colour span uses flags 0 while the click span is exclusive at both ends; both
            // cover the whole name.
            authorNameSS.setSpan(new ForegroundColorSpan(ContextCompat
                            .getColor(context, R.color.list_author_text_color)),
                    0, fullName.length(), 0);
            authorNameSS.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener), 0,
                    fullName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commenterText.append(authorNameSS);
            return commenterText;
        }

        /**
         * Created with the holder; it reads mCommentItemClickListener at tap time, after the
         * constructor has set it.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String authorUniqueName) {
                mCommentItemClickListener.onCommenterNameClicked(authorUniqueName);

            }
        };
    }

    /**
     * Row callbacks; the reply and like callbacks also receive the row position taken from the
     * view tag.
     */
    public interface CommentItemClickListener {
        void onCommenterImageClicked(String uniqueName);

        void onCommenterNameClicked(String uniqueName);

        void onReplyClicked(ContentComment item, int position);

        void onLikeClicked(String commentId, int position);
    }
}
