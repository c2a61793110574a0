/*
 * Checks each listed greenDAO entity by filling every mapped field through reflection with a value
 * unique to its column, storing it, loading it back by key and comparing field by field. A second
 * test reopens the database with user_version lowered by one, so opening runs the upgrade path,
 * and checks that a stored user survives it.
 */
package com.meltevia.android.dumbo;

import com.meltevia.android.dumbo.dao.DaoMaster;
import com.meltevia.android.dumbo.dao.DatabaseManger;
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/**
 * 每个 greenDAO 表：每一列写入不同的值，经新会话读回的每一列都相同
 */
public class DaoTest extends AppCase {

    @Test
    @SuppressWarnings("unchecked")
    public void eachDaoStoresAndReadsEveryColumn() throws Exception {
        Class<?>[] entities = {AudioStory.class, Banner.class, Card.class, Goods.class, GoodsCategory.class, News.class,
                SearchHistory.class, Show.class, ShowTheater.class, Trip.class, UserInfo.class};
        for (Class<?> type : entities) {
            AbstractDao<Object, Object> dao = (AbstractDao<Object, Object>) DatabaseManger.getSession().getDao(type);
            // Needs an accessible no-argument constructor.
            Object entity = type.newInstance();
            for (Property property : dao.getProperties()) {
                Field field = field(type, property);
                // The value depends on type and ordinal: a String column title at ordinal 2 gets
                // "title-2", a long at 3 gets 103, a float at 1 gets 1.5, any other type the int
                // 10 + ordinal.
                field.set(entity, property.type == String.class ? property.name + "-" + property.ordinal
                        : property.type == long.class ? (Object) (100L + property.ordinal)
                        : property.type == float.class ? (Object) (0.5f + property.ordinal) : (Object) (10 + property.ordinal));
            }
            dao.insertOrReplace(entity);
            // The key is read from the entity's pk field after the insert.
            Object key = field(type, dao.getPkProperty()).get(entity);
            Object read = ((AbstractDao<Object, Object>) DatabaseManger.getSession().getDao(type)).load(key);
            for (Property property : dao.getProperties()) {
                // The message names class and property, such as UserInfo.nickname.
                assertEquals(type.getSimpleName() + "." + property.name,
                        field(type, property).get(entity), field(type, property).get(read));
            }
        }
    }

    /** 应用更新提高了库的版本：再次启动时已存的用户信息还在 */
    @Test
    public void anUpdatedAppKeepsTheStoredRows() throws Exception {
        Field instance = DatabaseManger.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the singleton makes setUpDb open the database afresh.
        instance.set(null, null);
        DatabaseManger.setUpDb(RuntimeEnvironment.getApplication());
        DatabaseManger.getSession().getUserInfoDao().insert(new UserInfo("13800000000", "1", "小明", "", "a1"));
        // Android's open helper compares SQLite's user_version with the schema version, so one
        // less makes the next open run the upgrade.
        DatabaseManger.getSession().getDatabase().execSQL("PRAGMA user_version = " + (DaoMaster.SCHEMA_VERSION - 1));
        instance.set(null, null);
        DatabaseManger.setUpDb(RuntimeEnvironment.getApplication());
        assertEquals("小明", DatabaseManger.getSession().getUserInfoDao().load("13800000000").getNickname());
    }

    private static Field field(Class<?> type, Property property) throws NoSuchFieldException {
        // getDeclaredField looks only in type itself, so each column must be a field declared
        // there under its property name.
        Field field = type.getDeclaredField(property.name);
        field.setAccessible(true);
        return field;
    }
}
