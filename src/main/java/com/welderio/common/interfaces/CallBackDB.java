/*
 * Groups single-method callback interfaces, one per value: credential token, login token, User,
 * flight and hotel price rates, skip mode and travel-version flag. Each lets a caller receive the
 * value when the implementer delivers it.
 */
package com.welderio.common.interfaces;

import com.welderio.common.database.User;

public class CallBackDB {

    /**
     * CredentialGetter and TokenGetter both take one String, but they are separate types and so
     * are not interchangeable.
     */
    public interface CredentialGetter {
        void onGetCredential(String token);
    }

    public interface TokenGetter {
        void onGetLoginToken(String token);
    }

    public interface UserGetter {
	void onGetUser(User user);
    }

    public interface FlightPriceRateGetter {
	void onGetFlightPriceRate(double rate);
    }

    public interface HotelPriceRateGetter {
	void onGetHotelPriceRate(double rate);
    }

    public interface SkipModeGetter {
	void onGetSkipMode(boolean skipMode);
    }

    public interface TravelVersionGetter {
        void onGetTravelVersion(boolean isTravelVersion);
    }

}
