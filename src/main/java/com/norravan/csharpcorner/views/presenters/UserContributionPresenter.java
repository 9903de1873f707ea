/*
 * Shows a member's contribution totals and contribution list on the view. showMemberDetail copies
 * eleven totals from the first member-detail entry into a fixed-order array and hands it to the
 * view's grid, or shows the empty view when no model is given. showContributions passes its list
 * straight to the view. Both do nothing once destroyInstances has cleared the view.
 */
package com.norravan.csharpcorner.views.presenters;

import com.norravan.csharpcorner.views.contracts.UserContributionContract;
import com.norravan.csharpcorner.views.models.MemberDataModel;

import java.util.List;

public class UserContributionPresenter implements UserContributionContract.Presenter {

    private UserContributionContract.View mView;
    /**
     * One slot per total, filled by setUpMemberDetail. The view receives this same array every
     * time, so the slot order is what the grid relies on.
     */
    private int[] mContributionCounts = new int[11];

    public UserContributionPresenter(UserContributionContract.View view) {
        mView = view;
    }

    @Override
    public void showMemberDetail(MemberDataModel model) {

        if (mView != null && mView.isActive()) {

            if (model != null) {


                // Reads only the first member-detail entry, so the list must hold at least one.
                setUpMemberDetail(model.getMemberDetail().get(0));
                mView.setUpMemberDetailGrid(mContributionCounts);
                mView.hideEmptyView();

            } else {
                mView.showEmptyView();
            }

        }
    }

    @Override
    public void start() {


    }

    @Override
    public void destroyInstances() {
        mView = null;
    }


    @Override
    public void showContributions(List<MemberDataModel.Contributions> data) {

        // Unlike showMemberDetail, this checks only for a cleared view, not whether it is active.
        if(mView == null) {
            return;
        }

        mView.setUpContributionsGrid(data);

    }

    /**
     * Fixed order: articles at index 0, discussions at index 10. Changing it changes which count
     * appears in each grid cell.
     */
    private void setUpMemberDetail(MemberDataModel.MemberDetail memberDetail) {
        mContributionCounts[0] = memberDetail.getTotalArticles();
        mContributionCounts[1] = memberDetail.getTotalVideoArticles();
        mContributionCounts[2] = memberDetail.getTotalTutorials();
        mContributionCounts[3] = memberDetail.getTotalBlogs();
        mContributionCounts[4] = memberDetail.getTotalResources();
        mContributionCounts[5] = memberDetail.getTotalNews();
        mContributionCounts[6] = memberDetail.getTotalFeaturedArticle();
        mContributionCounts[7] = memberDetail.getTotalCodeSnippets();
        mContributionCounts[8] = memberDetail.getTotalDownloads();
        mContributionCounts[9] = memberDetail.getTotalInterviewQuestions();
        mContributionCounts[10] = memberDetail.getTotalDiscussions();

    }

}
