/*
 * Lists recommended authors in a RecyclerView, one row per RecomendedAuthorData, showing the
 * author's image, an HTML-rendered name, a colored location line and a follow button. Item rows
 * are inflated here and filled by the holder's setItem, which receives the context stored at
 * creation for image loading and colors. Taps on the image or the follow button pass through the
 * holder's onClick to the FollowAuthorClickItemListener given at construction. replaceData swaps
 * the list and redraws all rows.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.RecomendedAuthorData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowAuthorListAdapter extends LoadMoreBaseAdapter<RecomendedAuthorData, FollowAuthorListAdapter.ItemViewHolder> {

    private Context context;
    private FollowAuthorClickItemListener mItemListener;

    public FollowAuthorListAdapter(List<RecomendedAuthorData> items, FollowAuthorClickItemListener itemListener) {
        setList(items);
        mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Stored so bindPostViewHolder can hand it to the static holder. Any holder being bound
        // was created first, so the field is set by the time it is read.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_follow_author_list_row, parent, false);
        return new ItemViewHolder(view, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows of VIEW_TYPE_ITEM are cast and filled; other view types are left as they are.
        if (this.getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindPostViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindPostViewHolder(ItemViewHolder vh, final int position) {
        vh.setItem(data.get(position), context);
    }

    /**
     * Static, so it cannot reach the adapter's fields; it keeps its own listener reference and
     * receives the context through setItem.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @BindView(R.id.user_profile_follow_image_view)
        Button followButton;

        private RecomendedAuthorData mItem;
        private FollowAuthorClickItemListener mItemListener;

        public ItemViewHolder(View itemView, FollowAuthorClickItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = itemListener;
        }

        public void setItem(RecomendedAuthorData item, Context context) {
            mItem = item;

            // Glide shows the placeholder until the author image loads. centerCrop fills the
            // circular view, and dontAnimate swaps the image in without a fade.
            Glide.with(context)
                    .load(mItem.getAuthorImageURL())
                    .centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);

            // Html.fromHtml turns markup and entities in the name into styled text, and a null
            // name becomes an empty string.
            titleTextView.setText(Html.fromHtml(mItem.getAuthorName() != null ? mItem.getAuthorName() : ""));
            subTitleTextView.setText(getSpannableString(context, mItem.getCountry(), mItem.getState(), mItem.getCity()));

            // Listeners are set again on every bind and point at this holder, which reads mItem at
            // click time, so a recycled row reports its current author.
            contentImageView.setOnClickListener(this);
            followButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Clicks are told apart by view id, and a click from any other view matches neither
            // case and does nothing.
            switch (v.getId()) {
                case R.id.user_list_imageview:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;
                case R.id.user_profile_follow_image_view:
                    // getLayoutPosition gives the row's position in the current layout, which the
                    // listener receives together with the item.
                    mItemListener.onFollowClick(mItem, getLayoutPosition());
                    break;
            }
        }

        /**
         * Builds "city state country", each part in its own color with a space after city and
         * state, and leaves out empty or null parts along with their space. With city "Lyon", no
         * state and country "France", the result is "Lyon France". With only a state, the text
         * ends in a trailing space.
         */
        private Spannable getSpannableString(Context context, String country, String state, String city) {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(city)) {
                SpannableString spannable = new SpannableString(city);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.list_title_text_color)), 0, city.length(), 0);
                spannableStringBuilder.append(spannable);
                spannableStringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(state)) {
                SpannableString spannable = new SpannableString(state);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color1)), 0, state.length(), 0);
                spannableStringBuilder.append(spannable);
                spannableStringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(country)) {
                SpannableString spannable = new SpannableString(country);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_text_color2)), 0, country.length(), 0);
                spannableStringBuilder.append(spannable);
            }

            return spannableStringBuilder;
        }
    }

    public interface FollowAuthorClickItemListener {

        void onAuthorNameClick(String authorUniqueName);

        void onFollowClick(RecomendedAuthorData recomendedAuthorData, int position);
    }

    public void replaceData(List<RecomendedAuthorData> list) {
        // The list held until now is emptied in place before the new one is taken, unless the
        // same list is passed again.
        if (data != list) {
            data.clear();
        }
        setList(list);
        notifyDataSetChanged();
    }

    private void setList(List<RecomendedAuthorData> data) {
        this.data = data;
    }
}
