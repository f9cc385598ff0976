/*
 * Carries one string that is given at construction and can afterwards be read or replaced through
 * a getter and a setter.
 */
package com.quavevan.businessyh.base.event;

public class JsonbackNoToken {
    public JsonbackNoToken(String noToken) {
        this.noToken = noToken;
    }

    private String noToken;

    public String getNoToken() {
        return noToken;
    }

    public void setNoToken(String noToken) {
        this.noToken = noToken;
    }
}
