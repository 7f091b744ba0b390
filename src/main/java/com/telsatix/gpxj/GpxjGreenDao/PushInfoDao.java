/*
 * Maps PushInfo objects to rows of the PUSH_INFO table for the greenDAO base class. DaoMaster
 * calls createTable and dropTable. bindValues fills insert and update statements with field
 * values, while readKey and both readEntity forms turn cursor rows back into objects. All of them
 * share one column layout, fixed by the ordinals in Properties: column n in the CREATE statement,
 * bind index n + 1 and cursor offset + n must always name the same field.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PUSH_INFO".
*/
public class PushInfoDao extends AbstractDao<PushInfo, Long> {

    /**
     * Must match the quoted table name used in the create and drop statements.
     */
    public static final String TABLENAME = "PUSH_INFO";

    /**
     * Properties of entity PushInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tell the base class this property is the key; the
         * column is named _id, the name Android cursor adapters look for.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StockId = new Property(1, String.class, "stockId", false, "STOCK_ID");
        public final static Property StockName = new Property(2, String.class, "stockName", false, "STOCK_NAME");
        public final static Property FoundName = new Property(3, String.class, "foundName", false, "FOUND_NAME");
        public final static Property Operate = new Property(4, Integer.class, "operate", false, "OPERATE");
        public final static Property OperateTime = new Property(5, String.class, "operateTime", false, "OPERATE_TIME");
        public final static Property Volume = new Property(6, Integer.class, "volume", false, "VOLUME");
        public final static Property Price = new Property(7, Float.class, "price", false, "PRICE");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property ReceivedTime = new Property(10, String.class, "receivedTime", false, "RECEIVED_TIME");
        public final static Property Isread = new Property(11, Integer.class, "isread", false, "ISREAD");
    };


    public PushInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns the
        // next free number when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STOCK_ID\" TEXT," + // 1: stockId
                "\"STOCK_NAME\" TEXT," + // 2: stockName
                "\"FOUND_NAME\" TEXT," + // 3: foundName
                "\"OPERATE\" INTEGER," + // 4: operate
                "\"OPERATE_TIME\" TEXT," + // 5: operateTime
                "\"VOLUME\" INTEGER," + // 6: volume
                "\"PRICE\" REAL," + // 7: price
                "\"TYPE\" INTEGER," + // 8: type
                "\"CONTENT\" TEXT," + // 9: content
                "\"RECEIVED_TIME\" TEXT," + // 10: receivedTime
                "\"ISREAD\" INTEGER);"); // 11: isread
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws, which is why DaoMaster's upgrade
        // path passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PushInfo entity) {
        // The base class reuses one compiled statement per operation; without clearing, a field
        // that is null now would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, so ordinal 0 binds at 1; a null id stays unbound and
            // lets SQLite pick the key.
            stmt.bindLong(1, id);
        }
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindString(2, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(3, stockName);
        }
 
        String foundName = entity.getFoundName();
        if (foundName != null) {
            stmt.bindString(4, foundName);
        }
 
        Integer operate = entity.getOperate();
        if (operate != null) {
            stmt.bindLong(5, operate);
        }
 
        String operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindString(6, operateTime);
        }
 
        Integer volume = entity.getVolume();
        if (volume != null) {
            stmt.bindLong(7, volume);
        }
 
        Float price = entity.getPrice();
        if (price != null) {
            // The float widens to double for binding, e.g. 12.3f is stored as the double nearest
            // that float, not as 12.3 exactly.
            stmt.bindDouble(8, price);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
 
        String receivedTime = entity.getReceivedTime();
        if (receivedTime != null) {
            stmt.bindString(11, receivedTime);
        }
 
        Integer isread = entity.getIsread();
        if (isread != null) {
            stmt.bindLong(12, isread);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0; e.g. with offset 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PushInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a SQL NULL becomes a null field rather than
        // a number read from an empty column.
        PushInfo entity = new PushInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stockId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stockName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // foundName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // operate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // operateTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // volume
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // receivedTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // isread
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushInfo entity, int offset) {
        // Overwrites every field of an existing object, including those the row holds as NULL, so
        // nothing from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStockId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStockName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFoundName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperate(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOperateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVolume(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReceivedTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsread(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PushInfo entity, long rowId) {
        // The row id becomes the entity's id, so a new entity knows its key after insert.
        entity.setId(rowId);
        // The returned value is the key the base class records for the entity; e.g. an insert that
        // gets row 42 leaves id 42.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PushInfo entity) {
        if(entity != null) {
            // An entity that was never inserted still has a null id, so null here means either no
            // entity or no row yet.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that PushInfo objects can be changed by the DAO, such as having their key set
        // after insert.
        return true;
    }
    
}
