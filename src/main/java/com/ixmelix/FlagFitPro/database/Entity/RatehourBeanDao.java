/*
 * Moves RatehourBean objects between Java and the RATEHOUR_BEAN table in the same way as
 * OxygenBeanDao, but with only four columns: id, calendar, time and rate. The unique index on
 * calendar and time means a second sample for the same day and minute replaces the first under
 * insertOrReplace and fails under a plain insert.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RatehourBean to the RATEHOUR_BEAN table (same scheme as StepBeanDao).
 */
public class RatehourBeanDao extends IdKeyDao<RatehourBean> {

    public static final String TABLENAME = "RATEHOUR_BEAN";

    /**
     * Properties of entity RatehourBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, String.class, "calendar", false, "CALENDAR");
        public final static Property Time = new Property(2, int.class, "time", false, "TIME");
        public final static Property Rate = new Property(3, int.class, "rate", false, "RATE");
    }


    public RatehourBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // On such a conflict, insertOrReplace makes SQLite delete the old row and insert the new
        // one. If the new bean has no id, the replacement gets a fresh AUTOINCREMENT _id rather
        // than the old one.
        db.execSQL("CREATE TABLE " + constraint + "\"RATEHOUR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALENDAR\" TEXT," + // 1: calendar
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"RATE\" INTEGER NOT NULL );"); // 3: rate
        // one row per reading: the reading's time is the key that insertOrReplace replaces on
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RATEHOUR_BEAN_CALENDAR_TIME ON \"RATEHOUR_BEAN\"" +
                " (\"CALENDAR\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RATEHOUR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RatehourBean entity) {
        // Id and calendar may be left unbound below, so clearing first keeps a reused statement
        // from carrying the previous sample's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindString(2, calendar);
        }
        // time and rate are always bound, and their int values widen to long: rate 72 is bound as
        // 72L.
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getRate());
    }


    @Override
    Long getId(RatehourBean entity) {
        return entity.getId();
    }

    @Override
    void setId(RatehourBean entity, long id) {
        entity.setId(id);
    }

    @Override
    public RatehourBean readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset. With offset 0, time comes from column 2 and rate
        // from column 3, both without null checks because those columns are NOT NULL.
        RatehourBean entity = new RatehourBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // calendar
            cursor.getInt(offset + 2), // time
            cursor.getInt(offset + 3) // rate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RatehourBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getInt(offset + 2));
        entity.setRate(cursor.getInt(offset + 3));
    }

}
