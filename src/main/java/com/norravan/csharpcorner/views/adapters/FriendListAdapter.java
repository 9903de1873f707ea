/*
 * Shows a paged list of friends in a RecyclerView, built on LoadMoreBaseAdapter, which supplies
 * the inherited data list and calls the create and bind hooks here for data rows. Each row shows
 * the friend's photo, an HTML-rendered name and a colored location, plus a settings icon that
 * opens a popup menu for messaging or unfriending. Clicks on the photo and choices from the menu
 * reach the FriendItemListener passed to the adapter, together with the model and the holder's
 * layout position. The popup menu is rebuilt on every bind.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.FriendsDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendListAdapter extends LoadMoreBaseAdapter<FriendsDataModel, FriendListAdapter.ItemViewHolder> {

    private FriendItemListener mItemListener;
    /**
     * Taken from the parent when a holder is created; every later bind uses it for Glide, colors
     * and the popup menu.
     */
    private Context context;

    public FriendListAdapter(List<FriendsDataModel> list, FriendItemListener itemListener) {
        setList(list);
        mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.fragment_friend_list_row, parent, false);

        // All holders share the adapter's listener.
        return new ItemViewHolder(itemView, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        // view type 2 marks data rows
        if (itemViewType == VIEW_TYPE_ITEM) {
            // The cast relies on VIEW_TYPE_ITEM rows always holding an ItemViewHolder from
            // onCreateDataViewHolder.
            bindPostViewHolder((ItemViewHolder) viewHolder, position);
        }
    }

    private void bindPostViewHolder(final ItemViewHolder viewHolder, final int position) {
        // The position must be a valid index into data.
        viewHolder.setItem(data.get(position), context);
    }

    public void replaceData(List<FriendsDataModel> friends) {
        // The list passed in earlier is emptied before a different one replaces it.
        if (data != friends)
            data.clear();
        setList(friends);
        // The whole list is redrawn, because no per-item change is worked out.
        notifyDataSetChanged();
    }

    private void setList(List<FriendsDataModel> friends) {
        data = friends;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        @Nullable
        @BindView(R.id.content_list_title)
        TextView titleTextView;
        @Nullable
        @BindView(R.id.content_list_sub_title)
        TextView subTitleTextView;

        @Nullable
        @BindView(R.id.user_list_imageview)
        CircleImageView contentImageView;

        @Nullable
        @BindView(R.id.setting_icon_friend_list_frag)
        ImageView settingImageView;

        @BindView(R.id.front)
        LinearLayout mFront;

        private FriendItemListener mItemListener;

        /**
         * Read by both click paths, so it always refers to the model from the latest bind.
         */
        private FriendsDataModel mItem;

        /**
         * Built in setItem right after the settings listener is set, so it already exists by the
         * time onClick can show it.
         */
        private PopupMenu popupMenu;

        public ItemViewHolder(View itemView, FriendItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
        }

        public void setItem(FriendsDataModel item, Context context) {
            mItem = item;
            // Glide loads the photo with a placeholder and no fade-in animation.
            Glide.with(context).load(mItem.getPhotoURL()).centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);
            // A null name becomes an empty string before HTML parsing, so tags and entities in the
            // name are rendered.
            String mAuthName = "";
            if (mItem.getAuthorName() != null)
                mAuthName = mItem.getAuthorName();
            titleTextView.setText(Html.fromHtml(mAuthName));
            subTitleTextView.setText(getSpannableString(context, mItem.getCountry(), mItem.getState(), mItem.getCity()));
            // Only the photo and the settings icon get listeners here; the name text does not
            // respond to clicks.
            contentImageView.setOnClickListener(this);
            settingImageView.setOnClickListener(this);
            // A new PopupMenu replaces the old one on each bind and is anchored to this row's
            // settings icon.
            prepareOptionsMenu(context,settingImageView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.user_list_imageview:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;
                case R.id.setting_icon_friend_list_frag:
                    // Opens the menu; what the user picks arrives in onMenuItemClick.
                    popupMenu.show();
                    break;
            }
        }

        /**
         * Builds "city state country", each part in its own color, and skips null or empty parts;
         * for example, empty city, state "Bavaria" and country "Germany" gives "Bavaria Germany".
         */
        private Spannable getSpannableString(Context context, String country, String state, String city) {
            SpannableString cityText, stateText, countryText;
            SpannableStringBuilder span = new SpannableStringBuilder();

            if (!TextUtils.isEmpty(city)) {

                cityText = new SpannableString(city);
                cityText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_title_text_color)), 0, city.length(), 0);
                span.append(cityText);
                span.append(" ");
            }

            if (!TextUtils.isEmpty(state)) {

                stateText = new SpannableString(state);
                stateText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color1)), 0, state.length(), 0);
                span.append(stateText);
                span.append(" ");
            }

            if (!TextUtils.isEmpty(country)) {
                countryText = new SpannableString(country);
                countryText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color2)), 0, country.length(), 0);
                span.append(countryText);
            }

            return span;
        }

        /**
         * Inflates friend_list_menu_item into a new menu anchored to the given view and routes
         * item clicks to this holder. The parameter shadows the field of the same name.
         */
        public void prepareOptionsMenu(Context context, ImageView settingImageView) {
            popupMenu = new PopupMenu(context, settingImageView);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.friend_list_menu_item, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Each branch returns false, which tells PopupMenu the click was not consumed, after
            // the callback has already run; the mItem check skips the callback for a holder that
            // was never bound.
            switch (item.getItemId()) {
                case R.id.menu_message:
                    if (mItem != null)
                        mItemListener.onMessageUserClick(mItem, getLayoutPosition());
                    return false;
                case R.id.menu_unfriend:
                    if (mItem != null)
                        mItemListener.onUnfriendClick(mItem,getLayoutPosition());
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * Implemented by the adapter's owner; pos is the holder's layout position at the time of the
     * click.
     */
    public interface FriendItemListener {
        void onAuthorNameClick(String authorUniqueName);

        void onMessageUserClick(FriendsDataModel item, int pos);
        void onUnfriendClick(FriendsDataModel item, int pos);
    }
}
