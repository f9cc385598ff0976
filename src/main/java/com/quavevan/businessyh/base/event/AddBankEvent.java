/*
 * Carries one string value, which is set and read through a plain getter and setter.
 */
package com.quavevan.businessyh.base.event;

public class AddBankEvent {

    private String addBank;

    public String getAddBank() {
        return addBank;
    }

    public void setAddBank(String addBank) {
        this.addBank = addBank;
    }
}
