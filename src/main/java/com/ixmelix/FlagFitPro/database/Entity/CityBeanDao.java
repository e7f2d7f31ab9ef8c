/*
 * Translates between CityBean objects and rows of CITY_BEAN. createTable and dropTable manage the
 * table, and bindValues writes an entity's eleven fields into statement parameters 1 to 11. The
 * two readEntity methods read cursor columns offset to offset+10 back into fields. Column order,
 * Property ordinals, bind indexes and constructor argument order must all agree; changing one
 * without the others shifts values into the wrong fields. getId and setId let the IdKeyDao base
 * reach the key.
 */
package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CityBean to the CITY_BEAN table (same scheme as StepBeanDao).
 */
public class CityBeanDao extends IdKeyDao<CityBean> {

    /**
     * The SQL strings below repeat this name literally, so renaming the table means changing both.
     */
    public static final String TABLENAME = "CITY_BEAN";

    /**
     * Properties of entity CityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the cursor offset and is one less than the
         * bind index. The flag true marks id as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City_id = new Property(1, String.class, "city_id", false, "CITY_ID");
        public final static Property City_en = new Property(2, String.class, "city_en", false, "CITY_EN");
        public final static Property City_zh = new Property(3, String.class, "city_zh", false, "CITY_ZH");
        public final static Property Country_code = new Property(4, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Country_en = new Property(5, String.class, "country_en", false, "COUNTRY_EN");
        public final static Property Country_zh = new Property(6, String.class, "country_zh", false, "COUNTRY_ZH");
        public final static Property Leader_zh = new Property(7, String.class, "leader_zh", false, "LEADER_ZH");
        public final static Property Date = new Property(8, String.class, "date", false, "DATE");
        public final static Property Gps_lat = new Property(9, String.class, "gps_lat", false, "GPS_LAT");
        public final static Property Gps_lon = new Property(10, String.class, "gps_lon", false, "GPS_LON");
    }


    public CityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a new key to a row
        // inserted with a null id and never reuses the keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_ID\" TEXT," + // 1: city_id
                "\"CITY_EN\" TEXT," + // 2: city_en
                "\"CITY_ZH\" TEXT," + // 3: city_zh
                "\"COUNTRY_CODE\" TEXT," + // 4: country_code
                "\"COUNTRY_EN\" TEXT," + // 5: country_en
                "\"COUNTRY_ZH\" TEXT," + // 6: country_zh
                "\"LEADER_ZH\" TEXT," + // 7: leader_zh
                "\"DATE\" TEXT," + // 8: date
                "\"GPS_LAT\" TEXT," + // 9: gps_lat
                "\"GPS_LON\" TEXT);"); // 10: gps_lon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error; DevOpenHelper passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityBean entity) {
        // Clears values left from an earlier entity, since a field skipped below must end up as
        // NULL rather than a previous row's value.
        stmt.clearBindings();

        // A null id stays unbound, so the row inserts as NULL and the autoincrement key is chosen;
        // a set id such as 7 is bound to parameter 1 and used as the row key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each string column follows the same pattern: the parameter index is the Property ordinal
        // plus one, and a null field is skipped, so it stays NULL after clearBindings.
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(2, city_id);
        }

        String city_en = entity.getCity_en();
        if (city_en != null) {
            stmt.bindString(3, city_en);
        }

        String city_zh = entity.getCity_zh();
        if (city_zh != null) {
            stmt.bindString(4, city_zh);
        }

        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(5, country_code);
        }

        String country_en = entity.getCountry_en();
        if (country_en != null) {
            stmt.bindString(6, country_en);
        }

        String country_zh = entity.getCountry_zh();
        if (country_zh != null) {
            stmt.bindString(7, country_zh);
        }

        String leader_zh = entity.getLeader_zh();
        if (leader_zh != null) {
            stmt.bindString(8, leader_zh);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }

        String gps_lat = entity.getGps_lat();
        if (gps_lat != null) {
            stmt.bindString(10, gps_lat);
        }

        String gps_lon = entity.getGps_lon();
        if (gps_lon != null) {
            stmt.bindString(11, gps_lon);
        }
    }


    @Override
    Long getId(CityBean entity) {
        return entity.getId();
    }

    @Override
    void setId(CityBean entity, long id) {
        entity.setId(id);
    }

    @Override
    public CityBean readEntity(Cursor cursor, int offset) {
        CityBean entity = new CityBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city_en
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city_zh
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // country_en
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // country_zh
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leader_zh
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gps_lat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // gps_lon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityBean entity, int offset) {
        // Refreshes an existing object in place using the same offsets, overwriting every field
        // and setting it to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_en(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_zh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry_en(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountry_zh(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeader_zh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGps_lat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGps_lon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

}
