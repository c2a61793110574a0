package com.meltevia.android.dumbo;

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
            Object entity = type.newInstance();
            for (Property property : dao.getProperties()) {
                Field field = field(type, property);
                field.set(entity, property.type == String.class ? property.name + "-" + property.ordinal
                        : property.type == long.class ? (Object) (100L + property.ordinal)
                        : property.type == float.class ? (Object) (0.5f + property.ordinal) : (Object) (10 + property.ordinal));
            }
            dao.insertOrReplace(entity);
            Object key = field(type, dao.getPkProperty()).get(entity);
            Object read = ((AbstractDao<Object, Object>) DatabaseManger.getSession().getDao(type)).load(key);
            for (Property property : dao.getProperties()) {
                assertEquals(type.getSimpleName() + "." + property.name,
                        field(type, property).get(entity), field(type, property).get(read));
            }
        }
    }

    private static Field field(Class<?> type, Property property) throws NoSuchFieldException {
        Field field = type.getDeclaredField(property.name);
        field.setAccessible(true);
        return field;
    }
}
