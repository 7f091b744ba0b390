package com.telsatix.gpxj.entity;

/**
 * Banner: image and the page it opens.
 */
public class PicData {

    private String imageUrl;
    private String linkUrl;

    public PicData() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
