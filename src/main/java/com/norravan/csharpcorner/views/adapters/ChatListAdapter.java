/*
 * Shows chat messages in a RecyclerView, with a load row fixed at adapter position 0, so the
 * message at adapter position i comes from mChatList index i - 1. getItemViewType compares each
 * sender ID with the logged-in user's author ID from LoginManager to choose the self or the other
 * layout; both layouts use ChatViewHolder. Binding loads the sender photo with Glide and renders
 * the message and its relative time as HTML. The load row is visible only while isLoadEarlierMsgs
 * is true, and tapping it calls ChatClickListener.onLoadClicked. addChat inserts at the front of
 * the list, just below the load row.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.data.ChatData;
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.utils.LoginManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ChatData> mChatList;
    private ChatClickListener mOnChatClickListener;
    private final int TYPE_LOAD_EARLIER = 0;
    private final int TYPE_SELF = 1;
    private final int TYPE_OTHER = 2;
    /**
     * Read only when the load row is bound. setLoadEarlierMsgs does not refresh, so a change shows
     * on the next bind of position 0.
     */
    private boolean isLoadEarlierMsgs = true;

    public ChatListAdapter(ArrayList<ChatData> arrayList, ChatClickListener listener) {
        this.mChatList = arrayList;
        this.mOnChatClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_SELF) {
            View view = inflater.inflate(R.layout.chat_row_item_self, parent, false);
            return new ChatViewHolder(view, mOnChatClickListener);
        } else if (viewType == TYPE_OTHER) {
            View view = inflater.inflate(R.layout.chat_row_item_other, parent, false);
            return new ChatViewHolder(view, mOnChatClickListener);
        } else if (viewType == TYPE_LOAD_EARLIER) {
            View view = inflater.inflate(R.layout.chat_row_item_loader, parent, false);
            return new LoadButtonViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_EARLIER) {
            bindLoadButtonViewData(holder, position);
        } else {
            bindViewData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the load row: an empty list still yields a count of 1.
        return mChatList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_LOAD_EARLIER;
        } else {
            // For example, adapter position 3 checks mChatList index 2. String.equals is
            // case-sensitive here.
            if (mChatList.get(position - 1).getSenderID().equals(LoginManager.getInstance().getUserData().getAuthorID())) {
                return TYPE_SELF;
            } else {
                return TYPE_OTHER;
            }
        }
    }

    private void bindViewData(RecyclerView.ViewHolder holder, final int position) {
        // The minus one skips the load row at position 0.
        ChatData chatData = mChatList.get(position - 1);
        Glide.with(mContext)
                .load(chatData.getPhotoURL())
                .centerCrop()
                .placeholder(R.drawable.user_placeholder)
                .dontAnimate()
                .into(((ChatViewHolder) holder).userImageView);
        ((ChatViewHolder) holder).messageTextView.setText(Html.fromHtml(chatData.getMessage()));
        ((ChatViewHolder) holder).timeTextView.setText(Html.fromHtml(DateUtil.getRelativeDateText(chatData.getPostedDate())));
    }

    private void bindLoadButtonViewData(final RecyclerView.ViewHolder holder, int position) {
        // Visibility is set in both branches because the holder can be rebound after an earlier
        // tap hid the text.
        if (!isLoadEarlierMsgs) {
            ((LoadButtonViewHolder) holder).loadTextView.setVisibility(View.GONE);
        } else {
            ((LoadButtonViewHolder) holder).loadTextView.setVisibility(View.VISIBLE);
            ((LoadButtonViewHolder) holder).loadTextView.setText("Load Previous Messages");
            ((LoadButtonViewHolder) holder).loadTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button hides itself directly on the view without changing
                    // isLoadEarlierMsgs, so a rebind while the flag is still true shows it again.
                    mOnChatClickListener.onLoadClicked();
                    ((LoadButtonViewHolder) holder).loadTextView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setLoadEarlierMsgs(boolean isLoadEarlierMsgs) {
        this.isLoadEarlierMsgs = isLoadEarlierMsgs;
    }

    public void addChat(ChatData chatData) {
        // Index 0 in the list is adapter position 1, so the new chat appears directly under the
        // load row, and every row is redrawn.
        mChatList.add(0, chatData);
        notifyDataSetChanged();
    }



    /**
     * Returns true for the last adapter position, or when isMine differs between position and
     * position + 1. Otherwise it compares the posted times at mChatList indexes position and
     * position + 1, and a parse failure is printed and yields false.
     */
    private boolean shouldShowDate(int position) {
        if (position == getItemCount() - 1) {
            return true;
        } else if ((isMine(position) && !isMine(position + 1))
                || (!isMine(position) && isMine(position + 1))) {
            return true;

        } else {
            try {
                Calendar chatCalendar = Calendar.getInstance();
                Date chatDate = DateUtil.TIME_FORMAT.parse(mChatList.get(position).getPostedDate());
                chatCalendar.setTime(chatDate);

                Calendar nextCalendar = Calendar.getInstance();
                Date nextDate = DateUtil.TIME_FORMAT.parse(mChatList.get(position + 1).getPostedDate());
                nextCalendar.setTime(nextDate);

                // Only the minute-of-hour field is compared: 10:05 against 10:06 returns true.
                if (chatCalendar.get(Calendar.MINUTE) != nextCalendar.get(Calendar.MINUTE)) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    private boolean isMine(int position) {
        // The last adapter position always counts as the user's own.
        if (position == getItemCount() - 1) {
            return true;

        } else {
            // String.valueOf turns a null sender ID into the text "null" instead of throwing, and
            // the comparison ignores case, unlike getItemViewType.
            return String.valueOf(mChatList.get(position - 1).getSenderID())
                    .equalsIgnoreCase(LoginManager.getInstance().getUserData().getAuthorID());
        }
    }

    /**
     * One holder type serves both the self and the other layouts, since both bind the same three
     * view ids.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        private ChatClickListener chatClickListener;
        TextView messageTextView;
        CircleImageView userImageView;
        TextView  timeTextView;

        public ChatViewHolder(View view, ChatClickListener onChatClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.chatClickListener = onChatClickListener;
        }
    }

    public class LoadButtonViewHolder extends RecyclerView.ViewHolder {

        TextView loadTextView;

        public LoadButtonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ChatClickListener {
        void onLoadClicked();
    }
}
