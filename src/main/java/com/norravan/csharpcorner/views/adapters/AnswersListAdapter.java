/*
 * Turns a list of AnswerDataModel questions into RecyclerView rows, each showing the subject, the
 * last-updated date and a status icon. The adapter owns the list and a category string. When a row
 * binds, the category is copied into the holder before the item, because the holder's setItem
 * reads it to decide whether the icon is shown at all. Row taps go straight from the holder to the
 * QuestionItemListener given at construction.
 */
package com.norravan.csharpcorner.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.AnswerCategory;
import com.norravan.csharpcorner.views.fragments.CareerFragment;
import com.norravan.csharpcorner.views.models.AnswerDataModel;

import java.util.List;

public class AnswersListAdapter
        extends LoadMoreBaseAdapter<AnswerDataModel, CommentListAdapter.ItemViewHolder> {

    private QuestionItemListener mItemListener;
    private Context mContext;
    /**
     * Each adapter keeps its own category and hands it to the ItemViewHolder when a row binds. It
     * must be non-null before the first row binds.
     */
    private String mCategory;

    public AnswersListAdapter(Context mContext, List<AnswerDataModel> mAnswersDataModelList, String category,
                              QuestionItemListener itemListener) {
        setList(mAnswersDataModelList);
        this.mContext = mContext;
        mCategory = category;
        this.mItemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The context is replaced by the parent's each time a holder is created, so the
        // constructor's context only matters until the first row exists.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_answers_list_row, parent, false);
        return new ItemViewHolder(v, mItemListener);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Positions whose view type is not VIEW_TYPE_ITEM get no binding here.
        if (viewType == VIEW_TYPE_ITEM) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    private void setList(List<AnswerDataModel> data) {
        this.data = data;
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Must come before setItem, which calls equals on this category.
        holder.mCategory = mCategory;
        holder.setItem(data.get(position));
    }

    public void replaceData(List<AnswerDataModel> answers) {
        // The old list is emptied in place, and then the caller's list object becomes the
        // adapter's data, which later binds read directly.
        data.clear();
        setList(answers);
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mQuestionTextView;
        TextView mDateTextView;
        TextView mUserNameTextView;
        ImageView mCategoryImageView;


        private AnswerDataModel mItem;
        private String mCategory;
        private QuestionItemListener mItemListener;

        public ItemViewHolder(View itemView, QuestionItemListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mItemListener = itemListener;
            itemView.setOnClickListener(this);
        }

        public void setItem(AnswerDataModel item) {
            mItem = item;
            // The icon is hidden for the unsolved category and for the latest-questions list, and
            // shown otherwise; the icon image below is chosen either way.
            if (mCategory.equals(AnswerCategory.UNSOLVED.toString()) || mCategory.equals(CareerFragment.LATEST_QUESTION))
                mCategoryImageView.setVisibility(View.GONE);
            else
                mCategoryImageView.setVisibility(View.VISIBLE);
            // A closed thread outranks every other state, so a closed thread with an accepted
            // answer still gets ic_closed. Otherwise isAccepted 0 with 3 replies gives
            // ic_recommended, and 0 replies gives ic_qns.
            if (mItem.isThreadIsClose()) {
                mCategoryImageView.setImageResource(R.drawable.ic_closed);
            } else {
                if (mItem.getIsAccepted() == 1) {
                    mCategoryImageView.setImageResource(R.drawable.ic_ans);
                } else if (mItem.getThreadReplies() > 0) {
                    mCategoryImageView.setImageResource(R.drawable.ic_recommended);
                } else {
                    mCategoryImageView.setImageResource(R.drawable.ic_qns);
                }
            }
            mQuestionTextView.setText(Html.fromHtml(mItem.getThreadSubject()));
            mDateTextView.setText(mItem.getThreadLastUpdated());
        }

        @Override
        public void onClick(View v) {
            // Reports the item last passed to setItem.
            mItemListener.onQuestionClick(mItem);
        }
    }

    public interface QuestionItemListener {
        public void onQuestionClick(AnswerDataModel mAnswerDataModel);
    }
}
