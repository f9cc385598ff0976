package com.quavevan.businessyh.login;

/**
 * The SMS code sent by index/sendCode.
 */
public class CodeBean {

    private String code;

    public String getCode() {
        return code;
    }
}
