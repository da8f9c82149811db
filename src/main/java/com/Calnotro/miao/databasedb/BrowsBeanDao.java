/*
 * Maps BrowsBean objects to rows of the BROWS_BEAN table for greenDAO. The string videoSeriesId is
 * the primary key, and ten more text columns may be null. The int isfollow and boolean isSend
 * columns are NOT NULL, with the boolean stored as 0 or 1. Writes go through bindValues, and reads
 * go through readKey and both readEntity forms. All of them share one column order: cursor index 0
 * is the key and index 12 is isSend, while SQL bind positions are that index plus one. The key is
 * taken from the entity, not from the SQLite row id.
 */
package com.Calnotro.miao.databasedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.Calnotro.miao.dbBean.BrowsBean;

/**
 * DAO for table "BROWS_BEAN".
 */
public class BrowsBeanDao extends AbstractDao<BrowsBean, String> {

    public static final String TABLENAME = "BROWS_BEAN";

    /**
     * Properties of entity BrowsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's index in that shared order, and true marks the
         * primary key; the last argument must match the column name used in createTable.
         */
        public final static Property VideoSeriesId = new Property(0, String.class, "videoSeriesId", true, "VIDEO_SERIES_ID");
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property AuthId = new Property(3, String.class, "authId", false, "AUTH_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property IndexJ = new Property(6, String.class, "indexJ", false, "INDEX_J");
        public final static Property UpdateCount = new Property(7, String.class, "updateCount", false, "UPDATE_COUNT");
        public final static Property Progress = new Property(8, String.class, "progress", false, "PROGRESS");
        public final static Property Duration = new Property(9, String.class, "duration", false, "DURATION");
        public final static Property PlayTime = new Property(10, String.class, "playTime", false, "PLAY_TIME");
        /**
         * The primitive types here are why these two columns are NOT NULL and are always bound,
         * unlike the string columns.
         */
        public final static Property Isfollow = new Property(11, int.class, "isfollow", false, "ISFOLLOW");
        public final static Property IsSend = new Property(12, boolean.class, "isSend", false, "IS_SEND");
    }

    public BrowsBeanDao(DaoConfig config) {
        super(config);
    }

    public BrowsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BROWS_BEAN\" (" + //
                "\"VIDEO_SERIES_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: videoSeriesId
                "\"VIDEO_ID\" TEXT," + // 1: videoId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"AUTH_ID\" TEXT," + // 3: authId
                "\"NAME\" TEXT," + // 4: name
                "\"IMG\" TEXT," + // 5: img
                "\"INDEX_J\" TEXT," + // 6: indexJ
                "\"UPDATE_COUNT\" TEXT," + // 7: updateCount
                "\"PROGRESS\" TEXT," + // 8: progress
                "\"DURATION\" TEXT," + // 9: duration
                "\"PLAY_TIME\" TEXT," + // 10: playTime
                "\"ISFOLLOW\" INTEGER NOT NULL ," + // 11: isfollow
                "\"IS_SEND\" INTEGER NOT NULL );"); // 12: isSend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowsBean entity) {
        // Bindings are cleared first because null strings are skipped rather than bound. Without
        // this, a reused statement would keep the previous entity's value at that position, where
        // a cleared one binds NULL.
        stmt.clearBindings();

        String videoSeriesId = entity.getVideoSeriesId();
        if (videoSeriesId != null) {
            // Positions are one-based: column 0 of the table goes to parameter 1.
            stmt.bindString(1, videoSeriesId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String authId = entity.getAuthId();
        if (authId != null) {
            stmt.bindString(4, authId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }

        String indexJ = entity.getIndexJ();
        if (indexJ != null) {
            stmt.bindString(7, indexJ);
        }

        String updateCount = entity.getUpdateCount();
        if (updateCount != null) {
            stmt.bindString(8, updateCount);
        }

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(9, progress);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(11, playTime);
        }
        // isfollow is always bound, 0 included, since its column is NOT NULL.
        stmt.bindLong(12, entity.getIsfollow());
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(13, entity.getIsSend() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowsBean entity) {
        // This is the same mapping as the DatabaseStatement form above, for the platform statement
        // type; the two must stay in step when a column changes.
        stmt.clearBindings();

        String videoSeriesId = entity.getVideoSeriesId();
        if (videoSeriesId != null) {
            stmt.bindString(1, videoSeriesId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String authId = entity.getAuthId();
        if (authId != null) {
            stmt.bindString(4, authId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }

        String indexJ = entity.getIndexJ();
        if (indexJ != null) {
            stmt.bindString(7, indexJ);
        }

        String updateCount = entity.getUpdateCount();
        if (updateCount != null) {
            stmt.bindString(8, updateCount);
        }

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(9, progress);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(11, playTime);
        }
        stmt.bindLong(12, entity.getIsfollow());
        stmt.bindLong(13, entity.getIsSend() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is read at offset +
        // 0, and SQL NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BrowsBean readEntity(Cursor cursor, int offset) {
        // Every text column is checked with isNull first so SQL NULL becomes a Java null. isSend
        // turns back into a boolean by comparing the stored 0 or 1 with zero. The arguments are in
        // the table's column order.
        BrowsBean entity = new BrowsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // videoSeriesId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // indexJ
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // progress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // playTime
            cursor.getInt(offset + 11), // isfollow
            cursor.getShort(offset + 12) != 0 // isSend
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrowsBean entity, int offset) {
        // Fills an existing entity in place, using the same offsets and null handling as the
        // constructor form.
        entity.setVideoSeriesId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndexJ(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlayTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsfollow(cursor.getInt(offset + 11));
        // Any nonzero value reads as true, so 1 gives true and 0 gives false.
        entity.setIsSend(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(BrowsBean entity, long rowId) {
        // The rowId that SQLite assigns is ignored; the key is the string already set on the
        // entity.
        return entity.getVideoSeriesId();
    }

    @Override
    public String getKey(BrowsBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getVideoSeriesId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowsBean entity) {
        // Unlike getKey, this expects a non-null entity; an entity without a videoSeriesId reports
        // no key.
        return entity.getVideoSeriesId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because BrowsBean has setters, which the in-place readEntity uses to refill
        // an existing instance.
        return true;
    }

}
