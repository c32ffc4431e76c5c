/*
 * Read-only holder of the fields a WeChat Pay request is built from. It has no constructor or
 * setters, so each field stays null unless it is filled reflectively, as a JSON reader does.
 */
package com.selviro.ai.data.response;

/**
 * What WeChat Pay needs to open the payment of an order.
 */
public class PayData {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
