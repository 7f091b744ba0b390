/*
 * Records, for a stockid, an int udp_state for the day given by the tday string.
 */
package com.telsatix.gpxj.entity;

public class UdpCalendar {
    private String stockid;
    /**
     * A raw int with no range check here. An unset state reads as 0, the same as a stored 0.
     */
    private int udp_state;
    private String tday;

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public int getUdp_state() {
        return udp_state;
    }

    public void setUdp_state(int udp_state) {
        this.udp_state = udp_state;
    }

    public String getTday() {
        return tday;
    }

    public void setTday(String tday) {
        this.tday = tday;
    }

    @Override
    public String toString() {
        return "UdpCalendar{" +
                "stockid='" + stockid + '\'' +
                ", udp_state=" + udp_state +
                ", tday='" + tday + '\'' +
                '}';
    }
}
