/*
 * Holds a chart's JSON text paired with a date string, so a chart result can be stored and found
 * by date. Both fields are plain mutable strings.
 */
package com.telsatix.gpxj.entity;

public class ChartCache {

    private String date;
    private String json;

    public ChartCache(String date, String json) {
        this.date = date;
        this.json = json;
    }
    /**
     * The no-argument constructor leaves both fields null until the setters run.
     */
    public ChartCache() {
    }

    public String getDate() {
        return date;
    }

    public String getJson() {
        return json;
    }

    public void setDate(String date) {

        this.date = date;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "ChartCache{" +
                "date=" + date +
                ", json='" + json + '\'' +
                '}';
    }
}
