/*
 * Maps ShowTheater objects to the SHOW_THEATER table for greenDAO, keyed by the string time_id. It
 * mixes column types: score is a float in a REAL column and pctime and theatre_id are ints in
 * INTEGER columns, all three NOT NULL, while the other ten columns are nullable TEXT. The
 * fourteen-column order in createTable is repeated by the Properties ordinals, the bind indexes 1
 * to 14 and the cursor offsets, and each primitive column uses its own bind and read calls, so a
 * type change must be made in all of them.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.ShowTheater;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHOW_THEATER".
*/
public class ShowTheaterDao extends AbstractDao<ShowTheater, String> {

    public static final String TABLENAME = "SHOW_THEATER";

    /**
     * Properties of entity ShowTheater.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Time_id is the primary key, so each time_id identifies exactly one row.
         */
        public final static Property Time_id = new Property(0, String.class, "time_id", true, "TIME_ID");
        public final static Property Hall_id = new Property(1, String.class, "hall_id", false, "HALL_ID");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
        public final static Property Hall_name = new Property(3, String.class, "hall_name", false, "HALL_NAME");
        /**
         * float.class maps to a REAL NOT NULL column; the float is widened to double when bound
         * and narrowed back by getFloat when read.
         */
        public final static Property Score = new Property(4, float.class, "score", false, "SCORE");
        public final static Property Play_name = new Property(5, String.class, "play_name", false, "PLAY_NAME");
        /**
         * Pctime is an int stored in INTEGER, so SQL ordering on it is numeric, unlike the TEXT
         * pctime in ShowDao.
         */
        public final static Property Pctime = new Property(6, int.class, "pctime", false, "PCTIME");
        public final static Property Play_date = new Property(7, String.class, "play_date", false, "PLAY_DATE");
        public final static Property Theatre_id = new Property(8, int.class, "theatre_id", false, "THEATRE_ID");
        public final static Property Theatre_name = new Property(9, String.class, "theatre_name", false, "THEATRE_NAME");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
        /**
         * Pricel and Price are strings in TEXT columns, so SQL comparisons on them are textual.
         */
        public final static Property Pricel = new Property(11, String.class, "pricel", false, "PRICEL");
        public final static Property Play_time = new Property(12, String.class, "play_time", false, "PLAY_TIME");
        public final static Property Status = new Property(13, String.class, "status", false, "STATUS");
    }


    /**
     * Builds the DAO from a DaoConfig without a DaoSession.
     */
    public ShowTheaterDao(DaoConfig config) {
        super(config);
    }
    
    public ShowTheaterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is included only on request, so with false a second call fails on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because they can never be null; every String field
        // other than TIME_ID maps to a nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOW_THEATER\" (" + //
                "\"TIME_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: time_id
                "\"HALL_ID\" TEXT," + // 1: hall_id
                "\"PRICE\" TEXT," + // 2: price
                "\"HALL_NAME\" TEXT," + // 3: hall_name
                "\"SCORE\" REAL NOT NULL ," + // 4: score
                "\"PLAY_NAME\" TEXT," + // 5: play_name
                "\"PCTIME\" INTEGER NOT NULL ," + // 6: pctime
                "\"PLAY_DATE\" TEXT," + // 7: play_date
                "\"THEATRE_ID\" INTEGER NOT NULL ," + // 8: theatre_id
                "\"THEATRE_NAME\" TEXT," + // 9: theatre_name
                "\"ADDRESS\" TEXT," + // 10: address
                "\"PRICEL\" TEXT," + // 11: pricel
                "\"PLAY_TIME\" TEXT," + // 12: play_time
                "\"STATUS\" TEXT);"); // 13: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOW_THEATER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShowTheater entity) {
        // The statement may be reused, so bindings are cleared first; a null String field is then
        // skipped and stored as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String time_id = entity.getTime_id();
        if (time_id != null) {
            stmt.bindString(1, time_id);
        }
 
        String hall_id = entity.getHall_id();
        if (hall_id != null) {
            stmt.bindString(2, hall_id);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
 
        String hall_name = entity.getHall_name();
        if (hall_name != null) {
            stmt.bindString(4, hall_name);
        }
 
        // score has no null check: a primitive float is always bound, at index 5 for ordinal 4.
        stmt.bindDouble(5, entity.getScore());
 
        String play_name = entity.getPlay_name();
        if (play_name != null) {
            stmt.bindString(6, play_name);
        }
 
        // int pctime is bound with bindLong, since the statement API has bindLong but no int
        // variant; index 7 for ordinal 6.
        stmt.bindLong(7, entity.getPctime());
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(8, play_date);
        }
 
        // theatre_id likewise widens to long at index 9; the bind index is always the ordinal plus
        // one.
        stmt.bindLong(9, entity.getTheatre_id());
 
        String theatre_name = entity.getTheatre_name();
        if (theatre_name != null) {
            stmt.bindString(10, theatre_name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String pricel = entity.getPricel();
        if (pricel != null) {
            stmt.bindString(12, pricel);
        }
 
        String play_time = entity.getPlay_time();
        if (play_time != null) {
            stmt.bindString(13, play_time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same values at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShowTheater entity) {
        stmt.clearBindings();
 
        String time_id = entity.getTime_id();
        if (time_id != null) {
            // A null time_id stays unbound, and the NOT NULL primary key then rejects the insert.
            stmt.bindString(1, time_id);
        }
 
        String hall_id = entity.getHall_id();
        if (hall_id != null) {
            stmt.bindString(2, hall_id);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
 
        String hall_name = entity.getHall_name();
        if (hall_name != null) {
            stmt.bindString(4, hall_name);
        }
 
        stmt.bindDouble(5, entity.getScore());
 
        String play_name = entity.getPlay_name();
        if (play_name != null) {
            stmt.bindString(6, play_name);
        }
 
        stmt.bindLong(7, entity.getPctime());
 
        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(8, play_date);
        }
 
        stmt.bindLong(9, entity.getTheatre_id());
 
        String theatre_name = entity.getTheatre_name();
        if (theatre_name != null) {
            stmt.bindString(10, theatre_name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String pricel = entity.getPricel();
        if (pricel != null) {
            stmt.bindString(12, pricel);
        }
 
        String play_time = entity.getPlay_time();
        if (play_time != null) {
            stmt.bindString(13, play_time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(14, status);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ShowTheater readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset: with offset 0, score comes from column 4,
        // pctime from 6 and theatre_id from 8.
        ShowTheater entity = new ShowTheater( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // time_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hall_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // price
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hall_name
            cursor.getFloat(offset + 4), // score
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // play_name
            cursor.getInt(offset + 6), // pctime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // play_date
            cursor.getInt(offset + 8), // theatre_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // theatre_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pricel
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // play_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShowTheater entity, int offset) {
        // Refreshes an existing object in place; every field is overwritten from the row, string
        // fields with null where the cell is NULL.
        entity.setTime_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHall_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHall_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Primitive fields are read with getFloat and getInt directly, with no isNull check, since
        // their columns are NOT NULL.
        entity.setScore(cursor.getFloat(offset + 4));
        entity.setPlay_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPctime(cursor.getInt(offset + 6));
        entity.setPlay_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTheatre_id(cursor.getInt(offset + 8));
        entity.setTheatre_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPricel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlay_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ShowTheater entity, long rowId) {
        // The key is the time_id the caller set, so the SQLite row id is ignored.
        return entity.getTime_id();
    }
    
    @Override
    public String getKey(ShowTheater entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTime_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShowTheater entity) {
        // Needs a non-null entity; reports whether time_id has been set.
        return entity.getTime_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
