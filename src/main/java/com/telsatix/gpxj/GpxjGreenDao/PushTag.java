/*
 * Holds one fund subscription's push tag as nullable strings plus a row id. PushTagDao stores the
 * five fields in columns 0 to 4 of PUSH_TAG and rebuilds objects through the five-argument
 * constructor in that same order.
 */
package com.telsatix.gpxj.GpxjGreenDao;

/**
 * JPush tag of a subscribed fund, kept by PushTagDao.
 */
public class PushTag {

    /**
     * Null until PushTagDao inserts the row and copies the SQLite row id back.
     */
    private Long id;
    private String userId;
    private String tag;//JPush tag
    private String foundId;//基金id
    /**
     * Kept as text, so the database compares it as a string, not as a date.
     */
    private String expirationDate;//订阅到期日

    public PushTag() {
    }

    public PushTag(Long id) {
        this.id = id;
    }

    public PushTag(Long id, String userId, String tag, String foundId, String expirationDate) {
        this.id = id;
        this.userId = userId;
        this.tag = tag;
        this.foundId = foundId;
        this.expirationDate = expirationDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFoundId() {
        return foundId;
    }

    public void setFoundId(String foundId) {
        this.foundId = foundId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

}
