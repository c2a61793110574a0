/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table for greenDAO: the string key_word is the
 * primary key, so each word occupies at most one row, and time is a primitive long in an INTEGER
 * NOT NULL column. createTable's column order matches the Properties ordinals, the bind indexes in
 * bindValues and the offsets in readEntity. AbstractDao uses these methods to write rows from
 * objects and rebuild objects from query rows.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTORY".
*/
public class SearchHistoryDao extends AbstractDao<SearchHistory, String> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key_word = new Property(0, String.class, "key_word", true, "KEY_WORD");
        /**
         * long.class rather than Long, so the field always holds a value and the column is
         * declared NOT NULL.
         */
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"KEY_WORD\" TEXT PRIMARY KEY NOT NULL ," + // 0: key_word
                "\"TIME\" INTEGER NOT NULL );"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clears leftovers from the statement's last use so a null key_word is not replaced by an
        // older one.
        stmt.clearBindings();
 
        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.bindString(1, key_word);
        }
 
        // time needs no null check: a primitive long is always bound, matching the NOT NULL
        // column.
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
 
        String key_word = entity.getKey_word();
        if (key_word != null) {
            stmt.bindString(1, key_word);
        }
 
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // key_word may come back null from a NULL cell, but time is read with getLong directly,
        // with no null check.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key_word
            cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setKey_word(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Overwrites both fields of an existing object from the row at offset.
        entity.setTime(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The key is the caller's key_word, so the SQLite row id is ignored.
        return entity.getKey_word();
    }
    
    @Override
    public String getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getKey_word();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Expects a non-null entity; returns false until key_word is set.
        return entity.getKey_word() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
