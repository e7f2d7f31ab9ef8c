/*
 * Converts SportGPSBean objects to and from rows of SPORT_GPSBEAN. createTable and dropTable
 * manage the schema, bindValues copies an entity's getters into a statement using 1-based
 * parameter indexes, and the two readEntity methods build or refill an entity from a cursor using
 * 0-based column offsets. The Properties list, the CREATE column list, the bind indexes and the
 * read offsets all follow the same nine-column order, so a new column must be added to each at the
 * matching position. A null field is left unbound and stored as NULL, and a NULL column reads back
 * as null.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SportGPSBean (the GPS track of a workout recorded on the phone) to SPORT_GPSBEAN;
 * column order follows the SportGPSBean constructor.
 */
public class SportGPSBeanDao extends IdKeyDao<SportGPSBean> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so renaming the table means
     * changing it in all three places.
     */
    public static final String TABLENAME = "SPORT_GPSBEAN";

    /**
     * Properties of entity SportGPSBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal equals the cursor offset used in readEntity and is one less than the bind index
         * in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Calendar = new Property(2, String.class, "calendar", false, "CALENDAR");
        /**
         * The property name keeps the bean's capitalised "StartDate", while the column is
         * START_DATE.
         */
        public final static Property StartDate = new Property(3, String.class, "StartDate", false, "START_DATE");
        public final static Property EndDate = new Property(4, String.class, "EndDate", false, "END_DATE");
        /**
         * Declared as Integer, not int, so a missing value can be kept as null.
         */
        public final static Property Sports_type = new Property(5, Integer.class, "sports_type", false, "SPORTS_TYPE");
        public final static Property Step = new Property(6, Integer.class, "step", false, "STEP");
        public final static Property Heart = new Property(7, Integer.class, "heart", false, "HEART");
        /**
         * The whole list is held in one TEXT column. This class only stores and returns the string
         * and never parses it.
         */
        public final static Property GpsDataList = new Property(8, String.class, "GpsDataList", false, "GPS_DATA_LIST");
    }


    public SportGPSBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the prefix is "IF NOT EXISTS ", so calling this on a database that already has
        // the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id has a constraint, so every entity field may be null. Because _id is
        // AUTOINCREMENT, SQLite assigns the key when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_GPSBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"CALENDAR\" TEXT," + // 2: calendar
                "\"START_DATE\" TEXT," + // 3: StartDate
                "\"END_DATE\" TEXT," + // 4: EndDate
                "\"SPORTS_TYPE\" INTEGER," + // 5: sports_type
                "\"STEP\" INTEGER," + // 6: step
                "\"HEART\" INTEGER," + // 7: heart
                "\"GPS_DATA_LIST\" TEXT);"); // 8: GpsDataList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists = true gives DROP TABLE IF EXISTS "SPORT_GPSBEAN".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_GPSBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportGPSBean entity) {
        // If the statement was used for an earlier entity, it would otherwise keep that entity's
        // value for any field that is null now.
        stmt.clearBindings();

        // A null id is left unbound, so it is written as NULL and the database picks the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindString(3, calendar);
        }

        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(4, StartDate);
        }

        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(5, EndDate);
        }

        // The Integer is widened to long for binding. Index 6 is the property ordinal 5 plus one.
        Integer sports_type = entity.getSports_type();
        if (sports_type != null) {
            stmt.bindLong(6, sports_type);
        }

        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(7, step);
        }

        Integer heart = entity.getHeart();
        if (heart != null) {
            stmt.bindLong(8, heart);
        }

        String GpsDataList = entity.getGpsDataList();
        if (GpsDataList != null) {
            stmt.bindString(9, GpsDataList);
        }
    }


    @Override
    Long getId(SportGPSBean entity) {
        return entity.getId();
    }

    @Override
    void setId(SportGPSBean entity, long id) {
        entity.setId(id);
    }

    @Override
    public SportGPSBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so column k is read at
        // offset + k. Each column is checked with isNull first, because Cursor getLong and getInt
        // are not specified to give null for a NULL value.
        SportGPSBean entity = new SportGPSBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calendar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // StartDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EndDate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sports_type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // step
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // heart
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // GpsDataList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportGPSBean entity, int offset) {
        // Fills an existing object in the same order as the constructor form, and overwrites every
        // field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalendar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSports_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStep(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHeart(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setGpsDataList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

}
