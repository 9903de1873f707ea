/*
 * Shows recommended authors in a RecyclerView, one row per author with a photo, name, location
 * line and friend-request icon. The adapter inflates rows into ItemViewHolder and, when binding,
 * hands each row its RecomendedAuthorData together with the Context taken from the parent view. A
 * tap on the photo or the request icon goes back through SuggestedFriendClickListener along with
 * the row's layout position. Calling updateList with that position then sets the item's request
 * flag, so the next bind shows the pending icon.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SuggestedFriendListAdapter extends LoadMoreBaseAdapter<RecomendedAuthorData, SuggestedFriendListAdapter.ItemViewHolder> {
    private SuggestedFriendClickListener mItemListener;
    /**
     * Set from the parent view in onCreateDataViewHolder and passed along when binding, so binding
     * relies on a holder having been created first.
     */
    private Context context;



    public SuggestedFriendListAdapter(List<RecomendedAuthorData> dataItems,
                                      SuggestedFriendClickListener mItemListener) {
        // The given list is kept by reference, not copied, so later changes to it show up in the
        // adapter.
        setList(dataItems);
        this.mItemListener = mItemListener;


    }



    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_suggested_friend_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);

    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Only rows of VIEW_TYPE_ITEM are bound here; any other view type from the base adapter is
        // left untouched.
        if (type == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }

    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        final RecomendedAuthorData item = data.get(position);
        holder.setItem(item,context);

    }

    public void replaceData(List<RecomendedAuthorData> dataList) {
        // The previous list object is emptied before the new one takes its place.
        data.clear();
        setList(dataList);
        notifyDataSetChanged();
    }

    private void setList(List<RecomendedAuthorData> dataList) {
        this.data = dataList;

    }
    public void updateList(int requestSentPosition){
        // Marks the item at the position passed back from onSendRequestClick as requested; an
        // out-of-range index throws from the list. notifyDataSetChanged rebinds every row, which
        // swaps that row's icon to the pending drawable.
        data.get(requestSentPosition).setRequestSend(true);
        notifyDataSetChanged();
    }





    /**
     * A photo tap passes the author's unique name. A request-icon tap passes the item and its
     * layout position, for later use with updateList.
     */
    public interface SuggestedFriendClickListener {
        void onAuthorNameClick(String authorUniqueName);
        void onSendRequestClick(RecomendedAuthorData dataItem, int requestSentPosition);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecomendedAuthorData mItem;
        private SuggestedFriendClickListener mItemListener;
        Context context;
        @BindView(R.id.content_list_title)
        TextView titleTextView;

        @BindView(R.id.content_list_sub_title)
        TextView subTitleTextView;
        @BindView(R.id.user_list_imageview)
        CircleImageView contentImageView;

        @BindView(R.id.sendFriendRequest)
        ImageView sendFriendRequestImageView;

        public ItemViewHolder(View itemView, SuggestedFriendClickListener listener) {
            super(itemView);
            // Fills the four @BindView fields from the row layout before any setItem call uses
            // them.
            ButterKnife.bind(this, itemView);
            this.mItemListener = listener;

        }


        /**
         * Runs on every bind and resets the image, texts, icon and listeners, so a recycled holder
         * shows only the new item.
         */
        public void setItem(RecomendedAuthorData item,Context context) {
            mItem = item;
            this.context = context;
            // The placeholder shows while the photo loads, and centerCrop fills the round view.
            Glide.with(context)
                    .load(mItem.getAuthorImageURL())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);

            // A null name shows as empty text. The name is parsed as HTML, so entities and tags in
            // it are rendered, not shown literally.
            titleTextView.setText(Html.fromHtml(mItem.getAuthorName() != null ? mItem.getAuthorName() : ""));

            subTitleTextView.setText(getSpannableString(context, mItem.getCountry(), mItem.getState(), mItem.getCity()));

            // Both branches set an icon, so a recycled row never keeps the previous item's request
            // state.
            if (mItem.isRequestSend()) {
                sendFriendRequestImageView.setImageResource(R.drawable.ic_friend_request_pending);
            } else {
                sendFriendRequestImageView.setImageResource(R.drawable.profile_add_friend_icon);
            }
            // Only the photo and the request icon react to taps; the name and location text do
            // not.
            contentImageView.setOnClickListener(this);
            sendFriendRequestImageView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.sendFriendRequest:
                    // getLayoutPosition gives the row's position as currently laid out, which
                    // updateList later uses as an index into the data list.
                    mItemListener.onSendRequestClick(mItem, getLayoutPosition());
                    break;
                case R.id.user_list_imageview:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;


            }
        }

        /**
         * Builds the location line as city, then state, then country, each in its own color, and
         * skips null or empty parts. A space follows city and state only when they are present.
         * City "Lyon", no state and country "France" give "Lyon France", while a city alone keeps
         * a trailing space.
         */
        private Spannable getSpannableString(Context context, String country, String state, String city) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            if (!TextUtils.isEmpty(city)) {

                SpannableString cityString = new SpannableString(city);
                cityString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_title_text_color)), 0, city.length(), 0);
                stringBuilder.append(cityString);
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(state)) {
                SpannableString stateString = new SpannableString(state);
                stateString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color1)), 0, state.length(), 0);
                stringBuilder.append(stateString);
                stringBuilder.append(" ");
            }

            if (!TextUtils.isEmpty(country)) {
                SpannableString countryString = new SpannableString(country);
                countryString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color2)), 0, country.length(), 0);
                stringBuilder.append(countryString);
            }
            return stringBuilder;
        }

    }
}
