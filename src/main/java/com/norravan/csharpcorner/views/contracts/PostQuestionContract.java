/*
 * Declares a presenter that loads forum categories and posts a question, and a view that lists
 * categories, reports empty fields and finishes.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ForumCategory;

import java.util.List;

public interface PostQuestionContract {

    interface Presenter extends BasePresenter {

        void destroyInstances();

        void loadCategories();

        /**
         * The three Strings run category id, subject, detail; swapped values still compile.
         */
        void postQuestion(String categoryId, String subject, String detail);
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        void showNetworkErrorSnackBar();

        void showForumCategories(List<ForumCategory> categories);

        void onQuestionPosted(String message);

        void finishActivity();

        void showEmptySubjectError();

        void showEmptyDetailError();
    }
}
