/*
 * Stores Banner entities in the SQLite table BANNER through greenDAO's AbstractDao, keyed by the
 * ad_id string. createTable and dropTable manage the schema. bindValues writes seven string fields
 * to statement parameters 1 to 7, and readKey and readEntity read cursor columns offset+0 to
 * offset+6. The Properties ordinals, column list, bind indexes and cursor offsets share one order
 * and must change together.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.Banner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BANNER".
*/
public class BannerDao extends AbstractDao<Banner, String> {

    /**
     * The SQL strings below spell "BANNER" out directly, so a rename must update them as well as
     * this constant.
     */
    public static final String TABLENAME = "BANNER";

    /**
     * Properties of entity Banner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives both the cursor offset and the bind index minus one. Only ad_id is the
         * primary key.
         */
        public final static Property Ad_id = new Property(0, String.class, "ad_id", true, "AD_ID");
        public final static Property Ad_name = new Property(1, String.class, "ad_name", false, "AD_NAME");
        public final static Property Ad_link = new Property(2, String.class, "ad_link", false, "AD_LINK");
        public final static Property Ad_code = new Property(3, String.class, "ad_code", false, "AD_CODE");
        public final static Property Ad_img = new Property(4, String.class, "ad_img", false, "AD_IMG");
        public final static Property Ad_type = new Property(5, String.class, "ad_type", false, "AD_TYPE");
        public final static Property Tid = new Property(6, String.class, "tid", false, "TID");
    }


    public BannerDao(DaoConfig config) {
        super(config);
    }
    
    public BannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AD_ID is declared NOT NULL and UNIQUE on top of PRIMARY KEY, so a null or repeated ad_id
        // is rejected. The other six columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER\" (" + //
                "\"AD_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: ad_id
                "\"AD_NAME\" TEXT," + // 1: ad_name
                "\"AD_LINK\" TEXT," + // 2: ad_link
                "\"AD_CODE\" TEXT," + // 3: ad_code
                "\"AD_IMG\" TEXT," + // 4: ad_img
                "\"AD_TYPE\" TEXT," + // 5: ad_type
                "\"TID\" TEXT);"); // 6: tid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists=false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER\"";
        db.execSQL(sql);
    }

    /**
     * This body matches the SQLiteStatement overload below, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Banner entity) {
        // Clearing keeps values from a previously bound banner from surviving in parameters that
        // are skipped below because the field is null.
        stmt.clearBindings();
 
        // ad_id has ordinal 0 and goes to parameter 1; tid has ordinal 6 and goes to parameter 7.
        String ad_id = entity.getAd_id();
        if (ad_id != null) {
            stmt.bindString(1, ad_id);
        }
 
        String ad_name = entity.getAd_name();
        if (ad_name != null) {
            stmt.bindString(2, ad_name);
        }
 
        String ad_link = entity.getAd_link();
        if (ad_link != null) {
            stmt.bindString(3, ad_link);
        }
 
        String ad_code = entity.getAd_code();
        if (ad_code != null) {
            stmt.bindString(4, ad_code);
        }
 
        String ad_img = entity.getAd_img();
        if (ad_img != null) {
            stmt.bindString(5, ad_img);
        }
 
        String ad_type = entity.getAd_type();
        if (ad_type != null) {
            stmt.bindString(6, ad_type);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(7, tid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Banner entity) {
        // Cleared for the same reason as the Database overload, so skipped null fields bind as
        // NULL.
        stmt.clearBindings();
 
        String ad_id = entity.getAd_id();
        if (ad_id != null) {
            stmt.bindString(1, ad_id);
        }
 
        String ad_name = entity.getAd_name();
        if (ad_name != null) {
            stmt.bindString(2, ad_name);
        }
 
        String ad_link = entity.getAd_link();
        if (ad_link != null) {
            stmt.bindString(3, ad_link);
        }
 
        String ad_code = entity.getAd_code();
        if (ad_code != null) {
            stmt.bindString(4, ad_code);
        }
 
        String ad_img = entity.getAd_img();
        if (ad_img != null) {
            stmt.bindString(5, ad_img);
        }
 
        String ad_type = entity.getAd_type();
        if (ad_type != null) {
            stmt.bindString(6, ad_type);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(7, tid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, which lets a row be identified without building the
        // whole Banner.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Banner readEntity(Cursor cursor, int offset) {
        // Arguments follow the CREATE TABLE order. NULL columns become null fields.
        Banner entity = new Banner( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ad_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ad_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ad_link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ad_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ad_img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ad_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Banner entity, int offset) {
        // Overwrites every field of the given instance, including the key, from the row at offset.
        entity.setAd_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAd_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAd_link(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAd_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAd_img(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAd_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Banner entity, long rowId) {
        // rowId is ignored because the key is the entity's own ad_id string.
        return entity.getAd_id();
    }
    
    @Override
    public String getKey(Banner entity) {
        // A null entity returns a null key rather than failing.
        if(entity != null) {
            return entity.getAd_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Banner entity) {
        // Presence of a key depends only on ad_id being non-null.
        return entity.getAd_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to write changes to existing BANNER rows.
        return true;
    }
    
}
