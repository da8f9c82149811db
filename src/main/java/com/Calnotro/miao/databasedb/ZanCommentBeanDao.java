/*
 * Stores ZanCommentBean records in a one-column SQLite table whose text primary key is the
 * entity's targetId, so a row existing for an id is the only data kept. greenDAO's AbstractDao
 * calls bindValues to write an entity's key into insert and update statements, and calls readKey
 * and readEntity to turn cursor rows back into objects. The caller supplies the key rather than
 * the database generating it.
 */
package com.Calnotro.miao.databasedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.Calnotro.miao.dbBean.ZanCommentBean;

/**
 * DAO for table "ZAN_COMMENT_BEAN".
 */
public class ZanCommentBeanDao extends AbstractDao<ZanCommentBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ZAN_COMMENT_BEAN";

    /**
     * Properties of entity ZanCommentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column read at cursor offset + 0 and bound at statement index 1, since
         * SQLite parameters start at 1.
         */
        public final static Property TargetId = new Property(0, String.class, "targetId", true, "TARGET_ID");
    }

    public ZanCommentBeanDao(DaoConfig config) {
        super(config);
    }

    public ZanCommentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZAN_COMMENT_BEAN\" (" + //
                "\"TARGET_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: targetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZAN_COMMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZanCommentBean entity) {
        // Clearing first keeps a reused statement from carrying over the previous entity's id; a
        // null targetId leaves index 1 unbound, which SQLite treats as NULL, and the NOT NULL key
        // column rejects it.
        stmt.clearBindings();

        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(1, targetId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZanCommentBean entity) {
        stmt.clearBindings();

        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(1, targetId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, and column 0 is the
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ZanCommentBean readEntity(Cursor cursor, int offset) {
        ZanCommentBean entity = new ZanCommentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // targetId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZanCommentBean entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one.
        entity.setTargetId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(ZanCommentBean entity, long rowId) {
        // The rowId is ignored because the string key was already set by the caller.
        return entity.getTargetId();
    }

    @Override
    public String getKey(ZanCommentBean entity) {
        // A null entity gives a null key here, while hasKey reads the entity without a null check.
        if(entity != null) {
            return entity.getTargetId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZanCommentBean entity) {
        return entity.getTargetId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements on these rows.
        return true;
    }

}
