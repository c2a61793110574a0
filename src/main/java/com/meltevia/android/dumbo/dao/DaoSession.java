/*
 * Holds one DAO per entity for a single session over a shared Database. The constructor clones
 * each DaoConfig from DaoMaster's map and gives each clone an identity scope of the requested
 * type. It then builds the DAO on that clone and registers it under its entity class, and clear
 * empties all those scopes. Because the configs are cloned, each session has its own cache while
 * the master's map stays unchanged.
 */
package com.meltevia.android.dumbo.dao;

import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.Banner;
import com.meltevia.android.dumbo.entity.Card;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.GoodsCategory;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.entity.SearchHistory;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.entity.ShowTheater;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.entity.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; they own the identity scopes that clear()
     * empties.
     */
    private final DaoConfig audioStoryDaoConfig;
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig cardDaoConfig;
    private final DaoConfig goodsDaoConfig;
    private final DaoConfig goodsCategoryDaoConfig;
    private final DaoConfig newsDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig showDaoConfig;
    private final DaoConfig showTheaterDaoConfig;
    private final DaoConfig tripDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * Built once in the constructor; each getter returns the same instance for the life of the
     * session.
     */
    private final AudioStoryDao audioStoryDao;
    private final BannerDao bannerDao;
    private final CardDao cardDao;
    private final GoodsDao goodsDao;
    private final GoodsCategoryDao goodsCategoryDao;
    private final NewsDao newsDao;
    private final SearchHistoryDao searchHistoryDao;
    private final ShowDao showDao;
    private final ShowTheaterDao showTheaterDao;
    private final TripDao tripDao;
    private final UserInfoDao userInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the 11 DAO classes, as DaoMaster's constructor
     * registers them. A missing entry returns null and the following clone call throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is made before initIdentityScope so the scope attaches to this session's copy
        // only. Initializing the shared config instead would make sessions share cached entities.
        audioStoryDaoConfig = daoConfigMap.get(AudioStoryDao.class).clone();
        audioStoryDaoConfig.initIdentityScope(type);

        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerDaoConfig.initIdentityScope(type);

        cardDaoConfig = daoConfigMap.get(CardDao.class).clone();
        cardDaoConfig.initIdentityScope(type);

        goodsDaoConfig = daoConfigMap.get(GoodsDao.class).clone();
        goodsDaoConfig.initIdentityScope(type);

        goodsCategoryDaoConfig = daoConfigMap.get(GoodsCategoryDao.class).clone();
        goodsCategoryDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        showDaoConfig = daoConfigMap.get(ShowDao.class).clone();
        showDaoConfig.initIdentityScope(type);

        showTheaterDaoConfig = daoConfigMap.get(ShowTheaterDao.class).clone();
        showTheaterDaoConfig.initIdentityScope(type);

        tripDaoConfig = daoConfigMap.get(TripDao.class).clone();
        tripDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, since each DAO takes its config
        // and this session when it is constructed.
        audioStoryDao = new AudioStoryDao(audioStoryDaoConfig, this);
        bannerDao = new BannerDao(bannerDaoConfig, this);
        // CardDao receives cardDaoConfig, so its Card cache is the one cleared by clear().
        cardDao = new CardDao(cardDaoConfig, this);
        goodsDao = new GoodsDao(goodsDaoConfig, this);
        goodsCategoryDao = new GoodsCategoryDao(goodsCategoryDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        showDao = new ShowDao(showDaoConfig, this);
        showTheaterDao = new ShowTheaterDao(showTheaterDaoConfig, this);
        tripDao = new TripDao(tripDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // registerDao maps each entity class to its DAO. This lets the session's generic calls,
        // such as insert on a Card object, find the right DAO from the object's class.
        registerDao(AudioStory.class, audioStoryDao);
        registerDao(Banner.class, bannerDao);
        registerDao(Card.class, cardDao);
        registerDao(Goods.class, goodsDao);
        registerDao(GoodsCategory.class, goodsCategoryDao);
        registerDao(News.class, newsDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Show.class, showDao);
        registerDao(ShowTheater.class, showTheaterDao);
        registerDao(Trip.class, tripDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Empties every identity scope of this session, so later loads read rows from the database
     * again instead of returning cached objects; the DAOs and configs stay usable.
     */
    public void clear() {
        audioStoryDaoConfig.clearIdentityScope();
        bannerDaoConfig.clearIdentityScope();
        cardDaoConfig.clearIdentityScope();
        goodsDaoConfig.clearIdentityScope();
        goodsCategoryDaoConfig.clearIdentityScope();
        newsDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        showDaoConfig.clearIdentityScope();
        showTheaterDaoConfig.clearIdentityScope();
        tripDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public AudioStoryDao getAudioStoryDao() {
        return audioStoryDao;
    }

    public BannerDao getBannerDao() {
        return bannerDao;
    }

    /**
     * Returns the CardDao bound to this session's identity scope for Card.
     */
    public CardDao getCardDao() {
        return cardDao;
    }

    public GoodsDao getGoodsDao() {
        return goodsDao;
    }

    public GoodsCategoryDao getGoodsCategoryDao() {
        return goodsCategoryDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ShowDao getShowDao() {
        return showDao;
    }

    public ShowTheaterDao getShowTheaterDao() {
        return showTheaterDao;
    }

    public TripDao getTripDao() {
        return tripDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
