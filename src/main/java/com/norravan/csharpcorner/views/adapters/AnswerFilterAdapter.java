/*
 * Lists the choices for filtering answers, either question types when filterType is 0 or forum
 * categories otherwise, and marks the selected choice with a radio button. The selected index is
 * derived from the current AnswersFragment.AnswerFilter. Tapping a row updates that same filter
 * object and passes it to AnswerFiterItemListener. ViewHolder is an inner class, so its clicks
 * read and change the adapter's selection, lists and filter directly.
 */
package com.norravan.csharpcorner.views.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.views.fragments.AnswersFragment;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.List;

public class AnswerFilterAdapter extends RecyclerView.Adapter<AnswerFilterAdapter.ViewHolder> {



    private List<String> questionType;
    private List<ForumCategory> categoryList;
    private int filterType=0;
    private AnswerFiterItemListener mItemListener;
    private int selectedPosition=0;
    private AnswersFragment.AnswerFilter mAnswerFilter;

    private void setSelectedIndex(int position)
    {
        selectedPosition = position;
    }



    // Class constructor
    public AnswerFilterAdapter(List<String> questionTypes, List<ForumCategory> categoryList, int filterType, AnswerFiterItemListener itemListener,  AnswersFragment.AnswerFilter answerFilter) {
        this.questionType = questionTypes;
        this.categoryList = categoryList;
        this.filterType = filterType;
        this.mItemListener = itemListener;
        this.mAnswerFilter = answerFilter;


        // indexOf returns -1 when the filter's type is not in the list, so no radio button is
        // checked. For categories, selection starts at -1 and the first non-null category whose
        // postID equals the filter's category wins.
        if (filterType == 0) {
            setSelectedIndex(questionType.indexOf(mAnswerFilter.getQuestionType()));
        } else {
            setSelectedIndex(-1);
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i) != null && categoryList.get(i).getPostID() == mAnswerFilter.getCategory()) {
                    setSelectedIndex(i);
                    break;
                }
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_answer_filter_list_row, parent, false);

        return new ViewHolder(view,mItemListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        if(filterType==0){
        viewHolder.tvName.setText(questionType.get(position));
        }
        else if(filterType==1)
        {
            viewHolder.tvName.setText(categoryList.get(position).getPostName());

        }
        // Both states are set on every bind because recycled holders keep their previous check.
        if (selectedPosition == position) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // Any non-zero filterType counts categories.
        return filterType == 0 ? questionType.size() : categoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        @Nullable
        @BindView(R.id.textview_title)
        TextView tvName;

        @Nullable
        @BindView(R.id.radioSelected)
        RadioButton  radioButton;

        @Nullable
        @BindView(R.id.top_layout)
        RelativeLayout topLayout;

        private AnswerFiterItemListener mItemListener;
        public ViewHolder(View itemView, AnswerFiterItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemListener = listener;
            // The whole row is clickable through topLayout, which handles selection.
            topLayout.setOnClickListener(this);
            // On cell click listener
        }

        @Override
        public void onClick(View v) {

            int position= getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is stored and every row redrawn before the listener runs, so the
            // previously checked radio button clears.
            setSelectedIndex(position);
            notifyDataSetChanged();
            if(filterType==0)
            {
                // The same AnswerFilter instance is changed in place and passed on each time, so
                // the fragment's filter sees the change.
                mAnswerFilter.setQuestionType(questionType.get(position));
                mItemListener.onAnswerFilterClick(mAnswerFilter);
            }
            else
            {
                ForumCategory category=   categoryList.get(position);
                // Both the category id and its display name are copied into the filter.
                mAnswerFilter.setCategory(category.getPostID());
                mAnswerFilter.setCategoryName(category.getPostName());
                mItemListener.onAnswerFilterClick(mAnswerFilter);

            }


        }
    }

    public void replaceData(List<String> questionTypeList, List<ForumCategory> categories, int filterType) {
        questionType = questionTypeList;
        categoryList = categories;
        this.filterType = filterType;
        if(filterType==0){
        // indexOf gives -1 if the current question type is missing from the new list.
        setSelectedIndex(questionType.indexOf(mAnswerFilter.getQuestionType()));
        }
        else if(filterType==1)
        {

            // Unlike the constructor, selection is not reset to -1 first, so if no category
            // matches, the previous selectedPosition stays.
            for (int i=0; i <categoryList.size(); i++){
                if(categoryList.get(i)!=null &&  categoryList.get(i).getPostID()==mAnswerFilter.getCategory())
                {
                    setSelectedIndex(i);
                    break;
                }
            }

        }
        notifyDataSetChanged();

    }

    public interface AnswerFiterItemListener  {

        void onAnswerFilterClick(AnswersFragment.AnswerFilter answerFilter);

    }

}
