/*
 * Models the red-packet response as two top-level amount strings plus a nested page of per-shop
 * rows, each row giving a shop name and that shop's amount; only getters are declared.
 */
package com.quavevan.businessyh.mine.consume;

import java.util.List;

/**
 * Red-packet balances of user/selUserHBGross and one page of per-shop amounts; page.total is a
 * numeric string.
 */
public class ConsumePocketBean {

    private String shopAssetPrice;
    private String balance;
    private PageBean page;

    public String getShopAssetPrice() {
        return shopAssetPrice;
    }

    public String getBalance() {
        return balance;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * No default list is assigned, so this is null unless filled; an empty page and a missing
         * one look different.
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

            private String shopName;
            /**
             * Shares its name with the top-level shopAssetPrice; the code here does not relate the
             * two.
             */
            private String shopAssetPrice;

            public String getShopName() {
                return shopName;
            }

            public String getShopAssetPrice() {
                return shopAssetPrice;
            }
        }
    }
}
