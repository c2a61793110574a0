/*
 * Maps GoodsCategory objects to the GOODS_CATEGORY SQLite table for greenDAO, keyed by the string
 * category_id. One column order is shared by createTable, the Properties ordinals, the 1-based
 * bind indexes in bindValues and the cursor offsets in readEntity, so all four must change
 * together. AbstractDao uses bindValues to fill insert and update statements, readKey and
 * readEntity to read result rows, and getKey, hasKey and updateKeyAfterInsert to work with the
 * key.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.GoodsCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GOODS_CATEGORY".
*/
public class GoodsCategoryDao extends AbstractDao<GoodsCategory, String> {

    public static final String TABLENAME = "GOODS_CATEGORY";

    /**
     * Properties of entity GoodsCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the first column, so Category_id is read at offset + 0 and bound at
         * index 1; true flags it as the primary key.
         */
        public final static Property Category_id = new Property(0, String.class, "category_id", true, "CATEGORY_ID");
        public final static Property Category_name = new Property(1, String.class, "category_name", false, "CATEGORY_NAME");
    }


    public GoodsCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_CATEGORY\" (" + //
                "\"CATEGORY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: category_id
                "\"CATEGORY_NAME\" TEXT);"); // 1: category_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsCategory entity) {
        // The statement may be reused for many entities, so old bindings are cleared first; a null
        // field is then left unbound and stored as NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(1, category_id);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsCategory entity) {
        stmt.clearBindings();
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(1, category_id);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GoodsCategory readEntity(Cursor cursor, int offset) {
        // Builds a new object from the row starting at offset: with offset 2, category_id comes
        // from column 2 and category_name from column 3, and SQL NULL becomes Java null.
        GoodsCategory entity = new GoodsCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // category_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // category_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoodsCategory entity, int offset) {
        entity.setCategory_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategory_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * The row id SQLite returns is ignored because the key is the caller-supplied category_id, not
     * an autoincrement value.
     */
    @Override
    protected final String updateKeyAfterInsert(GoodsCategory entity, long rowId) {
        return entity.getCategory_id();
    }
    
    @Override
    public String getKey(GoodsCategory entity) {
        if(entity != null) {
            return entity.getCategory_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GoodsCategory entity) {
        // Unlike getKey, this expects a non-null entity; false means category_id has not been set.
        return entity.getCategory_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
