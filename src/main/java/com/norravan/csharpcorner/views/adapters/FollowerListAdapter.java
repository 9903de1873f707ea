/*
 * Shows a paged list of users in a RecyclerView, one row per FollowerDataModel, and hides each
 * row's unfollow control when the adapter is built for followers. LoadMoreBaseAdapter supplies the
 * inherited data list and calls the create and bind hooks here for data rows. Each ItemViewHolder
 * fills its row from one model and sends clicks on the photo, the name or the unfollow control to
 * the FollowerItemListener given to the adapter. The follower flag reaches holders through a
 * static field, which onCreateDataViewHolder resets from this adapter's own flag just before each
 * holder is built.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.FollowerDataModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowerListAdapter extends LoadMoreBaseAdapter<FollowerDataModel, FollowerListAdapter.ItemViewHolder> {

    /**
     * The same listener is handed to every holder this adapter creates.
     */
    private FollowerItemListener mItemListener;
    /**
     * Taken from the parent in onCreateDataViewHolder and then used on every bind for Glide and
     * color lookups, so binding needs at least one holder to have been created first.
     */
    private Context context;
    /**
     * This is static so ItemViewHolder can read it. Each adapter sets it from its own flag just
     * before creating a holder.
     */
    private static boolean sIsFollowerList;
    /**
     * Per-instance flag; true makes new rows hide the unfollow control.
     */
    private boolean mIsFollowerList;

    public FollowerListAdapter(List<FollowerDataModel> list, FollowerItemListener itemListener, boolean isFollower) {
        // The caller's list object becomes the data itself, not a copy.
        setList(list);
        mItemListener = itemListener;
        sIsFollowerList = isFollower;
        mIsFollowerList = isFollower;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.fragment_follower_list_row, parent, false);
        // Set after inflation and just before the holder constructor reads the static flag, so
        // each holder gets this adapter's value even if another adapter changed it in between.
        sIsFollowerList = mIsFollowerList;

        return new ItemViewHolder(itemView, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        // view type 2 marks data rows
        if (itemViewType == VIEW_TYPE_ITEM) {
            // The cast relies on VIEW_TYPE_ITEM rows always holding an ItemViewHolder made by
            // onCreateDataViewHolder.
            bindPostViewHolder((ItemViewHolder) viewHolder, position);
        }
    }

    private void bindPostViewHolder(final ItemViewHolder viewHolder, final int position) {
        // The adapter position indexes data directly, so it must be below data.size().
        viewHolder.setItem(data.get(position), context);
    }

    public void replaceData(List<FollowerDataModel> followers) {
        // This empties the list object passed in earlier before the new one is swapped in, so a
        // caller still holding that list sees it emptied, unless the same list is passed again.
        if (data != followers) {
            data.clear();
        }
        setList(followers);
        // Every row is redrawn, because no finer change set is worked out.
        notifyDataSetChanged();
    }

    private void setList(List<FollowerDataModel> followers) {
        data = followers;
    }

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
        @BindView(R.id.unfallow_layout)
        LinearLayout unfollowLinearLayout;

        private FollowerItemListener mItemListener;

        /**
         * The model from the last setItem call; onClick reads it, so after recycling a click
         * refers to the row's current model.
         */
        private FollowerDataModel mItem;

        public ItemViewHolder(View itemView, FollowerItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
            // Visibility is set once here from the static flag and is not touched again when the
            // holder is rebound.
            if (sIsFollowerList) {
                unfollowLinearLayout.setVisibility(View.GONE);
            } else {
                unfollowLinearLayout.setVisibility(View.VISIBLE);
            }
        }

        public void setItem(FollowerDataModel item, Context context) {
            mItem = item;
            // Glide loads the photo into the circle view with a placeholder and no fade-in
            // animation.
            Glide.with(context).load(mItem.getPhotoURL()).centerCrop()
                    .placeholder(R.drawable.user_placeholder)
                    .dontAnimate()
                    .into(contentImageView);
            // A null author name becomes an empty string; the name goes through Html.fromHtml, so
            // tags and entities in it are rendered rather than shown literally.
            String mAuthName = "";
            if (mItem.getAuthorName() != null)
                mAuthName = mItem.getAuthorName();
            titleTextView.setText(Html.fromHtml(mAuthName));
            subTitleTextView.setText(getSpannableString(context, mItem.getCountry(), mItem.getState(), mItem.getCity()));
            // The holder handles all three listeners itself and tells them apart by view id in
            // onClick.
            contentImageView.setOnClickListener(this);
            titleTextView.setOnClickListener(this);
            unfollowLinearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Photo and name both report the author's unique name; unfollow passes the model and
            // the position of the row as it is currently laid out.
            switch (v.getId()) {
                case R.id.user_list_imageview:
                case R.id.content_list_title:
                    mItemListener.onAuthorNameClick(mItem.getAuthorUniqueName());
                    break;
                case R.id.unfallow_layout:
                    mItemListener.onUnFollowClick(mItem, getLayoutPosition());
                    break;
            }
        }

        /**
         * Builds "city state country" with a different color for each part and skips null or empty
         * parts; for example city "Paris", empty state and country "France" gives "Paris France".
         * A trailing space remains when country is empty but city or state is set.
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
    }

    /**
     * Implemented by the adapter's owner.
     */
    public interface FollowerItemListener {
        void onAuthorNameClick(String authorUniqueName);
        void onUnFollowClick(FollowerDataModel followerDataModel, int position);
    }
}
