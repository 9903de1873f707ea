package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.InterviewAnswer;
import com.norravan.csharpcorner.views.models.InterviewDetails;

import java.util.List;

public interface InterviewDetailsContract {

    interface Presenter extends BasePresenter {
        void getQuestionDetails(String id, String slug);
        /**
         * The question id is an int here but a String in postAnswer.
         */
        void getAnswersList(int questionId);
        void postAnswer(String answer, String questionId);
        /**
         * like is overloaded. Three Strings selects this form, a single int selects the other.
         */
        void like(String answerId, String votingId, String viewType);
        void like(int answerId);
        void destroyInstances();
        /**
         * Takes an int question id, like getAnswersList.
         */
        void increaseAdsViewCount(int questionId);
    }

    interface View extends BaseView<Presenter>{
        void showQuestionDetails(InterviewDetails questionDetails);
        void showAnswersList(List<InterviewAnswer> answers);
        void onAnswerPosted(InterviewAnswer answer);
        void showEmptyView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showNetworkErrorSnackBar();
        boolean isActive();
    }
}
