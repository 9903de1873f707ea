/*
 * Declares a presenter that loads forum categories and posts a question with subject and detail,
 * and a view that lists them, reports an empty subject or detail, confirms with a message and
 * finishes the activity.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.List;

public interface PostCareerQuestionContract {

    interface Presenter extends BasePresenter {

        void destroyInstances();

        void loadCategories();

        /**
         * All three arguments are Strings, so swapped subject, detail and post id still
         * compile.
         */
        void postQuestion(String postId, String subject, String detail);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        /**
         * Receives ForumCategory items, the same model PostQuestionContract uses.
         */
        void showForumCategories(List<ForumCategory> categories);

        void onQuestionPosted(String message);

        void finishActivity();

        void showEmptySubjectError();

        void showEmptyDetailError();
    }
}
