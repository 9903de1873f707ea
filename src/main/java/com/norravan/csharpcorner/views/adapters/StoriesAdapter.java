/*
 * Shows story cards with the writer's photo, name, location and story text, and routes card
 * clicks. Long stories are clipped to three lines, with a more control that opens the full text in
 * a dialog. Taps on the writer's name or photo report the writer's unique user name to the
 * listener. Rows live in the inherited data list, and the adapter hands its captured context and
 * timestamp to each holder at bind time.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.utils.AlertDialogManager;
import com.norravan.csharpcorner.views.models.StoryDataModel;

import java.util.Calendar;
import java.util.List;

public class StoriesAdapter extends LoadMoreBaseAdapter<StoryDataModel, StoriesAdapter.ItemViewHolder> {

    private Context context;
    private StoriesItemListener mItemListener;
    /**
     * Epoch milliseconds taken once in the constructor. The value does not advance, so every bind
     * receives the same instant.
     */
    private long currentTime;

    public StoriesAdapter(List<StoryDataModel> list, StoriesItemListener listener) {
        setList(list);
        mItemListener = listener;
        Calendar c = Calendar.getInstance();
        currentTime = c.getTime().getTime();
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.stories_card_layout_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener, context);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(data.get(position), context, currentTime);
    }

    public void replaceData(List<StoryDataModel> list) {
        // The list is cleared before the reference is swapped, so passing the list already held
        // would empty it.
        data.clear();
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<StoryDataModel> list) {
        data = list;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView storyDescription;
        TextView showLessMoreTextView;
        TextView storyWriterAddress;
        TextView storyWriterName;
        ImageView storyWriterImageView;
        private Context mContext;
        private StoryDataModel mItem;
        /**
         * Stories of this many characters or more are clipped: a story of 150 characters is
         * clipped, and one of 149 shows in full.
         */
        private int maxCharactersDefault = 150;
        private StoriesItemListener mItemListener;

        public ItemViewHolder(View itemView, StoriesItemListener listener, Context context) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mItemListener = listener;
            mContext = context;
            // These three views share this holder as their click handler, and onClick tells them
            // apart by id.
            showLessMoreTextView.setOnClickListener(this);
            storyWriterImageView.setOnClickListener(this);
            storyWriterName.setOnClickListener(this);
        }

        public void setItem(StoryDataModel item, Context context, long currentTime) {
            mItem = item;
            Glide.with(context).load(mItem.getPhotoURL()).centerCrop().placeholder(R.drawable.user_placeholder).crossFade().into(storyWriterImageView);
            // A null user name shows as empty text.
            storyWriterName.setText(mItem.getUserName() != null ? mItem.getUserName() : "");
            storyDescription.setText(mItem.getStory());

            // adding colour for country
            String country = "";
            String city = "";
            String subTitle = "";

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (mItem.getCountry() != null) {
                country = mItem.getCountry().trim();
            }

            if (mItem.getCity() != null) {
                city = mItem.getCity().trim();
            }

            // The address reads city, comma, country, with the comma left out when the city is
            // empty. For example, " Oslo " and "Norway" give "Oslo, Norway", and an empty city
            // gives just "Norway".
            builder.append(city);
            builder.append(city.isEmpty() ? "" : ", ");

            SpannableString countrySpannable= new SpannableString(country != null ? country : subTitle);
            // The colour span covers the whole country text; an empty country gives a zero-length
            // span.
            countrySpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color2)), 0, country.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(countrySpannable);
            storyWriterAddress.setText(builder);

            // Both branches reset the line limit, the ellipsis and the control's visibility, since
            // a recycled holder may still carry the clipped state of a longer story.
            if (mItem.getStory().length() >= maxCharactersDefault) {
                showLessMoreTextView.setVisibility(View.VISIBLE);
                storyDescription.setMaxLines(3);
                storyDescription.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                // INVISIBLE rather than GONE keeps the control's space in the card layout.
                showLessMoreTextView.setVisibility(View.INVISIBLE);
                storyDescription.setMaxLines(Integer.MAX_VALUE);
                storyDescription.setEllipsize(null);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.story_description_more_less_textview:
                    // Shows the full story text in a dialog built from the holder's own context.
                    AlertDialogManager.showAlertDialog(mContext, mItem.getStory(),3);
                    break;

                case R.id.story_writer_name:
                    mItemListener.onAuthorNameClick(mItem.getUniqueUserName());
                    break;

                // The photo reports the same unique user name as a tap on the name.
                case R.id.story_writer_image:
                    mItemListener.onAuthorNameClick(mItem.getUniqueUserName());
                    break;
            }

        }
    }

    public interface StoriesItemListener {
        void onAuthorNameClick(String unique_name);
    }
}
