/*
 * Maps Show objects to the SHOW table for greenDAO, keyed by the string play_id, with all twelve
 * columns held as TEXT, prices, dates and flags included. One column order runs through
 * createTable, the Properties ordinals 0 to 11, the bind indexes 1 to 12 and the cursor offsets 0
 * to 11; inserting a column in the middle shifts every later index in all four places. AbstractDao
 * calls bindValues to fill insert and update statements, readKey and readEntity to read rows, and
 * getKey, hasKey and updateKeyAfterInsert to work with the key.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.Show;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOW".
*/
public class ShowDao extends AbstractDao<Show, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SHOW";

    /**
     * Properties of entity Show.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals give each column's position: Play_id at 0 is bound at index 1 and read
         * at offset + 0, and Source_url at 11 is bound at index 12 and read at offset + 11.
         */
        public final static Property Play_id = new Property(0, String.class, "play_id", true, "PLAY_ID");
        public final static Property Play_name = new Property(1, String.class, "play_name", false, "PLAY_NAME");
        public final static Property Sub_title = new Property(2, String.class, "sub_title", false, "SUB_TITLE");
        public final static Property Picurl = new Property(3, String.class, "picurl", false, "PICURL");
        /**
         * Pctime is a String here, unlike the int pctime in ShowTheaterDao.
         */
        public final static Property Pctime = new Property(4, String.class, "pctime", false, "PCTIME");
        public final static Property Sydate = new Property(5, String.class, "sydate", false, "SYDATE");
        /**
         * Pricel and Priceh are strings, so SQL range filters on them compare text: "90" is
         * greater than "100".
         */
        public final static Property Pricel = new Property(6, String.class, "pricel", false, "PRICEL");
        public final static Property Priceh = new Property(7, String.class, "priceh", false, "PRICEH");
        public final static Property Label = new Property(8, String.class, "label", false, "LABEL");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        /**
         * Is_fav is a String, so any flag value is stored and compared as text, not as a boolean.
         */
        public final static Property Is_fav = new Property(10, String.class, "is_fav", false, "IS_FAV");
        public final static Property Source_url = new Property(11, String.class, "source_url", false, "SOURCE_URL");
    }


    /**
     * Creates the DAO from its DaoConfig alone, with no DaoSession.
     */
    public ShowDao(DaoConfig config) {
        super(config);
    }
    
    public ShowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without an
        // error; with false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PLAY_ID is NOT NULL; every other column takes NULL, matching the null checks in
        // bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOW\" (" + //
                "\"PLAY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: play_id
                "\"PLAY_NAME\" TEXT," + // 1: play_name
                "\"SUB_TITLE\" TEXT," + // 2: sub_title
                "\"PICURL\" TEXT," + // 3: picurl
                "\"PCTIME\" TEXT," + // 4: pctime
                "\"SYDATE\" TEXT," + // 5: sydate
                "\"PRICEL\" TEXT," + // 6: pricel
                "\"PRICEH\" TEXT," + // 7: priceh
                "\"LABEL\" TEXT," + // 8: label
                "\"STATUS\" TEXT," + // 9: status
                "\"IS_FAV\" TEXT," + // 10: is_fav
                "\"SOURCE_URL\" TEXT);"); // 11: source_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Show entity) {
        // The statement can be reused for many entities, so bindings are cleared first; any field
        // that is null is then simply skipped and ends up as SQL NULL instead of a stale value.
        stmt.clearBindings();
 
        String play_id = entity.getPlay_id();
        if (play_id != null) {
            // A null play_id is left unbound, and the NOT NULL primary key then makes the insert
            // fail rather than store a row without a key.
            stmt.bindString(1, play_id);
        }
 
        String play_name = entity.getPlay_name();
        if (play_name != null) {
            stmt.bindString(2, play_name);
        }
 
        String sub_title = entity.getSub_title();
        if (sub_title != null) {
            stmt.bindString(3, sub_title);
        }
 
        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(4, picurl);
        }
 
        String pctime = entity.getPctime();
        if (pctime != null) {
            stmt.bindString(5, pctime);
        }
 
        String sydate = entity.getSydate();
        if (sydate != null) {
            stmt.bindString(6, sydate);
        }
 
        String pricel = entity.getPricel();
        if (pricel != null) {
            stmt.bindString(7, pricel);
        }
 
        String priceh = entity.getPriceh();
        if (priceh != null) {
            stmt.bindString(8, priceh);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String is_fav = entity.getIs_fav();
        if (is_fav != null) {
            stmt.bindString(11, is_fav);
        }
 
        String source_url = entity.getSource_url();
        if (source_url != null) {
            // Index 12 closes the list; the bind index is always the Properties ordinal plus one.
            stmt.bindString(12, source_url);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; a change to the DatabaseStatement overload
     * above must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Show entity) {
        stmt.clearBindings();
 
        String play_id = entity.getPlay_id();
        if (play_id != null) {
            stmt.bindString(1, play_id);
        }
 
        String play_name = entity.getPlay_name();
        if (play_name != null) {
            stmt.bindString(2, play_name);
        }
 
        String sub_title = entity.getSub_title();
        if (sub_title != null) {
            stmt.bindString(3, sub_title);
        }
 
        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(4, picurl);
        }
 
        String pctime = entity.getPctime();
        if (pctime != null) {
            stmt.bindString(5, pctime);
        }
 
        String sydate = entity.getSydate();
        if (sydate != null) {
            stmt.bindString(6, sydate);
        }
 
        String pricel = entity.getPricel();
        if (pricel != null) {
            stmt.bindString(7, pricel);
        }
 
        String priceh = entity.getPriceh();
        if (priceh != null) {
            stmt.bindString(8, priceh);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String is_fav = entity.getIs_fav();
        if (is_fav != null) {
            stmt.bindString(11, is_fav);
        }
 
        String source_url = entity.getSource_url();
        if (source_url != null) {
            stmt.bindString(12, source_url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, offset + 0, so a key can be taken from a row without building
        // an object.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Show readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order from offset: with offset 5, play_id is column 5 and
        // source_url column 16.
        Show entity = new Show( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // play_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // play_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sub_title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pctime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sydate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pricel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // priceh
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // label
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // is_fav
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // source_url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Show entity, int offset) {
        // Refreshes an existing object in place; every field is overwritten, so a NULL cell clears
        // a value already set.
        entity.setPlay_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPlay_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSub_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPctime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSydate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPricel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriceh(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_fav(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSource_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Show entity, long rowId) {
        // The key is the caller-supplied play_id, not an SQLite row id, so rowId is ignored and
        // the entity is returned unchanged.
        return entity.getPlay_id();
    }
    
    @Override
    public String getKey(Show entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getPlay_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Show entity) {
        // Needs a non-null entity; reports whether play_id has been set.
        return entity.getPlay_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
