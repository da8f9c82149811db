/*
 * Maps NovelDetailsBean, a wide record of 66 columns, to one SQLite table keyed by a text ID that
 * sits in the second column, after SHELF_FOLLOWED. The base AbstractDao calls bindValues to turn a
 * bean into statement parameters on insert and update, and readKey and the two readEntity forms to
 * rebuild beans from cursor rows. All of these follow the one column order fixed by the Properties
 * ordinals and the CREATE TABLE statement. It also keeps the DaoSession it was built with and
 * passes it to every entity it attaches.
 */
package com.Calnotro.miao.databasedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.Calnotro.miao.bean.NovelDetailsBean;

/**
 * DAO for table "NOVEL_DETAILS_BEAN".
 */
public class NovelDetailsBeanDao extends AbstractDao<NovelDetailsBean, String> {

    /**
     * The table name as exposed to callers; createTable and dropTable spell the same name inside
     * their SQL, so a rename must change all three.
     */
    public static final String TABLENAME = "NOVEL_DETAILS_BEAN";

    /**
     * Properties of entity NovelDetailsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, primary-key flag and column name.
         * Ordinals run 0 to 65 with no gaps and equal the column's position in the table: a
         * property's cursor column is offset plus its ordinal and its bind index is the ordinal
         * plus one, so SHELF_FOLLOWED at 0 binds at 1. QueryBuilder conditions built from these
         * constants refer to the column name given last.
         */
        public final static Property ShelfFollowed = new Property(0, int.class, "shelfFollowed", false, "SHELF_FOLLOWED");
        /**
         * Id is the only property whose primary-key flag is true; sitting at ordinal 1 rather than
         * 0 is why readKey reads offset + 1 and bindValues binds the id at index 2.
         */
        public final static Property Id = new Property(1, String.class, "id", true, "ID");
        /**
         * Ordinal 0 and ordinals 2 through 45 are int fields stored in NOT NULL INTEGER columns,
         * written with bindLong and read with getInt.
         */
        public final static Property ReadProgress = new Property(2, int.class, "readProgress", false, "READ_PROGRESS");
        public final static Property TableId = new Property(3, int.class, "tableId", false, "TABLE_ID");
        public final static Property ObId = new Property(4, int.class, "obId", false, "OB_ID");
        public final static Property CpId = new Property(5, int.class, "cpId", false, "CP_ID");
        public final static Property Uid = new Property(6, int.class, "uid", false, "UID");
        public final static Property Authorid = new Property(7, int.class, "authorid", false, "AUTHORID");
        public final static Property Columnx = new Property(8, int.class, "columnx", false, "COLUMNX");
        public final static Property Gender = new Property(9, int.class, "gender", false, "GENDER");
        public final static Property Sid = new Property(10, int.class, "sid", false, "SID");
        public final static Property Chapter = new Property(11, int.class, "chapter", false, "CHAPTER");
        public final static Property FreeChapters = new Property(12, int.class, "freeChapters", false, "FREE_CHAPTERS");
        public final static Property VipChapters = new Property(13, int.class, "vipChapters", false, "VIP_CHAPTERS");
        public final static Property FirstChapterid = new Property(14, int.class, "firstChapterid", false, "FIRST_CHAPTERID");
        public final static Property FirstChapterSell = new Property(15, int.class, "firstChapterSell", false, "FIRST_CHAPTER_SELL");
        public final static Property FirstChapterSortid = new Property(16, int.class, "firstChapterSortid", false, "FIRST_CHAPTER_SORTID");
        public final static Property LastChapterid = new Property(17, int.class, "lastChapterid", false, "LAST_CHAPTERID");
        public final static Property LastChapterSell = new Property(18, int.class, "lastChapterSell", false, "LAST_CHAPTER_SELL");
        public final static Property LastChapterSortid = new Property(19, int.class, "lastChapterSortid", false, "LAST_CHAPTER_SORTID");
        public final static Property Ratings = new Property(20, int.class, "ratings", false, "RATINGS");
        public final static Property Exclusive = new Property(21, int.class, "exclusive", false, "EXCLUSIVE");
        public final static Property Sell = new Property(22, int.class, "sell", false, "SELL");
        public final static Property Full = new Property(23, int.class, "full", false, "FULL");
        public final static Property Status = new Property(24, int.class, "status", false, "STATUS");
        public final static Property Words = new Property(25, int.class, "words", false, "WORDS");
        public final static Property Hits = new Property(26, int.class, "hits", false, "HITS");
        public final static Property TrueHits = new Property(27, int.class, "trueHits", false, "TRUE_HITS");
        public final static Property Comment = new Property(28, int.class, "comment", false, "COMMENT");
        public final static Property Collect = new Property(29, int.class, "collect", false, "COLLECT");
        public final static Property Recommend = new Property(30, int.class, "recommend", false, "RECOMMEND");
        public final static Property Buy = new Property(31, int.class, "buy", false, "BUY");
        public final static Property Reward = new Property(32, int.class, "reward", false, "REWARD");
        public final static Property OrderCount = new Property(33, int.class, "orderCount", false, "ORDER_COUNT");
        public final static Property OrderSum = new Property(34, int.class, "orderSum", false, "ORDER_SUM");
        public final static Property RewardCount = new Property(35, int.class, "rewardCount", false, "REWARD_COUNT");
        public final static Property RewardSum = new Property(36, int.class, "rewardSum", false, "REWARD_SUM");
        public final static Property SellType = new Property(37, int.class, "sellType", false, "SELL_TYPE");
        /**
         * Price and the other numeric fields are Java int, so values beyond the int range cannot
         * be carried even though an SQLite INTEGER column holds 64 bits.
         */
        public final static Property Price = new Property(38, int.class, "price", false, "PRICE");
        public final static Property Sortid = new Property(39, int.class, "sortid", false, "SORTID");
        public final static Property Showpc = new Property(40, int.class, "showpc", false, "SHOWPC");
        public final static Property Showmobile = new Property(41, int.class, "showmobile", false, "SHOWMOBILE");
        public final static Property Abc = new Property(42, int.class, "abc", false, "ABC");
        public final static Property TagId = new Property(43, int.class, "tagId", false, "TAG_ID");
        public final static Property CategoryId = new Property(44, int.class, "categoryId", false, "CATEGORY_ID");
        /**
         * Followed at ordinal 45 closes the int block; everything from ordinal 46 on is a String.
         */
        public final static Property Followed = new Property(45, int.class, "followed", false, "FOLLOWED");
        /**
         * String properties begin at ordinal 46; each maps to a TEXT column that permits NULL, so
         * a null field is stored as NULL and read back as null.
         */
        public final static Property UserName = new Property(46, String.class, "userName", false, "USER_NAME");
        public final static Property PenName = new Property(47, String.class, "penName", false, "PEN_NAME");
        public final static Property ClassName = new Property(48, String.class, "className", false, "CLASS_NAME");
        public final static Property FirstChapter = new Property(49, String.class, "firstChapter", false, "FIRST_CHAPTER");
        public final static Property LastChapter = new Property(50, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Title = new Property(51, String.class, "title", false, "TITLE");
        public final static Property Coverimg = new Property(52, String.class, "coverimg", false, "COVERIMG");
        public final static Property Tags = new Property(53, String.class, "tags", false, "TAGS");
        public final static Property Tagname = new Property(54, String.class, "tagname", false, "TAGNAME");
        public final static Property Brief = new Property(55, String.class, "brief", false, "BRIEF");
        public final static Property Description = new Property(56, String.class, "description", false, "DESCRIPTION");
        /**
         * Stored as one TEXT value; this DAO does not look inside it, so any list structure in the
         * string is the bean's concern.
         */
        public final static Property NodeChapterList = new Property(57, String.class, "nodeChapterList", false, "NODE_CHAPTER_LIST");
        public final static Property Note = new Property(58, String.class, "note", false, "NOTE");
        public final static Property OperateStatus = new Property(59, String.class, "operateStatus", false, "OPERATE_STATUS");
        public final static Property Remark = new Property(60, String.class, "remark", false, "REMARK");
        /**
         * Ptime, Ctime and Dtime are plain TEXT here, so ordering or comparing them in a query
         * works on the strings, not on dates.
         */
        public final static Property Ptime = new Property(61, String.class, "ptime", false, "PTIME");
        public final static Property Ctime = new Property(62, String.class, "ctime", false, "CTIME");
        public final static Property Dtime = new Property(63, String.class, "dtime", false, "DTIME");
        public final static Property Tag = new Property(64, String.class, "tag", false, "TAG");
        /**
         * Category at ordinal 65 is the last of the 66 columns: bound at index 66 and read at
         * offset + 65.
         */
        public final static Property Category = new Property(65, String.class, "category", false, "CATEGORY");
    }

    /**
     * Set only by the two-argument constructor and handed to each attached entity; with the
     * one-argument constructor it stays null.
     */
    private DaoSession daoSession;

    /**
     * Builds the DAO without a session, so attachEntity hands null to every entity it attaches.
     */
    public NovelDetailsBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses; the session goes to the base class and is also kept locally
     * for attachEntity.
     */
    public NovelDetailsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so running this against an existing table does
        // nothing; false makes SQLite report an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and every index in bindValues and
        // readEntity. Adding a column means appending it to all of them, and an installed database
        // only receives the new table through a schema version change, since DaoMaster only
        // creates and drops tables.
        db.execSQL("CREATE TABLE " + constraint + "\"NOVEL_DETAILS_BEAN\" (" + //
                "\"SHELF_FOLLOWED\" INTEGER NOT NULL ," + // 0: shelfFollowed
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: id
                "\"READ_PROGRESS\" INTEGER NOT NULL ," + // 2: readProgress
                "\"TABLE_ID\" INTEGER NOT NULL ," + // 3: tableId
                "\"OB_ID\" INTEGER NOT NULL ," + // 4: obId
                "\"CP_ID\" INTEGER NOT NULL ," + // 5: cpId
                "\"UID\" INTEGER NOT NULL ," + // 6: uid
                "\"AUTHORID\" INTEGER NOT NULL ," + // 7: authorid
                "\"COLUMNX\" INTEGER NOT NULL ," + // 8: columnx
                "\"GENDER\" INTEGER NOT NULL ," + // 9: gender
                "\"SID\" INTEGER NOT NULL ," + // 10: sid
                "\"CHAPTER\" INTEGER NOT NULL ," + // 11: chapter
                "\"FREE_CHAPTERS\" INTEGER NOT NULL ," + // 12: freeChapters
                "\"VIP_CHAPTERS\" INTEGER NOT NULL ," + // 13: vipChapters
                "\"FIRST_CHAPTERID\" INTEGER NOT NULL ," + // 14: firstChapterid
                "\"FIRST_CHAPTER_SELL\" INTEGER NOT NULL ," + // 15: firstChapterSell
                "\"FIRST_CHAPTER_SORTID\" INTEGER NOT NULL ," + // 16: firstChapterSortid
                "\"LAST_CHAPTERID\" INTEGER NOT NULL ," + // 17: lastChapterid
                "\"LAST_CHAPTER_SELL\" INTEGER NOT NULL ," + // 18: lastChapterSell
                "\"LAST_CHAPTER_SORTID\" INTEGER NOT NULL ," + // 19: lastChapterSortid
                "\"RATINGS\" INTEGER NOT NULL ," + // 20: ratings
                "\"EXCLUSIVE\" INTEGER NOT NULL ," + // 21: exclusive
                "\"SELL\" INTEGER NOT NULL ," + // 22: sell
                "\"FULL\" INTEGER NOT NULL ," + // 23: full
                "\"STATUS\" INTEGER NOT NULL ," + // 24: status
                "\"WORDS\" INTEGER NOT NULL ," + // 25: words
                "\"HITS\" INTEGER NOT NULL ," + // 26: hits
                "\"TRUE_HITS\" INTEGER NOT NULL ," + // 27: trueHits
                "\"COMMENT\" INTEGER NOT NULL ," + // 28: comment
                "\"COLLECT\" INTEGER NOT NULL ," + // 29: collect
                "\"RECOMMEND\" INTEGER NOT NULL ," + // 30: recommend
                "\"BUY\" INTEGER NOT NULL ," + // 31: buy
                "\"REWARD\" INTEGER NOT NULL ," + // 32: reward
                "\"ORDER_COUNT\" INTEGER NOT NULL ," + // 33: orderCount
                "\"ORDER_SUM\" INTEGER NOT NULL ," + // 34: orderSum
                "\"REWARD_COUNT\" INTEGER NOT NULL ," + // 35: rewardCount
                "\"REWARD_SUM\" INTEGER NOT NULL ," + // 36: rewardSum
                "\"SELL_TYPE\" INTEGER NOT NULL ," + // 37: sellType
                "\"PRICE\" INTEGER NOT NULL ," + // 38: price
                "\"SORTID\" INTEGER NOT NULL ," + // 39: sortid
                "\"SHOWPC\" INTEGER NOT NULL ," + // 40: showpc
                "\"SHOWMOBILE\" INTEGER NOT NULL ," + // 41: showmobile
                "\"ABC\" INTEGER NOT NULL ," + // 42: abc
                "\"TAG_ID\" INTEGER NOT NULL ," + // 43: tagId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 44: categoryId
                "\"FOLLOWED\" INTEGER NOT NULL ," + // 45: followed
                "\"USER_NAME\" TEXT," + // 46: userName
                "\"PEN_NAME\" TEXT," + // 47: penName
                "\"CLASS_NAME\" TEXT," + // 48: className
                "\"FIRST_CHAPTER\" TEXT," + // 49: firstChapter
                "\"LAST_CHAPTER\" TEXT," + // 50: lastChapter
                "\"TITLE\" TEXT," + // 51: title
                "\"COVERIMG\" TEXT," + // 52: coverimg
                "\"TAGS\" TEXT," + // 53: tags
                "\"TAGNAME\" TEXT," + // 54: tagname
                "\"BRIEF\" TEXT," + // 55: brief
                "\"DESCRIPTION\" TEXT," + // 56: description
                "\"NODE_CHAPTER_LIST\" TEXT," + // 57: nodeChapterList
                "\"NOTE\" TEXT," + // 58: note
                "\"OPERATE_STATUS\" TEXT," + // 59: operateStatus
                "\"REMARK\" TEXT," + // 60: remark
                "\"PTIME\" TEXT," + // 61: ptime
                "\"CTIME\" TEXT," + // 62: ctime
                "\"DTIME\" TEXT," + // 63: dtime
                "\"TAG\" TEXT," + // 64: tag
                "\"CATEGORY\" TEXT);"); // 65: category
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table is not an error;
        // DevOpenHelper's upgrade calls it that way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOVEL_DETAILS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes one bean into a prepared insert or update statement, using bind index = ordinal + 1
     * for each of the 66 columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NovelDetailsBean entity) {
        // A statement can be bound for one bean after another, so clearing first makes a skipped
        // null string go in as NULL rather than the previous bean's value.
        stmt.clearBindings();
        // Each int getter is widened to long for bindLong; a primitive cannot be null, so none of
        // these binds is skipped and every NOT NULL INTEGER column receives a value.
        stmt.bindLong(1, entity.getShelfFollowed());

        // The id is bound only when present; a null id leaves parameter 2 NULL, which the NOT NULL
        // primary key rejects, so callers must set the id before saving.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Indexes 3 to 46 bind ordinals 2 to 45 in order; because every one of them is an integer,
        // two swapped indexes would store values in the wrong columns without any error.
        stmt.bindLong(3, entity.getReadProgress());
        stmt.bindLong(4, entity.getTableId());
        stmt.bindLong(5, entity.getObId());
        stmt.bindLong(6, entity.getCpId());
        stmt.bindLong(7, entity.getUid());
        stmt.bindLong(8, entity.getAuthorid());
        stmt.bindLong(9, entity.getColumnx());
        stmt.bindLong(10, entity.getGender());
        stmt.bindLong(11, entity.getSid());
        stmt.bindLong(12, entity.getChapter());
        stmt.bindLong(13, entity.getFreeChapters());
        stmt.bindLong(14, entity.getVipChapters());
        stmt.bindLong(15, entity.getFirstChapterid());
        stmt.bindLong(16, entity.getFirstChapterSell());
        stmt.bindLong(17, entity.getFirstChapterSortid());
        stmt.bindLong(18, entity.getLastChapterid());
        stmt.bindLong(19, entity.getLastChapterSell());
        stmt.bindLong(20, entity.getLastChapterSortid());
        stmt.bindLong(21, entity.getRatings());
        stmt.bindLong(22, entity.getExclusive());
        stmt.bindLong(23, entity.getSell());
        stmt.bindLong(24, entity.getFull());
        stmt.bindLong(25, entity.getStatus());
        stmt.bindLong(26, entity.getWords());
        stmt.bindLong(27, entity.getHits());
        stmt.bindLong(28, entity.getTrueHits());
        stmt.bindLong(29, entity.getComment());
        stmt.bindLong(30, entity.getCollect());
        stmt.bindLong(31, entity.getRecommend());
        stmt.bindLong(32, entity.getBuy());
        stmt.bindLong(33, entity.getReward());
        stmt.bindLong(34, entity.getOrderCount());
        stmt.bindLong(35, entity.getOrderSum());
        stmt.bindLong(36, entity.getRewardCount());
        stmt.bindLong(37, entity.getRewardSum());
        stmt.bindLong(38, entity.getSellType());
        stmt.bindLong(39, entity.getPrice());
        stmt.bindLong(40, entity.getSortid());
        stmt.bindLong(41, entity.getShowpc());
        stmt.bindLong(42, entity.getShowmobile());
        stmt.bindLong(43, entity.getAbc());
        stmt.bindLong(44, entity.getTagId());
        stmt.bindLong(45, entity.getCategoryId());
        stmt.bindLong(46, entity.getFollowed());

        // From here each string is read once into a local, checked, and bound only when non-null,
        // at index 47 for userName up to 66 for category, always ordinal + 1.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(47, userName);
        }

        String penName = entity.getPenName();
        if (penName != null) {
            stmt.bindString(48, penName);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(49, className);
        }

        String firstChapter = entity.getFirstChapter();
        if (firstChapter != null) {
            stmt.bindString(50, firstChapter);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(51, lastChapter);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(52, title);
        }

        String coverimg = entity.getCoverimg();
        if (coverimg != null) {
            stmt.bindString(53, coverimg);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(54, tags);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(55, tagname);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(56, brief);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(57, description);
        }

        String nodeChapterList = entity.getNodeChapterList();
        if (nodeChapterList != null) {
            stmt.bindString(58, nodeChapterList);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(59, note);
        }

        String operateStatus = entity.getOperateStatus();
        if (operateStatus != null) {
            stmt.bindString(60, operateStatus);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(61, remark);
        }

        String ptime = entity.getPtime();
        if (ptime != null) {
            stmt.bindString(62, ptime);
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(63, ctime);
        }

        String dtime = entity.getDtime();
        if (dtime != null) {
            stmt.bindString(64, dtime);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(65, tag);
        }

        // Final bind: category, ordinal 65, index 66.
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(66, category);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement type; both overloads must stay identical in
     * indexes and null handling, or rows written along the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelDetailsBean entity) {
        // Example: binding a bean with title "A" and then one with a null title on the same
        // statement; without this clear the second row's TITLE would also be "A".
        stmt.clearBindings();
        stmt.bindLong(1, entity.getShelfFollowed());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getReadProgress());
        stmt.bindLong(4, entity.getTableId());
        stmt.bindLong(5, entity.getObId());
        stmt.bindLong(6, entity.getCpId());
        stmt.bindLong(7, entity.getUid());
        stmt.bindLong(8, entity.getAuthorid());
        stmt.bindLong(9, entity.getColumnx());
        stmt.bindLong(10, entity.getGender());
        stmt.bindLong(11, entity.getSid());
        stmt.bindLong(12, entity.getChapter());
        stmt.bindLong(13, entity.getFreeChapters());
        stmt.bindLong(14, entity.getVipChapters());
        stmt.bindLong(15, entity.getFirstChapterid());
        stmt.bindLong(16, entity.getFirstChapterSell());
        stmt.bindLong(17, entity.getFirstChapterSortid());
        stmt.bindLong(18, entity.getLastChapterid());
        stmt.bindLong(19, entity.getLastChapterSell());
        stmt.bindLong(20, entity.getLastChapterSortid());
        stmt.bindLong(21, entity.getRatings());
        stmt.bindLong(22, entity.getExclusive());
        stmt.bindLong(23, entity.getSell());
        stmt.bindLong(24, entity.getFull());
        stmt.bindLong(25, entity.getStatus());
        stmt.bindLong(26, entity.getWords());
        stmt.bindLong(27, entity.getHits());
        stmt.bindLong(28, entity.getTrueHits());
        stmt.bindLong(29, entity.getComment());
        stmt.bindLong(30, entity.getCollect());
        stmt.bindLong(31, entity.getRecommend());
        stmt.bindLong(32, entity.getBuy());
        stmt.bindLong(33, entity.getReward());
        stmt.bindLong(34, entity.getOrderCount());
        stmt.bindLong(35, entity.getOrderSum());
        stmt.bindLong(36, entity.getRewardCount());
        stmt.bindLong(37, entity.getRewardSum());
        stmt.bindLong(38, entity.getSellType());
        stmt.bindLong(39, entity.getPrice());
        stmt.bindLong(40, entity.getSortid());
        stmt.bindLong(41, entity.getShowpc());
        stmt.bindLong(42, entity.getShowmobile());
        stmt.bindLong(43, entity.getAbc());
        stmt.bindLong(44, entity.getTagId());
        stmt.bindLong(45, entity.getCategoryId());
        stmt.bindLong(46, entity.getFollowed());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(47, userName);
        }

        String penName = entity.getPenName();
        if (penName != null) {
            stmt.bindString(48, penName);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(49, className);
        }

        String firstChapter = entity.getFirstChapter();
        if (firstChapter != null) {
            stmt.bindString(50, firstChapter);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(51, lastChapter);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(52, title);
        }

        String coverimg = entity.getCoverimg();
        if (coverimg != null) {
            stmt.bindString(53, coverimg);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(54, tags);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(55, tagname);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(56, brief);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(57, description);
        }

        String nodeChapterList = entity.getNodeChapterList();
        if (nodeChapterList != null) {
            stmt.bindString(58, nodeChapterList);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(59, note);
        }

        String operateStatus = entity.getOperateStatus();
        if (operateStatus != null) {
            stmt.bindString(60, operateStatus);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(61, remark);
        }

        String ptime = entity.getPtime();
        if (ptime != null) {
            stmt.bindString(62, ptime);
        }

        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(63, ctime);
        }

        String dtime = entity.getDtime();
        if (dtime != null) {
            stmt.bindString(64, dtime);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(65, tag);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(66, category);
        }
    }

    /**
     * Called by the base class when an entity comes under this DAO's management, such as when it
     * is loaded or inserted; after the base step, the entity also receives this DAO's session.
     */
    @Override
    protected final void attachEntity(NovelDetailsBean entity) {
        super.attachEntity(entity);
        // Hands the kept session to the entity; with the one-argument constructor this value is
        // null.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key of the row at offset, which the base class uses to look up an already
     * cached entity before building a full bean.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 1 because ID is the second column: with offset 0 the key comes from column 1,
        // with offset 10 from column 11, and a NULL there gives a null key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Builds a new bean from the 66 columns starting at offset; offset is the position of this
     * entity's first column when its columns follow others in the same cursor row.
     */
    @Override
    public NovelDetailsBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the bean's constructor must take them in exactly this
        // order: shelfFollowed, id, the remaining ints, then the strings. Int columns use getInt
        // directly because they are NOT NULL, while each string column is checked with isNull
        // first so SQL NULL becomes Java null rather than an exception or empty text.
        NovelDetailsBean entity = new NovelDetailsBean( //
            cursor.getInt(offset + 0), // shelfFollowed
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // readProgress
            cursor.getInt(offset + 3), // tableId
            cursor.getInt(offset + 4), // obId
            cursor.getInt(offset + 5), // cpId
            cursor.getInt(offset + 6), // uid
            cursor.getInt(offset + 7), // authorid
            cursor.getInt(offset + 8), // columnx
            cursor.getInt(offset + 9), // gender
            cursor.getInt(offset + 10), // sid
            cursor.getInt(offset + 11), // chapter
            cursor.getInt(offset + 12), // freeChapters
            cursor.getInt(offset + 13), // vipChapters
            cursor.getInt(offset + 14), // firstChapterid
            cursor.getInt(offset + 15), // firstChapterSell
            cursor.getInt(offset + 16), // firstChapterSortid
            cursor.getInt(offset + 17), // lastChapterid
            cursor.getInt(offset + 18), // lastChapterSell
            cursor.getInt(offset + 19), // lastChapterSortid
            cursor.getInt(offset + 20), // ratings
            cursor.getInt(offset + 21), // exclusive
            cursor.getInt(offset + 22), // sell
            cursor.getInt(offset + 23), // full
            cursor.getInt(offset + 24), // status
            cursor.getInt(offset + 25), // words
            cursor.getInt(offset + 26), // hits
            cursor.getInt(offset + 27), // trueHits
            cursor.getInt(offset + 28), // comment
            cursor.getInt(offset + 29), // collect
            cursor.getInt(offset + 30), // recommend
            cursor.getInt(offset + 31), // buy
            cursor.getInt(offset + 32), // reward
            cursor.getInt(offset + 33), // orderCount
            cursor.getInt(offset + 34), // orderSum
            cursor.getInt(offset + 35), // rewardCount
            cursor.getInt(offset + 36), // rewardSum
            cursor.getInt(offset + 37), // sellType
            cursor.getInt(offset + 38), // price
            cursor.getInt(offset + 39), // sortid
            cursor.getInt(offset + 40), // showpc
            cursor.getInt(offset + 41), // showmobile
            cursor.getInt(offset + 42), // abc
            cursor.getInt(offset + 43), // tagId
            cursor.getInt(offset + 44), // categoryId
            cursor.getInt(offset + 45), // followed
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // userName
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // penName
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // className
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // firstChapter
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // lastChapter
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // title
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // coverimg
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // tags
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // tagname
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // brief
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // description
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // nodeChapterList
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // note
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // operateStatus
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // remark
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // ptime
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // ctime
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // dtime
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // tag
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65) // category
        );
        return entity;
    }

    /**
     * Overwrites an existing bean in place with the row's values, as when an already loaded object
     * is refreshed; it must assign the same columns as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, NovelDetailsBean entity, int offset) {
        // Setters run in column order from offset + 0; the id is replaced as well, so refreshing
        // from a row with a different ID changes the bean's key.
        entity.setShelfFollowed(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getInt narrows the column's 64-bit value, so a stored number beyond the int range would
        // come back truncated.
        entity.setReadProgress(cursor.getInt(offset + 2));
        entity.setTableId(cursor.getInt(offset + 3));
        entity.setObId(cursor.getInt(offset + 4));
        entity.setCpId(cursor.getInt(offset + 5));
        entity.setUid(cursor.getInt(offset + 6));
        entity.setAuthorid(cursor.getInt(offset + 7));
        entity.setColumnx(cursor.getInt(offset + 8));
        entity.setGender(cursor.getInt(offset + 9));
        entity.setSid(cursor.getInt(offset + 10));
        entity.setChapter(cursor.getInt(offset + 11));
        entity.setFreeChapters(cursor.getInt(offset + 12));
        entity.setVipChapters(cursor.getInt(offset + 13));
        entity.setFirstChapterid(cursor.getInt(offset + 14));
        entity.setFirstChapterSell(cursor.getInt(offset + 15));
        entity.setFirstChapterSortid(cursor.getInt(offset + 16));
        entity.setLastChapterid(cursor.getInt(offset + 17));
        entity.setLastChapterSell(cursor.getInt(offset + 18));
        entity.setLastChapterSortid(cursor.getInt(offset + 19));
        entity.setRatings(cursor.getInt(offset + 20));
        entity.setExclusive(cursor.getInt(offset + 21));
        entity.setSell(cursor.getInt(offset + 22));
        entity.setFull(cursor.getInt(offset + 23));
        entity.setStatus(cursor.getInt(offset + 24));
        entity.setWords(cursor.getInt(offset + 25));
        entity.setHits(cursor.getInt(offset + 26));
        entity.setTrueHits(cursor.getInt(offset + 27));
        entity.setComment(cursor.getInt(offset + 28));
        entity.setCollect(cursor.getInt(offset + 29));
        entity.setRecommend(cursor.getInt(offset + 30));
        entity.setBuy(cursor.getInt(offset + 31));
        entity.setReward(cursor.getInt(offset + 32));
        entity.setOrderCount(cursor.getInt(offset + 33));
        entity.setOrderSum(cursor.getInt(offset + 34));
        entity.setRewardCount(cursor.getInt(offset + 35));
        entity.setRewardSum(cursor.getInt(offset + 36));
        entity.setSellType(cursor.getInt(offset + 37));
        entity.setPrice(cursor.getInt(offset + 38));
        entity.setSortid(cursor.getInt(offset + 39));
        entity.setShowpc(cursor.getInt(offset + 40));
        entity.setShowmobile(cursor.getInt(offset + 41));
        entity.setAbc(cursor.getInt(offset + 42));
        entity.setTagId(cursor.getInt(offset + 43));
        entity.setCategoryId(cursor.getInt(offset + 44));
        entity.setFollowed(cursor.getInt(offset + 45));
        // String columns 46 to 65 keep the isNull check, so a NULL column sets the field to null
        // rather than to an empty string.
        entity.setUserName(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setPenName(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setClassName(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setFirstChapter(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLastChapter(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setTitle(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setCoverimg(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTags(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTagname(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setBrief(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setDescription(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setNodeChapterList(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setNote(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setOperateStatus(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setRemark(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setPtime(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setCtime(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setDtime(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setTag(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        // Last column, offset + 65; the cursor must therefore expose at least offset + 66 columns.
        entity.setCategory(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
    }

    /**
     * The primary key is the caller-assigned text id, so SQLite's rowId is ignored and the id
     * already on the bean is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(NovelDetailsBean entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing; otherwise the bean's current id, which
     * is itself null until it is set.
     */
    @Override
    public String getKey(NovelDetailsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so entity must be non-null here; a bean with no id reports false.
     */
    @Override
    public boolean hasKey(NovelDetailsBean entity) {
        return entity.getId() != null;
    }

    /**
     * true declares that beans of this type can be changed in place, matching the setter-based
     * readEntity overload above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
