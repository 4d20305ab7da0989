/*
 * Holds a member's profile fields behind read-only getters and is filled in through the nested
 * Builder; the city, area and country ids are boxed Longs, so an absent value stays null.
 */
package com.welderio.common.database;

/**
 * The member as the travel module sees it.
 */
public class User {
    private String id, firstName, lastName, status, mobile, gender, email;
    private Long cityId, areaId, countryId;

    public String getId() { return id; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getStatus() { return status; }
    public String getMobile() { return mobile; }
    public String getGender() { return gender; }
    public String getEmail() { return email; }
    public Long getCityId() { return cityId; }
    public Long getAreaId() { return areaId; }
    public Long getCountryId() { return countryId; }

    public static class Builder {
        /**
         * Each Builder wraps one User, and its setters write straight into it, so fields never set
         * stay null.
         */
        private final User user = new User();

        public Builder id(String id) { user.id = id; return this; }
        public Builder firstName(String firstName) { user.firstName = firstName; return this; }
        public Builder lastName(String lastName) { user.lastName = lastName; return this; }
        public Builder status(String status) { user.status = status; return this; }
        public Builder mobile(String mobile) { user.mobile = mobile; return this; }
        public Builder gender(String gender) { user.gender = gender; return this; }
        public Builder email(String email) { user.email = email; return this; }
        public Builder cityId(Long cityId) { user.cityId = cityId; return this; }
        public Builder areaId(Long areaId) { user.areaId = areaId; return this; }
        public Builder countryId(Long countryId) { user.countryId = countryId; return this; }

        /**
         * Returns the same object the builder keeps, so a setter called after build changes the
         * returned User, and a second build returns that same instance.
         */
        public User build() {
            return user;
        }
    }
}
