package com.quavevan.businessyh.login;

/**
 * Result of /login and index/updateTelAndOpenId. Every value is stored with SPUtils and read back
 * with getString, so all are Strings.
 */
public class LoginBean {

    private String userId;
    private String token;
    private String shopId;
    private String merchantType;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getShopId() {
        return shopId;
    }

    public String getMerchantType() {
        return merchantType;
    }
}
