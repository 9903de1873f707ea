/*
 * Declares the interfaces for loading one certification exam, by its String id, as a list of
 * ExamQuestionOptionDataModel. The Presenter has no retry or paging method, so loading again means
 * calling loadData with the id.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.ExamQuestionOptionDataModel;

import java.util.List;

public interface CertificationExamContract {
    interface Presenter extends BasePresenter
    {
        void loadData(String certificationId);
        void destroyInstances();
        void showNetworkError();
    }

    interface View extends BaseView<Presenter>
    {
        boolean isActive();

        void showCertificationExam(List<ExamQuestionOptionDataModel> list);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showEmptyView(boolean show);
    }
}
