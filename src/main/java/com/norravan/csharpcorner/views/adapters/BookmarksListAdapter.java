/*
 * Turns a list of Bookmark records into RecyclerView rows, each with a title, an author-and-date
 * line and a short description. Three kinds of tap go to one BookmarksItemListener: the row
 * itself, its delete icon, and the author name inside the subtitle. The adapter keeps the context
 * of the last parent that created a holder and hands it to each holder on bind, where it colours
 * the author name.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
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

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.UserNameClickableSpan;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.Bookmark;

import java.util.List;

public class BookmarksListAdapter
        extends LoadMoreBaseAdapter<Bookmark, BookmarksListAdapter.ItemViewHolder> {

    private BookmarksItemListener mItemListener;
    private Context context;

    public BookmarksListAdapter(List<Bookmark> data, BookmarksItemListener itemListener) {
        setList(data);
        this.mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fragment_bookmarks_list_row, parent, false);
        return new ItemViewHolder(v, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            // Only VIEW_TYPE_ITEM positions are bound.
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        // Uses the context stored when holders were created, so onCreateDataViewHolder must have
        // run before any bind.
        holder.setItem(data.get(position),context);
    }

    public void replaceData(List<Bookmark> bookmarks) {
        data.clear();
        setList(bookmarks);
        notifyDataSetChanged();
    }

    private void setList(List<Bookmark> data) {
        this.data = data;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTextView;
        TextView subTitleTextView;
        TextView shortDescriptionTextView;
        ImageView deleteImageView;

        private Bookmark mItem;
        private BookmarksItemListener mItemListener;

        public ItemViewHolder(View itemView, BookmarksItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mItemListener = itemListener;
            itemView.setOnClickListener(this);
            deleteImageView.setOnClickListener(this);
            // LinkMovementMethod is what lets a tap on the clickable author span reach it.
            subTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void setItem(Bookmark item, Context mContext) {
            mItem = item;
            // A null title or description shows as empty text, and Html.fromHtml renders any
            // markup in them.
            titleTextView.setText(Html.fromHtml(mItem.getTitle() != null ? mItem.getTitle() : ""));
            subTitleTextView.setText(getSpannableString(mItem.getAuthorName(), DateUtil.getStringDate(mItem.getCreatedDate()), mItem.getAuthorUniqueName(), mContext));
            shortDescriptionTextView.setText(Html.fromHtml(mItem.getDescription() != null ? mItem.getDescription() : ""));
        }

        @Override
        public void onClick(View v) {
            // A row tap is recognised only when the row's root view has the
            // bookmark_row_root_layout id; a click from any other id falls through the switch
            // unhandled.
            switch (v.getId()) {
                case R.id.bookmark_row_root_layout:
                    mItemListener.onBookmarkItemClick(mItem);
                    break;
                case R.id.bookmarks_item_delete_image_view:
                    // The delete callback carries the content id, its type id and the row's
                    // current layout position.
                    mItemListener.onDeleteClicked(mItem.getContentId(), mItem.getContentTypeId(), getLayoutPosition());
                    break;
            }
        }

        /**
         * Shared by every span this holder builds, so author taps in any bound item go to the same
         * listener.
         */
        UserNameClickableSpan.UserClickListener userClickListener = new UserNameClickableSpan.UserClickListener() {
            @Override
            public void onUserClick(String userName) {
                mItemListener.onAuthorNameClick(userName);
            }
        };

        private Spannable getSpannableString(String authorName, String date, String authorUniqueName, Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("By ");

            SpannableString spannableString = new SpannableString(authorName);
            // Both spans cover the whole author name. The clickable span carries the unique name
            // rather than the displayed name, so the callback receives the unique name.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_author_text_color)), 0, authorName.length(), Spannable.SPAN_USER);
            spannableString.setSpan(new UserNameClickableSpan(authorUniqueName, userClickListener), 0, authorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);

            // An author named abc with a date string d reads By abc on  d, with two spaces before
            // d. An empty date leaves only By abc.
            if (!date.isEmpty()) {
                builder.append(" on ");
                builder.append(" ");
                builder.append(date);
            }
            return builder;
        }


    }

    public interface BookmarksItemListener {
        public void onBookmarkItemClick(Bookmark mBookmark);

        public void onDeleteClicked(String contentId, int contentTypeId, int layoutPosition);

        public void onAuthorNameClick(String uniqueName);
    }

}
