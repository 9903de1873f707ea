/*
 * Shows notifications in a RecyclerView built on LoadMoreBaseAdapter, each row with the sender's
 * image, an HTML comment and a posted date. onCreateDataViewHolder inflates the row and gives the
 * holder the click listener. onBindDataViewHolder passes the context and the notification at that
 * position to ItemViewHolder.setItem. Taps on the text area report the whole notification, and
 * taps on the image report the sender's unique name through NotificationItemClickListener.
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
import com.norravan.csharpcorner.utils.DateUtil;
import com.norravan.csharpcorner.views.models.NotificationDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationsListAdapter extends LoadMoreBaseAdapter<NotificationDataModel, NotificationsListAdapter.ItemViewHolder> {

    private Context mContext;
    private NotificationItemClickListener mNotificationItemClickListener;

    public NotificationsListAdapter(Context context, List<NotificationDataModel> notificationModels, NotificationItemClickListener mNotificationItemClickListener) {
        setList(notificationModels);
        this.mContext = context;
        this.mNotificationItemClickListener = mNotificationItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The constructor's context is replaced here by the parent's, and this is the context
        // later passed to Glide in setItem.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_notification_list_row, parent, false);
        return new ItemViewHolder(view, mNotificationItemClickListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // view type 2 is a data row
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Indexes the inherited data list directly with the adapter position.
        holder.setItem(mContext, data.get(position));
    }

    private void setList(List<NotificationDataModel> notificationModels) {
        // Keeps the caller's list reference, so clearNotificationsList empties that same list
        // object.
        data = notificationModels;
    }

    /**
     * Removes every notification from the list in place, then redraws all rows.
     */
    public void clearNotificationsList() {
        data.clear();
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private NotificationDataModel mNotification;
        private NotificationItemClickListener itemClickListener;

        TextView mNotificationDateTextView;

        TextView mNotificationCommentTextView;

        TextView mNotificationArticleTextView;

        CircleImageView mUserImageView;

        RelativeLayout mNotificationTextLayout;


        public ItemViewHolder(View view, NotificationItemClickListener itemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // The row, the image and the text layout all route to onClick, which tells them apart
            // by view id.
            view.setOnClickListener(this);
            mUserImageView.setOnClickListener(this);
            mNotificationTextLayout.setOnClickListener(this);
            this.itemClickListener = itemClickListener;
        }

        public void setItem(Context context, NotificationDataModel notification) {
            this.mNotification = notification;
            // Each bind starts a new load into the same image view, so a recycled row does not
            // keep an earlier user's picture; dontAnimate shows the result without a fade.
            Glide
                    .with(context)
                    .load(mNotification.getUserImageURL())

                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(mUserImageView);

            // A null comment clears the text.
            if (mNotification.getComment() != null) {
                mNotificationCommentTextView.setText(Html.fromHtml(mNotification.getComment()));
            } else {
                mNotificationCommentTextView.setText(null);
            }

            // The posted date is turned into display text by DateUtil.
            mNotificationDateTextView.setText(DateUtil.getStringDate(mNotification.getPostedDate()));
        }

        @Override
        public void onClick(View v) {
            // Only the text layout and image ids are handled, so a click from a view with any
            // other id triggers no callback.
            switch (v.getId()) {
                case R.id.notification_text_layout:
                    itemClickListener.onNotificationClicked(mNotification);
                    break;

                case R.id.notification_user_image_view:
                    itemClickListener.onCommenterImageClicked(mNotification.getFromUniqueName());
                    break;
            }
        }
    }

    /**
     * Implemented by the screen hosting the list: one callback receives the tapped notification,
     * the other the commenter's unique name.
     */
    public interface NotificationItemClickListener {
        void onNotificationClicked(NotificationDataModel notificationModel);
        void onCommenterImageClicked(String commenterUniqueName);
    }
}
