package com.selviro.ai.data.response;

/**
 * Reply of the free trial query: the trial plan, if the user may have one.
 */
public class FreeTrialChargeResponse extends CommonResponse<ChargeInfo> {
}
