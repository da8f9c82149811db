/*
 * Maps ClickAttentionBean objects to a one-column SQLite table whose only column, USER_ID, is the
 * text primary key, so each row holds nothing but a key and the table works as a set of user ids.
 * The base AbstractDao drives saves, loads and deletes, and calls back into bindValues to write a
 * bean and into readKey or readEntity to rebuild one from a cursor. The static createTable and
 * dropTable are run by DaoMaster before any of that.
 */
package com.Calnotro.miao.databasedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.Calnotro.miao.dbBean.ClickAttentionBean;

/**
 * DAO for table "CLICK_ATTENTION_BEAN".
 */
public class ClickAttentionBeanDao extends AbstractDao<ClickAttentionBean, String> {

    public static final String TABLENAME = "CLICK_ATTENTION_BEAN";

    /**
     * Properties of entity ClickAttentionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes userId both the key and the first cursor
         * column, which is why every read below uses offset + 0.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
    }

    public ClickAttentionBeanDao(DaoConfig config) {
        super(config);
    }

    public ClickAttentionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLICK_ATTENTION_BEAN\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLICK_ATTENTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClickAttentionBean entity) {
        // Clearing first means a null userId leaves parameter 1 as NULL instead of an earlier
        // value, and the NOT NULL primary key then makes SQLite reject the write.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClickAttentionBean entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ClickAttentionBean readEntity(Cursor cursor, int offset) {
        ClickAttentionBean entity = new ClickAttentionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClickAttentionBean entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(ClickAttentionBean entity, long rowId) {
        // The key is the user id the caller supplied, not SQLite's rowId, so it is returned
        // unchanged.
        return entity.getUserId();
    }

    @Override
    public String getKey(ClickAttentionBean entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClickAttentionBean entity) {
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
