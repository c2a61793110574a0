/*
 * Lazily opens one greenDAO database and hands out sessions on it. setUpDb has to run before
 * getSession or cleanDB, because both read the static DaoMaster it sets, which stays null until
 * then. cleanDB empties the goods category table and only prints any failure.
 */
package com.meltevia.android.dumbo.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class DatabaseManger {
    private static DatabaseManger mInstance;
    private static DaoMaster mDaoMaster;

    private static final String DB_NAME = "db_dumbo";

    private DatabaseManger() {}

    /**
     * The outer null test skips the lock after setup, and the inner test stops a second waiting
     * thread from opening the database again. Later calls ignore their context.
     */
    public static DatabaseManger setUpDb(Context context) {
        if (mInstance == null) {
            synchronized (DatabaseManger.class) {
                if (mInstance == null) {
                    // init the database
                    DaoMaster.OpenHelper openHelper = new DaoMaster.OpenHelper(context, DB_NAME) {
                        @Override
                        public void onUpgrade(Database db, int oldVersion, int newVersion) {
                            // keep the stored data on upgrade, only add the new tables
                            DaoMaster.createAllTables(db, true);
                        }
                    };
                    // Opening for writing here triggers table creation or onUpgrade before any
                    // session exists.
                    Database db = openHelper.getWritableDb();
                    mDaoMaster = new DaoMaster(db);

                    // make an database instance
                    mInstance = new DatabaseManger();
                }
            }
        }

        return mInstance;
    }

    public static DaoSession getSession() {
        // Each call builds a new session with its own entity cache, so entities are not shared
        // between calls.
        return mDaoMaster.newSession();
    }

    public static void cleanDB() {
        try {
            getSession().getGoodsCategoryDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
