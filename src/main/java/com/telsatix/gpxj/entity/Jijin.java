/*
 * Models one fund as a Serializable record: ids and name, several Float amounts and pctchg values,
 * a creation date string, a list of category strings and a CompareItem. The numeric fields are
 * boxed so they can be unset. Even so, each numeric getter turns null into 0f, so readers never
 * unbox a null.
 */
package com.telsatix.gpxj.entity;

import java.io.Serializable;
import java.util.List;

public class Jijin implements Serializable {

    /**
     * This is the only field the one-argument constructor sets. Every other field stays null until
     * its setter runs.
     */
    private Long id;
    private String fundId;
    private String fundName;
    private Float initAmount;
    private Float amount;
    private Float dayPctchg;
    private Float monthPctchg;
    private Float netValue;
    private Float totalAmount;
    private String createDate;
    private List<String> category;
    /**
     * Serializing a Jijin with a non-null compareItem succeeds only if CompareItem is
     * Serializable.
     */
    private CompareItem compareItem;


    public Jijin(Long id) {
        this.id = id;
    }

    public Jijin() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public Float getInitAmount() {
        // Example: after setInitAmount(null), this returns 0.0 while toString still prints
        // initAmount=null. Through the getters, a stored zero and a missing value look the same.
        return initAmount == null ? 0f : initAmount;
    }

    public void setInitAmount(Float initAmount) {
        this.initAmount = initAmount;
    }

    public Float getAmount() {
        return amount == null ? 0f : amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getDayPctchg() {
        return dayPctchg == null ? 0f : dayPctchg;
    }

    public void setDayPctchg(Float dayPctchg) {
        this.dayPctchg = dayPctchg;
    }

    public Float getMonthPctchg() {
        return monthPctchg == null ? 0f : monthPctchg;
    }

    public void setMonthPctchg(Float monthPctchg) {
        this.monthPctchg = monthPctchg;
    }

    public Float getNetValue() {
        return netValue == null ? 0f : netValue;
    }

    public void setNetValue(Float netValue) {
        this.netValue = netValue;
    }

    public Float getTotalAmount() {
        return totalAmount == null ? 0f : totalAmount;
    }

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<String> getCategory() {
        // Returned as stored, so it may be null. The list is not copied, so changes made by the
        // caller show up here.
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public CompareItem getCompareItem() {
        return compareItem;
    }

    public void setCompareItem(CompareItem compareItem) {
        this.compareItem = compareItem;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset amounts show as null. compareItem is not included.
        return "Jijin{" +
                "id=" + id +
                ", fundId='" + fundId + '\'' +
                ", fundName='" + fundName + '\'' +
                ", initAmount=" + initAmount +
                ", amount=" + amount +
                ", dayPctchg=" + dayPctchg +
                ", monthPctchg=" + monthPctchg +
                ", netValue=" + netValue +
                ", totalAmount=" + totalAmount +
                ", createDate='" + createDate + '\'' +
                ", category=" + category +
                '}';
    }
}
