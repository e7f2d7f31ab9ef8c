/*
 * Maps StepBean objects to rows of the STEP_BEAN SQLite table through greenDAO's AbstractDao,
 * using a Long primary key in the _id column. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's seventeen fields into a prepared statement, and the two
 * readEntity methods rebuild or refill an entity from a cursor row. Column n in the CREATE
 * statement, Property ordinal n, bind index n + 1 and cursor column offset + n all refer to the
 * same field, so adding or reordering a column means changing every one of these places together.
 * Every field is a wrapper type and every non-key column is nullable, so null values round-trip as
 * SQL NULL.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type that getKey and readKey return and that updateKeyAfterInsert writes back
 * into the entity.
 */
public class StepBeanDao extends AbstractDao<StepBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means editing all three.
     */
    public static final String TABLENAME = "STEP_BEAN";

    /**
     * Properties of entity StepBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; Id is the only property flagged as key, and its column is "_id" rather than an
         * upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Step = new Property(2, Integer.class, "step", false, "STEP");
        public final static Property Distance = new Property(3, Float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, Float.class, "calories", false, "CALORIES");
        public final static Property Sport_time = new Property(5, Integer.class, "sport_time", false, "SPORT_TIME");
        public final static Property Hour_details_array = new Property(6, String.class, "hour_details_array", false, "HOUR_DETAILS_ARRAY");
        public final static Property Run_steps = new Property(7, Integer.class, "run_steps", false, "RUN_STEPS");
        public final static Property Run_calories = new Property(8, Float.class, "run_calories", false, "RUN_CALORIES");
        public final static Property Run_distance = new Property(9, Float.class, "run_distance", false, "RUN_DISTANCE");
        public final static Property Run_duration = new Property(10, Integer.class, "run_duration", false, "RUN_DURATION");
        public final static Property Run_hour_details_array = new Property(11, String.class, "run_hour_details_array", false, "RUN_HOUR_DETAILS_ARRAY");
        public final static Property Walk_steps = new Property(12, Integer.class, "walk_steps", false, "WALK_STEPS");
        public final static Property Walk_calories = new Property(13, Float.class, "walk_calories", false, "WALK_CALORIES");
        public final static Property Walk_distance = new Property(14, Float.class, "walk_distance", false, "WALK_DISTANCE");
        public final static Property Walk_duration = new Property(15, Integer.class, "walk_duration", false, "WALK_DURATION");
        public final static Property Walk_hour_details_array = new Property(16, String.class, "walk_hour_details_array", false, "WALK_HOUR_DETAILS_ARRAY");
    }


    public StepBeanDao(DaoConfig config) {
        super(config);
    }
    
    public StepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign a new,
        // never-reused row id whenever _id is left NULL on insert; no other column is NOT NULL,
        // which matches the nullable wrapper fields of StepBean.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"STEP\" INTEGER," + // 2: step
                "\"DISTANCE\" REAL," + // 3: distance
                "\"CALORIES\" REAL," + // 4: calories
                "\"SPORT_TIME\" INTEGER," + // 5: sport_time
                "\"HOUR_DETAILS_ARRAY\" TEXT," + // 6: hour_details_array
                "\"RUN_STEPS\" INTEGER," + // 7: run_steps
                "\"RUN_CALORIES\" REAL," + // 8: run_calories
                "\"RUN_DISTANCE\" REAL," + // 9: run_distance
                "\"RUN_DURATION\" INTEGER," + // 10: run_duration
                "\"RUN_HOUR_DETAILS_ARRAY\" TEXT," + // 11: run_hour_details_array
                "\"WALK_STEPS\" INTEGER," + // 12: walk_steps
                "\"WALK_CALORIES\" REAL," + // 13: walk_calories
                "\"WALK_DISTANCE\" REAL," + // 14: walk_distance
                "\"WALK_DURATION\" INTEGER," + // 15: walk_duration
                "\"WALK_HOUR_DETAILS_ARRAY\" TEXT);"); // 16: walk_hour_details_array
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepBean entity) {
        // Clearing first resets every parameter to NULL, so a field that is null and skipped below
        // is stored as NULL instead of keeping the value bound for the previous entity on a reused
        // statement.
        stmt.clearBindings();
 
        // A null id stays unbound (NULL), which makes SQLite generate the key on insert;
        // updateKeyAfterInsert then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        // Integer fields are widened to long for bindLong; for example, a step of 1200 binds as
        // 1200L and is read back with getInt.
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(3, step);
        }
 
        // Float fields are widened to double for bindDouble and narrowed again by getFloat when
        // read, so 0.1f is stored as roughly 0.10000000149 and comes back as 0.1f.
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(4, distance);
        }
 
        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(5, calories);
        }
 
        Integer sport_time = entity.getSport_time();
        if (sport_time != null) {
            stmt.bindLong(6, sport_time);
        }
 
        // Text columns such as this one are bound as the string exactly as the entity holds it;
        // this class does not parse or check its contents.
        String hour_details_array = entity.getHour_details_array();
        if (hour_details_array != null) {
            stmt.bindString(7, hour_details_array);
        }
 
        Integer run_steps = entity.getRun_steps();
        if (run_steps != null) {
            stmt.bindLong(8, run_steps);
        }
 
        Float run_calories = entity.getRun_calories();
        if (run_calories != null) {
            stmt.bindDouble(9, run_calories);
        }
 
        Float run_distance = entity.getRun_distance();
        if (run_distance != null) {
            stmt.bindDouble(10, run_distance);
        }
 
        Integer run_duration = entity.getRun_duration();
        if (run_duration != null) {
            stmt.bindLong(11, run_duration);
        }
 
        String run_hour_details_array = entity.getRun_hour_details_array();
        if (run_hour_details_array != null) {
            stmt.bindString(12, run_hour_details_array);
        }
 
        Integer walk_steps = entity.getWalk_steps();
        if (walk_steps != null) {
            stmt.bindLong(13, walk_steps);
        }
 
        Float walk_calories = entity.getWalk_calories();
        if (walk_calories != null) {
            stmt.bindDouble(14, walk_calories);
        }
 
        Float walk_distance = entity.getWalk_distance();
        if (walk_distance != null) {
            stmt.bindDouble(15, walk_distance);
        }
 
        Integer walk_duration = entity.getWalk_duration();
        if (walk_duration != null) {
            stmt.bindLong(16, walk_duration);
        }
 
        String walk_hour_details_array = entity.getWalk_hour_details_array();
        if (walk_hour_details_array != null) {
            stmt.bindString(17, walk_hour_details_array);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; both
     * overloads must bind the same indices in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(3, step);
        }
 
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(4, distance);
        }
 
        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(5, calories);
        }
 
        Integer sport_time = entity.getSport_time();
        if (sport_time != null) {
            stmt.bindLong(6, sport_time);
        }
 
        String hour_details_array = entity.getHour_details_array();
        if (hour_details_array != null) {
            stmt.bindString(7, hour_details_array);
        }
 
        Integer run_steps = entity.getRun_steps();
        if (run_steps != null) {
            stmt.bindLong(8, run_steps);
        }
 
        Float run_calories = entity.getRun_calories();
        if (run_calories != null) {
            stmt.bindDouble(9, run_calories);
        }
 
        Float run_distance = entity.getRun_distance();
        if (run_distance != null) {
            stmt.bindDouble(10, run_distance);
        }
 
        Integer run_duration = entity.getRun_duration();
        if (run_duration != null) {
            stmt.bindLong(11, run_duration);
        }
 
        String run_hour_details_array = entity.getRun_hour_details_array();
        if (run_hour_details_array != null) {
            stmt.bindString(12, run_hour_details_array);
        }
 
        Integer walk_steps = entity.getWalk_steps();
        if (walk_steps != null) {
            stmt.bindLong(13, walk_steps);
        }
 
        Float walk_calories = entity.getWalk_calories();
        if (walk_calories != null) {
            stmt.bindDouble(14, walk_calories);
        }
 
        Float walk_distance = entity.getWalk_distance();
        if (walk_distance != null) {
            stmt.bindDouble(15, walk_distance);
        }
 
        Integer walk_duration = entity.getWalk_duration();
        if (walk_duration != null) {
            stmt.bindLong(16, walk_duration);
        }
 
        // Index 17 is the last placeholder and matches column 16, the final column in createTable.
        String walk_hour_details_array = entity.getWalk_hour_details_array();
        if (walk_hour_details_array != null) {
            stmt.bindString(17, walk_hour_details_array);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's start; with offset 0 that is column 0, and a NULL
        // _id gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(StepBean entity, long rowId) {
        // Called with the row id that SQLite returned for the insert; for example, the first
        // insert into an empty table gets 1, and afterwards entity.getId() is 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepBean entity) {
        // Returns false exactly when the id is null; unlike getKey, this method dereferences
        // entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits greenDAO to refresh this entity's fields in place from the
        // database instead of only building new instances.
        return true;
    }
    

    @Override
    public StepBean readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 16 and must match StepBean's constructor
        // parameter order; each isNull check makes a NULL column produce null instead of whatever
        // getInt, getFloat or getLong returns for NULL.
        StepBean entity = new StepBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // step
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // distance
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // calories
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sport_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hour_details_array
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // run_steps
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // run_calories
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // run_distance
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // run_duration
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // run_hour_details_array
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // walk_steps
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // walk_calories
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // walk_distance
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // walk_duration
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // walk_hour_details_array
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepBean entity, int offset) {
        // Overwrites every field, the id included, so nothing from the entity's previous state
        // survives; a NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStep(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setCalories(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setSport_time(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHour_details_array(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRun_steps(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRun_calories(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setRun_distance(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setRun_duration(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRun_hour_details_array(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWalk_steps(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setWalk_calories(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setWalk_distance(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setWalk_duration(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWalk_hour_details_array(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
}
