/*
 * Shows a RecyclerView list of sent friend requests, each with the requester's photo, name and
 * request date plus a reject icon. The list lives in the data field inherited from
 * LoadMoreBaseAdapter. onCreateDataViewHolder inflates a row and gives it the constructor's
 * listener, and onBindDataViewHolder fills VIEW_TYPE_ITEM rows from the list. A tap on the photo
 * or the reject icon goes through ItemViewHolder.onClick to FriendSendRequestItemListener.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * <code>FriendSendRequestListAdapter</code> Adapter class which shows the list of sent friend requests
 */
public class FriendSendRequestListAdapter extends LoadMoreBaseAdapter<FriendsDataModel, FriendSendRequestListAdapter.ItemViewHolder> {


    private FriendSendRequestItemListener mItemListener;
    /**
     * Taken from the parent in each onCreateDataViewHolder call and passed to Glide when a row is
     * bound, so it is null until the first row has been created.
     */
    private Context context;

    /**
     * The caller's list is stored by reference, not copied.
     */
    public FriendSendRequestListAdapter(List<FriendsDataModel> friends, FriendSendRequestItemListener itemListener) {
        setList(friends);
        mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_friend_send_request_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions whose type is VIEW_TYPE_ITEM are filled, and any other type falls through
        // the switch untouched.
        switch (getItemViewType(position)) {

            case VIEW_TYPE_ITEM:
                bindPostViewHolder((ItemViewHolder) holder, position);
                break;

        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(data.get(position), context);
    }


    /**
     * Clears the old list before adopting the new one, except when the caller passes the same list
     * object, since clearing it then would empty the new data as well. notifyDataSetChanged then
     * redraws every row.
     */
    public void replaceData(List<FriendsDataModel> friends) {
        if (data != friends) {
            data.clear();
        }
        setList(friends);
        notifyDataSetChanged();
    }

    private void setList(List<FriendsDataModel> friends) {
        this.data = friends;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {

        TextView titleTextView;

        TextView subTitleTextView;

        CircleImageView contentImageView;

        ImageView rejectImageView;

        private FriendsDataModel mItem;

        private FriendSendRequestItemListener mItemListener;


        public ItemViewHolder(View view, FriendSendRequestItemListener itemListener) {
            super(view);
            ButterKnife.bind(this, view);
            mItemListener = itemListener;

        }

        /**
         * The photo gets a placeholder while it loads and no fade-in. A null name or date falls
         * back to empty text, and the name is parsed as HTML, so entities such as &amp; show as
         * plain characters.
         */
        public void setItem(FriendsDataModel item,Context context) {
            mItem = item;

            Glide.with(context)
                    .load(mItem.getPhotoURL())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);

            titleTextView.setText(Html.fromHtml(mItem.getAuthorName() != null ? mItem.getAuthorName() : ""));
            subTitleTextView.setText(mItem.getRequestDate() != null ? mItem.getRequestDate() : "");

            // Listeners are set on every bind, and the holder itself is the listener, so a
            // recycled row reports the mItem it shows now.
            contentImageView.setOnClickListener(this);

            rejectImageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v)
        {

            switch (v.getId())
            {
                case R.id.user_list_imageview:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;

                case R.id.imageView_reject_friend:

                    // getLayoutPosition gives where the row sits in the layout at click time,
                    // which can differ from the position it was bound with.
                    mItemListener.onRejectClick(mItem, getLayoutPosition()) ;
                    break;

            }

        }

    }


    public interface FriendSendRequestItemListener {
        void onAuthorNameClick(String authorUniqueName);

        void onRejectClick(FriendsDataModel item, int position);

    }

}
