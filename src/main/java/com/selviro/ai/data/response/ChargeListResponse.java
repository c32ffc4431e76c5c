package com.selviro.ai.data.response;

import java.util.List;

/**
 * Reply of the plan list.
 */
public class ChargeListResponse extends CommonResponse<List<ChargeInfo>> {
}
