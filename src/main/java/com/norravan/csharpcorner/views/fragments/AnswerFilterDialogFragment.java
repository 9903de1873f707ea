package com.norravan.csharpcorner.views.fragments;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.common.AnswerCategory;
import com.norravan.csharpcorner.receivers.AnswerFilterDataReceiver;
import com.norravan.csharpcorner.utils.AppConstant;
import com.norravan.csharpcorner.views.adapters.AnswerFilterAdapter;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter dialog of the answers list with two radio lists: the question type and the forum
 * category. Apply sends the chosen filter back through the receiver with
 * FILTER_ANSWER_REQUEST_CODE, which makes the list reload; Cancel sends nothing.
 */
public class AnswerFilterDialogFragment extends DialogFragment implements AnswerFilterAdapter.AnswerFiterItemListener {

    private static final int FILTER_TYPE_QUESTION = 0;
    private static final int FILTER_TYPE_CATEGORY = 1;

    private AnswerFilterDataReceiver mReceiver;
    private List<ForumCategory> mCategoryList;
    private List<String> mQuestionTypes;
    /**
     * A copy of the list's filter; the rows change it in place, and only Apply hands it back.
     */
    private AnswersFragment.AnswerFilter mAnswerFilter;
    private AnswerFilterAdapter mAdapter;
    private TextView mQuestionTypeTab;
    private TextView mCategoryTab;

    /**
     * Must be called before show(). categoryList may still be empty while the categories load.
     * When the system recreates the dialog, onCreateView calls it again.
     */
    public void initialise(AnswerFilterDataReceiver receiver, List<ForumCategory> categoryList,
                           AnswersFragment.AnswerFilter answerFilter) {
        mReceiver = receiver;
        mCategoryList = categoryList;

        Parcel parcel = Parcel.obtain();
        answerFilter.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        mAnswerFilter = new AnswersFragment.AnswerFilter(parcel);
        parcel.recycle();

        mQuestionTypes = new ArrayList<>();
        for (AnswerCategory category : AnswerCategory.values()) {
            mQuestionTypes.add(category.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mReceiver == null) {
            // Recreated by the system (after a rotation, say) without initialise(): the answers
            // list that shows this dialog hands over its receiver and categories again, and the
            // choice made so far comes back from the saved state.
            AnswersFragment answers = (AnswersFragment) getParentFragment();
            initialise(answers.mReceiver, answers.categoryList,
                    (AnswersFragment.AnswerFilter) savedInstanceState.getParcelable(AppConstant.KEY_ANSWER_FILTER_MESSAGE));
        }
        View view = inflater.inflate(R.layout.fragment_answer_filter_dialog, container, false);
        mQuestionTypeTab = (TextView) view.findViewById(R.id.answer_filter_question_type_tab);
        mCategoryTab = (TextView) view.findViewById(R.id.answer_filter_category_tab);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.answer_filter_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AnswerFilterAdapter(mQuestionTypes, mCategoryList, FILTER_TYPE_QUESTION, this, mAnswerFilter);
        recyclerView.setAdapter(mAdapter);
        selectTab(FILTER_TYPE_QUESTION);

        mQuestionTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(FILTER_TYPE_QUESTION);
            }
        });
        mCategoryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(FILTER_TYPE_CATEGORY);
            }
        });
        view.findViewById(R.id.answer_filter_apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstant.KEY_ANSWER_FILTER_MESSAGE, mAnswerFilter);
                mReceiver.send(AppConstant.FILTER_ANSWER_REQUEST_CODE, bundle);
                dismiss();
            }
        });
        view.findViewById(R.id.answer_filter_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(AppConstant.KEY_ANSWER_FILTER_MESSAGE, mAnswerFilter);
    }

    /**
     * Shows one of the two lists; the chosen tab is drawn on white.
     */
    private void selectTab(int filterType) {
        mQuestionTypeTab.setBackgroundColor(filterType == FILTER_TYPE_QUESTION ? getResources().getColor(R.color.White) : 0);
        mCategoryTab.setBackgroundColor(filterType == FILTER_TYPE_CATEGORY ? getResources().getColor(R.color.White) : 0);
        mAdapter.replaceData(mQuestionTypes, mCategoryList, filterType);
    }

    @Override
    public void onAnswerFilterClick(AnswersFragment.AnswerFilter answerFilter) {
        // The adapter has already written the choice into the filter copy.
        mAnswerFilter = answerFilter;
    }
}
