/*
 * Holds one page of orders: a records list and a reported count, filled field by field because
 * there are no setters or constructors. Every record value, including time and price, is kept as
 * the text that was sent.
 */
package com.quavevan.businessyh.mine.myorder;

import java.util.List;

/**
 * One page of order/selOrderListByUserId; total is a number.
 */
public class MyOrderListBean {

    /**
     * records is null when the key is absent. total is independent of records.size().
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

        private String orderNo;
        private String orderType;
        private String payType;
        private String payTime;
        private String shopName;
        /**
         * The price is text, so parse it before summing or comparing.
         */
        private String orderPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getShopName() {
            return shopName;
        }

        public String getOrderPrice() {
            return orderPrice;
        }
    }
}
