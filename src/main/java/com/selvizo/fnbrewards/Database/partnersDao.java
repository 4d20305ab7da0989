/*
 * Maps partners entities to and from the SQLite table "partners" for greenDAO's AbstractDao base
 * class, which runs inserts, updates, loads and deletes and calls back into the overrides here.
 * Each column has a fixed ordinal in Properties. That ordinal is the cursor offset read by readKey
 * and both readEntity methods, and one more than it is the statement parameter index written by
 * both bindValues overloads. createTable and dropTable are static and act on a Database directly,
 * so they need no DAO instance. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert, which stores it on the entity so that getKey and hasKey see it.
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
 * DAO for table "partners".
*/
public class partnersDao extends AbstractDao<partners, Long> {

    /**
     * The table name greenDAO's configuration looks up for this DAO. It must equal the literal
     * 'partners' written into createTable and dropTable, because those methods build their SQL
     * from that string and not from this constant.
     */
    public static final String TABLENAME = "partners";

    /**
     * Properties of entity partners.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key. It is a Long so it can be null before the first insert, it is
         * flagged as primary key by the true argument, and it is stored in the column _id rather
         * than id. Every ordinal here must match the argument position in readEntity and, plus
         * one, the bind index in bindValues. For example, Name has ordinal 22, is read from offset
         * + 22 and is bound at index 23.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every property after the key is a String mapped to a TEXT column of the same name.
         * Values such as redeem_max or threshold_12_months are therefore stored, compared and
         * sorted as text, and any numeric meaning has to be applied by callers.
         */
        public final static Property Created_at = new Property(1, String.class, "created_at", false, "created_at");
        public final static Property Marketing_manager = new Property(2, String.class, "marketing_manager", false, "marketing_manager");
        public final static Property Card = new Property(3, String.class, "card", false, "card");
        public final static Property Redeem_max = new Property(4, String.class, "redeem_max", false, "redeem_max");
        public final static Property Contact_name = new Property(5, String.class, "contact_name", false, "contact_name");
        public final static Property Threshold_12_months = new Property(6, String.class, "threshold_12_months", false, "threshold_12_months");
        public final static Property Smsgate = new Property(7, String.class, "smsgate", false, "smsgate");
        public final static Property Reward = new Property(8, String.class, "reward", false, "reward");
        public final static Property Smsgate_number = new Property(9, String.class, "smsgate_number", false, "smsgate_number");
        public final static Property Smsgate_username = new Property(10, String.class, "smsgate_username", false, "smsgate_username");
        public final static Property Description = new Property(11, String.class, "description", false, "description");
        public final static Property Display_online = new Property(12, String.class, "display_online", false, "display_online");
        public final static Property Coupon = new Property(13, String.class, "coupon", false, "coupon");
        public final static Property Request_pin = new Property(14, String.class, "request_pin", false, "request_pin");
        public final static Property Smsgate_password = new Property(15, String.class, "smsgate_password", false, "smsgate_password");
        /**
         * partner_id is an ordinary TEXT column, separate from the primary key _id at ordinal 0.
         * greenDAO's load, delete and update by key all use _id.
         */
        public final static Property Partner_id = new Property(16, String.class, "partner_id", false, "partner_id");
        public final static Property Ucid = new Property(17, String.class, "ucid", false, "ucid");
        public final static Property Reward_max = new Property(18, String.class, "reward_max", false, "reward_max");
        public final static Property Image = new Property(19, String.class, "image", false, "image");
        public final static Property Can_create_users = new Property(20, String.class, "can_create_users", false, "can_create_users");
        public final static Property Contact_website = new Property(21, String.class, "contact_website", false, "contact_website");
        public final static Property Name = new Property(22, String.class, "name", false, "name");
        public final static Property Address_1 = new Property(23, String.class, "address_1", false, "address_1");
        public final static Property Status = new Property(24, String.class, "status", false, "status");
        public final static Property Redeem_unit = new Property(25, String.class, "redeem_unit", false, "redeem_unit");
        public final static Property Threshold_24_months = new Property(26, String.class, "threshold_24_months", false, "threshold_24_months");
        public final static Property Barcode = new Property(27, String.class, "barcode", false, "barcode");
        public final static Property Mobile = new Property(28, String.class, "mobile", false, "mobile");
        public final static Property Redeem = new Property(29, String.class, "redeem", false, "redeem");
        public final static Property Contact_email = new Property(30, String.class, "contact_email", false, "contact_email");
        public final static Property Area_id = new Property(31, String.class, "area_id", false, "area_id");
        public final static Property Updated_at = new Property(32, String.class, "updated_at", false, "updated_at");
        public final static Property Contact_number = new Property(33, String.class, "contact_number", false, "contact_number");
        public final static Property Address_2 = new Property(34, String.class, "address_2", false, "address_2");
        public final static Property Draft = new Property(35, String.class, "draft", false, "draft");
        public final static Property City_id = new Property(36, String.class, "city_id", false, "city_id");
        public final static Property Device_settings_id = new Property(37, String.class, "device_settings_id", false, "device_settings_id");
        public final static Property Void_operations = new Property(38, String.class, "void_operations", false, "void_operations");
        public final static Property Category_id = new Property(39, String.class, "category_id", false, "category_id");
        /**
         * Ordinal 40 is the last, so the table has 41 columns. Adding a property means appending
         * ordinal 41 here and extending, in the same order, createTable, both bindValues
         * overloads, both readEntity methods and the partners constructor and setters.
         */
        public final static Property General_manager = new Property(40, String.class, "general_manager", false, "general_manager");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public partnersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession, so the base class keeps a reference to the session this DAO
     * belongs to.
     */
    public partnersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing, and the existing columns are not
        // compared with the ones listed here. With false, SQLite raises an error when the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which makes it SQLite's rowid, so an insert that leaves it
        // NULL gets the next id from SQLite. Every other column is TEXT without NOT NULL, so any
        // of those fields may be null.
        db.execSQL("CREATE TABLE " + constraint + "'partners' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'created_at' TEXT," + // 1: created_at
                "'marketing_manager' TEXT," + // 2: marketing_manager
                "'card' TEXT," + // 3: card
                "'redeem_max' TEXT," + // 4: redeem_max
                "'contact_name' TEXT," + // 5: contact_name
                "'threshold_12_months' TEXT," + // 6: threshold_12_months
                "'smsgate' TEXT," + // 7: smsgate
                "'reward' TEXT," + // 8: reward
                "'smsgate_number' TEXT," + // 9: smsgate_number
                "'smsgate_username' TEXT," + // 10: smsgate_username
                "'description' TEXT," + // 11: description
                "'display_online' TEXT," + // 12: display_online
                "'coupon' TEXT," + // 13: coupon
                "'request_pin' TEXT," + // 14: request_pin
                "'smsgate_password' TEXT," + // 15: smsgate_password
                "'partner_id' TEXT," + // 16: partner_id
                "'ucid' TEXT," + // 17: ucid
                "'reward_max' TEXT," + // 18: reward_max
                "'image' TEXT," + // 19: image
                "'can_create_users' TEXT," + // 20: can_create_users
                "'contact_website' TEXT," + // 21: contact_website
                "'name' TEXT," + // 22: name
                "'address_1' TEXT," + // 23: address_1
                "'status' TEXT," + // 24: status
                "'redeem_unit' TEXT," + // 25: redeem_unit
                "'threshold_24_months' TEXT," + // 26: threshold_24_months
                "'barcode' TEXT," + // 27: barcode
                "'mobile' TEXT," + // 28: mobile
                "'redeem' TEXT," + // 29: redeem
                "'contact_email' TEXT," + // 30: contact_email
                "'area_id' TEXT," + // 31: area_id
                "'updated_at' TEXT," + // 32: updated_at
                "'contact_number' TEXT," + // 33: contact_number
                "'address_2' TEXT," + // 34: address_2
                "'draft' TEXT," + // 35: draft
                "'city_id' TEXT," + // 36: city_id
                "'device_settings_id' TEXT," + // 37: device_settings_id
                "'void_operations' TEXT," + // 38: void_operations
                "'category_id' TEXT," + // 39: category_id
                "'general_manager' TEXT);"); // 40: general_manager
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, which makes a missing table a no-op rather than an SQLite
        // error. When the table exists, it is removed together with all its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'partners'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, partners entity) {
        // Statements are reused across entities, so old bindings are cleared first. Without this,
        // a null field below, which is skipped rather than bound, would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert writes NULL into _id and SQLite
        // assigns the rowid, which the base class then hands to updateKeyAfterInsert. A non-null
        // id is written as given, so it must not collide with an existing _id unless the statement
        // replaces rows.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field follows the same pattern. A null getter result is skipped, so its
        // column receives NULL. An empty string is bound as an empty string and stays distinct
        // from NULL when read back.
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            // Parameter indexes are the Properties ordinal plus one because SQLite numbers
            // statement parameters from 1. For example, created_at has ordinal 1 and binds at
            // index 2.
            stmt.bindString(2, created_at);
        }
 
        String marketing_manager = entity.getMarketing_manager();
        if (marketing_manager != null) {
            stmt.bindString(3, marketing_manager);
        }
 
        String card = entity.getCard();
        if (card != null) {
            stmt.bindString(4, card);
        }
 
        String redeem_max = entity.getRedeem_max();
        if (redeem_max != null) {
            stmt.bindString(5, redeem_max);
        }
 
        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(6, contact_name);
        }
 
        String threshold_12_months = entity.getThreshold_12_months();
        if (threshold_12_months != null) {
            stmt.bindString(7, threshold_12_months);
        }
 
        String smsgate = entity.getSmsgate();
        if (smsgate != null) {
            stmt.bindString(8, smsgate);
        }
 
        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(9, reward);
        }
 
        String smsgate_number = entity.getSmsgate_number();
        if (smsgate_number != null) {
            stmt.bindString(10, smsgate_number);
        }
 
        String smsgate_username = entity.getSmsgate_username();
        if (smsgate_username != null) {
            stmt.bindString(11, smsgate_username);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
 
        String display_online = entity.getDisplay_online();
        if (display_online != null) {
            stmt.bindString(13, display_online);
        }
 
        String coupon = entity.getCoupon();
        if (coupon != null) {
            stmt.bindString(14, coupon);
        }
 
        String request_pin = entity.getRequest_pin();
        if (request_pin != null) {
            stmt.bindString(15, request_pin);
        }
 
        String smsgate_password = entity.getSmsgate_password();
        if (smsgate_password != null) {
            stmt.bindString(16, smsgate_password);
        }
 
        String partner_id = entity.getPartner_id();
        if (partner_id != null) {
            stmt.bindString(17, partner_id);
        }
 
        String ucid = entity.getUcid();
        if (ucid != null) {
            stmt.bindString(18, ucid);
        }
 
        String reward_max = entity.getReward_max();
        if (reward_max != null) {
            stmt.bindString(19, reward_max);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(20, image);
        }
 
        String can_create_users = entity.getCan_create_users();
        if (can_create_users != null) {
            stmt.bindString(21, can_create_users);
        }
 
        String contact_website = entity.getContact_website();
        if (contact_website != null) {
            stmt.bindString(22, contact_website);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(23, name);
        }
 
        String address_1 = entity.getAddress_1();
        if (address_1 != null) {
            stmt.bindString(24, address_1);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(25, status);
        }
 
        String redeem_unit = entity.getRedeem_unit();
        if (redeem_unit != null) {
            stmt.bindString(26, redeem_unit);
        }
 
        String threshold_24_months = entity.getThreshold_24_months();
        if (threshold_24_months != null) {
            stmt.bindString(27, threshold_24_months);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(28, barcode);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(29, mobile);
        }
 
        String redeem = entity.getRedeem();
        if (redeem != null) {
            stmt.bindString(30, redeem);
        }
 
        String contact_email = entity.getContact_email();
        if (contact_email != null) {
            stmt.bindString(31, contact_email);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(32, area_id);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(33, updated_at);
        }
 
        String contact_number = entity.getContact_number();
        if (contact_number != null) {
            stmt.bindString(34, contact_number);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(35, address_2);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(36, draft);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(37, city_id);
        }
 
        String device_settings_id = entity.getDevice_settings_id();
        if (device_settings_id != null) {
            stmt.bindString(38, device_settings_id);
        }
 
        String void_operations = entity.getVoid_operations();
        if (void_operations != null) {
            stmt.bindString(39, void_operations);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(40, category_id);
        }
 
        String general_manager = entity.getGeneral_manager();
        if (general_manager != null) {
            // general_manager has ordinal 40 and binds at 41, the highest index. The statements
            // the base class builds for this table must therefore list the columns in ordinal
            // order, with 41 placeholders.
            stmt.bindString(41, general_manager);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, partners entity) {
        // Performs the same binding as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement. Both must stay identical in index order and null handling, or rows
        // written through one statement type would differ from rows written through the other.
        stmt.clearBindings();
 
        // Only the key is bound with bindLong, matching its INTEGER column. Every other value uses
        // bindString, matching the TEXT columns.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(2, created_at);
        }
 
        String marketing_manager = entity.getMarketing_manager();
        if (marketing_manager != null) {
            stmt.bindString(3, marketing_manager);
        }
 
        String card = entity.getCard();
        if (card != null) {
            stmt.bindString(4, card);
        }
 
        String redeem_max = entity.getRedeem_max();
        if (redeem_max != null) {
            stmt.bindString(5, redeem_max);
        }
 
        String contact_name = entity.getContact_name();
        if (contact_name != null) {
            stmt.bindString(6, contact_name);
        }
 
        String threshold_12_months = entity.getThreshold_12_months();
        if (threshold_12_months != null) {
            stmt.bindString(7, threshold_12_months);
        }
 
        String smsgate = entity.getSmsgate();
        if (smsgate != null) {
            stmt.bindString(8, smsgate);
        }
 
        String reward = entity.getReward();
        if (reward != null) {
            stmt.bindString(9, reward);
        }
 
        String smsgate_number = entity.getSmsgate_number();
        if (smsgate_number != null) {
            stmt.bindString(10, smsgate_number);
        }
 
        String smsgate_username = entity.getSmsgate_username();
        if (smsgate_username != null) {
            stmt.bindString(11, smsgate_username);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
 
        String display_online = entity.getDisplay_online();
        if (display_online != null) {
            stmt.bindString(13, display_online);
        }
 
        String coupon = entity.getCoupon();
        if (coupon != null) {
            stmt.bindString(14, coupon);
        }
 
        String request_pin = entity.getRequest_pin();
        if (request_pin != null) {
            stmt.bindString(15, request_pin);
        }
 
        String smsgate_password = entity.getSmsgate_password();
        if (smsgate_password != null) {
            stmt.bindString(16, smsgate_password);
        }
 
        String partner_id = entity.getPartner_id();
        if (partner_id != null) {
            stmt.bindString(17, partner_id);
        }
 
        String ucid = entity.getUcid();
        if (ucid != null) {
            stmt.bindString(18, ucid);
        }
 
        String reward_max = entity.getReward_max();
        if (reward_max != null) {
            stmt.bindString(19, reward_max);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(20, image);
        }
 
        String can_create_users = entity.getCan_create_users();
        if (can_create_users != null) {
            stmt.bindString(21, can_create_users);
        }
 
        String contact_website = entity.getContact_website();
        if (contact_website != null) {
            stmt.bindString(22, contact_website);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(23, name);
        }
 
        String address_1 = entity.getAddress_1();
        if (address_1 != null) {
            stmt.bindString(24, address_1);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(25, status);
        }
 
        String redeem_unit = entity.getRedeem_unit();
        if (redeem_unit != null) {
            stmt.bindString(26, redeem_unit);
        }
 
        String threshold_24_months = entity.getThreshold_24_months();
        if (threshold_24_months != null) {
            stmt.bindString(27, threshold_24_months);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(28, barcode);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(29, mobile);
        }
 
        String redeem = entity.getRedeem();
        if (redeem != null) {
            stmt.bindString(30, redeem);
        }
 
        String contact_email = entity.getContact_email();
        if (contact_email != null) {
            stmt.bindString(31, contact_email);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(32, area_id);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(33, updated_at);
        }
 
        String contact_number = entity.getContact_number();
        if (contact_number != null) {
            stmt.bindString(34, contact_number);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(35, address_2);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(36, draft);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(37, city_id);
        }
 
        String device_settings_id = entity.getDevice_settings_id();
        if (device_settings_id != null) {
            stmt.bindString(38, device_settings_id);
        }
 
        String void_operations = entity.getVoid_operations();
        if (void_operations != null) {
            stmt.bindString(39, void_operations);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(40, category_id);
        }
 
        String general_manager = entity.getGeneral_manager();
        if (general_manager != null) {
            stmt.bindString(41, general_manager);
        }
    }

    /**
     * Reads the primary key from the column at offset, where this entity's columns begin in the
     * row. A NULL _id yields null instead of relying on what getLong returns for NULL, which keeps
     * "no key" distinct from a key of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public partners readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the 41 columns to the partners constructor in ordinal
        // order. The argument order must match that constructor's parameter order exactly, since
        // swapping two String arguments still compiles but puts values into the wrong fields. The
        // offset lets this entity's columns start later in the row. With an offset of 41, for
        // instance, name is read from 41 + 22 = 63.
        partners entity = new partners( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // created_at
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // marketing_manager
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // card
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // redeem_max
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contact_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // threshold_12_months
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // smsgate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reward
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // smsgate_number
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // smsgate_username
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // display_online
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // coupon
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // request_pin
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // smsgate_password
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // partner_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ucid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reward_max
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // image
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // can_create_users
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // contact_website
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // address_1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // status
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // redeem_unit
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // threshold_24_months
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // barcode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // mobile
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // redeem
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // contact_email
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // area_id
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // updated_at
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // contact_number
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // address_2
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // draft
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // city_id
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // device_settings_id
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // void_operations
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // category_id
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // general_manager
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, partners entity, int offset) {
        // Overwrites every field of an existing instance from the row, including the id, as
        // happens when the base class refreshes an entity. A NULL column sets its field to null
        // rather than keeping the old value, so afterwards the instance mirrors the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated_at(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMarketing_manager(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRedeem_max(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContact_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThreshold_12_months(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSmsgate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReward(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSmsgate_number(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSmsgate_username(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDisplay_online(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCoupon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRequest_pin(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSmsgate_password(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPartner_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUcid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReward_max(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setImage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCan_create_users(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setContact_website(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAddress_1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStatus(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRedeem_unit(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setThreshold_24_months(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBarcode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMobile(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRedeem(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setContact_email(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setArea_id(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUpdated_at(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setContact_number(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAddress_2(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDraft(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCity_id(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDevice_settings_id(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVoid_operations(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCategory_id(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // general_manager at offset + 40 is the last column this entity occupies. Any further
        // columns in the same row start at offset + 41.
        entity.setGeneral_manager(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(partners entity, long rowId) {
        // Receives the rowid SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY,
        // that rowid is the key, and storing it makes the in-memory entity match its row. For
        // example, inserting with a null id into a table whose largest _id is 6 normally yields 7,
        // and the entity's id becomes 7.
        entity.setId(rowId);
        // The returned key is what the base class uses when it attaches the entity to its identity
        // scope, if one is configured.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(partners entity) {
        // Tolerates a null entity by returning null. An entity that has not been inserted yet and
        // whose id is null also yields null, so callers cannot tell those two cases apart from the
        // result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(partners entity) {
        // Unlike getKey, this reads entity directly, so a null argument throws
        // NullPointerException. A false result means the entity has no id yet, for example before
        // its first insert with a null id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that partners instances can be changed after
        // construction. This lets it write values back into them, such as the id set in
        // updateKeyAfterInsert or the fields reloaded by the three-argument readEntity.
        return true;
    }
    
}
