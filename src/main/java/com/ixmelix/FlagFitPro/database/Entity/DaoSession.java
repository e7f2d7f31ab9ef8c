/*
 * Builds one DAO per entity when constructed. For each entity it clones the master's DaoConfig,
 * gives the copy an identity scope of the requested type, creates the DAO on that copy and
 * registers it under the entity class. Because the configs are copies, the object caches belong to
 * this session and are not shared with other sessions from the same DaoMaster. clear() empties
 * those caches, and the getters return the same DAO instances for the session's whole life.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One unit of work over the schema of {@link DaoMaster}: holds one DAO per entity, each with its own
 * copy of the DaoConfig (and identity scope).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per entity, kept so that clear() can reach each identity scope later.
     */
    private final DaoConfig cityBeanDaoConfig;
    private final DaoConfig oxygenBeanDaoConfig;
    private final DaoConfig pressureBeanDaoConfig;
    private final DaoConfig ratehourBeanDaoConfig;
    private final DaoConfig sleepBeanDaoConfig;
    private final DaoConfig sportBeanDaoConfig;
    private final DaoConfig sportGPSBeanDaoConfig;
    private final DaoConfig stepBeanDaoConfig;
    private final DaoConfig tempBeanDaoConfig;
    private final DaoConfig trainDataBaseDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so every caller of this session
     * shares one DAO per table.
     */
    private final CityBeanDao cityBeanDao;
    private final OxygenBeanDao oxygenBeanDao;
    private final PressureBeanDao pressureBeanDao;
    private final RatehourBeanDao ratehourBeanDao;
    private final SleepBeanDao sleepBeanDao;
    private final SportBeanDao sportBeanDao;
    private final SportGPSBeanDao sportGPSBeanDao;
    private final StepBeanDao stepBeanDao;
    private final TempBeanDao tempBeanDao;
    private final TrainDataBaseDao trainDataBaseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's scope separate, whereas initializing the master's config
        // directly would share one cache among all sessions. If CityBeanDao was not registered in
        // DaoMaster, get returns null and clone() throws NullPointerException.
        cityBeanDaoConfig = daoConfigMap.get(CityBeanDao.class).clone();
        // With IdentityScopeType.None no cache is created, so each query builds new entity
        // objects.
        cityBeanDaoConfig.initIdentityScope(type);

        oxygenBeanDaoConfig = daoConfigMap.get(OxygenBeanDao.class).clone();
        oxygenBeanDaoConfig.initIdentityScope(type);

        pressureBeanDaoConfig = daoConfigMap.get(PressureBeanDao.class).clone();
        pressureBeanDaoConfig.initIdentityScope(type);

        ratehourBeanDaoConfig = daoConfigMap.get(RatehourBeanDao.class).clone();
        ratehourBeanDaoConfig.initIdentityScope(type);

        sleepBeanDaoConfig = daoConfigMap.get(SleepBeanDao.class).clone();
        sleepBeanDaoConfig.initIdentityScope(type);

        sportBeanDaoConfig = daoConfigMap.get(SportBeanDao.class).clone();
        sportBeanDaoConfig.initIdentityScope(type);

        sportGPSBeanDaoConfig = daoConfigMap.get(SportGPSBeanDao.class).clone();
        sportGPSBeanDaoConfig.initIdentityScope(type);

        stepBeanDaoConfig = daoConfigMap.get(StepBeanDao.class).clone();
        stepBeanDaoConfig.initIdentityScope(type);

        tempBeanDaoConfig = daoConfigMap.get(TempBeanDao.class).clone();
        tempBeanDaoConfig.initIdentityScope(type);

        trainDataBaseDaoConfig = daoConfigMap.get(TrainDataBaseDao.class).clone();
        trainDataBaseDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is scoped, and each one receives this
        // session so it can reach the others.
        cityBeanDao = new CityBeanDao(cityBeanDaoConfig, this);
        oxygenBeanDao = new OxygenBeanDao(oxygenBeanDaoConfig, this);
        pressureBeanDao = new PressureBeanDao(pressureBeanDaoConfig, this);
        ratehourBeanDao = new RatehourBeanDao(ratehourBeanDaoConfig, this);
        sleepBeanDao = new SleepBeanDao(sleepBeanDaoConfig, this);
        sportBeanDao = new SportBeanDao(sportBeanDaoConfig, this);
        sportGPSBeanDao = new SportGPSBeanDao(sportGPSBeanDaoConfig, this);
        stepBeanDao = new StepBeanDao(stepBeanDaoConfig, this);
        tempBeanDao = new TempBeanDao(tempBeanDaoConfig, this);
        trainDataBaseDao = new TrainDataBaseDao(trainDataBaseDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete pick
        // the matching DAO; an entity class not listed here has no DAO.
        registerDao(CityBean.class, cityBeanDao);
        registerDao(OxygenBean.class, oxygenBeanDao);
        registerDao(PressureBean.class, pressureBeanDao);
        registerDao(RatehourBean.class, ratehourBeanDao);
        registerDao(SleepBean.class, sleepBeanDao);
        registerDao(SportBean.class, sportBeanDao);
        registerDao(SportGPSBean.class, sportGPSBeanDao);
        registerDao(StepBean.class, stepBeanDao);
        registerDao(TempBean.class, tempBeanDao);
        registerDao(TrainDataBase.class, trainDataBaseDao);
    }

    public void clear() {
        // Drops the cached objects, so the next load of a key reads the row again; references that
        // callers already hold are not changed.
        cityBeanDaoConfig.clearIdentityScope();
        oxygenBeanDaoConfig.clearIdentityScope();
        pressureBeanDaoConfig.clearIdentityScope();
        ratehourBeanDaoConfig.clearIdentityScope();
        sleepBeanDaoConfig.clearIdentityScope();
        sportBeanDaoConfig.clearIdentityScope();
        sportGPSBeanDaoConfig.clearIdentityScope();
        stepBeanDaoConfig.clearIdentityScope();
        tempBeanDaoConfig.clearIdentityScope();
        trainDataBaseDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO made in the constructor, never a new one.
     */
    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }

    public OxygenBeanDao getOxygenBeanDao() {
        return oxygenBeanDao;
    }

    public PressureBeanDao getPressureBeanDao() {
        return pressureBeanDao;
    }

    public RatehourBeanDao getRatehourBeanDao() {
        return ratehourBeanDao;
    }

    public SleepBeanDao getSleepBeanDao() {
        return sleepBeanDao;
    }

    public SportBeanDao getSportBeanDao() {
        return sportBeanDao;
    }

    public SportGPSBeanDao getSportGPSBeanDao() {
        return sportGPSBeanDao;
    }

    public StepBeanDao getStepBeanDao() {
        return stepBeanDao;
    }

    public TempBeanDao getTempBeanDao() {
        return tempBeanDao;
    }

    public TrainDataBaseDao getTrainDataBaseDao() {
        return trainDataBaseDao;
    }
}
