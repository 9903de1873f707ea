/*
 * Pairs a presenter and a view for editing personal details. The presenter takes a
 * GeneralSetting.GeneralInformation to update and requests the education and country lists. The
 * view receives the loaded GeneralSetting, those two lists, and the empty, progress and
 * network-error states. The presenter declares retryLoadData next to loadData, and also
 * destroyInstances.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.EducationData;
import com.norravan.csharpcorner.views.models.GeneralSetting;

import java.util.List;

public interface EditPersonalInfoContract {

    interface Presenter extends BasePresenter {
        void updatePersonalInfo(GeneralSetting.GeneralInformation personalInfo);
        void showNetworkError();
        void retryLoadData();
        void getEducationList();
        void getCountries();
        void loadData();
        void destroyInstances();
    }

    interface View extends BaseView<Presenter>{
        void showPersonalData(GeneralSetting generalSetting);
        void updateFinish();
        void showCountries(List<Countries> countries);
        void showEducationData(List<EducationData> educations);
        void showNetworkErrorSnackBar();
        boolean isActive();
        void showEmptyProgress();
        void showEmptyView(boolean isVisible);
    }
}
