/*
 * Maps Transactions objects to rows of a SQLite table named Transactions through greenDAO's
 * AbstractDao, which calls the overrides below when it inserts, updates, loads or refreshes
 * entities. Properties fixes each field's ordinal and column name, and createTable builds the
 * columns in that same order. The two bindValues overloads write fields to statement parameters at
 * ordinal plus one, and the two readEntity overloads read cursor columns at offset plus ordinal.
 * The long key lives in column _id, and every other field is stored and read back as text. A field
 * added or moved must be changed in step across Properties, createTable, both bindValues, both
 * readEntity and the Transactions constructor, or values land in the wrong column.
 */
package com.selvizo.fnbrewards.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Transactions".
*/
public class TransactionsDao extends AbstractDao<Transactions, Long> {

    /**
     * Table name as a constant; createTable and dropTable spell the name out literally instead of
     * using this field, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "Transactions";

    /**
     * Properties of entity Transactions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only property with the flag set, and its column is _id rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 0 to 33 without gaps and must equal the column position that both
         * readEntity overloads read; the parameter index in bindValues is always the ordinal plus
         * one.
         */
        public final static Property Partner_id = new Property(1, String.class, "partner_id", false, "partner_id");
        public final static Property Store_id = new Property(2, String.class, "store_id", false, "store_id");
        public final static Property Pos_id = new Property(3, String.class, "pos_id", false, "pos_id");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "user_id");
        public final static Property Ref_number = new Property(5, String.class, "ref_number", false, "ref_number");
        public final static Property Invoice_number = new Property(6, String.class, "invoice_number", false, "invoice_number");
        /**
         * Amounts, points and exchange rate are typed String here and TEXT in the table, so this
         * class does no numeric parsing or rounding: a value such as "12.50" is written and read
         * back unchanged.
         */
        public final static Property Total_amount = new Property(7, String.class, "total_amount", false, "total_amount");
        public final static Property Points_rewarded = new Property(8, String.class, "points_rewarded", false, "points_rewarded");
        public final static Property Points_redeemed = new Property(9, String.class, "points_redeemed", false, "points_redeemed");
        public final static Property Points_balance = new Property(10, String.class, "points_balance", false, "points_balance");
        public final static Property Trx_reward = new Property(11, String.class, "trx_reward", false, "trx_reward");
        public final static Property Trx_redeem = new Property(12, String.class, "trx_redeem", false, "trx_redeem");
        public final static Property Amt_reward = new Property(13, String.class, "amt_reward", false, "amt_reward");
        public final static Property Amt_redeem = new Property(14, String.class, "amt_redeem", false, "amt_redeem");
        public final static Property Rule_id = new Property(15, String.class, "rule_id", false, "rule_id");
        public final static Property Currency_id = new Property(16, String.class, "currency_id", false, "currency_id");
        public final static Property Exchange_rate = new Property(17, String.class, "exchange_rate", false, "exchange_rate");
        /**
         * voided is a String column as well, so whatever flag meaning it carries is decided
         * outside this class; null and an empty string are stored as different values.
         */
        public final static Property Voided = new Property(18, String.class, "voided", false, "voided");
        public final static Property Product_id = new Property(19, String.class, "product_id", false, "product_id");
        public final static Property Product_model = new Property(20, String.class, "product_model", false, "product_model");
        public final static Property Product_brand_id = new Property(21, String.class, "product_brand_id", false, "product_brand_id");
        public final static Property Product_sub_model = new Property(22, String.class, "product_sub_model", false, "product_sub_model");
        public final static Property Product_category_id = new Property(23, String.class, "product_category_id", false, "product_category_id");
        public final static Property Country_id = new Property(24, String.class, "country_id", false, "country_id");
        public final static Property City_id = new Property(25, String.class, "city_id", false, "city_id");
        public final static Property Area_id = new Property(26, String.class, "area_id", false, "area_id");
        public final static Property Segment_id = new Property(27, String.class, "segment_id", false, "segment_id");
        /**
         * quantity is text too, so when a query orders by this column "10" sorts before "9".
         */
        public final static Property Quantity = new Property(28, String.class, "quantity", false, "quantity");
        public final static Property Notes = new Property(29, String.class, "notes", false, "notes");
        /**
         * Timestamps are plain text; ordering or comparing them in queries compares strings, not
         * times.
         */
        public final static Property Created_at = new Property(30, String.class, "created_at", false, "created_at");
        public final static Property Updated_at = new Property(31, String.class, "updated_at", false, "updated_at");
        public final static Property Coupon_id = new Property(32, String.class, "coupon_id", false, "coupon_id");
        public final static Property Type = new Property(33, String.class, "type", false, "type");
    }


    /**
     * Constructor for use without a DaoSession; config carries the table metadata the base class
     * needs to build its statements.
     */
    public TransactionsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor for use when a DaoSession owns this DAO; the session is handed to the base
     * class.
     */
    public TransactionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here follows the Property ordinals. _id is INTEGER PRIMARY KEY, which in
        // SQLite makes it the rowid, so an insert with a null id lets SQLite assign the next key.
        // Every other column is TEXT with no NOT NULL or default, so any of those fields may be
        // absent.
        db.execSQL("CREATE TABLE " + constraint + "'Transactions' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'partner_id' TEXT," + // 1: partner_id
                "'store_id' TEXT," + // 2: store_id
                "'pos_id' TEXT," + // 3: pos_id
                "'user_id' TEXT," + // 4: user_id
                "'ref_number' TEXT," + // 5: ref_number
                "'invoice_number' TEXT," + // 6: invoice_number
                "'total_amount' TEXT," + // 7: total_amount
                "'points_rewarded' TEXT," + // 8: points_rewarded
                "'points_redeemed' TEXT," + // 9: points_redeemed
                "'points_balance' TEXT," + // 10: points_balance
                "'trx_reward' TEXT," + // 11: trx_reward
                "'trx_redeem' TEXT," + // 12: trx_redeem
                "'amt_reward' TEXT," + // 13: amt_reward
                "'amt_redeem' TEXT," + // 14: amt_redeem
                "'rule_id' TEXT," + // 15: rule_id
                "'currency_id' TEXT," + // 16: currency_id
                "'exchange_rate' TEXT," + // 17: exchange_rate
                "'voided' TEXT," + // 18: voided
                "'product_id' TEXT," + // 19: product_id
                "'product_model' TEXT," + // 20: product_model
                "'product_brand_id' TEXT," + // 21: product_brand_id
                "'product_sub_model' TEXT," + // 22: product_sub_model
                "'product_category_id' TEXT," + // 23: product_category_id
                "'country_id' TEXT," + // 24: country_id
                "'city_id' TEXT," + // 25: city_id
                "'area_id' TEXT," + // 26: area_id
                "'segment_id' TEXT," + // 27: segment_id
                "'quantity' TEXT," + // 28: quantity
                "'notes' TEXT," + // 29: notes
                "'created_at' TEXT," + // 30: created_at
                "'updated_at' TEXT," + // 31: updated_at
                "'coupon_id' TEXT," + // 32: coupon_id
                "'type' TEXT);"); // 33: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error through execSQL; in either
        // case all stored rows go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Transactions'";
        db.execSQL(sql);
    }

    /**
     * Fills an Android SQLiteStatement from the entity, with parameter i holding the property of
     * ordinal i-1; the DatabaseStatement overload below must stay identical.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Transactions entity) {
        // Statements are reused between calls, and null fields are skipped rather than bound, so
        // clearing first is what leaves a skipped parameter NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();
 
        // The key is a boxed Long so that null can mean the entity has no id yet; getId is read
        // once and used for both the check and the bind.
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the key, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: it is bound as text when set and left NULL when
        // null, and an empty string is bound as an empty string, not as NULL.
        String partner_id = entity.getPartner_id();
        if (partner_id != null) {
            stmt.bindString(2, partner_id);
        }
 
        String store_id = entity.getStore_id();
        if (store_id != null) {
            stmt.bindString(3, store_id);
        }
 
        String pos_id = entity.getPos_id();
        if (pos_id != null) {
            stmt.bindString(4, pos_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
 
        String ref_number = entity.getRef_number();
        if (ref_number != null) {
            stmt.bindString(6, ref_number);
        }
 
        String invoice_number = entity.getInvoice_number();
        if (invoice_number != null) {
            stmt.bindString(7, invoice_number);
        }
 
        // total_amount goes in exactly as held, so "1000" and "1000.00" are different strings to
        // the database and to any equality query on this column.
        String total_amount = entity.getTotal_amount();
        if (total_amount != null) {
            stmt.bindString(8, total_amount);
        }
 
        String points_rewarded = entity.getPoints_rewarded();
        if (points_rewarded != null) {
            stmt.bindString(9, points_rewarded);
        }
 
        String points_redeemed = entity.getPoints_redeemed();
        if (points_redeemed != null) {
            stmt.bindString(10, points_redeemed);
        }
 
        String points_balance = entity.getPoints_balance();
        if (points_balance != null) {
            stmt.bindString(11, points_balance);
        }
 
        String trx_reward = entity.getTrx_reward();
        if (trx_reward != null) {
            stmt.bindString(12, trx_reward);
        }
 
        String trx_redeem = entity.getTrx_redeem();
        if (trx_redeem != null) {
            stmt.bindString(13, trx_redeem);
        }
 
        String amt_reward = entity.getAmt_reward();
        if (amt_reward != null) {
            stmt.bindString(14, amt_reward);
        }
 
        String amt_redeem = entity.getAmt_redeem();
        if (amt_redeem != null) {
            stmt.bindString(15, amt_redeem);
        }
 
        String rule_id = entity.getRule_id();
        if (rule_id != null) {
            stmt.bindString(16, rule_id);
        }
 
        String currency_id = entity.getCurrency_id();
        if (currency_id != null) {
            stmt.bindString(17, currency_id);
        }
 
        String exchange_rate = entity.getExchange_rate();
        if (exchange_rate != null) {
            stmt.bindString(18, exchange_rate);
        }
 
        String voided = entity.getVoided();
        if (voided != null) {
            stmt.bindString(19, voided);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(20, product_id);
        }
 
        String product_model = entity.getProduct_model();
        if (product_model != null) {
            stmt.bindString(21, product_model);
        }
 
        String product_brand_id = entity.getProduct_brand_id();
        if (product_brand_id != null) {
            stmt.bindString(22, product_brand_id);
        }
 
        String product_sub_model = entity.getProduct_sub_model();
        if (product_sub_model != null) {
            stmt.bindString(23, product_sub_model);
        }
 
        String product_category_id = entity.getProduct_category_id();
        if (product_category_id != null) {
            stmt.bindString(24, product_category_id);
        }
 
        String country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindString(25, country_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(26, city_id);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(27, area_id);
        }
 
        String segment_id = entity.getSegment_id();
        if (segment_id != null) {
            stmt.bindString(28, segment_id);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(29, quantity);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(30, notes);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(31, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String coupon_id = entity.getCoupon_id();
        if (coupon_id != null) {
            stmt.bindString(33, coupon_id);
        }
 
        // type is the last column, ordinal 33, so 34 is the highest parameter index the statement
        // needs.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(34, type);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload but through greenDAO's Database abstraction;
     * the two methods must bind the same fields at the same indices, or stored rows will differ
     * depending on which path the base class takes.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Transactions entity) {
        // Cleared for the same reason as in the overload above: a reused statement would otherwise
        // keep values for fields that are now null.
        stmt.clearBindings();
 
        // As in the first overload, leaving the id unbound lets SQLite pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String partner_id = entity.getPartner_id();
        if (partner_id != null) {
            stmt.bindString(2, partner_id);
        }
 
        String store_id = entity.getStore_id();
        if (store_id != null) {
            stmt.bindString(3, store_id);
        }
 
        String pos_id = entity.getPos_id();
        if (pos_id != null) {
            stmt.bindString(4, pos_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
 
        String ref_number = entity.getRef_number();
        if (ref_number != null) {
            stmt.bindString(6, ref_number);
        }
 
        String invoice_number = entity.getInvoice_number();
        if (invoice_number != null) {
            stmt.bindString(7, invoice_number);
        }
 
        String total_amount = entity.getTotal_amount();
        if (total_amount != null) {
            stmt.bindString(8, total_amount);
        }
 
        String points_rewarded = entity.getPoints_rewarded();
        if (points_rewarded != null) {
            stmt.bindString(9, points_rewarded);
        }
 
        String points_redeemed = entity.getPoints_redeemed();
        if (points_redeemed != null) {
            stmt.bindString(10, points_redeemed);
        }
 
        String points_balance = entity.getPoints_balance();
        if (points_balance != null) {
            stmt.bindString(11, points_balance);
        }
 
        String trx_reward = entity.getTrx_reward();
        if (trx_reward != null) {
            stmt.bindString(12, trx_reward);
        }
 
        String trx_redeem = entity.getTrx_redeem();
        if (trx_redeem != null) {
            stmt.bindString(13, trx_redeem);
        }
 
        String amt_reward = entity.getAmt_reward();
        if (amt_reward != null) {
            stmt.bindString(14, amt_reward);
        }
 
        String amt_redeem = entity.getAmt_redeem();
        if (amt_redeem != null) {
            stmt.bindString(15, amt_redeem);
        }
 
        String rule_id = entity.getRule_id();
        if (rule_id != null) {
            stmt.bindString(16, rule_id);
        }
 
        String currency_id = entity.getCurrency_id();
        if (currency_id != null) {
            stmt.bindString(17, currency_id);
        }
 
        String exchange_rate = entity.getExchange_rate();
        if (exchange_rate != null) {
            stmt.bindString(18, exchange_rate);
        }
 
        String voided = entity.getVoided();
        if (voided != null) {
            stmt.bindString(19, voided);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(20, product_id);
        }
 
        String product_model = entity.getProduct_model();
        if (product_model != null) {
            stmt.bindString(21, product_model);
        }
 
        String product_brand_id = entity.getProduct_brand_id();
        if (product_brand_id != null) {
            stmt.bindString(22, product_brand_id);
        }
 
        String product_sub_model = entity.getProduct_sub_model();
        if (product_sub_model != null) {
            stmt.bindString(23, product_sub_model);
        }
 
        String product_category_id = entity.getProduct_category_id();
        if (product_category_id != null) {
            stmt.bindString(24, product_category_id);
        }
 
        String country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindString(25, country_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(26, city_id);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(27, area_id);
        }
 
        String segment_id = entity.getSegment_id();
        if (segment_id != null) {
            stmt.bindString(28, segment_id);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(29, quantity);
        }
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(30, notes);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(31, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String coupon_id = entity.getCoupon_id();
        if (coupon_id != null) {
            stmt.bindString(33, coupon_id);
        }
 
        // Last field; parameter 34 matches ordinal 33, the final column in createTable.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(34, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id, and a SQL NULL there gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * greenDAO calls this for each loaded row. offset is where this table's columns start in the
     * cursor: with offset 5, for example, the id comes from column 5 and type from column 38.
     */
    @Override
    public Transactions readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, 0 to 33, and must match the parameter order of the
        // Transactions constructor; a SQL NULL becomes a Java null and never an empty string or a
        // zero.
        Transactions entity = new Transactions(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partner_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // store_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pos_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ref_number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // invoice_number
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // total_amount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // points_rewarded
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // points_redeemed
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // points_balance
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // trx_reward
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // trx_redeem
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // amt_reward
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // amt_redeem
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rule_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // currency_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // exchange_rate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // voided
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // product_id
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // product_model
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // product_brand_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // product_sub_model
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // product_category_id
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // country_id
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // city_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // area_id
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // segment_id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // quantity
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // notes
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // created_at
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // updated_at
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // coupon_id
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // type
        );
        // A new object on every call, unlike the overload below, which overwrites an object the
        // caller already holds.
        return entity;
    }
     
    /**
     * Refresh path: overwrites every field of an existing entity, id included, from the row at
     * offset, so a NULL column clears that field rather than leaving the old value in place.
     */
    @Override
    public void readEntity(Cursor cursor, Transactions entity, int offset) {
        // These setter calls mirror the constructor argument order in the overload above, so a
        // column added there needs a matching setter call here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartner_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStore_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPos_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRef_number(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInvoice_number(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotal_amount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoints_rewarded(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPoints_redeemed(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPoints_balance(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTrx_reward(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTrx_redeem(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAmt_reward(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAmt_redeem(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRule_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCurrency_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExchange_rate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVoided(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProduct_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProduct_model(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProduct_brand_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProduct_sub_model(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setProduct_category_id(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCountry_id(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCity_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setArea_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSegment_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setQuantity(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setNotes(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCreated_at(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUpdated_at(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCoupon_id(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setType(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Transactions entity, long rowId) {
        // rowId is the SQLite rowid of the new row. Because _id is INTEGER PRIMARY KEY, rowId
        // equals the stored _id, and writing it back lets later updates and deletes find the row.
        // For example, inserting into an empty table with a null id yields rowId 1, and the
        // entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Transactions entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Transactions entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null entity; an
        // entity whose id is still null reports no key, as it does before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that Transactions objects can be filled in place through the
        // setter-based readEntity overload.
        return true;
    }
    
}
