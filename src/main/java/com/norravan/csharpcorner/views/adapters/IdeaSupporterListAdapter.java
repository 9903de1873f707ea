/*
 * Shows the users who support an idea as a RecyclerView of photos, working directly on the list
 * given to the constructor. addSupporter, removeSupporter and clear edit that list and then call
 * notifyDataSetChanged, and addSupporter never adds a second row for a name already listed. Each
 * bound row loads its user's photo, and a tap on the row sends that user's unique name to the
 * SupportersItemClickListener.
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

public class IdeaSupporterListAdapter extends RecyclerView.Adapter<IdeaSupporterListAdapter.ItemViewHolder> {

    private List<IdeaDetail.IdeaOpponents> mOpponents;
    private List<IdeaDetail.IdeaSupporters> mSupporters;
    private SupportersItemClickListener mItemListener;
    private Context mContext;
    private int mItemCount;

    /**
     * Constructor of IdeaSupporterListAdapter
     *
     * @param context Context
     * @param supporters List<IdeaSupporters>
     * @param supportersItemClickListener SupportersItemClickListener
     */
    public IdeaSupporterListAdapter(Context context, List<IdeaDetail.IdeaSupporters> supporters, SupportersItemClickListener supportersItemClickListener) {
        // Kept by reference, so the edits below change the caller's list, which must allow add,
        // remove and clear.
        this.mSupporters = supporters;
        mContext = context;
        this.mItemListener = supportersItemClickListener;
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

        return mSupporters.size();

    }

    private void bindItemViewHolder(ItemViewHolder holder, int itemPosition) {

        holder.setItem(mContext, mSupporters.get(itemPosition));

    }

    /**
     * Scans for an entry with the same unique name and stops at the first match. Example: with
     * entries a and b, adding b leaves two rows and no redraw, while adding c appends it and
     * redraws.
     */
    public void addSupporter(IdeaDetail.IdeaSupporters supporter) {
        boolean isUserExist = false;

        for (int i = 0; i < mSupporters.size(); i++) {
            if (mSupporters.get(i).getUserUniqueName().equals(supporter.getUserUniqueName())) {
                isUserExist = true;
                break;
            }
        }

        if (!isUserExist) {
            mSupporters.add(supporter);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first matching entry and redraws once. An unknown name leaves both the list
     * and the view as they are.
     */
    public void removeSupporter(String userUniqueName) {

        for (int i = 0; i < mSupporters.size(); i++) {
            if (mSupporters.get(i).getUserUniqueName().equals(userUniqueName)) {
                mSupporters.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void clear() {
        // Also empties the caller's list, since it is the same object.
        mSupporters.clear();
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mUserImageView;


        private SupportersItemClickListener mItemListener;
        private IdeaDetail.IdeaSupporters mItem;

        /**
         * Constructor of ItemViewHolder
         *
         * @param view View
         * @param supportersItemClickListener SupportersItemClickListener
         */
        public ItemViewHolder(View view, SupportersItemClickListener supportersItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);

            this.mItemListener = supportersItemClickListener;
            // The whole row is the click target, so a tap reports the user last bound to this
            // holder through setItem.
            view.setOnClickListener(this);

        }

        /**
         * Method to set view objects
         *
         * @param supporter IdeaSupporters
         */
        public void setItem(Context context, IdeaDetail.IdeaSupporters supporter) {

            mItem = supporter;
            // The placeholder shows while the photo loads, and dontAnimate skips the fade-in when
            // it arrives.
            Glide.with(context)
                    .load(mItem.getPhotoURL())
                    .placeholder(R.drawable.default_placeholder)
                    .dontAnimate()
                    .into(mUserImageView);

        }

        @Override
        public void onClick(View v) {
            mItemListener.onUserImageClicked(mItem.getUserUniqueName());
        }
    }

    /**
     * Supporters Image Click Listener
     */
    public interface SupportersItemClickListener {

        void onUserImageClicked(String userUniqueName);

    }
}
