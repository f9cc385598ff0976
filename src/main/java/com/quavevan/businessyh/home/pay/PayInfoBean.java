/*
 * Holds the reply to order creation in PayInputActivity. alipayClient is the order string handed
 * to the Alipay PayTask, and orderNo identifies the order for red-packet settlement. fhzshbDouble
 * and fhtyhbDouble are forwarded to PaySuccessActivity as the "only" and "common" extras. All
 * fields are strings with plain accessors.
 */
package com.quavevan.businessyh.home.pay;

public class PayInfoBean {

    private String fhtyhbDouble;
    private String fhzshbDouble;
    private String fhflDouble;
    private String alipayClient;
    private String orderNo;

    public String getFhtyhbDouble() {
        return fhtyhbDouble;
    }

    public void setFhtyhbDouble(String fhtyhbDouble) {
        this.fhtyhbDouble = fhtyhbDouble;
    }

    public String getFhzshbDouble() {
        return fhzshbDouble;
    }

    public void setFhzshbDouble(String fhzshbDouble) {
        this.fhzshbDouble = fhzshbDouble;
    }

    public String getFhflDouble() {
        return fhflDouble;
    }

    public void setFhflDouble(String fhflDouble) {
        this.fhflDouble = fhflDouble;
    }

    public String getAlipayClient() {
        return alipayClient;
    }

    public void setAlipayClient(String alipayClient) {
        this.alipayClient = alipayClient;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
