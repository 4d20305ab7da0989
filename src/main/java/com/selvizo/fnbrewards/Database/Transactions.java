/*
 * Holds one statement line as plain fields with no logic. Every value except id is kept as the
 * String it was stored or received as. The full constructor fills the fields in the table's column
 * order, while the no-argument constructor plus the setters lets code fill them one by one. The
 * DAO pattern of this package reads rows through that constructor or the setters and writes
 * through the getters, so field, parameter and column order have to agree.
 */
package com.selvizo.fnbrewards.Database;

/**
 * Entity mapped by TransactionsDao onto the 'Transactions' table: one line of the member's
 * statement. type holds the statement label of the line (cashback, redeemed, ...).
 */
public class Transactions {

    /**
     * Boxed so it can be null. A null id is what hasKey tests for as "no key yet" in the DAOs
     * shown here, and they leave it unbound on insert.
     */
    private Long id;
    private String partner_id;
    private String store_id;
    private String pos_id;
    private String user_id;
    private String ref_number;
    private String invoice_number;
    /**
     * Amounts and counts from here on are text, not numbers. Callers must parse them before doing
     * arithmetic, and comparing or sorting them as strings is lexical, so "9" sorts after "100".
     */
    private String total_amount;
    private String points_rewarded;
    private String points_redeemed;
    private String points_balance;
    private String trx_reward;
    private String trx_redeem;
    private String amt_reward;
    private String amt_redeem;
    private String rule_id;
    private String currency_id;
    private String exchange_rate;
    /**
     * Kept as text, so any test of it compares strings rather than a boolean.
     */
    private String voided;
    private String product_id;
    private String product_model;
    private String product_brand_id;
    private String product_sub_model;
    private String product_category_id;
    private String country_id;
    private String city_id;
    private String area_id;
    private String segment_id;
    private String quantity;
    private String notes;
    /**
     * Timestamps are stored exactly as given; sorting by them matches time order only if their
     * text form sorts lexically.
     */
    private String created_at;
    private String updated_at;
    private String coupon_id;
    /**
     * Free-form text; nothing in this class restricts it to a set of labels.
     */
    private String type;

    /**
     * Leaves every field null, id included, so an entity built this way has no key until one is
     * set.
     */
    public Transactions() {
    }

    /** All fields in column order, as readEntity of TransactionsDao calls it. */
    public Transactions(Long id, String partner_id, String store_id, String pos_id, String user_id,
            String ref_number, String invoice_number, String total_amount, String points_rewarded,
            String points_redeemed, String points_balance, String trx_reward, String trx_redeem,
            String amt_reward, String amt_redeem, String rule_id, String currency_id,
            String exchange_rate, String voided, String product_id, String product_model,
            String product_brand_id, String product_sub_model, String product_category_id,
            String country_id, String city_id, String area_id, String segment_id, String quantity,
            String notes, String created_at, String updated_at, String coupon_id, String type) {
        // Every parameter after id is a String, so passing two of them in swapped order still
        // compiles and silently stores each value in the other's column; keep calls in exactly
        // this order.
        this.id = id;
        this.partner_id = partner_id;
        this.store_id = store_id;
        this.pos_id = pos_id;
        this.user_id = user_id;
        this.ref_number = ref_number;
        this.invoice_number = invoice_number;
        this.total_amount = total_amount;
        this.points_rewarded = points_rewarded;
        this.points_redeemed = points_redeemed;
        this.points_balance = points_balance;
        this.trx_reward = trx_reward;
        this.trx_redeem = trx_redeem;
        this.amt_reward = amt_reward;
        this.amt_redeem = amt_redeem;
        this.rule_id = rule_id;
        this.currency_id = currency_id;
        this.exchange_rate = exchange_rate;
        this.voided = voided;
        this.product_id = product_id;
        this.product_model = product_model;
        this.product_brand_id = product_brand_id;
        this.product_sub_model = product_sub_model;
        this.product_category_id = product_category_id;
        this.country_id = country_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.segment_id = segment_id;
        this.quantity = quantity;
        this.notes = notes;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.coupon_id = coupon_id;
        this.type = type;
    }

    /**
     * Returns null until the entity has been inserted or given an id, so a caller that unboxes it
     * to long must check first.
     */
    public Long getId() {
        return id;
    }

    /**
     * This is also how an insert writes back the new row id, the same way updateKeyAfterInsert
     * does in the DAOs shown here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    /**
     * Setters only assign; no value is validated, trimmed or converted anywhere in this class.
     */
    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRef_number() {
        return ref_number;
    }

    public void setRef_number(String ref_number) {
        this.ref_number = ref_number;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    /**
     * Returns the raw text. A null here means the column was NULL, not zero.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPoints_rewarded() {
        return points_rewarded;
    }

    public void setPoints_rewarded(String points_rewarded) {
        this.points_rewarded = points_rewarded;
    }

    public String getPoints_redeemed() {
        return points_redeemed;
    }

    public void setPoints_redeemed(String points_redeemed) {
        this.points_redeemed = points_redeemed;
    }

    /**
     * Returned as stored; it is not recomputed from the rewarded and redeemed values.
     */
    public String getPoints_balance() {
        return points_balance;
    }

    public void setPoints_balance(String points_balance) {
        this.points_balance = points_balance;
    }

    public String getTrx_reward() {
        return trx_reward;
    }

    public void setTrx_reward(String trx_reward) {
        this.trx_reward = trx_reward;
    }

    public String getTrx_redeem() {
        return trx_redeem;
    }

    public void setTrx_redeem(String trx_redeem) {
        this.trx_redeem = trx_redeem;
    }

    public String getAmt_reward() {
        return amt_reward;
    }

    public void setAmt_reward(String amt_reward) {
        this.amt_reward = amt_reward;
    }

    public String getAmt_redeem() {
        return amt_redeem;
    }

    public void setAmt_redeem(String amt_redeem) {
        this.amt_redeem = amt_redeem;
    }

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getVoided() {
        return voided;
    }

    public void setVoided(String voided) {
        this.voided = voided;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_model() {
        return product_model;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public String getProduct_brand_id() {
        return product_brand_id;
    }

    public void setProduct_brand_id(String product_brand_id) {
        this.product_brand_id = product_brand_id;
    }

    public String getProduct_sub_model() {
        return product_sub_model;
    }

    public void setProduct_sub_model(String product_sub_model) {
        this.product_sub_model = product_sub_model;
    }

    public String getProduct_category_id() {
        return product_category_id;
    }

    public void setProduct_category_id(String product_category_id) {
        this.product_category_id = product_category_id;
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

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    /**
     * Text, so a caller that needs a count must parse it and handle null or non-numeric values.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Returns the label exactly as stored, with no check against a list of known types.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
