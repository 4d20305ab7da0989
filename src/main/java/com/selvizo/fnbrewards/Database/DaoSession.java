/*
 * Holds one DAO per entity for a single session, nineteen in all. The constructor clones each
 * config that DaoMaster registered and gives the clone its own identity scope of the requested
 * type. It then builds each DAO on that clone and registers it under its entity class, so the base
 * session's generic entity operations reach the right DAO. The steps run in that order because a
 * DAO needs its prepared config and registration needs the DAO. clear empties every identity
 * cache, and the getters hand out the DAOs.
 */
package com.selvizo.fnbrewards.Database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity. Each is a private copy whose identity scope belongs to this session
     * only.
     */
    private final DaoConfig usersDaoConfig;
    private final DaoConfig TransactionsDaoConfig;
    private final DaoConfig favoritesDaoConfig;
    private final DaoConfig itemsDaoConfig;
    private final DaoConfig productsPartnerDaoConfig;
    private final DaoConfig productsDaoConfig;
    private final DaoConfig partnersChannelsDaoConfig;
    private final DaoConfig partnersDaoConfig;
    private final DaoConfig categoriesDaoConfig;
    private final DaoConfig storesDaoConfig;
    private final DaoConfig posDaoConfig;
    private final DaoConfig citiesDaoConfig;
    private final DaoConfig areasDaoConfig;
    private final DaoConfig localesDaoConfig;
    private final DaoConfig countriesDaoConfig;
    private final DaoConfig currenciesDaoConfig;
    private final DaoConfig latestPriceDaoConfig;
    private final DaoConfig occupationsDaoConfig;
    private final DaoConfig pushesDaoConfig;

    /**
     * These fields share their names with their DAO types. Expressions such as usersDao.class
     * still resolve to the type, since a class literal needs a type name.
     */
    private final usersDao usersDao;
    private final TransactionsDao TransactionsDao;
    private final favoritesDao favoritesDao;
    private final itemsDao itemsDao;
    private final productsPartnerDao productsPartnerDao;
    private final productsDao productsDao;
    private final partnersChannelsDao partnersChannelsDao;
    private final partnersDao partnersDao;
    private final categoriesDao categoriesDao;
    private final storesDao storesDao;
    private final posDao posDao;
    private final citiesDao citiesDao;
    private final areasDao areasDao;
    private final localesDao localesDao;
    private final countriesDao countriesDao;
    private final currenciesDao currenciesDao;
    private final latestPriceDao latestPriceDao;
    private final occupationsDao occupationsDao;
    private final pushesDao pushesDao;

    /**
     * daoConfigMap is DaoMaster's map keyed by DAO class. If a class is missing, get returns null
     * and the clone call throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning comes before initIdentityScope so the master's shared config never receives this
        // session's cache. Without the clone, every session built from one DaoMaster would share a
        // cache.
        usersDaoConfig = daoConfigMap.get(usersDao.class).clone();
        // type decides which cache the clone gets. DaoMaster.newSession passes Session unless the
        // caller chooses otherwise.
        usersDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for each entity below; a new entity needs both
        // lines to get an isolated cache.
        TransactionsDaoConfig = daoConfigMap.get(TransactionsDao.class).clone();
        TransactionsDaoConfig.initIdentityScope(type);

        favoritesDaoConfig = daoConfigMap.get(favoritesDao.class).clone();
        favoritesDaoConfig.initIdentityScope(type);

        itemsDaoConfig = daoConfigMap.get(itemsDao.class).clone();
        itemsDaoConfig.initIdentityScope(type);

        productsPartnerDaoConfig = daoConfigMap.get(productsPartnerDao.class).clone();
        productsPartnerDaoConfig.initIdentityScope(type);

        productsDaoConfig = daoConfigMap.get(productsDao.class).clone();
        productsDaoConfig.initIdentityScope(type);

        partnersChannelsDaoConfig = daoConfigMap.get(partnersChannelsDao.class).clone();
        partnersChannelsDaoConfig.initIdentityScope(type);

        partnersDaoConfig = daoConfigMap.get(partnersDao.class).clone();
        partnersDaoConfig.initIdentityScope(type);

        categoriesDaoConfig = daoConfigMap.get(categoriesDao.class).clone();
        categoriesDaoConfig.initIdentityScope(type);

        storesDaoConfig = daoConfigMap.get(storesDao.class).clone();
        storesDaoConfig.initIdentityScope(type);

        posDaoConfig = daoConfigMap.get(posDao.class).clone();
        posDaoConfig.initIdentityScope(type);

        citiesDaoConfig = daoConfigMap.get(citiesDao.class).clone();
        citiesDaoConfig.initIdentityScope(type);

        areasDaoConfig = daoConfigMap.get(areasDao.class).clone();
        areasDaoConfig.initIdentityScope(type);

        localesDaoConfig = daoConfigMap.get(localesDao.class).clone();
        localesDaoConfig.initIdentityScope(type);

        countriesDaoConfig = daoConfigMap.get(countriesDao.class).clone();
        countriesDaoConfig.initIdentityScope(type);

        currenciesDaoConfig = daoConfigMap.get(currenciesDao.class).clone();
        currenciesDaoConfig.initIdentityScope(type);

        latestPriceDaoConfig = daoConfigMap.get(latestPriceDao.class).clone();
        latestPriceDaoConfig.initIdentityScope(type);

        occupationsDaoConfig = daoConfigMap.get(occupationsDao.class).clone();
        occupationsDaoConfig.initIdentityScope(type);

        pushesDaoConfig = daoConfigMap.get(pushesDao.class).clone();
        pushesDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is prepared. Each receives this session so it
        // can reach the other DAOs through it.
        usersDao = new usersDao(usersDaoConfig, this);
        TransactionsDao = new TransactionsDao(TransactionsDaoConfig, this);
        favoritesDao = new favoritesDao(favoritesDaoConfig, this);
        itemsDao = new itemsDao(itemsDaoConfig, this);
        productsPartnerDao = new productsPartnerDao(productsPartnerDaoConfig, this);
        productsDao = new productsDao(productsDaoConfig, this);
        partnersChannelsDao = new partnersChannelsDao(partnersChannelsDaoConfig, this);
        partnersDao = new partnersDao(partnersDaoConfig, this);
        categoriesDao = new categoriesDao(categoriesDaoConfig, this);
        storesDao = new storesDao(storesDaoConfig, this);
        posDao = new posDao(posDaoConfig, this);
        citiesDao = new citiesDao(citiesDaoConfig, this);
        areasDao = new areasDao(areasDaoConfig, this);
        localesDao = new localesDao(localesDaoConfig, this);
        countriesDao = new countriesDao(countriesDaoConfig, this);
        currenciesDao = new currenciesDao(currenciesDaoConfig, this);
        latestPriceDao = new latestPriceDao(latestPriceDaoConfig, this);
        occupationsDao = new occupationsDao(occupationsDaoConfig, this);
        // This is the last DAO built; registration below needs all of them to exist.
        pushesDao = new pushesDao(pushesDaoConfig, this);

        // Maps entity classes to DAOs so the inherited generic methods can route an entity object
        // to its table. An entity left out here cannot be handled through those methods.
        registerDao(users.class, usersDao);
        registerDao(Transactions.class, TransactionsDao);
        registerDao(favorites.class, favoritesDao);
        registerDao(items.class, itemsDao);
        registerDao(productsPartner.class, productsPartnerDao);
        registerDao(products.class, productsDao);
        registerDao(partnersChannels.class, partnersChannelsDao);
        registerDao(partners.class, partnersDao);
        registerDao(categories.class, categoriesDao);
        registerDao(stores.class, storesDao);
        registerDao(pos.class, posDao);
        registerDao(cities.class, citiesDao);
        registerDao(areas.class, areasDao);
        registerDao(locales.class, localesDao);
        registerDao(countries.class, countriesDao);
        registerDao(currencies.class, currenciesDao);
        registerDao(latestPrice.class, latestPriceDao);
        registerDao(occupations.class, occupationsDao);
        // The nineteen registrations match the nineteen DAO classes registered in DaoMaster one to
        // one.
        registerDao(pushes.class, pushesDao);
    }
    
    /**
     * Empties each entity's identity cache. Later loads go back to the database and return new
     * objects, while the stored rows stay unchanged.
     */
    public void clear() {
        usersDaoConfig.getIdentityScope().clear();
        TransactionsDaoConfig.getIdentityScope().clear();
        favoritesDaoConfig.getIdentityScope().clear();
        itemsDaoConfig.getIdentityScope().clear();
        productsPartnerDaoConfig.getIdentityScope().clear();
        productsDaoConfig.getIdentityScope().clear();
        partnersChannelsDaoConfig.getIdentityScope().clear();
        partnersDaoConfig.getIdentityScope().clear();
        categoriesDaoConfig.getIdentityScope().clear();
        storesDaoConfig.getIdentityScope().clear();
        posDaoConfig.getIdentityScope().clear();
        citiesDaoConfig.getIdentityScope().clear();
        areasDaoConfig.getIdentityScope().clear();
        localesDaoConfig.getIdentityScope().clear();
        countriesDaoConfig.getIdentityScope().clear();
        currenciesDaoConfig.getIdentityScope().clear();
        latestPriceDaoConfig.getIdentityScope().clear();
        occupationsDaoConfig.getIdentityScope().clear();
        pushesDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the one DAO built in the constructor, so repeated calls give the same
     * instance for the session's lifetime.
     */
    public usersDao getUsersDao() {
        return usersDao;
    }

    public TransactionsDao getTransactionsDao() {
        return TransactionsDao;
    }

    public favoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public itemsDao getItemsDao() {
        return itemsDao;
    }

    public productsPartnerDao getProductsPartnerDao() {
        return productsPartnerDao;
    }

    public productsDao getProductsDao() {
        return productsDao;
    }

    public partnersChannelsDao getPartnersChannelsDao() {
        return partnersChannelsDao;
    }

    public partnersDao getPartnersDao() {
        return partnersDao;
    }

    public categoriesDao getCategoriesDao() {
        return categoriesDao;
    }

    public storesDao getStoresDao() {
        return storesDao;
    }

    public posDao getPosDao() {
        return posDao;
    }

    public citiesDao getCitiesDao() {
        return citiesDao;
    }

    public areasDao getAreasDao() {
        return areasDao;
    }

    public localesDao getLocalesDao() {
        return localesDao;
    }

    public countriesDao getCountriesDao() {
        return countriesDao;
    }

    public currenciesDao getCurrenciesDao() {
        return currenciesDao;
    }

    public latestPriceDao getLatestPriceDao() {
        return latestPriceDao;
    }

    public occupationsDao getOccupationsDao() {
        return occupationsDao;
    }

    /**
     * A new entity needs a field, a config, a registration, a clear line and a getter here to be
     * reachable like the others.
     */
    public pushesDao getPushesDao() {
        return pushesDao;
    }

}
