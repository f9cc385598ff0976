package com.quavevan.businessyh.mine.entry;

/**
 * A shop category of index/shop/type/selList; sortUrl is the icon path on the server.
 */
public class ShopSortBean {

    private String id;
    private String sortName;
    private String sortUrl;

    public String getId() {
        return id;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortUrl() {
        return sortUrl;
    }
}
