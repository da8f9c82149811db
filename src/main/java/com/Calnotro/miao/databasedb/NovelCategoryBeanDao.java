/*
 * Maps NovelCategoryBean rows to a table with a text primary key ID followed by two nullable text
 * columns, TITLE and BOOKID. Besides the per-row binding and reading that the base AbstractDao
 * calls during saves and loads, it answers a lookup listing every row whose BOOKID equals a given
 * value, through one query object built on first use and then shared by all callers and threads.
 */
package com.Calnotro.miao.databasedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import com.Calnotro.miao.novelRead.NovelCategoryBean;

/**
 * DAO for table "NOVEL_CATEGORY_BEAN".
 */
public class NovelCategoryBeanDao extends AbstractDao<NovelCategoryBean, String> {

    public static final String TABLENAME = "NOVEL_CATEGORY_BEAN";

    /**
     * Properties of entity NovelCategoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give the cursor position (offset + ordinal) and, plus one, the statement
         * bind index: id binds at 1, title at 2, bookid at 3.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Bookid = new Property(2, String.class, "bookid", false, "BOOKID");
    }

    /**
     * Built lazily on the first lookup and then reused for every bookid; creation is guarded by
     * the lock on this DAO.
     */
    private Query<NovelCategoryBean> novelDetailsBean_BookChapterListQuery;

    public NovelCategoryBeanDao(DaoConfig config) {
        super(config);
    }

    public NovelCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL; TITLE and BOOKID accept NULL, which is how null Java strings end up
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL_CATEGORY_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"BOOKID\" TEXT);"); // 2: bookid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL_CATEGORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NovelCategoryBean entity) {
        // After clearing, each null field is simply not bound and is written as NULL; a null id
        // would break the NOT NULL constraint on ID.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelCategoryBean entity) {
        // Must bind the same indexes in the same order as the DatabaseStatement overload above,
        // since the base class may write through either statement type.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NovelCategoryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order id, title, bookid, so with offset 5 the id comes from
        // cursor column 5 and bookid from column 7.
        NovelCategoryBean entity = new NovelCategoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // bookid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NovelCategoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(NovelCategoryBean entity, long rowId) {
        // The caller-assigned id is the key, so rowId plays no part.
        return entity.getId();
    }

    @Override
    public String getKey(NovelCategoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelCategoryBean entity) {
        // Unlike getKey, this calls getId directly, so entity must not be null; a bean without an
        // id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "bookChapterList" to-many relationship of NovelDetailsBean. */
    public List<NovelCategoryBean> _queryNovelDetailsBean_BookChapterList(String bookid) {
        synchronized (this) {
            // Checked under the lock so two threads arriving on first use build the query only
            // once.
            if (novelDetailsBean_BookChapterListQuery == null) {
                QueryBuilder<NovelCategoryBean> queryBuilder = queryBuilder();
                // The eq condition creates parameter 0; its value is filled in on each call by
                // setParameter below.
                queryBuilder.where(Properties.Bookid.eq(null));
                novelDetailsBean_BookChapterListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance owned by the calling thread, so setting the
        // parameter here cannot disturb another thread running the same query.
        Query<NovelCategoryBean> query = novelDetailsBean_BookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookid);
        // A bookid that matches no rows yields an empty list.
        return query.list();
    }

}
