/*
 * Holds one partner row as a plain bean made of a boxed Long key and forty String columns. It is
 * filled either by the all-fields constructor or by the no-argument constructor followed by
 * setters. Every getter returns the stored reference unchanged, and every setter stores its
 * argument with no check, so null passes through both ways and stands for a NULL column. Because
 * the class is Serializable, a partners object is written out with all of its fields and read back
 * as a separate object holding the same values.
 */
package com.selvizo.fnbrewards.Database;

import java.io.Serializable;

/**
 * Entity mapped by partnersDao onto the 'partners' table. Serializable so a screen can pass it in
 * an Intent extra.
 */
public class partners implements Serializable {

    /**
     * Kept fixed at 1L so that Java serialization does not reject a stream written by a build
     * whose fields differ. Fields missing from the stream are left null, and fields the class no
     * longer declares are dropped instead of raising InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can hold null. In the DAOs of this package that are shown here, a null id means
     * the entity has no row yet, and the id is filled in from the row id after insert.
     */
    private Long id;
    /**
     * Timestamps are plain Strings here and nothing in this class parses them. String comparison
     * orders them by character, which matches time order only if their text format happens to.
     */
    private String created_at;
    private String marketing_manager;
    private String card;
    /**
     * Limits, thresholds and amounts such as this one are typed String, not numbers. A caller
     * doing arithmetic must parse them and must handle null or non-numeric text itself.
     */
    private String redeem_max;
    private String contact_name;
    private String threshold_12_months;
    private String smsgate;
    private String reward;
    private String smsgate_number;
    private String smsgate_username;
    private String description;
    private String display_online;
    private String coupon;
    private String request_pin;
    private String smsgate_password;
    /**
     * partner_id and ucid are separate String fields next to the Long id. Nothing in this class
     * ties them to id or checks that they are unique.
     */
    private String partner_id;
    private String ucid;
    private String reward_max;
    private String image;
    private String can_create_users;
    private String contact_website;
    private String name;
    private String address_1;
    private String status;
    private String redeem_unit;
    private String threshold_24_months;
    private String barcode;
    private String mobile;
    private String redeem;
    private String contact_email;
    /**
     * The String fields ending in _id only hold text. This class performs no lookup and no
     * existence check on them, so a value pointing nowhere is stored as readily as a valid one.
     */
    private String area_id;
    private String updated_at;
    private String contact_number;
    private String address_2;
    private String draft;
    private String city_id;
    private String device_settings_id;
    private String void_operations;
    private String category_id;
    private String general_manager;

    /**
     * Lets code build an entity step by step through the setters. Every field, id included, stays
     * null until it is set.
     */
    public partners() {
    }

    /** All fields in column order, as readEntity of partnersDao calls it. */
    public partners(Long id, String created_at, String marketing_manager, String card,
            String redeem_max, String contact_name, String threshold_12_months, String smsgate,
            String reward, String smsgate_number, String smsgate_username, String description,
            String display_online, String coupon, String request_pin, String smsgate_password,
            String partner_id, String ucid, String reward_max, String image,
            String can_create_users, String contact_website, String name, String address_1,
            String status, String redeem_unit, String threshold_24_months, String barcode,
            String mobile, String redeem, String contact_email, String area_id, String updated_at,
            String contact_number, String address_2, String draft, String city_id,
            String device_settings_id, String void_operations, String category_id,
            String general_manager) {
        // Forty of the forty-one parameters are String, so the compiler cannot catch two swapped
        // arguments. A call with values out of column order still compiles and silently stores
        // each value in the wrong field, for example a name in contact_name.
        this.id = id;
        this.created_at = created_at;
        this.marketing_manager = marketing_manager;
        this.card = card;
        this.redeem_max = redeem_max;
        this.contact_name = contact_name;
        this.threshold_12_months = threshold_12_months;
        this.smsgate = smsgate;
        this.reward = reward;
        this.smsgate_number = smsgate_number;
        this.smsgate_username = smsgate_username;
        this.description = description;
        this.display_online = display_online;
        this.coupon = coupon;
        this.request_pin = request_pin;
        this.smsgate_password = smsgate_password;
        this.partner_id = partner_id;
        this.ucid = ucid;
        this.reward_max = reward_max;
        this.image = image;
        this.can_create_users = can_create_users;
        this.contact_website = contact_website;
        this.name = name;
        this.address_1 = address_1;
        this.status = status;
        this.redeem_unit = redeem_unit;
        this.threshold_24_months = threshold_24_months;
        this.barcode = barcode;
        this.mobile = mobile;
        this.redeem = redeem;
        this.contact_email = contact_email;
        this.area_id = area_id;
        this.updated_at = updated_at;
        this.contact_number = contact_number;
        this.address_2 = address_2;
        this.draft = draft;
        this.city_id = city_id;
        this.device_settings_id = device_settings_id;
        this.void_operations = void_operations;
        this.category_id = category_id;
        this.general_manager = general_manager;
    }

    /**
     * Returns the key, which is null for an object that has not been given one.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null. In the shown DAO pattern of this package, null makes the object read as having
     * no key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMarketing_manager() {
        return marketing_manager;
    }

    public void setMarketing_manager(String marketing_manager) {
        this.marketing_manager = marketing_manager;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    /**
     * Returns the stored text as is. A numeric use needs a parse, and a NULL column comes back as
     * null rather than as zero.
     */
    public String getRedeem_max() {
        return redeem_max;
    }

    public void setRedeem_max(String redeem_max) {
        this.redeem_max = redeem_max;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    /**
     * Both threshold fields are separate Strings. The class does not relate the 12-month value to
     * the 24-month value or enforce any order between them.
     */
    public String getThreshold_12_months() {
        return threshold_12_months;
    }

    public void setThreshold_12_months(String threshold_12_months) {
        this.threshold_12_months = threshold_12_months;
    }

    public String getSmsgate() {
        return smsgate;
    }

    public void setSmsgate(String smsgate) {
        this.smsgate = smsgate;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSmsgate_number() {
        return smsgate_number;
    }

    public void setSmsgate_number(String smsgate_number) {
        this.smsgate_number = smsgate_number;
    }

    public String getSmsgate_username() {
        return smsgate_username;
    }

    public void setSmsgate_username(String smsgate_username) {
        this.smsgate_username = smsgate_username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns raw text. This class defines no mapping of such values to boolean, so any test on
     * them compares Strings.
     */
    public String getDisplay_online() {
        return display_online;
    }

    public void setDisplay_online(String display_online) {
        this.display_online = display_online;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getRequest_pin() {
        return request_pin;
    }

    public void setRequest_pin(String request_pin) {
        this.request_pin = request_pin;
    }

    public String getSmsgate_password() {
        return smsgate_password;
    }

    public void setSmsgate_password(String smsgate_password) {
        this.smsgate_password = smsgate_password;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getUcid() {
        return ucid;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public String getReward_max() {
        return reward_max;
    }

    public void setReward_max(String reward_max) {
        this.reward_max = reward_max;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCan_create_users() {
        return can_create_users;
    }

    public void setCan_create_users(String can_create_users) {
        this.can_create_users = can_create_users;
    }

    public String getContact_website() {
        return contact_website;
    }

    public void setContact_website(String contact_website) {
        this.contact_website = contact_website;
    }

    /**
     * The display name is only a field. No uniqueness or non-empty rule is applied here, so an
     * empty String is stored and returned as readily as null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress_1() {
        return address_1;
    }

    public void setAddress_1(String address_1) {
        this.address_1 = address_1;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRedeem_unit() {
        return redeem_unit;
    }

    public void setRedeem_unit(String redeem_unit) {
        this.redeem_unit = redeem_unit;
    }

    public String getThreshold_24_months() {
        return threshold_24_months;
    }

    public void setThreshold_24_months(String threshold_24_months) {
        this.threshold_24_months = threshold_24_months;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRedeem() {
        return redeem;
    }

    public void setRedeem(String redeem) {
        this.redeem = redeem;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    /**
     * Comes back exactly as last set. Nothing here updates it when another setter changes a field.
     */
    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    /**
     * Returned as stored text. No other field or method of this class reads it or changes
     * behaviour because of it.
     */
    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDevice_settings_id() {
        return device_settings_id;
    }

    public void setDevice_settings_id(String device_settings_id) {
        this.device_settings_id = device_settings_id;
    }

    public String getVoid_operations() {
        return void_operations;
    }

    public void setVoid_operations(String void_operations) {
        this.void_operations = void_operations;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getGeneral_manager() {
        return general_manager;
    }

    /**
     * Like every setter here, it neither validates nor copies. Because String is immutable,
     * sharing the reference cannot change the stored value afterwards.
     */
    public void setGeneral_manager(String general_manager) {
        this.general_manager = general_manager;
    }
}
