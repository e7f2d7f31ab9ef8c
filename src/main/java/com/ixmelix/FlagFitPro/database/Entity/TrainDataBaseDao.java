/*
 * Stores TrainDataBase objects in TRAIN_DATA_BASE. createTable and dropTable manage the schema,
 * bindValues writes an entity into a statement, and the readEntity methods build or refill one
 * from a cursor. Only id and calendar are nullable. The five int settings are primitive in the
 * entity, so they are declared NOT NULL, always bound, and read without a null check. The
 * Properties list, the CREATE column list, the bind indexes and the read offsets share one
 * seven-column order.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps TrainDataBase to the TRAIN_DATA_BASE table (same scheme as StepBeanDao).
 */
public class TrainDataBaseDao extends IdKeyDao<TrainDataBase> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change both as
     * well.
     */
    public static final String TABLENAME = "TRAIN_DATA_BASE";

    /**
     * Properties of entity TrainDataBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal equals the cursor offset in readEntity and is one less than the bind index
         * in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, String.class, "calendar", false, "CALENDAR");
        /**
         * int.class rather than Integer.class marks a primitive, non-nullable property. The
         * remaining four settings are declared the same way.
         */
        public final static Property Training_start_time = new Property(2, int.class, "training_start_time", false, "TRAINING_START_TIME");
        public final static Property Training_week = new Property(3, int.class, "training_week", false, "TRAINING_WEEK");
        public final static Property Training_step_goal = new Property(4, int.class, "training_step_goal", false, "TRAINING_STEP_GOAL");
        public final static Property Training_open_remind = new Property(5, int.class, "training_open_remind", false, "TRAINING_OPEN_REMIND");
        public final static Property Training_remind_time = new Property(6, int.class, "training_remind_time", false, "TRAINING_REMIND_TIME");
    }


    public TrainDataBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes a repeated call on an existing table do nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five setting columns are NOT NULL. bindValues always binds them, so inserts from
        // this class never leave them empty.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIN_DATA_BASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALENDAR\" TEXT," + // 1: calendar
                "\"TRAINING_START_TIME\" INTEGER NOT NULL ," + // 2: training_start_time
                "\"TRAINING_WEEK\" INTEGER NOT NULL ," + // 3: training_week
                "\"TRAINING_STEP_GOAL\" INTEGER NOT NULL ," + // 4: training_step_goal
                "\"TRAINING_OPEN_REMIND\" INTEGER NOT NULL ," + // 5: training_open_remind
                "\"TRAINING_REMIND_TIME\" INTEGER NOT NULL );"); // 6: training_remind_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists = false gives DROP TABLE "TRAIN_DATA_BASE", which fails if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIN_DATA_BASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainDataBase entity) {
        // Clears values left from an earlier entity. Without this, a null calendar would otherwise
        // keep the previous entity's calendar.
        stmt.clearBindings();

        // A null id stays unbound, so AUTOINCREMENT assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindString(2, calendar);
        }
        // Bound unconditionally: a setting left at its default is stored as 0, never as NULL.
        stmt.bindLong(3, entity.getTraining_start_time());
        stmt.bindLong(4, entity.getTraining_week());
        stmt.bindLong(5, entity.getTraining_step_goal());
        stmt.bindLong(6, entity.getTraining_open_remind());
        stmt.bindLong(7, entity.getTraining_remind_time());
    }


    @Override
    Long getId(TrainDataBase entity) {
        return entity.getId();
    }

    @Override
    void setId(TrainDataBase entity, long id) {
        entity.setId(id);
    }

    @Override
    public TrainDataBase readEntity(Cursor cursor, int offset) {
        // Only columns 0 and 1 need isNull. Columns 2 to 6 are NOT NULL, so getInt always has a
        // stored value to read.
        TrainDataBase entity = new TrainDataBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // calendar
            cursor.getInt(offset + 2), // training_start_time
            cursor.getInt(offset + 3), // training_week
            cursor.getInt(offset + 4), // training_step_goal
            cursor.getInt(offset + 5), // training_open_remind
            cursor.getInt(offset + 6) // training_remind_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrainDataBase entity, int offset) {
        // Refills an existing object, overwriting every field including id, with the same offsets
        // as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTraining_start_time(cursor.getInt(offset + 2));
        entity.setTraining_week(cursor.getInt(offset + 3));
        entity.setTraining_step_goal(cursor.getInt(offset + 4));
        entity.setTraining_open_remind(cursor.getInt(offset + 5));
        entity.setTraining_remind_time(cursor.getInt(offset + 6));
    }

}
