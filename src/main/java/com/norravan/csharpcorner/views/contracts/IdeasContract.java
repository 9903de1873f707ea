/*
 * Declares an idea list with search, paging, voting, posting and detail navigation. The presenter
 * searches by idea type and keyword and posts a title and a description. It opens a detail with
 * the item and its adapter position, and View.showIdeaDetails takes those in the same order. The
 * view also receives Idea.IdeaSearchCount items and single-item updates.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Idea;

import java.util.List;

public interface IdeasContract {
    interface Presenter extends BasePresenter {
        void refresh();
        void loadMoreData();
        void voteUpDown(String ideaId, String voteType);
        void openIdeaDetail(Idea.IdeaSearch idea, int adapterPosition);
        void postNewIdea(String title, String description);
        void searchIdea(String ideaType, String keyword);
    }

    interface View extends BaseView<Presenter>{
        void showIdeas(List<Idea.IdeaSearch> ideas);
        void showIdeaCounts(List<Idea.IdeaSearchCount> searchList);
        void clearList();
        public boolean isActive();
        void showNetworkErrorSnackBar();
        void showServerErrorView(boolean isVisible);
        void showNetworkErrorView(boolean isVisible);
        void updateIdeaList(Idea.IdeaSearch idea);
        /**
         * An empty title and an empty description each have their own error call.
         */
        void showEmptyTitleError();
        void showEmptyDescriptionError();
        void showIdeaDetails(Idea.IdeaSearch idea, int adapterPosition);
        void showContentLoading(boolean isVisible);
        void showToast(String message);
    }
}
