/*
 * Maps SportBean objects to and from rows of the SPORT_BEAN SQLite table for greenDAO. createTable
 * and dropTable manage the 23-column table. The bindValues overloads write an entity's fields into
 * statement parameters 1 to 23, and readKey and the readEntity overloads read them back from
 * cursor columns offset+0 to offset+22. Column order in createTable, the bind indices, the cursor
 * offsets and the Property ordinals must all line up; changing one without the others shifts every
 * later field. A null field is stored as SQL NULL and read back as null, so every field
 * round-trips as a nullable wrapper.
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
 * Description:运动数据库
 **/
public class SportBeanDao extends AbstractDao<SportBean, Long> {

    /**
     * The same table name is written out literally in createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "SPORT_BEAN";

    /**
     * Builds the DAO without a session and simply hands the config to the greenDAO base class.
     */
    public SportBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above but also passes the DaoSession on to the base class.
     */
    public SportBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists; true makes repeated
        // calls harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column k here is read at cursor offset+k, bound at parameter k+1 and described by
        // Property ordinal k, e.g. DISTANCE is column 6, bind index 7, Properties.Distance ordinal
        // 6. The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the
        // insert leaves it NULL. The Float fields are REAL, the Integer fields are INTEGER, and
        // the GPS list is stored whole as TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"START_DATE\" TEXT," + // 2: startDate
                "\"END_DATE\" TEXT," + // 3: endDate
                "\"CALENDAR\" TEXT," + // 4: calendar
                "\"STEP\" INTEGER," + // 5: step
                "\"DISTANCE\" REAL," + // 6: distance
                "\"CALORIES\" REAL," + // 7: calories
                "\"HEART\" INTEGER," + // 8: heart
                "\"SPORT_MAX_HEART\" INTEGER," + // 9: sport_max_heart
                "\"SPORT_MIN_HEART\" INTEGER," + // 10: sport_min_heart
                "\"COUNT\" INTEGER," + // 11: count
                "\"DURATION\" INTEGER," + // 12: duration
                "\"SPORTS_TYPE\" INTEGER," + // 13: sports_type
                "\"PACE\" REAL," + // 14: pace
                "\"REAL_SPEED\" REAL," + // 15: realSpeed
                "\"MAX_SPEED\" REAL," + // 16: max_speed
                "\"MIN_SPEED\" REAL," + // 17: min_speed
                "\"VER_SPEED\" REAL," + // 18: ver_speed
                "\"MAP_TYPE\" INTEGER," + // 19: map_type
                "\"SPORTS_DATA_FROM_TYPE\" INTEGER," + // 20: sports_data_from_type
                "\"SPORTS_DATA_IS_FROM_BAND\" INTEGER," + // 21: sports_data_is_from_band
                "\"GPS_DATA_LIST\" TEXT);"); // 22: GpsDataList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; true turns that case into a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportBean entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null is
        // written as NULL and never keeps a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT pick the key;
        // updateKeyAfterInsert then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(3, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(4, endDate);
        }

        String calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindString(5, calendar);
        }

        // Integer fields widen to long for bindLong and are narrowed back with getInt in
        // readEntity.
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(6, step);
        }

        // Float fields widen to double for bindDouble and are read back with getFloat; float to
        // double is exact, so the stored value round-trips unchanged.
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(7, distance);
        }

        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(8, calories);
        }

        Integer heart = entity.getHeart();
        if (heart != null) {
            stmt.bindLong(9, heart);
        }

        Integer sport_max_heart = entity.getSport_max_heart();
        if (sport_max_heart != null) {
            stmt.bindLong(10, sport_max_heart);
        }

        Integer sport_min_heart = entity.getSport_min_heart();
        if (sport_min_heart != null) {
            stmt.bindLong(11, sport_min_heart);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(12, count);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(13, duration);
        }

        Integer sports_type = entity.getSports_type();
        if (sports_type != null) {
            stmt.bindLong(14, sports_type);
        }

        Float pace = entity.getPace();
        if (pace != null) {
            stmt.bindDouble(15, pace);
        }

        Float realSpeed = entity.getRealSpeed();
        if (realSpeed != null) {
            stmt.bindDouble(16, realSpeed);
        }

        Float max_speed = entity.getMax_speed();
        if (max_speed != null) {
            stmt.bindDouble(17, max_speed);
        }

        Float min_speed = entity.getMin_speed();
        if (min_speed != null) {
            stmt.bindDouble(18, min_speed);
        }

        Float ver_speed = entity.getVer_speed();
        if (ver_speed != null) {
            stmt.bindDouble(19, ver_speed);
        }

        Integer map_type = entity.getMap_type();
        if (map_type != null) {
            stmt.bindLong(20, map_type);
        }

        Integer sports_data_from_type = entity.getSports_data_from_type();
        if (sports_data_from_type != null) {
            stmt.bindLong(21, sports_data_from_type);
        }

        Integer sports_data_is_from_band = entity.getSports_data_is_from_band();
        if (sports_data_is_from_band != null) {
            stmt.bindLong(22, sports_data_is_from_band);
        }

        // The GPS list goes in as one string at the last parameter, 23, matching column 22 of the
        // table.
        String GpsDataList = entity.getGpsDataList();
        if (GpsDataList != null) {
            stmt.bindString(23, GpsDataList);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
     * overloads must use the same indices, so any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportBean entity) {
        // Cleared for the same reason as the other overload: null fields must end up as NULL, not
        // as leftovers.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(3, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(4, endDate);
        }

        String calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindString(5, calendar);
        }

        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(6, step);
        }

        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(7, distance);
        }
        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(8, calories);
        }

        Integer heart = entity.getHeart();
        if (heart != null) {
            stmt.bindLong(9, heart);
        }

        Integer sport_max_heart = entity.getSport_max_heart();
        if (sport_max_heart != null) {
            stmt.bindLong(10, sport_max_heart);
        }

        Integer sport_min_heart = entity.getSport_min_heart();
        if (sport_min_heart != null) {
            stmt.bindLong(11, sport_min_heart);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(12, count);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(13, duration);
        }

        Integer sports_type = entity.getSports_type();
        if (sports_type != null) {
            stmt.bindLong(14, sports_type);
        }

        Float pace = entity.getPace();
        if (pace != null) {
            stmt.bindDouble(15, pace);
        }
        Float realSpeed = entity.getRealSpeed();
        if (realSpeed != null) {
            stmt.bindDouble(16, realSpeed);
        }
        Float max_speed = entity.getMax_speed();
        if (max_speed != null) {
            stmt.bindDouble(17, max_speed);
        }
        Float min_speed = entity.getMin_speed();
        if (min_speed != null) {
            stmt.bindDouble(18, min_speed);
        }
        Float ver_speed = entity.getVer_speed();
        if (ver_speed != null) {
            stmt.bindDouble(19, ver_speed);
        }
        Integer map_type = entity.getMap_type();
        if (map_type != null) {
            stmt.bindLong(20, map_type);
        }
        Integer sports_data_from_type = entity.getSports_data_from_type();
        if (sports_data_from_type != null) {
            stmt.bindLong(21, sports_data_from_type);
        }
        Integer sports_data_is_from_band = entity.getSports_data_is_from_band();
        if (sports_data_is_from_band != null) {
            stmt.bindLong(22, sports_data_is_from_band);
        }
        // Last binding; parameter 23 is the highest index the table has, so a new column would
        // take index 24 here and in the other overload.
        String GpsDataList = entity.getGpsDataList();
        if (GpsDataList != null) {
            stmt.bindString(23, GpsDataList);
        }
    }

    /**
     * Only column offset+0 is read. The offset lets this entity's columns start partway into a
     * cursor row, e.g. with offset 5 the id is read from column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SportBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the table's column order. The isNull checks keep missing
        // values as null, since getInt or getFloat on a NULL column would return 0 instead.
        SportBean entity = new SportBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startDate
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endDate
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // calendar
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // step
                cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // distance
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // calories
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // heart
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sport_max_heart
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sport_min_heart
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // count
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // duration
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // sports_type
                cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // pace
                cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // realSpeed
                cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // max_speed
                cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // min_speed
                cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // ver_speed
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // map_type
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // sports_data_from_type
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // sports_data_is_from_band
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // GpsDataList
        );
        // A new instance is returned for each call; the in-place overload below refills an
        // existing one instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SportBean entity, int offset) {
        // Every setter is called, including with null, so no field of the reused instance keeps a
        // value from a previous row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCalendar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStep(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setCalories(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setHeart(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSport_max_heart(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSport_min_heart(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDuration(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSports_type(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPace(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setRealSpeed(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setMax_speed(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setMin_speed(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setVer_speed(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setMap_type(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSports_data_from_type(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setSports_data_is_from_band(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setGpsDataList(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    /**
     * For an INTEGER PRIMARY KEY table the insert's rowId is the _id value, so storing it gives
     * the entity its key for later getKey, update and delete calls.
     */
    @Override
    protected final Long updateKeyAfterInsert(SportBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(SportBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity holds an id, as it does after insert or after being loaded. The entity
     * itself must not be null here, unlike in getKey.
     */
    @Override
    public boolean hasKey(SportBean entity) {
        return entity.getId() != null;
    }

    /**
     * True tells the greenDAO base class that entities of this type may be updated in place, not
     * only inserted or deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity SportBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position and the last is the SQL column
         * name used in queries; Id is the only one flagged as primary key and maps to _id rather
         * than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property StartDate = new Property(2, String.class, "StartDate", false, "START_DATE");
        public final static Property EndDate = new Property(3, String.class, "EndDate", false, "END_DATE");
        public final static Property Calendar = new Property(4, String.class, "calendar", false, "CALENDAR");
        public final static Property Step = new Property(5, Integer.class, "step", false, "STEP");
        public final static Property Distance = new Property(6, Float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(7, Float.class, "calories", false, "CALORIES");
        public final static Property Heart = new Property(8, Integer.class, "heart", false, "HEART");
        public final static Property Sport_max_heart = new Property(9, Integer.class, "sport_max_heart", false, "SPORT_MAX_HEART");
        public final static Property Sport_min_heart = new Property(10, Integer.class, "sport_min_heart", false, "SPORT_MIN_HEART");
        public final static Property Count = new Property(11, Integer.class, "count", false, "COUNT");
        public final static Property Duration = new Property(12, Integer.class, "duration", false, "DURATION");
        public final static Property Sports_type = new Property(13, Integer.class, "sports_type", false, "SPORTS_TYPE");
        public final static Property Pace = new Property(14, Float.class, "pace", false, "PACE");
        public final static Property RealSpeed = new Property(15, Float.class, "RealSpeed", false, "REAL_SPEED");
        public final static Property Max_speed = new Property(16, Float.class, "max_speed", false, "MAX_SPEED");
        public final static Property Min_speed = new Property(17, Float.class, "min_speed", false, "MIN_SPEED");
        public final static Property Ver_speed = new Property(18, Float.class, "ver_speed", false, "VER_SPEED");
        public final static Property Map_type = new Property(19, Integer.class, "map_type", false, "MAP_TYPE");
        public final static Property Sports_data_from_type = new Property(20, Integer.class, "sports_data_from_type", false, "SPORTS_DATA_FROM_TYPE");
        public final static Property Sports_data_is_from_band = new Property(21, Integer.class, "sports_data_is_from_band", false, "SPORTS_DATA_IS_FROM_BAND");
        /**
         * Ordinal 22 is the last column; a new Property would take 23 and must match a new column
         * appended in createTable.
         */
        public final static Property GpsDataList = new Property(22, String.class, "GpsDataList", false, "GPS_DATA_LIST");
    }
}
