/*
 * Declares the paired View and Presenter interfaces for one question thread and its answers. The
 * Presenter takes thread, answer and content ids as Strings to load, moderate, bookmark, follow,
 * vote on and reply to a thread. The View receives the results as PostDataModel objects,
 * confirmation messages and error-view toggles. The View is typed as BaseView of this Presenter,
 * so each side depends only on the other's interface.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.PostDataModel;

import java.util.List;

public interface AnswerDetailsContract {
    interface View extends BaseView<Presenter> {

        boolean isActive();

        void onThreadDeleted(String message);

        void showBookmarkedSuccessMessage(String message);

        void showUserProfileActivity(String userName);

        void showServerErrorView(boolean show);

        void showNetworkErrorView(boolean show);

        void showNetworkErrorSnackBar();

        void showRetryView(boolean show);

        void showQuestion(PostDataModel question);

        void showEmptyAnswersView();

        void onReplyPosted(String message);

        void showAnswers(List<PostDataModel> list);

        void showNetworkError();

        /**
         * Gets an int position with the message, matching the int answerPosition that deleteThread
         * takes.
         */
        void onAnswerDeleted(String message, int position);
    }

    interface Presenter extends BasePresenter {

        void startProfileActivity(String userName);

        void getQuestion(String threadId);

        void getAnswerDetails(String threadId);

        void destroyInstances();

        void markAsSpam(String threadId);

        /**
         * Here answerPosition is an int, while bookmarkContent and followQuestion take their
         * second argument as a String.
         */
        void deleteThread(String threadId, int answerPosition);

        void bookmarkContent(String threadId, String contentTypeId, String contentType);

        /**
         * Both the accept status and the vote value are plain Strings, so the interface itself
         * sets no range of allowed values.
         */
        void acceptAnswer(String answerId, String acceptStatus);

        void followQuestion(String threadId, String followStatus);

        void postReply(String postId, String message, String parentId, String subject);

        void vote(String contentId, String vote);

        void closeThread(String threadId);

        void retryLoadData(String threadId);

        void increaseAdsViewCount(int adId);

    }
}
