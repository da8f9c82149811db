package com.Calnotro.miao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.Calnotro.miao.databasedb.DaoSession;
import com.Calnotro.miao.databasedb.NovelDetailsBeanDao;
import com.Calnotro.miao.novelRead.NovelCategoryBean;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class NovelDetailsBean implements Parcelable {

    @Transient
    public int  shelfFollowed = 1;
    /**
     * 阅读进度
     */
    @Transient
    int readProgress = 0;

    @Id
    public String id;//小说id
    public int    tableId;
    public int    obId;
    public int    cpId;//cp用户id
    public int    uid;
    public int    authorid;
    public int    columnx;
    public int    gender;
    public int    sid;
    public int    chapter;
    public int    freeChapters;
    public int    vipChapters;
    public int    firstChapterid;
    public int    firstChapterSell;
    public int    firstChapterSortid;
    public int    lastChapterid;
    public int    lastChapterSell;
    public int    lastChapterSortid;
    public int    ratings;
    public int    exclusive;
    public int    sell;
    public int    full;
    public int    status;
    public int    words;//字数
    public int    hits;
    public int    trueHits;
    public int    comment;
    public int    collect;
    public int    recommend;
    public int    buy;
    public int    reward;
    public int    orderCount;
    public int    orderSum;
    public int    rewardCount;
    public int    rewardSum;
    public int    sellType;
    public int    price;
    public int    sortid;
    public int    showpc;
    public int    showmobile;
    public int    abc;
    public int    tagId;//标签id
    public int    categoryId;//分类id
    public int    followed;

    public String userName;
    public String penName;
    public String className;
    public String firstChapter;
    public String lastChapter;
    public String title;//标题
    public String coverimg;//封面
    public String tags;
    public String tagname;
    public String brief;
    public String description;//描述
    public String nodeChapterList;
    public String note;
    public String operateStatus;
    public String remark;
    public String ptime;
    public String ctime;
    public String dtime;
    public String tag;
    public String category;


    @ToMany(referencedJoinProperty = "bookid")
    private List<NovelCategoryBean> bookChapterList;

    /**
     * Used to resolve relations
     */
        @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /**
         * Used for active entity operations.
         */
        @Generated(hash = 391333532)
    private transient NovelDetailsBeanDao myDao;

        @Generated(hash = 432340560)
    public NovelDetailsBean(int shelfFollowed, String id, int readProgress,
            int tableId, int obId, int cpId, int uid, int authorid, int columnx,
            int gender, int sid, int chapter, int freeChapters, int vipChapters,
            int firstChapterid, int firstChapterSell, int firstChapterSortid,
            int lastChapterid, int lastChapterSell, int lastChapterSortid,
            int ratings, int exclusive, int sell, int full, int status, int words,
            int hits, int trueHits, int comment, int collect, int recommend,
            int buy, int reward, int orderCount, int orderSum, int rewardCount,
            int rewardSum, int sellType, int price, int sortid, int showpc,
            int showmobile, int abc, int tagId, int categoryId, int followed,
            String userName, String penName, String className, String firstChapter,
            String lastChapter, String title, String coverimg, String tags,
            String tagname, String brief, String description, String nodeChapterList,
            String note, String operateStatus, String remark, String ptime,
            String ctime, String dtime, String tag, String category) {
        this.shelfFollowed = shelfFollowed;
        this.id = id;
        this.readProgress = readProgress;
        this.tableId = tableId;
        this.obId = obId;
        this.cpId = cpId;
        this.uid = uid;
        this.authorid = authorid;
        this.columnx = columnx;
        this.gender = gender;
        this.sid = sid;
        this.chapter = chapter;
        this.freeChapters = freeChapters;
        this.vipChapters = vipChapters;
        this.firstChapterid = firstChapterid;
        this.firstChapterSell = firstChapterSell;
        this.firstChapterSortid = firstChapterSortid;
        this.lastChapterid = lastChapterid;
        this.lastChapterSell = lastChapterSell;
        this.lastChapterSortid = lastChapterSortid;
        this.ratings = ratings;
        this.exclusive = exclusive;
        this.sell = sell;
        this.full = full;
        this.status = status;
        this.words = words;
        this.hits = hits;
        this.trueHits = trueHits;
        this.comment = comment;
        this.collect = collect;
        this.recommend = recommend;
        this.buy = buy;
        this.reward = reward;
        this.orderCount = orderCount;
        this.orderSum = orderSum;
        this.rewardCount = rewardCount;
        this.rewardSum = rewardSum;
        this.sellType = sellType;
        this.price = price;
        this.sortid = sortid;
        this.showpc = showpc;
        this.showmobile = showmobile;
        this.abc = abc;
        this.tagId = tagId;
        this.categoryId = categoryId;
        this.followed = followed;
        this.userName = userName;
        this.penName = penName;
        this.className = className;
        this.firstChapter = firstChapter;
        this.lastChapter = lastChapter;
        this.title = title;
        this.coverimg = coverimg;
        this.tags = tags;
        this.tagname = tagname;
        this.brief = brief;
        this.description = description;
        this.nodeChapterList = nodeChapterList;
        this.note = note;
        this.operateStatus = operateStatus;
        this.remark = remark;
        this.ptime = ptime;
        this.ctime = ctime;
        this.dtime = dtime;
        this.tag = tag;
        this.category = category;
    }

        @Generated(hash = 422619142)
    public NovelDetailsBean() {
    }

    protected NovelDetailsBean(Parcel in) {
        userName = in.readString();
        penName = in.readString();
        className = in.readString();
        firstChapter = in.readString();
        lastChapter = in.readString();
        title = in.readString();
        coverimg = in.readString();
        tags = in.readString();
        tagname = in.readString();
        brief = in.readString();
        description = in.readString();
        nodeChapterList = in.readString();
        note = in.readString();
        operateStatus = in.readString();
        remark = in.readString();
        ptime = in.readString();
        ctime = in.readString();
        dtime = in.readString();
        tag = in.readString();
        category = in.readString();
        id = in.readString();
        tableId = in.readInt();
        obId = in.readInt();
        cpId = in.readInt();
        uid = in.readInt();
        authorid = in.readInt();
        columnx = in.readInt();
        gender = in.readInt();
        sid = in.readInt();
        chapter = in.readInt();
        freeChapters = in.readInt();
        vipChapters = in.readInt();
        firstChapterid = in.readInt();
        firstChapterSell = in.readInt();
        firstChapterSortid = in.readInt();
        lastChapterid = in.readInt();
        lastChapterSell = in.readInt();
        lastChapterSortid = in.readInt();
        ratings = in.readInt();
        exclusive = in.readInt();
        sell = in.readInt();
        full = in.readInt();
        status = in.readInt();
        words = in.readInt();
        hits = in.readInt();
        trueHits = in.readInt();
        comment = in.readInt();
        collect = in.readInt();
        recommend = in.readInt();
        buy = in.readInt();
        reward = in.readInt();
        orderCount = in.readInt();
        orderSum = in.readInt();
        rewardCount = in.readInt();
        rewardSum = in.readInt();
        sellType = in.readInt();
        price = in.readInt();
        sortid = in.readInt();
        showpc = in.readInt();
        showmobile = in.readInt();
        abc = in.readInt();
        tagId = in.readInt();
        categoryId = in.readInt();
        followed = in.readInt();
    }

    public static final Creator<NovelDetailsBean> CREATOR = new Creator<NovelDetailsBean>() {
        @Override
        public NovelDetailsBean createFromParcel(Parcel in) {
            return new NovelDetailsBean(in);
        }

        @Override
        public NovelDetailsBean[] newArray(int size) {
            return new NovelDetailsBean[size];
        }
    };

    public int getShelfFollowed() {
        return this.shelfFollowed;
    }

    public void setShelfFollowed(int shelfFollowed) {
        this.shelfFollowed = shelfFollowed;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReadProgress() {
        return this.readProgress;
    }

    public void setReadProgress(int readProgress) {
        this.readProgress = readProgress;
    }

    public int getTableId() {
        return this.tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getObId() {
        return this.obId;
    }

    public void setObId(int obId) {
        this.obId = obId;
    }

    public int getCpId() {
        return this.cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAuthorid() {
        return this.authorid;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public int getColumnx() {
        return this.columnx;
    }

    public void setColumnx(int columnx) {
        this.columnx = columnx;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSid() {
        return this.sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getFreeChapters() {
        return this.freeChapters;
    }

    public void setFreeChapters(int freeChapters) {
        this.freeChapters = freeChapters;
    }

    public int getVipChapters() {
        return this.vipChapters;
    }

    public void setVipChapters(int vipChapters) {
        this.vipChapters = vipChapters;
    }

    public int getFirstChapterid() {
        return this.firstChapterid;
    }

    public void setFirstChapterid(int firstChapterid) {
        this.firstChapterid = firstChapterid;
    }

    public int getFirstChapterSell() {
        return this.firstChapterSell;
    }

    public void setFirstChapterSell(int firstChapterSell) {
        this.firstChapterSell = firstChapterSell;
    }

    public int getFirstChapterSortid() {
        return this.firstChapterSortid;
    }

    public void setFirstChapterSortid(int firstChapterSortid) {
        this.firstChapterSortid = firstChapterSortid;
    }

    public int getLastChapterid() {
        return this.lastChapterid;
    }

    public void setLastChapterid(int lastChapterid) {
        this.lastChapterid = lastChapterid;
    }

    public int getLastChapterSell() {
        return this.lastChapterSell;
    }

    public void setLastChapterSell(int lastChapterSell) {
        this.lastChapterSell = lastChapterSell;
    }

    public int getLastChapterSortid() {
        return this.lastChapterSortid;
    }

    public void setLastChapterSortid(int lastChapterSortid) {
        this.lastChapterSortid = lastChapterSortid;
    }

    public int getRatings() {
        return this.ratings;
    }

    public void setRatings(int ratings) {
        this.ratings = ratings;
    }

    public int getExclusive() {
        return this.exclusive;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public int getSell() {
        return this.sell;
    }

    public void setSell(int sell) {
        this.sell = sell;
    }

    public int getFull() {
        return this.full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWords() {
        return this.words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getHits() {
        return this.hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getTrueHits() {
        return this.trueHits;
    }

    public void setTrueHits(int trueHits) {
        this.trueHits = trueHits;
    }

    public int getComment() {
        return this.comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCollect() {
        return this.collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getRecommend() {
        return this.recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getBuy() {
        return this.buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getReward() {
        return this.reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getOrderCount() {
        return this.orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getOrderSum() {
        return this.orderSum;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardSum() {
        return this.rewardSum;
    }

    public void setRewardSum(int rewardSum) {
        this.rewardSum = rewardSum;
    }

    public int getSellType() {
        return this.sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSortid() {
        return this.sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public int getShowpc() {
        return this.showpc;
    }

    public void setShowpc(int showpc) {
        this.showpc = showpc;
    }

    public int getShowmobile() {
        return this.showmobile;
    }

    public void setShowmobile(int showmobile) {
        this.showmobile = showmobile;
    }

    public int getAbc() {
        return this.abc;
    }

    public void setAbc(int abc) {
        this.abc = abc;
    }

    public int getTagId() {
        return this.tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getFollowed() {
        return this.followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPenName() {
        return this.penName;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFirstChapter() {
        return this.firstChapter;
    }

    public void setFirstChapter(String firstChapter) {
        this.firstChapter = firstChapter;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverimg() {
        return this.coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTagname() {
        return this.tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getBrief() {
        return this.brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNodeChapterList() {
        return this.nodeChapterList;
    }

    public void setNodeChapterList(String nodeChapterList) {
        this.nodeChapterList = nodeChapterList;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOperateStatus() {
        return this.operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPtime() {
        return this.ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getCtime() {
        return this.ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDtime() {
        return this.dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
        @Generated(hash = 1506545466)
    public List<NovelCategoryBean> getBookChapterList() {
        if (bookChapterList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<NovelCategoryBean> bookChapterListNew = daoSession.getNovelCategoryBeanDao()
                    ._queryNovelDetailsBean_BookChapterList(id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
        @Generated(hash = 1589825228)
    public synchronized void resetBookChapterList() {
        bookChapterList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
        @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
        @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
        @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
        @Generated(hash = 669188268)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNovelDetailsBeanDao() : null;
    }


    public void setBookChapters(List<NovelCategoryBean> bookChapters) {
        this.bookChapterList = bookChapters;

        for (NovelCategoryBean bookChapterList : bookChapters) {
            bookChapterList.setBookid(getId());
        }
    }

    public List<NovelCategoryBean> getBookChapters() {
        if (daoSession == null) {
            return bookChapterList;
        } else {
            return getBookChapterList();
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(penName);
        dest.writeString(className);
        dest.writeString(firstChapter);
        dest.writeString(lastChapter);
        dest.writeString(title);
        dest.writeString(coverimg);
        dest.writeString(tags);
        dest.writeString(tagname);
        dest.writeString(brief);
        dest.writeString(description);
        dest.writeString(nodeChapterList);
        dest.writeString(note);
        dest.writeString(operateStatus);
        dest.writeString(remark);
        dest.writeString(ptime);
        dest.writeString(ctime);
        dest.writeString(dtime);
        dest.writeString(tag);
        dest.writeString(category);
        dest.writeString(id);
        dest.writeInt(tableId);
        dest.writeInt(obId);
        dest.writeInt(cpId);
        dest.writeInt(uid);
        dest.writeInt(authorid);
        dest.writeInt(columnx);
        dest.writeInt(gender);
        dest.writeInt(sid);
        dest.writeInt(chapter);
        dest.writeInt(freeChapters);
        dest.writeInt(vipChapters);
        dest.writeInt(firstChapterid);
        dest.writeInt(firstChapterSell);
        dest.writeInt(firstChapterSortid);
        dest.writeInt(lastChapterid);
        dest.writeInt(lastChapterSell);
        dest.writeInt(lastChapterSortid);
        dest.writeInt(ratings);
        dest.writeInt(exclusive);
        dest.writeInt(sell);
        dest.writeInt(full);
        dest.writeInt(status);
        dest.writeInt(words);
        dest.writeInt(hits);
        dest.writeInt(trueHits);
        dest.writeInt(comment);
        dest.writeInt(collect);
        dest.writeInt(recommend);
        dest.writeInt(buy);
        dest.writeInt(reward);
        dest.writeInt(orderCount);
        dest.writeInt(orderSum);
        dest.writeInt(rewardCount);
        dest.writeInt(rewardSum);
        dest.writeInt(sellType);
        dest.writeInt(price);
        dest.writeInt(sortid);
        dest.writeInt(showpc);
        dest.writeInt(showmobile);
        dest.writeInt(abc);
        dest.writeInt(tagId);
        dest.writeInt(categoryId);
        dest.writeInt(followed);
    }
}
