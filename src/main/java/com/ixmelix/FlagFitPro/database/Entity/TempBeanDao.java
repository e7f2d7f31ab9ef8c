/*
 * Maps TempBean objects to rows of the TEMP_BEAN table through greenDAO's AbstractDao, using a
 * Long key in _id. Only id, calendar and calendarTime are nullable. The four numeric fields are
 * Java primitives kept in NOT NULL columns, so they are always bound and are read back without
 * null checks. Property ordinal n, CREATE column n, bind index n + 1 and cursor column offset + n
 * must stay aligned across the schema, both bindValues overloads and both readEntity methods.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TempBeanDao extends AbstractDao<TempBean, Long> {

    public static final String TABLENAME = "TEMP_BEAN";

    /**
     * Properties of entity TempBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, String.class, "calendar", false, "CALENDAR");
        public final static Property CalendarTime = new Property(2, String.class, "calendarTime", false, "CALENDAR_TIME");
        /**
         * The primitive types int.class and float.class correspond to the NOT NULL columns in
         * createTable, unlike the Class-typed wrappers used for the nullable fields.
         */
        public final static Property SecondTime = new Property(3, int.class, "secondTime", false, "SECOND_TIME");
        public final static Property BodySurfaceTemperature = new Property(4, float.class, "bodySurfaceTemperature", false, "BODY_SURFACE_TEMPERATURE");
        public final static Property BodyTemperature = new Property(5, float.class, "bodyTemperature", false, "BODY_TEMPERATURE");
        public final static Property AmbientTemperature = new Property(6, float.class, "ambientTemperature", false, "AMBIENT_TEMPERATURE");
    }


    public TempBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TempBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column uses AUTOINCREMENT, so a NULL _id on insert gets a new row id; the four
        // NOT NULL numeric columns reject NULL, which the unconditional binds below never produce.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALENDAR\" TEXT," + // 1: calendar
                "\"CALENDAR_TIME\" TEXT," + // 2: calendarTime
                "\"SECOND_TIME\" INTEGER NOT NULL ," + // 3: secondTime
                "\"BODY_SURFACE_TEMPERATURE\" REAL NOT NULL ," + // 4: bodySurfaceTemperature
                "\"BODY_TEMPERATURE\" REAL NOT NULL ," + // 5: bodyTemperature
                "\"AMBIENT_TEMPERATURE\" REAL NOT NULL );"); // 6: ambientTemperature
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempBean entity) {
        // Resets all parameters to NULL so a null calendar or calendarTime is stored as NULL
        // instead of a value left over from an earlier bind.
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
        // Primitive fields are bound unconditionally; a value of 0 or 0.0 is stored as such and
        // never as NULL.
        stmt.bindLong(4, entity.getSecondTime());
        stmt.bindDouble(5, entity.getBodySurfaceTemperature());
        stmt.bindDouble(6, entity.getBodyTemperature());
        stmt.bindDouble(7, entity.getAmbientTemperature());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind
     * identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TempBean entity) {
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
        stmt.bindLong(4, entity.getSecondTime());
        stmt.bindDouble(5, entity.getBodySurfaceTemperature());
        stmt.bindDouble(6, entity.getBodyTemperature());
        stmt.bindDouble(7, entity.getAmbientTemperature());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TempBean entity, long rowId) {
        // Stores the row id SQLite returned for the insert in the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TempBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempBean entity) {
        // Returns false only when the id is null; entity itself must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public TempBean readEntity(Cursor cursor, int offset) {
        // Arguments follow TempBean's constructor order; columns 3 to 6 are read without isNull
        // checks because their NOT NULL constraint keeps them from being NULL.
        TempBean entity = new TempBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calendarTime
            cursor.getInt(offset + 3), // secondTime
            cursor.getFloat(offset + 4), // bodySurfaceTemperature
            cursor.getFloat(offset + 5), // bodyTemperature
            cursor.getFloat(offset + 6) // ambientTemperature
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempBean entity, int offset) {
        // Replaces every field, the id included, with the values in the current cursor row
        // starting at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalendarTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecondTime(cursor.getInt(offset + 3));
        entity.setBodySurfaceTemperature(cursor.getFloat(offset + 4));
        entity.setBodyTemperature(cursor.getFloat(offset + 5));
        entity.setAmbientTemperature(cursor.getFloat(offset + 6));
     }
    
}
