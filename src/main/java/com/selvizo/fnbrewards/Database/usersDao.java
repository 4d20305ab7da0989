/*
 * Maps rows of the SQLite table "users" to users entities and back for greenDAO's AbstractDao,
 * keyed by a Long id. The Properties ordinals, the column order in createTable, the bind indexes
 * in both bindValues methods and the cursor offsets in both readEntity methods all follow one
 * sequence of 37 columns, 0 for _id through 36 for deleted_at. To add, remove or reorder a column,
 * all five must change together. Writing goes entity, then getters, then bindValues, then
 * statement. Reading goes cursor, then readEntity, then constructor or setters. After an insert
 * the base class writes the new row id back through updateKeyAfterInsert.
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
 * DAO for table "users".
*/
public class usersDao extends AbstractDao<users, Long> {

    /**
     * createTable and dropTable spell the name 'users' as a literal instead of using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "users";

    /**
     * Properties of entity users.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. Id is the only property flagged as primary key, and its column is "_id"
         * rather than "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal from here on is also the column's position in a full-row cursor and is one
         * less than its bind index. Email, ordinal 1, is read at offset + 1 and bound at index 2.
         */
        public final static Property Email = new Property(1, String.class, "email", false, "email");
        public final static Property Username = new Property(2, String.class, "username", false, "username");
        public final static Property Passcode = new Property(3, String.class, "passcode", false, "passcode");
        public final static Property Verified = new Property(4, String.class, "verified", false, "verified");
        public final static Property Confirm_passcode = new Property(5, String.class, "confirm_passcode", false, "confirm_passcode");
        public final static Property Title = new Property(6, String.class, "title", false, "title");
        public final static Property Balance = new Property(7, String.class, "balance", false, "balance");
        public final static Property First_name = new Property(8, String.class, "first_name", false, "first_name");
        public final static Property Middle_name = new Property(9, String.class, "middle_name", false, "middle_name");
        public final static Property Last_name = new Property(10, String.class, "last_name", false, "last_name");
        public final static Property Marital_status = new Property(11, String.class, "marital_status", false, "marital_status");
        public final static Property Status = new Property(12, String.class, "status", false, "status");
        public final static Property Mobile = new Property(13, String.class, "mobile", false, "mobile");
        public final static Property Normalized_mobile = new Property(14, String.class, "normalized_mobile", false, "normalized_mobile");
        public final static Property Telephone_code = new Property(15, String.class, "telephone_code", false, "telephone_code");
        public final static Property Dob = new Property(16, String.class, "dob", false, "dob");
        public final static Property Gender = new Property(17, String.class, "gender", false, "gender");
        /**
         * The property and its column are both spelled "addres_1", matching getAddres_1 and
         * setAddres_1 on the entity. Changing only one spelling would break queries that use this
         * property.
         */
        public final static Property Addres_1 = new Property(18, String.class, "addres_1", false, "addres_1");
        public final static Property Address_2 = new Property(19, String.class, "address_2", false, "address_2");
        public final static Property Country_id = new Property(20, String.class, "country_id", false, "country_id");
        public final static Property City_id = new Property(21, String.class, "city_id", false, "city_id");
        public final static Property Area_id = new Property(22, String.class, "area_id", false, "area_id");
        public final static Property Income_bracket = new Property(23, String.class, "income_bracket", false, "income_bracket");
        public final static Property Num_children = new Property(24, String.class, "num_children", false, "num_children");
        public final static Property Profile_image = new Property(25, String.class, "profile_image", false, "profile_image");
        public final static Property Ucid = new Property(26, String.class, "ucid", false, "ucid");
        public final static Property Tag = new Property(27, String.class, "tag", false, "tag");
        public final static Property Draft = new Property(28, String.class, "draft", false, "draft");
        public final static Property Occupation_id = new Property(29, String.class, "occupation_id", false, "occupation_id");
        public final static Property Created_at = new Property(30, String.class, "created_at", false, "created_at");
        public final static Property Updated_at = new Property(31, String.class, "updated_at", false, "updated_at");
        public final static Property Api_key = new Property(32, String.class, "api_key", false, "api_key");
        public final static Property Ref_account = new Property(33, String.class, "ref_account", false, "ref_account");
        public final static Property Blocked = new Property(34, String.class, "blocked", false, "blocked");
        public final static Property Blocked_date = new Property(35, String.class, "blocked_date", false, "blocked_date");
        /**
         * Deleted_at has ordinal 36, the highest, which makes 37 properties in all. That total
         * must equal the column count in createTable and the highest bind index, 37, in
         * bindValues.
         */
        public final static Property Deleted_at = new Property(36, String.class, "deleted_at", false, "deleted_at");
    }


    /**
     * Hands the config straight to AbstractDao. This form takes no DaoSession.
     */
    public usersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes the DaoSession on to the base class.
     */
    public usersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix becomes "IF NOT EXISTS ", so creating a table that
        // already exists does nothing. With false the prefix is empty and running it twice fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and the index comments give each ordinal. Only _id
        // is INTEGER; every other column is TEXT, including values that look numeric such as
        // balance and num_children. In SQLite an INTEGER PRIMARY KEY column is an alias for the
        // rowid, so a row inserted with a NULL _id gets a fresh rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "'users' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'email' TEXT," + // 1: email
                "'username' TEXT," + // 2: username
                "'passcode' TEXT," + // 3: passcode
                "'verified' TEXT," + // 4: verified
                "'confirm_passcode' TEXT," + // 5: confirm_passcode
                "'title' TEXT," + // 6: title
                "'balance' TEXT," + // 7: balance
                "'first_name' TEXT," + // 8: first_name
                "'middle_name' TEXT," + // 9: middle_name
                "'last_name' TEXT," + // 10: last_name
                "'marital_status' TEXT," + // 11: marital_status
                "'status' TEXT," + // 12: status
                "'mobile' TEXT," + // 13: mobile
                "'normalized_mobile' TEXT," + // 14: normalized_mobile
                "'telephone_code' TEXT," + // 15: telephone_code
                "'dob' TEXT," + // 16: dob
                "'gender' TEXT," + // 17: gender
                "'addres_1' TEXT," + // 18: addres_1
                "'address_2' TEXT," + // 19: address_2
                "'country_id' TEXT," + // 20: country_id
                "'city_id' TEXT," + // 21: city_id
                "'area_id' TEXT," + // 22: area_id
                "'income_bracket' TEXT," + // 23: income_bracket
                "'num_children' TEXT," + // 24: num_children
                "'profile_image' TEXT," + // 25: profile_image
                "'ucid' TEXT," + // 26: ucid
                "'tag' TEXT," + // 27: tag
                "'draft' TEXT," + // 28: draft
                "'occupation_id' TEXT," + // 29: occupation_id
                "'created_at' TEXT," + // 30: created_at
                "'updated_at' TEXT," + // 31: updated_at
                "'api_key' TEXT," + // 32: api_key
                "'ref_account' TEXT," + // 33: ref_account
                "'blocked' TEXT," + // 34: blocked
                "'blocked_date' TEXT," + // 35: blocked_date
                "'deleted_at' TEXT);"); // 36: deleted_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this becomes DROP TABLE 'users', which fails if the table is
        // missing. With true it becomes DROP TABLE IF EXISTS 'users' and does nothing when there
        // is no table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'users'";
        // Dropping the table deletes every stored users row. Callers that recreate it afterwards
        // start empty.
        db.execSQL(sql);
    }

    /**
     * Fills the ? placeholders of a prepared Android statement from the entity. Each getter's
     * value goes to bind index ordinal + 1, because SQLite parameter indexes start at 1 while
     * ordinals start at 0.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, users entity) {
        // Statements may be reused across entities, so bindings left over from the previous entity
        // are cleared first. Without this, a null field would keep the last entity's value,
        // because null fields are skipped below rather than bound.
        stmt.clearBindings();
 
        // A null id is left unbound, which SQLite treats as NULL. On insert the database then
        // assigns the rowid. For example, the first row of an empty table gets id 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows this pattern: bind only when non-null, otherwise leave the
        // parameter NULL. So an empty string "" is stored as an empty string, distinct from NULL.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String passcode = entity.getPasscode();
        if (passcode != null) {
            stmt.bindString(4, passcode);
        }
 
        String verified = entity.getVerified();
        if (verified != null) {
            stmt.bindString(5, verified);
        }
 
        String confirm_passcode = entity.getConfirm_passcode();
        if (confirm_passcode != null) {
            stmt.bindString(6, confirm_passcode);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(8, balance);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(9, first_name);
        }
 
        String middle_name = entity.getMiddle_name();
        if (middle_name != null) {
            stmt.bindString(10, middle_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(11, last_name);
        }
 
        String marital_status = entity.getMarital_status();
        if (marital_status != null) {
            stmt.bindString(12, marital_status);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }
 
        String normalized_mobile = entity.getNormalized_mobile();
        if (normalized_mobile != null) {
            stmt.bindString(15, normalized_mobile);
        }
 
        String telephone_code = entity.getTelephone_code();
        if (telephone_code != null) {
            stmt.bindString(16, telephone_code);
        }
 
        String dob = entity.getDob();
        if (dob != null) {
            stmt.bindString(17, dob);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(18, gender);
        }
 
        // addres_1 has ordinal 18 and so binds at index 19. Each index here must stay exactly one
        // above the matching Properties ordinal.
        String addres_1 = entity.getAddres_1();
        if (addres_1 != null) {
            stmt.bindString(19, addres_1);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(20, address_2);
        }
 
        String country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindString(21, country_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(22, city_id);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(23, area_id);
        }
 
        String income_bracket = entity.getIncome_bracket();
        if (income_bracket != null) {
            stmt.bindString(24, income_bracket);
        }
 
        String num_children = entity.getNum_children();
        if (num_children != null) {
            stmt.bindString(25, num_children);
        }
 
        String profile_image = entity.getProfile_image();
        if (profile_image != null) {
            stmt.bindString(26, profile_image);
        }
 
        String ucid = entity.getUcid();
        if (ucid != null) {
            stmt.bindString(27, ucid);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(28, tag);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(29, draft);
        }
 
        String occupation_id = entity.getOccupation_id();
        if (occupation_id != null) {
            stmt.bindString(30, occupation_id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(31, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String api_key = entity.getApi_key();
        if (api_key != null) {
            stmt.bindString(33, api_key);
        }
 
        String ref_account = entity.getRef_account();
        if (ref_account != null) {
            stmt.bindString(34, ref_account);
        }
 
        String blocked = entity.getBlocked();
        if (blocked != null) {
            stmt.bindString(35, blocked);
        }
 
        String blocked_date = entity.getBlocked_date();
        if (blocked_date != null) {
            stmt.bindString(36, blocked_date);
        }
 
        // deleted_at, ordinal 36, binds at index 37, the last placeholder. The statement being
        // bound must therefore carry 37 parameters in this column order.
        String deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindString(37, deleted_at);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper. The two overloads must stay index-for-index identical, or rows written through one
     * path will differ from rows written through the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, users entity) {
        // Clears earlier bindings for the same reason as the other overload, since skipped null
        // fields rely on their parameters being NULL.
        stmt.clearBindings();
 
        // As in the other overload, a null id stays NULL so that the database chooses the rowid on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String passcode = entity.getPasscode();
        if (passcode != null) {
            stmt.bindString(4, passcode);
        }
 
        String verified = entity.getVerified();
        if (verified != null) {
            stmt.bindString(5, verified);
        }
 
        String confirm_passcode = entity.getConfirm_passcode();
        if (confirm_passcode != null) {
            stmt.bindString(6, confirm_passcode);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(8, balance);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(9, first_name);
        }
 
        String middle_name = entity.getMiddle_name();
        if (middle_name != null) {
            stmt.bindString(10, middle_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(11, last_name);
        }
 
        String marital_status = entity.getMarital_status();
        if (marital_status != null) {
            stmt.bindString(12, marital_status);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }
 
        String normalized_mobile = entity.getNormalized_mobile();
        if (normalized_mobile != null) {
            stmt.bindString(15, normalized_mobile);
        }
 
        String telephone_code = entity.getTelephone_code();
        if (telephone_code != null) {
            stmt.bindString(16, telephone_code);
        }
 
        String dob = entity.getDob();
        if (dob != null) {
            stmt.bindString(17, dob);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(18, gender);
        }
 
        String addres_1 = entity.getAddres_1();
        if (addres_1 != null) {
            stmt.bindString(19, addres_1);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(20, address_2);
        }
 
        String country_id = entity.getCountry_id();
        if (country_id != null) {
            stmt.bindString(21, country_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(22, city_id);
        }
 
        String area_id = entity.getArea_id();
        if (area_id != null) {
            stmt.bindString(23, area_id);
        }
 
        String income_bracket = entity.getIncome_bracket();
        if (income_bracket != null) {
            stmt.bindString(24, income_bracket);
        }
 
        String num_children = entity.getNum_children();
        if (num_children != null) {
            stmt.bindString(25, num_children);
        }
 
        String profile_image = entity.getProfile_image();
        if (profile_image != null) {
            stmt.bindString(26, profile_image);
        }
 
        String ucid = entity.getUcid();
        if (ucid != null) {
            stmt.bindString(27, ucid);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(28, tag);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(29, draft);
        }
 
        String occupation_id = entity.getOccupation_id();
        if (occupation_id != null) {
            stmt.bindString(30, occupation_id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(31, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String api_key = entity.getApi_key();
        if (api_key != null) {
            stmt.bindString(33, api_key);
        }
 
        String ref_account = entity.getRef_account();
        if (ref_account != null) {
            stmt.bindString(34, ref_account);
        }
 
        String blocked = entity.getBlocked();
        if (blocked != null) {
            stmt.bindString(35, blocked);
        }
 
        String blocked_date = entity.getBlocked_date();
        if (blocked_date != null) {
            stmt.bindString(36, blocked_date);
        }
 
        // Final binding at index 37. Adding a column means appending a block here and in the other
        // overload with index 38.
        String deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindString(37, deleted_at);
        }
    }

    /**
     * Reads only the primary key of the row. offset is where this entity's columns begin in the
     * cursor, so the key sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0, because getLong would return 0 for a NULL column.
        // Example: with offset 0 the key is cursor column 0; with offset 5 it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public users readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 37 consecutive cursor columns starting at offset. Each NULL
        // column becomes a Java null, and every other column is read as a string except _id, which
        // is read as a long. The argument order must match the users constructor's parameter
        // order. Two adjacent String parameters swapped there would compile and silently mix up
        // fields.
        users entity = new users( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // passcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // verified
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // confirm_passcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // balance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // first_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // middle_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // last_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // marital_status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mobile
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // normalized_mobile
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // telephone_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dob
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gender
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // addres_1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // address_2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // country_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // city_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // area_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // income_bracket
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // num_children
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // profile_image
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ucid
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tag
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // draft
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // occupation_id
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // created_at
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // updated_at
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // api_key
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ref_account
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // blocked
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // blocked_date
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // deleted_at
        );
        // The cursor is not moved or closed here; the caller owns its position and lifetime.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, users entity, int offset) {
        // Overwrites every field of an existing entity from the same 37 columns, including setting
        // fields to null where the column is NULL. No field keeps its old value, so this fully
        // refreshes the instance in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPasscode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVerified(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConfirm_passcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBalance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirst_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMiddle_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLast_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMarital_status(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNormalized_mobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTelephone_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDob(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGender(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddres_1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAddress_2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCountry_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCity_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setArea_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIncome_bracket(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNum_children(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setProfile_image(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUcid(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTag(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDraft(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOccupation_id(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCreated_at(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUpdated_at(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setApi_key(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRef_account(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBlocked(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBlocked_date(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // The last setter reads offset + 36. The cursor therefore needs at least offset + 37
        // columns, or reading this one fails.
        entity.setDeleted_at(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(users entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is an INTEGER PRIMARY
        // KEY, the rowid is the key itself. An entity inserted with a null id, for example, leaves
        // with the id the database assigned, such as 1 for the first row.
        entity.setId(rowId);
        // Returning the same value gives the base class the key that identifies the entity after
        // the insert.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(users entity) {
        // A null entity yields a null key instead of throwing, so a null entity and an entity not
        // yet inserted both report no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(users entity) {
        // Unlike getKey, this dereferences entity without a null check, so it needs a non-null
        // entity. It is true only once an id has been set, by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the entity can be modified after insert. This is
        // what allows updateKeyAfterInsert to store the generated id on it.
        return true;
    }
    
}
