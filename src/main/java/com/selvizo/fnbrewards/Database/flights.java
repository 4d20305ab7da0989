/*
 * Holds one priced round-trip result: text fields for an outbound and an inbound leg, carrier and
 * flight-number lists kept as JSON arrays, and copies of the caller's segment lists. The
 * constructor takes every value at once, and later setters replace single fields. Nothing is
 * validated or parsed, so price, stops and times stay in whatever text form the caller supplied.
 * The custom writeObject and readObject carry the JSON arrays through Java serialization as
 * strings, and the two must handle the same six arrays in the same order.
 */
package com.selvizo.fnbrewards.Database;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One priced itinerary with an outbound leg (o_ fields) and an inbound leg (i_ fields). It is
 * Serializable; the JSONArray fields are transient and written as JSON text, while the segments
 * lists are serialized with it, so they must be serializable too or writing an instance will fail
 * at runtime.
 */
public class flights implements Serializable {
    /**
     * Every value is stored as a string exactly as passed in, including price, stops and
     * durations, so any arithmetic or comparison on them has to parse them first. Any of them may
     * be null, since nothing checks.
     */
    private String price,o_origin,o_destination,o_stops,o_departure,o_arrival,o_duration,i_origin,i_destination,i_stops,
            i_departure,i_arrival,i_duration,o_OriginStation_code,o_DestinationStation_code,
            i_OriginStation_code,i_DestinationStation_code,o_OriginStation_Id,o_DestinationStation_Id,
            i_OriginStation_Id,i_DestinationStation_Id;
    /**
     * These six are skipped by defaultWriteObject and rebuilt in readObject from the text written
     * after the default fields. Adding another JSONArray field means adding it to the arrays list
     * in writeObject and adding a matching readArray call at the same position.
     */
    private transient JSONArray o_carriers,o_operating_carriers,o_flight_numbers,i_carriers,i_operating_carriers,i_flight_numbers;
    /**
     * This position is supplied by the caller and carried with the result. The class only stores
     * and returns it and does not relate it to any list.
     */
    private int index;
    private ArrayList<segments> o_segment_List,i_segment_List;

    /**
     * The station id and code fields are held apart from the origin and destination text, so
     * setting one does not update the others.
     */
    public String getO_OriginStation_Id() {
        return o_OriginStation_Id;
    }

    public void setO_OriginStation_Id(String o_OriginStation_Id) {
        this.o_OriginStation_Id = o_OriginStation_Id;
    }

    public String getO_DestinationStation_Id() {
        return o_DestinationStation_Id;
    }

    public void setO_DestinationStation_Id(String o_DestinationStation_Id) {
        this.o_DestinationStation_Id = o_DestinationStation_Id;
    }

    public String getI_OriginStation_Id() {
        return i_OriginStation_Id;
    }

    public void setI_OriginStation_Id(String i_OriginStation_Id) {
        this.i_OriginStation_Id = i_OriginStation_Id;
    }

    public String getI_DestinationStation_Id() {
        return i_DestinationStation_Id;
    }

    public void setI_DestinationStation_Id(String i_DestinationStation_Id) {
        this.i_DestinationStation_Id = i_DestinationStation_Id;
    }

    public flights(String price, String o_origin, String o_destination, String o_stops, JSONArray o_carriers,
                   String o_departure, String o_arrival, String o_duration, JSONArray o_operating_carriers, JSONArray o_flight_numbers,
                   String i_origin, String i_destination, String i_stops, JSONArray i_carriers,
                   String i_departure, String i_arrival, String i_duration, JSONArray i_operating_carriers, JSONArray i_flight_numbers,
                   String o_OriginStation_code,String o_OriginStation_Id,String o_DestinationStation_code,
                   String o_DestinationStation_Id,String i_OriginStation_code,String i_OriginStation_Id,
                   String i_DestinationStation_code, String i_DestinationStation_Id,ArrayList<segments> o_segments
                            ,ArrayList<segments> i_segments ,int index) {
        this.price = price;
        this.o_origin = o_origin;
        this.o_destination = o_destination;
        this.o_stops = o_stops;
        // JSONArray arguments are stored by reference, not copied, so later changes to the
        // caller's array show up here.
        this.o_carriers = o_carriers;
        this.o_departure = o_departure;
        this.o_arrival = o_arrival;
        this.o_duration = o_duration;
        this.o_operating_carriers = o_operating_carriers;
        this.o_flight_numbers = o_flight_numbers;
        this.i_origin = i_origin;
        this.i_destination = i_destination;
        this.i_stops = i_stops;
        this.i_carriers = i_carriers;
        this.i_departure = i_departure;
        this.i_arrival = i_arrival;
        this.i_duration = i_duration;
        this.i_operating_carriers = i_operating_carriers;
        this.i_flight_numbers = i_flight_numbers;
        this.o_OriginStation_code = o_OriginStation_code;
        this.o_OriginStation_Id = o_OriginStation_Id;
        this.o_DestinationStation_code = o_DestinationStation_code;
        this.o_DestinationStation_Id = o_DestinationStation_Id;
        this.i_OriginStation_code = i_OriginStation_code;
        this.i_OriginStation_Id = i_OriginStation_Id;
        this.i_DestinationStation_code = i_DestinationStation_code;
        this.i_DestinationStation_Id = i_DestinationStation_Id;

        // The segment lists are copied into new ArrayLists, so later adds or removes on the
        // caller's lists do not change this object; the segment objects themselves are shared.
        // Passing null for either list throws NullPointerException from addAll, so a leg with no
        // segments needs an empty list.
        o_segment_List = new ArrayList<>();
        o_segment_List.addAll(o_segments);
        i_segment_List = new ArrayList<>();
        i_segment_List.addAll(i_segments);

        this.index = index;

    }

    /**
     * Prints one line to standard output with labels and values run together and no separator
     * between fields. JSONArray values appear in their JSON text form, and null fields print as
     * null. Station codes, station ids, segments and index are not included.
     */
    public void displayData(){
        String print = "";
        print += "price # "+price;
        print += "o_origin # "+o_origin;
        print += "o_destination # "+o_destination;
        print += "o_stops # "+o_stops;
        print += "o_carriers # "+o_carriers;
        print += "o_departure # "+o_departure;
        print += "o_arrival # "+o_arrival;
        print += "o_duration # "+o_duration;
        print += "o_operating_carriers # "+o_operating_carriers;
        print += "o_flight_numbers # "+o_flight_numbers;
        print += "i_origin # "+i_origin;
        print += "i_destination # "+i_destination;
        print += "i_stops # "+i_stops;
        print += "i_carriers # "+i_carriers;
        print += "i_departure # "+i_departure;
        print += "i_arrival # "+i_arrival;
        print += "i_duration # "+i_duration;
        print += "i_operating_carriers # "+i_operating_carriers;
        print += "i_flight_numbers # "+i_flight_numbers;

        System.out.println(print);
    }

    /**
     * Returns the internal list itself, so changes made through it alter this object and are
     * serialized with it.
     */
    public ArrayList<segments> getO_segment_List() {
        return o_segment_List;
    }

    public ArrayList<segments> getI_segment_List() {
        return i_segment_List;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getO_origin() {
        return o_origin;
    }

    public void setO_origin(String o_origin) {
        this.o_origin = o_origin;
    }

    public String getO_destination() {
        return o_destination;
    }

    public void setO_destination(String o_destination) {
        this.o_destination = o_destination;
    }

    public String getO_stops() {
        return o_stops;
    }

    public void setO_stops(String o_stops) {
        this.o_stops = o_stops;
    }

    public JSONArray getO_carriers() {
        return o_carriers;
    }

    /**
     * The JSON array setters also keep the given reference. Null is allowed and round-trips
     * through serialization as null.
     */
    public void setO_carriers(JSONArray o_carriers) {
        this.o_carriers = o_carriers;
    }

    public String getO_departure() {
        return o_departure;
    }

    public void setO_departure(String o_departure) {
        this.o_departure = o_departure;
    }

    public String getO_arrival() {
        return o_arrival;
    }

    public void setO_arrival(String o_arrival) {
        this.o_arrival = o_arrival;
    }

    public String getO_duration() {
        return o_duration;
    }

    public void setO_duration(String o_duration) {
        this.o_duration = o_duration;
    }

    public JSONArray getO_operating_carriers() {
        return o_operating_carriers;
    }

    public void setO_operating_carriers(JSONArray o_operating_carriers) {
        this.o_operating_carriers = o_operating_carriers;
    }

    public JSONArray getO_flight_numbers() {
        return o_flight_numbers;
    }

    public void setO_flight_numbers(JSONArray o_flight_numbers) {
        this.o_flight_numbers = o_flight_numbers;
    }

    public String getI_origin() {
        return i_origin;
    }

    public void setI_origin(String i_origin) {
        this.i_origin = i_origin;
    }

    public String getI_destination() {
        return i_destination;
    }

    public void setI_destination(String i_destination) {
        this.i_destination = i_destination;
    }

    public String getI_stops() {
        return i_stops;
    }

    public void setI_stops(String i_stops) {
        this.i_stops = i_stops;
    }

    public JSONArray getI_carriers() {
        return i_carriers;
    }

    public void setI_carriers(JSONArray i_carriers) {
        this.i_carriers = i_carriers;
    }

    public String getI_departure() {
        return i_departure;
    }

    public void setI_departure(String i_departure) {
        this.i_departure = i_departure;
    }

    public String getI_arrival() {
        return i_arrival;
    }

    public void setI_arrival(String i_arrival) {
        this.i_arrival = i_arrival;
    }

    public String getI_duration() {
        return i_duration;
    }

    public void setI_duration(String i_duration) {
        this.i_duration = i_duration;
    }

    public JSONArray getI_operating_carriers() {
        return i_operating_carriers;
    }

    public void setI_operating_carriers(JSONArray i_operating_carriers) {
        this.i_operating_carriers = i_operating_carriers;
    }

    public JSONArray getI_flight_numbers() {
        return i_flight_numbers;
    }

    public void setI_flight_numbers(JSONArray i_flight_numbers) {
        this.i_flight_numbers = i_flight_numbers;
    }

    public String getO_OriginStation_code() {
        return o_OriginStation_code;
    }

    public void setO_OriginStation_code(String o_OriginStation_code) {
        this.o_OriginStation_code = o_OriginStation_code;
    }

    public String getO_DestinationStation_code() {
        return o_DestinationStation_code;
    }

    public void setO_DestinationStation_code(String o_DestinationStation_code) {
        this.o_DestinationStation_code = o_DestinationStation_code;
    }

    public String getI_OriginStation_code() {
        return i_OriginStation_code;
    }

    public void setI_OriginStation_code(String i_OriginStation_code) {
        this.i_OriginStation_code = i_OriginStation_code;
    }

    public String getI_DestinationStation_code() {
        return i_DestinationStation_code;
    }

    public void setI_DestinationStation_code(String i_DestinationStation_code) {
        this.i_DestinationStation_code = i_DestinationStation_code;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes every non-transient field first, including the strings, index and segment lists.
        // readObject calls defaultReadObject first for the same reason, so the six array strings
        // follow in the stream.
        out.defaultWriteObject();
        // The order here is the stream format: outbound carriers, operating carriers and flight
        // numbers, then the same three for the inbound leg. It matches the readArray calls in
        // readObject.
        JSONArray[] arrays = {o_carriers, o_operating_carriers, o_flight_numbers,
                i_carriers, i_operating_carriers, i_flight_numbers};
        for (JSONArray a : arrays) {
            // Null is written as a null object, so it stays distinct from an empty array. For
            // example, an array holding "x" and "y" is written as the text ["x","y"] and parsed
            // back into an equal array.
            out.writeObject(a == null ? null : a.toString());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This must run before the readArray calls so the stream sits just past the default
        // fields.
        in.defaultReadObject();
        o_carriers = readArray(in);
        o_operating_carriers = readArray(in);
        o_flight_numbers = readArray(in);
        i_carriers = readArray(in);
        i_operating_carriers = readArray(in);
        i_flight_numbers = readArray(in);
    }

    /**
     * Reads the next object as a String, so a non-String in that slot fails with
     * ClassCastException. Null gives null. Text that is not a valid JSON array becomes an
     * InvalidObjectException, so the failure surfaces as an IOException from deserialization.
     */
    private static JSONArray readArray(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String s = (String) in.readObject();
        if (s == null) return null;
        try {
            return new JSONArray(s);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
