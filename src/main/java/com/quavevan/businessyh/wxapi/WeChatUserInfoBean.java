/*
 * Holds the nickname of a user-info answer, filled by field name.
 */
package com.quavevan.businessyh.wxapi;

/**
 * WeChat's sns/userinfo answer.
 */
public class WeChatUserInfoBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
