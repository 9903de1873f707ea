/*
 * Shows one exam question with its answer choices as radio buttons and reports each new selection
 * to the parent exam fragment, which holds the answers for the whole exam. Previous and Next move
 * between pages through the parent, and every callback casts getParentFragment(), so this page
 * must sit inside a CertificationExamFragment. On the last page Next becomes Submit. Submitting
 * reads every selected answer from the parent's list, joins them into one string and posts it with
 * the exam id and time taken. A successful response opens the score screen.
 */
package com.norravan.csharpcorner.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norravan.csharpcorner.R;
import com.norravan.csharpcorner.application.CSharpApplication;
import com.norravan.csharpcorner.listener.VolleyStringResponseListener;
import com.norravan.csharpcorner.utils.ApiManager;
import com.norravan.csharpcorner.utils.LoginManager;
import com.norravan.csharpcorner.utils.VolleyStringPostRequest;
import com.norravan.csharpcorner.views.custom.LoadingView;
import com.norravan.csharpcorner.views.models.CertificateAnswers;
import com.norravan.csharpcorner.views.models.ExamQuestionOptionDataModel;

import java.util.HashMap;
import java.util.List;

public class CertificationExamPagerFragment extends BaseFragment {

    /**
     * Bundle key for the question model; the index and count use the literal keys "current_index"
     * and "total_question_count", which getInstance and onCreateView must spell the same way.
     */
    public static final String KEY_DATA = "key_data";

    private View view;

    /**
     * Zero-based page position and exam length, read from the arguments; the page is last when
     * mCurrentIndex equals mTotalQuestionCount - 1, e.g. index 9 of 10.
     */
    private int mCurrentIndex = 0, mTotalQuestionCount = 0;

    @BindView(R.id.textView_question_title)
    TextView mQuestionTitleTextView;

    @BindView(R.id.exam_loading_view)
    LoadingView loadingView;

    @BindView(R.id.previous_button)
    AppCompatButton previousButton;

    @BindView(R.id.next_button)
    AppCompatButton nextButton;

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * Question drawn by this page; if it is null, setData adds no title or options.
     */
    ExamQuestionOptionDataModel dataModel;

    /**
     * Packs everything into the arguments Bundle rather than fields, because Android keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static CertificationExamPagerFragment getInstance(ExamQuestionOptionDataModel question, int current_index, int total_count_of_question) {
        CertificationExamPagerFragment fragment = new CertificationExamPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, question);
        args.putInt("current_index", current_index);
        args.putInt("total_question_count", total_count_of_question);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_certification_exam_pager, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the index and count stay 0 and the buttons keep the state the layout
        // gives them.
        if (getArguments() != null) {
            dataModel = getArguments().getParcelable(KEY_DATA);
            // setData runs before mCurrentIndex is read, but its listener reads the index only on
            // a later selection, so it still gets the stored value.
            setData();

            mCurrentIndex = getArguments().getInt("current_index");
            mTotalQuestionCount = getArguments().getInt("total_question_count");
            // The first page hides Previous and the last page relabels Next. A one-question exam
            // (index 0, total 1) gets both.
            previousButton.setVisibility((mCurrentIndex == 0) ? View.GONE : View.VISIBLE);
            nextButton.setText((mCurrentIndex == mTotalQuestionCount - 1) ? "Submit" : "Next");
        }
        return view;
    }


    @Override
    public boolean isNetworkConnected() {
        return super.isNetworkConnected();
    }


    @OnClick(R.id.previous_button)
    void onPreviousButtonClicked() {
        ((CertificationExamFragment) getParentFragment()).previousPage();
    }


    @OnClick(R.id.next_button)
    void onNextButtonClicked() {
        // Only the last page submits; every other page just advances.
        if (mCurrentIndex == mTotalQuestionCount - 1) {
            // The flag belongs to the parent and covers the whole exam, so one selection on any
            // page allows submission.
            if (!((CertificationExamFragment) getParentFragment()).isAttemptedAny) {
                Toast.makeText(mContext, "Please attempt any question for submitting this examination.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                List<ExamQuestionOptionDataModel> list = ((CertificationExamFragment) getParentFragment()).getUpdatedAnswersList();
                // Selected answers as "questionId,answerId" pairs separated by '|'
                StringBuilder stringBuilderAnswerId = new StringBuilder();
                // Only selected answers are appended. Question 12 with answer 40 and question 13
                // with answer 45 give "12,40|13,45|".
                for (int i = 0; i < list.size(); i++) {
                    ExamQuestionOptionDataModel dataModel = list.get(i);
                    for (int j = 0; j < dataModel.getCertificateAnswers().length; j++) {
                        CertificateAnswers answer = dataModel.getCertificateAnswers()[j];
                        if (answer.isSelected()) {
                            stringBuilderAnswerId.append(dataModel.getQuestionId() + "," + answer.getAnswerId());
                            stringBuilderAnswerId.append("|");
                        }
                    }
                }

                String content = "";
                // Drops the trailing '|', so the example becomes "12,40|13,45". With no selected
                // answers the content stays "".
                if (stringBuilderAnswerId.length() > 0) {
                    content = stringBuilderAnswerId.substring(0, stringBuilderAnswerId.length() - 1);

                }

                // The parent's class id is sent as the exam id, together with the parent's
                // elapsed-time string.
                requestForSubmit(((CertificationExamFragment) getParentFragment()).fragmentData.getClassId(), content, ((CertificationExamFragment) getParentFragment()).getUpdatedTime());
            }
        } else {
            ((CertificationExamFragment) getParentFragment()).nextPage();
        }
    }


    private void setData() {
        if (dataModel != null) {
            mQuestionTitleTextView.setText(Html.fromHtml(dataModel.getDescription()));

            for (CertificateAnswers answer : dataModel.getCertificateAnswers()) {
                RadioButton radioButton = new RadioButton(getContext());
                // The button id is the numeric answer id, so getCheckedRadioButtonId in the
                // listener returns the answer id itself.
                radioButton.setId(Integer.valueOf(answer.getAnswerId().trim()));
                radioButton.setText(answer.getAnswerDesc());
                // The earlier selection is restored before the listener is attached at the next
                // step, so restoring it does not mark the exam attempted or update the parent's
                // list.
                radioButton.setChecked(answer.isSelected());
                mRadioGroup.addView(radioButton);
            }

            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    ((CertificationExamFragment) getParentFragment()).isAttemptedAny = true;
                    // mCurrentIndex tells the parent which question's answer to replace with this
                    // answer id.
                    int checkedAnswerId = mRadioGroup.getCheckedRadioButtonId();
                    ((CertificationExamFragment) getParentFragment()).updateAnswersList(mCurrentIndex, String.valueOf(checkedAnswerId));
                }
            });


        }
    }


    /**
     * The loading view is shown just before the request is queued and hidden by each outcome of
     * responseListener.
     */
    private void requestForSubmit(String examId, String question_answer, String time_taken) {
        String url = ApiManager.getSubmitExamUrl();
        CSharpApplication.logDebug(url);
        VolleyStringResponseListener responseListener = new VolleyStringResponseListener() {
            @Override
            public void onServerError(String errorMessage) {
                loadingView.hide();
            }


            @Override
            public void onErrorMessage(String errorMessage) {
                loadingView.hide();
            }


            @Override
            public void onFatalError(String fatalError) {
                loadingView.hide();
            }


            @Override
            public void onResponse(String response) {
                loadingView.hide();

                // The response body is not read; any success opens the score screen for the same
                // exam id.
                ScoreFragment fragment = ScoreFragment.getInstance(examId);
                fragmentCallbackListener.showFragment(fragment, false);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        // The three values are posted as form parameters, with the login headers from
        // LoginManager.
        HashMap<String, String> params = new HashMap<>();
        params.put("ExamId", examId);
        params.put("QuestionAnswer", question_answer);
        params.put("TimeTaken", time_taken);
        VolleyStringPostRequest postRequest = new VolleyStringPostRequest(url, responseListener, errorListener, LoginManager.getInstance().getLoginHeaders(), params);
        loadingView.show();
        CSharpApplication.getInstance().addToRequestQueue(postRequest);
    }


    @Override
    String getViewNameForLog() {
        return "CertificationExamPagerFragment";
    }
}
