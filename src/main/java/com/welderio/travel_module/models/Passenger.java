/*
 * A plain holder of ten text fields, each with a getter and a setter and no checks, so every field
 * starts null and keeps whatever it is given, empty text included. With Gson the JSON keys are the
 * field names as written, such as firstName and passportExpiryDate, since none is renamed.
 */
package com.welderio.travel_module.models;

/**
 * One traveller of a flight booking, filled by PassengersAdapter and sent to FlightBookingActivity
 * as Gson JSON. Dates are dd-MM-yyyy as the pickers write them.
 */
public class Passenger {
    private String title;
    private String firstName;
    private String lastName;
    private String gender;
    /**
     * Held as typed; no format is checked here.
     */
    private String mobileNumber;
    private String emailAddress;
    /**
     * Text, not a Date: comparing dates or working out an age means parsing it in the dd-MM-yyyy
     * pattern first.
     */
    private String dateOfBirth;
    private String passportNationality;
    private String passportNumber;
    /**
     * Uses the same day-month-year text as the birth date; nothing here checks that it lies after
     * today.
     */
    private String passportExpiryDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPassportNationality() {
        return passportNationality;
    }

    public void setPassportNationality(String passportNationality) {
        this.passportNationality = passportNationality;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }
}
