/*
 * Maps Card objects to rows of the CARD table through greenDAO and back. Properties numbers the 15
 * columns, and createTable lays them out in that order. The two bindValues overloads write a Card
 * into statement parameters 1 to 15, and the two readEntity methods read cursor columns offset+0
 * to offset+14 in the same order. The key CARD_ID is text supplied by the entity itself, not
 * SQLite's row id, so getKey, readKey, hasKey and updateKeyAfterInsert all go through card_id.
 * DaoSession builds an instance on its session's DaoConfig, and DaoMaster calls the static table
 * methods.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.Card;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p>
 * 定义数据库中的表CARD的操作接口，在DaoSession中初始化
 * </p>
 * <p>
 * 修改的表结构，应保持与Card一致
 * </p>
 * <p>主键为Card_id，若发生变化则需要在此修改</p>
 * <p>使用到的属性在Properties中已定义，若Card表发生变化，需要此update</p>
 */

public class CardDao extends AbstractDao<Card, String> {

    /**
     * Table name constant; createTable and dropTable spell "CARD" out literally, so a rename has
     * to change those strings as well.
     */
    public static final String TABLENAME = "CARD";

    /**
     * Column metadata for queries: each Property's ordinal is its position in the column list,
     * matching bind index ordinal+1 and cursor column offset+ordinal. For example, Card_sn is
     * ordinal 10, is bound at parameter 11 and is read from offset+10. Only Card_id has the
     * primary-key flag set to true.
     */
    public static class Properties {
        /**
         * Every property, key included, is declared as String and kept in a TEXT column, even
         * values such as price or left_times.
         */
        public final static Property Card_id = new Property(0, String.class, "card_id", true, "CARD_ID");
        public final static Property Card_name = new Property(1, String.class, "card_name", false, "CARD_NAME");
        public final static Property Start_date = new Property(2, String.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(3, String.class, "end_date", false, "END_DATE");
        public final static Property Price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property Market_price = new Property(5, String.class, "market_price", false, "MARKET_PRICE");
        public final static Property Tips = new Property(6, String.class, "tips", false, "TIPS");
        public final static Property Card_content = new Property(7, String.class, "card_content", false, "CARD_CONTENT");
        public final static Property Expire_time = new Property(8, String.class, "expire_time", false, "EXPIRE_TIME");
        public final static Property Thumb = new Property(9, String.class, "thumb", false, "THUMB");
        public final static Property Card_sn = new Property(10, String.class, "card_sn", false, "CARD_SN");
        public final static Property Total_times = new Property(11, String.class, "total_times", false, "TOTAL_TIMES");
        public final static Property Left_times = new Property(12, String.class, "left_times", false, "LEFT_TIMES");
        public final static Property Time_limit = new Property(13, String.class, "time_limit", false, "TIME_LIMIT");
        public final static Property Is_used = new Property(14, String.class, "is_used", false, "IS_USED");
    } 


    /**
     * Config-only constructor; no session is attached.
     */
    public CardDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes its cloned config so this DAO works with that
     * session's identity scope.
     */
    public CardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CARD" (...), so
        // running it against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay identical to Properties and to the bind and read indices.
        // CARD_ID is TEXT PRIMARY KEY NOT NULL, so a Card with a null card_id leaves parameter 1
        // unbound. That binds as NULL and the insert fails on the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD\" (" + //
                "\"CARD_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: card_id
                "\"CARD_NAME\" TEXT," + // 1: card_name
                "\"START_DATE\" TEXT," + // 2: start_date
                "\"END_DATE\" TEXT," + // 3: end_date
                "\"PRICE\" TEXT," + // 4: price
                "\"MARKET_PRICE\" TEXT," + // 5: market_price
                "\"TIPS\" TEXT," + // 6: tips
                "\"CARD_CONTENT\" TEXT," + // 7: card_content
                "\"EXPIRE_TIME\" TEXT," + // 8: expire_time
                "\"THUMB\" TEXT," + // 9: thumb
                "\"CARD_SN\" TEXT," + // 10: card_sn
                "\"TOTAL_TIMES\" TEXT," + // 11: total_times
                "\"LEFT_TIMES\" TEXT," + // 12: left_times
                "\"TIME_LIMIT\" TEXT," + // 13: time_limit
                "\"IS_USED\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table does not fail; DevOpenHelper
        // calls this with true during an upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement whose parameters follow the column order. clearBindings
     * runs first because the statement is reused: a null field skips its bind, and without the
     * clear it would keep the previous entity's value instead of NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Card entity) {
        stmt.clearBindings();
        // Statement parameters are 1-based, so column ordinal 0 binds to parameter 1.
        String card_id = entity.getCard_id();
        if (card_id != null) {
            stmt.bindString(1, card_id);
        }
 
        String card_name = entity.getCard_name();
        if (card_name != null) {
            stmt.bindString(2, card_name);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(3, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(4, end_date);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String market_price = entity.getMarket_price();
        if (market_price != null) {
            stmt.bindString(6, market_price);
        }
 
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(7, tips);
        }
 
        String card_content = entity.getCard_content();
        if (card_content != null) {
            stmt.bindString(8, card_content);
        }
 
        String expire_time = entity.getExpire_time();
        if (expire_time != null) {
            stmt.bindString(9, expire_time);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(10, thumb);
        }
 
        String card_sn = entity.getCard_sn();
        if (card_sn != null) {
            stmt.bindString(11, card_sn);
        }
 
        String total_times = entity.getTotal_times();
        if (total_times != null) {
            stmt.bindString(12, total_times);
        }
 
        String left_times = entity.getLeft_times();
        if (left_times != null) {
            stmt.bindString(13, left_times);
        }
 
        String time_limit = entity.getTime_limit();
        if (time_limit != null) {
            stmt.bindString(14, time_limit);
        }
 
        String is_used = entity.getIs_used();
        if (is_used != null) {
            stmt.bindString(15, is_used);
        }
    }

    /**
     * Same binding as the Database overload, but on the platform SQLiteStatement. The two must
     * change together, or rows written through the two paths will put values in different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Card entity) {
        stmt.clearBindings();
        String card_id = entity.getCard_id();
        if (card_id != null) {
            stmt.bindString(1, card_id);
        }
 
        String card_name = entity.getCard_name();
        if (card_name != null) {
            stmt.bindString(2, card_name);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(3, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(4, end_date);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String market_price = entity.getMarket_price();
        if (market_price != null) {
            stmt.bindString(6, market_price);
        }
 
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(7, tips);
        }
 
        String card_content = entity.getCard_content();
        if (card_content != null) {
            stmt.bindString(8, card_content);
        }
 
        String expire_time = entity.getExpire_time();
        if (expire_time != null) {
            stmt.bindString(9, expire_time);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(10, thumb);
        }
 
        String card_sn = entity.getCard_sn();
        if (card_sn != null) {
            stmt.bindString(11, card_sn);
        }
 
        String total_times = entity.getTotal_times();
        if (total_times != null) {
            stmt.bindString(12, total_times);
        }
 
        String left_times = entity.getLeft_times();
        if (left_times != null) {
            stmt.bindString(13, left_times);
        }
 
        String time_limit = entity.getTime_limit();
        if (time_limit != null) {
            stmt.bindString(14, time_limit);
        }
 
        String is_used = entity.getIs_used();
        if (is_used != null) {
            stmt.bindString(15, is_used);
        }
    }

    /**
     * The key is the first column of the row, at offset+0; a NULL column yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * The key is not derived from rowId. CARD_ID is a text key supplied by the caller, so the
     * entity's own card_id is returned after insert and the SQLite row id is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(Card entity, long rowId) {
        return entity.getCard_id();
    }
    
    /**
     * Returns null for a null entity rather than throwing.
     */
    @Override
    public String getKey(Card entity) {
        if(entity != null) {
            return entity.getCard_id();
        } else {
            return null;
        }
    }

    /**
     * Builds a new Card from the 15 columns starting at offset, so the same code can read a Card
     * from a row where its columns do not begin at 0. Each NULL column becomes a null field, so
     * the constructor argument order must match the column order.
     */
    @Override
    public Card readEntity(Cursor cursor, int offset) {
        Card entity = new Card( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // card_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // card_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // start_date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // end_date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // market_price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tips
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // card_content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expire_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumb
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // card_sn
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // total_times
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // left_times
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time_limit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // is_used
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Card, key included, from the row at offset, so a
     * caller already holding that object sees the stored values afterwards.
     */
    @Override
    public void readEntity(Cursor cursor, Card entity, int offset) {
        entity.setCard_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCard_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_date(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnd_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarket_price(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTips(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCard_content(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpire_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumb(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCard_sn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTotal_times(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLeft_times(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTime_limit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIs_used(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
 
    /**
     * A Card counts as keyed only when card_id is non-null; unlike getKey, this reads from entity
     * directly and expects it to be non-null.
     */
    @Override
    public boolean hasKey(Card entity) {
        return entity.getCard_id() != null;
    }

    /**
     * Returning true permits update operations on Card rows through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
