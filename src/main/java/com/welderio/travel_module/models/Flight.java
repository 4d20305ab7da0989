/*
 * Holds one flight search result with an out leg and an in leg, filled either from a JSON result
 * object or from a Parcel. The JSON constructor copies each known key into a String field, and
 * keeps up to four segment objects per leg as raw JSON text. getInFlightSegments and
 * getOutFlightSegments parse that text into FlightsSegment lists on every call. When nothing
 * parses, each falls back to a single segment built from the flat leg fields. writeToParcel and
 * the Parcel constructor move all 51 fields in one fixed order, so both must always change
 * together.
 */
package com.welderio.travel_module.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class Flight implements Parcelable {
    /**
     * Raw text of the lowest_fare key, or null when the key is absent; it is kept as text and
     * nothing in this class turns it into a number.
     */
    private String lowestFare;

    /**
     * Flat summary of the out leg, each read with a null fallback; getOutFlightSegments copies all
     * nine of these, plus out_flight_number, into one segment when no out segment text parses.
     */
    private String outCarrierCode;
    private String outDepartTime;
    private String outDepartStationInfo;
    private String outArrivalTime;
    private String outArrivalStationInfo;
    private String outDuration;
    private String outStops;
    private String outBaggage;
    private String outCabinClassName;

    /**
     * Flat summary of the in leg, read the same way; getInFlightSegments uses these nine fields,
     * plus in_flight_number, for its single fallback segment.
     */
    private String inCarrierCode;
    private String inDepartTime;
    private String inDepartStationInfo;
    private String inArrivalTime;
    private String inArrivalStationInfo;
    private String inDuration;
    private String inStops;
    private String inBaggage;
    private String inCabinClassName;

    /**
     * Raw JSON text of up to four in segments, stored as strings so they pass through the Parcel
     * with writeString; a null slot is skipped when the segment list is built.
     */
    private String inSegments0;
    private String inSegments1;
    private String inSegments2;
    private String inSegments3;

    /**
     * Out-leg counterparts of the in segment slots, with the same null-means-skip rule in
     * getOutFlightSegments.
     */
    private String outSegments0;
    private String outSegments1;
    private String outSegments2;
    private String outSegments3;

    /**
     * Station id and name for each end of the out leg, read with plain optString so they are not
     * null after a successful parse; the fallback segment does not use them.
     */
    private String outDepartStationId;
    private String outDepartStationName;
    private String outArrivalStationId;
    private String outArrivalStationName;

    /**
     * Same station id and name pair for the in leg, also never read by the fallback segment.
     */
    private String inDepartStationId;
    private String inDepartStationName;
    private String inArrivalStationId;
    private String inArrivalStationName;
    /**
     * Further result attributes copied as they are with plain optString; of these only
     * in_flight_number and out_flight_number feed the fallback segments, and the rest are reached
     * only through getters and the Parcel.
     */
    private String out_booking_class;
    private String in_flight_number;
    private String out_carrier_info;
    private String in_carrier_id;
    private String in_booking_class;
    private String fare_type;
    private String in_avail_string;
    private String in_aircraft;
    private String in_carrier_info;
    private String context_id;
    private String lowest_fare_agent_id;
    private String out_flight_number;
    private String usd_price;
    private String out_avail_string;
    private String out_aircraft;
    private String record_set;

    /**
     * Fields read with a null fallback are required and fields read with plain optString are
     * optional. A missing required key leaves only that field null; every other field, including
     * all segment fields, is still read.
     */
    public Flight(JSONObject jsonObject) {
        // The whole body shares one try block, so a null jsonObject throws on the very first read,
        // is caught and printed, and leaves every field null.
        try {
            // optString stores non-string values in their string form, so a numeric fare such as
            // 123.4 is kept as the text "123.4".
            lowestFare = jsonObject.optString("lowest_fare", null);
            outDepartTime = jsonObject.optString("out_depart_time", null);
            outDepartStationInfo = jsonObject.optString("out_depart_station_info", null);
            // Without a fallback argument optString returns an empty string for an absent key, so
            // these station fields differ from the neighbouring info fields in never ending up
            // null here.
            outDepartStationId = jsonObject.optString("out_depart_station_id");
            outDepartStationName = jsonObject.optString("out_depart_station_name");
            outCarrierCode = jsonObject.optString("out_carrier_code", null);
            outArrivalTime = jsonObject.optString("out_arrival_time", null);
            outArrivalStationInfo = jsonObject.optString("out_arrival_station_info", null);
            outArrivalStationId = jsonObject.optString("out_arrival_station_id");
            outArrivalStationName = jsonObject.optString("out_arrival_station_name");
            outDuration = jsonObject.optString("out_duration", null);
            outStops = jsonObject.optString("out_stops", null);
            outBaggage = jsonObject.optString("out_baggage", null);
            outCabinClassName = jsonObject.optString("out_cabin_class_name", null);

            inCarrierCode = jsonObject.optString("in_carrier_code", null);
            inDepartTime = jsonObject.optString("in_depart_time", null);
            inDepartStationInfo = jsonObject.optString("in_depart_station_info", null);
            inDepartStationId = jsonObject.optString("in_depart_station_id");
            inDepartStationName = jsonObject.optString("in_depart_station_name");
            inArrivalTime = jsonObject.optString("in_arrival_time", null);
            inArrivalStationInfo = jsonObject.optString("in_arrival_station_info", null);
            inArrivalStationId = jsonObject.optString("in_arrival_station_id");
            inArrivalStationName = jsonObject.optString("in_arrival_station_name");
            inDuration = jsonObject.optString("in_duration", null);
            inStops = jsonObject.optString("in_stops", null);
            inBaggage = jsonObject.optString("in_baggage", null);
            inCabinClassName = jsonObject.optString("in_cabin_class_name", null);
            out_booking_class = jsonObject.optString("out_booking_class");
            in_flight_number = jsonObject.optString("in_flight_number");
            out_carrier_info = jsonObject.optString("out_carrier_info");
            in_carrier_id = jsonObject.optString("in_carrier_id");
            in_booking_class = jsonObject.optString("in_booking_class");
            fare_type = jsonObject.optString("fare_type");
            in_avail_string = jsonObject.optString("in_avail_string");
            in_aircraft = jsonObject.optString("in_aircraft");
            in_carrier_info = jsonObject.optString("in_carrier_info");
            context_id = jsonObject.optString("context_id");
            lowest_fare_agent_id = jsonObject.optString("lowest_fare_agent_id");
            out_flight_number = jsonObject.optString("out_flight_number");
            // Kept as text like lowestFare; nothing here converts or compares the two price
            // fields.
            usd_price = jsonObject.optString("usd_price");
            out_avail_string = jsonObject.optString("out_avail_string");
            out_aircraft = jsonObject.optString("out_aircraft");
            record_set = jsonObject.optString("record_set");

            // A nested segment object comes back from optString as its JSON text, and an empty
            // object becomes "{}"; that case leaves the field null so the segment getters skip the
            // slot.
            if (!jsonObject.optString("in_segments0").equals("{}")) {
                inSegments0 = jsonObject.optString("in_segments0");
            }
            if (!jsonObject.optString("in_segments1").equals("{}")) {
                inSegments1 = jsonObject.optString("in_segments1");
            }
            if (!jsonObject.optString("in_segments2").equals("{}")) {
                inSegments2 = jsonObject.optString("in_segments2");
            }
            if (!jsonObject.optString("in_segments3").equals("{}")) {
                inSegments3 = jsonObject.optString("in_segments3");
            }

            // Each of the eight slots is tested on its own, so an empty slot 1 does not stop slot
            // 2 from being stored.
            if (!jsonObject.optString("out_segments0").equals("{}")) {
                outSegments0 = jsonObject.optString("out_segments0");
            }
            if (!jsonObject.optString("out_segments1").equals("{}")) {
                outSegments1 = jsonObject.optString("out_segments1");
            }
            if (!jsonObject.optString("out_segments2").equals("{}")) {
                outSegments2 = jsonObject.optString("out_segments2");
            }
            if (!jsonObject.optString("out_segments3").equals("{}")) {
                outSegments3 = jsonObject.optString("out_segments3");
            }


        } catch (Exception e) {
            // Failures are only printed; the object stays usable with whatever fields were set
            // before the exception.
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh list on every call by parsing the stored in segment text in slot order 0 to
     * 3, so a value set through setInSegments0 to setInSegments3 shows up on the next call.
     * Example: slots 0 and 2 set with 1 and 3 null gives two segments, ordered 0 then 2.
     */
    public ArrayList<FlightsSegment> getInFlightSegments() {
        ArrayList<FlightsSegment> inFlightSegments = new ArrayList<>();
        try {
            // All four parses share one try: if slot 1 holds text that is not a JSON object, the
            // segment from slot 0 stays in the list while slots 2 and 3 are never tried.
            if (inSegments0 != null) {
                // false is passed for every in segment, while getOutFlightSegments passes true for
                // every out segment.
                inFlightSegments.add(new FlightsSegment(new JSONObject(inSegments0), false));

            }
            if (inSegments1 != null) {
                inFlightSegments.add(new FlightsSegment(new JSONObject(inSegments1), false));
            }
            if (inSegments2 != null) {
                inFlightSegments.add(new FlightsSegment(new JSONObject(inSegments2), false));
            }
            if (inSegments3 != null) {
                inFlightSegments.add(new FlightsSegment(new JSONObject(inSegments3), false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only when no slot parsed; one segment is assembled from the flat in-leg fields, so
        // the returned list has at least one entry.
        if (inFlightSegments.size() <= 0) {
            FlightsSegment segment = new FlightsSegment();
            segment.setArrival(inArrivalStationInfo);
            segment.setDeparture(inDepartStationInfo);
            segment.setCarrierCode(inCarrierCode);
            // The flight number is in_flight_number, read with plain optString, while the other
            // values set here were read with a null fallback.
            segment.setFlightNumber(in_flight_number);
            segment.setDepartureDateTime(inDepartTime);
            segment.setArrivalDateTime(inArrivalTime);
            segment.setFreeBaggageAllowance(inBaggage);
            segment.setCabinClassName(inCabinClassName);
            segment.setNumberOfStops(inStops);
            segment.setDuration(inDuration);
            inFlightSegments.add(segment);
        }
        return inFlightSegments;
    }

    /**
     * Mirror of getInFlightSegments over the out slots and out-leg fields, passing true to every
     * parsed segment.
     */
    public ArrayList<FlightsSegment> getOutFlightSegments() {
        ArrayList<FlightsSegment> outFlightSegments = new ArrayList<>();
        // As in the in-leg method, the first slot that fails to parse ends parsing; earlier
        // segments are kept, and the fallback is skipped whenever at least one was added.
        try {
            if (outSegments0 != null) {
                outFlightSegments.add(new FlightsSegment(new JSONObject(outSegments0), true));

            }

            if (outSegments1 != null) {
                outFlightSegments.add(new FlightsSegment(new JSONObject(outSegments1), true));
            }
            if (outSegments2 != null) {
                outFlightSegments.add(new FlightsSegment(new JSONObject(outSegments2), true));
            }
            if (outSegments3 != null) {
                outFlightSegments.add(new FlightsSegment(new JSONObject(outSegments3), true));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Single fallback segment from outCarrierCode, out_flight_number and the other flat
        // out-leg fields, used when no out slot produced a segment.
        if (outFlightSegments.size() <= 0) {
            FlightsSegment segment = new FlightsSegment();
            segment.setArrival(outArrivalStationInfo);
            segment.setDeparture(outDepartStationInfo);
            segment.setCarrierCode(outCarrierCode);
            segment.setFlightNumber(out_flight_number);
            segment.setDepartureDateTime(outDepartTime);
            segment.setArrivalDateTime(outArrivalTime);
            segment.setFreeBaggageAllowance(outBaggage);
            segment.setCabinClassName(outCabinClassName);
            segment.setNumberOfStops(outStops);
            segment.setDuration(outDuration);
            outFlightSegments.add(segment);
        }

        return outFlightSegments;
    }

    /**
     * Restores fields in exactly the order writeToParcel writes them; the Parcel stores the
     * strings without names, so a field added, removed or moved in one method but not the other
     * shifts every later value into the wrong field.
     */
    protected Flight(Parcel in) {
        lowestFare = in.readString();
        outCarrierCode = in.readString();
        outDepartTime = in.readString();
        outDepartStationInfo = in.readString();
        outArrivalTime = in.readString();
        outArrivalStationInfo = in.readString();
        outDuration = in.readString();
        outStops = in.readString();
        outBaggage = in.readString();
        outCabinClassName = in.readString();
        inCarrierCode = in.readString();
        inDepartTime = in.readString();
        inDepartStationInfo = in.readString();
        inArrivalTime = in.readString();
        inArrivalStationInfo = in.readString();
        inDuration = in.readString();
        inStops = in.readString();
        inBaggage = in.readString();
        inCabinClassName = in.readString();
        // Segment text is restored raw, and readString returns null where null was written, so
        // empty slots stay empty and are parsed again only when a segment getter runs.
        inSegments0 = in.readString();
        inSegments1 = in.readString();
        inSegments2 = in.readString();
        inSegments3 = in.readString();
        outSegments0 = in.readString();
        outSegments1 = in.readString();
        outSegments2 = in.readString();
        outSegments3 = in.readString();
        outDepartStationId = in.readString();
        outDepartStationName = in.readString();
        outArrivalStationId = in.readString();
        outArrivalStationName = in.readString();
        inDepartStationId = in.readString();
        inDepartStationName = in.readString();
        inArrivalStationId = in.readString();
        inArrivalStationName = in.readString();
        out_booking_class = in.readString();
        in_flight_number = in.readString();
        out_carrier_info = in.readString();
        in_carrier_id = in.readString();
        in_booking_class = in.readString();
        fare_type = in.readString();
        in_avail_string = in.readString();
        in_aircraft = in.readString();
        in_carrier_info = in.readString();
        context_id = in.readString();
        lowest_fare_agent_id = in.readString();
        out_flight_number = in.readString();
        usd_price = in.readString();
        out_avail_string = in.readString();
        out_aircraft = in.readString();
        record_set = in.readString();
    }

    public String getLowestFare() {
        return lowestFare;
    }

    public void setLowestFare(String lowestFare) {
        this.lowestFare = lowestFare;
    }

    public String getOutCarrierCode() {
        return outCarrierCode;
    }

    public void setOutCarrierCode(String outCarrierCode) {
        this.outCarrierCode = outCarrierCode;
    }

    public String getOutDepartTime() {
        return outDepartTime;
    }

    public void setOutDepartTime(String outDepartTime) {
        this.outDepartTime = outDepartTime;
    }

    public String getOutDepartStationInfo() {
        return outDepartStationInfo;
    }

    public void setOutDepartStationInfo(String outDepartStationInfo) {
        this.outDepartStationInfo = outDepartStationInfo;
    }

    public String getOutArrivalTime() {
        return outArrivalTime;
    }

    public void setOutArrivalTime(String outArrivalTime) {
        this.outArrivalTime = outArrivalTime;
    }

    public String getOutArrivalStationInfo() {
        return outArrivalStationInfo;
    }

    public void setOutArrivalStationInfo(String outArrivalStationInfo) {
        this.outArrivalStationInfo = outArrivalStationInfo;
    }

    public String getOutDuration() {
        return outDuration;
    }

    public void setOutDuration(String outDuration) {
        this.outDuration = outDuration;
    }

    public String getOutStops() {
        return outStops;
    }

    public void setOutStops(String outStops) {
        this.outStops = outStops;
    }

    public String getInCarrierCode() {
        return inCarrierCode;
    }

    public void setInCarrierCode(String inCarrierCode) {
        this.inCarrierCode = inCarrierCode;
    }

    public String getInDepartTime() {
        return inDepartTime;
    }

    public void setInDepartTime(String inDepartTime) {
        this.inDepartTime = inDepartTime;
    }

    public String getInDepartStationInfo() {
        return inDepartStationInfo;
    }

    public void setInDepartStationInfo(String inDepartStationInfo) {
        this.inDepartStationInfo = inDepartStationInfo;
    }

    public String getInArrivalTime() {
        return inArrivalTime;
    }

    public void setInArrivalTime(String inArrivalTime) {
        this.inArrivalTime = inArrivalTime;
    }

    public String getInArrivalStationInfo() {
        return inArrivalStationInfo;
    }

    public void setInArrivalStationInfo(String inArrivalStationInfo) {
        this.inArrivalStationInfo = inArrivalStationInfo;
    }

    public String getInDuration() {
        return inDuration;
    }

    public void setInDuration(String inDuration) {
        this.inDuration = inDuration;
    }

    public String getInStops() {
        return inStops;
    }

    public void setInStops(String inStops) {
        this.inStops = inStops;
    }

    public String getOutDepartStationId() {
        return outDepartStationId;
    }

    public void setOutDepartStationId(String outDepartStationId) {
        this.outDepartStationId = outDepartStationId;
    }

    public String getOutDepartStationName() {
        return outDepartStationName;
    }

    public void setOutDepartStationName(String outDepartStationName) {
        this.outDepartStationName = outDepartStationName;
    }

    public String getOutArrivalStationId() {
        return outArrivalStationId;
    }

    public void setOutArrivalStationId(String outArrivalStationId) {
        this.outArrivalStationId = outArrivalStationId;
    }

    public String getOutArrivalStationName() {
        return outArrivalStationName;
    }

    public void setOutArrivalStationName(String outArrivalStationName) {
        this.outArrivalStationName = outArrivalStationName;
    }

    public String getOutBaggage() {
        return outBaggage;
    }

    public void setOutBaggage(String outBaggage) {
        this.outBaggage = outBaggage;
    }

    public String getOutCabinClassName() {
        return outCabinClassName;
    }

    public void setOutCabinClassName(String outCabinClassName) {
        this.outCabinClassName = outCabinClassName;
    }

    public String getInDepartStationId() {
        return inDepartStationId;
    }

    public void setInDepartStationId(String inDepartStationId) {
        this.inDepartStationId = inDepartStationId;
    }

    public String getInDepartStationName() {
        return inDepartStationName;
    }

    public void setInDepartStationName(String inDepartStationName) {
        this.inDepartStationName = inDepartStationName;
    }

    public String getInArrivalStationId() {
        return inArrivalStationId;
    }

    public void setInArrivalStationId(String inArrivalStationId) {
        this.inArrivalStationId = inArrivalStationId;
    }

    public String getInArrivalStationName() {
        return inArrivalStationName;
    }

    public void setInArrivalStationName(String inArrivalStationName) {
        this.inArrivalStationName = inArrivalStationName;
    }

    /**
     * Returns the raw JSON text of in slot 0, or null when the slot was empty.
     */
    public String getInSegments0() {
        return inSegments0;
    }

    /**
     * Takes JSON object text or null; text that does not parse makes getInFlightSegments stop at
     * this slot and drop the slots after it.
     */
    public void setInSegments0(String inSegments0) {
        this.inSegments0 = inSegments0;
    }

    public String getInSegments1() {
        return inSegments1;
    }

    public void setInSegments1(String inSegments1) {
        this.inSegments1 = inSegments1;
    }

    public String getInSegments2() {
        return inSegments2;
    }

    public void setInSegments2(String inSegments2) {
        this.inSegments2 = inSegments2;
    }

    public String getInSegments3() {
        return inSegments3;
    }

    public void setInSegments3(String inSegments3) {
        this.inSegments3 = inSegments3;
    }

    /**
     * Returns the raw JSON text of out slot 0, or null when the slot was empty.
     */
    public String getOutSegments0() {
        return outSegments0;
    }

    /**
     * Same rule as the in slots: JSON object text or null, since getOutFlightSegments stops
     * parsing at the first slot that fails.
     */
    public void setOutSegments0(String outSegments0) {
        this.outSegments0 = outSegments0;
    }

    public String getOutSegments1() {
        return outSegments1;
    }

    public void setOutSegments1(String outSegments1) {
        this.outSegments1 = outSegments1;
    }

    public String getOutSegments2() {
        return outSegments2;
    }

    public void setOutSegments2(String outSegments2) {
        this.outSegments2 = outSegments2;
    }

    public String getOutSegments3() {
        return outSegments3;
    }

    public void setOutSegments3(String outSegments3) {
        this.outSegments3 = outSegments3;
    }

    public String getOut_booking_class() {
        return out_booking_class;
    }

    public void setOut_booking_class(String out_booking_class) {
        this.out_booking_class = out_booking_class;
    }

    public String getIn_flight_number() {
        return in_flight_number;
    }

    public void setIn_flight_number(String in_flight_number) {
        this.in_flight_number = in_flight_number;
    }

    public String getOut_carrier_info() {
        return out_carrier_info;
    }

    public void setOut_carrier_info(String out_carrier_info) {
        this.out_carrier_info = out_carrier_info;
    }

    public String getIn_carrier_id() {
        return in_carrier_id;
    }

    public void setIn_carrier_id(String in_carrier_id) {
        this.in_carrier_id = in_carrier_id;
    }

    public String getIn_booking_class() {
        return in_booking_class;
    }

    public void setIn_booking_class(String in_booking_class) {
        this.in_booking_class = in_booking_class;
    }

    public String getFare_type() {
        return fare_type;
    }

    public void setFare_type(String fare_type) {
        this.fare_type = fare_type;
    }

    public String getIn_avail_string() {
        return in_avail_string;
    }

    public void setIn_avail_string(String in_avail_string) {
        this.in_avail_string = in_avail_string;
    }

    public String getIn_aircraft() {
        return in_aircraft;
    }

    public void setIn_aircraft(String in_aircraft) {
        this.in_aircraft = in_aircraft;
    }

    public String getIn_carrier_info() {
        return in_carrier_info;
    }

    public void setIn_carrier_info(String in_carrier_info) {
        this.in_carrier_info = in_carrier_info;
    }

    public String getContext_id() {
        return context_id;
    }

    public void setContext_id(String context_id) {
        this.context_id = context_id;
    }

    public String getLowest_fare_agent_id() {
        return lowest_fare_agent_id;
    }

    public void setLowest_fare_agent_id(String lowest_fare_agent_id) {
        this.lowest_fare_agent_id = lowest_fare_agent_id;
    }

    public String getOut_flight_number() {
        return out_flight_number;
    }

    public void setOut_flight_number(String out_flight_number) {
        this.out_flight_number = out_flight_number;
    }

    public String getUsd_price() {
        return usd_price;
    }

    public void setUsd_price(String usd_price) {
        this.usd_price = usd_price;
    }

    public String getOut_avail_string() {
        return out_avail_string;
    }

    public void setOut_avail_string(String out_avail_string) {
        this.out_avail_string = out_avail_string;
    }

    public String getOut_aircraft() {
        return out_aircraft;
    }

    public void setOut_aircraft(String out_aircraft) {
        this.out_aircraft = out_aircraft;
    }

    public String getRecord_set() {
        return record_set;
    }

    public void setRecord_set(String record_set) {
        this.record_set = record_set;
    }

    /**
     * Unlike every other field, inBaggage and inCabinClassName have no setter, so they hold what
     * the JSON or Parcel constructor gave them.
     */
    public String getInBaggage() {
        return inBaggage;
    }

    public String getInCabinClassName() {
        return inCabinClassName;
    }

    /**
     * Android reads this static CREATOR field to rebuild a Flight from a Parcel; createFromParcel
     * hands the Parcel to the protected constructor above.
     */
    public static final Creator<Flight> CREATOR = new Creator<Flight>() {
        @Override
        public Flight createFromParcel(Parcel in) {
            return new Flight(in);
        }

        @Override
        public Flight[] newArray(int size) {
            // Used by the framework to size arrays of Flight; every entry starts as null.
            return new Flight[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors inside the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 51 fields as strings in the order the Parcel constructor reads them; the flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lowestFare);
        dest.writeString(outCarrierCode);
        dest.writeString(outDepartTime);
        dest.writeString(outDepartStationInfo);
        dest.writeString(outArrivalTime);
        dest.writeString(outArrivalStationInfo);
        dest.writeString(outDuration);
        dest.writeString(outStops);
        dest.writeString(outBaggage);
        dest.writeString(outCabinClassName);
        dest.writeString(inCarrierCode);
        dest.writeString(inDepartTime);
        dest.writeString(inDepartStationInfo);
        dest.writeString(inArrivalTime);
        dest.writeString(inArrivalStationInfo);
        dest.writeString(inDuration);
        dest.writeString(inStops);
        dest.writeString(inBaggage);
        dest.writeString(inCabinClassName);
        // Segment slots are written unparsed, so the rebuilt Flight parses the same text again
        // when its segment getters are called.
        dest.writeString(inSegments0);
        dest.writeString(inSegments1);
        dest.writeString(inSegments2);
        dest.writeString(inSegments3);
        dest.writeString(outSegments0);
        dest.writeString(outSegments1);
        dest.writeString(outSegments2);
        dest.writeString(outSegments3);
        dest.writeString(outDepartStationId);
        dest.writeString(outDepartStationName);
        dest.writeString(outArrivalStationId);
        dest.writeString(outArrivalStationName);
        dest.writeString(inDepartStationId);
        dest.writeString(inDepartStationName);
        dest.writeString(inArrivalStationId);
        dest.writeString(inArrivalStationName);
        dest.writeString(out_booking_class);
        dest.writeString(in_flight_number);
        dest.writeString(out_carrier_info);
        dest.writeString(in_carrier_id);
        dest.writeString(in_booking_class);
        dest.writeString(fare_type);
        dest.writeString(in_avail_string);
        dest.writeString(in_aircraft);
        dest.writeString(in_carrier_info);
        dest.writeString(context_id);
        dest.writeString(lowest_fare_agent_id);
        dest.writeString(out_flight_number);
        dest.writeString(usd_price);
        dest.writeString(out_avail_string);
        dest.writeString(out_aircraft);
        dest.writeString(record_set);
    }
}
