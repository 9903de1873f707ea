/*
 * Shows upcoming events in a RecyclerView, one row per UpcomingEvent held in the inherited data
 * list. onCreateDataViewHolder inflates a row and builds an ItemViewHolder, and
 * onBindDataViewHolder hands the item at that position to the holder's setItem. The holder fills
 * the texts, shows either a date block or a webinar block, and reports row taps to the
 * EventItemListener given at construction. replaceData swaps in a new list and redraws every row.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.ChapterDetailDataModel.UpcomingEvent;

import java.util.List;

public class EventListAdapter extends LoadMoreBaseAdapter<UpcomingEvent,EventListAdapter.ItemViewHolder> {

    private Context context;
    private EventItemListener mItemListener;

    /**
     * Last measured size of a date layout, written by each holder's one-time layout listener. Each
     * holder overwrites it, so it holds the size from whichever row was laid out last, or 150 by
     * 150 before any row has been laid out.
     */
    int width = 150;
    int height = 150;

    public EventListAdapter(List<UpcomingEvent> items, EventItemListener itemListener) {
        setList(items);
        mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent on every call; within this class it is used only to inflate the
        // row.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_event_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of VIEW_TYPE_ITEM are cast to ItemViewHolder and filled, and rows of any other
        // view type are left as they are.
        if (this.getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder vh, final int position) {
        vh.setItem(data.get(position));
    }

    /**
     * Non-static, which lets its layout listener write the adapter's width and height fields.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @BindView(R.id.textView_event_month)
        TextView eventMonthTextView;
        @Nullable
        @BindView(R.id.textView_event_day)
        TextView eventDayTextView;

        @Nullable
        @BindView(R.id.event_list_title)
        TextView eventTitleTextView;

        @Nullable
        @BindView(R.id.event_list_sub_title)
        TextView eventSubTitleTextView;

        @BindView(R.id.date_layout)
        LinearLayout dateLayout;

        @BindView(R.id.textView_webinar_month)
        TextView webinarMonthTextView;
        @BindView(R.id.textView_webinar_day)
        TextView webinarDayTextView;

        @BindView(R.id.webinar_layout)
        RelativeLayout webinarLayout;

        private UpcomingEvent mItem;
        private EventItemListener mItemListener;

        /**
         * Views are bound first so dateLayout exists before the listener is attached to its tree
         * observer. The whole row is the click target.
         */
        public ItemViewHolder(View itemView, EventItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mItemListener = itemListener;
            itemView.setOnClickListener(this);

            // Record the measured size of the date layout once it has been laid out
            dateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first callback, so the size is recorded
                    // once per holder. removeOnGlobalLayoutListener exists from API 16 (Jelly
                    // Bean), and older releases need the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        dateLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        dateLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    width = dateLayout.getMeasuredWidth();
                    height = dateLayout.getMeasuredHeight();
                }
            });
        }

        /**
         * Puts an empty string in place of any null field, so a recycled row never keeps the
         * previous event's text. Month and day go to both the date block and the webinar block,
         * and only one of the two is shown, chosen at the end.
         */
        public void setItem(UpcomingEvent item) {
            mItem = item;

            eventMonthTextView.setText(mItem.getMonth() != null ? mItem.getMonth() : "");
            eventDayTextView.setText(mItem.getDate() != null ? mItem.getDate() : "");
            webinarMonthTextView.setText(mItem.getMonth() != null ? mItem.getMonth() : "");
            webinarDayTextView.setText(mItem.getDate() != null ? mItem.getDate() : "");
            eventTitleTextView.setText(mItem.getEventTitle() != null ? mItem.getEventTitle() : "");

            String eventTime = "";
            if (mItem.getEventTime() != null){
                // Keep only the start time, i.e. the part before " To"
                int toIndex = mItem.getEventTime().indexOf("To");
                // toIndex > 0 keeps toIndex - 1 non-negative, and cutting at toIndex - 1 also
                // drops the space before the match. For "10:00 AM To 12:00 PM", "To" is at 9 and
                // the result is "10:00 AM". A time without "To", or one starting with it, is kept
                // whole.
                eventTime = toIndex > 0 ? mItem.getEventTime().substring(0,toIndex-1) : mItem.getEventTime();
            }
            String abbreviation = "";
            if(mItem.getAbbreviation() != null){
                abbreviation = mItem.getAbbreviation();
            }
            // City and country each carry a trailing space when present, so the full subtitle
            // reads like "Paris France at 10:00 AM ABC".
            String city = "";
            if (mItem.getCity() != null){
                city = mItem.getCity()+" ";
            }
            String country = "";
            if (mItem.getCountry() != null){
                country = mItem.getCountry()+" ";
            }
            // If either city or country is null, both are left out and only time and abbreviation
            // remain, e.g. "10:00 AM ABC". If those are missing too, the text is a single space.
            if(city.length()==0 || country.length()==0){
                eventSubTitleTextView.setText(eventTime+" "+abbreviation);
            }else{
                eventSubTitleTextView.setText(city+country+"at "+eventTime+" "+abbreviation);
            }

            // Both branches set both views because a recycled holder keeps its last visibility.
            if(mItem.getIsWebinar()){
                webinarLayout.setVisibility(View.VISIBLE);
                dateLayout.setVisibility(View.GONE);
            }else{
                webinarLayout.setVisibility(View.GONE);
                dateLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Reports the event last passed to setItem.
         */
        @Override
        public void onClick(View v) {
            mItemListener.onEventClick(mItem);
        }
    }

    public interface EventItemListener {

        void onEventClick(UpcomingEvent event);
    }

    /**
     * Empties in place the list held until now, which is the very object the constructor or an
     * earlier call received. It then keeps the new list and redraws every row.
     */
    public void replaceData(List<UpcomingEvent> list) {
        data.clear();
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given reference itself, so later changes to that list show up in the adapter.
     */
    private void setList(List<UpcomingEvent> data) {
        this.data = data;
    }
}
