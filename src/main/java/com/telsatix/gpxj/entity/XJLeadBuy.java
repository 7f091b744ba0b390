/*
 * Holds one trade record for a stock: stockId and stockName, count, operate and compute codes,
 * price, amount, volume, position, currentPrice, earningrate, the inTime and updateTime strings,
 * and a long operaTime. Sorting orders records by operaTime. Equality and hashing look only at the
 * stock id.
 */
package com.telsatix.gpxj.entity;

public class XJLeadBuy implements Comparable<XJLeadBuy> {
    private String stockId;
    private String stockName;
    private int count;
    private int operate;
    private String inTime;
    /**
     * This is the sort key used by compareTo. The string times play no part in ordering.
     */
    private long operaTime;
    private double price;
    private int compute;
    private double amount;
    private String updateTime;
    private int volume;
    private int currentType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;//持仓

    public double getEarningrate() {
        return earningrate;
    }

    public void setEarningrate(double earningrate) {
        this.earningrate = earningrate;
    }

    /**
     * earningrate and currentPrice are stored, not computed from price here, so the caller keeps
     * them in step with the latest price.
     */
    private double earningrate;

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    private double currentPrice;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public long getOperaTime() {
        return operaTime;
    }

    public void setOperaTime(long operaTime) {
        this.operaTime = operaTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCompute() {
        return compute;
    }

    public void setCompute(int compute) {
        this.compute = compute;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    @Override
    public String toString() {
        // Prints every field, including position, earningrate and currentPrice, which are declared
        // between the accessors.
        return "XJLeadBuy{" +
                "stockId='" + stockId + '\'' +
                ", stockName='" + stockName + '\'' +
                ", count=" + count +
                ", operate=" + operate +
                ", inTime='" + inTime + '\'' +
                ", operaTime=" + operaTime +
                ", price=" + price +
                ", compute=" + compute +
                ", amount=" + amount +
                ", updateTime='" + updateTime + '\'' +
                ", volume=" + volume +
                ", currentType=" + currentType +
                ", currentPrice=" + currentPrice +
                ", earningrate=" + earningrate +
                ", position=" + position +
                '}';
    }

    @Override
    public int compareTo(XJLeadBuy xjLeadBuy) {
        // Ascending order: a record with operaTime 100 sorts before one with 200, and equal times
        // compare as 0. Long.compare avoids the overflow that subtracting two longs could cause.
        return Long.compare(operaTime, xjLeadBuy.operaTime);
    }

    @Override
    public boolean equals(Object o) {
        // Two records of the same stock are equal whatever their times or prices. A HashSet keeps
        // just one record per stock id, and List.remove drops the first record with that id.
        XJLeadBuy xjLeadBuy=(XJLeadBuy)o;

        // Equality and ordering differ here. Two trades of the same stock with different operaTime
        // are equal yet compare as non-zero, so a TreeSet keeps both while a HashSet keeps one.
        return getStockId().equals(xjLeadBuy.getStockId());
    }

    /**
     * Follows equals: records of the same stock hash alike.
     */
    @Override
    public int hashCode() {
        return getStockId() == null ? 0 : getStockId().hashCode();
    }
}
