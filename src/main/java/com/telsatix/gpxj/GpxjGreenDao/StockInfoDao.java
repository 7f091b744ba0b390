/*
 * Maps StockInfo objects to rows of the SQLite table StockInfo, keyed by the text column STOCK_ID,
 * as an AbstractDao subclass. createTable and dropTable run DDL directly on a SQLiteDatabase. The
 * inherited AbstractDao code calls bindValues to fill insert and update statements, and calls
 * readKey and the readEntity methods to turn query rows back into objects. All of these share one
 * column order: each Property's ordinal is its column position in createTable and its cursor
 * offset, and the ordinal plus one is its bind index. Adding or reordering a column means changing
 * every one of these places together.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "StockInfo".
*/
public class StockInfoDao extends AbstractDao<StockInfo, String> {

    /**
     * The same table name is written out again inside createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "StockInfo";

    /**
     * Properties of entity StockInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag and ordinal 0 mark the primary key. Each ordinal is the column index that
         * readEntity adds to its offset, and the last argument is the quoted column name used in
         * createTable.
         */
        public final static Property StockId = new Property(0, String.class, "stockId", true, "STOCK_ID");
        public final static Property StockName = new Property(1, String.class, "stockName", false, "STOCK_NAME");
        public final static Property PinYin = new Property(2, String.class, "pinYin", false, "PIN_YIN");
        public final static Property ShouZiMu = new Property(3, String.class, "shouZiMu", false, "SHOU_ZI_MU");
        public final static Property BusinessCope = new Property(4, String.class, "businessCope", false, "BUSINESS_COPE");
        public final static Property CompanyInfo = new Property(5, String.class, "companyInfo", false, "COMPANY_INFO");
        /**
         * Long properties map to INTEGER columns and Double ones to REAL columns, matching the
         * getLong and getDouble reads in readEntity.
         */
        public final static Property GeneralCapital = new Property(6, Long.class, "generalCapital", false, "GENERAL_CAPITAL");
        public final static Property LegalPerson = new Property(7, String.class, "legalPerson", false, "LEGAL_PERSON");
        public final static Property Level = new Property(8, String.class, "level", false, "LEVEL");
        public final static Property RegisterAddress = new Property(9, String.class, "registerAddress", false, "REGISTER_ADDRESS");
        public final static Property Sector = new Property(10, String.class, "sector", false, "SECTOR");
        public final static Property Shares = new Property(11, Long.class, "shares", false, "SHARES");
        public final static Property Ttm_bps = new Property(12, Double.class, "ttm_bps", false, "TTM_BPS");
        public final static Property Ttm_eps = new Property(13, Double.class, "ttm_eps", false, "TTM_EPS");
        public final static Property Ttm_pb = new Property(14, Double.class, "ttm_pb", false, "TTM_PB");
        public final static Property Ttm_pe = new Property(15, Double.class, "ttm_pe", false, "TTM_PE");
    };


    public StockInfoDao(DaoConfig config) {
        super(config);
    }
    
    public StockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "StockInfo", so
        // running it on an existing table does nothing. With false, SQLite reports an error if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STOCK_ID is the only NOT NULL column. Every other column accepts NULL, which readEntity
        // maps back to a null field.
        db.execSQL("CREATE TABLE " + constraint + "\"StockInfo\" (" + //
                "\"STOCK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: stockId
                "\"STOCK_NAME\" TEXT," + // 1: stockName
                "\"PIN_YIN\" TEXT," + // 2: pinYin
                "\"SHOU_ZI_MU\" TEXT," + // 3: shouZiMu
                "\"BUSINESS_COPE\" TEXT," + // 4: businessCope
                "\"COMPANY_INFO\" TEXT," + // 5: companyInfo
                "\"GENERAL_CAPITAL\" INTEGER," + // 6: generalCapital
                "\"LEGAL_PERSON\" TEXT," + // 7: legalPerson
                "\"LEVEL\" TEXT," + // 8: level
                "\"REGISTER_ADDRESS\" TEXT," + // 9: registerAddress
                "\"SECTOR\" TEXT," + // 10: sector
                "\"SHARES\" INTEGER," + // 11: shares
                "\"TTM_BPS\" REAL," + // 12: ttm_bps
                "\"TTM_EPS\" REAL," + // 13: ttm_eps
                "\"TTM_PB\" REAL," + // 14: ttm_pb
                "\"TTM_PE\" REAL);"); // 15: ttm_pe
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error. With
        // true, it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"StockInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StockInfo entity) {
        // A statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first is what makes a null field land as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            // SQLiteStatement bind indexes start at 1, so each index is the Property ordinal plus
            // one: stockId (ordinal 0) binds at 1, and ttm_pe (ordinal 15) binds at 16.
            stmt.bindString(1, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(2, stockName);
        }
 
        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(3, pinYin);
        }
 
        String shouZiMu = entity.getShouZiMu();
        if (shouZiMu != null) {
            stmt.bindString(4, shouZiMu);
        }
 
        String businessCope = entity.getBusinessCope();
        if (businessCope != null) {
            stmt.bindString(5, businessCope);
        }
 
        String companyInfo = entity.getCompanyInfo();
        if (companyInfo != null) {
            stmt.bindString(6, companyInfo);
        }
 
        // Numeric fields are wrapper types, so a missing value stays unbound and is stored as
        // NULL. Unboxing to long happens only after the null check.
        Long generalCapital = entity.getGeneralCapital();
        if (generalCapital != null) {
            stmt.bindLong(7, generalCapital);
        }
 
        String legalPerson = entity.getLegalPerson();
        if (legalPerson != null) {
            stmt.bindString(8, legalPerson);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(9, level);
        }
 
        String registerAddress = entity.getRegisterAddress();
        if (registerAddress != null) {
            stmt.bindString(10, registerAddress);
        }
 
        String sector = entity.getSector();
        if (sector != null) {
            stmt.bindString(11, sector);
        }
 
        Long shares = entity.getShares();
        if (shares != null) {
            stmt.bindLong(12, shares);
        }
 
        Double ttm_bps = entity.getTtm_bps();
        if (ttm_bps != null) {
            stmt.bindDouble(13, ttm_bps);
        }
 
        Double ttm_eps = entity.getTtm_eps();
        if (ttm_eps != null) {
            stmt.bindDouble(14, ttm_eps);
        }
 
        Double ttm_pb = entity.getTtm_pb();
        if (ttm_pb != null) {
            stmt.bindDouble(15, ttm_pb);
        }
 
        Double ttm_pe = entity.getTtm_pe();
        if (ttm_pe != null) {
            stmt.bindDouble(16, ttm_pe);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of this entity's columns. With offset 3,
        // for example, the key comes from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StockInfo readEntity(Cursor cursor, int offset) {
        // Each argument calls isNull first because the primitive getters such as getLong and
        // getDouble cannot return null. This keeps NULL columns as null fields rather than
        // numbers.
        StockInfo entity = new StockInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stockId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stockName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinYin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shouZiMu
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // businessCope
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyInfo
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // generalCapital
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // legalPerson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // level
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // registerAddress
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sector
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // shares
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // ttm_bps
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // ttm_eps
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // ttm_pb
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15) // ttm_pe
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StockInfo entity, int offset) {
        // Overwrites every field of the given object, using the same offsets as the constructor
        // call above, so the two readEntity methods must change together.
        entity.setStockId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStockName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinYin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShouZiMu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBusinessCope(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGeneralCapital(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLegalPerson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegisterAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSector(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShares(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setTtm_bps(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setTtm_eps(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setTtm_pb(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setTtm_pe(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(StockInfo entity, long rowId) {
        // The key is the text STOCK_ID, not SQLite's numeric row id, so rowId is ignored and the
        // key already on the entity is returned.
        return entity.getStockId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StockInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getStockId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; StockInfo has a setter for every column, which the three-argument
        // readEntity relies on to refill an existing object.
        return true;
    }
    
}
