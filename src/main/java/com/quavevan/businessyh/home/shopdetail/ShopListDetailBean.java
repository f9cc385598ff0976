/*
 * Carries one shop-detail response as three read-only parts: the shop's own data, its goods and
 * its notices, each nested bean holding plain String fields. There are no setters or constructors,
 * so the fields can only be filled reflectively, and every getter returns null for a part that was
 * never filled.
 */
package com.quavevan.businessyh.home.shopdetail;

import java.util.List;

/**
 * Result of index/shop/selInfo: the shop, its goods and its notices.
 */
public class ShopListDetailBean {

    private ShopInfoBean shopInfo;
    /**
     * Returned as stored, not copied, so a caller that changes the list changes this bean's
     * contents.
     */
    private List<GoodsListBean> goodsList;
    private List<ShopNoticeListBean> shopNoticeList;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<ShopNoticeListBean> getShopNoticeList() {
        return shopNoticeList;
    }

    /**
     * isCollect is "0" when the user has not collected the shop.
     */
    public static class ShopInfoBean {

        private String shopImg;
        private String shopName;
        private String shopAddress;
        /**
         * Goods count is kept as text, so a caller must parse it before doing any arithmetic; a
         * non-numeric value would fail at that point, not here.
         */
        private String goddsCount;
        private String shopPhone;
        private String isCollect;

        public String getShopImg() {
            return shopImg;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getGoddsCount() {
            return goddsCount;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getIsCollect() {
            return isCollect;
        }
    }

    public static class GoodsListBean {

        private String goodsName;
        private String goodsPrice;
        private String goodsImg;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsImg() {
            return goodsImg;
        }
    }

    public static class ShopNoticeListBean {

        private String shopNoticeContent;

        public String getShopNoticeContent() {
            return shopNoticeContent;
        }
    }
}
