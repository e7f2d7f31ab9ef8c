/*
 * Moves OxygenBean objects between Java and the OXYGEN_BEAN table. createTable builds the table
 * plus a unique index on day and minute, bindValues turns a bean into statement parameters, and
 * the two readEntity methods turn a cursor row back into a bean. One column order is shared by the
 * Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one) and the cursor
 * reads (offset plus ordinal), so adding or moving a column means changing all four. IdKeyDao
 * handles reading and writing back the key through getId and setId.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps OxygenBean to the OXYGEN_BEAN table (same scheme as StepBeanDao).
 */
public class OxygenBeanDao extends IdKeyDao<OxygenBean> {

    public static final String TABLENAME = "OXYGEN_BEAN";

    /**
     * Properties of entity OxygenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, String.class, "calendar", false, "CALENDAR");
        public final static Property CalendarTime = new Property(2, String.class, "calendarTime", false, "CALENDAR_TIME");
        public final static Property Time = new Property(3, int.class, "time", false, "TIME");
        public final static Property Oxygen_value = new Property(4, int.class, "oxygen_value", false, "OXYGEN_VALUE");
    }


    public OxygenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes on both the table and the index, so a repeat call with true does
        // nothing, while a repeat with false fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CALENDAR has no NOT NULL, and SQLite treats NULLs as distinct in a unique index, so
        // readings with a null calendar never conflict with each other, even at the same TIME.
        db.execSQL("CREATE TABLE " + constraint + "\"OXYGEN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALENDAR\" TEXT," + // 1: calendar
                "\"CALENDAR_TIME\" TEXT," + // 2: calendarTime
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"OXYGEN_VALUE\" INTEGER NOT NULL );"); // 4: oxygen_value
        // one row per reading: the reading's time is the key that insertOrReplace replaces on
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OXYGEN_BEAN_CALENDAR_TIME ON \"OXYGEN_BEAN\"" +
                " (\"CALENDAR\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes IDX_OXYGEN_BEAN_CALENDAR_TIME, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OXYGEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OxygenBean entity) {
        // Null fields below are skipped rather than bound. Clearing first is what makes them NULL
        // on a reused statement instead of keeping the previous bean's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With id null, parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT row id on
        // insert. IdKeyDao.updateKeyAfterInsert then copies that id into the bean.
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
        stmt.bindLong(5, entity.getOxygen_value());
    }


    @Override
    Long getId(OxygenBean entity) {
        return entity.getId();
    }

    @Override
    void setId(OxygenBean entity, long id) {
        entity.setId(id);
    }

    @Override
    public OxygenBean readEntity(Cursor cursor, int offset) {
        // offset is where this bean's first column sits in the cursor: with offset 0, _id comes
        // from column 0 and oxygen_value from column 4. The two ints skip the null check because
        // their columns are NOT NULL.
        OxygenBean entity = new OxygenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calendarTime
            cursor.getInt(offset + 3), // time
            cursor.getInt(offset + 4) // oxygen_value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OxygenBean entity, int offset) {
        // Every field, id included, is overwritten from the row, so none of the bean's earlier
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalendarTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getInt(offset + 3));
        entity.setOxygen_value(cursor.getInt(offset + 4));
    }

}
