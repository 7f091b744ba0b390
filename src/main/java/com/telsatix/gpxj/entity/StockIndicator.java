/*
 * Combines an int status with the month, day and season indicator objects for one stock, each
 * settable on its own. Nested objects stay null until set, so readers should check each before
 * use.
 */
package com.telsatix.gpxj.entity;

public class StockIndicator {
    private int status;
    private IndicatorMonth indicatorMonth;
    private IndicatorDay indicatorDay;
    /**
     * The season object is stored under the name indicatorSession, so its accessors are
     * getIndicatorSession and setIndicatorSession.
     */
    private IndicatorSeason indicatorSession;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public IndicatorMonth getIndicatorMonth() {
        return indicatorMonth;
    }

    public void setIndicatorMonth(IndicatorMonth indicatorMonth) {
        this.indicatorMonth = indicatorMonth;
    }

    public IndicatorDay getIndicatorDay() {
        return indicatorDay;
    }

    public void setIndicatorDay(IndicatorDay indicatorDay) {
        this.indicatorDay = indicatorDay;
    }

    public IndicatorSeason getIndicatorSession() {
        return indicatorSession;
    }

    public void setIndicatorSession(IndicatorSeason indicatorSession) {
        this.indicatorSession = indicatorSession;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, or as null if unset.
        return "StockIndicator{" +
                "status=" + status +
                ", indicatorMonth=" + indicatorMonth +
                ", indicatorDay=" + indicatorDay +
                ", indicatorSession=" + indicatorSession +
                '}';
    }
}
