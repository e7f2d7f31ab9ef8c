/*
 * Moves PressureBean objects between Java and the PRESSURE_BEAN table, along the same path as
 * OxygenBeanDao. createTable builds the table and a unique day-and-minute index, bindValues fills
 * statement parameters from a bean, and readEntity rebuilds a bean from a cursor row. The two
 * pressures are floats in the bean, doubles at bind time and REAL in the table, then floats again
 * on read. Column positions must agree across Properties, CREATE TABLE, the bind indexes and the
 * cursor offsets.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps PressureBean to the PRESSURE_BEAN table (same scheme as StepBeanDao).
 */
public class PressureBeanDao extends IdKeyDao<PressureBean> {

    public static final String TABLENAME = "PRESSURE_BEAN";

    /**
     * Properties of entity PressureBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, String.class, "calendar", false, "CALENDAR");
        public final static Property CalendarTime = new Property(2, String.class, "calendarTime", false, "CALENDAR_TIME");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property SystolicPressure = new Property(4, float.class, "systolicPressure", false, "SYSTOLIC_PRESSURE");
        public final static Property DiastolicPressure = new Property(5, float.class, "diastolicPressure", false, "DIASTOLIC_PRESSURE");
    }


    public PressureBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because CALENDAR may be NULL and SQLite counts NULLs as distinct in a unique index, rows
        // with a null calendar never conflict, even at the same TIME.
        db.execSQL("CREATE TABLE " + constraint + "\"PRESSURE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALENDAR\" TEXT," + // 1: calendar
                "\"CALENDAR_TIME\" TEXT," + // 2: calendarTime
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"SYSTOLIC_PRESSURE\" REAL NOT NULL ," + // 4: systolicPressure
                "\"DIASTOLIC_PRESSURE\" REAL NOT NULL );"); // 5: diastolicPressure
        // one row per reading: the reading's time is the key that insertOrReplace replaces on
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PRESSURE_BEAN_CALENDAR_TIME ON \"PRESSURE_BEAN\"" +
                " (\"CALENDAR\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removing the table also removes IDX_PRESSURE_BEAN_CALENDAR_TIME, so nothing else has to
        // be dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESSURE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PressureBean entity) {
        // Needed because null id and strings are skipped below. Without it, a reused statement
        // would keep the previous bean's values in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindString(2, calendar);
        }

        String calendarTime = entity.getCalendarTime();
        if (calendarTime != null) {
            stmt.bindString(3, calendarTime);
        }
        stmt.bindLong(4, entity.getTime());
        // bindDouble widens the float exactly, so reading it back with getFloat returns the same
        // value: 120.5f comes back as 120.5f.
        stmt.bindDouble(5, entity.getSystolicPressure());
        stmt.bindDouble(6, entity.getDiastolicPressure());
    }


    @Override
    Long getId(PressureBean entity) {
        return entity.getId();
    }

    @Override
    void setId(PressureBean entity, long id) {
        entity.setId(id);
    }

    @Override
    public PressureBean readEntity(Cursor cursor, int offset) {
        // Pressures are read with getFloat at offsets 4 and 5 without a null check, since both
        // columns are NOT NULL. With offset 0, the systolic value is cursor column 4.
        PressureBean entity = new PressureBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calendarTime
            cursor.getInt(offset + 3), // time
            cursor.getFloat(offset + 4), // systolicPressure
            cursor.getFloat(offset + 5) // diastolicPressure
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PressureBean entity, int offset) {
        // Overwrites all six fields in place, so an id already on the bean is replaced by the
        // row's.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalendarTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setSystolicPressure(cursor.getFloat(offset + 4));
        entity.setDiastolicPressure(cursor.getFloat(offset + 5));
    }

}
