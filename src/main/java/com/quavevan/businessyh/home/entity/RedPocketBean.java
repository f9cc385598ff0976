package com.quavevan.businessyh.home.entity;

/**
 * The new-user red packet granted by bie/inBie; newPrice is a decimal amount in yuan.
 */
public class RedPocketBean {

    private String newPrice;

    public String getNewPrice() {
        return newPrice;
    }
}
