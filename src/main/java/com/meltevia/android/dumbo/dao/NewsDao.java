/*
 * Maps News objects to the NEWS table for greenDAO, keyed by the string seek_id, with all seven
 * columns stored as TEXT, counts and times included. createTable fixes the column order, which the
 * Properties ordinals 0 to 6, the bind indexes 1 to 7 and the cursor offsets 0 to 6 repeat.
 * AbstractDao calls bindValues to fill insert and update statements and readEntity to build or
 * refresh objects from rows, using getKey and hasKey to tell whether an object carries a key.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.News;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NEWS".
*/
public class NewsDao extends AbstractDao<News, String> {

    public static final String TABLENAME = "NEWS";

    /**
     * Properties of entity News.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Seek_id is the only property flagged as primary key, which is why AbstractDao is typed
         * with String as the key.
         */
        public final static Property Seek_id = new Property(0, String.class, "seek_id", true, "SEEK_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        /**
         * Addtime is kept as text; ordering by it in SQL compares characters, which follows time
         * order only if every value has the same fixed-width format.
         */
        public final static Property Addtime = new Property(4, String.class, "addtime", false, "ADDTIME");
        public final static Property Light = new Property(5, String.class, "light", false, "LIGHT");
        /**
         * Comment_num is text too, so SQL comparison is textual: "9" sorts after "10".
         */
        public final static Property Comment_num = new Property(6, String.class, "comment_num", false, "COMMENT_NUM");
    }


    public NewsDao(DaoConfig config) {
        super(config);
    }
    
    public NewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a repeated call with false fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS\" (" + //
                "\"SEEK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: seek_id
                "\"TITLE\" TEXT," + // 1: title
                "\"SUMMARY\" TEXT," + // 2: summary
                "\"IMG\" TEXT," + // 3: img
                "\"ADDTIME\" TEXT," + // 4: addtime
                "\"LIGHT\" TEXT," + // 5: light
                "\"COMMENT_NUM\" TEXT);"); // 6: comment_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, News entity) {
        // Bindings from the statement's previous use are cleared so that a null field here ends up
        // as NULL rather than an older entity's value.
        stmt.clearBindings();
 
        String seek_id = entity.getSeek_id();
        if (seek_id != null) {
            stmt.bindString(1, seek_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(5, addtime);
        }
 
        String light = entity.getLight();
        if (light != null) {
            stmt.bindString(6, light);
        }
 
        String comment_num = entity.getComment_num();
        if (comment_num != null) {
            // Index 7 is the last column; the bind index is always the property ordinal plus one.
            stmt.bindString(7, comment_num);
        }
    }

    /**
     * Mirror of the previous overload for Android's SQLiteStatement; an edit to one must be made
     * to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, News entity) {
        stmt.clearBindings();
 
        String seek_id = entity.getSeek_id();
        if (seek_id != null) {
            stmt.bindString(1, seek_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(5, addtime);
        }
 
        String light = entity.getLight();
        if (light != null) {
            stmt.bindString(6, light);
        }
 
        String comment_num = entity.getComment_num();
        if (comment_num != null) {
            stmt.bindString(7, comment_num);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key column, at offset + 0, without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public News readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset: with offset 0, title is column 1 and
        // comment_num column 6; NULL cells become null.
        News entity = new News( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // seek_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addtime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // light
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // comment_num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, News entity, int offset) {
        // Refreshes an existing object in place, overwriting all seven fields, including setting
        // them to null.
        entity.setSeek_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddtime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment_num(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(News entity, long rowId) {
        // seek_id is supplied by the caller, so the SQLite row id is not needed and is ignored.
        return entity.getSeek_id();
    }
    
    @Override
    public String getKey(News entity) {
        if(entity != null) {
            return entity.getSeek_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(News entity) {
        // Needs a non-null entity, unlike getKey; false means no seek_id has been set.
        return entity.getSeek_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
