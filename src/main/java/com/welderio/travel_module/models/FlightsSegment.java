/*
 * A plain holder of one segment's text fields. Only the JSON constructor fills them all at once,
 * reading snake_case keys, while the no-argument constructor leaves every field null for the
 * setters to fill. outbound can be set only by the JSON constructor, so a segment built any other
 * way reports false. Times, stops and baggage are kept as the text received, and nothing is parsed
 * or checked.
 */
package com.welderio.travel_module.models;

import org.json.JSONObject;

/**
 * One flight of a leg, as process.js writes it into a Flight's segment slots (or assembled by
 * Flight from the leg summary when a leg has no slots). Times are yyyy-MM-ddTHH:mm:ss.
 */
public class FlightsSegment {
    /**
     * No setter exists; this is false unless the JSON constructor was given true.
     */
    private boolean outbound;
    private String departure;
    private String arrival;
    private String carrierCode;
    private String flightNumber;
    /**
     * Raw text as received; FlightDetailActivity.dateTime shortens it for display.
     */
    private String departureDateTime;
    private String arrivalDateTime;
    private String freeBaggageAllowance;
    private String cabinClassName;
    /**
     * Kept as text, for example "1" or "0", not as a number.
     */
    private String numberOfStops;
    private String duration;

    public FlightsSegment() {
    }

    /**
     * optString returns "" for a missing key, so a segment built from JSON holds "" where one
     * built empty holds null; callers that test for null see these two cases differently.
     */
    public FlightsSegment(JSONObject json, boolean isOutbound) {
        outbound = isOutbound;
        departure = json.optString("departure");
        arrival = json.optString("arrival");
        carrierCode = json.optString("carrier_code");
        flightNumber = json.optString("flight_number");
        departureDateTime = json.optString("departure_date_time");
        arrivalDateTime = json.optString("arrival_date_time");
        freeBaggageAllowance = json.optString("free_baggage_allowance");
        cabinClassName = json.optString("cabin_class_name");
        numberOfStops = json.optString("number_of_stops");
        duration = json.optString("duration");
    }

    public boolean isOutbound() {
        return outbound;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getFreeBaggageAllowance() {
        return freeBaggageAllowance;
    }

    public void setFreeBaggageAllowance(String freeBaggageAllowance) {
        this.freeBaggageAllowance = freeBaggageAllowance;
    }

    public String getCabinClassName() {
        return cabinClassName;
    }

    public void setCabinClassName(String cabinClassName) {
        this.cabinClassName = cabinClassName;
    }

    public String getNumberOfStops() {
        return numberOfStops;
    }

    public void setNumberOfStops(String numberOfStops) {
        this.numberOfStops = numberOfStops;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
