/*
 * Shows replies to a comment in a RecyclerView, one row per ContentComment, and forwards row taps
 * to a ChildCommentItemClickListener. The adapter keeps the caller's list and captures the Context
 * when it inflates a row. Each ItemViewHolder then fills its views from one comment and tags the
 * like icon with the row position. A like tap reaches the listener only for a comment not yet
 * liked. updateLikeCount marks the comment liked locally, adds one to its count and refreshes
 * every row.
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

public class ChildCommentListAdapter extends LoadMoreBaseAdapter<ContentComment, CommentListAdapter.ItemViewHolder> {

    /**
     * Shared by every holder this adapter creates; receives taps on the avatar, the name and the
     * like icon.
     */
    private ChildCommentItemClickListener mCommentItemClickListener;
    private Context mContext;

    public ChildCommentListAdapter(List<ContentComment> items, ChildCommentItemClickListener commentItemClickListener) {
        setList(items);
        this.mCommentItemClickListener = commentItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Stored here for use when binding, so a row must be created before any row is bound,
        // which RecyclerView does.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_content_child_comment_row, parent, false);
        return new ItemViewHolder(v, mCommentItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound here; other view types are left untouched.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindCommentsViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindCommentsViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mContext, data.get(position), position);
    }

    private void setList(List<ContentComment> list) {
        // Keeps the caller's list object itself, so later additions and like updates change that
        // same list.
        this.data = list;
    }

    public void addComment(ContentComment content) {
        // The new comment goes first; refreshing every row also rebinds each like-icon tag to its
        // shifted position.
        data.add(0, content);
        notifyDataSetChanged();
    }

    public void updateLikeCount(int position) {
        // Guards against counting a like twice. For a comment with 4 likes, the first call makes
        // it 5 and sets the flag to 1, and any later call returns at once.
        if (data.get(position).getIsCommentLiked() == 1)
            return;
        int newLikeCount = data.get(position).getLikes() + 1;
        data.get(position).setLikes(newLikeCount);
        data.get(position).setIsCommentLiked(1);
        notifyDataSetChanged();
    }

    /**
     * Holds one reply row's views and the comment last bound to it; RecyclerView reuses the same
     * holder for other rows as the list scrolls.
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
        @BindView(R.id.content_comment_list_imageview)
        CircleImageView commenterImageView;
        @Nullable
        @BindView(R.id.content_comment_list_row_like_imageview)
        ImageView likeImageView;

        private ContentComment mItem;
        private ChildCommentItemClickListener mCommentItemClickListener;

        public ItemViewHolder(View view, ChildCommentItemClickListener commentItemClickListener) {
            super(view);
            // Fills the annotated fields from this row before the listeners below use them.
            ButterKnife.bind(this, view);
            this.mCommentItemClickListener = commentItemClickListener;
            likeImageView.setOnClickListener(this);
            commenterImageView.setOnClickListener(this);
            // Needed for the clickable span on the name to receive taps; without it the name text
            // ignores them.
            commenterNameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Runs on every bind and sets each view, overwriting whatever a previous item left in the
         * reused row.
         */
        public void setItem(Context context, ContentComment item, int position) {
            mItem = item;
            Glide.with(context)
                    .load(mItem.getPhotoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(commenterImageView);
            commenterNameTextView.setText(getSpannableString(context, mItem.getFullName(), mItem.getAuthorUniqueName()));
            commentDateTextView.setText(DateUtil.getStringDate(mItem.getCreatedDate()));
            // The text is parsed twice. The first pass turns escaped entities into markup text,
            // e.g. "&lt;b&gt;x&lt;/b&gt;" into "<b>x</b>", and the second pass renders that
            // markup.
            commentTextView.setText(Html.fromHtml(Html.fromHtml(mItem.getDescription()).toString()));
            likeCountTextView.setText(String.valueOf(mItem.getLikes()));
            // A flag value of 0 means not liked; any other value shows the selected icon.
            if (mItem.getIsCommentLiked() == 0) {
                likeImageView.setImageResource(R.drawable.ic_like_grey_normal);
            } else {
                likeImageView.setImageResource(R.drawable.ic_like_grey_selected);
            }
            // onClick reads the position back from this tag, because the holder does not keep it
            // in a field.
            likeImageView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position;
            switch (v.getId()) {
                case R.id.content_comment_list_row_like_imageview:
                    position = -1;
                    try {
                        // The tag is the Integer set in setItem and is parsed through its text. A
                        // parse failure leaves the sentinel -1, which blocks the callback.
                        String strPosition = v.getTag().toString();
                        position = Integer.valueOf(strPosition);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    // Repeats the liked check so that a comment already shown as liked never
                    // reaches the listener.
                    if (mItem.getIsCommentLiked() == 0 && position != -1)
                        mCommentItemClickListener.onLikeClicked(String.valueOf(mItem.getCommentId()), position);
                    break;
                case R.id.content_comment_list_imageview:
                    mCommentItemClickListener.onCommenterImageClicked(mItem.getAuthorUniqueName());
                    break;
            }
        }

        /**
         * Wraps the whole name in the author colour and a clickable span. The span passes the
         * unique name, not the display name, to userClickListener.
         */
        private Spannable getSpannableString(Context context, String fullName, String authorUniqueName) {
            SpannableStringBuilder commenterText = new SpannableStringBuilder();
            SpannableString authorNameSS = new SpannableString(fullName);
            authorNameSS.setSpan(new ForegroundColorSpan(ContextCompat
                            .getColor(context, R.color.list_author_text_color)),
                    0, fullName.length(), 0);
            authorNameSS.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener), 0,
                    fullName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commenterText.append(authorNameSS);
            return commenterText;
        }

        /**
         * Created before the constructor body runs. It reads mCommentItemClickListener only at tap
         * time, when that field is already set.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String authorUniqueName) {
                mCommentItemClickListener.onCommenterNameClicked(authorUniqueName);

            }
        };
    }

    /**
     * Callbacks for row actions. Ids and unique names are passed as strings, and the like callback
     * also gets the row position.
     */
    public interface ChildCommentItemClickListener {
        void onCommenterImageClicked(String uniqueName);

        void onCommenterNameClicked(String uniqueName);

        void onReplyClicked(ContentComment item);

        void onLikeClicked(String commentId, int position);
    }
}
