/*
 * Holds two balances as strings. PayInputActivity shows userAsset as the common red-packet balance
 * and shopAsset as the only balance, using "0.00" when either is missing.
 */
package com.quavevan.businessyh.home.entity;

public class RedpocketInfoBean {

    private String userAsset;
    private String shopAsset;

    public String getUserAsset() {
        return userAsset;
    }

    public void setUserAsset(String userAsset) {
        this.userAsset = userAsset;
    }

    public String getShopAsset() {
        return shopAsset;
    }

    public void setShopAsset(String shopAsset) {
        this.shopAsset = shopAsset;
    }
}
