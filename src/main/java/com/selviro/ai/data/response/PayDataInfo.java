package com.selviro.ai.data.response;

/**
 * A new payment order: its id and the WeChat Pay data.
 */
public class PayDataInfo {

    private String orderId;
    private PayData payData;

    public String getOrderId() {
        return orderId;
    }

    public PayData getPayData() {
        return payData;
    }
}
