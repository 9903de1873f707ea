/*
 * Declares a presenter that saves whether a user follows a category and a view that lists followed
 * categories or shows network or server errors.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.CategoryDataModel;

import java.util.List;

public interface MyFollowedCategoryContract {

    interface Presenter extends BasePresenter {

        /**
         * Category id, user id and follow flag are plain Strings in that order.
         */
        void save(String categoryId, String userId, String follow);

        void destroy();
    }

    interface View extends BaseView<Presenter> {

        boolean isActive();

        /**
         * The flag is named enable here but isVisible in the other contracts' error-panel methods.
         */
        void showNetworkErrorView(boolean enable);

        void showServerErrorView(boolean enable);

        void showFollowedCategories(List<CategoryDataModel> categories);

        void showNetworkErrorSnackBar();
    }
}
