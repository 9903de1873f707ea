package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Resume;

import java.util.List;

public interface ApplyJobContracts {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void onJobPosted(String message);

        void finishActivity(String message);

        void showNetworkErrorSnackBar();

        void showEmptyDetailError();

        void showResumeList(List<Resume> list);
    }

    interface Presenter extends BasePresenter {

        /**
         * jobId is the only int, and the profile title, job category, resume type and resume URL
         * all travel as Strings on every call.
         */
        void applyForJob(int jobId, String profileTitle, String jobCategory, String resumeType, String resumeUrl);

        void destroyInstances();

        void getResumesList();
    }
}
