/*
 * Pairs a list of MPAndroidChart CandleEntry points with a String-to-String map named plays, so
 * the chart data travels as one object.
 */
package com.telsatix.gpxj.entity;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;
import java.util.Map;

/**
 * 蜡烛图数据
 */

public class KData {

    /**
     * The full constructor stores both references as given, without copying. The no-argument
     * constructor leaves both null.
     */
    List<CandleEntry> CandleEntries;
    Map<String, String> plays;

    public KData(List<CandleEntry> candleEntries, Map<String, String> plays) {
        CandleEntries = candleEntries;
        this.plays = plays;
    }

    public KData() {
    }

    public List<CandleEntry> getCandleEntries() {
        return CandleEntries;
    }

    public void setCandleEntries(List<CandleEntry> candleEntries) {
        CandleEntries = candleEntries;
    }

    public Map<String, String> getPlays() {
        return plays;
    }

    public void setPlays(Map<String, String> plays) {
        this.plays = plays;
    }

    @Override
    public String toString() {
        return "KData{" +
                "CandleEntries=" + CandleEntries +
                ", plays=" + plays +
                '}';
    }

}
