/*
 * Maps UserChoseStock objects to the SQLite table UserChoseStock, keyed by the text column
 * STOCK_ID, as an AbstractDao subclass. createTable and dropTable run DDL directly. AbstractDao
 * calls bindValues when writing, and calls readKey and the two readEntity methods when reading.
 * Property ordinals, the createTable column order, cursor offsets and bind indexes minus one all
 * follow the same eight-column order, so they must change together.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "UserChoseStock".
*/
public class UserChoseStockDao extends AbstractDao<UserChoseStock, String> {

    /**
     * The same name is written out again inside createTable and dropTable, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "UserChoseStock";

    /**
     * Properties of entity UserChoseStock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property StockId = new Property(0, String.class, "stockId", true, "STOCK_ID");
        public final static Property StockName = new Property(1, String.class, "stockName", false, "STOCK_NAME");
        public final static Property OrderNumber = new Property(2, Long.class, "orderNumber", false, "ORDER_NUMBER");
        /**
         * Float properties are stored in REAL columns. Writes widen the value to double through
         * bindDouble, and reads narrow it back with getFloat.
         */
        public final static Property PreClose = new Property(3, Float.class, "preClose", false, "PRE_CLOSE");
        public final static Property PctChg = new Property(4, Float.class, "pctChg", false, "PCT_CHG");
        public final static Property FundStatus = new Property(5, String.class, "fundStatus", false, "FUND_STATUS");
        public final static Property Makers = new Property(6, String.class, "makers", false, "MAKERS");
        /**
         * The Integer status is stored in an INTEGER column and written through bindLong after
         * widening.
         */
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
    };


    public UserChoseStockDao(DaoConfig config) {
        super(config);
    }
    
    public UserChoseStockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, no IF NOT EXISTS clause is added, so creating the table a second
        // time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UserChoseStock\" (" + //
                "\"STOCK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: stockId
                "\"STOCK_NAME\" TEXT," + // 1: stockName
                "\"ORDER_NUMBER\" INTEGER," + // 2: orderNumber
                "\"PRE_CLOSE\" REAL," + // 3: preClose
                "\"PCT_CHG\" REAL," + // 4: pctChg
                "\"FUND_STATUS\" TEXT," + // 5: fundStatus
                "\"MAKERS\" TEXT," + // 6: makers
                "\"STATUS\" INTEGER);"); // 7: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserChoseStock\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserChoseStock entity) {
        // The statement is reused, and null String fields below are skipped. Clearing old bindings
        // is what stores those fields as NULL.
        stmt.clearBindings();
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            // Bind indexes start at 1, so stockId (ordinal 0) binds at 1.
            stmt.bindString(1, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(2, stockName);
        }
 
        // getOrderNumber never returns null, so this check always passes and a null orderNumber is
        // written as 0 rather than NULL. The same holds for preClose, pctChg and status below.
        Long orderNumber = entity.getOrderNumber();
        if (orderNumber != null) {
            stmt.bindLong(3, orderNumber);
        }
 
        Float preClose = entity.getPreClose();
        if (preClose != null) {
            // Index 4 is ordinal 3 plus one.
            stmt.bindDouble(4, preClose);
        }
 
        Float pctChg = entity.getPctChg();
        if (pctChg != null) {
            stmt.bindDouble(5, pctChg);
        }
 
        String fundStatus = entity.getFundStatus();
        if (fundStatus != null) {
            stmt.bindString(6, fundStatus);
        }
 
        String makers = entity.getMakers();
        if (makers != null) {
            stmt.bindString(7, makers);
        }
 
        // getStatus also substitutes 0 for null, so STATUS is always bound.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; offset lets other
        // columns come before it in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserChoseStock readEntity(Cursor cursor, int offset) {
        // A NULL in ORDER_NUMBER, PRE_CLOSE, PCT_CHG or STATUS becomes a null field here, which
        // the entity's getters then report as 0.
        UserChoseStock entity = new UserChoseStock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stockId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stockName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderNumber
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // preClose
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // pctChg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fundStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // makers
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserChoseStock entity, int offset) {
        // Refills an existing object using the same offsets as the constructor call above, so both
        // readEntity methods must stay in step.
        entity.setStockId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStockName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderNumber(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPreClose(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setPctChg(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setFundStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMakers(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserChoseStock entity, long rowId) {
        // The key is the text STOCK_ID, so the numeric rowId from the insert is ignored and the
        // entity's own stockId is returned.
        return entity.getStockId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserChoseStock entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getStockId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
