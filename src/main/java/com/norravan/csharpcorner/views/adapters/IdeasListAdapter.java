/*
 * Shows a paged list of idea search results in a RecyclerView, using the data list and view types
 * inherited from LoadMoreBaseAdapter. Creating a row inflates the row layout and builds an
 * ItemViewHolder that shares the adapter's click listener, and binding hands the holder its idea
 * and position. Clicks go from the holder to IdeaItemClickListener along with the row position
 * stored in view tags. updateUpDownCounts writes new vote figures into a stored item, and every
 * data change calls notifyDataSetChanged, so all visible rows rebind.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.Idea;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IdeasListAdapter
        extends LoadMoreBaseAdapter<Idea.IdeaSearch, IdeasListAdapter.ItemViewHolder> {

    private IdeaItemClickListener mIdeaItemClickListener;
    /**
     * Captured from the parent in onCreateDataViewHolder and reused for image loading in
     * bindItemViewHolder, so a row must be created before any row is bound, which RecyclerView
     * ensures.
     */
    private Context mContext;

    public IdeasListAdapter(List<Idea.IdeaSearch> ideasList,
                            IdeaItemClickListener listener) {
        // The given list is stored by reference, so later add and clear calls change the caller's
        // list too.
        setList(ideasList);
        this.mIdeaItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_ideas_list_row, parent, false);
        return new ItemViewHolder(view, mIdeaItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of VIEW_TYPE_ITEM are bound here; any other view type is left as it was
        // created.
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_ITEM) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void setList(List<Idea.IdeaSearch> ideas) {
        data = ideas;
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(mContext, data.get(position), position);
    }

    public void replaceData(List<Idea.IdeaSearch> items) {
        // The current list is cleared in place before the new one is stored, so if items is the
        // very list already held, the adapter ends up empty.
        data.clear();
        setList(items);
        notifyDataSetChanged();
    }

    public void clearListData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addIdea(Idea.IdeaSearch idea) {
        // New ideas go to index 0, which shifts every existing row's position by one; the full
        // refresh rebinds the position tags to match.
        data.add(0, idea);
        notifyDataSetChanged();
    }

    public void updateUpDownCounts(int upCount, int downCount, int position, int voteStatus, boolean votedDown) {
        // -1 is the value onClick falls back to when a tag can't be read, so such calls change
        // nothing.
        if (position != -1) {
            Idea.IdeaSearch item = data.get(position);

            item.setVoteCount(upCount);
            item.setVoteCountDown(downCount);
            item.setLiked(voteStatus);
            item.setVoteDown(votedDown);

            notifyDataSetChanged();
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView userImageView;

        TextView ideaPostedDateTextView;

        TextView titleTextView;

        TextView likeCountTextView;

        TextView dislikeCountTextView;

        LinearLayout mLikeLayout;

        LinearLayout mDislikeLayout;

        private IdeaItemClickListener mIdeaItemClickListener;
        private Idea.IdeaSearch mItem;

        public ItemViewHolder(View itemView, IdeaItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.mIdeaItemClickListener = listener;
            mLikeLayout.setOnClickListener(this);
            mDislikeLayout.setOnClickListener(this);
            userImageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void setItem(Context context, Idea.IdeaSearch item, int pos) {
            mItem = item;
            Glide.with(context)
                    .load(item.getPhotoURL())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(userImageView);

            ideaPostedDateTextView.setText(DateUtil.getStringDate(item.getCreatedDate()));
            // The title is decoded twice: the first pass turns escaped markup into text and the
            // second renders it, so "&lt;b&gt;x&lt;/b&gt;" becomes a bold "x".
            titleTextView.setText(Html.fromHtml(Html.fromHtml(item.getTitle()).toString()));

            likeCountTextView.setText(String.valueOf(item.getVoteCount()));

            dislikeCountTextView.setText(String.valueOf(item.getVoteCountDown()));

            // Each clickable view carries the adapter position as its tag, refreshed on every bind
            // so a recycled holder reports its current row.
            mDislikeLayout.setTag(pos);
            mLikeLayout.setTag(pos);
            itemView.setTag(pos);
        }

        @Override
        public void onClick(View v) {
            // Stays -1 when the clicked view has no tag or its tag is not a number, which is the
            // case for userImageView because setItem never tags it; the exception is printed and
            // swallowed.
            int pos = -1;

            try {
                pos = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (v.getId()) {
                case R.id.idea_list_user_image_view:
                    // The avatar click needs no position, so it goes ahead even when pos is -1.
                    mIdeaItemClickListener.onUserImageClicked(mItem.getUniqueUserName());
                    break;
                case R.id.idea_list_like_layout:
                    if (pos != -1)
                        mIdeaItemClickListener.onLikeClicked(mItem, pos);
                    break;
                case R.id.idea_list_dislike_layout:
                    if (pos != -1)
                        mIdeaItemClickListener.onDislikeClicked(mItem, pos);
                    break;
                // Unlike the vote cases, the row click is forwarded even when pos is still -1.
                case R.id.idea_item_root_layout:
                    mIdeaItemClickListener.onIdeaClicked(mItem, pos);
                    break;
            }
        }
    }

    public interface IdeaItemClickListener {
        void onIdeaClicked(Idea.IdeaSearch idea, int position);

        void onLikeClicked(Idea.IdeaSearch idea, int position);

        void onDislikeClicked(Idea.IdeaSearch idea, int position);

        void onUserImageClicked(String userName);
    }
}
