/*
 * Maps StockDataRealTime objects to and from the STOCK_DATA_REAL_TIME SQLite table through
 * greenDAO's AbstractDao, using the string stockid column as the key. createTable and dropTable
 * manage the schema. bindValues writes an entity's fields into a prepared statement, and readKey
 * and the two readEntity methods turn cursor rows back into keys or entities. The 25 columns keep
 * one shared order across Properties, the CREATE TABLE text, bindValues and readEntity, so a
 * column that is added or moved must change at the same position in all four. Every column except
 * the key is nullable, and a null field is stored and read back as SQL NULL.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STOCK_DATA_REAL_TIME".
*/
public class StockDataRealTimeDao extends AbstractDao<StockDataRealTime, String> {

    /**
     * Table name for this DAO; the SQL strings below repeat the name literally instead of using
     * this constant, so renaming the table means changing them as well.
     */
    public static final String TABLENAME = "STOCK_DATA_REAL_TIME";

    /**
     * Properties of entity StockDataRealTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * Stockid is flagged as key, and each ordinal is both the 0-based cursor column read in
         * readEntity and one less than its 1-based bind index in bindValues.
         */
        public final static Property Stockid = new Property(0, String.class, "stockid", true, "STOCKID");
        public final static Property Updatetime = new Property(1, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Operate = new Property(2, String.class, "operate", false, "OPERATE");
        public final static Property StockPrice = new Property(3, Float.class, "stockPrice", false, "STOCK_PRICE");
        public final static Property StockPctChg = new Property(4, Float.class, "stockPctChg", false, "STOCK_PCT_CHG");
        public final static Property StockChg = new Property(5, Float.class, "stockChg", false, "STOCK_CHG");
        public final static Property StockSellPersent = new Property(6, Float.class, "stockSellPersent", false, "STOCK_SELL_PERSENT");
        public final static Property StockBuyPersent = new Property(7, Float.class, "stockBuyPersent", false, "STOCK_BUY_PERSENT");
        /**
         * Status is the only Integer property: it is bound with bindLong and read with getInt,
         * while every other numeric property is a Float stored in a REAL column.
         */
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property StockVolum = new Property(9, Float.class, "stockVolum", false, "STOCK_VOLUM");
        public final static Property StockTTM = new Property(10, Float.class, "stockTTM", false, "STOCK_TTM");
        public final static Property StockAssetsPerstock = new Property(11, Float.class, "stockAssetsPerstock", false, "STOCK_ASSETS_PERSTOCK");
        public final static Property StockTurn = new Property(12, Float.class, "stockTurn", false, "STOCK_TURN");
        public final static Property StockMktCap = new Property(13, Float.class, "stockMktCap", false, "STOCK_MKT_CAP");
        public final static Property StockDoubleMktCap = new Property(14, Float.class, "stockDoubleMktCap", false, "STOCK_DOUBLE_MKT_CAP");
        public final static Property StockOpen = new Property(15, Float.class, "stockOpen", false, "STOCK_OPEN");
        public final static Property StockPreClose = new Property(16, Float.class, "stockPreClose", false, "STOCK_PRE_CLOSE");
        public final static Property StockUpwardVolum = new Property(17, Float.class, "stockUpwardVolum", false, "STOCK_UPWARD_VOLUM");
        public final static Property StockDownwardVolum = new Property(18, Float.class, "stockDownwardVolum", false, "STOCK_DOWNWARD_VOLUM");
        public final static Property StockLow = new Property(19, Float.class, "stockLow", false, "STOCK_LOW");
        public final static Property StockHigh = new Property(20, Float.class, "stockHigh", false, "STOCK_HIGH");
        public final static Property StockAmount = new Property(21, Float.class, "stockAmount", false, "STOCK_AMOUNT");
        public final static Property StockTotalAssets = new Property(22, Float.class, "stockTotalAssets", false, "STOCK_TOTAL_ASSETS");
        public final static Property StockMktRadio = new Property(23, Float.class, "stockMktRadio", false, "STOCK_MKT_RADIO");
        public final static Property StockPerProfit = new Property(24, Float.class, "stockPerProfit", false, "STOCK_PER_PROFIT");
    }

    /**
     * Builds the DAO from its config alone; the second constructor also passes a DaoSession on to
     * AbstractDao.
     */
    public StockDataRealTimeDao(DaoConfig config) {
        super(config);
    }
    
    public StockDataRealTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing schema does nothing; when it is false SQLite rejects the statement if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STOCKID is TEXT PRIMARY KEY NOT NULL, so the database rejects a row whose stockid is
        // null, and a plain insert of a second row with the same stockid violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_DATA_REAL_TIME\" (" +
                "\"STOCKID\" TEXT PRIMARY KEY NOT NULL ," + // 0: stockid
                "\"UPDATETIME\" TEXT," + // 1: updatetime
                "\"OPERATE\" TEXT," + // 2: operate
                "\"STOCK_PRICE\" REAL," + // 3: stockPrice
                "\"STOCK_PCT_CHG\" REAL," + // 4: stockPctChg
                "\"STOCK_CHG\" REAL," + // 5: stockChg
                "\"STOCK_SELL_PERSENT\" REAL," + // 6: stockSellPersent
                "\"STOCK_BUY_PERSENT\" REAL," + // 7: stockBuyPersent
                "\"STATUS\" INTEGER," + // 8: status
                "\"STOCK_VOLUM\" REAL," + // 9: stockVolum
                "\"STOCK_TTM\" REAL," + // 10: stockTTM
                "\"STOCK_ASSETS_PERSTOCK\" REAL," + // 11: stockAssetsPerstock
                "\"STOCK_TURN\" REAL," + // 12: stockTurn
                "\"STOCK_MKT_CAP\" REAL," + // 13: stockMktCap
                "\"STOCK_DOUBLE_MKT_CAP\" REAL," + // 14: stockDoubleMktCap
                "\"STOCK_OPEN\" REAL," + // 15: stockOpen
                "\"STOCK_PRE_CLOSE\" REAL," + // 16: stockPreClose
                "\"STOCK_UPWARD_VOLUM\" REAL," + // 17: stockUpwardVolum
                "\"STOCK_DOWNWARD_VOLUM\" REAL," + // 18: stockDownwardVolum
                "\"STOCK_LOW\" REAL," + // 19: stockLow
                "\"STOCK_HIGH\" REAL," + // 20: stockHigh
                "\"STOCK_AMOUNT\" REAL," + // 21: stockAmount
                "\"STOCK_TOTAL_ASSETS\" REAL," + // 22: stockTotalAssets
                "\"STOCK_MKT_RADIO\" REAL," + // 23: stockMktRadio
                "\"STOCK_PER_PROFIT\" REAL);"); // 24: stockPerProfit
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Adding IF EXISTS keeps a drop of a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_DATA_REAL_TIME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StockDataRealTime entity) {
        // Clearing first is needed because the same statement can be reused for several entities:
        // a null field is skipped below, and without the clear that parameter would keep the
        // previous entity's value instead of being NULL, since SQLite treats an unbound parameter
        // as NULL.
        stmt.clearBindings();
 
        String stockid = entity.getStockid();
        // Skipping the bind for a null stockid leaves parameter 1 NULL, which the NOT NULL primary
        // key then rejects when the statement runs.
        if (stockid != null) {
            // Bind indices start at 1, so stockid goes to parameter 1 although its Property
            // ordinal is 0.
            stmt.bindString(1, stockid);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(2, updatetime);
        }
 
        String operate = entity.getOperate();
        if (operate != null) {
            stmt.bindString(3, operate);
        }
 
        Float stockPrice = entity.getStockPrice();
        if (stockPrice != null) {
            // The Float is unboxed and widened to double; for example 10.1f is stored as
            // 10.100000381469727, and readEntity's getFloat narrows it back to 10.1f.
            stmt.bindDouble(4, stockPrice);
        }
 
        Float stockPctChg = entity.getStockPctChg();
        if (stockPctChg != null) {
            stmt.bindDouble(5, stockPctChg);
        }
 
        Float stockChg = entity.getStockChg();
        if (stockChg != null) {
            stmt.bindDouble(6, stockChg);
        }
 
        Float stockSellPersent = entity.getStockSellPersent();
        if (stockSellPersent != null) {
            stmt.bindDouble(7, stockSellPersent);
        }
 
        Float stockBuyPersent = entity.getStockBuyPersent();
        if (stockBuyPersent != null) {
            stmt.bindDouble(8, stockBuyPersent);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status widens to long for bindLong, and readEntity reads it back with
            // getInt.
            stmt.bindLong(9, status);
        }
 
        Float stockVolum = entity.getStockVolum();
        if (stockVolum != null) {
            stmt.bindDouble(10, stockVolum);
        }
 
        Float stockTTM = entity.getStockTTM();
        if (stockTTM != null) {
            stmt.bindDouble(11, stockTTM);
        }
 
        Float stockAssetsPerstock = entity.getStockAssetsPerstock();
        if (stockAssetsPerstock != null) {
            stmt.bindDouble(12, stockAssetsPerstock);
        }
 
        Float stockTurn = entity.getStockTurn();
        if (stockTurn != null) {
            stmt.bindDouble(13, stockTurn);
        }
 
        Float stockMktCap = entity.getStockMktCap();
        if (stockMktCap != null) {
            stmt.bindDouble(14, stockMktCap);
        }
 
        Float stockDoubleMktCap = entity.getStockDoubleMktCap();
        if (stockDoubleMktCap != null) {
            stmt.bindDouble(15, stockDoubleMktCap);
        }
 
        Float stockOpen = entity.getStockOpen();
        if (stockOpen != null) {
            stmt.bindDouble(16, stockOpen);
        }
 
        Float stockPreClose = entity.getStockPreClose();
        if (stockPreClose != null) {
            stmt.bindDouble(17, stockPreClose);
        }
 
        Float stockUpwardVolum = entity.getStockUpwardVolum();
        if (stockUpwardVolum != null) {
            stmt.bindDouble(18, stockUpwardVolum);
        }
 
        Float stockDownwardVolum = entity.getStockDownwardVolum();
        if (stockDownwardVolum != null) {
            stmt.bindDouble(19, stockDownwardVolum);
        }
 
        Float stockLow = entity.getStockLow();
        if (stockLow != null) {
            stmt.bindDouble(20, stockLow);
        }
 
        Float stockHigh = entity.getStockHigh();
        if (stockHigh != null) {
            stmt.bindDouble(21, stockHigh);
        }
 
        Float stockAmount = entity.getStockAmount();
        if (stockAmount != null) {
            stmt.bindDouble(22, stockAmount);
        }
 
        Float stockTotalAssets = entity.getStockTotalAssets();
        if (stockTotalAssets != null) {
            stmt.bindDouble(23, stockTotalAssets);
        }
 
        Float stockMktRadio = entity.getStockMktRadio();
        if (stockMktRadio != null) {
            stmt.bindDouble(24, stockMktRadio);
        }
 
        Float stockPerProfit = entity.getStockPerProfit();
        if (stockPerProfit != null) {
            // stockPerProfit fills parameter 25, the last of the 25 placeholders; the count and
            // order of parameters must match the column order declared in Properties and in the
            // table.
            stmt.bindDouble(25, stockPerProfit);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so its columns need not start
        // at index 0; the key is that first column, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StockDataRealTime readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, checking each column with
        // isNull first so that SQL NULL becomes a null field instead of whatever getFloat or
        // getInt returns for NULL. Arguments are matched to parameters by position only, so two
        // swapped Float columns would still compile but would land in the wrong fields.
        StockDataRealTime entity = new StockDataRealTime(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stockid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // updatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // operate
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // stockPrice
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // stockPctChg
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // stockChg
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // stockSellPersent
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // stockBuyPersent
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // stockVolum
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // stockTTM
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // stockAssetsPerstock
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // stockTurn
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // stockMktCap
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // stockDoubleMktCap
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // stockOpen
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // stockPreClose
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // stockUpwardVolum
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // stockDownwardVolum
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // stockLow
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // stockHigh
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // stockAmount
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // stockTotalAssets
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // stockMktRadio
            cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24) // stockPerProfit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StockDataRealTime entity, int offset) {
        // Overwrites every field of an existing entity from the row, key included, so the object's
        // earlier values are replaced, not merged; a NULL column sets its field to null.
        entity.setStockid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStockPrice(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setStockPctChg(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setStockChg(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setStockSellPersent(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setStockBuyPersent(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStockVolum(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setStockTTM(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setStockAssetsPerstock(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setStockTurn(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setStockMktCap(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setStockDoubleMktCap(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setStockOpen(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setStockPreClose(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setStockUpwardVolum(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setStockDownwardVolum(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setStockLow(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setStockHigh(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setStockAmount(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setStockTotalAssets(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setStockMktRadio(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setStockPerProfit(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(StockDataRealTime entity, long rowId) {
        // The key is the entity's own stockid string, not the SQLite rowid, so rowId is ignored
        // and the key already on the entity is returned unchanged.
        return entity.getStockid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StockDataRealTime entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getStockid();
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
