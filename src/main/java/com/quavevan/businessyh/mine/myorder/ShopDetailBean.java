package com.quavevan.businessyh.mine.myorder;

/**
 * The shop part of index/shop/selInfo that the order detail shows.
 */
public class ShopDetailBean {

    private ShopInfoBean shopInfo;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public static class ShopInfoBean {

        private String shopName;
        private String shopImg;

        public String getShopName() {
            return shopName;
        }

        public String getShopImg() {
            return shopImg;
        }
    }
}
