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
         * jobId is the only int, and the login key, author name and access token all travel as
         * Strings on every call.
         */
        void applyForJob(int jobId, String userLoginKey, String coverLetter, String authorUniqueName, String accessToken);

        void destroyInstances();

        void getResumesList();
    }
}
