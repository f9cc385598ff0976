package com.quavevan.businessyh.mine.goods;

/**
 * A goods item of shop/selShopGoods; goodsType "1" means off sale. It travels as JSON under
 * "jsondata" to AddModifyGoodsActivity.
 */
public class GoodsManageBean {

    private String id;
    private String goodsName;
    private String goodsPrice;
    private String goodsImg;
    private String goodsType;
    private String sotpId;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getSotpId() {
        return sotpId;
    }
}
