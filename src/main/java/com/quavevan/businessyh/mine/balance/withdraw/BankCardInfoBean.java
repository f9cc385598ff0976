package com.quavevan.businessyh.mine.balance.withdraw;

/**
 * A bank card of user/selBank. bankType: 0 中国银行, 1 农业, 2 工商, 3 建设, 4 交通.
 */
public class BankCardInfoBean {

    private String bankAccount;
    private String bankType;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankType() {
        return bankType;
    }
}
