/*
 * Builds one database session that owns eight DAOs over a shared SQLiteDatabase. The constructor
 * takes a map of configurations keyed by DAO class, clones each one and gives the clone an
 * identity scope of the requested type. It then creates each DAO on its clone and registers it
 * against its entity class, so the base session can route entity calls to it. The getters hand out
 * these same DAO instances for the life of the session, and clear empties every identity scope at
 * once.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configurations; each carries the identity scope its DAO
     * uses to cache loaded entities.
     */
    private final DaoConfig pushInfoDaoConfig;
    private final DaoConfig stockInfoDaoConfig;
    private final DaoConfig userChoseStockDaoConfig;
    private final DaoConfig xJStoryDaoConfig;
    private final DaoConfig recommendStockDaoConfig;
    private final DaoConfig stockDataDaoConfig;
    private final DaoConfig stockDataRealTimeDaoConfig;
    private final DaoConfig pushTagDaoConfig;

    /**
     * Created once in the constructor and shared with every caller of the getters.
     */
    private final PushInfoDao pushInfoDao;
    private final StockInfoDao stockInfoDao;
    private final UserChoseStockDao userChoseStockDao;
    private final XJStoryDao xJStoryDao;
    private final RecommendStockDao recommendStockDao;
    private final StockDataDao stockDataDao;
    private final StockDataRealTimeDao stockDataRealTimeDao;
    private final PushTagDao pushTagDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared config in the map, so two
        // sessions do not share cached entities. If a class is missing from the map, get returns
        // null and clone throws a NullPointerException.
        pushInfoDaoConfig = daoConfigMap.get(PushInfoDao.class).clone();
        pushInfoDaoConfig.initIdentityScope(type);

        stockInfoDaoConfig = daoConfigMap.get(StockInfoDao.class).clone();
        stockInfoDaoConfig.initIdentityScope(type);

        userChoseStockDaoConfig = daoConfigMap.get(UserChoseStockDao.class).clone();
        userChoseStockDaoConfig.initIdentityScope(type);

        xJStoryDaoConfig = daoConfigMap.get(XJStoryDao.class).clone();
        xJStoryDaoConfig.initIdentityScope(type);

        recommendStockDaoConfig = daoConfigMap.get(RecommendStockDao.class).clone();
        recommendStockDaoConfig.initIdentityScope(type);

        stockDataDaoConfig = daoConfigMap.get(StockDataDao.class).clone();
        stockDataDaoConfig.initIdentityScope(type);

        stockDataRealTimeDaoConfig = daoConfigMap.get(StockDataRealTimeDao.class).clone();
        stockDataRealTimeDaoConfig.initIdentityScope(type);

        pushTagDaoConfig = daoConfigMap.get(PushTagDao.class).clone();
        pushTagDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // identity scope from the config it is given.
        pushInfoDao = new PushInfoDao(pushInfoDaoConfig, this);
        stockInfoDao = new StockInfoDao(stockInfoDaoConfig, this);
        userChoseStockDao = new UserChoseStockDao(userChoseStockDaoConfig, this);
        xJStoryDao = new XJStoryDao(xJStoryDaoConfig, this);
        recommendStockDao = new RecommendStockDao(recommendStockDaoConfig, this);
        stockDataDao = new StockDataDao(stockDataDaoConfig, this);
        stockDataRealTimeDao = new StockDataRealTimeDao(stockDataRealTimeDaoConfig, this);
        pushTagDao = new PushTagDao(pushTagDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level calls such as insert or
        // load on an entity reach the right DAO.
        registerDao(PushInfo.class, pushInfoDao);
        registerDao(StockInfo.class, stockInfoDao);
        registerDao(UserChoseStock.class, userChoseStockDao);
        registerDao(XJStory.class, xJStoryDao);
        registerDao(RecommendStock.class, recommendStockDao);
        registerDao(StockData.class, stockDataDao);
        registerDao(StockDataRealTime.class, stockDataRealTimeDao);
        registerDao(PushTag.class, pushTagDao);
    }
    
    /**
     * Drops cached entities from all eight identity scopes, so later loads read rows from the
     * database again; entities already handed out are left as they are.
     */
    public void clear() {
        pushInfoDaoConfig.getIdentityScope().clear();
        stockInfoDaoConfig.getIdentityScope().clear();
        userChoseStockDaoConfig.getIdentityScope().clear();
        xJStoryDaoConfig.getIdentityScope().clear();
        recommendStockDaoConfig.getIdentityScope().clear();
        stockDataDaoConfig.getIdentityScope().clear();
        stockDataRealTimeDaoConfig.getIdentityScope().clear();
        pushTagDaoConfig.getIdentityScope().clear();
    }

    public PushInfoDao getPushInfoDao() {
        return pushInfoDao;
    }

    public StockInfoDao getStockInfoDao() {
        return stockInfoDao;
    }

    public UserChoseStockDao getUserChoseStockDao() {
        return userChoseStockDao;
    }

    public XJStoryDao getXJStoryDao() {
        return xJStoryDao;
    }

    public RecommendStockDao getRecommendStockDao() {
        return recommendStockDao;
    }

    public StockDataDao getStockDataDao() {
        return stockDataDao;
    }

    public StockDataRealTimeDao getStockDataRealTimeDao() {
        return stockDataRealTimeDao;
    }

    public PushTagDao getPushTagDao() {
        return pushTagDao;
    }

}
