/*
 * Declares the registration screen: the presenter resolves an address from coordinates, a place id
 * or a zip code with country code, lists countries and a country's cities, and registers a User,
 * while the view reports field errors and shows countries, AddressComponent items and the resolved
 * country, state and city.
 */
package com.norravan.csharpcorner.views.contracts;

import com.norravan.csharpcorner.BasePresenter;
import com.norravan.csharpcorner.BaseView;
import com.norravan.csharpcorner.views.models.AddressComponent;
import com.norravan.csharpcorner.views.models.Countries;
import com.norravan.csharpcorner.views.models.User;

import java.util.List;

public interface RegistrationContract {

    interface Presenter extends BasePresenter {

        /**
         * Takes raw latitude and longitude as doubles rather than a Location object.
         */
        void getAddressFromLatLng(double latitude, double longitude);

        void getPlaceDetails(String placeId);

        void destroyInstances();

        void getCountries();

        void registerUser(User userData);

        void getCitiesList(String countryCode);

        /**
         * zipCode and countryCode are two Strings in that order.
         */
        void getPlaceDetailByZipCode(String zipCode, String countryCode);

    }

    interface View extends BaseView<Presenter> {

        void showEmailEmptyError();

        void showInvalidEmailError();

        void showPasswordEmptyError();

        void showInvalidPasswordError();

        void showPasswordMismatchedError();

        void showConfirmPasswordEmptyError();

        void showFirstNameEmptyError();

        void showNetworkErrorSnackBar();

        void finishActivity(String message);

        void showCountries(List<Countries> countries);

        /**
         * showStates and showCities take no lists, unlike showCountries.
         */
        void showStates();

        void showCities();

        void showCountryEmptyError();

        void showZipCodeEmptyError();

        /**
         * Receives country, state and city in that order.
         */
        void setAddressDetail(String country, String state, String city);

        void showPlaceDetails(List<AddressComponent> addressComponents);
    }
}
