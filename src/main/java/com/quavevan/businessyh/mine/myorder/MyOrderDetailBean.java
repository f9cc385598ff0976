/*
 * Holds one order's details as returned by the order-info request. Every field, including prices,
 * times and type codes, is kept as a String and reached through plain getters and setters. The
 * detail screen shows prices and times verbatim, turns the orderType and payType codes into
 * labels, and takes shopId and userId to request the shop's own data. No field is parsed or
 * checked here.
 */
package com.quavevan.businessyh.mine.myorder;

public class MyOrderDetailBean {

    private String commissionPrice;
    /**
     * Shown as received; the client does no date parsing or time-zone change.
     */
    private String createTime;
    private String fhfl;
    private String fhzshb;
    private String fhzshbfl;
    private String hbonusPrice;
    private String id;
    private String orderNo;
    private String orderPrice;
    /**
     * Status code: the detail screen shows "0" as unpaid, "1" as trade successful and any other
     * value as reviewed.
     */
    private String orderType;
    private String payTime;
    /**
     * Payment code: "0" and "1" pick the Alipay and WeChat Pay labels, and every other value, null
     * included, shows the red-packet label.
     */
    private String payType;
    /**
     * Displayed with a "-" prefixed and no formatting, so a value that already carries a sign
     * would show two.
     */
    private String paymentPrice;
    private String ptfwffl;
    private String rebatePrice;
    /**
     * Passed with userId as the parameters of the shop-info request once this object is received.
     */
    private String shopId;
    private String spsdPrice;
    private String spsdhbPrice;
    private String tradeNo;
    /**
     * Shown in tv_common_redpocket, while zshb fills tv_only_redpocket.
     */
    private String tyhb;
    private String userId;
    private String zshb;

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFhfl() {
        return fhfl;
    }

    public void setFhfl(String fhfl) {
        this.fhfl = fhfl;
    }

    public String getFhzshb() {
        return fhzshb;
    }

    public void setFhzshb(String fhzshb) {
        this.fhzshb = fhzshb;
    }

    public String getFhzshbfl() {
        return fhzshbfl;
    }

    public void setFhzshbfl(String fhzshbfl) {
        this.fhzshbfl = fhzshbfl;
    }

    public String getHbonusPrice() {
        return hbonusPrice;
    }

    public void setHbonusPrice(String hbonusPrice) {
        this.hbonusPrice = hbonusPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getPtfwffl() {
        return ptfwffl;
    }

    public void setPtfwffl(String ptfwffl) {
        this.ptfwffl = ptfwffl;
    }

    public String getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(String rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSpsdPrice() {
        return spsdPrice;
    }

    public void setSpsdPrice(String spsdPrice) {
        this.spsdPrice = spsdPrice;
    }

    public String getSpsdhbPrice() {
        return spsdhbPrice;
    }

    public void setSpsdhbPrice(String spsdhbPrice) {
        this.spsdhbPrice = spsdhbPrice;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTyhb() {
        return tyhb;
    }

    public void setTyhb(String tyhb) {
        this.tyhb = tyhb;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getZshb() {
        return zshb;
    }

    public void setZshb(String zshb) {
        this.zshb = zshb;
    }
}
