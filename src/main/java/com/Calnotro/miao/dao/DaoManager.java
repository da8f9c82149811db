/*
 * getInstance creates the manager once with double-checked locking on a volatile field;
 * getDaoSession opens the database on its first call and returns that same session afterwards.
 */
package com.Calnotro.miao.dao;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.databasedb.DaoMaster;
import com.Calnotro.miao.databasedb.DaoSession;

/**
 * Holds the app's one greenDAO session over the local database "miao.db", opened on first use.
 */
public class DaoManager {

    private static final String DB_NAME = "miao.db";

    private static volatile DaoManager instance;

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper drops and recreates all tables when the schema version changes, so
            // stored rows do not survive an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
