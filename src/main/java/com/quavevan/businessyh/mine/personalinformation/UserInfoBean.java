/*
 * Carries the account summary in private fields with getters only. The fields are filled from
 * deserialised data and passed on unchanged, so a missing key leaves its getter returning null.
 */
package com.quavevan.businessyh.mine.personalinformation;

/**
 * Account summary of user/personal. Every figure is a String, shown as sent; the bean also travels
 * as JSON under "jsondata" to PersonalInfoActivity.
 */
public class UserInfoBean {

    private String assetPrice;
    private String spBalance;
    private String balance;
    /**
     * This flag is text, so any check on it compares strings.
     */
    private String isPledge;
    private String totalBie;
    private String pledge;
    private String assetPriceGross;
    private String name;
    /**
     * PersonalInfoActivity treats an empty value, a value starting with http, and any other path
     * differently.
     */
    private String avatar;
    private String returnRatio;
    private String phone;

    public String getAssetPrice() {
        return assetPrice;
    }

    public String getSpBalance() {
        return spBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getIsPledge() {
        return isPledge;
    }

    public String getTotalBie() {
        return totalBie;
    }

    public String getPledge() {
        return pledge;
    }

    public String getAssetPriceGross() {
        return assetPriceGross;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getReturnRatio() {
        return returnRatio;
    }

    public String getPhone() {
        return phone;
    }
}
