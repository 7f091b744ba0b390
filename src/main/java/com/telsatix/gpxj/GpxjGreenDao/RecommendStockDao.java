/*
 * Maps RecommendStock entities to the RECOMMEND_STOCK table through greenDAO. createTable and
 * dropTable issue the schema SQL, and bindValues copies the entity getters into statement
 * parameters for insert and update. readKey and both readEntity overloads pull the same nine
 * columns back out of a cursor by position. The text STOCK_ID column is the key, so getKey and
 * updateKeyAfterInsert both return the entity's stockId and the SQLite rowId is not used as an
 * identifier.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_STOCK".
*/
public class RecommendStockDao extends AbstractDao<RecommendStock, String> {

    public static final String TABLENAME = "RECOMMEND_STOCK";

    /**
     * Properties of entity RecommendStock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in CREATE TABLE and its cursor offset in
         * readEntity; the fourth argument marks StockId as the primary key.
         */
        public final static Property StockId = new Property(0, String.class, "stockId", true, "STOCK_ID");
        public final static Property StockName = new Property(1, String.class, "stockName", false, "STOCK_NAME");
        public final static Property SuggestPrice = new Property(2, Float.class, "suggestPrice", false, "SUGGEST_PRICE");
        public final static Property Advice = new Property(3, String.class, "advice", false, "ADVICE");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Staterating = new Property(5, String.class, "staterating", false, "STATERATING");
        public final static Property Bullish = new Property(6, String.class, "bullish", false, "BULLISH");
        public final static Property Createtime = new Property(7, String.class, "createtime", false, "CREATETIME");
        public final static Property Concept = new Property(8, String.class, "concept", false, "CONCEPT");
    }


    public RecommendStockDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession with its cloned config, so this DAO shares that session's identity scope.
     */
    public RecommendStockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_STOCK\" (" + //
                "\"STOCK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: stockId
                "\"STOCK_NAME\" TEXT," + // 1: stockName
                "\"SUGGEST_PRICE\" REAL," + // 2: suggestPrice
                "\"ADVICE\" TEXT," + // 3: advice
                "\"TYPE\" INTEGER," + // 4: type
                "\"STATERATING\" TEXT," + // 5: staterating
                "\"BULLISH\" TEXT," + // 6: bullish
                "\"CREATETIME\" TEXT," + // 7: createtime
                "\"CONCEPT\" TEXT);"); // 8: concept
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists likewise decides whether a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_STOCK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendStock entity) {
        // The statement is reused across rows, so clearing it first makes every parameter skipped
        // below bind as NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            // Parameter indexes are 1-based, one more than the Properties ordinal: stockId is
            // ordinal 0 and parameter 1.
            stmt.bindString(1, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(2, stockName);
        }
 
        // getSuggestPrice turns null into 0f, so this check always passes and SUGGEST_PRICE is
        // written as 0.0 when unset; getType does the same for TYPE below.
        Float suggestPrice = entity.getSuggestPrice();
        if (suggestPrice != null) {
            stmt.bindDouble(3, suggestPrice);
        }
 
        String advice = entity.getAdvice();
        if (advice != null) {
            stmt.bindString(4, advice);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        String staterating = entity.getStaterating();
        if (staterating != null) {
            stmt.bindString(6, staterating);
        }
 
        String bullish = entity.getBullish();
        if (bullish != null) {
            stmt.bindString(7, bullish);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(8, createtime);
        }
 
        String concept = entity.getConcept();
        if (concept != null) {
            stmt.bindString(9, concept);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, 0 for a plain select;
        // column offset+0 is STOCK_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommendStock readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset+8 in constructor order; a
        // NULL column becomes a null field, and concepts is left unset.
        RecommendStock entity = new RecommendStock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // stockId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // stockName
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // suggestPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // advice
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // staterating
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bullish
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createtime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // concept
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendStock entity, int offset) {
        // Overwrites an existing instance field by field from the same nine columns and leaves
        // concepts as it was.
        entity.setStockId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStockName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSuggestPrice(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setAdvice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStaterating(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBullish(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConcept(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(RecommendStock entity, long rowId) {
        // The key is the text stockId, so the rowId SQLite returns is ignored and the entity keeps
        // its own key.
        return entity.getStockId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RecommendStock entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getStockId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets greenDAO refresh and update instances of this entity in place.
        return true;
    }
    
}
