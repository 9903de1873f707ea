/*
 * Declares a presenter and view for a member's contributions. The presenter takes the
 * contributions list and a whole MemberDataModel, but the view's member grid receives only an int
 * array of counts, never the model.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.MemberDataModel;

import java.util.List;

public interface UserContributionContract {

    interface Presenter extends BasePresenter {

        void showContributions(List<MemberDataModel.Contributions> contributions);

        void showMemberDetail(MemberDataModel memberDataModel);

        void destroyInstances();
    }


    interface View extends BaseView<Presenter> {

        boolean isActive();

        void setUpContributionsGrid(List<MemberDataModel.Contributions> contributions);

        void setUpMemberDetailGrid(int[] contributionCounts);

        /**
         * Empty state uses a separate show and hide pair here rather than one boolean method.
         */
        void showEmptyView();

        void hideEmptyView();
    }
}
