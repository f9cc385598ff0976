package com.quavevan.businessyh.mine.balance;

/**
 * One bank of the card screen's picker: its logo, name and the bankType code sent to the server.
 */
public class BankListBean {

    private int imgRes;
    private String name;
    private int bankType;
    private boolean checked;

    public BankListBean(int imgRes, String name, int bankType) {
        this.imgRes = imgRes;
        this.name = name;
        this.bankType = bankType;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public int getBankType() {
        return bankType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
