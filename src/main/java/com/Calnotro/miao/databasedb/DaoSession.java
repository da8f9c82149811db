/*
 * Builds the per-session set of DAOs for five entity types. For each type it copies the master's
 * DaoConfig, gives the copy its own identity scope of the requested type, constructs the DAO with
 * that config and this session, and registers the DAO under its entity class so generic session
 * calls can find it. The getters hand out these same DAO instances for as long as the session
 * lives.
 */
package com.Calnotro.miao.databasedb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.dbBean.ZanCommentBean;
import com.Calnotro.miao.novelRead.NovelCategoryBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig novelDetailsBeanDaoConfig;
    private final DaoConfig browsBeanDaoConfig;
    private final DaoConfig clickAttentionBeanDaoConfig;
    private final DaoConfig zanCommentBeanDaoConfig;
    private final DaoConfig novelCategoryBeanDaoConfig;

    private final NovelDetailsBeanDao novelDetailsBeanDao;
    private final BrowsBeanDao browsBeanDao;
    private final ClickAttentionBeanDao clickAttentionBeanDao;
    private final ZanCommentBeanDao zanCommentBeanDao;
    private final NovelCategoryBeanDao novelCategoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session instead
        // of shared through the master's map; get returns null and this line throws if
        // NovelDetailsBeanDao was never registered with DaoMaster.
        novelDetailsBeanDaoConfig = daoConfigMap.get(NovelDetailsBeanDao.class).clone();
        novelDetailsBeanDaoConfig.initIdentityScope(type);

        browsBeanDaoConfig = daoConfigMap.get(BrowsBeanDao.class).clone();
        browsBeanDaoConfig.initIdentityScope(type);

        clickAttentionBeanDaoConfig = daoConfigMap.get(ClickAttentionBeanDao.class).clone();
        clickAttentionBeanDaoConfig.initIdentityScope(type);

        zanCommentBeanDaoConfig = daoConfigMap.get(ZanCommentBeanDao.class).clone();
        zanCommentBeanDaoConfig.initIdentityScope(type);

        novelCategoryBeanDaoConfig = daoConfigMap.get(NovelCategoryBeanDao.class).clone();
        novelCategoryBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is scoped, and each receives this session,
        // which NovelDetailsBeanDao keeps and hands to the entities it attaches.
        novelDetailsBeanDao = new NovelDetailsBeanDao(novelDetailsBeanDaoConfig, this);
        browsBeanDao = new BrowsBeanDao(browsBeanDaoConfig, this);
        clickAttentionBeanDao = new ClickAttentionBeanDao(clickAttentionBeanDaoConfig, this);
        zanCommentBeanDao = new ZanCommentBeanDao(zanCommentBeanDaoConfig, this);
        novelCategoryBeanDao = new NovelCategoryBeanDao(novelCategoryBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, letting the session's generic insert,
        // load and delete methods pick the DAO from an object's class.
        registerDao(NovelDetailsBean.class, novelDetailsBeanDao);
        registerDao(BrowsBean.class, browsBeanDao);
        registerDao(ClickAttentionBean.class, clickAttentionBeanDao);
        registerDao(ZanCommentBean.class, zanCommentBeanDao);
        registerDao(NovelCategoryBean.class, novelCategoryBeanDao);
    }

    public NovelDetailsBeanDao getNovelDetailsBeanDao() {
        return novelDetailsBeanDao;
    }

    public BrowsBeanDao getBrowsBeanDao() {
        return browsBeanDao;
    }

    public ClickAttentionBeanDao getClickAttentionBeanDao() {
        return clickAttentionBeanDao;
    }

    public ZanCommentBeanDao getZanCommentBeanDao() {
        return zanCommentBeanDao;
    }

    public NovelCategoryBeanDao getNovelCategoryBeanDao() {
        return novelCategoryBeanDao;
    }

}
