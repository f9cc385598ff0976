/*
 * Holds one date's income reply as private fields with getters only. There are no setters or
 * constructors, so the values come from whatever fills the fields directly, such as a JSON reader.
 * Until then, every String is null, page is null and total is 0.
 */
package com.quavevan.businessyh.mine.income.model;

import java.util.List;

/**
 * Shop income of one date from user/selShopGross: the totals and one page of payer records.
 */
public class MyIncomeBean {

    /**
     * The totals are kept as the text that was received, so a caller must parse them before doing
     * any arithmetic.
     */
    private String gross;
    private String spBalanceGross;
    private String assetPriceGross;
    private PageBean page;

    public String getGross() {
        return gross;
    }

    public String getSpBalanceGross() {
        return spBalanceGross;
    }

    public String getAssetPriceGross() {
        return assetPriceGross;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * records is null when the key is absent. total is a separate field, so it need not equal
         * records.size().
         */
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public static class RecordsBean {

            private String avatar;
            private String name;
            private String payTime;
            /**
             * Both prices stay as text.
             */
            private String spsdhbPrice;
            private String spsdPrice;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getSpsdhbPrice() {
                return spsdhbPrice;
            }

            public String getSpsdPrice() {
                return spsdPrice;
            }
        }
    }
}
