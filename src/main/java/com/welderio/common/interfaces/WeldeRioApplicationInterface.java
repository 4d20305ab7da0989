/*
 * Declares application operations: six getters that pass their value to a CallBackDB callback
 * instead of returning it, plus hooks for user touches and moving to the login or main activity.
 */
package com.welderio.common.interfaces;

public interface WeldeRioApplicationInterface {

    void getCredential(CallBackDB.CredentialGetter credentialGetter);

    void getLoginToken(CallBackDB.TokenGetter tokenGetter);

    void getUser(CallBackDB.UserGetter userGetter);

    void getFlightPriceRate(CallBackDB.FlightPriceRateGetter flightPriceRateGetter);

    void getHotelPriceRate(CallBackDB.HotelPriceRateGetter hotelPriceRateGetter);

    void getSkipMode(CallBackDB.SkipModeGetter skipModeGetter);

    void onUserTouch();

    void goToLoginActivity();

    void goToMainActivity();
}
