/*
 * Maps StockData entities to the STOCK_DATA table through greenDAO. The static createTable and
 * dropTable run the schema SQL, and bindValues copies the eight getters into statement parameters
 * for inserts and updates. readKey and both readEntity overloads read the same eight columns back
 * by position. STOCKID is a text primary key, so getKey and updateKeyAfterInsert return the
 * entity's stockid instead of a SQLite rowId.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "STOCK_DATA".
*/
public class StockDataDao extends AbstractDao<StockData, String> {

    public static final String TABLENAME = "STOCK_DATA";

    /**
     * Properties of entity StockData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give each column's position in CREATE TABLE and its cursor offset; only Stockid
         * is flagged as the primary key.
         */
        public final static Property Stockid = new Property(0, String.class, "stockid", true, "STOCKID");
        public final static Property Transday = new Property(1, String.class, "transday", false, "TRANSDAY");
        public final static Property Active_level = new Property(2, Long.class, "active_level", false, "ACTIVE_LEVEL");
        public final static Property Close = new Property(3, Float.class, "close", false, "CLOSE");
        public final static Property Pctchg = new Property(4, Float.class, "pctchg", false, "PCTCHG");
        public final static Property Month = new Property(5, String.class, "month", false, "MONTH");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property Updatetime = new Property(7, String.class, "updatetime", false, "UPDATETIME");
    }


    public StockDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession with its per-session config and identity scope.
     */
    public StockDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_DATA\" (" + //
                "\"STOCKID\" TEXT PRIMARY KEY NOT NULL ," + // 0: stockid
                "\"TRANSDAY\" TEXT," + // 1: transday
                "\"ACTIVE_LEVEL\" INTEGER," + // 2: active_level
                "\"CLOSE\" REAL," + // 3: close
                "\"PCTCHG\" REAL," + // 4: pctchg
                "\"MONTH\" TEXT," + // 5: month
                "\"STATUS\" INTEGER," + // 6: status
                "\"UPDATETIME\" TEXT);"); // 7: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StockData entity) {
        // The statement is reused, so clearing it first leaves each null field below bound as NULL
        // rather than holding the previous row's value.
        stmt.clearBindings();
 
        String stockid = entity.getStockid();
        if (stockid != null) {
            // The parameter index is the Properties ordinal plus one, since SQLite parameters
            // count from 1.
            stmt.bindString(1, stockid);
        }
 
        String transday = entity.getTransday();
        if (transday != null) {
            stmt.bindString(2, transday);
        }
 
        // Boxed values are bound only when present; all eight getters return their fields
        // unchanged, so unset fields are stored as NULL.
        Long active_level = entity.getActive_level();
        if (active_level != null) {
            stmt.bindLong(3, active_level);
        }
 
        Float close = entity.getClose();
        if (close != null) {
            // bindDouble widens the Float and getFloat narrows it again on read, so for example
            // 12.34f round-trips as 12.34f.
            stmt.bindDouble(4, close);
        }
 
        Float pctchg = entity.getPctchg();
        if (pctchg != null) {
            stmt.bindDouble(5, pctchg);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(6, month);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(8, updatetime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; STOCKID sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StockData readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+7 into the constructor in declaration order; a NULL
        // column gives a null field.
        StockData entity = new StockData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stockid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transday
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // active_level
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // close
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // pctchg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // month
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // updatetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StockData entity, int offset) {
        // Refills an existing instance in place, setting every field, with null for each NULL
        // column.
        entity.setStockid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTransday(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActive_level(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setClose(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setPctchg(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setMonth(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUpdatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(StockData entity, long rowId) {
        // Because the key is the stockid text, the rowId from the insert plays no part in the key.
        return entity.getStockid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StockData entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getStockid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update loaded instances in place, for example through the in-place
        // readEntity.
        return true;
    }
    
}
