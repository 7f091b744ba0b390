/*
 * Holds one recommended stock row, with fields matching the nine columns RecommendStockDao stores,
 * plus an in-memory concepts list that no column backs.
 */
package com.telsatix.gpxj.GpxjGreenDao;

import java.util.List;

//						STOCK_ID
//						STOCK_NAME
//						SUGGEST_PRICE
//						ADVICE
//						TYPE
//						STATERATING
//						BULLISH
//						CREATETIME
//						CONCEPT
//						(CONCEPTS)


public class RecommendStock {
    /**
     * Primary key of the table, so one row exists per stock id.
     */
    private String stockId;
    private String stockName;
    private Float suggestPrice;
    private String advice;
    private Integer type;
    private String staterating;
    private String bullish;
    private String createtime;
    private String concept;
    /**
     * Not set by any constructor and not read or written by RecommendStockDao, so it is null after
     * a load until a caller sets it.
     */
    private List<String> concepts;
    public RecommendStock() {
    }

    /**
     * Key-only form; the other fields stay null until set.
     */
    public RecommendStock(String stockId) {
        this.stockId = stockId;
    }

    /**
     * Argument order matches column order, which RecommendStockDao.readEntity relies on when it
     * passes cursor values by position.
     */
    public RecommendStock(String stockId, String stockName, Float suggestPrice, String advice, Integer type, String staterating, String bullish, String createtime, String concept) {
        this.stockId = stockId;
        this.stockName = stockName;
        this.suggestPrice = suggestPrice;
        this.advice = advice;
        this.type = type;
        this.staterating = staterating;
        this.bullish = bullish;
        this.createtime = createtime;
        this.concept = concept;
    }

    public List<String> getConcepts() {
        return concepts;
    }

    public void setConcepts(List<String> concepts) {
        this.concepts = concepts;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Returns 0f for an unset price, so RecommendStockDao.bindValues never sees null here and
     * writes 0.0 instead of NULL; a stored NULL also reads back as 0f.
     */
    public Float getSuggestPrice() {
        return suggestPrice == null ? 0f : suggestPrice;
    }

    public void setSuggestPrice(Float suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * Same rule as the price: an unset type reads as 0 and is stored as 0 rather than NULL.
     */
    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getStaterating() {
        return staterating;
    }

    public void setStaterating(String staterating) {
        this.staterating = staterating;
    }

    public String getBullish() {
        return bullish;
    }

    public void setBullish(String bullish) {
        this.bullish = bullish;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    /**
     * Prints the raw suggestPrice and type fields, so null shows as null here even though the
     * getters return 0.
     */
    @Override
    public String toString() {
        return "RecommendStock{" +
                "stockId='" + stockId + '\'' +
                ", stockName='" + stockName + '\'' +
                ", suggestPrice=" + suggestPrice +
                ", advice='" + advice + '\'' +
                ", type=" + type +
                ", staterating='" + staterating + '\'' +
                ", bullish='" + bullish + '\'' +
                ", createtime='" + createtime + '\'' +
                ", concept='" + concept + '\'' +
                ", concepts=" + concepts +
                '}';
    }
}
