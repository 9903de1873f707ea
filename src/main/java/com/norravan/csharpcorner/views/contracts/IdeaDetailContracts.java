/*
 * Declares an idea detail screen. The presenter loads or retries by idea id, votes with an idea id
 * and a vote-type string, and opens profiles by unique name. On success the view gets three
 * separate lists: IdeaDetail.IdeaSearch, supporters and opponents. It also has alert and toast
 * calls.
 */
package com.norravan.csharpcorner.views.contracts;

import com.android.volley.VolleyError;
import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.IdeaDetail;

import java.util.List;

public interface IdeaDetailContracts {

    interface Presenter extends BasePresenter {
        void loadData(String ideaId);
        void retryData(String ideaId);
        void destroyInstances();
        void voteUpDown(String ideaId, String voteType);
        void startProfileActivity(String userUniqueName);
    }

    interface View extends BaseView<Presenter>{
        void showNetworkErrorView(boolean isVisible);
        void showServerErrorView(boolean isVisible);
        void showNetworkErrorSnackBar();
        void loadDataSuccess(List<IdeaDetail.IdeaSearch> ideaDetail, List<IdeaDetail.IdeaSupporters> ideaSupporters, List<IdeaDetail.IdeaOpponents> ideaOpponents);
        /**
         * The view receives the raw VolleyError, so this contract ties the view to the Volley
         * library.
         */
        void loadDataError(VolleyError error);
        boolean isActive();
        /**
         * The vote result reaches the view as an int like count.
         */
        void updateLikeCount(int likeCount);
        void showUserProfileActivity(String userUniqueName);
        void showAlert(String alertMessage);
        void showToast(String toastMessage);
    }
}
