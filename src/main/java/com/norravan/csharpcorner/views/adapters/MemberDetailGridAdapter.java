/*
 * Shows a grid of contribution types from two parallel arrays, one of names and one of counts. A
 * tap on a row is reported only if that row's count is not zero. The adapter holds the arrays and
 * a visible-item count. showAllItems and showLessItems change that count to expand or collapse the
 * grid, and clear drops the data. Each ContributionViewHolder is bound through ButterKnife and
 * passes the tapped type name to the listener given to the adapter.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;

public class MemberDetailGridAdapter extends RecyclerView.Adapter<MemberDetailGridAdapter.ContributionViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Parallel to mContributionCounts: the name at index i belongs to the count at
     * mContributionCounts[i]. Both arrays therefore need at least mItemCount entries.
     */
    private String[] mContributionArray;
    private int[] mContributionCounts;
    /**
     * Number of rows reported to RecyclerView; it starts at the full array length.
     */
    private int mItemCount;
    private ContributionClickListener clickListener;


    public interface ContributionClickListener {
        void onContributionClicked(String contributionType);
    }

    public MemberDetailGridAdapter(Context context, int[] contributionCounts,
                                   String[] contributionArray, ContributionClickListener clickListener) {
        this.clickListener = clickListener;
        mContext = context;
        mContributionCounts = contributionCounts;
        mContributionArray = contributionArray;
        mInflater = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mItemCount = mContributionArray.length;
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent's context replaces the one saved by the constructor before the row is
        // inflated.
        mContext = viewGroup.getContext();
        return new ContributionViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_contribution_grid_row, viewGroup, false), clickListener);
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder contributionViewHolder, int position) {
        // The count is shown as text, so 12 becomes "12". onClick later compares this text with
        // "0".
        contributionViewHolder.contributionCountTextView.setText(String.valueOf(mContributionCounts[position]));
        contributionViewHolder.contributionTypeTextView.setText(mContributionArray[position]);
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }


    public void showAllItems() {
        mItemCount = mContributionArray.length;
        notifyDataSetChanged();
    }

    /**
     * Rows at index itemCount and above stop being shown. itemCount must not exceed the array
     * length, because onBindViewHolder indexes both arrays by position.
     */
    public void showLessItems(int itemCount) {
        mItemCount = itemCount;
        notifyDataSetChanged();
    }

    public void clear() {
        mContributionArray = null;
        mContributionCounts = null;
        // With mItemCount at zero, RecyclerView binds no rows, so the null arrays are not read
        // while the count stays zero.
        mItemCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so row 0 has id 0.
        return position;
    }

    static class ContributionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contributionCountTextView;
        TextView contributionTypeTextView;
        ContributionClickListener clickListener;

        public ContributionViewHolder(View view, ContributionClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            clickListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows with no contributions are not clickable
            if (!contributionCountTextView.getText().toString().equals("0")) {
                // The type name is read back from the text view, so the listener receives exactly
                // the string bound at that position.
                clickListener.onContributionClicked(contributionTypeTextView.getText().toString());
            }
        }
    }
}
