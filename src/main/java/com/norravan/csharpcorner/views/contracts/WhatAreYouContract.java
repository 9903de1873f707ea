/*
 * Declares a presenter and view for picking a designation: getAllDesignations pairs with
 * showAllDesignation on the view, and save takes the chosen value as a plain string. Its teardown
 * method is named destroy rather than destroyInstances.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.Designation;

import java.util.List;

public interface WhatAreYouContract {

    interface Presenter extends BasePresenter {

        void getAllDesignations();

        void destroy();

        void save(String designationValue);

    }


    interface View extends BaseView<Presenter> {

        void showAllDesignation(List<Designation> designationList);

        void showNetworkErrorSnackBar();

        boolean isActive();
    }
}
