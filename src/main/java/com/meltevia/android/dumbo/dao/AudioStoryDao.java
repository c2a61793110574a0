/*
 * Stores AudioStory entities in the SQLite table AUDIO_STORY through greenDAO's AbstractDao, keyed
 * by the entity's own audio_id string rather than by a SQLite row id. createTable and dropTable
 * manage the schema. bindValues writes the ten fields into statement parameters 1 to 10, and
 * readKey and readEntity read them back from cursor columns offset+0 to offset+9. One column order
 * is shared by the Properties ordinals, the CREATE TABLE statement, the bind indexes and the
 * cursor offsets. Adding, removing or reordering a field means changing all four together, or
 * values land in the wrong columns.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.AudioStory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUDIO_STORY".
*/
public class AudioStoryDao extends AbstractDao<AudioStory, String> {

    /**
     * createTable and dropTable quote the table name literally rather than using this constant, so
     * renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "AUDIO_STORY";

    /**
     * Properties of entity AudioStory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, the Java type, the field name, the primary-key flag
         * and the column name. The ordinal equals the cursor offset and is one less than the bind
         * index. Only audio_id is flagged as the key.
         */
        public final static Property Audio_id = new Property(0, String.class, "audio_id", true, "AUDIO_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Duration = new Property(2, String.class, "duration", false, "DURATION");
        public final static Property File_url = new Property(3, String.class, "file_url", false, "FILE_URL");
        public final static Property Create_time = new Property(4, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Period = new Property(5, String.class, "period", false, "PERIOD");
        public final static Property Detail_url = new Property(6, String.class, "detail_url", false, "DETAIL_URL");
        public final static Property Share_url = new Property(7, String.class, "share_url", false, "SHARE_URL");
        public final static Property Thumb_url = new Property(8, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property Is_fav = new Property(9, String.class, "is_fav", false, "IS_FAV");
    }


    public AudioStoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the owning DaoSession as well, so that session can hand out this DAO alongside the
     * others it holds.
     */
    public AudioStoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT. Only AUDIO_ID is NOT NULL, as the primary key, so storing an
        // entity whose audio_id is null is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_STORY\" (" + //
                "\"AUDIO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: audio_id
                "\"TITLE\" TEXT," + // 1: title
                "\"DURATION\" TEXT," + // 2: duration
                "\"FILE_URL\" TEXT," + // 3: file_url
                "\"CREATE_TIME\" TEXT," + // 4: create_time
                "\"PERIOD\" TEXT," + // 5: period
                "\"DETAIL_URL\" TEXT," + // 6: detail_url
                "\"SHARE_URL\" TEXT," + // 7: share_url
                "\"THUMB_URL\" TEXT," + // 8: thumb_url
                "\"IS_FAV\" TEXT);"); // 9: is_fav
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists=true yields DROP TABLE IF EXISTS "AUDIO_STORY", which succeeds
        // even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_STORY\"";
        db.execSQL(sql);
    }

    /**
     * There are two overloads with the same body, one for greenDAO's Database statement wrapper
     * and one for a raw SQLiteStatement. Keep them identical when editing either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioStory entity) {
        // Statements are reused across entities and null fields are skipped below. Clearing first
        // makes a skipped parameter bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so audio_id (ordinal 0) goes to parameter 1 and is_fav (ordinal
        // 9) to parameter 10.
        String audio_id = entity.getAudio_id();
        if (audio_id != null) {
            stmt.bindString(1, audio_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(3, duration);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(4, file_url);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(6, period);
        }
 
        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(7, detail_url);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(8, share_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(9, thumb_url);
        }
 
        String is_fav = entity.getIs_fav();
        if (is_fav != null) {
            stmt.bindString(10, is_fav);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioStory entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must become
        // NULL, not the earlier entity's values.
        stmt.clearBindings();
 
        String audio_id = entity.getAudio_id();
        if (audio_id != null) {
            stmt.bindString(1, audio_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(3, duration);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(4, file_url);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(6, period);
        }
 
        String detail_url = entity.getDetail_url();
        if (detail_url != null) {
            stmt.bindString(7, detail_url);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(8, share_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(9, thumb_url);
        }
 
        String is_fav = entity.getIs_fav();
        if (is_fav != null) {
            stmt.bindString(10, is_fav);
        }
    }

    /**
     * The key is the first of this table's columns. offset lets the caller read from a wider row,
     * for example offset 10 reads the key from column 10.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AudioStory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. A NULL column becomes a null field rather
        // than an empty string.
        AudioStory entity = new AudioStory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // audio_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // duration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // file_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // create_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // period
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detail_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // share_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumb_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // is_fav
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place from the same column layout, so objects that other
     * code already holds see the stored values.
     */
    @Override
    public void readEntity(Cursor cursor, AudioStory entity, int offset) {
        entity.setAudio_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFile_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPeriod(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetail_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShare_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumb_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_fav(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The key is the entity's own string, so the SQLite rowId is ignored and audio_id is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(AudioStory entity, long rowId) {
        return entity.getAudio_id();
    }
    
    @Override
    public String getKey(AudioStory entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getAudio_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioStory entity) {
        // An entity counts as keyed exactly when audio_id is non-null, which is also what the NOT
        // NULL primary key requires.
        return entity.getAudio_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes to existing rows rather than treating
        // entities as insert-only.
        return true;
    }
    
}
