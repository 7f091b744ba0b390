/*
 * Holds one stock the user has chosen: a code and name, a sort position, two Float figures, two
 * text fields and a status value, each as a plain field with a getter and setter. Four getters
 * (orderNumber, preClose, pctChg, status) return zero when the field is null, so callers never
 * unbox a null from them, but a zero read back cannot be told apart from a missing value.
 */
package com.telsatix.gpxj.GpxjGreenDao;

public class UserChoseStock {

    private String stockId;//股票代码 ex:60000
    private String stockName;//股票名称 ex:机场A
    private Long orderNumber;//顺序码 ex:编号1
    private Float preClose;//昨收 ex:32.12
    private Float pctChg;//涨幅 ex:20%
    private String fundStatus;//资金状态
    private String makers;//做市商
    private Integer status;//是否可见，是否被选中

    /**
     * The no-argument constructor leaves every field null. UserChoseStockDao.readEntity uses the
     * full constructor, passing columns in declaration order.
     */
    public UserChoseStock() {
    }

    public UserChoseStock(String stockId) {
        this.stockId = stockId;
    }

    public UserChoseStock(String stockId, String stockName, Long orderNumber, Float preClose, Float pctChg, String fundStatus, String makers, Integer status) {
        this.stockId = stockId;
        this.stockName = stockName;
        this.orderNumber = orderNumber;
        this.preClose = preClose;
        this.pctChg = pctChg;
        this.fundStatus = fundStatus;
        this.makers = makers;
        this.status = status;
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

    public Long getOrderNumber() {
        // A row whose ORDER_NUMBER column is NULL, for example, reads back through this getter as
        // 0.
        return orderNumber == null ? 0L : orderNumber;
    }

    public void setOrderNumber(Long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Float getPreClose() {
        return preClose == null ? 0F : preClose;
    }

    public void setPreClose(Float preClose) {
        this.preClose = preClose;
    }

    public Float getPctChg() {
        return pctChg == null ? 0F : pctChg;
    }

    public void setPctChg(Float pctChg) {
        this.pctChg = pctChg;
    }

    public String getFundStatus() {
        return fundStatus;
    }

    public void setFundStatus(String fundStatus) {
        this.fundStatus = fundStatus;
    }

    public String getMakers() {
        return makers;
    }

    public void setMakers(String makers) {
        this.makers = makers;
    }

    public Integer getStatus() {
        // A null status is reported as 0, the same as a stored 0.
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Only stockName and stockId appear in the text; the other fields are left out.
        return "UserChoseStock{" +
                "stockName='" + stockName + '\'' +
                ", stockId='" + stockId + '\'' +
                '}';
    }
}
