/*
 * Defines the greenDAO schema for nineteen entity tables. The constructor registers each DAO
 * class, building the config map that every DaoSession it creates copies from. The static helpers
 * create or drop all of those tables in one pass. OpenHelper builds the tables when a database
 * file is first created, and DevOpenHelper rebuilds them empty on any version change. Callers open
 * a database through a helper, wrap it in a DaoMaster, then call newSession.
 */
package com.selvizo.fnbrewards.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the superclass and to every open helper. Raising it makes the open helper call
     * onUpgrade on existing databases, and in DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE fails if the table already exists. onCreate relies
        // on the file being new.
        usersDao.createTable(db, ifNotExists);
        TransactionsDao.createTable(db, ifNotExists);
        favoritesDao.createTable(db, ifNotExists);
        itemsDao.createTable(db, ifNotExists);
        productsPartnerDao.createTable(db, ifNotExists);
        productsDao.createTable(db, ifNotExists);
        partnersChannelsDao.createTable(db, ifNotExists);
        partnersDao.createTable(db, ifNotExists);
        categoriesDao.createTable(db, ifNotExists);
        storesDao.createTable(db, ifNotExists);
        posDao.createTable(db, ifNotExists);
        citiesDao.createTable(db, ifNotExists);
        areasDao.createTable(db, ifNotExists);
        localesDao.createTable(db, ifNotExists);
        countriesDao.createTable(db, ifNotExists);
        currenciesDao.createTable(db, ifNotExists);
        latestPriceDao.createTable(db, ifNotExists);
        occupationsDao.createTable(db, ifNotExists);
        pushesDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops tables in the same order they are created. With ifExists false, a missing table
        // makes its DROP fail.
        usersDao.dropTable(db, ifExists);
        TransactionsDao.dropTable(db, ifExists);
        favoritesDao.dropTable(db, ifExists);
        itemsDao.dropTable(db, ifExists);
        productsPartnerDao.dropTable(db, ifExists);
        productsDao.dropTable(db, ifExists);
        partnersChannelsDao.dropTable(db, ifExists);
        partnersDao.dropTable(db, ifExists);
        categoriesDao.dropTable(db, ifExists);
        storesDao.dropTable(db, ifExists);
        posDao.dropTable(db, ifExists);
        citiesDao.dropTable(db, ifExists);
        areasDao.dropTable(db, ifExists);
        localesDao.dropTable(db, ifExists);
        countriesDao.dropTable(db, ifExists);
        currenciesDao.dropTable(db, ifExists);
        latestPriceDao.dropTable(db, ifExists);
        occupationsDao.dropTable(db, ifExists);
        pushesDao.dropTable(db, ifExists);
    }

    /**
     * Each registerDaoClass adds that class's DaoConfig to daoConfigMap. DaoSession looks configs
     * up there by DAO class, so every DAO it builds must be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(usersDao.class);
        registerDaoClass(TransactionsDao.class);
        registerDaoClass(favoritesDao.class);
        registerDaoClass(itemsDao.class);
        registerDaoClass(productsPartnerDao.class);
        registerDaoClass(productsDao.class);
        registerDaoClass(partnersChannelsDao.class);
        registerDaoClass(partnersDao.class);
        registerDaoClass(categoriesDao.class);
        registerDaoClass(storesDao.class);
        registerDaoClass(posDao.class);
        registerDaoClass(citiesDao.class);
        registerDaoClass(areasDao.class);
        registerDaoClass(localesDao.class);
        registerDaoClass(countriesDao.class);
        registerDaoClass(currenciesDao.class);
        registerDaoClass(latestPriceDao.class);
        registerDaoClass(occupationsDao.class);
        registerDaoClass(pushesDao.class);
    }
    
    /**
     * The Session scope caches loaded entities by key, so loading the same row twice in one
     * session returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick a different identity scope, such as None to turn caching off.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
            // Printed only by this two-argument constructor, not by the CursorFactory one.
            System.out.println("dev open helper");
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Called by the helper only when the database file does not exist yet, so every table is
         * created from scratch.
         */
        @Override
        public void onCreate(Database db) {
            System.out.println("create open helper");
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Both constructors only forward to OpenHelper; this class adds just the destructive
         * upgrade.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps tables that were never created from stopping the drop. onCreate
            // then rebuilds every table empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
