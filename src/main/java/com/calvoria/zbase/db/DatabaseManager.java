/*
 * Owns a single shared set of DAO objects, all built over one WillDB helper for the database file
 * will.db and reached through a process-wide singleton. getInstance always returns the same
 * object, but every DAO field stays null until init has been called with a Context. Each getter
 * returns whatever init last stored. Because every DAO shares the one helper, they all work
 * against the same underlying database.
 */
package com.calvoria.zbase.db;

import android.content.Context;

import com.calvoria.zbase.db.dao.BandRateAndSleepDataDao;
import com.calvoria.zbase.db.dao.BandRunningDataDao;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.db.dao.DraftDao;
import com.calvoria.zbase.db.dao.LoginKeyDao;
import com.calvoria.zbase.db.dao.RefreshKeyDao;
import com.calvoria.zbase.db.dao.SearchHistoryDao;
import com.calvoria.zbase.db.dao.SportRecordDataDao;
import com.calvoria.zbase.db.dao.UserInfoDao;

/**
 * 数据库管理器
 */
public class DatabaseManager {
    //数据库名
    private static final String DATABASE_NAME = "will.db";

    private DatabaseManager() {
    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, so the instance is
     * created lazily, and class initialization makes that thread-safe without explicit locking.
     */
    public static final class Holder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();

        private Holder() {
        }
    }

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    //UserInfoDao
    private UserInfoDao mUserInfoDao;
    //LoginKeyDao
    private LoginKeyDao mLoginKeyDao;
    //搜索历史数据库
    private SearchHistoryDao mSearchHistoryDao;
    //刷新Key数据库
    private RefreshKeyDao mRefreshKeyDao;
    //草稿箱数据库
    private DraftDao mDraftDao;
    //手环心跳、睡眠数据数据库
    private BandRateAndSleepDataDao mBandRateAndSleepDataDao;
    //手环跑步数据库
    private BandRunningDataDao mBandRunningDataDao;
    //运动记录数据库
    private SportRecordDataDao mSportRecordDataDao;
    //下载资源数据库
    private DownLoadResourcesDao mDownLoadResourcesDao;

    /**
     * 初始化数据库
     */
    private void initDao(Context context) {
        // One helper is created and handed to every DAO. Calling init again builds a new helper
        // and replaces all nine DAOs, so references obtained earlier keep pointing at the old
        // objects.
        WillDB willDB = new WillDB(context, DATABASE_NAME);
        mUserInfoDao = new UserInfoDao(context, willDB);
        mLoginKeyDao = new LoginKeyDao(context, willDB);
        mSearchHistoryDao = new SearchHistoryDao(willDB);
        mRefreshKeyDao = new RefreshKeyDao(context, willDB);
        mDraftDao = new DraftDao(context, willDB);
        mBandRateAndSleepDataDao = new BandRateAndSleepDataDao(willDB);
        mBandRunningDataDao = new BandRunningDataDao(willDB);
        mSportRecordDataDao = new SportRecordDataDao(willDB);
        mDownLoadResourcesDao = new DownLoadResourcesDao(willDB);
    }

    /**
     * Returns this so calls can be chained, for example getInstance().init(context).getDraftDao().
     */
    public DatabaseManager init(Context context) {
        initDao(context);
        return this;
    }

    public UserInfoDao getUserInfoDao() {
        return mUserInfoDao;
    }

    public LoginKeyDao getLoginKeyDao() {
        return mLoginKeyDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return mSearchHistoryDao;
    }

    public RefreshKeyDao getRefreshKeyDao() {
        return mRefreshKeyDao;
    }

    public DraftDao getDraftDao() {
        return mDraftDao;
    }

    public BandRateAndSleepDataDao getBandRateAndSleepDataDao() {
        return mBandRateAndSleepDataDao;
    }

    public BandRunningDataDao getBandRunningDataDao() {
        return mBandRunningDataDao;
    }

    public SportRecordDataDao getSportRecordDataDao() {
        return mSportRecordDataDao;
    }

    /**
     * Returns the download resources DAO created in initDao.
     */
    public DownLoadResourcesDao getDownLoadCourseDao() {
        return mDownLoadResourcesDao;
    }
}
