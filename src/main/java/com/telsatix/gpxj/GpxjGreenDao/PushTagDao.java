/*
 * Translates between PushTag objects and PUSH_TAG rows for greenDAO's base class. createTable and
 * dropTable serve DaoMaster, bindValues writes an entity into a reused statement, and readKey and
 * readEntity read a row starting at a given cursor offset. Property ordinal n, bind index n + 1
 * and cursor column offset + n refer to the same field throughout.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUSH_TAG".
*/
public class PushTagDao extends AbstractDao<PushTag, Long> {

    public static final String TABLENAME = "PUSH_TAG";

    /**
     * Properties of entity PushTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set marks _id as the primary key; queries use these
         * constants for column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public final static Property FoundId = new Property(3, String.class, "foundId", false, "FOUND_ID");
        public final static Property ExpirationDate = new Property(4, String.class, "expirationDate", false, "EXPIRATION_DATE");
    };


    public PushTagDao(DaoConfig config) {
        super(config);
    }
    
    public PushTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All data columns are TEXT and nullable; only _id has a constraint, and as INTEGER
        // PRIMARY KEY it is filled by SQLite when left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TAG\" TEXT," + // 2: tag
                "\"FOUND_ID\" TEXT," + // 3: foundId
                "\"EXPIRATION_DATE\" TEXT);"); // 4: expirationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_TAG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PushTag entity) {
        // Clearing first matters because the statement is reused: a null userId on this entity
        // must become NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indices start at 1, one above each property's ordinal; e.g. tag has ordinal 2 and
            // binds at 3.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }
 
        String foundId = entity.getFoundId();
        if (foundId != null) {
            stmt.bindString(4, foundId);
        }
 
        String expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindString(5, expirationDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset + 0 is where this entity's columns begin in a possibly
        // wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PushTag readEntity(Cursor cursor, int offset) {
        // A NULL column yields a null field; the constructor receives values in column order 0 to
        // 4.
        PushTag entity = new PushTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // foundId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // expirationDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushTag entity, int offset) {
        // Replaces all five fields of the given object from the row, turning NULL columns into
        // nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFoundId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpirationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PushTag entity, long rowId) {
        // The row id becomes the entity's id, so a new entity knows its key after insert.
        entity.setId(rowId);
        // The same row id is both stored in the entity and returned as its key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PushTag entity) {
        if(entity != null) {
            // Returns null for an unsaved tag as well as for a null argument.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the DAO to write into PushTag objects, for instance to set the key after insert.
        return true;
    }
    
}
