/*
 * Holds one page of withdrawal records as a list plus a total, with every record field kept as a
 * string; it declares getters but no setters or constructors.
 */
package com.quavevan.businessyh.mine.balance.withdraw;

import java.util.List;

/**
 * One page of user/selWithdraw; total is a numeric string.
 */
public class WithdrawRecordBean {

    /**
     * No default list is assigned, so this stays null unless something fills it; check before
     * iterating.
     */
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean {

        /**
         * Times and amounts are strings, so any sorting or arithmetic on them needs parsing first.
         */
        private String withdraTime;
        private String withdrawPrice;
        private String bankType;
        private String account;
        private String auditType;

        public String getWithdraTime() {
            return withdraTime;
        }

        public String getWithdrawPrice() {
            return withdrawPrice;
        }

        public String getBankType() {
            return bankType;
        }

        public String getAccount() {
            return account;
        }

        public String getAuditType() {
            return auditType;
        }
    }
}
