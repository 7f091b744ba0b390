/*
 * Carries one push notice as boxed, nullable fields, so absent JSON values and SQL NULL both stay
 * null instead of turning into zero. PushInfoDao maps each field to a column of PUSH_INFO and
 * builds objects through the twelve-argument constructor. That constructor's parameter order must
 * stay in step with the column indices 0 to 11 that the DAO reads.
 */
package com.telsatix.gpxj.GpxjGreenDao;

/**
 * Trade alert received by push. Filled from the push JSON by fastjson and kept by PushInfoDao.
 */
public class PushInfo {

    /**
     * Null until the row is inserted; PushInfoDao then writes the SQLite row id back into it, and
     * later updates and deletes find the row by this value.
     */
    private Long id;
    private String stockId;
    private String stockName;
    private String foundName;//基金名称
    private Integer operate;//0 买入, 其他 卖出
    private String operateTime;//yyyyMMdd...
    private Integer volume;
    /**
     * Stored in a REAL column as a double and read back as a float, so it keeps only float
     * precision.
     */
    private Float price;
    private Integer type;//消息类型
    private String content;//通知文字
    private String receivedTime;//接收时间
    private Integer isread;//0 未读, 1 已读

    public PushInfo() {
    }

    public PushInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order is id, stock, fund, trade fields, then notice fields; reordering same-typed
     * parameters without changing readEntity would still compile but put values into the wrong
     * fields.
     */
    public PushInfo(Long id, String stockId, String stockName, String foundName, Integer operate, String operateTime, Integer volume, Float price, Integer type, String content, String receivedTime, Integer isread) {
        this.id = id;
        this.stockId = stockId;
        this.stockName = stockName;
        this.foundName = foundName;
        this.operate = operate;
        this.operateTime = operateTime;
        this.volume = volume;
        this.price = price;
        this.type = type;
        this.content = content;
        this.receivedTime = receivedTime;
        this.isread = isread;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getFoundName() {
        return foundName;
    }

    public void setFoundName(String foundName) {
        this.foundName = foundName;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public Integer getIsread() {
        return isread;
    }

    public void setIsread(Integer isread) {
        this.isread = isread;
    }

}
