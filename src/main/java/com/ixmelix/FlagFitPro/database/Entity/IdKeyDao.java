package com.ixmelix.FlagFitPro.database.Entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Common part of the DAOs whose key is the autoincrement "_id" column (column 0): key handling,
 * and the SQLiteStatement bindValues going through the DatabaseStatement one, so each DAO binds
 * its columns in one place.
 */
abstract class IdKeyDao<T> extends AbstractDao<T, Long> {

    IdKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    abstract Long getId(T entity);

    abstract void setId(T entity, long id);

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        setId(entity, rowId);
        return rowId;
    }

    @Override
    public Long getKey(T entity) {
        return entity != null ? getId(entity) : null;
    }

    @Override
    public boolean hasKey(T entity) {
        return getId(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
