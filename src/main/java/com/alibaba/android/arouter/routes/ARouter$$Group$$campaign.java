/*
 * Registers the lottery activity route of the campaign group in the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mivarex.bsamagent.welfare.campaign.LotteryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$campaign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Seven extras are declared; showToolbar and doBackFinish share code 0, a code no other key
    // here uses.
    atlas.put("/campaign/LotteryActivity", RouteMeta.build(RouteType.ACTIVITY, LotteryActivity.class, "/campaign/lotteryactivity", "campaign", new HashMap<String, Integer>() {{put("subFrom", 8); put("showToolbar", 0); put("param", 10); put("actId", 3); put("title", 8); put("doBackFinish", 0); put("url", 8); }}, -1, -2147483648));
  }
}
