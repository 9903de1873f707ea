/*
 * Shows pending friend requests in a paged RecyclerView built on LoadMoreBaseAdapter. Each row has
 * the requester's photo, an HTML-rendered name, the request date as plain text, and accept and
 * reject icons. The adapter creates a holder for each data row and binds it to the model at that
 * position in the inherited data list. The holder sends clicks on the photo, accept and reject to
 * the FriendPendingItemListener, passing the model and its layout position for accept and reject.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendPendingListAdapter extends LoadMoreBaseAdapter<FriendsDataModel, FriendPendingListAdapter.ItemViewHolder> {

    private FriendPendingItemListener mItemListener;
    /**
     * Captured when a holder is created and reused by every bind for Glide.
     */
    private Context context;

    public FriendPendingListAdapter(List<FriendsDataModel> list, FriendPendingItemListener itemListener) {
        setList(list);
        mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.fragment_friend_pending_list_row, parent, false);

        return new ItemViewHolder(itemView, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        // view type 2 marks data rows
        if (itemViewType == VIEW_TYPE_ITEM) {
            // The cast relies on VIEW_TYPE_ITEM rows always holding an ItemViewHolder.
            bindPostViewHolder((ItemViewHolder) viewHolder, position);
        }
    }

    private void bindPostViewHolder(final ItemViewHolder viewHolder, final int position) {
        viewHolder.setItem(data.get(position), context);
    }

    public void replaceData(List<FriendsDataModel> friends) {
        // The earlier list object is emptied before the new list takes its place, unless it is the same object.
        if (data != friends) {
            data.clear();
        }
        setList(friends);
        // All rows are redrawn after the swap.
        notifyDataSetChanged();
    }

    private void setList(List<FriendsDataModel> friends) {
        data = friends;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @BindView(R.id.content_list_title)
        TextView titleTextView;
        @Nullable
        @BindView(R.id.content_list_sub_title)
        TextView subTitleTextView;

        @Nullable
        @BindView(R.id.user_list_imageview)
        CircleImageView contentImageView;

        /**
         * A missing id leaves these fields null, but setItem uses them directly, so the row layout
         * must provide both icons.
         */
        @Nullable
        @BindView(R.id.imageView_reject_friend)
        ImageView rejectImageView;

        @Nullable
        @BindView(R.id.imageView_accept_friend)
        ImageView acceptImageView;



        private FriendPendingItemListener mItemListener;

        /**
         * Set by setItem and read by onClick, so accept and reject act on the row's current model.
         */
        private FriendsDataModel mItem;

        public ItemViewHolder(View itemView, FriendPendingItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
        }

        public void setItem(FriendsDataModel item, Context context) {
            mItem = item;
            Glide.with(context).load(mItem.getPhotoURL()).centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);
            String mAuthName = "";
            if (mItem.getAuthorName() != null)
                mAuthName = mItem.getAuthorName();
            titleTextView.setText(Html.fromHtml(mAuthName));
            // The request date is shown exactly as given, with null shown as empty; it is not
            // parsed or formatted here.
            String mReqDate = "";
            if (mItem.getRequestDate() != null)
                mReqDate = mItem.getRequestDate();
            subTitleTextView.setText(mReqDate);
            // The name text gets no listener, so only the photo and the two icons respond to
            // clicks.
            contentImageView.setOnClickListener(this);
            acceptImageView.setOnClickListener(this);
            rejectImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Accept and reject pass the model together with the row's current layout position;
            // the photo passes only the unique name.
            switch (v.getId())
            {
                case R.id.user_list_imageview:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;
                case R.id.imageView_accept_friend:
                    mItemListener.onAcceptClick(mItem,getLayoutPosition());
                    break;
                case R.id.imageView_reject_friend:
                    mItemListener.onRejectClick(mItem,getLayoutPosition());
                    break;
            }
        }
    }

    public interface FriendPendingItemListener {
        void onAuthorNameClick(String authorUniqueName);
        void onAcceptClick(FriendsDataModel friendsDataModel,int pos);
        void onRejectClick(FriendsDataModel friendsDataModel,int pos);
    }
}
