/*
 * Holds one shop notice's text, read-only through its getter.
 */
package com.quavevan.businessyh.home.shopdetail;

public class ShopNoticeBean {

    private String shopNoticeContent;

    public String getShopNoticeContent() {
        return shopNoticeContent;
    }
}
