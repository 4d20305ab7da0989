package com.welderio.travel_module_new.models;

/**
 * Body of flight-checkout, as FlightsApi.getFlightCheckout parses it with Gson. No built code
 * reads it yet, so it has no members.
 */
public class FlightCheckoutResponse {
}
