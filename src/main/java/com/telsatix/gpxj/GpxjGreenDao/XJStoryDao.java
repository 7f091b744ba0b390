/*
 * Converts XJStory objects to and from rows of XJSTORY for greenDAO's base class. DaoMaster calls
 * the static create and drop helpers. The base class calls bindValues to fill insert and update
 * statements, and readKey or readEntity to read rows at a cursor offset. The ordinals in
 * Properties fix the layout shared by all of them, with bind index ordinal + 1 and cursor column
 * offset + ordinal.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "XJSTORY".
*/
public class XJStoryDao extends AbstractDao<XJStory, Long> {

    public static final String TABLENAME = "XJSTORY";

    /**
     * Properties of entity XJStory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key flag and ordinal 0 make _id the primary key that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Publishtime = new Property(3, String.class, "publishtime", false, "PUBLISHTIME");
        public final static Property Isread = new Property(4, Integer.class, "isread", false, "ISREAD");
    };


    public XJStoryDao(DaoConfig config) {
        super(config);
    }
    
    public XJStoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY becomes SQLite's row id and is assigned on insert when no id
        // is bound; ISREAD is an INTEGER, the rest TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"XJSTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"PUBLISHTIME\" TEXT," + // 3: publishtime
                "\"ISREAD\" INTEGER);"); // 4: isread
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XJSTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, XJStory entity) {
        // Needed because the statement is reused; an XJStory with a null title would otherwise
        // insert the previous story's title.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            stmt.bindString(4, publishtime);
        }
 
        Integer isread = entity.getIsread();
        if (isread != null) {
            // isread is an Integer but binds as a long; e.g. 1 binds as 1L at index 5, one above
            // its ordinal 4.
            stmt.bindLong(5, isread);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public XJStory readEntity(Cursor cursor, int offset) {
        // Null checks keep SQL NULL as null fields; e.g. a NULL ISREAD column gives isread null,
        // not 0.
        XJStory entity = new XJStory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publishtime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // isread
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XJStory entity, int offset) {
        // Refills an existing object in place from the row, overwriting all five fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsread(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(XJStory entity, long rowId) {
        // The row id becomes the entity's id, so a new entity knows its key after insert.
        entity.setId(rowId);
        // For example, a new story inserted as row 7 gets id 7, and 7 is returned as its key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(XJStory entity) {
        if(entity != null) {
            // Returns null both for a null argument and for a story not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class it may write into XJStory objects, such as setting the key after
        // insert.
        return true;
    }
    
}
