/*
 * Feeds a paged RecyclerView with event attendees, where each row shows a round profile picture,
 * the full name and a coloured location line. Creating a row inflates the attendee row layout, and
 * binding passes the item and the parent's Context to ItemViewHolder.setItem. Taps on the picture
 * or the name report the attendee's unique user name through
 * EventAttendeesItemListener.onAuthorNameClick, and no listener is set on the rest of the row.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.AttendeesListData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EventAttendeesListAdapter extends LoadMoreBaseAdapter<AttendeesListData, EventAttendeesListAdapter.ItemViewHolder> {

    private EventAttendeesItemListener mItemListener;
    private Context context;

    public EventAttendeesListAdapter(List<AttendeesListData> attendees, EventAttendeesItemListener itemListener) {
        setList(attendees);
        mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Kept for bindPostViewHolder, which RecyclerView only calls after at least one holder
        // exists.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_event_attendees_list_row, parent, false);
        return new ItemViewHolder(itemView, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound, and other view types from the base class are skipped.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(data.get(position), context);
    }

    /**
     * Empties the old list, keeps the new one by reference and redraws every visible row.
     */
    public void replaceData(List<AttendeesListData> attendees) {
        data.clear();
        setList(attendees);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    private void setList(List<AttendeesListData> data) {
        this.data = data;
    }


    /**
     * Although it implements OnClickListener, the holder is registered only on the image and the
     * title, never on itemView.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleTextView;

        TextView subTitleTextView;

        CircleImageView contentImageView;

        private AttendeesListData mItem;

        private EventAttendeesItemListener mItemListener;

        public ItemViewHolder(View itemView, EventAttendeesItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
        }

        public void setItem(AttendeesListData item, Context context) {
            mItem = item;
            // Loads the profile picture with a user placeholder, and dontAnimate turns off Glide's
            // default transition for this request.
            Glide.with(context)
                    .load(mItem.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);
            // A null full name becomes an empty string, and any markup in the name is rendered by
            // Html.fromHtml.
            titleTextView.setText(Html.fromHtml(mItem.getFullName() != null ? mItem.getFullName() : ""));
            // The arguments go in the order country, state, city, but the line that gets built
            // starts with the city.
            subTitleTextView.setText(getSpannableString(context, mItem.getCountry(),
                    mItem.getState(),
                    mItem.getCity()));
            // The listeners are set on every bind, and setting the same listener again simply
            // replaces it.
            contentImageView.setOnClickListener(this);
            titleTextView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Both ids are the ones the binding uses for the title and the image, so either tap
            // leads to the same callback. Clicks from any other id do nothing.
            switch (v.getId()) {
                case R.id.content_list_title:
                case R.id.user_list_imageview:
                    mItemListener.onAuthorNameClick(mItem.getUserUniqueName());
                    break;
            }
        }

        /**
         * Builds "city state country", giving each part its own colour and skipping any part that
         * is null or empty. A space follows city and state only when they are present. For
         * example, city "Pune", an empty state and country "India" give "Pune India", and all
         * three empty give empty text.
         */
        private Spannable getSpannableString(Context context,
                                             String country,
                                             String state,
                                             String city) {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // TextUtils.isEmpty returns true for null as well as "", so null parts are skipped
            // without reaching length().
            if (!TextUtils.isEmpty(city)) {
                SpannableString spannableString = new SpannableString(city);
                spannableString.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.list_title_text_color)), //color of highlight
                        0,
                        city.length(),
                        0);
                builder.append(spannableString);
                builder.append(" ");
            }

            if (!TextUtils.isEmpty(state)) {
                SpannableString spannableString = new SpannableString(state);
                spannableString.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.sub_title_text_color1)), //color of highlight
                        0,
                        state.length(),
                        0);
                builder.append(spannableString);
                builder.append(" ");
            }

            if (!TextUtils.isEmpty(country)) {
                SpannableString spannableString = new SpannableString(country);
                spannableString.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.sub_title_text_color2)), //color of highlight
                        0,
                        country.length(),
                        0);
                builder.append(spannableString);
            }
            return builder;
        }
    }

    public interface EventAttendeesItemListener {

        void onAuthorNameClick(String uniqueName);
    }
}
