/*
 * Holds one priced flight result as two parallel groups of fields, prefixed o_ and i_. Each group
 * has origin, destination, stops, departure, arrival, duration, carrier and flight-number arrays,
 * station codes and ids, and a segments list. A single constructor sets everything at once;
 * afterwards each scalar and array field has a setter, but the two segment lists have only
 * getters. displayData dumps the route fields and price to standard output, and index is stored
 * alongside the data and can be changed with setIndex.
 */
package com.welderio.common.database;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class flights implements Serializable {

    /**
     * Price is kept as the text it was given; nothing here parses or validates it.
     */
    private String price;
    private String o_origin;
    private String o_destination;
    private String o_stops;
    /**
     * The JSONArray fields are stored and returned by reference, so a caller that edits an array
     * from a getter changes this flight's data too.
     */
    private JSONArray o_carriers;
    private String o_departure;
    private String o_arrival;
    private String o_duration;
    private JSONArray o_operating_carriers;
    private JSONArray o_flight_numbers;

    private String i_origin;
    private String i_destination;
    private String i_stops;
    private JSONArray i_carriers;
    private String i_departure;
    private String i_arrival;
    private String i_duration;
    private JSONArray i_operating_carriers;
    private JSONArray i_flight_numbers;

    /**
     * Station codes and ids are separate strings from o_origin and o_destination and are never
     * cross-checked against them.
     */
    private String o_OriginStation_code;
    private String o_OriginStation_Id;

    private String o_DestinationStation_code;
    private String o_DestinationStation_Id;

    private String i_OriginStation_code;
    private String i_OriginStation_Id;

    private String i_DestinationStation_code;
    private String i_DestinationStation_Id;

    /**
     * These lists are owned copies made in the constructor, but the segments objects inside them
     * are the caller's own instances.
     */
    private ArrayList<segments> o_segment_List;
    private ArrayList<segments> i_segment_List;

    /**
     * index is plain stored data; nothing in this class reads it to order or look up flights.
     */
    private int index;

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

    /**
     * Takes 30 arguments in a fixed order: the o_ route fields, the i_ route fields, the station
     * code and id pairs, the two segment lists, then index. Most of them are Strings, so swapping
     * two compiles silently and stores values in the wrong fields.
     */
    public flights(String price, String o_origin, String o_destination, String o_stops, JSONArray o_carriers,
                   String o_departure, String o_arrival, String o_duration, JSONArray o_operating_carriers,
                   JSONArray o_flight_numbers, String i_origin, String i_destination, String i_stops, JSONArray i_carriers,
                   String i_departure, String i_arrival, String i_duration, JSONArray i_operating_carriers,
                   JSONArray i_flight_numbers, String o_OriginStation_code, String o_OriginStation_Id, String o_DestinationStation_code,
                   String o_DestinationStation_Id, String i_OriginStation_code, String i_OriginStation_Id, String i_DestinationStation_code,
                   String i_DestinationStation_Id, ArrayList<segments> o_segment_List, ArrayList<segments> i_segment_List, int index) {
        this.price = price;
        this.o_origin = o_origin;
        this.o_destination = o_destination;
        this.o_stops = o_stops;
        // Arrays are assigned directly, not copied, unlike the segment lists below.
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
        // Copying into a new ArrayList means later adds or removes on the caller's list do not
        // affect this flight. addAll throws NullPointerException on a null list, so both lists
        // must be non-null, though they may be empty.
        this.o_segment_List = new ArrayList<>();
        this.o_segment_List.addAll(o_segment_List);
        this.i_segment_List = new ArrayList<>();
        this.i_segment_List.addAll(i_segment_List);
        this.index = index;
    }

    /**
     * Builds one string by concatenation with no separator between entries, so output runs
     * together, e.g. price "120" and o_origin "LIS" give "price # 120o_origin # LIS". Null fields
     * print as "null". Station codes and ids, the segment lists and index are not included.
     */
    public void displayData() {
        String log = "";
        log += "price # " + price;
        log += "o_origin # " + o_origin;
        log += "o_destination # " + o_destination;
        log += "o_stops # " + o_stops;
        log += "o_carriers # " + o_carriers;
        log += "o_departure # " + o_departure;
        log += "o_arrival # " + o_arrival;
        log += "o_duration # " + o_duration;
        log += "o_operating_carriers # " + o_operating_carriers;
        log += "o_flight_numbers # " + o_flight_numbers;
        log += "i_origin # " + i_origin;
        log += "i_destination # " + i_destination;
        log += "i_stops # " + i_stops;
        log += "i_carriers # " + i_carriers;
        log += "i_departure # " + i_departure;
        log += "i_arrival # " + i_arrival;
        log += "i_duration # " + i_duration;
        log += "i_operating_carriers # " + i_operating_carriers;
        log += "i_flight_numbers # " + i_flight_numbers;
        System.out.println(log);
    }

    /**
     * Returns the internal list itself, so adding or removing through it changes this flight's
     * segments; there is no setter to replace the list.
     */
    public ArrayList<segments> getO_segment_List() {
        return o_segment_List;
    }

    public ArrayList<segments> getI_segment_List() {
        return i_segment_List;
    }

    /**
     * Returns the stored text unchanged, so any numeric use must parse it at the call site.
     */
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

    /**
     * The same JSONArray instance stored by the constructor or setter is returned, not a copy.
     */
    public JSONArray getO_carriers() {
        return o_carriers;
    }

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

    /**
     * Returns whatever the constructor or setIndex last stored; no range is enforced, so negative
     * values are kept as given.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
