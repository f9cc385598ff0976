/*
 * Holds the openid and access_token of a token answer, filled by field name and read through
 * getters.
 */
package com.quavevan.businessyh.wxapi;

/**
 * WeChat's sns/oauth2/access_token answer.
 */
public class WeChatBean {

    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
