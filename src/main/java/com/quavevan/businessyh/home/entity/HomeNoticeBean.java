/*
 * Holds one notice's text, read back through its only getter.
 */
package com.quavevan.businessyh.home.entity;

public class HomeNoticeBean {

    private String noticeContent;

    public String getNoticeContent() {
        return noticeContent;
    }
}
