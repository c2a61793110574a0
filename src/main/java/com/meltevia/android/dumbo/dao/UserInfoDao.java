/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table for greenDAO, with the phone string
 * as the primary key. createTable and dropTable manage the schema. The two bindValues overloads
 * write the five fields into statement parameters 1 to 5. readKey and the readEntity methods read
 * them back from cursor columns offset to offset+4 in the same order. The Properties ordinals, the
 * CREATE TABLE column list, the bind indexes and the cursor offsets are all addressed by position,
 * so they must stay aligned when a column changes.
 */
package com.meltevia.android.dumbo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltevia.android.dumbo.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make phone the primary key; each property's ordinal equals
         * its column position in createTable and its cursor offset in readEntity.
         */
        public final static Property Phone = new Property(0, String.class, "phone", true, "PHONE");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Header_img = new Property(3, String.class, "header_img", false, "HEADER_IMG");
        public final static Property Auth = new Property(4, String.class, "auth", false, "AUTH");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_INFO" (...),
        // so calling it again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"PHONE\" TEXT PRIMARY KEY NOT NULL ," + // 0: phone
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"HEADER_IMG\" TEXT," + // 3: header_img
                "\"AUTH\" TEXT);"); // 4: auth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // A statement may be reused, and a null field below is skipped rather than bound. Clearing
        // first makes that parameter NULL instead of leaving the previous entity's value in place.
        stmt.clearBindings();
 
        // Bind indexes are 1-based while property ordinals are 0-based, so phone (ordinal 0) goes
        // to parameter 1 and auth (ordinal 4) to parameter 5.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(1, phone);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String header_img = entity.getHeader_img();
        if (header_img != null) {
            stmt.bindString(4, header_img);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement;
        // both overloads must change together when a column is added.
        stmt.clearBindings();
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(1, phone);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String header_img = entity.getHeader_img();
        if (header_img != null) {
            stmt.bindString(4, header_img);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the phone column at offset+0. The offset lets the row start part way into a
        // wider cursor; with offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Column offset+i feeds constructor argument i in declaration order, and a SQL NULL
        // becomes a Java null rather than an empty string.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // phone
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // header_img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // auth
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, including the phone key, using
        // the same column order as the constructor-based read.
        entity.setPhone(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeader_img(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the phone supplied on the entity, not the SQLite row id, so rowId is ignored
        // and the entity is returned unchanged.
        return entity.getPhone();
    }
    
    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPhone();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // The entity must be non-null here; an entity whose phone is null counts as having no key.
        return entity.getPhone() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the greenDAO base class that UserInfo instances are mutable, which the in-place
        // readEntity relies on through the UserInfo setters.
        return true;
    }
    
}
