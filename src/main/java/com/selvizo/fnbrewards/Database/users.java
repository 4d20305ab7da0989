/*
 * Holds a member profile as a mutable bean: a Long id and thirty-six String fields, filled by the
 * positional constructor, by setters, or from a server JSONObject. The JSON constructor reads each
 * key through text, which turns an absent key or a JSON null into null and any other value into
 * its string form. It fills the three location ids through idOf, which prefers a flat id key and
 * falls back to the id inside a nested object. The Gson annotation on the street field lets a Gson
 * reader accept either spelling of that key.
 */
package com.selvizo.fnbrewards.Database;

import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * Entity mapped by usersDao onto the 'users' table: the signed-in member. Apart from the Long id
 * every value is kept as text, as the server sends it.
 */
public class users {

    /**
     * Boxed so it can be null; the JSON constructor leaves it null when "id" is absent or JSON
     * null.
     */
    private Long id;
    private String email;
    private String username;
    /**
     * Both passcode values are stored as separate text fields; nothing here compares them.
     */
    private String passcode;
    /**
     * verified and blocked hold text, so a check on them compares strings; a JSON boolean true
     * arrives as "true".
     */
    private String verified;
    private String confirm_passcode;
    private String title;
    /**
     * Text as well: a JSON number 120.5 becomes "120.5" through optString, and any arithmetic
     * needs a parse first.
     */
    private String balance;
    private String first_name;
    private String middle_name;
    private String last_name;
    private String marital_status;
    private String status;
    private String mobile;
    private String normalized_mobile;
    private String telephone_code;
    private String dob;
    private String gender;
    /**
     * Gson fills this field from either "addres_1" or "address_1" and writes it back as
     * "addres_1"; the field and accessor names keep the single-s spelling.
     */
    @SerializedName(value = "addres_1", alternate = {"address_1"})
    private String addres_1;
    private String address_2;
    private String country_id;
    private String city_id;
    private String area_id;
    private String income_bracket;
    private String num_children;
    private String profile_image;
    private String ucid;
    private String tag;
    private String draft;
    private String occupation_id;
    private String created_at;
    private String updated_at;
    private String api_key;
    private String ref_account;
    private String blocked;
    private String blocked_date;
    private String deleted_at;

    /**
     * Leaves every field null.
     */
    public users() {
    }

    /** All fields in column order, as readEntity of usersDao calls it. */
    public users(Long id, String email, String username, String passcode, String verified,
            String confirm_passcode, String title, String balance, String first_name,
            String middle_name, String last_name, String marital_status, String status,
            String mobile, String normalized_mobile, String telephone_code, String dob,
            String gender, String addres_1, String address_2, String country_id, String city_id,
            String area_id, String income_bracket, String num_children, String profile_image,
            String ucid, String tag, String draft, String occupation_id, String created_at,
            String updated_at, String api_key, String ref_account, String blocked,
            String blocked_date, String deleted_at) {
        // 36 of the 37 parameters are String, so two swapped arguments still compile and land in
        // each other's fields.
        this.id = id;
        this.email = email;
        this.username = username;
        this.passcode = passcode;
        this.verified = verified;
        this.confirm_passcode = confirm_passcode;
        this.title = title;
        this.balance = balance;
        this.first_name = first_name;
        this.middle_name = middle_name;
        this.last_name = last_name;
        this.marital_status = marital_status;
        this.status = status;
        this.mobile = mobile;
        this.normalized_mobile = normalized_mobile;
        this.telephone_code = telephone_code;
        this.dob = dob;
        this.gender = gender;
        this.addres_1 = addres_1;
        this.address_2 = address_2;
        this.country_id = country_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.income_bracket = income_bracket;
        this.num_children = num_children;
        this.profile_image = profile_image;
        this.ucid = ucid;
        this.tag = tag;
        this.draft = draft;
        this.occupation_id = occupation_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.api_key = api_key;
        this.ref_account = ref_account;
        this.blocked = blocked;
        this.blocked_date = blocked_date;
        this.deleted_at = deleted_at;
    }

    /**
     * Builds a user from the "user" object of the user endpoints. Missing or null keys stay null.
     * The server spells the street key "address_1"; country_id, area_id and city_id fall back to
     * the id of the nested country, area and city objects when the top-level key is absent.
     */
    public users(JSONObject json) {
        // isNull is true for a missing key and for a JSON null alike, so both give null. Otherwise
        // optLong coerces: {"id":42} and {"id":"42"} both give 42, while {"id":"x"} gives 0 rather
        // than failing.
        this.id = json.isNull("id") ? null : json.optLong("id");
        // Each text field goes through text, so a value of any JSON type is stored in its string
        // form.
        this.email = text(json, "email");
        this.username = text(json, "username");
        this.passcode = text(json, "passcode");
        this.verified = text(json, "verified");
        this.confirm_passcode = text(json, "confirm_passcode");
        this.title = text(json, "title");
        this.balance = text(json, "balance");
        this.first_name = text(json, "first_name");
        this.middle_name = text(json, "middle_name");
        this.last_name = text(json, "last_name");
        this.marital_status = text(json, "marital_status");
        this.status = text(json, "status");
        this.mobile = text(json, "mobile");
        this.normalized_mobile = text(json, "normalized_mobile");
        this.telephone_code = text(json, "telephone_code");
        this.dob = text(json, "dob");
        this.gender = text(json, "gender");
        // Only the "address_1" key is read here; a response carrying just "addres_1" leaves this
        // null, whereas the Gson path accepts both.
        this.addres_1 = text(json, "address_1");
        this.address_2 = text(json, "address_2");
        // idOf tries "country_id" first and only then the nested "country" object's id.
        // {"country_id":5} gives "5", {"country":{"id":7}} gives "7", and
        // {"country_id":null,"country":{"id":7}} also gives "7" because a JSON null counts as
        // absent.
        this.country_id = idOf(json, "country_id", "country");
        this.city_id = idOf(json, "city_id", "city");
        // Same lookup order for the area: "area_id", then the id inside "area", else null.
        this.area_id = idOf(json, "area_id", "area");
        this.income_bracket = text(json, "income_bracket");
        this.num_children = text(json, "num_children");
        this.profile_image = text(json, "profile_image");
        this.ucid = text(json, "ucid");
        this.tag = text(json, "tag");
        this.draft = text(json, "draft");
        this.occupation_id = text(json, "occupation_id");
        this.created_at = text(json, "created_at");
        this.updated_at = text(json, "updated_at");
        this.api_key = text(json, "api_key");
        this.ref_account = text(json, "ref_account");
        this.blocked = text(json, "blocked");
        this.blocked_date = text(json, "blocked_date");
        this.deleted_at = text(json, "deleted_at");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getConfirm_passcode() {
        return confirm_passcode;
    }

    public void setConfirm_passcode(String confirm_passcode) {
        this.confirm_passcode = confirm_passcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNormalized_mobile() {
        return normalized_mobile;
    }

    public void setNormalized_mobile(String normalized_mobile) {
        this.normalized_mobile = normalized_mobile;
    }

    public String getTelephone_code() {
        return telephone_code;
    }

    public void setTelephone_code(String telephone_code) {
        this.telephone_code = telephone_code;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The accessor keeps the single-s field spelling, so code reading the street address calls
     * getAddres_1.
     */
    public String getAddres_1() {
        return addres_1;
    }

    public void setAddres_1(String addres_1) {
        this.addres_1 = addres_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getIncome_bracket() {
        return income_bracket;
    }

    public void setIncome_bracket(String income_bracket) {
        this.income_bracket = income_bracket;
    }

    public String getNum_children() {
        return num_children;
    }

    public void setNum_children(String num_children) {
        this.num_children = num_children;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getUcid() {
        return ucid;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getOccupation_id() {
        return occupation_id;
    }

    public void setOccupation_id(String occupation_id) {
        this.occupation_id = occupation_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getRef_account() {
        return ref_account;
    }

    public void setRef_account(String ref_account) {
        this.ref_account = ref_account;
    }

    public String getBlocked() {
        return blocked;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    public String getBlocked_date() {
        return blocked_date;
    }

    public void setBlocked_date(String blocked_date) {
        this.blocked_date = blocked_date;
    }

    /**
     * Holds whatever "deleted_at" carried as text, or null when that key was absent or JSON null.
     */
    public String getDeleted_at() {
        return deleted_at;
    }

    /**
     * Setters take null or any text without checks.
     */
    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    /**
     * Testing isNull first is what keeps absent keys null: on Android, optString alone returns an
     * empty string for a missing key and the text "null" for a JSON null. A nested object or array
     * comes back as its JSON text, so {"tag":{"a":1}} gives {"a":1}.
     */
    private static String text(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * A present, non-null flat key always wins, even an empty one: {"city_id":"","city":{"id":3}}
     * gives "" and the nested id is ignored.
     */
    private static String idOf(JSONObject json, String key, String nested) {
        if (!json.isNull(key)) {
            return json.optString(key);
        }
        // optJSONObject returns null when the nested key is absent or is not an object, such as
        // "city":"Paris", so the result is null; an object without "id" also gives null through
        // text.
        JSONObject object = json.optJSONObject(nested);
        return object == null ? null : text(object, "id");
    }
}
