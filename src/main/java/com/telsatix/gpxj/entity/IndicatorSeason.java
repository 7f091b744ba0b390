/*
 * Holds the season values that StockIndicator stores under its indicatorSession field: a float
 * percent and an int num, each with an int companion, percent_rate and num_rate. All four start at
 * zero and are set independently. The class never computes one value from another.
 */
package com.telsatix.gpxj.entity;

public class IndicatorSeason {
    private float percent;
    private int num;
    private int percent_rate;
    private int num_rate;


    public int getPercent_rate() {
        return percent_rate;
    }

    public void setPercent_rate(int percent_rate) {
        this.percent_rate = percent_rate;
    }

    public int getNum_rate() {
        return num_rate;
    }

    public void setNum_rate(int num_rate) {
        this.num_rate = num_rate;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "IndicatorSeason{" +
                "percent=" + percent +
                ", num=" + num +
                ", percent_rate=" + percent_rate +
                ", num_rate=" + num_rate +
                '}';
    }
}
