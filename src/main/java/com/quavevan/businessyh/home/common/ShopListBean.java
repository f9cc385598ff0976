package com.quavevan.businessyh.home.common;

import java.util.List;

/**
 * One page of index/shop/selList (and user/selCollectShopList). total is the row count of all
 * pages, read with Integer.valueOf.
 */
public class ShopListBean {

    private String total;
    private List<RecordsBean> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One shop. distance is in metres; id is passed on as a String extra.
     */
    public static class RecordsBean {

        private String id;
        private String shopName;
        private String shopAddress;
        private String shopPhone;
        private String goddsCount;
        private String distance;
        private String shopImg;
        private String pledge;
        private String lng;
        private String lat;

        public String getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getGoddsCount() {
            return goddsCount;
        }

        public String getDistance() {
            return distance;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getPledge() {
            return pledge;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }
    }
}
