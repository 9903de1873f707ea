package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.InterviewAnswer;
import com.norravan.csharpcorner.views.models.InterviewDetails;

import java.util.List;

public interface InterviewDetailsContract {

    interface Presenter extends BasePresenter {
        void getQuestionDetails(String userId, String questionUniqueName);
        /**
         * The question id is an int here, while postAnswer takes the question unique name as a
         * String.
         */
        void getAnswersList(int questionId);
        void postAnswer(String questionUniqueName, String answer);
        /**
         * like is overloaded. Three Strings selects this form, a single int selects the other.
         */
        void like(String contentType, String emotionTypeId, String contentId);
        void like(int answerId);
        void destroyInstances();
        /**
         * Takes an int ad id, like the int question id of getAnswersList.
         */
        void increaseAdsViewCount(int adId);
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
