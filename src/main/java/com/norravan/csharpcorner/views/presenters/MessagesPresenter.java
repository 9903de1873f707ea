/*
 * Loads the user's message list through a repository and passes the results to a view, either as a
 * plain load or as a refresh that first clears the local list and marks the repository cache
 * dirty. Each load builds a callback whose four outcomes decide the progress indicator, the empty
 * view and the messages shown, and each outcome returns early if the view is gone or inactive.
 * Loaded messages go from the callback straight to the view. mMessagesList is only ever cleared
 * here, never filled.
 */
package com.norravan.csharpcorner.views.presenters;

import com.norravan.csharpcorner.data.MessageDataModel;
import com.norravan.csharpcorner.data.source.MessageListDataSource;
import com.norravan.csharpcorner.data.source.MessageListRepository;
import com.norravan.csharpcorner.views.contracts.MessagesContract;

import java.util.ArrayList;
import java.util.List;

public class MessagesPresenter implements MessagesContract.Presenter {

    private MessagesContract.View mView;
    /**
     * Used only to push an empty list to the view, from clear, and to be emptied by
     * refreshMessages.
     */
    private List<MessageDataModel> mMessagesList = new ArrayList<>();
    private MessageListRepository mMessageRepository;

    public MessagesPresenter(MessageListRepository messageRepository, MessagesContract.View mView) {
        this.mView = mView;
        this.mMessageRepository = messageRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMessages() {

        // Unlike refreshMessages, this does not return after the snackbar, so the repository is
        // still asked for data.
        if(!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
        }

        MessageListDataSource.LoadMessageListCallback loadMessageListCallback = new MessageListDataSource.LoadMessageListCallback() {
            @Override
            public void onMessageListLoaded(List<MessageDataModel> messages) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                // The empty view is hidden before the messages are shown, in case an earlier load
                // had left it visible.
                mView.showEmptyView(false);
                mView.hideProgress();
                mView.showMessages(messages);
            }

            @Override
            public void onDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showEmptyView(true);
            }

            @Override
            public void onServerDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showEmptyView(true);
            }

            // An error hides both progress and the empty view and shows no error state of its own.
            @Override
            public void onError(String errorText) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showEmptyView(false);
            }
        };
        // Progress is shown before the repository call, and all four callbacks above hide it.
        mView.showProgress();
        // The second argument is false here but true in refreshMessages. Refresh also marks the
        // cache dirty first.
        mMessageRepository.getLatestData(loadMessageListCallback, false);
    }

    @Override
    public void loadMoreMessages() {
        // not in use
    }

    @Override
    public void deleteAllMessages() {
        // Delegates to the repository only. The view is not told, so messages on screen stay until
        // the next load or clear.
        mMessageRepository.deleteAllMessageListData();
    }

    @Override
    public void startProfileActivity(String userName) {
        mView.showUserProfileActivity(userName);
    }

    @Override
    public void clear() {
        mMessagesList.clear();
        // The view receives the now-empty list, which blanks the messages shown.
        mView.showMessages(mMessagesList);
    }

    @Override
    public void refreshMessages() {
        // Offline, a refresh stops here and leaves the list and the cache as they are.
        if (!mView.isNetworkConnected()) {
            mView.showNetworkErrorSnackBar();
            return;
        }

        // The order is: the local list is cleared, the cache is marked dirty, and then the request
        // is made with true. Stored data is replaced by the repository only once the new set
        // arrives, so a failed refresh keeps it.
        mMessagesList.clear();
        // refreshMessages never calls showProgress. Of these callbacks, only
        // onServerDataNotAvailable hides progress.
        MessageListDataSource.LoadMessageListCallback loadMessageListCallback = new MessageListDataSource.LoadMessageListCallback() {
            @Override
            public void onMessageListLoaded(List<MessageDataModel> messages) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showMessages(messages);
                mView.showEmptyView(false);
            }

            @Override
            public void onDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showEmptyView(true);
            }

            @Override
            public void onServerDataNotAvailable() {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                mView.showEmptyView(true);
            }

            @Override
            public void onError(String errorText) {
                if (mView == null) {
                    return;
                }
                if (!mView.isActive()) {
                    return;
                }
                mView.showEmptyView(false);
            }
        };
        mMessageRepository.makeCacheDirty();
        mMessageRepository.getLatestData(loadMessageListCallback, true);
    }

}
