/*
 * Maps partnersChannels objects to and from rows of a SQLite table with forty-three columns. It
 * plugs into greenDAO's AbstractDao, which drives inserts, updates, loads and deletes through the
 * overrides here. The Properties ordinals fix every field's position: the ordinal is the cursor
 * column offset read by readEntity, the ordinal plus one is the statement slot filled by
 * bindValues, and createTable lays out the columns in the same order. On write, bindValues fills a
 * statement and updateKeyAfterInsert copies the SQLite row id back into the entity; on read,
 * readKey and readEntity pull values by position from a cursor, turning SQL NULL into Java null.
 * Every column except the Long key is TEXT and travels as a String with no parsing or conversion.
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
 * DAO for table "partnersChannels".
*/
public class partnersChannelsDao extends AbstractDao<partnersChannels, Long> {

    /**
     * Table name for this DAO. createTable and dropTable spell 'partnersChannels' out literally
     * instead of reading this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "partnersChannels";

    /**
     * Properties of entity partnersChannels.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, the Java type, the entity field name, a primary-key flag
         * and the column name. Id is the only entry flagged as key, and its column is _id rather
         * than id. Each ordinal must equal the column's position in createTable and the offset
         * readEntity uses: Id at ordinal 0 is read from offset + 0 and bound at slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on every property is a String mapped to a TEXT column named like its field, so
         * query conditions on these compare text, not numbers or dates. For instance, ordering by
         * Redeem_max puts '10' before '9', because the first characters '1' and '9' decide the
         * order.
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
         * Partner_id, Parent_id, Channel_id, Area_id, City_id, Category_id and Device_settings_id
         * are plain TEXT columns with no foreign key in createTable, so nothing in this table
         * checks that they point at existing rows.
         */
        public final static Property Partner_id = new Property(16, String.class, "partner_id", false, "partner_id");
        public final static Property Ucid = new Property(17, String.class, "ucid", false, "ucid");
        public final static Property Image = new Property(18, String.class, "image", false, "image");
        public final static Property Parent_id = new Property(19, String.class, "parent_id", false, "parent_id");
        public final static Property Reward_max = new Property(20, String.class, "reward_max", false, "reward_max");
        public final static Property Can_create_users = new Property(21, String.class, "can_create_users", false, "can_create_users");
        public final static Property Contact_website = new Property(22, String.class, "contact_website", false, "contact_website");
        /**
         * Worked example of the position rule: Name has ordinal 23, so both readEntity methods
         * take it from offset + 23 and both bindValues overloads write it to slot 24.
         */
        public final static Property Name = new Property(23, String.class, "name", false, "name");
        public final static Property Address_1 = new Property(24, String.class, "address_1", false, "address_1");
        public final static Property Status = new Property(25, String.class, "status", false, "status");
        public final static Property Redeem_unit = new Property(26, String.class, "redeem_unit", false, "redeem_unit");
        public final static Property Channel_id = new Property(27, String.class, "channel_id", false, "channel_id");
        public final static Property Threshold_24_months = new Property(28, String.class, "threshold_24_months", false, "threshold_24_months");
        public final static Property Mobile = new Property(29, String.class, "mobile", false, "mobile");
        public final static Property Redeem = new Property(30, String.class, "redeem", false, "redeem");
        public final static Property Barcode = new Property(31, String.class, "barcode", false, "barcode");
        public final static Property Contact_email = new Property(32, String.class, "contact_email", false, "contact_email");
        public final static Property Area_id = new Property(33, String.class, "area_id", false, "area_id");
        /**
         * Created_at and Updated_at are plain strings as well; this DAO neither sets nor parses
         * them, so whatever text the entity holds is written unchanged.
         */
        public final static Property Updated_at = new Property(34, String.class, "updated_at", false, "updated_at");
        public final static Property Contact_number = new Property(35, String.class, "contact_number", false, "contact_number");
        public final static Property Address_2 = new Property(36, String.class, "address_2", false, "address_2");
        public final static Property Draft = new Property(37, String.class, "draft", false, "draft");
        public final static Property Device_settings_id = new Property(38, String.class, "device_settings_id", false, "device_settings_id");
        public final static Property City_id = new Property(39, String.class, "city_id", false, "city_id");
        public final static Property Void_operations = new Property(40, String.class, "void_operations", false, "void_operations");
        public final static Property Category_id = new Property(41, String.class, "category_id", false, "category_id");
        /**
         * General_manager closes the list at ordinal 42, giving 43 properties. A new property
         * would need ordinal 43, a column at the end of createTable, slot 44 in both bindValues
         * overloads, and a constructor argument and setter call in the two readEntity methods.
         */
        public final static Property General_manager = new Property(42, String.class, "general_manager", false, "general_manager");
    }


    /**
     * Passes the config straight to AbstractDao with no DaoSession attached.
     */
    public partnersChannelsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also hands AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public partnersChannelsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this is empty and the statement is a plain CREATE TABLE, which
        // SQLite rejects with an error if partnersChannels already exists; with true an existing
        // table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // inserting a row whose id is null lets SQLite pick the next id. That rowid is the value
        // later passed to updateKeyAfterInsert. The other 42 columns are TEXT with no NOT NULL or
        // other constraint, so any of them may hold NULL, and their order must stay the same as
        // the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'partnersChannels' (" + //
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
                "'image' TEXT," + // 18: image
                "'parent_id' TEXT," + // 19: parent_id
                "'reward_max' TEXT," + // 20: reward_max
                "'can_create_users' TEXT," + // 21: can_create_users
                "'contact_website' TEXT," + // 22: contact_website
                "'name' TEXT," + // 23: name
                "'address_1' TEXT," + // 24: address_1
                "'status' TEXT," + // 25: status
                "'redeem_unit' TEXT," + // 26: redeem_unit
                "'channel_id' TEXT," + // 27: channel_id
                "'threshold_24_months' TEXT," + // 28: threshold_24_months
                "'mobile' TEXT," + // 29: mobile
                "'redeem' TEXT," + // 30: redeem
                "'barcode' TEXT," + // 31: barcode
                "'contact_email' TEXT," + // 32: contact_email
                "'area_id' TEXT," + // 33: area_id
                "'updated_at' TEXT," + // 34: updated_at
                "'contact_number' TEXT," + // 35: contact_number
                "'address_2' TEXT," + // 36: address_2
                "'draft' TEXT," + // 37: draft
                "'device_settings_id' TEXT," + // 38: device_settings_id
                "'city_id' TEXT," + // 39: city_id
                "'void_operations' TEXT," + // 40: void_operations
                "'category_id' TEXT," + // 41: category_id
                "'general_manager' TEXT);"); // 42: general_manager
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw; with true it does
        // nothing. Every stored row goes with the table, and createTable is needed before the DAO
        // can be used again.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'partnersChannels'";
        db.execSQL(sql);
    }

    /**
     * Fills a platform SQLiteStatement from the entity. Slot n receives the property with ordinal
     * n - 1, so slot 1 is id and slot 43 is general_manager. The DatabaseStatement overload below
     * repeats the same steps and must be changed together with this one.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, partnersChannels entity) {
        // Clearing first resets every slot to NULL. Null fields below are skipped rather than
        // bound, so without this a reused statement would keep the previous entity's value in
        // those slots and write it into this row.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert SQLite assigns a fresh rowid; a non-null id
        // is written as the row's key.
        Long id = entity.getId();
        if (id != null) {
            // bindLong stores the key as a 64-bit integer, matching the INTEGER type of _id and
            // the getLong used in readKey and readEntity.
            stmt.bindLong(1, id);
        }
 
        // Every text field follows this pattern: a non-null value is bound at its ordinal plus
        // one, and a null value is left as the NULL set by clearBindings. An empty string is bound
        // as an empty string, so it reads back as "" and not as null.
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
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(19, image);
        }
 
        String parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindString(20, parent_id);
        }
 
        String reward_max = entity.getReward_max();
        if (reward_max != null) {
            stmt.bindString(21, reward_max);
        }
 
        String can_create_users = entity.getCan_create_users();
        if (can_create_users != null) {
            stmt.bindString(22, can_create_users);
        }
 
        String contact_website = entity.getContact_website();
        if (contact_website != null) {
            stmt.bindString(23, contact_website);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(24, name);
        }
 
        String address_1 = entity.getAddress_1();
        if (address_1 != null) {
            stmt.bindString(25, address_1);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(26, status);
        }
 
        String redeem_unit = entity.getRedeem_unit();
        if (redeem_unit != null) {
            stmt.bindString(27, redeem_unit);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(28, channel_id);
        }
 
        String threshold_24_months = entity.getThreshold_24_months();
        if (threshold_24_months != null) {
            stmt.bindString(29, threshold_24_months);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(30, mobile);
        }
 
        String redeem = entity.getRedeem();
        if (redeem != null) {
            stmt.bindString(31, redeem);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(32, barcode);
        }
 
        String contact_email = entity.getContact_email();
        if (contact_email != null) {
            stmt.bindString(33, contact_email);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(34, area_id);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(35, updated_at);
        }
 
        String contact_number = entity.getContact_number();
        if (contact_number != null) {
            stmt.bindString(36, contact_number);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(37, address_2);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(38, draft);
        }
 
        String device_settings_id = entity.getDevice_settings_id();
        if (device_settings_id != null) {
            stmt.bindString(39, device_settings_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(40, city_id);
        }
 
        String void_operations = entity.getVoid_operations();
        if (void_operations != null) {
            stmt.bindString(41, void_operations);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(42, category_id);
        }
 
        String general_manager = entity.getGeneral_manager();
        if (general_manager != null) {
            // General_manager has ordinal 42 and so takes slot 43, the last one; it must stay
            // aligned with the last column in createTable.
            stmt.bindString(43, general_manager);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * wrapper. Which of the two runs depends on the statement type AbstractDao passes in, so an
     * edit to one must be copied to the other, or rows written through the two paths will differ.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, partnersChannels entity) {
        // Resets every slot to NULL for the same reason as in the other overload: null fields
        // below are skipped, not bound.
        stmt.clearBindings();
 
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
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(19, image);
        }
 
        String parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindString(20, parent_id);
        }
 
        String reward_max = entity.getReward_max();
        if (reward_max != null) {
            stmt.bindString(21, reward_max);
        }
 
        String can_create_users = entity.getCan_create_users();
        if (can_create_users != null) {
            stmt.bindString(22, can_create_users);
        }
 
        String contact_website = entity.getContact_website();
        if (contact_website != null) {
            stmt.bindString(23, contact_website);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(24, name);
        }
 
        String address_1 = entity.getAddress_1();
        if (address_1 != null) {
            stmt.bindString(25, address_1);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(26, status);
        }
 
        String redeem_unit = entity.getRedeem_unit();
        if (redeem_unit != null) {
            stmt.bindString(27, redeem_unit);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(28, channel_id);
        }
 
        String threshold_24_months = entity.getThreshold_24_months();
        if (threshold_24_months != null) {
            stmt.bindString(29, threshold_24_months);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(30, mobile);
        }
 
        String redeem = entity.getRedeem();
        if (redeem != null) {
            stmt.bindString(31, redeem);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(32, barcode);
        }
 
        String contact_email = entity.getContact_email();
        if (contact_email != null) {
            stmt.bindString(33, contact_email);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(34, area_id);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(35, updated_at);
        }
 
        String contact_number = entity.getContact_number();
        if (contact_number != null) {
            stmt.bindString(36, contact_number);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(37, address_2);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(38, draft);
        }
 
        String device_settings_id = entity.getDevice_settings_id();
        if (device_settings_id != null) {
            stmt.bindString(39, device_settings_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(40, city_id);
        }
 
        String void_operations = entity.getVoid_operations();
        if (void_operations != null) {
            stmt.bindString(41, void_operations);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(42, category_id);
        }
 
        String general_manager = entity.getGeneral_manager();
        if (general_manager != null) {
            // Last slot, 43, for ordinal 42, as in the SQLiteStatement overload.
            stmt.bindString(43, general_manager);
        }
    }

    /**
     * Returns the key from the first column of this entity's range in the cursor; offset is where
     * that range starts, so with offset 0 the id comes from column 0. A NULL _id yields null,
     * because the ternary skips getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 43 consecutive cursor columns starting at offset, which lets this
     * entity's columns follow other columns in the same cursor. With offset 5, for example, the id
     * is read from column 5 and general_manager from column 47.
     */
    @Override
    public partnersChannels readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the ordinals. Each
        // column is checked with isNull first so that SQL NULL becomes Java null, while an empty
        // stored string comes back as an empty string.
        partnersChannels entity = new partnersChannels( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // image
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // parent_id
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reward_max
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // can_create_users
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // contact_website
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // name
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // address_1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // redeem_unit
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // channel_id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // threshold_24_months
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // mobile
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // redeem
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // barcode
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // contact_email
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // area_id
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // updated_at
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // contact_number
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // address_2
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // draft
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // device_settings_id
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // city_id
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // void_operations
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // category_id
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42) // general_manager
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same 43 columns instead of creating a new
     * one, overwriting every field including id. A NULL column sets the field to null, so values
     * the entity held before are not kept.
     */
    @Override
    public void readEntity(Cursor cursor, partnersChannels entity, int offset) {
        // id comes from offset + 0, the same column readKey uses, so the refreshed entity's key is
        // that of the row just read.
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
        entity.setImage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setParent_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReward_max(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCan_create_users(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setContact_website(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAddress_1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStatus(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRedeem_unit(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setChannel_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setThreshold_24_months(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMobile(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRedeem(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBarcode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setContact_email(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setArea_id(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUpdated_at(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setContact_number(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setAddress_2(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDraft(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDevice_settings_id(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCity_id(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setVoid_operations(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCategory_id(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // The final setter reads offset + 42. Each setter names its own column, so the order of
        // these calls does not matter, but every offset must match its Property ordinal.
        entity.setGeneral_manager(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
     }
    
    /**
     * Receives the rowid SQLite reported after an insert. Because _id is INTEGER PRIMARY KEY, the
     * rowid is the id itself, so storing it lets later updates and deletes by key find the row.
     * Returns the same number boxed as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(partnersChannels entity, long rowId) {
        // Overwrites any id already set; for a row inserted with an explicit id, SQLite reports
        // that same id as the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of an exception. An entity with no id yet
     * also gives null, so the result alone does not tell the two cases apart.
     */
    @Override
    public Long getKey(partnersChannels entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once the entity carries an id, either set by the caller or copied in by
     * updateKeyAfterInsert. Unlike getKey it calls getId directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(partnersChannels entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally, telling AbstractDao that partnersChannels objects can be
     * changed. The setters used by updateKeyAfterInsert and by the in-place readEntity are what
     * make this so.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
