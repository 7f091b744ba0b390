/*
 * Holds one snapshot of a stock's real-time quote as a mutable bean: an identifier, an update time
 * and a trading-phase string, 21 boxed Float figures and an Integer trading status. Every field is
 * set through a constructor or a setter and read through a getter, with no validation or derived
 * values computed here. Six getters (price, change rate, change amount, the two order-book ratios
 * and status) turn a stored null into zero, while the rest return the stored value unchanged.
 * toString reads the fields directly, so it shows nulls that those six getters hide.
 */
package com.telsatix.gpxj.GpxjGreenDao;

public class StockDataRealTime {
    private String stockid;
    private String updatetime;
    private String operate;      //盘前，盘中，盘后

    private Float stockPrice;    //价格
    private Float stockPctChg;   //涨跌率
    private Float stockChg;      //涨跌额
    private Float stockSellPersent;  //卖盘挂单比率
    private Float stockBuyPersent ;  //买盘挂单比率
    /**
     * Only 0 and 1 are given meaning; since getStatus reports a null as 0, a record whose status
     * was never set reads the same as a halted one.
     */
    private Integer status;          //0. 停牌状态 1.正常交易

    private Float stockVolum;        //成交量（手）
    private Float stockTTM;           //市盈率（动态）
    private Float stockAssetsPerstock;   //净资产收益率=总资产报酬率/（1-产权比率）
    private Float stockTurn;             //换手率
    private Float stockMktCap;			 //市值
    private Float stockDoubleMktCap;
    private Float stockOpen;         //开盘价
    private Float stockPreClose;     //昨收
    private Float stockUpwardVolum;  //五档买单总量
    private Float stockDownwardVolum;  //五档卖单总量
    private Float stockLow;         //最低
    private Float stockHigh;        //最高

    private Float stockAmount;        //成交金额（元）
    private Float stockTotalAssets;   //总资产
    private Float stockMktRadio; 		//流通市值占比
    private Float stockPerProfit;    //市盈率（静态）

    /**
     * Leaves every field null; on an object built this way getStockPrice() still returns 0.0 while
     * getStockOpen() returns null.
     */
    public StockDataRealTime()
    {}

    /**
     * Sets only the identifier; all market figures stay null until their setters run.
     */
    public StockDataRealTime(String stockid)
    {
        this.stockid = stockid;
    }

    /**
     * Takes all 25 values by position, in field-declaration order. Many neighbouring parameters
     * are Float, so passing two of them in swapped order still compiles and stores each value in
     * the other's field. No zero fallback is applied here, so nulls are stored as given.
     */
    public StockDataRealTime(String stockid, String updatetime, String operate, Float stockPrice, Float stockPctChg, Float stockChg, Float stockSellPersent, Float stockBuyPersent, Integer status, Float stockVolum, Float stockTTM, Float stockAssetsPerstock, Float stockTurn, Float stockMktCap, Float stockDoubleMktCap, Float stockOpen, Float stockPreClose, Float stockUpwardVolum, Float stockDownwardVolum, Float stockLow, Float stockHigh, Float stockAmount, Float stockTotalAssets, Float stockMktRadio, Float stockPerProfit) {
        this.stockid = stockid;
        this.updatetime = updatetime;
        this.operate = operate;
        this.stockPrice = stockPrice;
        this.stockPctChg = stockPctChg;
        this.stockChg = stockChg;
        this.stockSellPersent = stockSellPersent;
        this.stockBuyPersent = stockBuyPersent;
        this.status = status;
        this.stockVolum = stockVolum;
        this.stockTTM = stockTTM;
        this.stockAssetsPerstock = stockAssetsPerstock;
        this.stockTurn = stockTurn;
        this.stockMktCap = stockMktCap;
        this.stockDoubleMktCap = stockDoubleMktCap;
        this.stockOpen = stockOpen;
        this.stockPreClose = stockPreClose;
        this.stockUpwardVolum = stockUpwardVolum;
        this.stockDownwardVolum = stockDownwardVolum;
        this.stockLow = stockLow;
        this.stockHigh = stockHigh;
        this.stockAmount = stockAmount;
        this.stockTotalAssets = stockTotalAssets;
        this.stockMktRadio = stockMktRadio;
        this.stockPerProfit = stockPerProfit;
    }


    public String getStockid() {
        return this.stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getOperate() {
        return this.operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    /**
     * A null price comes back as 0 rather than null: the int literal 0 and the unboxed Float meet
     * in the conditional, which yields a float, so the result is 0.0f boxed again. Callers
     * therefore cannot tell an unset price from a price of zero through this getter.
     */
    public Float getStockPrice() {
        return stockPrice==null?0:stockPrice;
    }

    public void setStockPrice(Float stockPrice) {
        this.stockPrice = stockPrice;
    }

    /**
     * Same null-to-zero fallback as getStockPrice, so an unset change rate reads as 0.0.
     */
    public Float getStockPctChg() {
        return stockPctChg==null?0:stockPctChg;
    }

    public void setStockPctChg(Float stockPctChg) {
        this.stockPctChg = stockPctChg;
    }

    public Float getStockChg() {
        return stockChg==null?0:stockChg;
    }

    public void setStockChg(Float stockChg) {
        this.stockChg = stockChg;
    }

    /**
     * Both order-book ratio getters default null to 0.0, so an unset ratio is indistinguishable
     * from a zero ratio.
     */
    public Float getStockSellPersent() {
        return stockSellPersent==null?0:stockSellPersent;
    }

    public void setStockSellPersent(Float stockSellPersent) {
        this.stockSellPersent = stockSellPersent;
    }

    public Float getStockBuyPersent() {
        return stockBuyPersent==null?0:stockBuyPersent;
    }

    public void setStockBuyPersent(Float stockBuyPersent) {
        this.stockBuyPersent = stockBuyPersent;
    }

    /**
     * Integer and int meet in the conditional, so the value is unboxed and reboxed; null becomes
     * 0, the code the field comment gives for a halted stock.
     */
    public Integer getStatus() {
        return status==null?0:status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * From here on, getters return the field unchanged, so a null survives; code that unboxes the
     * result to a primitive float must check for null first or it throws NullPointerException.
     */
    public Float getStockVolum() {
        return this.stockVolum;
    }

    public void setStockVolum(Float stockVolum) {
        this.stockVolum = stockVolum;
    }

    public Float getStockTTM() {
        return this.stockTTM;
    }

    public void setStockTTM(Float stockTTM) {
        this.stockTTM = stockTTM;
    }

    public Float getStockAssetsPerstock() {
        return this.stockAssetsPerstock;
    }

    public void setStockAssetsPerstock(Float stockAssetsPerstock) {
        this.stockAssetsPerstock = stockAssetsPerstock;
    }

    public Float getStockTurn() {
        return this.stockTurn;
    }

    public void setStockTurn(Float stockTurn) {
        this.stockTurn = stockTurn;
    }

    public Float getStockMktCap() {
        return stockMktCap;
    }

    public void setStockMktCap(Float stockMktCap) {
        this.stockMktCap = stockMktCap;
    }

    public Float getStockDoubleMktCap() {
        return stockDoubleMktCap;
    }

    public void setStockDoubleMktCap(Float stockDoubleMktCap) {
        this.stockDoubleMktCap = stockDoubleMktCap;
    }

    public Float getStockOpen() {
        return this.stockOpen;
    }

    public void setStockOpen(Float stockOpen) {
        this.stockOpen = stockOpen;
    }

    public Float getStockPreClose() {
        return this.stockPreClose;
    }

    public void setStockPreClose(Float stockPreClose) {
        this.stockPreClose = stockPreClose;
    }

    public Float getStockUpwardVolum() {
        return this.stockUpwardVolum;
    }

    public void setStockUpwardVolum(Float stockUpwardVolum) {
        this.stockUpwardVolum = stockUpwardVolum;
    }

    public Float getStockDownwardVolum() {
        return this.stockDownwardVolum;
    }

    public void setStockDownwardVolum(Float stockDownwardVolum) {
        this.stockDownwardVolum = stockDownwardVolum;
    }

    public Float getStockLow() {
        return this.stockLow;
    }

    public void setStockLow(Float stockLow) {
        this.stockLow = stockLow;
    }

    public Float getStockHigh() {
        return this.stockHigh;
    }

    public void setStockHigh(Float stockHigh) {
        this.stockHigh = stockHigh;
    }

    public Float getStockAmount() {
        return this.stockAmount;
    }

    public void setStockAmount(Float stockAmount) {
        this.stockAmount = stockAmount;
    }

    public Float getStockTotalAssets() {
        return this.stockTotalAssets;
    }

    public void setStockTotalAssets(Float stockTotalAssets) {
        this.stockTotalAssets = stockTotalAssets;
    }

    public Float getStockMktRadio() {
        return this.stockMktRadio;
    }

    public void setStockMktRadio(Float stockMktRadio) {
        this.stockMktRadio = stockMktRadio;
    }

    public Float getStockPerProfit() {
        return stockPerProfit;
    }

    public void setStockPerProfit(Float stockPerProfit) {
        this.stockPerProfit = stockPerProfit;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields, not the getters, so an unset price prints as "null" here
        // even though getStockPrice() gives 0.0; string fields are wrapped in single quotes and
        // numeric ones are not.
        return "StockDataRealTime{" +
                "stockid='" + stockid + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", operate='" + operate + '\'' +
                ", stockPrice=" + stockPrice +
                ", stockPctChg=" + stockPctChg +
                ", stockChg=" + stockChg +
                ", stockSellPersent=" + stockSellPersent +
                ", stockBuyPersent=" + stockBuyPersent +
                ", status=" + status +
                ", stockVolum=" + stockVolum +
                ", stockTTM=" + stockTTM +
                ", stockAssetsPerstock=" + stockAssetsPerstock +
                ", stockTurn=" + stockTurn +
                ", stockMktCap=" + stockMktCap +
                ", stockDoubleMktCap=" + stockDoubleMktCap +
                ", stockOpen=" + stockOpen +
                ", stockPreClose=" + stockPreClose +
                ", stockUpwardVolum=" + stockUpwardVolum +
                ", stockDownwardVolum=" + stockDownwardVolum +
                ", stockLow=" + stockLow +
                ", stockHigh=" + stockHigh +
                ", stockAmount=" + stockAmount +
                ", stockTotalAssets=" + stockTotalAssets +
                ", stockMktRadio=" + stockMktRadio +
                ", stockPerProfit=" + stockPerProfit +
                '}';
    }
}
