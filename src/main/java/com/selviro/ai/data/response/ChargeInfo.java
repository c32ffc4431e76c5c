package com.selviro.ai.data.response;

/**
 * A plan on sale: its id, price, and how long it lasts (count of time units of timeType).
 */
public class ChargeInfo {

    private String chargeId;
    private String salePrice;
    private int timeCount;
    private String timeType;
    private String oldPrice;
    private String isDiscount;

    public String getChargeId() {
        return chargeId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getIsDiscount() {
        return isDiscount;
    }
}
