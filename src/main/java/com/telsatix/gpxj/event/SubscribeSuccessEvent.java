package com.telsatix.gpxj.event;

/**
 * Result of a fund subscription (Fund.Subscribe); status 1 means subscribed.
 */
public class SubscribeSuccessEvent {

    private int status;
    private String fundId;
    private String tag;

    public SubscribeSuccessEvent(int status, String fundId, String tag) {
        this.status = status;
        this.fundId = fundId;
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public String getFundId() {
        return fundId;
    }

    /** JPush tag of the fund */
    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "SubscribeSuccessEvent{status=" + status + ", fundId=" + fundId + ", tag=" + tag + "}";
    }
}
