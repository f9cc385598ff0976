/*
 * Carries a banner record as three strings (a site, a time and an id), each read and written
 * through a plain getter and setter pair.
 */
package com.quavevan.businessyh.home.entity;

public class BannerBean {

    private String bannerSite;
    private String bannerTime;
    private String id;

    public String getBannerSite() {
        return bannerSite;
    }

    public void setBannerSite(String bannerSite) {
        this.bannerSite = bannerSite;
    }

    public String getBannerTime() {
        return bannerTime;
    }

    public void setBannerTime(String bannerTime) {
        this.bannerTime = bannerTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
