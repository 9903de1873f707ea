package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.InterviewCategory;
import com.norravan.csharpcorner.views.models.JobFunction;

import java.util.List;

/**
 * Like PostQuestionContract, but adds job functions, a company name and a location.
 */
public interface PostInterviewQuestionContract {

    interface Presenter extends BasePresenter {

        void destroyInstances();

        void loadCategories();

        void loadJobFunction();

        /**
         * Takes both categoryId and jobFunctionId. All six are Strings, so keep the argument order
         * when calling.
         */
        void postQuestion(String questionTitle, String description, String categoryId, String jobFunctionId, String companyName, String location);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showInterviewCategories(List<InterviewCategory> categories);

        void showJobFunction(List<JobFunction> jobFunctions);

        void onQuestionPosted(String message);

        void finishActivity();

        void showEmptySubjectError();

        void showEmptyDetailError();
    }
}
