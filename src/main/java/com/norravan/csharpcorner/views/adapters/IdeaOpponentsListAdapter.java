/*
 * Shows the users who oppose an idea as a RecyclerView of photos. The adapter works directly on
 * the list passed to its constructor. clear, addOpponent and removeOpponent edit that list and
 * then call notifyDataSetChanged, and each bound row loads the photo of its entry. Tapping a row
 * sends that user's unique name to the OpponentsItemClickListener.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.models.IdeaDetail;

import java.util.List;

public class IdeaOpponentsListAdapter extends RecyclerView.Adapter<IdeaOpponentsListAdapter.ItemViewHolder> {

    private List<IdeaDetail.IdeaOpponents> mOpponents;
    private OpponentsItemClickListener mItemListener;
    private Context mContext;
    private int mItemCount;

    /**
     * Constructor of IdeaOpponentsListAdapter
     *
     * @param context Context
     * @param opponents List<IdeaOpponents>
     * @param opponentsItemClickListener OpponentsItemClickListener
     */
    public IdeaOpponentsListAdapter(Context context, List<IdeaDetail.IdeaOpponents> opponents, OpponentsItemClickListener opponentsItemClickListener) {
        // Kept by reference, so the edits below also change the caller's list, and that list must
        // allow add, remove and clear.
        this.mOpponents = opponents;
        mContext = context;
        this.mItemListener = opponentsItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Overwrites the constructor's context with the parent's, and bindItemViewHolder uses
        // whichever was set last.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_idea_detail_supporters_row, viewGroup, false);
        return new ItemViewHolder(view, mItemListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {

        return mOpponents.size();

    }

    private void bindItemViewHolder(ItemViewHolder holder, int itemPosition) {

        holder.setItem(mContext, mOpponents.get(itemPosition));

    }

    public void clear() {
        // Empties the caller's list too, since it is the same object.
        mOpponents.clear();
        notifyDataSetChanged();
    }

    public void addOpponent(IdeaDetail.IdeaOpponents opponent) {

        // Appends without checking for an existing entry, so adding the same user twice gives two
        // rows.
        mOpponents.add(opponent);
        notifyDataSetChanged();

    }

    /**
     * Removes only the first entry whose unique name matches and redraws once. A name not in the
     * list changes nothing.
     */
    public void removeOpponent(String userUniqueName) {

        for (int i = 0; i < mOpponents.size(); i++) {
            if (mOpponents.get(i).getUserUniqueName().equals(userUniqueName)) {
                mOpponents.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mUserImageView;

        private OpponentsItemClickListener mItemListener;
        private IdeaDetail.IdeaOpponents mItem;

        /**
         * Constructor of ItemViewHolder
         *
         * @param view View
         * @param opponentsItemClickListener OpponentsItemClickListener
         */
        public ItemViewHolder(View view, OpponentsItemClickListener opponentsItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);

            this.mItemListener = opponentsItemClickListener;
            // The whole row is the click target, so a tap anywhere on it reports the user last
            // bound to this holder.
            view.setOnClickListener(this);

        }

        /**
         * Method to set view objects
         *
         * @param opponent IdeaOpponents
         */
        public void setItem(Context context, IdeaDetail.IdeaOpponents opponent) {

            mItem = opponent;
            Glide.with(context)
                    .load(mItem.getPhotoURL())
                    .placeholder(R.drawable.default_placeholder)
                    .dontAnimate()
                    .into(mUserImageView);

        }

        @Override
        public void onClick(View v) {
            // mItem is replaced in setItem, so this reports the entry the row currently shows.
            mItemListener.onOpponentUserImageClicked(mItem.getUserUniqueName());
        }
    }

    /**
     * Opponents Image Click Listener
     */
    public interface OpponentsItemClickListener {

        void onOpponentUserImageClicked(String userUniqueName);

    }
}
