/*
 * Moves SleepBean objects between Java and the SLEEP_BEAN table. createTable builds eleven
 * columns, bindValues turns a bean into parameters 1 to 11, and the two readEntity methods rebuild
 * a bean from cursor positions offset to offset plus 10. Unlike the reading tables, this table has
 * no unique index, so nothing at the database level limits a day to one row. IdKeyDao handles the
 * key through getId and setId, and the column order must match across Properties, CREATE TABLE,
 * binding and reading.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SleepBean to the SLEEP_BEAN table (same scheme as StepBeanDao).
 */
public class SleepBeanDao extends IdKeyDao<SleepBean> {

    public static final String TABLENAME = "SLEEP_BEAN";

    /**
     * Properties of entity SleepBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is the only day column. Since getCalendar and setCalendar reach the same field,
         * queries by day go through Date; there is no Calendar property.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property StartSleepTime = new Property(2, int.class, "startSleepTime", false, "START_SLEEP_TIME");
        public final static Property EndSleepTime = new Property(3, int.class, "endSleepTime", false, "END_SLEEP_TIME");
        public final static Property TotalSleepTime = new Property(4, int.class, "totalSleepTime", false, "TOTAL_SLEEP_TIME");
        public final static Property TotalDeepSleepTime = new Property(5, int.class, "totalDeepSleepTime", false, "TOTAL_DEEP_SLEEP_TIME");
        public final static Property TotalLightSleepTime = new Property(6, int.class, "totalLightSleepTime", false, "TOTAL_LIGHT_SLEEP_TIME");
        public final static Property TotalAwakeSleepTime = new Property(7, int.class, "totalAwakeSleepTime", false, "TOTAL_AWAKE_SLEEP_TIME");
        public final static Property TotalRemSleepTime = new Property(8, int.class, "totalRemSleepTime", false, "TOTAL_REM_SLEEP_TIME");
        public final static Property TotalAwakeCount = new Property(9, int.class, "totalAwakeCount", false, "TOTAL_AWAKE_COUNT");
        public final static Property SleepStateInfoList = new Property(10, String.class, "sleepStateInfoList", false, "SLEEP_STATE_INFO_LIST");
    }


    public SleepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applies only to the table, as no index is created here. With false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no unique key other than _id, insertOrReplace replaces a row only when the bean
        // carries an existing id. A bean without one always adds a new row, so storing the same
        // night twice gives two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"START_SLEEP_TIME\" INTEGER NOT NULL ," + // 2: startSleepTime
                "\"END_SLEEP_TIME\" INTEGER NOT NULL ," + // 3: endSleepTime
                "\"TOTAL_SLEEP_TIME\" INTEGER NOT NULL ," + // 4: totalSleepTime
                "\"TOTAL_DEEP_SLEEP_TIME\" INTEGER NOT NULL ," + // 5: totalDeepSleepTime
                "\"TOTAL_LIGHT_SLEEP_TIME\" INTEGER NOT NULL ," + // 6: totalLightSleepTime
                "\"TOTAL_AWAKE_SLEEP_TIME\" INTEGER NOT NULL ," + // 7: totalAwakeSleepTime
                "\"TOTAL_REM_SLEEP_TIME\" INTEGER NOT NULL ," + // 8: totalRemSleepTime
                "\"TOTAL_AWAKE_COUNT\" INTEGER NOT NULL ," + // 9: totalAwakeCount
                "\"SLEEP_STATE_INFO_LIST\" TEXT);"); // 10: sleepStateInfoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored night. With ifExists false, the statement fails when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepBean entity) {
        // Id, date and sleepStateInfoList may be skipped below, so clearing first keeps a reused
        // statement from binding the previous night's values into those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        // The eight int fields are bound unconditionally to parameters 3 to 10. An int such as
        // totalSleepTime 480 is widened to 480L.
        stmt.bindLong(3, entity.getStartSleepTime());
        stmt.bindLong(4, entity.getEndSleepTime());
        stmt.bindLong(5, entity.getTotalSleepTime());
        stmt.bindLong(6, entity.getTotalDeepSleepTime());
        stmt.bindLong(7, entity.getTotalLightSleepTime());
        stmt.bindLong(8, entity.getTotalAwakeSleepTime());
        stmt.bindLong(9, entity.getTotalRemSleepTime());
        stmt.bindLong(10, entity.getTotalAwakeCount());

        // Bound last, at parameter 11, which matches Properties ordinal 10, the only column after
        // the ints.
        String sleepStateInfoList = entity.getSleepStateInfoList();
        if (sleepStateInfoList != null) {
            stmt.bindString(11, sleepStateInfoList);
        }
    }


    @Override
    Long getId(SleepBean entity) {
        return entity.getId();
    }

    @Override
    void setId(SleepBean entity, long id) {
        entity.setId(id);
    }

    @Override
    public SleepBean readEntity(Cursor cursor, int offset) {
        // With offset 0, date comes from cursor column 1 and sleepStateInfoList from column 10.
        // Only id, date and the list check for NULL, since the eight int columns are NOT NULL.
        SleepBean entity = new SleepBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getInt(offset + 2), // startSleepTime
            cursor.getInt(offset + 3), // endSleepTime
            cursor.getInt(offset + 4), // totalSleepTime
            cursor.getInt(offset + 5), // totalDeepSleepTime
            cursor.getInt(offset + 6), // totalLightSleepTime
            cursor.getInt(offset + 7), // totalAwakeSleepTime
            cursor.getInt(offset + 8), // totalRemSleepTime
            cursor.getInt(offset + 9), // totalAwakeCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // sleepStateInfoList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepBean entity, int offset) {
        // Refills an existing bean from the row, replacing all eleven fields, including id and the
        // JSON string, so nothing from its earlier contents is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartSleepTime(cursor.getInt(offset + 2));
        entity.setEndSleepTime(cursor.getInt(offset + 3));
        entity.setTotalSleepTime(cursor.getInt(offset + 4));
        entity.setTotalDeepSleepTime(cursor.getInt(offset + 5));
        entity.setTotalLightSleepTime(cursor.getInt(offset + 6));
        entity.setTotalAwakeSleepTime(cursor.getInt(offset + 7));
        entity.setTotalRemSleepTime(cursor.getInt(offset + 8));
        entity.setTotalAwakeCount(cursor.getInt(offset + 9));
        entity.setSleepStateInfoList(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

}
