/*
 * Holds a subscription record: a fundid, a tag and an expiration_date, all kept as strings.
 */
package com.telsatix.gpxj.entity;

public class Subscribe {
    private String fundid;
    private String tag;
    /**
     * Stored as text, not parsed. Any check of expiry against the current time is left to callers
     * and depends on the string's format.
     */
    private String expiration_date;

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    @Override
    public String toString() {
        return "Subscribe{" +
                "fundid='" + fundid + '\'' +
                ", tag='" + tag + '\'' +
                ", expiration_date='" + expiration_date + '\'' +
                '}';
    }
}
