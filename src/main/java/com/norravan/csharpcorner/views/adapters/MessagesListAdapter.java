/*
 * Lists messages in a RecyclerView built on LoadMoreBaseAdapter, which supplies the data list and
 * the view-type handling. Each data row is drawn by an ItemViewHolder. It loads the author's image
 * with Glide and sets the author name, the subject rendered from HTML and the formatted post date.
 * Taps on the image, the name or the message body go to the three callbacks of
 * MessageItemClickListener. The image and name callbacks receive the author's unique name, and the
 * body callback receives the whole message. replaceData and clearMessagesList change the list and
 * ask RecyclerView to redraw it.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.data.MessageDataModel;
import com.norravan.csharpcorner.utils.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessagesListAdapter extends LoadMoreBaseAdapter<MessageDataModel,MessagesListAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Handed to every holder at creation, so all rows report to the same listener.
     */
    private MessageItemClickListener mItemClickListener;

    /**
     * Callbacks for clicks on a message row.
     */
    public interface MessageItemClickListener {
        void onMessageClicked(MessageDataModel listItem);

        void onCommenterImageClicked(String userUniqueName);

        void onCommenterNameClicked(String userUniqueName);
    }

    /**
     * The given list becomes the adapter's data by reference and is not copied.
     */
    public MessagesListAdapter(Context context, List<MessageDataModel> messages,
                               MessageItemClickListener itemClickListener) {
        setList(messages);
        mContext = context;
        mItemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one from the constructor and is later passed to Glide
        // in setItem.
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_messages_list_row, parent, false), mItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 2 is a data row
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        // The position indexes data directly; for example, position 4 binds data.get(4).
        final MessageDataModel item = data.get(position);
        holder.setItem(mContext, item);
    }

    private void setList(List<MessageDataModel> list) {
        data = list;
    }

    public void replaceData(List<MessageDataModel> newData) {
        // The old list is emptied before the reference switches to newData. notifyDataSetChanged
        // then rebinds every row from the new list.
        data.clear();
        setList(newData);
        notifyDataSetChanged();
    }

    public void clearMessagesList(){
        // The list object stays the same but is now empty, and later binds read from it.
        data.clear();
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mMessageUserNameTextView;
        RelativeLayout mMessageChatRootLayout;
        TextView mDateTextView;
        TextView mMessageTextView;
        CircleImageView mUserImageView;

        /**
         * The message most recently bound to this holder. onClick reads it, so after recycling a
         * click refers to the row's current item.
         */
        private MessageDataModel mMessage;
        private MessageItemClickListener itemClickListener;

        public ItemViewHolder(View view, MessageItemClickListener itemClickListener) {
            super(view);
            this.itemClickListener = itemClickListener;
            ButterKnife.bind(this, view);
            // One handler serves the row and three of its child views; onClick tells them apart by
            // view id.
            view.setOnClickListener(this);
            mUserImageView.setOnClickListener(this);
            mMessageUserNameTextView.setOnClickListener(this);
            mMessageChatRootLayout.setOnClickListener(this);
        }


        public void setItem(Context context, MessageDataModel item) {
            mMessage = item;
            // Set user image
            Glide.with(context).load(mMessage.getUserImageURL())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate().into(mUserImageView);

            mMessageUserNameTextView.setText(item.getAuthorName());

            // The subject is parsed as HTML, so markup shows as styling rather than as literal
            // text.
            mMessageTextView.setText(Html.fromHtml(item.getSubject()));

            mDateTextView.setText(DateUtil.getStringDate(item.getPostedDate()));
        }


        @Override
        public void onClick(View view) {
            // A view whose id matches none of the cases below triggers no callback.
            switch (view.getId()) {
                case R.id.message_user_image_view: {
                    // Image and name clicks both pass the author's unique name, not the displayed
                    // author name.
                    itemClickListener.onCommenterImageClicked(mMessage.getAuthorUniqueName());
                    break;
                }
                case R.id.messages_user_name_text_view: {
                    itemClickListener.onCommenterNameClicked(mMessage.getAuthorUniqueName());
                    break;
                }
                case R.id.message_chat_root_layout: {
                    itemClickListener.onMessageClicked(mMessage);
                    break;
                }
            }
        }
    }
}
