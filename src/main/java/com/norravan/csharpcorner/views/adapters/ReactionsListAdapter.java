package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.views.models.ContentReactionData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the users who reacted to a piece of content, with follow buttons and profile links.
 */
public class ReactionsListAdapter extends LoadMoreBaseAdapter<ContentReactionData, ReactionsListAdapter.ViewHolder> {

    private OnReactionItemClickListener listener;
    private Context mContext;

    /**
     * Stores the initial list, the context and the click listener.
     */
    public ReactionsListAdapter(List<ContentReactionData> list, Context context, OnReactionItemClickListener listener) {
        setList(list);
        mContext = context;
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself, so later clear() calls on data empty that list too.
     */
    private void setList(List<ContentReactionData> data) {
        this.data = data;
    }

    /**
     * Hook of LoadMoreBaseAdapter that creates the ViewHolder for a data row.
     *
     * @param parent   parent ViewGroup
     * @param viewType itemViewType
     * @return ViewHolder
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_reacted_users_list_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Hook of LoadMoreBaseAdapter that binds a data row to its ViewHolder.
     *
     * @param holder   ViewHolder
     * @param position position of the row.
     */
    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // view type 2 is a data row
        if (getItemViewType(position) == VIEW_TYPE_ITEM)
            bindPostViewHolder((ViewHolder) holder, position, listener);
    }

    public void replaceData(List<ContentReactionData> data) {
        // The old list is emptied before the new one is stored, unless it is the same list. A
        // different list passed in earlier by the caller ends up empty.
        if (this.data != data)
            this.data.clear();
        setList(data);
        notifyDataSetChanged();
    }

    public void clearListData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void follow(int layoutPosition) {
        // Only the local flag changes, so the button shows "Following". layoutPosition must index
        // the same data list the click came from.
        data.get(layoutPosition).setIsFollowing("1");
        notifyDataSetChanged();
    }

    /**
     * Returns the number of records in the list.
     * @return int
     */
    @Override
    public int getItemCount() {
        // Counts only the data rows.
        return data.size();
    }

    private void bindPostViewHolder(ViewHolder holder, int position, OnReactionItemClickListener listener) {
        holder.setItem(data.get(position), mContext, listener);
    }

    /**
     * ViewHolder holds the view that have to be held in the memory by a subclass instance.
     *
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.reacted_user_image_view)
        CircleImageView userImageView;
        @BindView(R.id.user_name_text_view)
        TextView userNameTextView;
        @BindView(R.id.location_text_view)
        TextView locationTextView;
        @BindView(R.id.follow_button)
        Button followButton;
        OnReactionItemClickListener listener;
        ContentReactionData mItem;

        /**
         * @param view View that have to be held
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            followButton.setOnClickListener(this);
            userImageView.setOnClickListener(this);
            userNameTextView.setOnClickListener(this);
        }

        /**
         * This method binds the data of an item to the view associated with viewHolder
         *
         *
         * @param item Item
         */
        public void setItem(ContentReactionData item, Context context, OnReactionItemClickListener listener) {
            mItem = item;
            this.listener = listener;
            Glide.with(context).load(mItem.getUserImage()).centerCrop().placeholder(R.drawable.user_placeholder).crossFade().into(userImageView);
            userNameTextView.setText(mItem.getFullName());
            locationTextView.setText(getLocation(mItem.getCity(), mItem.getState(), mItem.getCountry()));
            // Hides the follow button on the logged-in user's own row. getAuthorId() must be
            // non-null here.
            if (mItem.getAuthorId().equals(LoginManager.getInstance().getUserData().getAuthorID())) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                // Any value other than "1" shows the Follow label with the plus icon.
                if (mItem.getIsFollowing().equals("1")) {
                    followButton.setText(context.getString(R.string.following_button_text));
                    followButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                } else {
                    followButton.setText(context.getString(R.string.follow_button_text));
                    followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus_sign, 0, 0, 0);
                }
            }
        }

        /**
         * Joins the non-empty parts with ", ". Example: ("Pune", null, "India") gives "Pune,
         * India". If all three are null or empty, the result is "".
         */
        private String getLocation(String city, String state, String country) {
            StringBuilder locationBuilder = new StringBuilder();
            if (city != null && !city.isEmpty()) {
                locationBuilder.append(city);
            }
            if (state != null && !state.isEmpty()) {
                if (city != null && !city.isEmpty()) {
                    locationBuilder.append(", ").append(state);
                } else {
                    locationBuilder.append(state);
                }
            }
            if (country != null && !country.isEmpty()) {
                if ((city != null && !city.isEmpty()) || (state != null && !state.isEmpty())) {
                    locationBuilder.append(", ").append(country);
                } else {
                    locationBuilder.append(country);
                }
            }
            String finalLocation = locationBuilder.toString();
            return finalLocation;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.follow_button:
                    // Only a value of exactly "0" reports a follow. Tapping a "Following" button
                    // does nothing, and so does any other value.
                    if (mItem.getIsFollowing().equals("0"))
                        listener.onFollowClicked(mItem.getAuthorId(), getLayoutPosition());
                    break;
                // The avatar and the name both open the profile through the same callback.
                case R.id.reacted_user_image_view:
                    listener.onProfileImageClicked(mItem.getUniqueName());
                    break;
                case R.id.user_name_text_view:
                    listener.onProfileImageClicked(mItem.getUniqueName());
                    break;
            }
        }
    }

    public interface OnReactionItemClickListener {
        void onFollowClicked(String authorId, int layoutPosition);

        void onProfileImageClicked(String uniqueName);
    }

}
