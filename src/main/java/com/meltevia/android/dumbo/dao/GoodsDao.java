/*
 * Maps Goods objects to the GOODS table for greenDAO, keyed by the string goods_id, with name,
 * price and thumbnail held as TEXT columns. The four-column order declared in createTable is
 * repeated in the Properties ordinals, the bind indexes 1 to 4 and the cursor offsets 0 to 3, so a
 * new column has to be added at the same position in every place. bindValues feeds insert and
 * update statements, and the two readEntity methods build or refresh objects from query rows.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.Goods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GOODS".
*/
public class GoodsDao extends AbstractDao<Goods, String> {

    public static final String TABLENAME = "GOODS";

    /**
     * Properties of entity Goods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Goods_id = new Property(0, String.class, "goods_id", true, "GOODS_ID");
        public final static Property Goods_name = new Property(1, String.class, "goods_name", false, "GOODS_NAME");
        /**
         * Price is a String in a TEXT column, so SQL ordering on this property compares text:
         * "100" sorts before "20".
         */
        public final static Property Shop_price = new Property(2, String.class, "shop_price", false, "SHOP_PRICE");
        public final static Property Thumb_img = new Property(3, String.class, "thumb_img", false, "THUMB_IMG");
    }


    public GoodsDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Quoted identifiers keep the column names exactly as in Properties; only GOODS_ID is NOT
        // NULL, the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS\" (" + //
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: goods_id
                "\"GOODS_NAME\" TEXT," + // 1: goods_name
                "\"SHOP_PRICE\" TEXT," + // 2: shop_price
                "\"THUMB_IMG\" TEXT);"); // 3: thumb_img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Goods entity) {
        // Clearing first stops a reused statement from carrying a previous entity's value into a
        // field that is null now; skipped fields bind as NULL.
        stmt.clearBindings();
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(1, goods_id);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
 
        String shop_price = entity.getShop_price();
        if (shop_price != null) {
            stmt.bindString(3, shop_price);
        }
 
        String thumb_img = entity.getThumb_img();
        if (thumb_img != null) {
            stmt.bindString(4, thumb_img);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Goods entity) {
        stmt.clearBindings();
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(1, goods_id);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
 
        String shop_price = entity.getShop_price();
        if (shop_price != null) {
            stmt.bindString(3, shop_price);
        }
 
        String thumb_img = entity.getThumb_img();
        if (thumb_img != null) {
            stmt.bindString(4, thumb_img);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Goods readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 0, goods_id is column 0 and
        // thumb_img column 3.
        Goods entity = new Goods( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goods_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shop_price
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // thumb_img
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Goods entity, int offset) {
        // Overwrites every field of an existing instance, so a refreshed object matches the row
        // exactly, nulls included.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShop_price(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb_img(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Goods entity, long rowId) {
        // rowId is ignored: the key is the goods_id the caller set, and a null goods_id would
        // already have been rejected by the NOT NULL primary key.
        return entity.getGoods_id();
    }
    
    @Override
    public String getKey(Goods entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Goods entity) {
        return entity.getGoods_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
